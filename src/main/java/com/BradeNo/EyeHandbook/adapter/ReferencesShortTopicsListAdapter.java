/*
 * Lists short reference topics as rows, using the same row layout as the questionnaire list, and
 * on tap logs the click under the Short Topics label and opens
 * ReferencesQuestionariesDetailActivity with a title and htm file chosen from the topic's string
 * id. The Context inflates rows and starts the activity; the Activity supplies the slide
 * transition right after each start. The model list fixes row order and count and is read again at
 * click time.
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
import com.BradeNo.EyeHandbook.responseModel.ShortTopicsListModel;

import java.util.List;

public class ReferencesShortTopicsListAdapter extends RecyclerView.Adapter<ReferencesShortTopicsListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Read by position on each bind and click, so it must be non-null and match what the adapter
     * was last notified of.
     */
    private List<ShortTopicsListModel> shortTopicsListModels;
    Context context;
    /**
     * Used only for overridePendingTransition, which needs an Activity rather than a plain
     * Context.
     */
    Activity activity;

    public ReferencesShortTopicsListAdapter(Context context, Activity activity, List<ShortTopicsListModel> shortTopicsListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.shortTopicsListModels = shortTopicsListModels;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row view to itself.
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.titleView.setText(shortTopicsListModels.get(position).getName());
        // Each bind replaces the row's listener, so a recycled row acts for the item now bound to
        // it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logging runs before the id check, so taps on rows with unknown ids are still
                // recorded.
                MyApplication.logGoogleAnalyticEvent("Clicked",
                        shortTopicsListModels.get(position).getName(),
                        "EHB Home:EHB Physician:References View:Short Topics",
                        "References View:Short Topics");

                // Only ids "1" to "5" lead anywhere, and the file name need not match the title:
                // id "5" opens title "Stevens Johnson Syndrome" with link "sjs_case_report.htm".
                if (shortTopicsListModels.get(position).getId().equals("1")) {

                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Glaucoma Risk Factors");
                    intent.putExtra("link", "glaucoma_risk_factors.htm");
                    context.startActivity(intent);
                    // Called straight after startActivity so the slide_in and slide_out animations
                    // apply to this launch.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (shortTopicsListModels.get(position).getId().equals("2")) {

                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Neuroprotection");
                    intent.putExtra("link", "neuroprotection.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (shortTopicsListModels.get(position).getId().equals("3")) {

                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Optic Nerve Exam");
                    intent.putExtra("link", "optic_nerve_exam.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (shortTopicsListModels.get(position).getId().equals("4")) {

                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Pediatric Glaucoma");
                    intent.putExtra("link", "pediatric_glaucoma.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (shortTopicsListModels.get(position).getId().equals("5")) {

                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Stevens Johnson Syndrome");
                    intent.putExtra("link", "sjs_case_report.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows and so no clicks.
        return shortTopicsListModels.size();
    }

    /**
     * Holds the title view, looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
        }

    }
}
