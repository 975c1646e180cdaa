/*
 * Shows a diabetic retinopathy severity stepper: plus and minus buttons move through ten
 * hard-coded stages, and each step shows that stage's status text, five text lists and an image
 * pager. During initView, setData builds the ten DRSCalcModel entries once. Each getData(index)
 * call then clears the six shared field lists, copies in the chosen model's lists and tells every
 * adapter to rebind. setData must run before the first getData call, because getData reads
 * drsCalcModels by position. Tapping any section header toggles all five sections at once. The
 * info button opens a dialog that lists the abbreviations as bullet points.
 */
package com.BradeNo.EyeHandbook.activity.calculator;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.DRSFollowUpListAdapter;
import com.BradeNo.EyeHandbook.adapter.DRSImageAdapter;
import com.BradeNo.EyeHandbook.adapter.DRSRetinaFindingsListAdapter;
import com.BradeNo.EyeHandbook.adapter.DRSRetinaListAdapter;
import com.BradeNo.EyeHandbook.adapter.DRSTestingListAdapter;
import com.BradeNo.EyeHandbook.adapter.DRSTreatmentsListAdapter;
import com.BradeNo.EyeHandbook.responseModel.DRSCalcModel;
import com.BradeNo.EyeHandbook.utils.ViewPagerCustomDuration;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The `activity` reference used as the context throughout is inherited from BaseActivity and is
 * passed twice to each adapter constructor.
 */
public class DRSCalculatorActivity extends BaseActivity {

    private ViewPagerCustomDuration viewPager;
    private DotsIndicator indicator;
    /**
     * Drawable resource ids shown by the image pager; getData refills this list for the current
     * stage.
     */
    private final List<Integer> imagesArray = new ArrayList<>();
    /**
     * These five lists are handed to the list adapters in initView, and getData later clears and
     * refills the same list objects.
     */
    private final ArrayList<String> arrayRetina = new ArrayList<>();
    private final ArrayList<String> arrayRetinaFinding = new ArrayList<>();
    private final ArrayList<String> arrayTesting = new ArrayList<>();
    private final ArrayList<String> arrayFollowUp = new ArrayList<>();
    private final ArrayList<String> arrayTreatments = new ArrayList<>();
    private DRSRetinaListAdapter drsRetinaListAdapter;
    private DRSRetinaFindingsListAdapter drsRetinaFindingsListAdapter;
    private DRSTestingListAdapter drsTestingListAdapter;
    private DRSFollowUpListAdapter drsFollowUpListAdapter;
    private DRSTreatmentsListAdapter drsTreatmentsListAdapter;
    private DRSImageAdapter drsImageAdapter;
    /**
     * Zero-based position in drsCalcModels. The buttons keep it between 0 and 9, which matches the
     * ten models built by setData.
     */
    private int progress = 0;
    /**
     * Collapsible section bodies; hideShowView flips each one between VISIBLE and GONE and sets
     * its arrow icon to match.
     */
    private LinearLayout llRetina, llRetinaFindings, llTestings, llTreatment, llFollowUp;
    private ImageView imageViewDownRetina, imageViewDownRetinaFindings, imageViewDownTestings, imageViewDownTreatment, imageViewDownFollowUp;
    private TextView textViewStatus;

