/*
 * Binds GeneralDataHolder entries into coding rows, with mString2 as the title and mString3 as the
 * subtitle, and lets the owner swap the whole data set through updateList. It inflates the same
 * row layout as the CPT adapter but supplies no fast-scroll bubble text.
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

public class CodingEandMListAdapter extends RecyclerView.Adapter<CodingEandMListAdapter.ViewHolder> {
    /**
     * Replaced wholesale by updateList; getItemCount and onBindViewHolder read from whichever list
     * is current.
     */
    protected ArrayList<GeneralDataHolder> dbList;
    Context context;
    Activity activity;
    DBStore dbStore;
    private LayoutInflater mInflater;

    public CodingEandMListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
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


    public void updateList(ArrayList<GeneralDataHolder> newlist) {
        // Only the reference is replaced and the old list is left as it was; notifyDataSetChanged
        // then makes RecyclerView rebind every visible row.
        dbList = newlist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Fetched by the position RecyclerView gives at bind time; both texts are overwritten on
        // each bind, so no text from an earlier row survives in a recycled holder.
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
        // Inflated with attachToRoot false because RecyclerView attaches each row itself, while
        // the parent still supplies the layout params.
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
            // Views are looked up once per inflated row and cached, so each bind only sets text.
            separatorView = (TextView) v.findViewById(R.id.separator);
            titleView = (TextView) v.findViewById(R.id.title);
            icd9TitleView = (TextView) v.findViewById(R.id.icd9_title);
            subtitleView = (TextView) v.findViewById(R.id.subtitle);
            gemFlagDataView = (TextView) v.findViewById(R.id.gemFalgData);
        }
    }
}
