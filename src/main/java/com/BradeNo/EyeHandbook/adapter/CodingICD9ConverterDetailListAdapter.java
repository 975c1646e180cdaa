/*
 * Displays ICD-9 to ICD-10 conversion results as rows of the shared sectioned-list layout, with
 * mString2 as the title and mString3 as the subtitle. The adapter reads the list passed to the
 * constructor by reference and has no update method of its own.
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

public class CodingICD9ConverterDetailListAdapter extends RecyclerView.Adapter<CodingICD9ConverterDetailListAdapter.ViewHolder>{
    private LayoutInflater mInflater;
    protected ArrayList<GeneralDataHolder> dbList;

    DBStore dbStore;
    Context context;
    Activity activity;

    public CodingICD9ConverterDetailListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList){
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The constructor's list is read directly, so it must be non-null before the first layout
        // pass.
        return dbList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GeneralDataHolder obj = dbList.get(position);

        // setText overwrites whatever a recycled holder showed before, so these two views need no
        // reset.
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
        /**
         * icd9Title and gemFlagData are looked up but not set in this class, so they keep the
         * visibility and text defined in the layout.
         */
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
