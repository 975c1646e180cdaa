/*
 * Lists the mnemonic groups and opens the per-group list when one is tapped. Each
 * GeneralDataHolder row shows mString2 as its title. A tap logs an analytics event and starts
 * ReferencesOpthoMnemonicsDetailListActivity with the group's mString2 as "title" and mString1 as
 * "mId". It uses the same row layout and ViewHolder shape as the detail list adapter.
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
import com.BradeNo.EyeHandbook.activity.references.ReferencesOpthoMnemonicsDetailListActivity;

import java.util.ArrayList;

public class ReferencesOpthoMnemonicsListAdapter extends RecyclerView.Adapter<ReferencesOpthoMnemonicsListAdapter.ViewHolder> {


    private LayoutInflater mInflater;

    /**
     * Kept by reference, and both the row count and the binding read it, so outside edits need an
     * adapter notify call.
     */
    protected ArrayList<GeneralDataHolder> dbList;

    DBStore dbStore;
    Context context;
    Activity activity;

    // data is passed into the constructor
    public ReferencesOpthoMnemonicsListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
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

    // total number of rows
    @Override
    public int getItemCount() {
        return dbList.size();
    }


    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The bound item is captured as final, so the listener forwards this row's fields even if
        // the view is later reused.
        final GeneralDataHolder item = dbList.get(position);
        holder.titleText.setText(item.mString2);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the entry list, this screen path is fixed and carries no group title. The
                // tapped group appears only as the event label.
                MyApplication.logGoogleAnalyticEvent("Clicked", item.mString2, "EHB Home:EHB Physician:References View:Optho Mnemonics", "References View:Optho Mnemonics");//logging google analytic events

                Intent intent = new Intent(context, ReferencesOpthoMnemonicsDetailListActivity.class);
                // The shown name becomes the next screen's title, and mString1 is sent as "mId".
                // Together they identify the group to open.
                intent.putExtra("title", item.mString2);
                intent.putExtra("mId", item.mString1);
                context.startActivity(intent);
                // This must follow startActivity directly, since it sets the animation for the
                // launch just requested.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }




    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView titleText;
        TextView separatorText;


        ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per inflated row, and binding sets only the title.
            separatorText = (TextView) itemView.findViewById(R.id.separator);
            titleText = (TextView) itemView.findViewById(R.id.title);

        }


    }
}
