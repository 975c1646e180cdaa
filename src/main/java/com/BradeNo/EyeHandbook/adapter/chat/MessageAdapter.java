/*
 * Renders chat messages as left- or right-aligned bubbles, each holding either text or a tappable
 * photo, plus an optional sender name and a short time. Alignment comes from comparing the message
 * id with the user id saved in preferences. Names show only when showNames is nonzero, and tapping
 * a photo opens it full screen through imageDisplay.
 */
package com.BradeNo.EyeHandbook.adapter.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.chat.FriendlyMessage;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends ArrayAdapter<FriendlyMessage> {
    Context context;
    /**
     * 0 hides sender names on every row; any other value shows them.
     */
    int showNames=0;

    public MessageAdapter(Context context, int resource, int showName, List<FriendlyMessage> objects) {
        super(context, resource, objects);
        this.context = context;
        this.showNames = showName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their old view, so every property below is reset on each call rather
        // than only on inflation.
        if (convertView == null) {
            // The adapter's context must be an Activity, or this cast throws a ClassCastException.
            convertView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.item_message, parent, false);
        }

        LinearLayout llMain = convertView.findViewById(R.id.llMain);
        ImageView photoImageView = convertView.findViewById(R.id.photoImageView);
        TextView messageTextView = convertView.findViewById(R.id.messageTextView);
        TextView nameTextView = convertView.findViewById(R.id.nameTextView);
        TextView textViewTime = convertView.findViewById(R.id.textViewTime);
        FriendlyMessage message = getItem(position);


        // Messages with no id are drawn like other people's messages: conversation_1, left
        // aligned.
        if (TextUtils.isEmpty(message.getId())) {
            llMain.setBackgroundResource(R.drawable.conversation_1);


            llMain.setGravity(Gravity.LEFT);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.LEFT;
            // Each branch sets the same 2 px top and bottom margins, so only gravity and
            // background differ.
            lp.setMargins(0, 2, 0, 2);
            llMain.setLayoutParams(lp);

        } else if (message.getId().equals(String.valueOf(Pref.getIntValue(context, PrefKey.USERID,0)))) {
            // Reached when the id equals the stored USERID int as text, with 0 as the default. A
            // stored 42 matches only the id "42", and such own messages get conversation_2 and
            // right alignment.
            llMain.setBackgroundResource(R.drawable.conversation_2);
            llMain.setGravity(Gravity.RIGHT);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.RIGHT;
            lp.setMargins(0, 2, 0, 2);
            llMain.setLayoutParams(lp);

        } else {
            llMain.setBackgroundResource(R.drawable.conversation_1);

            llMain.setGravity(Gravity.LEFT);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.LEFT;
            lp.setMargins(0, 2, 0, 2);
            llMain.setLayoutParams(lp);
        }


        // A non-null photo URL wins over text, even when the message also has text.
        boolean isPhoto = message.getPhotoUrl() != null;
        if (isPhoto) {
            messageTextView.setVisibility(View.GONE);
            photoImageView.setVisibility(View.VISIBLE);
            Glide.with(photoImageView.getContext())
                    .load(message.getPhotoUrl())
                    .into(photoImageView);

            photoImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the message captured for this bind, so the dialog shows this row's
                    // photo.
                    imageDisplay(message.getPhotoUrl());
                }
            });
        } else {
            messageTextView.setVisibility(View.VISIBLE);
            photoImageView.setVisibility(View.GONE);
            messageTextView.setText(message.getText());
        }

        if(showNames==0){
            nameTextView.setVisibility(View.GONE);
        }
        else{
            nameTextView.setVisibility(View.VISIBLE);
            nameTextView.setText(message.getName());
        }

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat Newdateformat = new SimpleDateFormat("hh:mm aa");
        // Cleared first so a recycled row never keeps another message's time; an empty or
        // unparseable date leaves it blank.
        textViewTime.setText("");
        if (!TextUtils.isEmpty(message.getDate())) {
            Date date1 = null;
            try {
                // Parses the stored "yyyy-MM-dd HH:mm:ss" text and shows it as 12-hour time: a
                // time part of 14:05:00 shows as 02:05 with the default locale's PM marker.
                date1 = dateFormat.parse(message.getDate());
                System.out.println(date1);
                System.out.println(Newdateformat.format(date1));
                textViewTime.setText(Newdateformat.format(date1));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return convertView;
    }

    /**
     * Builds a new full-screen dialog on each call, whose close icon dismisses it. Glide starts
     * loading the URL into the dialog's image view before the dialog is shown.
     */
    public  void  imageDisplay(String image){
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Set the layout you made
        dialog.setContentView(R.layout.dialog_image);

        ImageView imageViewDisplay = dialog.findViewById(R.id.imageView);
        ImageView imageClose = dialog.findViewById(R.id.imageClose);

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Glide.with(context)
                .load(image)
                .into(imageViewDisplay);
        dialog.show();

    }


}
