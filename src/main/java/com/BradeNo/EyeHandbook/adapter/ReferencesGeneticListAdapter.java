/*
 * Builds the genetics menu: each GeneticsListModel is shown by its name, and a click is routed by
 * the model's id. Id "1" opens the genes and inheritance screen and id "2" opens the HLA screen.
 * Any other id does nothing, with no log and no navigation. No extras are attached, so the chosen
 * screen gets only the choice of activity. The list is kept as given and read by position both
 * when binding and when clicked.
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
import com.BradeNo.EyeHandbook.activity.references.ReferencesGeneticsGenesActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesGeneticsHLAActivity;
import com.BradeNo.EyeHandbook.responseModel.GeneticsListModel;

import java.util.List;

public class ReferencesGeneticListAdapter extends RecyclerView.Adapter<ReferencesGeneticListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Read at click time through the bound position as well as at bind time.
     */
    private List<GeneticsListModel> geneticsListModels;
    Context context;
    Activity activity;

    // data is passed into the constructor
    public ReferencesGeneticListAdapter(Context context, Activity activity, List<GeneticsListModel> geneticsList) {
        this.mInflater = LayoutInflater.from(context);
        this.geneticsListModels = geneticsList;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The display name comes from getName, while routing below depends only on getId.
        holder.titleView.setText(geneticsListModels.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;
                // Ids are compared as Strings with equals, so a numeric-looking id must match
                // exactly ("1", not " 1"), and a null id would throw here; the log label is fixed
                // text, not the row's name.
                if (geneticsListModels.get(position).getId().equals("1")) {
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Genes And Inheritance", "EHB Home:EHB Physician:References View:Genetics", "References View:Genetics");
                    intent = new Intent(context, ReferencesGeneticsGenesActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (geneticsListModels.get(position).getId().equals("2")) {
                    MyApplication.logGoogleAnalyticEvent("Clicked", "HLA", "EHB Home:EHB Physician:References View:Genetics", "References View:Genetics");
                    intent = new Intent(context, ReferencesGeneticsHLAActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return geneticsListModels.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only the title is looked up, unlike the sibling adapters that also look up a separator.
         */
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);

        }
    }

}
