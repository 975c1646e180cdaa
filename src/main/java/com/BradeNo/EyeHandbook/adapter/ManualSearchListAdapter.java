/*
 * Shows manual search results as row_search rows and opens the manual detail screen when a row is
 * tapped. onBindViewHolder fills each row from the list entry at its position. It also attaches a
 * click handler that logs an analytics event and then starts ManualDetialActivity with the name,
 * id and editor name as extras. The fast scroller labels its bubble with getTextToShowInBubble.
 * The list is kept by reference, so a caller that changes it must then call a notify method.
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
import com.BradeNo.EyeHandbook.activity.manual.ManualDetialActivity;
import com.BradeNo.EyeHandbook.responseModel.ManualListResponse;
import com.BradeNo.EyeHandbook.utils.RecyclerViewFastScroller;

import java.util.List;

public class ManualSearchListAdapter extends RecyclerView.Adapter<ManualSearchListAdapter.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    private LayoutInflater mInflater;
    private List<ManualListResponse.ManualListModel> manualListModels;
    /**
     * context builds the Intent and starts the detail screen. activity is used only to apply the
     * slide transition after that start.
     */
    Activity activity;
    Context context;

    public ManualSearchListAdapter(Context context, Activity activity, List<ManualListResponse.ManualListModel> manualListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.manualListModels = manualListModels;
        this.context = context;
        this.activity = activity;
    }


    @Override
    public ManualSearchListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_search, parent, false);
        return new ManualSearchListAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return manualListModels.size();
    }

    @Override
    public String getTextToShowInBubble(int position) {
        // The bubble shows the first character of the name, so "Glaucoma" shows "G". The name must
        // be non-null and non-empty, because substring(0, 1) throws on an empty string.
        return manualListModels.get(position).getName().substring(0, 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView typeView;
        TextView subTitleView;


        ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textTitle);
            typeView = (TextView) itemView.findViewById(R.id.textType);
            subTitleView = (TextView) itemView.findViewById(R.id.textSubTitle);
        }

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ManualListResponse.ManualListModel model = manualListModels.get(position);
        holder.titleView.setText(model.getName());
        holder.subTitleView.setText(model.getCategoryname());
        // Every row gets the same fixed type label, because this adapter lists only manuals.
        holder.typeView.setText("EHB Manual");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.logGoogleAnalyticEvent("Clicked", model.getName(), "EHB Home:EHB Physician:EHB Manual View", "EHB Manual View");
                Intent intent = new Intent(context, ManualDetialActivity.class);
                intent.putExtra("title", model.getName());
                // The manual's id is sent under the "category" key, so the detail screen must read
                // it by that name.
                intent.putExtra("category", model.getId());
                intent.putExtra("editorName", model.getEditor_name());
                context.startActivity(intent);
                // This runs after startActivity so that the slide animation applies to the
                // transition just started.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

    }


}
