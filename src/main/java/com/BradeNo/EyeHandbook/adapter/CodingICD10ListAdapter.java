/*
 * Lists ICD-10 entries with a fast-scroller bubble and opens the detail screen for a tapped row.
 * Each row shows mString2 and mString3. Tapping a row logs its fields, starts
 * CodingICD10DetailActivity with mString1 parsed as an int under the "Id" extra, and applies the
 * slide animation to the calling activity. The bubble shows the first three characters of the
 * row's title.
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
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.activity.coding.CodingICD10DetailActivity;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.RecyclerViewFastScroller;

import java.util.ArrayList;

public class CodingICD10ListAdapter extends RecyclerView.Adapter<CodingICD10ListAdapter.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {
    private LayoutInflater mInflater;
    /**
     * Held by reference from the constructor and read without a null check, so it must not be
     * null.
     */
    protected ArrayList<GeneralDataHolder> dbList;

    DBStore dbStore;
    Context context;
    Activity activity;

    public CodingICD10ListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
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

    @Override
    public String getTextToShowInBubble(int pos) {
        // Three characters are taken, so "H40.11" shows "H40". Any title shorter than three
        // characters throws StringIndexOutOfBoundsException while the user scrolls.
        return dbList.get(pos).mString2.substring(0, 3);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The final obj is captured by the click listener below. When a recycled holder is
        // rebound, a new listener with the new entry replaces the old one.
        final GeneralDataHolder obj = dbList.get(position);

        holder.title.setText(obj.mString2);
        holder.subtitle.setText(obj.mString3);



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogM.e("click data:"+obj.mId,"-"+obj.mType+","+obj.mString4+","+obj.mString1);
                Intent intent =new Intent(context, CodingICD10DetailActivity.class);
                // mString1 must hold a decimal integer. Otherwise parseInt throws
                // NumberFormatException inside the click, and the detail screen does not open.
                intent.putExtra("Id",Integer.parseInt(obj.mString1));
                context.startActivity(intent);
                // Called right after startActivity, so slide_in and slide_out replace the default
                // transition for this launch.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.row_coding_sectioned_list_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView separator, title, icd9Title, subtitle, gemFlagData;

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
