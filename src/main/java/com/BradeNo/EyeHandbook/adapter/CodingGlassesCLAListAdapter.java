/*
 * Shows a list of GeneralDataHolder rows in a RecyclerView. Each row is inflated from the shared
 * sectioned-list layout, with mString2 as the title and mString3 as the subtitle. The list given
 * to the constructor is held by reference. updateList swaps in a new list and asks the
 * RecyclerView to redraw every row, so callers replace the data through that method.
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

public class CodingGlassesCLAListAdapter extends RecyclerView.Adapter<CodingGlassesCLAListAdapter.ViewHolder>{
    private LayoutInflater mInflater;
    /**
     * Both getItemCount and onBindViewHolder read this list directly, so it must be non-null
     * before the RecyclerView first asks for a count.
     */
    protected ArrayList<GeneralDataHolder> dbList;



    DBStore dbStore;
    Context context;
    Activity activity;

    public CodingGlassesCLAListAdapter(Context context, Activity activity, DBStore dbStore , ArrayList<GeneralDataHolder> dbList){
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        return dbList.size();
    }

    public void updateList(ArrayList<GeneralDataHolder> dbList)
    {
        // The new list is kept by reference, not copied. notifyDataSetChanged reports no per-item
        // change, so every visible row is rebound.
        this.dbList =dbList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position comes from the RecyclerView and is always below getItemCount, which is
        // dbList.size().
        final GeneralDataHolder obj = dbList.get(position);

        // setText replaces whatever a recycled holder showed before, so these two views need no
        // reset step.
        holder.title.setText(obj.mString2);
        holder.subtitle.setText(obj.mString3);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.row_coding_sectioned_list_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView separator, title,icd9Title, subtitle, gemFlagData;

        ViewHolder(View itemView) {
            super(itemView);
            separator = itemView.findViewById(R.id.separator);
            title = itemView.findViewById(R.id.title);
            icd9Title = itemView.findViewById(R.id.icd9_title);
            subtitle = itemView.findViewById(R.id.subtitle);
            gemFlagData = itemView.findViewById(R.id.gemFalgData);
        }
    }
}
