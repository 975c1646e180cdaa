/*
 * Lists gene and inheritance entries by mString2 in a RecyclerView using the shared reference row
 * layout. Binding sets the title and a click listener. The listener logs an analytics event with
 * that title and opens the gene detail screen, passing mString2 through mString5. mString1 is
 * neither shown nor sent. The list is the caller's own reference and is read by position for
 * binding and the row count.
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
import com.BradeNo.EyeHandbook.activity.references.ReferencesGenticGenesDetailActivity;

import java.util.ArrayList;

public class ReferencesGeneticsGenesListAdapter extends RecyclerView.Adapter<ReferencesGeneticsGenesListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    DBStore dbStore;
    /**
     * Backing rows; each must carry mString2 for display and mString2 to mString5 for the detail
     * screen.
     */
    protected ArrayList<GeneralDataHolder> dbList;
    Context context;
    Activity activity;

    // data is passed into the constructor
    public ReferencesGeneticsGenesListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> db_list) {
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
        // Captured in a final local so the listener uses the values of this bound row.
        final GeneralDataHolder item = dbList.get(position);

        // The title shows mString2, the same value used as the analytics label.
        holder.titleView.setText(item.mString2);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.logGoogleAnalyticEvent("Clicked", item.mString2, "EHB Home:EHB Physician:References View:Genes And Inheritance", "References View:Genes And Inheritance");

                Intent intent = new Intent(context, ReferencesGenticGenesDetailActivity.class);
                // Key numbers match field numbers, title2 for mString2 and so on, so there is no
                // title1 key; the detail activity must read title2 to title5.
                intent.putExtra("title2", item.mString2);
                intent.putExtra("title3", item.mString3);
                intent.putExtra("title4", item.mString4);
                intent.putExtra("title5", item.mString5);

                context.startActivity(intent);
                // Applied straight after startActivity so this launch slides instead of using the
                // default transition.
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
         * The separator is found but never set here; only the title changes per row.
         */
        ViewHolder(View itemView) {
            super(itemView);

            separatorView = itemView.findViewById(R.id.separator);
            titleView = itemView.findViewById(R.id.title);

        }
    }

}
