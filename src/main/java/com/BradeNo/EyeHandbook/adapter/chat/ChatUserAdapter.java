/*
 * Lists chat users in a RecyclerView, each row showing a circular-cropped photo and display name,
 * and opens a one-to-one chat when a row is tapped. On a tap, the current user's id and the tapped
 * user's id are ordered with Compare and joined with an underscore into a conversation code.
 * Because of that ordering, both participants derive the same code whichever side opens the chat.
 * The code, the other user's name, id and device token go to ChatActivity as extras, with "from"
 * set to 0.
 */
package com.BradeNo.EyeHandbook.adapter.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.chat.ChatActivity;
import com.BradeNo.EyeHandbook.responseModel.chat.Users;
import com.BradeNo.EyeHandbook.utils.CircleTrans;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ChatUserAdapter extends RecyclerView.Adapter<ChatUserAdapter.ViewHolder> {
    /**
     * Holds the constructor's token; the device token sent to ChatActivity is read from the tapped
     * Users item, not from this field.
     */
    String deviceToken;
    String currentUserId;
    /**
     * Shared by all rows and overwritten on each tap, just before the intent is built.
     */
    String groupCode;
    List users;
    Context context;
    Activity activity;


    public ChatUserAdapter(Context context, Activity activity, String userId, String token, List<Users> arrayList) {
        this.context = context;
        this.users = arrayList;
        this.activity = activity;
        this.currentUserId = userId;
        this.deviceToken = token;
    }


    /**
     * Returns true when s1 sorts before or equal to s2 by String.compareTo, and false when it
     * sorts after. A null s1 throws a NullPointerException. The printed lines only log; the return
     * value alone decides the order.
     */
    public boolean Compare(String s1, String s2) {
        LogM.e("s1:" + s1);
        LogM.e("s2:" + s2);
        int result = s1.compareTo(s2);
        if (result < 0) {
            System.out.println('"' + s1 + '"' + " is lexicographically higher than "
                    + '"' + s2 + '"');
            return true;
        } else if (result == 0) {
            System.out.println('"' + s1 + '"' + " is lexicographically  equal to "
                    + '"' + s2 + '"');
            return true;
        } else if (result > 0) {
            System.out.println('"' + s1 + '"' + " is lexicographically less than "
                    + '"' + s2 + '"');
            return false;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    @Override
    public ChatUserAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_user, parent, false);
        return new ChatUserAdapter.ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView photoImage;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.title);
            photoImage = view.findViewById(R.id.imageView);
        }
    }

    @Override
    public void onBindViewHolder(ChatUserAdapter.ViewHolder holder, int position) {
        Users users1 = (Users) users.get(position);
        // Placeholder and error share the launcher icon, CircleTrans crops the photo, and
        // DiskCacheStrategy.NONE keeps Glide from writing this image to its disk cache.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher_round)
                .error(R.mipmap.ic_launcher_round).transform(new CircleTrans())
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(activity).load(users1.getPhotoUri()).apply(options).into(holder.photoImage);
        holder.titleText.setText(users1.getDisplayName());

        /*chat code*/
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Putting the smaller id first makes the code symmetric. With ids "abc" and "abd",
                // a tap from either side yields "abc_abd", because the user "abd" gets false from
                // Compare and takes the else branch.
                if (Compare(currentUserId, users1.getUid())) {
                    groupCode = currentUserId + "_" + users1.getUid();
                } else {
                    groupCode = users1.getUid() + "_" + currentUserId;
                }
                Intent in = new Intent(activity, ChatActivity.class);
                in.putExtra("from", 0);
                in.putExtra("groupCode", groupCode);
                in.putExtra("mUsername", users1.getDisplayName());
                in.putExtra("mUserId", users1.getUid());
                in.putExtra("deviceToken", users1.getDeviceToken());
                activity.startActivity(in);
                // Called right after startActivity so the slide animations apply to this
                // transition.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

    }

}
