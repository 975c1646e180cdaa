/*
 * Lists chat groups by name in a RecyclerView and opens the group's conversation in ChatActivity
 * when a row is tapped. Unlike the one-to-one user list, the group's own ID serves as the
 * conversation code and "from" is 1. The mUserId extra carries the current user's id rather than
 * another member's.
 */
package com.BradeNo.EyeHandbook.adapter.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.chat.ChatActivity;
import com.BradeNo.EyeHandbook.responseModel.chat.Groups;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.List;

public class GroupsAdapter extends RecyclerView.Adapter<GroupsAdapter.ViewHolder> {
    /**
     * The current user's id, passed through as mUserId for every group opened.
     */
    String userId;
    String token;
    Context context;
    Activity activity;
    List groups;


    public GroupsAdapter(Context context, Activity activity, String userId, String token, List<Groups> array) {
        this.context = context;
        this.groups = array;
        this.activity = activity;
        this.userId = userId;
        this.token = token;
    }


    /**
     * Returns true when s1 sorts before or equal to s2 by String.compareTo, and false otherwise; a
     * null s1 throws a NullPointerException.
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
        return groups.size();
    }


    @Override
    public GroupsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_groups, parent, false);
        return new GroupsAdapter.ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.title);
        }
    }

    @Override
    public void onBindViewHolder(GroupsAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.titleText.setText(((Groups)groups.get(position)).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(activity, ChatActivity.class);
                // 1 marks a group conversation, against 0 from the user list.
                in.putExtra("from", 1);
                in.putExtra("groupCode", ((Groups)groups.get(position)).getID());
                in.putExtra("mUsername", ((Groups)groups.get(position)).getName());
                in.putExtra("mUserId", userId);
                // Sent as the string "0", not as an int.
                in.putExtra("isBack", "0");
                activity.startActivity(in);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

    }

}
