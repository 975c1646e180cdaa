/*
 * Lists the injection categories from a PhysicanListModel list as rows of row_physician and sends
 * each tap to a screen chosen by the row's id string. Id "1" logs an analytics event and opens
 * TretmentInjectionIntravitrealActivity with no extras. Ids "2" and "3" open
 * TretmentInjectionDetailActivity with a fixed "title" and an htm "link" extra and log nothing.
 * The Context passed in inflates rows and starts activities, and the Activity only applies the
 * slide animation after each start. RecyclerView drives the calls: onCreateViewHolder inflates,
 * onBindViewHolder sets the name and attaches the listener, and getItemCount returns the list
 * size.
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
import com.BradeNo.EyeHandbook.activity.tretment.TretmentInjectionIntravitrealActivity;
import com.BradeNo.EyeHandbook.responseModel.PhysicanListModel;

import java.util.List;

public class TretmentInjectionListAdapter extends RecyclerView.Adapter<TretmentInjectionListAdapter.ViewHolder> {

    /**
     * Stored by reference from the constructor. The adapter never copies or edits it, so the
     * caller owns its contents and order.
     */
    private List<PhysicanListModel> physicanListModels = null;

    private LayoutInflater mInflater;
    Context context;
    Activity activity;
    // data is passed into the constructor
    public TretmentInjectionListAdapter(Context context,Activity activity, List<PhysicanListModel> physicanListModels) {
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
                // The branch is chosen by the id string of the entry at the position captured at
                // bind time. An id that is not exactly "1", "2" or "3" leaves the tap without
                // effect.
                if(physicanListModels.get(position).getId().equals("1")){
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Intravitreal", "EHB Home:EHB Physician:Treatment View:Injections", "Treatment View:Injections");
                    // No extras are added, so the target screen gets only its class. This differs
                    // from the other two branches, which pass title and link.
                    Intent intent = new Intent(context, TretmentInjectionIntravitrealActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if(physicanListModels.get(position).getId().equals("2")){
                    // Ids "2" and "3" take the same route and differ only in the title and htm
                    // page they pass.
                    Intent intent = new Intent(context, TretmentInjectionDetailActivity.class);
                    intent.putExtra("title", "Retrobulbar");
                    intent.putExtra("link", "PeriRetrobulbar.htm");
                    context.startActivity(intent);
                    // Follows startActivity so the slide animation replaces the default one for
                    // this transition.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else if(physicanListModels.get(position).getId().equals("3")){
                    Intent intent = new Intent(context, TretmentInjectionDetailActivity.class);
                    intent.putExtra("title", "Subconjuctival");
                    intent.putExtra("link", "SubconjuctivalInjections.htm");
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
         * Found once per holder, so recycling a row reuses this reference on every later bind.
         */
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textTitle);
        }
    }

}
