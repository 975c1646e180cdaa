/*
 * Lists VisionStandardsListModel entries by name and routes each tap by the entry's id string. Id
 * "1" opens ReferencesVisionStandardsDVMActivity with no extras, id "2" opens
 * ReferencesQuestionariesDetailActivity with a fixed title and htm file name, and any other id
 * makes the tap do nothing. Both routes report a click event with a fixed label and play the same
 * slide transition through the given activity. The model list is held by reference, so its size
 * and order at bind time decide what each row shows and where it leads.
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
import com.BradeNo.EyeHandbook.activity.references.ReferencesQuestionariesDetailActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesVisionStandardsDVMActivity;
import com.BradeNo.EyeHandbook.responseModel.VisionStandardsListModel;

import java.util.List;

public class ReferencesVisionStandardsListAdapter extends RecyclerView.Adapter<ReferencesVisionStandardsListAdapter.ViewHolder> {

    Context context;
    private LayoutInflater mInflater;
    Activity activity;
    private List<VisionStandardsListModel> visionStandardsListModels;

    /**
     * Unlike the other reference adapters, this one takes no DBStore; its rows come from the model
     * list alone.
     */
    public ReferencesVisionStandardsListAdapter(Context context, Activity activity, List<VisionStandardsListModel> visionStandardsListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.visionStandardsListModels = visionStandardsListModels;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return visionStandardsListModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row shows getName, while the route chosen on tap depends only on getId.
        holder.titleView.setText(visionStandardsListModels.get(position).getName());



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener looks up the model by the position passed to this bind. The ids are
                // compared as strings, so only an exact "1" or "2" matches; for example "01" or "
                // 1" falls through both branches and the tap has no effect.
                if(visionStandardsListModels.get(position).getId().equals("1")) {
                    MyApplication.logGoogleAnalyticEvent("Clicked","DMV","EHB Home:EHB Physician::References View:Vision Standards","References View:Vision Standards");
                    Intent i = new Intent(context, ReferencesVisionStandardsDVMActivity.class);
                    context.startActivity(i);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else if (visionStandardsListModels.get(position).getId().equals("2")) {
                    MyApplication.logGoogleAnalyticEvent("Clicked","Legal Blindness","EHB Home:EHB Physician::References View:Vision Standards","References View:Vision Standards");
                    Intent i = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    // The detail screen is given the title "Legal Blindness" and the file name
                    // "legal_blindness.htm" under "link", the same label as the event above.
                    i.putExtra("title", "Legal Blindness");
                    i.putExtra("link","legal_blindness.htm");
                    context.startActivity(i);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }


            }
        });


    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row takes its layout params from parent while RecyclerView
        // attaches it.
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {

        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            // Only the title view is looked up, because the bind sets nothing else on the row.
            titleView = itemView.findViewById(R.id.title);
        }

    }


}
