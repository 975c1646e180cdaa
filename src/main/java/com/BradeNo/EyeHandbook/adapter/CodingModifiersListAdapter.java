/*
 * Lists coding modifiers from GeneralDataHolder items in a sectioned row layout, with mString2 as
 * the title and mString3 as the subtitle. The list arrives through the constructor and can be
 * swapped later through updateList, which makes every row redraw.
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

public class CodingModifiersListAdapter extends RecyclerView.Adapter<CodingModifiersListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    protected ArrayList<GeneralDataHolder> dbList;
    DBStore dbStore;
    Context context;
    Activity activity;

    // data is passed into the constructor
    public CodingModifiersListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> data) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = data;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return dbList.size();
    }

    /**
     * Replaces the whole list reference and calls notifyDataSetChanged, so every visible row
     * rebinds with no per-item animations. The adapter keeps no reference to the old list.
     */
    public void updateList(ArrayList<GeneralDataHolder> data) {
        this.dbList = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CodingModifiersListAdapter.ViewHolder holder, final int position) {
        // position indexes dbList directly, so it must fall within the list that was current at
        // the last change notification.
        final GeneralDataHolder generalDataHolder = dbList.get(position);
        holder.titleView.setText(generalDataHolder.mString2);
        holder.subtitleView.setText(generalDataHolder.mString3);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public CodingModifiersListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_coding_sectioned_list_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView separatorView;
        TextView titleView;
        TextView subtitleView;
        TextView gemFlagView;
        TextView icd9TitleView;

        /**
         * All five views are looked up once per holder. onBindViewHolder writes only the title and
         * subtitle, so the other three keep whatever the row layout defines.
         */
        ViewHolder(View view) {
            super(view);
            separatorView = (TextView) view.findViewById(R.id.separator);
            titleView = (TextView) view.findViewById(R.id.title);
            icd9TitleView = (TextView) view.findViewById(R.id.icd9_title);
            subtitleView = (TextView) view.findViewById(R.id.subtitle);
            gemFlagView = (TextView) view.findViewById(R.id.gemFalgData);
        }
    }
}
