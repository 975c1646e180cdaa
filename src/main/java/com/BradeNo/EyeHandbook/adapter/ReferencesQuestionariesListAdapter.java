/*
 * Shows a list of questionnaire entries as single-line rows and, when a row is tapped, logs the
 * click and opens ReferencesQuestionariesDetailActivity for that entry. The caller supplies a
 * Context, used to inflate rows and start the activity, an Activity, used only for the slide
 * transition, and the list whose order fixes row order. Each bind sets the row title from the
 * model's name and installs a click listener that maps the model's string id to a fixed title and
 * htm file name, passed as intent extras.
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
import com.BradeNo.EyeHandbook.responseModel.QuestionariesListModel;

import java.util.List;

public class ReferencesQuestionariesListAdapter extends RecyclerView.Adapter<ReferencesQuestionariesListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Backing list, read by position on every bind and click; its size is the row count, so it
     * must be non-null and must match what the adapter was last notified of.
     */
    private List<QuestionariesListModel> questionariesListModels;
    Context context;
    Activity activity;

    /**
     * All three arguments are kept as given; the inflater is built from context, so row views take
     * that context's theme.
     */
    public ReferencesQuestionariesListAdapter(Context context, Activity activity, List<QuestionariesListModel> questionariesListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.questionariesListModels = questionariesListModels;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params resolve against the
        // RecyclerView while leaving attachment to it; attaching here would make RecyclerView
        // throw when it adds the view itself.
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.titleView.setText(questionariesListModels.get(position).getName());
        // A new listener is set on each bind, replacing the one from the row's previous position,
        // so a recycled row acts for the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click is logged first, for every row, even when its id matches none of the
                // branches below.
                MyApplication.logGoogleAnalyticEvent("Clicked",
                        questionariesListModels.get(position).getName(),
                        "EHB Home:EHB Physician:References View:Questionnaires",
                        "References View:Questionnaires");

                // Ids are compared as exact strings, so only "1" to "9" open a page; for example
                // id "4" sends title "Glaucoma" and link "glaucoma.htm", while any other id, such
                // as "10" or " 4", does nothing after the log.
                if (questionariesListModels.get(position).getId().equals("1")) {

                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Alcohol Abuse");
                    intent.putExtra("link", "alcohol_abuse.htm");
                    context.startActivity(intent);
                    // overridePendingTransition has to follow startActivity directly for the slide
                    // animation to apply to this launch, which is why the Activity is kept beside
                    // the Context.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (questionariesListModels.get(position).getId().equals("2")) {

                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Cataract");
                    intent.putExtra("link", "cataract.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (questionariesListModels.get(position).getId().equals("3")) {

                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Episcleritis");
                    intent.putExtra("link", "episcleritis.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (questionariesListModels.get(position).getId().equals("4")) {

                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Glaucoma");
                    intent.putExtra("link", "glaucoma.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (questionariesListModels.get(position).getId().equals("5")) {

                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Headache");
                    intent.putExtra("link", "headache.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (questionariesListModels.get(position).getId().equals("6")) {

                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Low Vision");
                    intent.putExtra("link", "low_vision.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (questionariesListModels.get(position).getId().equals("7")) {

                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Past Medical");
                    intent.putExtra("link", "past_medical.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (questionariesListModels.get(position).getId().equals("8")) {

                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Quality of Life");
                    intent.putExtra("link", "quality_of_life.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (questionariesListModels.get(position).getId().equals("9")) {

                    Intent intent = new Intent(context, ReferencesQuestionariesDetailActivity.class);
                    intent.putExtra("title", "Uveitis");
                    intent.putExtra("link", "uveitis.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count is the list size; an empty list shows no rows.
        return questionariesListModels.size();
    }

    /**
     * Caches the title TextView so binding does not search the row layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
        }

    }
}
