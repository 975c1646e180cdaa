/*
 * Lists downloaded flashcard items by title in a RecyclerView and opens DownloadFlashCardActivity
 * for the tapped item. The caller's list is kept by reference and read on every count and bind, so
 * the owner must call a notify method after adding or removing items before the change shows up.
 * Each row is a row_references_list_item view that is built once in onCreateViewHolder and filled
 * in onBindViewHolder.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.Entities.AAOFlashCardItem;
import com.BradeNo.EyeHandbook.Entities.AAOMediaListItem;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.media.DownloadFlashCardActivity;

import java.util.List;

public class MyDownloadFlashcardListAdapter extends RecyclerView.Adapter<MyDownloadFlashcardListAdapter.ViewHolder> {

    Context context;
    Activity activity;
    protected List<AAOFlashCardItem> dbList;
    private LayoutInflater mInflater;
    DBStore dbStore;

    // data is passed into the constructor
    public MyDownloadFlashcardListAdapter(Context context, Activity activity,
                                          DBStore dbStore, List<AAOFlashCardItem> dbList) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    // total count of items in the list
    @Override
    public int getItemCount() {
        return dbList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Each AAOFlashCardItem is read through its AAOMediaListItem type, so only that type's
        // Title, Id and FileUri fields are used here.
        AAOMediaListItem mediaItem = dbList.get(position);
        holder.title.setText(mediaItem.Title);

        // A new listener is set on every bind, so a recycled row always opens the item now at its
        // position and not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, DownloadFlashCardActivity.class);
                // The key is "Id" with a capital I, unlike the lowercase "id" that
                // MyDownloadListAdapter sends to DownloadDetailActivity.
                i.putExtra("Id", mediaItem.Id);
                i.putExtra("downloadUrl", mediaItem.FileUri);
                activity.startActivity(i);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView separator;

        ViewHolder(View itemView) {
            super(itemView);
            separator = itemView.findViewById(R.id.separator);
            title = itemView.findViewById(R.id.title);

        }
    }


    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

}
