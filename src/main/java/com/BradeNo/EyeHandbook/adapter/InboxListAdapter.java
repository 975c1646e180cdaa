package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.Inbox.InboxActivity;
import com.BradeNo.EyeHandbook.activity.RichPushActivity;
import com.urbanairship.messagecenter.Inbox;
import com.urbanairship.messagecenter.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Lists message center messages. A tap opens RichPushActivity; a long press offers mark read, mark
 * unread or delete on the collected message ids.
 */
public class InboxListAdapter extends RecyclerView.Adapter<InboxListAdapter.ViewHolder> {

    private List<Message> messages;
    private LayoutInflater mInflater;
    Context context;
    Activity activity;
    Inbox inbox;
    /**
     * Every long press appends an id here. Only the delete dialog's Ok or Cancel clears the list,
     * so read and unread actions leave ids in place for the next long press. Duplicates are
     * allowed here and collapse when copied into a set.
     */
    private List<String> selectedMessageIds = new ArrayList<String>();


    public InboxListAdapter(Context context, Activity activity, Inbox inbox, List<Message> messages) {
        this.mInflater = LayoutInflater.from(context);
        this.messages = messages;
        this.context = context;
        this.activity = activity;
        this.inbox = inbox;


    }

    /**
     * Asks for confirmation before deleting. Ok deletes every collected id and refreshes the
     * unread count in the title; Cancel clears the ids without deleting.
     */
    private void deleteMsg() {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle("EyehandBook");
        alert.setMessage(R.string.pushdeletemsg);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                inbox.deleteMessages(new HashSet<>(selectedMessageIds));
                selectedMessageIds.clear();
                // The title reads the static InboxActivity.actionBar, which must already be set.
                InboxActivity.actionBar.setTitle("Inbox(" + inbox.getUnreadCount() + ")");
                dialog.dismiss();
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedMessageIds.clear();
                dialog.dismiss();
            }
        });
        alert.show();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Converts text in Date.toString() form into a day-month-year string with a 12-hour time.
     * Returns null when the input does not parse.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "EEE MMM dd HH:mm:ss zzz yyyy";
        String outputPattern = "dd-MMM-yyyy h:mm a";
        // Date.toString() always prints English day and month names
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.US);

        // Month names and AM/PM follow the device locale.
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * messageIds is the adapter's live selection list, so an action acts on every id collected so
     * far.
     */
    protected void showPopupWindow(final List<String> messageIds) {
        final Dialog dialog = new Dialog(this.activity);
        dialog.setContentView(R.layout.push_popup_window);
        dialog.setTitle("Choose");
        TextView markreadText = dialog.findViewById(R.id.read_text);
        markreadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inbox.markMessagesRead(new HashSet<>(messageIds));
                InboxActivity.actionBar.setTitle("Inbox(" + inbox.getUnreadCount() + ")");
                dialog.dismiss();
            }
        });

        TextView markUnreadText = dialog.findViewById(R.id.unread_text);
        markUnreadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inbox.markMessagesUnread(new HashSet<>(messageIds));
                InboxActivity.actionBar.setTitle("Inbox(" + inbox.getUnreadCount() + ")");
                dialog.dismiss();
            }
        });

        TextView deleteText = dialog.findViewById(R.id.delete_text);
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This popup closes right away; the choice is made in the alert that deleteMsg
                // shows.
                deleteMsg();
                dialog.dismiss();
            }
        });

        TextView cancelText = dialog.findViewById(R.id.cancel_text);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.titleText.setText(messages.get(position).getTitle());
        // Concatenating with "" yields Date.toString(), the form parseDateToddMMyyyy expects. A
        // null date becomes "null", which fails to parse and leaves the time empty.
        holder.timeText.setText(parseDateToddMMyyyy("" + messages.get(position).getSentDate()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message reaches RichPushActivity through a static field, not an intent
                // extra.
                RichPushActivity.message = messages.get(position);
                Intent intent = new Intent(activity, RichPushActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in,
                        R.anim.slide_out);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                selectedMessageIds.add(messages.get(position).getMessageId());
                showPopupWindow(selectedMessageIds);
                // Returning false leaves the long press unconsumed, so lifting the finger also
                // runs the click listener above.
                return false;
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_inbox, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, timeText;
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textTitle);
            timeText = itemView.findViewById(R.id.textViewTime);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
