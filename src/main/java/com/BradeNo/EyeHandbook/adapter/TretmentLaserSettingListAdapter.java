/*
 * Shows the top-level laser setting groups from a list of GeneralDataHolder, titling each row with
 * mString2. A tap logs an analytics event with that title and opens
 * TretmentLaserSettingDetailListActivity. The launch passes mString1 as "mId" and mString2 as
 * "title", so the next screen gets both a key and the heading the user saw. The Context inflates
 * row_references_list_item and starts activities, and the Activity applies the slide animation
 * after each start. RecyclerView calls onCreateViewHolder, onBindViewHolder and getItemCount in
 * the usual order.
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
import com.BradeNo.EyeHandbook.activity.tretment.TretmentLaserSettingDetailListActivity;

import java.util.ArrayList;

public class TretmentLaserSettingListAdapter extends RecyclerView.Adapter<TretmentLaserSettingListAdapter.ViewHolder> {

    DBStore dbStore;

    private LayoutInflater mInflater;
    Context context;
    Activity activity;
    /**
     * Stored by reference from the constructor, so the row count follows the caller's list at each
     * getItemCount call.
     */
    protected ArrayList<GeneralDataHolder> dbList;
    // data is passed into the constructor
    public TretmentLaserSettingListAdapter(Context context,Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }


    /**
     * item is captured when the row is bound, so the listener sends the fields of the entry shown
     * on this row.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)  {
        final GeneralDataHolder item = dbList.get(position);
        holder.titleView.setText(item.mString2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.logGoogleAnalyticEvent("Clicked", item.mString2, "EHB Home:EHB Physician:Treatment View:Laser Settings", "Treatment View:Laser Settings");
                Intent intent = new Intent(context, TretmentLaserSettingDetailListActivity.class);
                // mString1 goes out under the key "mId" rather than its own field name, while the
                // shown title goes under "title".
                intent.putExtra("mId", item.mString1);
                intent.putExtra("title", item.mString2);
                context.startActivity(intent);
                // Follows startActivity so this transition uses the slide animation.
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
        TextView titleView;
        TextView separatorView;

        ViewHolder(View itemView) {
            super(itemView);
            separatorView = (TextView) itemView.findViewById(R.id.separator);
            // The title TextView is cached here, so each bind only sets text on it.
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }

}
