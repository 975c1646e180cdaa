/*
 * Lists dictionary terms by their mString1 text in a RecyclerView and gives the fast scroller the
 * first character of each term for its bubble. onCreateViewHolder inflates the shared reference
 * row, and onBindViewHolder sets the title and a click listener. The listener logs an analytics
 * event and opens the dictionary detail screen with only the term itself as an extra. The list is
 * the caller's own reference, so positions seen by the fast scroller and by binding index the same
 * data.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.activity.references.ReferencesDictionaryDetailActivity;
import com.BradeNo.EyeHandbook.utils.RecyclerViewFastScroller;

import java.util.ArrayList;

public class ReferencesDictionaryListAdapter extends RecyclerView.Adapter<ReferencesDictionaryListAdapter.ViewHolder>  implements RecyclerViewFastScroller.BubbleTextGetter, Filterable {

    private LayoutInflater mInflater;
    DBStore dbStore;
    /**
     * Backing rows; binding, the row count and the bubble text all index into this same list.
     */
    protected ArrayList<GeneralDataHolder> dbList;
    Context context;
    Activity activity;

    // data is passed into the constructor
    public ReferencesDictionaryListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> db_list) {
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
        // Captured so the click listener works with the row as bound, not a later list state.
        final GeneralDataHolder item = dbList.get(position);

        holder.titleView.setText(item.mString1);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the analytics label and the extra come from the captured item.
                MyApplication.logGoogleAnalyticEvent("Clicked", item.mString1, "EHB Home:EHB Physician:References View:Dictionary", "References View:Dictionary");

                Intent i = new Intent(context, ReferencesDictionaryDetailActivity.class);
                // Only mString1 is sent, under the key "title1"; no other field of the row reaches
                // the detail screen.
                i.putExtra("title1", item.mString1);

                context.startActivity(i);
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
     * Called by RecyclerViewFastScroller with an adapter position; returns that row's first
     * character as a String, so "Amblyopia" yields "A". The case is kept as stored. mString1 must
     * be non-empty, because charAt(0) throws on an empty string.
     */
    @Override
    public String getTextToShowInBubble(int pos) {
        return Character.toString(dbList.get(pos).mString1.charAt(0));
    }


    @Override
    public Filter getFilter() {
        return null;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView separatorView;
        TextView titleView;

        /**
         * Looks up the title and separator views once per holder; binding here sets only the
         * title.
         */
        ViewHolder(View itemView) {
            super(itemView);

            separatorView = itemView.findViewById(R.id.separator);
            titleView = itemView.findViewById(R.id.title);

        }
    }

}
