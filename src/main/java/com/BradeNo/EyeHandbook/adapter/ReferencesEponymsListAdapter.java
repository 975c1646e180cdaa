/*
 * Lists eponyms in a RecyclerView, showing each row's mString2 and giving the fast scroller its
 * first letter. onCreateViewHolder inflates the shared reference row layout, and onBindViewHolder
 * sets the title and a click listener. The listener logs an analytics event labelled with mString2
 * and opens the eponym detail screen with six of the row's strings as extras. The same field
 * drives the row text, the bubble letter and the log label, so changing the displayed field means
 * changing all three.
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
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.activity.references.ReferencesEponymsDetailActivity;
import com.BradeNo.EyeHandbook.utils.RecyclerViewFastScroller;

import java.util.ArrayList;

public class ReferencesEponymsListAdapter extends RecyclerView.Adapter<ReferencesEponymsListAdapter.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    private LayoutInflater mInflater;
    DBStore dbStore;
    /**
     * Caller's list, read by position for binding, the count and the bubble text.
     */
    protected ArrayList<GeneralDataHolder> dbList;
    Context context;
    Activity activity;


    // data is passed into the constructor
    public ReferencesEponymsListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> db_list) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = db_list;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GeneralDataHolder item = dbList.get(position);

        // Rows show mString2, not mString1 as in the dictionary list.
        holder.titleView.setText(item.mString2);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.logGoogleAnalyticEvent("Clicked", item.mString2, "EHB Home:EHB Physician:References View:Eponyms", "References View:Eponyms");

                Intent i = new Intent(context, ReferencesEponymsDetailActivity.class);
                // Keys title1 to title6 map one to one onto mString1 to mString6; mString7, if
                // set, is not passed on.
                i.putExtra("title1", item.mString1);
                i.putExtra("title2", item.mString2);
                i.putExtra("title3", item.mString3);
                i.putExtra("title4", item.mString4);
                i.putExtra("title5", item.mString5);
                i.putExtra("title6", item.mString6);

                context.startActivity(i);
                // Must follow startActivity so the slide animation applies to this transition.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dbList.size();
    }

    /**
     * Returns the first character of mString2 as a one-character String, so "Horner syndrome"
     * gives "H". substring(0, 1) throws on an empty string, so every mString2 must be non-empty.
     */
    @Override
    public String getTextToShowInBubble(int pos) {
        return dbList.get(pos).mString2.substring(0, 1);
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView separatorView;
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);

            // The separator is looked up for the shared layout but not set by this adapter.
            separatorView = itemView.findViewById(R.id.separator);
            titleView = itemView.findViewById(R.id.title);

        }
    }

}
