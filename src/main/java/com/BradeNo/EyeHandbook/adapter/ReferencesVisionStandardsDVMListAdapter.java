/*
 * Lists GeneralDataHolder rows by their mString2 value and opens
 * ReferencesVisStandradDVMDetailActivity for the tapped row. The caller's list is held by
 * reference, so its current size and contents drive the count and binding. On each tap a click
 * event is reported with the row title, both mString2 and mString3 go to the detail screen as
 * extras, and the activity plays a slide transition.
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
import com.BradeNo.EyeHandbook.activity.references.ReferencesVisStandradDVMDetailActivity;

import java.util.ArrayList;

public class ReferencesVisionStandardsDVMListAdapter extends RecyclerView.Adapter<ReferencesVisionStandardsDVMListAdapter.ViewHolder> {

    DBStore dbStore;
    private LayoutInflater mInflater;
    protected ArrayList<GeneralDataHolder> dbList;
    Context context;
    Activity activity;

    /**
     * Rows are inflated and activities started through context; activity is kept only for the
     * transition call after each start.
     */
    public ReferencesVisionStandardsDVMListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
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
    public void onBindViewHolder(ViewHolder holder, int position) {

         // Captured as final so the click listener reads this row's values; rebinding a recycled
         // holder replaces the listener, so a tap uses the latest bound item.
         final GeneralDataHolder item = dbList.get(position);

        holder.titleView.setText(item.mString2);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row title is the event label; the last two strings name the screen path and
                // the screen for this DMV list.
                MyApplication.logGoogleAnalyticEvent("Clicked",item.mString2,"EHB Home:EHB Physician::References View:Vision Standards:DMV","References View:Vision Standards:DMV");
                Intent i = new Intent(context, ReferencesVisStandradDVMDetailActivity.class);
                // The detail screen reads the two values back under the keys "mString2" and
                // "mString3", matching the field names.
                i.putExtra("mString2",item.mString2);
                i.putExtra("mString3",item.mString3);
                context.startActivity(i);
                activity.overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
            }
        });

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares row_references_list_item with the other reference lists; attachToRoot is false so
        // RecyclerView adds the row itself.
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView separatorView;
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            separatorView = itemView.findViewById(R.id.separator);
            titleView = itemView.findViewById(R.id.title);

        }
    }

}
