/*
 * Shows a list of PhysicanListModel entries as single-line rows and turns a tap into a move to
 * TretmentInjectionDetailActivity for one of two fixed pages. The caller supplies a Context, which
 * inflates rows and starts activities, an Activity, which only applies the slide animation after
 * each start, and the list, which the adapter stores by reference. RecyclerView calls
 * onCreateViewHolder to inflate row_physician and then onBindViewHolder to fill in the name and
 * attach a click listener, while getItemCount sets the row count. The row's id string picks the
 * page, not its position or name. Ids "1" and "2" each map to their own title and htm link extras.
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

import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentInjectionDetailActivity;
import com.BradeNo.EyeHandbook.responseModel.PhysicanListModel;

import java.util.List;

public class TretmentInjectionIntravitrealListAdapter extends RecyclerView.Adapter<TretmentInjectionIntravitrealListAdapter.ViewHolder> {

    /**
     * The caller's own list, not a copy, so any change the caller makes to it shows up in the next
     * getItemCount and bind.
     */
    private List<PhysicanListModel> physicanListModels = null;

    /**
     * Built once from the constructor's Context and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    Context context;
    Activity activity;
    // data is passed into the constructor
    public TretmentInjectionIntravitrealListAdapter(Context context, Activity activity, List<PhysicanListModel> physicanListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.physicanListModels = physicanListModels;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_physician, parent, false);
        return new ViewHolder(view);
    }


    // binds the data to the specified row in the RecyclerView
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.titleView.setText(physicanListModels.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the entry at the position captured when the row was bound.
                // The ids are compared as exact strings, so an id such as "01" or any value other
                // than "1" or "2" matches neither branch and the tap does nothing.
                if(physicanListModels.get(position).getId().equals("1")){
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Formulas for Intravitreal", "EHB Home:EHB Physician:Treatment View:Injections:Intravitreal:Formulas for Intravitreal", "Treatment View:Injections:Intravitreal:Formulas for Intravitreal");
                    // The two extras carry the heading text and the name of the htm page handed to
                    // the detail activity.
                    Intent intent = new Intent(context, TretmentInjectionDetailActivity.class);
                    intent.putExtra("title", "Formulas for Intravitreal");
                    intent.putExtra("link", "InjectionsFormula.htm");
                    context.startActivity(intent);
                    // Called right after startActivity so the slide animation applies to this
                    // transition. It goes through activity because overridePendingTransition
                    // belongs to Activity and is not on a plain Context.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if(physicanListModels.get(position).getId().equals("2")){
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Injections", "EHB Home:EHB Physician:Treatment View:Injections:Intravitreal:Injections", "Treatment View:Injections:Intravitreal:Formulas for Intravitreal");
                    Intent intent = new Intent(context, TretmentInjectionDetailActivity.class);
                    intent.putExtra("title", "Injections");
                    intent.putExtra("link", "InjectionsIntravitreal.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
    }


    // total number of rows
    @Override
    public int getItemCount() {
        return physicanListModels.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once in the constructor, so rebinding a recycled row only calls setText and
         * does not search the view tree again.
         */
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textTitle);
        }
    }

}
