/*
 * Lists GeneralDataHolder entries as rows that show only the mString3 text, with the title view of
 * the shared sectioned-list layout hidden. Binding replaces one specific subtitle text before it
 * is displayed. updateList replaces the whole list and redraws every row.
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

public class CodingGlobalPeriodListAdapter extends RecyclerView.Adapter<CodingGlobalPeriodListAdapter.ViewHolder>{
    private LayoutInflater mInflater;
    /**
     * Held by reference; getItemCount and onBindViewHolder both read it, so it must be non-null.
     */
    protected ArrayList<GeneralDataHolder> dbList;

    DBStore dbStore;
    Context context;
    Activity activity;

    public CodingGlobalPeriodListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList){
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
        this.dbList =dbList;
        // No per-item change is reported, so every visible row is rebound after the swap.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GeneralDataHolder obj = dbList.get(position);

        // The title is hidden on every bind, so new and recycled rows alike show only the
        // subtitle.
        holder.title.setVisibility(View.GONE);

        // Shown as minor surgery; the stored entry itself is left unchanged
        if(obj.mString3.equalsIgnoreCase("PRP (Major Surgery) 10 Days")){
            holder.subtitle.setText("PRP (Minor Surgery) 10 Days");
        } else {
            // Both branches set the text, so a recycled row never keeps the replaced label from an
            // earlier position.
            holder.subtitle.setText(obj.mString3);
        }

        // setPadding takes pixels, so this is a 10 px left indent that does not scale with screen
        // density. It also sets the top, right and bottom padding to zero, whatever the layout
        // gave them.
        holder.subtitle.setPadding(10,0,0,0);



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
