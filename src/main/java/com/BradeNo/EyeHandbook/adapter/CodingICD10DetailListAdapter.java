/*
 * Backs an ICD-10 detail list and supplies the fast-scroller bubble text. Each row shows mString2
 * as the title and mString3 as the subtitle in the ICD-10 row layout. While the user drags the
 * fast scroller, it asks for the first character of the row's title. getItemCount turns a null
 * list into an empty one, so an adapter built with null simply shows no rows.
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
import com.BradeNo.EyeHandbook.utils.RecyclerViewFastScroller;

import java.util.ArrayList;

public class CodingICD10DetailListAdapter extends RecyclerView.Adapter<CodingICD10DetailListAdapter.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {
    private LayoutInflater mInflater;
    protected ArrayList<GeneralDataHolder> dbList;

    DBStore dbStore;
    Context context;
    Activity activity;

    public CodingICD10DetailListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        // Replacing null here means later calls to getTextToShowInBubble and onBindViewHolder see
        // an empty list, not null. The RecyclerView binds no position while the count is 0.
        if(dbList== null) {
            dbList = new ArrayList<>();
        }
        return dbList.size();
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // Only the first character is shown; for example, a title "H40.1" gives "H". An empty
        // mString2 throws StringIndexOutOfBoundsException, so every title needs at least one
        // character.
        return dbList.get(pos).mString2.substring(0, 1);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GeneralDataHolder obj = dbList.get(position);

        // setText overwrites the values left by a recycled holder, so each bind shows only this
        // position's entry.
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
        View view = mInflater.inflate(R.layout.row_coding_icd10_list_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only three views are looked up, matching the smaller ICD-10 row layout inflated in
         * onCreateViewHolder.
         */
        TextView separator, title, subtitle;

        ViewHolder(View itemView) {
            super(itemView);
            separator = itemView.findViewById(R.id.separator);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
        }
    }
}
