/*
 * Lists the dry-eye treatment entries of one category, with each GeneralDataHolder's mString3 as
 * the row title. A tap logs an analytics event whose label ends with the category. It then opens
 * TretmentDryEyeDetailActivity and passes all seven string fields as extras under their own field
 * names, so the detail screen gets the whole record rather than a lookup key.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentDryEyeDetailActivity;

import java.util.ArrayList;

public class TretmentDryEyeDetailListAdapter extends RecyclerView.Adapter<TretmentDryEyeDetailListAdapter.ViewHolder> {

    /**
     * Held by reference as passed in, and must be non-null for getItemCount and binding.
     */
    protected ArrayList<GeneralDataHolder> dbList;
    private LayoutInflater mInflater;
    DBStore dbStore;
    Context context;
    Activity activity;
    /**
     * Used here only to build the analytics label.
     */
    String category;

    // data is passed into the constructor
    public TretmentDryEyeDetailListAdapter(Context context, Activity activity, String category, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
        this.category = category;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares its row layout with TretmentDryEyeListAdapter.
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dbList.size();
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Final so that the click listener keeps this row's record.
        final GeneralDataHolder dataHolder = dbList.get(i);

        holder.titleView.setText(dataHolder.mString3);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label path is built by appending the category; for a category "X" it ends in
                // "Treatment View:Dry Eyes:X".
                MyApplication.logGoogleAnalyticEvent("Clicked",dataHolder.mString3,"EHB Home:EHB Physician:Treatment View:Dry Eyes:"+category, "Treatment View:Dry Eyes:");
                Intent intent = new Intent(context, TretmentDryEyeDetailActivity.class);
                // Extra keys repeat the field names, so the receiving screen must read "mString1"
                // through "mString7".
                intent.putExtra("mString1", dataHolder.mString1);
                intent.putExtra("mString2", dataHolder.mString2);
                intent.putExtra("mString3", dataHolder.mString3);
                intent.putExtra("mString4", dataHolder.mString4);
                intent.putExtra("mString5", dataHolder.mString5);
                intent.putExtra("mString6", dataHolder.mString6);
                intent.putExtra("mString7", dataHolder.mString7);
                context.startActivity(intent);
                // Runs after startActivity so the slide animation applies to the screen just
                // opened.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView separatorView;
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up, but binding only sets the title.
            separatorView = itemView.findViewById(R.id.separator);
            titleView = itemView.findViewById(R.id.title);
        }

    }
}
