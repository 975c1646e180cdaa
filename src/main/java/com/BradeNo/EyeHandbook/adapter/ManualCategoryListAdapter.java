/*
 * Lists manual categories by name using the row_physician layout. Tapping a row opens
 * ManualCategoryDetailActivity with the category name as "title" and the category ID as a string
 * "category" extra, using a slide animation. The adapter keeps the list reference it is given, and
 * the list must not be null.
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

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.manual.ManualCategoryDetailActivity;
import com.BradeNo.EyeHandbook.responseModel.ManualListResponse;

import java.util.List;

public class ManualCategoryListAdapter extends RecyclerView.Adapter<ManualCategoryListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<ManualListResponse.ManualListModel> manualListModels;
    Activity activity;
    Context context;

    // data is passed into the constructor
    public ManualCategoryListAdapter(Context context, Activity activity, List<ManualListResponse.ManualListModel> manualListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.manualListModels = manualListModels;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Reuses the row_physician layout; only its textTitle view is filled.
        View view = mInflater.inflate(R.layout.row_physician, viewGroup, false);
        return new ViewHolder(view);
    }

    // binds the data to the views for each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so that the click listener set below captures this row's category; the listener is
        // replaced on each rebind of a recycled holder.
        final ManualListResponse.ManualListModel category = manualListModels.get(position);
        holder.titleText.setText(category.getCategoryname());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ManualCategoryDetailActivity.class);
                intent.putExtra("title", category.getCategoryname());
                // Prefixing with "" turns the ID into a String, so the detail screen must read
                // "category" as a string extra.
                intent.putExtra("category", "" + category.getExtDisease_Category_Id());
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return manualListModels.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        ViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.textTitle);
        }
    }
}
