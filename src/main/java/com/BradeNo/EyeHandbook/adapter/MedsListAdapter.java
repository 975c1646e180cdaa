/*
 * Lists medication rows stored as GeneralDataHolder objects and opens MedsDetailActivity when a
 * row is tapped. Each row shows mString2 as its title. Its click handler copies all six strings,
 * mString1 to mString6, into the Intent under the keys "string1" to "string6" and starts the
 * detail screen from the stored activity.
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
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.activity.meds.MedsDetailActivity;

import java.util.ArrayList;

public class MedsListAdapter extends RecyclerView.Adapter<MedsListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * The list is kept by reference and read by getItemCount and onBindViewHolder on each call, so
     * a change appears only after a notify call. It is protected, so subclasses can reach it.
     */
    protected ArrayList<GeneralDataHolder> dbList;
    DBStore dbStore;
    Activity activity;
    Context context;

    public MedsListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dbList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView separatorView;

        ViewHolder(View itemView) {
            super(itemView);
            separatorView = (TextView) itemView.findViewById(R.id.separator);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GeneralDataHolder generalDataHolder = dbList.get(position);
        // mString2 supplies the visible title and is also sent as the "string2" extra.
        holder.titleView.setText(generalDataHolder.mString2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This adapter builds the Intent from activity and starts it on activity, not on
                // context.
                Intent intent = new Intent(activity, MedsDetailActivity.class);
                intent.putExtra("string1", generalDataHolder.mString1);
                intent.putExtra("string2", generalDataHolder.mString2);
                intent.putExtra("string3", generalDataHolder.mString3);
                intent.putExtra("string4", generalDataHolder.mString4);
                intent.putExtra("string5", generalDataHolder.mString5);
                intent.putExtra("string6", generalDataHolder.mString6);
                activity.startActivity(intent);
                // The transition is set after startActivity so that it animates the detail screen
                // just opened.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }


}
