/*
 * Shows downloaded media items by title and, on a tap, opens DownloadDetailActivity with the
 * item's fields packed into the intent. The list passed in is kept by reference and read on each
 * count and bind, so the owner must call a notify method after changing it. Rows reuse the
 * row_references_list_item layout, and each holder looks up its views once.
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
import com.BradeNo.EyeHandbook.Entities.AAOMediaListItem;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.media.DownloadDetailActivity;

import java.util.List;

public class MyDownloadListAdapter extends RecyclerView.Adapter<MyDownloadListAdapter.ViewHolder> {

    Context context;
    Activity activity;
    protected List<AAOMediaListItem> dbList;
    private LayoutInflater mInflater;
    DBStore dbStore;

    // data is passed into the constructor
    public MyDownloadListAdapter(Context context, Activity activity,
                                 DBStore dbStore, List<AAOMediaListItem> dbList) {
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

        // Read at bind time. The position stays within 0..size-1 only as long as every change to
        // the list is followed by a notify call.
        AAOMediaListItem mediaItem = dbList.get(position);
        holder.title.setText(mediaItem.Title);

        // The listener is set again on each bind because holders are recycled, and the closure
        // captures the mediaItem from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, DownloadDetailActivity.class);
                // Nine extras carry the item's fields under lowercase keys, except "MediaType".
                // The receiving screen must read the same names.
                i.putExtra("id", mediaItem.Id);
                i.putExtra("pid", mediaItem.ProductId);
                i.putExtra("price", mediaItem.Price);
                i.putExtra("title", mediaItem.Title);
                i.putExtra("category", mediaItem.Category);
                i.putExtra("author", mediaItem.Author);
                i.putExtra("description", mediaItem.Description);
                i.putExtra("downloadUrl", mediaItem.FileUri);
                i.putExtra("MediaType", mediaItem.MediaType);
                // The activity is started from the stored Context, but the slide transition is
                // applied on the Activity right after startActivity, as overridePendingTransition
                // requires.
                context.startActivity(i);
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
