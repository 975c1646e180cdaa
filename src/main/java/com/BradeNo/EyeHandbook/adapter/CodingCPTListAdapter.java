/*
 * Shows coding rows from GeneralDataHolder entries, with mString2 as the title and mString3 as the
 * subtitle, and supplies the fast scroller's bubble text through getTextToShowInBubble. updateList
 * swaps in a new list and redraws all rows, and that is how the displayed set changes after
 * construction.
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

public class CodingCPTListAdapter extends RecyclerView.Adapter<CodingCPTListAdapter.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {
    /**
     * Replaced wholesale by updateList; the row count, the bubble text and the bound rows all read
     * from whichever list is current.
     */
    protected ArrayList<GeneralDataHolder> dbList;
    Context context;
    Activity activity;
    DBStore dbStore;
    private LayoutInflater mInflater;

    public CodingCPTListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.dbList.size();
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // The bubble shows the first two characters of mString2, so "ABCD" gives "AB"; mString2
        // must be at least two characters long, or substring throws.
        return dbList.get(pos).mString2.substring(0, 2);
    }

    public void updateList(ArrayList<GeneralDataHolder> newlist) {
        // notifyDataSetChanged tells RecyclerView that any row may have changed, so it rebinds
        // every visible row, with no per-item animations.
        dbList = newlist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Fetched by the position RecyclerView gives at bind time; both texts are overwritten on
        // each bind, so a recycled holder keeps no text from its earlier row.
        GeneralDataHolder currentObject = dbList.get(position);
        holder.titleView.setText(currentObject.mString2);
        holder.subtitleView.setText(currentObject.mString3);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView can attach the row itself while the row
        // still gets the parent's layout params.
        View view = mInflater.inflate(R.layout.row_coding_sectioned_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;
        TextView gemFlagDataView, icd9TitleView, separatorView;

        ViewHolder(View v) {
            super(v);
            // All five views are looked up once per inflated row; the layout
            // row_coding_sectioned_list_item is the same one the E and M adapter inflates.
            separatorView = (TextView) v.findViewById(R.id.separator);
            titleView = (TextView) v.findViewById(R.id.title);
            icd9TitleView = (TextView) v.findViewById(R.id.icd9_title);
            subtitleView = (TextView) v.findViewById(R.id.subtitle);
            gemFlagDataView = (TextView) v.findViewById(R.id.gemFalgData);
        }
    }
}
