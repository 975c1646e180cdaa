/*
 * Lists the lenses within one parent group, showing each GeneralDataHolder's mString1 as the row
 * title. A tap opens TretmentLensesDetailActivity with three extras and logs no analytics event.
 * The extras are the entry's mString1, the parent title under "mString2", and the entry's
 * mString3. The Context inflates rows and starts the activity, and the Activity applies the slide
 * animation. The list is stored by reference, so getItemCount reflects its current size.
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
import com.BradeNo.EyeHandbook.activity.tretment.TretmentLensesDetailActivity;

import java.util.ArrayList;

public class TretmentLensesDetailListAdapter extends RecyclerView.Adapter<TretmentLensesDetailListAdapter.ViewHolder> {

    DBStore dbStore;

    private LayoutInflater mInflater;
    Context context;
    Activity activity;
    /**
     * Given once to the constructor and shared by every row, it becomes the "mString2" extra of
     * every tap.
     */
    String parentTitle;
    protected ArrayList<GeneralDataHolder> dbList;
    // data is passed into the constructor
    public TretmentLensesDetailListAdapter(Context context,Activity activity, String parentTitle, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
        this.parentTitle = parentTitle;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }


    /**
     * item is fixed at bind time, and the listener uses it for both of the entry's own extras, so
     * they always match the shown row.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)  {
        final GeneralDataHolder item = dbList.get(position);
        holder.titleView.setText(item.mString1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TretmentLensesDetailActivity.class);
                intent.putExtra("mString1", item.mString1);
                // The key "mString2" carries parentTitle, not item.mString2, so the target gets
                // the group name in that slot for every row.
                intent.putExtra("mString2", parentTitle);
                intent.putExtra("mString3", item.mString3);
                context.startActivity(intent);
                // Called after startActivity so the slide animation applies to this transition.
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
            // Found once in the constructor but never changed in onBindViewHolder, so the
            // separator keeps its layout content on every row.
            separatorView = (TextView) itemView.findViewById(R.id.separator);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }

}
