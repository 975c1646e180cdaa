/*
 * Lists the entries of one mnemonics group and opens a detail screen for the tapped entry. Each
 * GeneralDataHolder row shows mString2 as its title. A tap logs an analytics event and starts
 * ReferencesOpthoMnemonicsDetailActivity with mString2, mString3 and the group title as extras.
 * The title given to the constructor is shared by every row, both in the analytics path and in the
 * extra.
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
import com.BradeNo.EyeHandbook.activity.references.ReferencesOpthoMnemonicsDetailActivity;

import java.util.ArrayList;

public class ReferencesOpthoMnemonicsDetailListAdapter extends RecyclerView.Adapter<ReferencesOpthoMnemonicsDetailListAdapter.ViewHolder> {


    private LayoutInflater mInflater;

    /**
     * Kept by reference, so changes made by the caller show only after the adapter is notified.
     */
    protected ArrayList<GeneralDataHolder> dbList;

    DBStore dbStore;
    Context context;
    Activity activity;
    /**
     * This is the group name for the whole list, not for a single row. It is appended to the
     * analytics screen path and forwarded to the detail screen.
     */
    String title;

    // data is passed into the constructor
    public ReferencesOpthoMnemonicsDetailListAdapter(Context context, Activity activity, String title, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.title = title;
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

        // The bound item is captured as final, so the listener sends this object's strings rather
        // than reading the list again at tap time.
        final GeneralDataHolder item = dbList.get(position);
        holder.titleText.setText(item.mString2);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label is the entry's mString2, and the screen path ends with the group
                // title. For example, a title "Cornea" gives "EHB Home:EHB Physician:References
                // View:Optho Mnemonics:Cornea".
                MyApplication.logGoogleAnalyticEvent("Clicked", item.mString2, "EHB Home:EHB Physician:References View:Optho Mnemonics:" + title, "References View:Optho Mnemonics:");//logging google analytic events

                Intent intent = new Intent(context, ReferencesOpthoMnemonicsDetailActivity.class);
                // The extras are keyed by plain strings, so renaming a key here changes what the
                // detail screen receives under that name.
                intent.putExtra("mString2", item.mString2);
                intent.putExtra("mString3", item.mString3);
                intent.putExtra("title", title);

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
            // The ViewHolder finds both views once per inflated row, and binding sets only the
            // title.
            separatorText = (TextView) itemView.findViewById(R.id.separator);
            titleText = (TextView) itemView.findViewById(R.id.title);

        }


    }
}
