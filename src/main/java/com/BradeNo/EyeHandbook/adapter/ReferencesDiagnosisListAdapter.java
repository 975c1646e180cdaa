/*
 * Shows diagnosis records as a clickable list of titles in a RecyclerView, one row per
 * GeneralDataHolder in the list given to the constructor. onCreateViewHolder inflates the shared
 * reference row layout. onBindViewHolder puts mString1 into the title and attaches a click
 * listener that logs an analytics event and opens the diagnosis detail screen with seven strings
 * as extras. The adapter keeps the caller's list reference itself, so the row count and row
 * contents follow whatever the caller puts in that list.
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
import com.BradeNo.EyeHandbook.activity.references.ReferencesDiagnosisDetailActivity;

import java.util.ArrayList;

public class ReferencesDiagnosisListAdapter extends RecyclerView.Adapter<ReferencesDiagnosisListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    DBStore dbStore;
    /**
     * Backing rows, read by adapter position in both binding and getItemCount, so it must be
     * non-null before the RecyclerView first asks for a count.
     */
    protected ArrayList<GeneralDataHolder> dbList;
    Context context;
    /**
     * Kept beside context because overridePendingTransition is an Activity method; both may be the
     * same object.
     */
    Activity activity;

    // data is passed into the constructor
    public ReferencesDiagnosisListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> db_list) {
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
        // Captured in a final local so the click listener sends the extras of the row as it was
        // bound.
        final GeneralDataHolder item = dbList.get(position);

        holder.titleView.setText(item.mString1);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics label is read from dbList at the bound position when the click
                // happens, while the extras below come from the captured item.
                MyApplication.logGoogleAnalyticEvent("Clicked", dbList.get(position).mString1, "EHB Home:EHB Physician:References View:Diagnosis You Can't Miss", "References View:Diagnosis You Can't Miss");

                Intent i = new Intent(context, ReferencesDiagnosisDetailActivity.class);
                // The extra keys are the field names themselves, mString1 through mString7, and
                // the detail activity has to read these exact keys.
                i.putExtra("mString1", item.mString1);
                i.putExtra("mString2", item.mString2);
                i.putExtra("mString3", item.mString3);
                i.putExtra("mString4", item.mString4);
                i.putExtra("mString5", item.mString5);
                i.putExtra("mString6", item.mString6);
                i.putExtra("mString7", item.mString7);

                context.startActivity(i);
                // Runs right after startActivity so the slide animations replace the default
                // transition for this launch.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dbList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView separatorView;
        TextView titleView;

        /**
         * Views are looked up once per holder so rebinding does not search the layout again; if
         * the layout lacks an id, the matching field stays null.
         */
        ViewHolder(View itemView) {
            super(itemView);

            separatorView = itemView.findViewById(R.id.separator);
            titleView = itemView.findViewById(R.id.title);

        }
    }

}
