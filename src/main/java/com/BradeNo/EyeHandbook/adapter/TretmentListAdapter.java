/*
 * Shows the treatment menu as a RecyclerView list of titles and turns a tap on a row into
 * navigation. Each row shows the model's name, and the row whose id is "4" also shows a caption
 * line. A tap reports the click through MyApplication.logGoogleAnalyticEvent, then branches on the
 * row's string id. Some ids open the shared HTML detail screen with a title and page file name as
 * extras, and the others open their own activity. The list, context and activity are fixed at
 * construction and read on every bind and click.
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
import com.BradeNo.EyeHandbook.activity.tretment.FortifiedEyeDrops.FortifiedEyeDropsActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentDryEyeActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentInjectionActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentLaserSettingActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentLensesActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentPharmacopoeiaActivity;
import com.BradeNo.EyeHandbook.responseModel.TretmentListModel;

import java.util.List;

public class TretmentListAdapter extends RecyclerView.Adapter<TretmentListAdapter.ViewHolder> {

    /**
     * Held by reference from the constructor, so the caller's later changes show only after a
     * notify call on this adapter. Its size is the row count.
     */
    private List<TretmentListModel> tretmentListModels;
    private LayoutInflater mInflater;

    Context context;
    /**
     * Used only for overridePendingTransition after each launch, while context is what starts the
     * activities.
     */
    Activity activity;

    // data is passed into the constructor
    public TretmentListAdapter(Context contex, Activity activity, List<TretmentListModel> tretmentListModels) {
        this.mInflater = LayoutInflater.from(contex);
        this.tretmentListModels = tretmentListModels;
        this.context = contex;
        this.activity = activity;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return tretmentListModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Ids are compared as strings, so "4" matches but "04" does not. A null id would throw
        // NullPointerException here.
        if (tretmentListModels.get(position).getId().equals("4"))
        {
            holder.titleView.setText(tretmentListModels.get(position).getName());
            // Visibility is set on both branches because holders are recycled. A row first bound
            // to id "4" and later reused for another id would otherwise keep showing the caption.
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText("Adapted from www.dryeyezone.com");
        }
        else
        {
            holder.titleView.setText(tretmentListModels.get(position).getName());
            holder.descView.setVisibility(View.GONE);
        }

        // A new listener replaces the previous one on each bind, so a recycled holder does not
        // keep the handler of the row it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This is logged before the id checks, so a tap on a row whose id matches no
                // branch below is still reported but opens nothing.
                MyApplication.logGoogleAnalyticEvent("Clicked", tretmentListModels.get(position).getName(), "EHB Home:EHB Physician:Treatment View", "Treatment View");

                // Ids "1", "2", "3", "10" and "11" open the same detail activity and differ only
                // in the title and page file name extras. Ids "4" through "9" each open their own
                // activity with no extras.
                if (tretmentListModels.get(position).getId().equals("1"))
                {
                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Anesthesia");
                    intent.putExtra("link", "anesthesia.htm");
                    // overridePendingTransition has to come directly after startActivity for the
                    // slide animations to replace the default transition for this launch.
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else if (tretmentListModels.get(position).getId().equals("2"))
                {
                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Contact Lens Guide");
                    intent.putExtra("link", "ContactLensGuide.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else if (tretmentListModels.get(position).getId().equals("3"))
                {
                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Dilating Drops");
                    intent.putExtra("link", "DilatingDrops.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else if (tretmentListModels.get(position).getId().equals("4"))
                {
                    // This is the same id that gets the visible caption line in onBindViewHolder.
                    Intent intent = new Intent(context, TretmentDryEyeActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else if (tretmentListModels.get(position).getId().equals("5"))
                {
                    Intent intent = new Intent(context, FortifiedEyeDropsActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else if (tretmentListModels.get(position).getId().equals("6"))
                {
                    Intent intent = new Intent(context, TretmentInjectionActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else if (tretmentListModels.get(position).getId().equals("7"))
                {
                    Intent intent = new Intent(context, TretmentLaserSettingActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else if (tretmentListModels.get(position).getId().equals("8"))
                {
                    Intent intent = new Intent(context, TretmentLensesActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else if (tretmentListModels.get(position).getId().equals("9"))
                {
                    Intent intent = new Intent(context, TretmentPharmacopoeiaActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else if (tretmentListModels.get(position).getId().equals("10"))
                {
                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Specials");
                    intent.putExtra("link", "EpiShurcaine.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else if (tretmentListModels.get(position).getId().equals("11"))
                {
                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Walmart $4 list");
                    intent.putExtra("link", "WalmartDollarList.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout, whatever its id. Passing parent with attachToRoot false
        // gives the row layout params from the RecyclerView and leaves attaching it to the
        // RecyclerView.
        View view = mInflater.inflate(R.layout.row_dryeye, parent, false);
        return new ViewHolder(view);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView descView;

        ViewHolder(View itemView) {
            super(itemView);

            // Both ids must exist in row_dryeye. Otherwise findViewById returns null and the first
            // setText in onBindViewHolder throws.
            titleView = (TextView) itemView.findViewById(R.id.textTitle);
            descView = (TextView) itemView.findViewById(R.id.textDesc);
        }
    }
}
