/*
 * Lists study entries from GeneralDataHolder rows, showing each row's mString1, and on tap logs
 * the click and opens ReferencesStudyDetailActivity. Along with the row text it passes the
 * list-wide title given to the constructor and the row's bound position, so the detail screen gets
 * the category and index as well as the name. The Context inflates rows and starts the activity;
 * the Activity applies the slide transition.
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
import com.BradeNo.EyeHandbook.activity.references.ReferencesStudyDetailActivity;

import java.util.ArrayList;

public class ReferencesStudiesDetailListAdapter extends RecyclerView.Adapter<ReferencesStudiesDetailListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    DBStore dbStore;
    protected ArrayList<GeneralDataHolder> dbList;
    /**
     * One title shared by all rows, sent unchanged with every click.
     */
    String title;
    public ReferencesStudiesDetailListAdapter(Context context, Activity activity, String title, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.title = title;
        this.context = context;
        this.activity = activity;
    }

    Context context;
    Activity activity;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GeneralDataHolder dataHolder = this.dbList.get(position);

        // Rows show mString1, unlike the Spanish list, which shows mString2.
        holder.titleView.setText(dataHolder.mString1);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MyApplication.logGoogleAnalyticEvent("Clicked",
                        dataHolder.mString1,
                        "EHB Home:EHB Physician:References View:Studies",
                        "References View:Studies");

                Intent intent = new Intent(context, ReferencesStudyDetailActivity.class);
                // The row text goes under the key "mString2", so the detail screen reads it by
                // that key; position is the index this row was bound at, e.g. 0 for the first
                // study.
                intent.putExtra("mString2",dataHolder.mString1);
                intent.putExtra("title",title);
                intent.putExtra("position",position);
                context.startActivity(intent);
                // Applied straight after startActivity so the slide animation covers this launch.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.dbList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView separatorView;
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            separatorView = itemView.findViewById(R.id.separator);
            titleView = itemView.findViewById(R.id.title);
        }
    }

}
