/*
 * Lists Spanish reference entries from a list of GeneralDataHolder rows, titling each row with
 * mString2, and on tap logs the click and opens ReferencesSpanishDetailActivity. The tapped row's
 * mString2, mString3 and mString4 are passed as extras under keys named after those fields, so the
 * detail screen reads them by the same names. The Context inflates rows and starts the activity,
 * and the Activity applies the slide transition.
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
import com.BradeNo.EyeHandbook.activity.references.ReferencesSpanishDetailActivity;

import java.util.ArrayList;

public class ReferencesSpanishListAdapter extends RecyclerView.Adapter<ReferencesSpanishListAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView separatorView;
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            separatorView = itemView.findViewById(R.id.separator);
            titleView = itemView.findViewById(R.id.title);
        }
    }
    Context context;
    Activity activity;
    private LayoutInflater mInflater;
    DBStore dbStore;
    /**
     * Row source; its order and size fix the rows, and it is indexed on every bind, so it must be
     * non-null.
     */
    protected ArrayList<GeneralDataHolder> dbList;
    public ReferencesSpanishListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Captured as final so the click listener uses this row's holder object rather than
        // reading the list again at click time.
        final GeneralDataHolder dataHolder = this.dbList.get(position);

        holder.titleView.setText(dataHolder.mString2);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Logged with mString2, the same text shown as the row title.
                MyApplication.logGoogleAnalyticEvent("Clicked",
                        dataHolder.mString2,
                        "EHB Home:EHB Physician::References View:Spanish",
                        "References View:Spanish");

                Intent intent = new Intent(context, ReferencesSpanishDetailActivity.class);
                intent.putExtra("mString2",dataHolder.mString2);
                intent.putExtra("mString3",dataHolder.mString3);
                intent.putExtra("mString4",dataHolder.mString4);
                context.startActivity(intent);
                // Must come right after startActivity for the slide animation to apply to this
                // launch.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.dbList.size();
    }
}
