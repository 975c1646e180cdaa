/*
 * Lists the entries of one laser setting group, showing each GeneralDataHolder's mString3 as the
 * row title. A tap opens TretmentLaserSettingDetailActivity with all eleven string fields of that
 * entry. The group name given to the constructor is used only to build the analytics path for each
 * tap. The Context inflates rows and starts the activity, the Activity applies the slide
 * transition, and the list is stored by reference, so its size at each getItemCount call sets the
 * row count.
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
import com.BradeNo.EyeHandbook.activity.tretment.TretmentLaserSettingDetailActivity;

import java.util.ArrayList;

public class TretmentLaserSettingDetailListAdapter extends RecyclerView.Adapter<TretmentLaserSettingDetailListAdapter.ViewHolder> {

    DBStore dbStore;

    private LayoutInflater mInflater;
    Context context;
    /**
     * Appended to the analytics path on each click. For a name of "Argon" the logged path ends in
     * "Laser Settings:Argon", while the last argument keeps the fixed "Laser Settings:" text.
     */
    String laserSettingName;
    Activity activity;
    protected ArrayList<GeneralDataHolder> dbList;
    // data is passed into the constructor
    public TretmentLaserSettingDetailListAdapter(Context context,Activity activity, String laserSettingName, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.context = context;
        this.laserSettingName = laserSettingName;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }


    /**
     * item is captured at bind time, and the listener uses only that captured object, so all
     * eleven extras come from the entry whose mString3 is shown.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)  {
        final GeneralDataHolder item = dbList.get(position);
        holder.titleView.setText(item.mString3);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.logGoogleAnalyticEvent("Clicked", item.mString3, "EHB Home:EHB Physician:Treatment View:Laser Settings:" + laserSettingName, "Treatment View:Laser Settings:");
                Intent intent = new Intent(context, TretmentLaserSettingDetailActivity.class);
                // Each field goes out under an extra key spelled like the field itself, mString1
                // through mString11. The receiving side must read these same keys, and renaming
                // one here breaks that match.
                intent.putExtra("mString1", item.mString1);
                intent.putExtra("mString2", item.mString2);
                intent.putExtra("mString3", item.mString3);
                intent.putExtra("mString4", item.mString4);
                intent.putExtra("mString5", item.mString5);
                intent.putExtra("mString6", item.mString6);
                intent.putExtra("mString7", item.mString7);
                intent.putExtra("mString8", item.mString8);
                intent.putExtra("mString9", item.mString9);
                intent.putExtra("mString10", item.mString10);
                intent.putExtra("mString11", item.mString11);
                context.startActivity(intent);
                // Runs after startActivity so the slide animation is used for this transition.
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
            // separatorView is found but never set in onBindViewHolder, so its content comes only
            // from the layout.
            separatorView = (TextView) itemView.findViewById(R.id.separator);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }

}
