/*
 * Shows a read-only list of acronym rows, each with a title and a detail line taken from
 * GeneralDataHolder entries. onCreateViewHolder inflates row_references_list_item_detail, the
 * ViewHolder keeps both TextViews, and onBindViewHolder fills them. Rows have no click handling.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;

import java.util.ArrayList;

public class ReferencesAcronymsListAdapter extends RecyclerView.Adapter<ReferencesAcronymsListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    protected ArrayList<GeneralDataHolder> dbList;
    DBStore dbStore;
    Context context;
    Activity activity;

    // data is passed into the constructor
    public ReferencesAcronymsListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
        this.mInflater = LayoutInflater.from(context);
        // Kept by reference, so the row count and contents follow this list as the caller changes
        // it.
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ReferencesAcronymsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_references_list_item_detail, parent, false);
        return new ReferencesAcronymsListAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ReferencesAcronymsListAdapter.ViewHolder holder, int position) {
        // mString2 becomes the title and mString3 the detail text; mString1 is not displayed.
        final GeneralDataHolder dataHolder = dbList.get(position);
        holder.titleView.setText(dataHolder.mString2);
        holder.detailView.setText(dataHolder.mString3);


    }

    // total number of rows
    @Override
    public int getItemCount() {
        // An empty list gives zero rows and nothing is bound.
        return dbList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView,detailView;

        /**
         * Both views are found once per holder in row_references_list_item_detail, by the ids
         * detail and title, so rebinding only sets their text.
         */
        ViewHolder(View itemView) {
            super(itemView);
            detailView = itemView.findViewById(R.id.detail);
            titleView = itemView.findViewById(R.id.title);

        }
    }

}
