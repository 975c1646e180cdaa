package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.Grader.List.GraderTypeListActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.calculator.AMOIOLCalculatorsActivity;
import com.BradeNo.EyeHandbook.activity.calculator.AgeToBifocalAddActivity;
import com.BradeNo.EyeHandbook.activity.calculator.AmplitudeofAccommodationActivity;
import com.BradeNo.EyeHandbook.activity.calculator.CrossedCylindersCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.DCTEstimatorCalcActivity;
import com.BradeNo.EyeHandbook.activity.calculator.DMECalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.DRSCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.DiopterToRadiusConversionActivity;
import com.BradeNo.EyeHandbook.activity.calculator.DryEyeActivity;
import com.BradeNo.EyeHandbook.activity.calculator.GlaucomaRiskCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.IOLCalculatorListActivity;
import com.BradeNo.EyeHandbook.activity.calculator.IOLCalculatorsActivity;
import com.BradeNo.EyeHandbook.activity.calculator.IOPCCTCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.OcularTraumaScoreCalcActivity;
import com.BradeNo.EyeHandbook.activity.calculator.PlaquenilDosingCalaculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.RDOGICalc.RDOGIScoreCalcActivity;
import com.BradeNo.EyeHandbook.activity.calculator.RetinoblastomaCalculators.RetinoblastomaCalculatorsActivity;
import com.BradeNo.EyeHandbook.activity.calculator.RetinoscopyActivity;
import com.BradeNo.EyeHandbook.activity.calculator.SIACActivity;
import com.BradeNo.EyeHandbook.activity.calculator.TEDCalculator.TEDCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.ThreeStepTest.ThreeStepTestActivity;
import com.BradeNo.EyeHandbook.activity.calculator.TranspositionCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.VertexConversionActivity;
import com.BradeNo.EyeHandbook.activity.calculator.VisualAcuityCalculatorActivity;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.IOLSelectorCalcInstructionActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesDDXActivity;
import com.BradeNo.EyeHandbook.responseModel.CalculatorListModel;

import java.util.List;

public class CalculatorListAdapter extends RecyclerView.Adapter<CalculatorListAdapter.ViewHolder> {
    /**
     * Every screen in this adapter is started through this context, and it also seeds the inflater
     * in the constructor.
     */
    Context context;
    /**
     * Owns the dialog window in selectionPopup and receives overridePendingTransition after each
     * launch; a Dialog needs an Activity to supply its window, which a plain application context
     * cannot do.
     */
    Activity activity;
    /**
     * Stored by reference as the caller passed it; entry i in this list is row i on screen.
     */
    private List<CalculatorListModel> calculatorListModels;
    private LayoutInflater mInflater;

    /**
     * The inflater is taken from context once here and reused for every row in onCreateViewHolder.
     */
    public CalculatorListAdapter(Context context, Activity activity, List<CalculatorListModel> calculatorListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.calculatorListModels = calculatorListModels;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The row count is exactly the list size, so an empty list shows no rows; the list must
        // not be null, because size is called on it.
        return this.calculatorListModels.size();
    }

    /**
     * Shows a modal choice between two SRK variants. Each choice closes the dialog, then opens
     * IOLCalculatorsActivity with the extra "parentType" set to "SRK I" or "SRK II", so the two
     * launches differ only in that string.
     */
    public void selectionPopup() {
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, because Android rejects a window feature request once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_iol_selection);

