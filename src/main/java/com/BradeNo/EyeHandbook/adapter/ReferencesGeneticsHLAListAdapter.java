/*
 * Shows HLA entries as a title plus a detail line in a RecyclerView, using a row layout that has a
 * detail view. Binding fills the title from mString2 and the detail from mString3. Clicking a row
 * only logs an analytics event labelled with mString2, and no screen is opened. The list is the
 * caller's reference and is read by position.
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
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;

import java.util.ArrayList;

public class ReferencesGeneticsHLAListAdapter extends RecyclerView.Adapter<ReferencesGeneticsHLAListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    DBStore dbStore;
    protected ArrayList<GeneralDataHolder> dbList;
    Context context;
    Activity activity;

    // data is passed into the constructor
    public ReferencesGeneticsHLAListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> db_list) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = db_list;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Uses row_references_list_item_detail instead of the shared list row; that layout must
        // contain both the title and detail ids.
        View view = mInflater.inflate(R.layout.row_references_list_item_detail, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GeneralDataHolder item = dbList.get(position);

        holder.titleView.setText(item.mString2);
        // The entry's text is shown in the row itself, since a click opens nothing.
        holder.detailView.setText(item.mString3);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logging is the click's only effect.
                MyApplication.logGoogleAnalyticEvent("Clicked", item.mString2, "EHB Home:EHB Physician:References View:HLA", "References View:HLA");
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dbList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView detailView;
        TextView titleView;

        /**
         * Looks up the detail and title views once per holder; a missing id leaves its field null
         * and binding would then throw.
         */
        ViewHolder(View itemView) {
            super(itemView);

            detailView = itemView.findViewById(R.id.detail);
            titleView = itemView.findViewById(R.id.title);

        }
    }

}
