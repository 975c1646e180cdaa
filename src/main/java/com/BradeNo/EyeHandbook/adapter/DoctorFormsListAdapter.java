/*
 * Shows a list of form titles; tapping a row opens the form detail screen with that form's title
 * and URL. The formType and sourceId given to the constructor are stored, but no method here reads
 * them.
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
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorFormDetailActivity;
import com.BradeNo.EyeHandbook.responseModel.DoctorFormsListResponse;

import java.util.List;

public class DoctorFormsListAdapter extends RecyclerView.Adapter<DoctorFormsListAdapter.ViewHolder> {

    Context context;
    Activity activity;
    String sourceId;
    int formType=0;
    private List<DoctorFormsListResponse> forms;
    private LayoutInflater mInflater;

    public DoctorFormsListAdapter(int formType,Context context, Activity activity, String sourceId, List<DoctorFormsListResponse> forms) {
        this.mInflater = LayoutInflater.from(context);
        this.forms = forms;
        this.context = context;
        this.activity = activity;
        this.sourceId = sourceId;
        this.formType=formType;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_form_doc_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Only the title is shown in the row; the URL is needed only when the row is clicked.
        holder.titleView.setText(forms.get(position).getFormTitle());
        // The listener captures the position, not the item, so it reads the list at the moment of
        // the click, using the position recorded when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DoctorFormDetailActivity.class);
                // Title and URL reach the detail screen as the extras "formTitle" and "formUrl".
                intent.putExtra("formTitle", forms.get(position).getFormTitle());
                intent.putExtra("formUrl", forms.get(position).getFormURL());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }
    // total number of rows
    @Override
    public int getItemCount() {
        // One row per form, with no header or loading rows.
        return forms.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView titleView;
        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textTitle);
        }


    }

}