        // These lookups go through the dialog rather than the activity, because the views live in
        // the dialog's own layout; dialog_iol_selection must contain all three ids, or the
        // listener calls below fail on null.
        TextView srkOneView = (TextView) dialog.findViewById(R.id.texViewSrk1);
        TextView srkTwoView = (TextView) dialog.findViewById(R.id.texViewSrk2);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);

        // Cancel only closes the dialog and starts nothing.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        srkOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed first, so it is gone before the next screen covers this
                // one.
                dialog.dismiss();
                Intent intent = new Intent(context, IOLCalculatorsActivity.class);
                intent.putExtra("parentType", "SRK I");
                context.startActivity(intent);
                // Called right after startActivity, so the slide animations replace the default
                // transition for this launch.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        srkTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(context, IOLCalculatorsActivity.class);
                intent.putExtra("parentType", "SRK II");
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        // show does not block; the method returns at once and the listeners above handle the
        // user's choice.
        dialog.show();


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row displays the model's name; the id is never shown and serves only to pick the
        // target screen below.
        holder.titleView.setText(calculatorListModels.get(position).getName());
        //--- open selected topic activity ---//
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The listener is replaced on every bind, so a recycled holder always navigates
            // according to the position it was last bound to.
            @Override
            public void onClick(View v) {
                // Ids are compared as exact strings, from "1" to "27", with one branch each. For
                // example, id "7" fails six tests and opens IOLCalculatorListActivity, while "07",
                // " 7" or "28" match nothing and the tap does nothing. getId must not return null,
                // since equals is called on it.
                if (calculatorListModels.get(position).getId().equals("1")) {
                    // Each branch follows the same three steps: build an explicit Intent, start it
                    // through context, then override the transition on activity.
                    Intent intent = new Intent(context, AgeToBifocalAddActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("2")) {
                    Intent intent = new Intent(context, AMOIOLCalculatorsActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("3")) {
                    Intent intent = new Intent(context, AmplitudeofAccommodationActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("4")) {
                    Intent intent = new Intent(context, CrossedCylindersCalculatorActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("5")) {
                    Intent intent = new Intent(context, DiopterToRadiusConversionActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("6")) {
                    Intent intent = new Intent(context, GlaucomaRiskCalculatorActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("7")) {
                    Intent intent = new Intent(context, IOLCalculatorListActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("8")) {
                    Intent intent = new Intent(context, IOPCCTCalculatorActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("9")) {
                    Intent intent = new Intent(context, SIACActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("10")) {
                    Intent intent = new Intent(context, PlaquenilDosingCalaculatorActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("11")) {
                    Intent intent = new Intent(context, TranspositionCalculatorActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("12")) {
                    Intent intent = new Intent(context, VertexConversionActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("13")) {
                    Intent intent = new Intent(context, VisualAcuityCalculatorActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("14")) {
                    // Id 14 is the only branch that logs an analytics event, and it logs before
                    // leaving the screen.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "ASCRS Acuity Calculator", "EHB Home:EHB Physician:Calculator View", "Calculator View");
                    //--- go to next screen ---//
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    // Instead of a native calculator screen, this entry hands WebViewActivity a
                    // fixed web address under the key "link" and the label "ASCRS" under "title".
                    intent.putExtra("link", "http://iolcalc.ascrs.org/");
                    intent.putExtra("title", "ASCRS");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("15")) {
                    Intent intent = new Intent(activity, OcularTraumaScoreCalcActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("16")) {
                    Intent intent = new Intent(activity, RetinoblastomaCalculatorsActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("17")) {
                    Intent intent = new Intent(context, DryEyeActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("18")) {
                    Intent intent = new Intent(context, TEDCalculatorActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("19")) {
                    Intent intent = new Intent(activity, RetinoscopyActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("20")) {
                    Intent intent = new Intent(context, ReferencesDDXActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("21")) {
                    Intent intent = new Intent(context, DRSCalculatorActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("22")) {
                    Intent intent = new Intent(context, DMECalculatorActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("23")) {
                    Intent intent = new Intent(context, ThreeStepTestActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("24")) {
                    Intent intent = new Intent(context, GraderTypeListActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("25")) {
                    Intent intent = new Intent(context, IOLSelectorCalcInstructionActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("26")) {
                    Intent intent = new Intent(context, DCTEstimatorCalcActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (calculatorListModels.get(position).getId().equals("27")) {
                    Intent intent = new Intent(context, RDOGIScoreCalcActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take the parent's layout params
        // while RecyclerView does the attaching itself; attaching here would make RecyclerView
        // throw when it adds a view that already has a parent.
        View view = mInflater.inflate(R.layout.row_calculator, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Keeps the row's single title view, so onBindViewHolder avoids a findViewById on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            // Layout row_calculator must contain a TextView with the id textTitle, or titleView
            // stays null and every bind fails.
            titleView = (TextView) itemView.findViewById(R.id.textTitle);
        }
    }
}
