/*
 * Shows one row per GeneralDataHolder in dbList, using its mString1 as the title, and opens
 * TretmentLensesDetailListActivity when a row is tapped. The tap logs an analytics event labelled
 * with the same mString1 and passes that text as the "anchor" extra. The next screen therefore
 * gets exactly the text the user saw on the row. The Context inflates row_references_list_item and
 * starts the activity, and the Activity applies the slide animation afterward. Row count is the
 * list size at each getItemCount call.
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
import com.BradeNo.EyeHandbook.activity.tretment.TretmentLensesDetailListActivity;

import java.util.ArrayList;

public class TretmentLansesListAdapter extends RecyclerView.Adapter<TretmentLansesListAdapter.ViewHolder> {

    DBStore dbStore;

    private LayoutInflater mInflater;
    Context context;
    Activity activity;
    /**
     * The rows to show, kept by reference from the constructor. Each entry's mString1 is both the
     * displayed title and the value passed on.
     */
    protected ArrayList<GeneralDataHolder> dbList;
    // data is passed into the constructor
    public TretmentLansesListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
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
     * item is fixed when the row is bound, so the "anchor" extra matches the title set on this row
     * even though the analytics label reads the list again at click time.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)  {
        final GeneralDataHolder item = dbList.get(position);
        holder.titleView.setText(item.mString1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.logGoogleAnalyticEvent("Clicked", dbList.get(position).mString1, "EHB Home:EHB Physician:Treatment View:Lenses", "Treatment View:Lenses");
                Intent intent = new Intent(context, TretmentLensesDetailListActivity.class);
                intent.putExtra("anchor", item.mString1);
                context.startActivity(intent);
                // Placed after startActivity so the slide animation applies to the activity just
                // started.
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
        /**
         * Looked up with the title in the constructor but never written in onBindViewHolder, so it
         * shows whatever the layout defines.
         */
        TextView separatorView;

        ViewHolder(View itemView) {
            super(itemView);
            separatorView = (TextView) itemView.findViewById(R.id.separator);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }

}