    /**
     * Filled once by setData, in stage order, so stage N (setIndex N) sits at position N-1, the
     * value progress holds for it.
     */
    private final ArrayList<DRSCalcModel> drsCalcModels = new ArrayList<DRSCalcModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before initView, because every findViewById there resolves
        // against this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drs_cal);
        initView();
    }

    private void initView() {
        // Sends the screen-view event to all three analytics channels before any view wiring
        // starts.
        logAnalyticsEvent();
        ImageView imageViewBack = findViewById(R.id.imageBack);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView imageViewInfo = findViewById(R.id.imageInfo);
        imageViewInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog();
            }
        });

        ImageView imageViewInfo2 = findViewById(R.id.imageViewInfo);
        TextView textViewSeekCount = findViewById(R.id.textViewSeekCount);

        textViewStatus = findViewById(R.id.textViewStatus);

        // Each list gets a vertical LinearLayoutManager and an adapter over its field list. Nested
        // scrolling is turned off so the list leaves scrolling to its parent instead of scrolling
        // independently.
        RecyclerView rvListRetina = findViewById(R.id.rvListRetina);
        rvListRetina.setLayoutManager(new LinearLayoutManager(activity));
        drsRetinaListAdapter = new DRSRetinaListAdapter(activity, activity, arrayRetina);
        rvListRetina.setAdapter(drsRetinaListAdapter);
        rvListRetina.setNestedScrollingEnabled(false);

        RecyclerView rvListRetinaFindings = findViewById(R.id.rvListRetinaFindings);
        rvListRetinaFindings.setLayoutManager(new LinearLayoutManager(activity));
        drsRetinaFindingsListAdapter = new DRSRetinaFindingsListAdapter(activity, activity, arrayRetinaFinding);
        rvListRetinaFindings.setAdapter(drsRetinaFindingsListAdapter);
        rvListRetinaFindings.setNestedScrollingEnabled(false);

        RecyclerView rvListTestings = findViewById(R.id.rvListTestings);
        rvListTestings.setLayoutManager(new LinearLayoutManager(activity));
        drsTestingListAdapter = new DRSTestingListAdapter(activity, activity, arrayTesting);
        rvListTestings.setAdapter(drsTestingListAdapter);
        rvListTestings.setNestedScrollingEnabled(false);

        RecyclerView rvListFollowUp = findViewById(R.id.rvListFollowUp);
        rvListFollowUp.setLayoutManager(new LinearLayoutManager(activity));
        drsFollowUpListAdapter = new DRSFollowUpListAdapter(activity, activity, arrayFollowUp);
        rvListFollowUp.setAdapter(drsFollowUpListAdapter);
        rvListFollowUp.setNestedScrollingEnabled(false);

        RecyclerView rvListTreatment = findViewById(R.id.rvListTreatment);
        rvListTreatment.setLayoutManager(new LinearLayoutManager(activity));
        drsTreatmentsListAdapter = new DRSTreatmentsListAdapter(activity, activity, arrayTreatments);
        rvListTreatment.setAdapter(drsTreatmentsListAdapter);
        rvListTreatment.setNestedScrollingEnabled(false);

        indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewPager);

        // The dots indicator is attached after the pager has its adapter, so it can read the page
        // count from it.
        drsImageAdapter = new DRSImageAdapter(activity, activity, imagesArray);
        viewPager.setAdapter(drsImageAdapter);
        indicator.setViewPager(viewPager);
        viewPager.setScrollDurationFactor(2);// 2 times slower than normal

        ImageView imageViewPlus = findViewById(R.id.imageViewPlus);
        ImageView imageViewMinus = findViewById(R.id.imageViewMinus);

        // On a fresh instance progress is still 0 here, so the minus button starts hidden while
        // plus stays visible.
        if (progress == 0) {
            Log.d("___", "From initView() --> progress : " + progress);
            imageViewMinus.setVisibility(View.GONE);
        }

        // Lowers progress but never below 0, hides minus on reaching 0, and shows plus again
        // whenever it is below 9. For example, starting at 9, one tap gives 8, plus reappears, and
        // getData(8) loads the ninth model.
        imageViewMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progress > 0) {
                    progress -= 1;
                }
                if (progress == 0) {
                    imageViewMinus.setVisibility(View.GONE);
                }
                if (progress < 9) {
                    imageViewPlus.setVisibility(View.VISIBLE);
                }
                Log.d("___", "From initView() --> progress : " + progress);

                // Runs even when progress did not change, which just reloads the same stage.
                getData(progress);
            }
        });

        // Raises progress but never above 9, the last index of the ten models. For example, from 8
        // one tap gives 9, plus hides, minus shows, and getData(9) loads the tenth model.
        imageViewPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progress < 9) {
                    progress += 1;
                }
                if (progress == 9) {
                    imageViewPlus.setVisibility(View.GONE);
                }
                if (progress > 0) {
                    imageViewMinus.setVisibility(View.VISIBLE);
                }
                Log.d("___", "From initView() --> progress : " + progress);
                getData(progress);
            }
        });

        llRetina = findViewById(R.id.llRetina);
        imageViewDownRetina = findViewById(R.id.imageViewDownRetina);

        llRetinaFindings = findViewById(R.id.llRetinaFindings);
        imageViewDownRetinaFindings = findViewById(R.id.imageViewDownRetinaFindings);

        llTestings = findViewById(R.id.llTestings);
        imageViewDownTestings = findViewById(R.id.imageViewDownTestings);

        llFollowUp = findViewById(R.id.llFollowUp);
        imageViewDownFollowUp = findViewById(R.id.imageViewDownFollowUp);

        llTreatment = findViewById(R.id.llTreatment);
        imageViewDownTreatment = findViewById(R.id.imageViewDownTreatment);

        LinearLayout llRetinaHeader = findViewById(R.id.llRetinaHeader);
        LinearLayout llRetinaFindingsHeader = findViewById(R.id.llRetinaFindingsHeader);
        LinearLayout llTestingsHeader = findViewById(R.id.llTestingsHeader);
        LinearLayout llFollowUpHeader = findViewById(R.id.llFollowUpHeader);
        LinearLayout llTreatmentHeader = findViewById(R.id.llTreatmentHeader);

        // All five headers call the same hideShowAllView, so a tap on any header toggles every
        // section, not only its own.
        llRetinaHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShowAllView();
            }
        });
        llRetinaFindingsHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShowAllView();
            }
        });
        llTestingsHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShowAllView();
            }
        });
        llTreatmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShowAllView();
            }
        });
        llFollowUpHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShowAllView();
            }
        });

        // The order matters: getData(0) indexes drsCalcModels, which is empty until setData fills
        // it, and get(0) on an empty list throws IndexOutOfBoundsException.
        setData();
        getData(0);
    }

    /**
     * Logs the screen appearance to three channels: a Google Analytics event, a Firebase event
     * tagged with diabeticSeverityCalc, and the app's AnalyticsHelper singleton.
     */
    private void logAnalyticsEvent() {
        MyApplication.logGoogleAnalyticEvent("Clicked", "Diabetic Retinopathy Severity Calculator", "EHB Home:EHB Physician:Calculator View", "Calculator View");
        AnalyticTagValue analyticTagValue = AnalyticTagValue.diabeticSeverityCalc;
        MyApplication.logFirebaseAnalyticEvent("FAAppear", analyticTagValue.getStringValue(), "Calculator", analyticTagValue.getStringValue());
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, analyticTagValue.toString());
    }

    /**
     * Each section flips from its own current state. Sections that start in different states
     * therefore stay in different states after a tap.
     */
    private void hideShowAllView() {
        hideShowView(imageViewDownRetina,llRetina);
        hideShowView(imageViewDownRetinaFindings,llRetinaFindings);
        hideShowView(imageViewDownTestings,llTestings);
        hideShowView(imageViewDownTreatment,llTreatment);
        hideShowView(imageViewDownFollowUp,llFollowUp);
    }
    /**
     * A VISIBLE section becomes GONE and shows the down arrow. Any other state, GONE or INVISIBLE,
     * becomes VISIBLE with the up arrow.
     */
    private void hideShowView(ImageView imageView ,LinearLayout linearLayout) {
        if(linearLayout.getVisibility() == View.VISIBLE){
            linearLayout.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
        }else{
            linearLayout.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
        }
    }

    /**
     * The parameter shadows the progress field, so callers must pass a value from 0 to 9; anything
     * else makes drsCalcModels.get throw. All six lists are cleared first so entries from the
     * previous stage do not remain alongside the new ones.
     */
    private void getData(int progress) {
        // Status is a coarse label shared by several stages. For example, positions 1 to 3 all
        // read "Mild".
        textViewStatus.setText(drsCalcModels.get(progress).getStatus());
        arrayRetina.clear();
        arrayRetinaFinding.clear();
        arrayTesting.clear();
        arrayFollowUp.clear();
        arrayTreatments.clear();
        imagesArray.clear();

        arrayRetina.addAll(drsCalcModels.get(progress).getRetina());
        arrayRetinaFinding.addAll(drsCalcModels.get(progress).getRetinaFinding());
        arrayTesting.addAll(drsCalcModels.get(progress).getTesting());
        arrayFollowUp.addAll(drsCalcModels.get(progress).getFollowUp());
        arrayTreatments.addAll(drsCalcModels.get(progress).getTreatment());
        imagesArray.addAll(drsCalcModels.get(progress).getImageList());

        // notifyDataSetChanged forces a full rebind of each list and of the pager. That fits here
        // because every list was fully replaced, not edited item by item.
        drsRetinaListAdapter.notifyDataSetChanged();
        drsRetinaFindingsListAdapter.notifyDataSetChanged();
        drsTestingListAdapter.notifyDataSetChanged();
        drsFollowUpListAdapter.notifyDataSetChanged();
        drsTreatmentsListAdapter.notifyDataSetChanged();
        drsImageAdapter.notifyDataSetChanged();
    }


    @Override
    public void onBackPressed() {
        // After the default back handling and finish, the slide animations run for the closing
        // transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item != null) {
            int id = item.getItemId();
            // android.R.id.home is the action-bar up button; it closes the screen with the same
            // slide transition as back. Any other item falls through to the superclass.
            if (id == android.R.id.home) {
                // Home clicked. Just close this activity
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the ten stage models in ascending order. Any multi-item string is split on ",", one
     * list entry per piece. For example, "Observe,Diet/Exercise,Blood Glucose/Hypertension
     * Control" becomes three treatment entries. Single-item strings are wrapped as one-element
     * lists, either directly or through a split that finds no comma.
     */
    private void setData() {
        DRSCalcModel drsCalcModel1 = new DRSCalcModel();
        // The stored index is 1-based, while getData looks the model up by its 0-based position in
        // drsCalcModels.
        drsCalcModel1.setIndex(1);
        drsCalcModel1.setStatus("Normal");
        String aa1 = "Normal";
        drsCalcModel1.setRetina(new ArrayList<String>(Arrays.asList(aa1)));
        String aa2 = "Normal";
        drsCalcModel1.setRetinaFinding(new ArrayList<String>(Arrays.asList(aa2)));
        String aa3 = "None";
        drsCalcModel1.setTesting(new ArrayList<String>(Arrays.asList(aa3)));
        // The split gives three treatment entries, each of which the treatment adapter shows as
        // its own row.
        String aa4 = "Observe,Diet/Exercise,Blood Glucose/Hypertension Control";
        drsCalcModel1.setTreatment(new ArrayList<String>(Arrays.asList(aa4.split(","))));
        String aa5 = "12 months";
        drsCalcModel1.setFollowUp(new ArrayList<String>(Arrays.asList(aa5)));
        drsCalcModel1.setImageList(new ArrayList<Integer>(Arrays.asList(R.drawable.drs_normal)));
        drsCalcModels.add(drsCalcModel1);

        DRSCalcModel drsCalcModel2 = new DRSCalcModel();
        drsCalcModel2.setIndex(2);
        drsCalcModel2.setStatus("Mild");
        String bb1 = "Minimal Nonproliferative Diabetic Retinopathy";
        drsCalcModel2.setRetina(new ArrayList<String>(Arrays.asList(bb1)));
        String bb2 = "Microaneurysm Only";
        drsCalcModel2.setRetinaFinding(new ArrayList<String>(Arrays.asList(bb2)));
        String bb3 = "Fundus Photo/Widefield Imaging,Ocular Coherence Tomography";
        drsCalcModel2.setTesting(new ArrayList<String>(Arrays.asList(bb3.split(","))));
        String bb4 = "Observe,Diet/Exercise,Blood Glucose/Hypertension Control";
        drsCalcModel2.setTreatment(new ArrayList<String>(Arrays.asList(bb4.split(","))));
        String bb5 = "12 months";
        drsCalcModel2.setFollowUp(new ArrayList<String>(Arrays.asList(bb5)));
        drsCalcModel2.setImageList(new ArrayList<Integer>(Arrays.asList(R.drawable.drs_minimal_npdr)));
        drsCalcModels.add(drsCalcModel2);

        DRSCalcModel drsCalcModel3 = new DRSCalcModel();
        drsCalcModel3.setIndex(3);
        drsCalcModel3.setStatus("Mild");
        String cc1 = "Mild Nonproliferative Diabetic Retinopathy";
        drsCalcModel3.setRetina(new ArrayList<String>(Arrays.asList(cc1)));
        String cc2 = "Microaneurysm,Heme,Hard Exudates,Venous Looping";
        drsCalcModel3.setRetinaFinding(new ArrayList<String>(Arrays.asList(cc2.split(","))));
        String cc3 = "Fundus Photo/Widefield Imaging,Ocular Coherence Tomography";
        drsCalcModel3.setTesting(new ArrayList<String>(Arrays.asList(cc3.split(","))));
        String cc4 = "Observe,Diet/Exercise,Blood Glucose/Hypertension Control";
        drsCalcModel3.setTreatment(new ArrayList<String>(Arrays.asList(cc4.split(","))));
        String cc5 = "12 months";
        drsCalcModel3.setFollowUp(new ArrayList<String>(Arrays.asList(cc5)));
        drsCalcModel3.setImageList(new ArrayList<Integer>(Arrays.asList(R.drawable.drs_mild_npdr)));
        drsCalcModels.add(drsCalcModel3);

        DRSCalcModel drsCalcModel4 = new DRSCalcModel();
        drsCalcModel4.setIndex(4);
        drsCalcModel4.setStatus("Mild");
        String dd1 = "Moderate Nonproliferative Diabetic Retinopathy";
        drsCalcModel4.setRetina(new ArrayList<String>(Arrays.asList(dd1)));
        String dd2 = "Microaneurysm,Heme,Hard Exudates,Cotton Wool Spot,Intraretinal Microvascular Abnormality";
        drsCalcModel4.setRetinaFinding(new ArrayList<String>(Arrays.asList(dd2.split(","))));
        String dd3 = "Fundus Photo/Fluorescein Angiogram/Widefield Imaging,Ocular Coherence Tomography";
        drsCalcModel4.setTesting(new ArrayList<String>(Arrays.asList(dd3.split(","))));
        String dd4 = "Observe,Diet/Exercise,Blood Glucose/Hypertension Control";
        drsCalcModel4.setTreatment(new ArrayList<String>(Arrays.asList(dd4.split(","))));
        String dd5 = "6 months";
        drsCalcModel4.setFollowUp(new ArrayList<String>(Arrays.asList(dd5)));
        drsCalcModel4.setImageList(new ArrayList<Integer>(Arrays.asList(R.drawable.drs_mod_npdr)));
        drsCalcModels.add(drsCalcModel4);

        DRSCalcModel drsCalcModel5 = new DRSCalcModel();
        drsCalcModel5.setIndex(5);
        drsCalcModel5.setStatus("Moderate");
        String ee1 = "Moderate-Severe Nonproliferative Diabetic Retinopathy";
        drsCalcModel5.setRetina(new ArrayList<String>(Arrays.asList(ee1)));
        // Splitting this string gives four entries, and the first keeps the prefix, reading "Two
        // or more quadrants of Microaneurysm", while the others are bare finding names.
        String ee2 = "Two or more quadrants of Microaneurysm,Heme,Intraretinal Microvascular Abnormality,Venous Beading";
        drsCalcModel5.setRetinaFinding(new ArrayList<String>(Arrays.asList(ee2.split(","))));
        String ee3 = "Fundus Photo/Fluorescein Angiogram/Widefield Imaging,Ocular Coherence Tomography";
        drsCalcModel5.setTesting(new ArrayList<String>(Arrays.asList(ee3.split(","))));
        String ee4 = "Anti Vascular Endothelial Growth Factor";
        drsCalcModel5.setTreatment(new ArrayList<String>(Arrays.asList(ee4.split(","))));
        String ee5 = "2-4 months,Retina Referral";
        drsCalcModel5.setFollowUp(new ArrayList<String>(Arrays.asList(ee5.split(","))));
        drsCalcModel5.setImageList(new ArrayList<Integer>(Arrays.asList(R.drawable.drs_mod_sev_npdr)));
        drsCalcModels.add(drsCalcModel5);

        DRSCalcModel drsCalcModel6 = new DRSCalcModel();
        drsCalcModel6.setIndex(6);
        drsCalcModel6.setStatus("Moderate");
        String ff1 = "Severe Nonproliferative Diabetic Retinopathy";
        drsCalcModel6.setRetina(new ArrayList<String>(Arrays.asList(ff1)));
        String ff2 = "4\u20132-1 rule. Microaneurysm / Heme in 4 quadrants,Venous Beading in 2 quadrants,Prominent Intraretinal Microvascular Abnormality 1 quadrant";
        drsCalcModel6.setRetinaFinding(new ArrayList<String>(Arrays.asList(ff2.split(","))));
        String ff3 = "Fundus Photo/Fluorescein Angiogram/Widefield Imaging,Ocular Coherence Tomography";
        drsCalcModel6.setTesting(new ArrayList<String>(Arrays.asList(ff3.split(","))));
        String ff4 = "Anti Vascular Endothelial Growth Factor";
        drsCalcModel6.setTreatment(new ArrayList<String>(Arrays.asList(ff4.split(","))));
        String ff5 = "2-4 months,Retina Referral";
        drsCalcModel6.setFollowUp(new ArrayList<String>(Arrays.asList(ff5.split(","))));
        drsCalcModel6.setImageList(new ArrayList<Integer>(Arrays.asList(R.drawable.drs_severe_npdr)));
        drsCalcModels.add(drsCalcModel6);

        DRSCalcModel drsCalcModel7 = new DRSCalcModel();
        drsCalcModel7.setIndex(7);
        drsCalcModel7.setStatus("Severe");
        String gg1 = "Very Severe Nonproliferative Diabetic Retinopathy";
        drsCalcModel7.setRetina(new ArrayList<String>(Arrays.asList(gg1)));
        // Here the rule name is split into its own first entry, "4-2-1 rule", followed by three
        // finding entries.
        String gg2 = "4-2-1 rule,Heme in 4 quadrants,Venous Beading in >2 quadrants,Prominent Intraretinal Microvascular Abnormality >1 quadrant";
        drsCalcModel7.setRetinaFinding(new ArrayList<String>(Arrays.asList(gg2.split(","))));
        String gg3 = "Fundus Photo/Fluorescein Angiogram/Widefield Imaging,Ocular Coherence Tomography";
        drsCalcModel7.setTesting(new ArrayList<String>(Arrays.asList(gg3.split(","))));
        String gg4 = "Anti Vascular Endothelial Growth Factor";
        drsCalcModel7.setTreatment(new ArrayList<String>(Arrays.asList(gg4.split(","))));
        String gg5 = "2-4 months,Retina Referral";
        drsCalcModel7.setFollowUp(new ArrayList<String>(Arrays.asList(gg5.split(","))));
        drsCalcModel7.setImageList(new ArrayList<Integer>(Arrays.asList(R.drawable.drs_very_sev_npdr)));
        drsCalcModels.add(drsCalcModel7);

        DRSCalcModel drsCalcModel8 = new DRSCalcModel();
        drsCalcModel8.setIndex(8);
        drsCalcModel8.setStatus("Severe");
        String hh1 = "Non-High Risk Proliferative Diabetic Retinopathy";
        drsCalcModel8.setRetina(new ArrayList<String>(Arrays.asList(hh1)));
        String hh2 = "Any Neovascularization of the Disk,Neovascularization elsewhere,Preretinal Heme,Vitreous Hemorrhage";
        drsCalcModel8.setRetinaFinding(new ArrayList<String>(Arrays.asList(hh2.split(","))));
        String hh3 = "Fundus Photo/Fluorescein Angiogram/Widefield Imaging,Ocular Coherence Tomography";
        drsCalcModel8.setTesting(new ArrayList<String>(Arrays.asList(hh3.split(","))));
        String hh4 = "Anti Vascular Endothelial Growth Factor";
        drsCalcModel8.setTreatment(new ArrayList<String>(Arrays.asList(hh4.split(","))));
        String hh5 = "Retina Referral";
        drsCalcModel8.setFollowUp(new ArrayList<String>(Arrays.asList(hh5.split(","))));
        drsCalcModel8.setImageList(new ArrayList<Integer>(Arrays.asList(R.drawable.drs_non_high_risk_pdr)));
        drsCalcModels.add(drsCalcModel8);

        DRSCalcModel drsCalcModel9 = new DRSCalcModel();
        drsCalcModel9.setIndex(9);
        drsCalcModel9.setStatus("Profound");
        String ii1 = "High Risk Proliferative Diabetic Retinopathy";
        drsCalcModel9.setRetina(new ArrayList<String>(Arrays.asList(ii1)));
        String ii2 = "Neovascularization of the Disk >\u00bc to 1/3DD or Any Neovascularization of the Disk with Vitreous Hemorrhage or Preretinal Heme or Neovascularization elsewhere";
        drsCalcModel9.setRetinaFinding(new ArrayList<String>(Arrays.asList(ii2.split(","))));
        String ii3 = "Fundus Photo/Fluorescein Angiogram/Widefield Imaging,Ocular Coherence Tomography";
        drsCalcModel9.setTesting(new ArrayList<String>(Arrays.asList(ii3.split(","))));
        // Two treatment entries, and the tenth stage below extends the same list with a third.
        String ii4 = "Anti Vascular Endothelial Growth Factor,Panretinal Photocoagulation";
        drsCalcModel9.setTreatment(new ArrayList<String>(Arrays.asList(ii4.split(","))));
        String ii5 = "Retina Referral";
        drsCalcModel9.setFollowUp(new ArrayList<String>(Arrays.asList(ii5.split(","))));
        drsCalcModel9.setImageList(new ArrayList<Integer>(Arrays.asList(R.drawable.drs_high_risk_pdr)));
        drsCalcModels.add(drsCalcModel9);

        DRSCalcModel drsCalcModel10 = new DRSCalcModel();
        drsCalcModel10.setIndex(10);
        drsCalcModel10.setStatus("Profound");
        String jj1 = "Advanced Proliferative Diabetic Retinopathy";
        drsCalcModel10.setRetina(new ArrayList<String>(Arrays.asList(jj1)));
        String jj2 = "Retina Obscured by Vitreous Hemorrhage";
        drsCalcModel10.setRetinaFinding(new ArrayList<String>(Arrays.asList(jj2.split(","))));
        String jj3 = "Fundus Photo/Fluorescein Angiogram/Widefield Imaging,Ocular Coherence Tomography";
        drsCalcModel10.setTesting(new ArrayList<String>(Arrays.asList(jj3.split(","))));
        String jj4 = "Anti Vascular Endothelial Growth Factor,Panretinal Photocoagulation,Vitrectomy";
        drsCalcModel10.setTreatment(new ArrayList<String>(Arrays.asList(jj4.split(","))));
        String jj5 = "Retina Referral";
        drsCalcModel10.setFollowUp(new ArrayList<String>(Arrays.asList(jj5.split(","))));
        drsCalcModel10.setImageList(new ArrayList<Integer>(Arrays.asList(R.drawable.drs_high_risk_pdr)));
        drsCalcModels.add(drsCalcModel10);

    }

    public void showInfoDialog() {

        // Splitting on "," gives one abbreviation per bullet, 19 in all. Every entry after the
        // first keeps the leading space that followed its comma.
        String myStringHtml = "NPDR = Nonproliferative Diabetic Retinopathy, PDR = Proliferative Diabetic Retinopathy, BG = Blood Glucose, HTN = Hypertension, MA = Microaneurysm, CWS = Cotton Wool Spot, IRMA = Intraretinal Microvascular Abnormality, HE = Hard Exudates, FA = Fluorescein Angiogram, FP = Fundus Photo, VB = Venous Beading, NVD = Neovascularization of the Disk, NVE = Neovascularization elsewhere, PRH = Preretinal Heme, VH = Vitreous Hemorrhage, WFI = Widefield Imaging, OCT = Ocular Coherence Tomography, Ant-VEGF = Anti Vascular Endothelial Growth Factor, PRP = Panretinal Photocoagulation";
        String bulletPointString = EHBUtil.getBulletPointFromArray(Arrays.asList(myStringHtml.split(",")));

        // The dialog is built fresh on every tap, so each opening gets new views.
        final Dialog dialog = new Dialog(activity);
        // The no-title feature has to be requested before setContentView. Android rejects window
        // feature requests once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_drs);
        TextView textViewMsg = dialog.findViewById(R.id.textViewMessage);
        textViewMsg.setText(bulletPointString);

        TextView textViewClose = dialog.findViewById(R.id.textViewClose);
        // Dismiss is the only dismissal wired up here; beyond that the dialog follows Dialog's
        // default cancel behaviour.
        textViewClose.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }
}
