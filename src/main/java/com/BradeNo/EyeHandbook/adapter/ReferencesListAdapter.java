/*
 * Shows the reference sections as a RecyclerView of single-line rows and opens the matching
 * section screen when a row is tapped. The caller supplies a Context used for inflating and
 * starting screens, the Activity whose transition animation is overridden, and the list of
 * ReferencesListModel items, which is kept by reference rather than copied. onCreateViewHolder
 * inflates row_physician, and ViewHolder caches its textTitle view. onBindViewHolder writes each
 * model's name into that view and attaches a click listener that picks the target screen from the
 * model's string id. Every launch is followed at once by overridePendingTransition, which is what
 * makes the slide animations apply to that launch.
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
import com.BradeNo.EyeHandbook.activity.references.ReferencesAcronymsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesClassificationsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesDDXActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesDiagnosisActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesDictionaryActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesEponymsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesGeneticsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesHistoryActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesJournalAndMeetingsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesOpthoMnemonicsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesQuestionariesActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesRetinalDrawingsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesShortTopicsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesSocietiesActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesSpanishActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesStudiesActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesVisionStandardsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesWorkupsActivity;
import com.BradeNo.EyeHandbook.responseModel.ReferencesListModel;

import java.util.List;

public class ReferencesListAdapter extends RecyclerView.Adapter<ReferencesListAdapter.ViewHolder> {


    /**
     * Created once from the constructor's context and reused for every row, so rows are not
     * inflated with a fresh inflater each time.
     */
    private LayoutInflater mInflater;

    /**
     * Both the row count and the click routing read this same list, so any outside change to it
     * must be followed by an adapter notify call, or the rows and the targets they open drift
     * apart.
     */
    private List<ReferencesListModel> referencesListModels;

    /**
     * Used both to build each Intent and to start it.
     */
    Context context;
    /**
     * Held separately because overridePendingTransition is an Activity method, which a plain
     * Context does not offer; callers usually pass the same screen for both.
     */
    Activity activity;

    // data is passed into the constructor
    public ReferencesListAdapter(Context context, Activity activity, List<ReferencesListModel> referencesListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.referencesListModels = referencesListModels;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params resolve against the
        // RecyclerView while leaving the attaching to the RecyclerView itself.
        View view = mInflater.inflate(R.layout.row_physician, parent, false);
        return new ViewHolder(view);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // An empty list shows no rows, and a null list throws here on the first layout.
        return referencesListModels.size();
    }




    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the name is shown; the id is not displayed and is read only when the row is tapped.
        holder.titleText.setText(referencesListModels.get(position).getName());

        // A new listener is set on every bind, replacing the one from the row this view showed
        // before recycling, so a reused view opens its current row's screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again at tap time using the position captured at bind. Ids are
                // matched as exact strings, so "1" matches but "01" or " 1" do not. An id outside
                // "1" to "18" falls through every branch, and the tap does nothing. A null id
                // throws NullPointerException here.
                if (referencesListModels.get(position).getId().equals("1")){
                    // The Intent carries no extras, so each section screen opens the same way
                    // whichever row led to it.
                    Intent intent = new Intent(context, ReferencesAcronymsActivity.class);
                    context.startActivity(intent);
                    // This must follow startActivity directly, since it sets the animation for the
                    // launch just requested.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (referencesListModels.get(position).getId().equals("2")){
                    Intent intent = new Intent(context, ReferencesClassificationsActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (referencesListModels.get(position).getId().equals("3")){
                    Intent intent = new Intent(context, ReferencesDDXActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (referencesListModels.get(position).getId().equals("4")){
                    Intent intent = new Intent(context, ReferencesDiagnosisActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (referencesListModels.get(position).getId().equals("5")){
                    Intent intent = new Intent(context, ReferencesDictionaryActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (referencesListModels.get(position).getId().equals("6")){
                    Intent intent = new Intent(context, ReferencesEponymsActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (referencesListModels.get(position).getId().equals("7")){
                    Intent intent = new Intent(context, ReferencesGeneticsActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (referencesListModels.get(position).getId().equals("8")){
                    Intent intent = new Intent(context, ReferencesHistoryActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (referencesListModels.get(position).getId().equals("9")){
                    Intent intent = new Intent(context, ReferencesJournalAndMeetingsActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (referencesListModels.get(position).getId().equals("10")){
                    Intent intent = new Intent(context, ReferencesOpthoMnemonicsActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (referencesListModels.get(position).getId().equals("11")){
                    Intent intent = new Intent(context, ReferencesQuestionariesActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (referencesListModels.get(position).getId().equals("12")){
                    Intent intent = new Intent(context, ReferencesRetinalDrawingsActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (referencesListModels.get(position).getId().equals("13")){
                    // The numbering is not alphabetical by target: "13" opens Spanish and "14"
                    // opens Short Topics. Whatever builds the list must therefore use the same id
                    // for each section as this chain.
                    Intent intent = new Intent(context, ReferencesSpanishActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (referencesListModels.get(position).getId().equals("14")){
                    Intent intent = new Intent(context, ReferencesShortTopicsActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (referencesListModels.get(position).getId().equals("15")){
                    Intent intent = new Intent(context, ReferencesSocietiesActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (referencesListModels.get(position).getId().equals("16")){
                    Intent intent = new Intent(context, ReferencesStudiesActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (referencesListModels.get(position).getId().equals("17")){
                    Intent intent = new Intent(context, ReferencesVisionStandardsActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (referencesListModels.get(position).getId().equals("18")){
                    // This is the last branch and has no else, so an unmatched id starts nothing
                    // and plays no animation.
                    Intent intent = new Intent(context, ReferencesWorkupsActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }

            }
        });
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        /**
         * Looked up once when the holder is made, so binding does not search the view tree again
         * on each scroll.
         */
        TextView titleText;


        ViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.textTitle);

        }


    }
}
