/*
 * Lists the available calculators by name in a RecyclerView and opens the matching screen when a
 * row is tapped. onCreateViewHolder inflates row_calculator into a ViewHolder that caches its
 * title view, and onBindViewHolder sets the name and installs a click listener for that position.
 * The listener compares the model's id string with "1" to "5": two ids share one IOL calculator
 * screen with a different "parentType" extra, two open their own calculator screens, and the last
 * opens an in-app web page with a title, link and analytic tag. Screens are started through the
 * context, while the slide transition is applied through the activity, so both must belong to the
 * same live screen.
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

import com.BradeNo.EyeHandbook.EHBConstants;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.calculator.AMOIOLCalculatorsActivity;
import com.BradeNo.EyeHandbook.activity.calculator.IOLCalculatorsActivity;
import com.BradeNo.EyeHandbook.activity.calculator.ToricCalculatorsActivity;
import com.BradeNo.EyeHandbook.responseModel.CalculatorListModel;

import java.util.List;

public class IOLCalculatorListAdapter extends RecyclerView.Adapter<IOLCalculatorListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; changes to the caller's list show up in getItemCount and in
     * later binds.
     */
    private List<CalculatorListModel> calculatorListModels;
    private LayoutInflater mInflater;
    Context context;
    Activity activity;

    public IOLCalculatorListAdapter(Context context, Activity activity, List<CalculatorListModel> calculatorListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.calculatorListModels = calculatorListModels;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return calculatorListModels.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position is captured as final for the listener; because the listener is re-set on every
        // bind, a recycled row always routes by the model it currently shows.
        holder.titleText.setText(calculatorListModels.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //srk calculator
                if(calculatorListModels.get(position).getId().equals("1")) {
                    //srk calc1
                    Intent intent = new Intent(context, IOLCalculatorsActivity.class);
                    // "SRK I" here and "SRK II" below are the only difference between the first
                    // two rows; both start the same activity.
                    intent.putExtra("parentType", "SRK I");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in,
                            R.anim.slide_out);
                } else if(calculatorListModels.get(position).getId().equals("2")) {
                    //srk calc2
                    Intent intent = new Intent(context, IOLCalculatorsActivity.class);
                    intent.putExtra("parentType", "SRK II");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in,
                            R.anim.slide_out);
                } else if(calculatorListModels.get(position).getId().equals("3")) {
                    //AMO IOL Calculator
                    Intent intent = new Intent(context, AMOIOLCalculatorsActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in,
                            R.anim.slide_out);
                }else if(calculatorListModels.get(position).getId().equals("4")) {
                    //Toric
                    Intent intent = new Intent(context, ToricCalculatorsActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in,
                            R.anim.slide_out);
                }else if(calculatorListModels.get(position).getId().equals("5")) {
                    //Refractive
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The web screen takes its title from the tapped model's name and a fixed
                    // link, plus an analytic tag value for the refractive calculator.
                    intent.putExtra(EHBConstants.EXTRA_ANALYTIC_VALUE, AnalyticTagValue.refractiveCalc.getStringValue());
                    intent.putExtra("title", calculatorListModels.get(position).getName());
                    intent.putExtra("link", "https://calculator.refractive.app/home");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in,
                            R.anim.slide_out);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView while leaving attaching to the RecyclerView itself.
        View view = mInflater.inflate(R.layout.row_calculator, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        ViewHolder(View itemView) {
            super(itemView);
            // Looking up textTitle once per holder lets each bind reuse the view without another
            // search.
            titleText = itemView.findViewById(R.id.textTitle);
        }
    }
}
