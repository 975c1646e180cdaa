/*
 * Shows a stepped reference for diabetic macular edema grades. setData fills eight fixed
 * DMECalcModel entries, and a step counter moved by plus and minus buttons picks one of them.
 * getData copies the chosen entry's status text, image list and five string lists into one
 * TextView, the image pager's adapter and five list adapters. initView must create the views and
 * adapters before setData and getData(0) run, because getData reads every adapter and reads the
 * model list by index. Tapping any of five section headers toggles all five collapsible sections
 * at once, and the info icon opens a dialog of abbreviation bullets.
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
import com.BradeNo.EyeHandbook.adapter.DMECalcListAdapter;
import com.BradeNo.EyeHandbook.adapter.DMEImageAdapter;
import com.BradeNo.EyeHandbook.models.DMECalcModel;
import com.BradeNo.EyeHandbook.utils.ViewPagerCustomDuration;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DMECalculatorActivity extends BaseActivity {

    private DotsIndicator indicator;
    private ViewPagerCustomDuration viewPager;
    private DMEImageAdapter dmeImageAdapter;
    /**
     * Empty at construction and used only as the first list handed to the image pager's adapter;
     * after that, getData passes each step's own image list through setArrayList.
     */
    private final List<Integer> imagesArray = new ArrayList<>();
    private TextView textViewStatus;

    /**
     * Collapsible section bodies, each paired with the arrow icon of the same name below in
     * hideShowView; both are kept as fields because the header click handlers use them long after
     * initView returns.
     */
    private LinearLayout llRetina, llRetinaFindings, llTestings, llFollowUp, llTreatment;
    private ImageView imageViewDownRetina, imageViewDownRetinaFindings, imageViewDownTestings, imageViewDownFollowUp,
            imageViewDownTreatment;

    /**
     * One list adapter per section; getData swaps the list each one shows every time the step
     * changes.
     */
    private DMECalcListAdapter retinalFindingAdapter, macularFindingAdapter, investigationAdapter, followUpAdapter,
            treatmentAdapter;

    /**
     * These start empty and serve only as the first backing lists of the five list adapters; the
     * lists shown afterwards come from the selected DMECalcModel.
     */
    private final ArrayList<String> arrayMacularFinding = new ArrayList<>();
    private final ArrayList<String> arrayRetinaFinding = new ArrayList<>();
    private final ArrayList<String> arrayInvestigation = new ArrayList<>();
    private final ArrayList<String> arrayFollowUp = new ArrayList<>();
    private final ArrayList<String> arrayTreatments = new ArrayList<>();
    /**
     * Filled once by setData in display order, so the step counter doubles as the list index:
     * position 0 is the first entry added and position 7 the last.
     */
    private final ArrayList<DMECalcModel> dmeCalcModels = new ArrayList<>();

    /**
     * Current step, kept between 0 and 7 by the plus and minus handlers so getData never indexes
     * past the eight models. It is not written to or read from the Bundle, so a recreated activity
     * starts again at step 0.
     */
    private int progress = 0;

    //region Override Methods
    @Override
    public void onBackPressed() {
        // Runs the default back handling and finishes explicitly, then sets the slide-back
        // animation pair so the closing screen uses it instead of the default transition.
        super.onBackPressed();
        this.finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dme_cal);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item goes through the same back path; the null check keeps a null item
        // from reaching getItemId.
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region Private Methods
    private void getData(int position) {
        // Position must lie between 0 and the model count minus one, or get throws
        // IndexOutOfBoundsException; this is why both button handlers clamp progress and why
        // setData has to run before the first call.
        textViewStatus.setText(dmeCalcModels.get(position).getStatus());
        dmeImageAdapter.setArrayList(dmeCalcModels.get(position).getImageList());
        retinalFindingAdapter.setArrayList(dmeCalcModels.get(position).getRetinaFindingList());
        macularFindingAdapter.setArrayList(dmeCalcModels.get(position).getMacularFindingList());
        investigationAdapter.setArrayList(dmeCalcModels.get(position).getInvestigationsList());
        followUpAdapter.setArrayList(dmeCalcModels.get(position).getFollowUpList());
        treatmentAdapter.setArrayList(dmeCalcModels.get(position).getTreatmentList());
    }

    private void hideShowAllView() {
        // Each section flips on its own current visibility, so they are not forced into one shared
        // state. For example, if Retina is open and the other four are closed, one header tap
        // closes Retina and opens the other four.
        hideShowView(imageViewDownRetina, llRetina);
        hideShowView(imageViewDownRetinaFindings, llRetinaFindings);
        hideShowView(imageViewDownTestings, llTestings);
        hideShowView(imageViewDownTreatment, llTreatment);
        hideShowView(imageViewDownFollowUp, llFollowUp);
    }

    private void hideShowView(ImageView imageView, LinearLayout ll) {
        // GONE rather than INVISIBLE, so a closed section takes no layout space; the arrow points
        // down while closed and up while open.
        if (ll.getVisibility() == View.VISIBLE) {
            ll.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
        } else {
            ll.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
        }
    }

    private void initView() {
        // Analytics are logged first, once for every creation of the activity, including
        // recreation.
        logAnalyticsEvent();
        ImageView imageViewBack = (ImageView) findViewById(R.id.imageBack);
        ImageView imageViewInfo = (ImageView) findViewById(R.id.imageInfo);
        ImageView imageViewInfoTemp = (ImageView) findViewById(R.id.imageViewInfo);
        final TextView textViewSeekCount = (TextView) findViewById(R.id.textViewSeekCount);
        textViewStatus = (TextView) findViewById(R.id.textViewStatus);

        final RecyclerView recyclerViewMacular = (RecyclerView) findViewById(R.id.rvListMacular);
        final RecyclerView recyclerViewRetinaFindings = (RecyclerView) findViewById(R.id.rvListRetinaFindings);
        RecyclerView recyclerViewInvestigation = (RecyclerView) findViewById(R.id.rvListInvestigation);
        RecyclerView recyclerViewFollowUp = (RecyclerView) findViewById(R.id.rvListFollowUp);
        RecyclerView recyclerViewTreatment = (RecyclerView) findViewById(R.id.rvListTreatment);

        indicator = (DotsIndicator) findViewById(R.id.indicator);
        viewPager = (ViewPagerCustomDuration) findViewById(R.id.viewPager);
        final ImageView imageViewPlus = (ImageView) findViewById(R.id.imageViewPlus);
        final ImageView imageViewMinus = (ImageView) findViewById(R.id.imageViewMinus);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imageViewInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog();
            }
        });

        // A LinearLayoutManager can be attached to only one RecyclerView, so a new one is built
        // before each list is set up. Each adapter starts on its empty field list until getData(0)
        // supplies real content.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerViewMacular.setLayoutManager(layoutManager);
        macularFindingAdapter = new DMECalcListAdapter(activity, arrayMacularFinding);
        recyclerViewMacular.setAdapter(macularFindingAdapter);
        recyclerViewMacular.setNestedScrollingEnabled(false);

        layoutManager = new LinearLayoutManager(activity);
        recyclerViewRetinaFindings.setLayoutManager(layoutManager);
        retinalFindingAdapter = new DMECalcListAdapter(activity, arrayRetinaFinding);
        recyclerViewRetinaFindings.setAdapter(retinalFindingAdapter);
        recyclerViewRetinaFindings.setNestedScrollingEnabled(false);

        layoutManager = new LinearLayoutManager(activity);
        recyclerViewInvestigation.setLayoutManager(layoutManager);
        investigationAdapter = new DMECalcListAdapter(activity, arrayInvestigation);
        recyclerViewInvestigation.setAdapter(investigationAdapter);
        recyclerViewInvestigation.setNestedScrollingEnabled(false);

        layoutManager = new LinearLayoutManager(activity);
        recyclerViewFollowUp.setLayoutManager(layoutManager);
        followUpAdapter = new DMECalcListAdapter(activity, arrayFollowUp);
        recyclerViewFollowUp.setAdapter(followUpAdapter);
        recyclerViewFollowUp.setNestedScrollingEnabled(false);

        layoutManager = new LinearLayoutManager(activity);
        recyclerViewTreatment.setLayoutManager(layoutManager);
        treatmentAdapter = new DMECalcListAdapter(activity, arrayTreatments);
        recyclerViewTreatment.setAdapter(treatmentAdapter);
        recyclerViewTreatment.setNestedScrollingEnabled(false);

        // The pager starts on the empty imagesArray. The dots indicator is bound after the pager
        // has its adapter, and the pager then gets a duration factor of 2.0 through its own
        // setter.
        dmeImageAdapter = new DMEImageAdapter(activity, imagesArray);
        viewPager.setAdapter(dmeImageAdapter);
        indicator.setViewPager(viewPager);
        viewPager.setScrollDurationFactor(2.0);

        // On a fresh instance progress is 0 here, so the minus button starts hidden; the plus
        // button keeps whatever visibility the layout gives it.
        if (progress == 0) {
            Log.d("___", "From initView() --> progress : " + progress);
            imageViewMinus.setVisibility(View.GONE);
        }

        imageViewMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements only above 0, then updates both buttons: at 0 minus hides, and any
                // step below 7 shows plus again. Example: from step 7 a tap moves to 6, shows
                // plus, and getData(6) loads the seventh model added.
                if (progress > 0) {
                    progress--;
                }
                if (progress == 0) {
                    imageViewMinus.setVisibility(View.GONE);
                }
                if (progress < 7) {
                    imageViewPlus.setVisibility(View.VISIBLE);
                }
                Log.d("___", "From initView() --> progress : " + progress);
                getData(progress);
            }
        });

        imageViewPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the minus handler, with 7, the last index of the eight models, as the
                // ceiling. From step 6 a tap moves to 7, hides plus, shows minus and loads the
                // last entry; the guard keeps the counter at 7 if a tap arrives there, so the same
                // step just reloads.
                if (progress < 7) {
                    progress++;
                }

                if (progress == 7) {
                    imageViewPlus.setVisibility(View.GONE);
                }

                if (progress > 0) {
                    imageViewMinus.setVisibility(View.VISIBLE);
                }

                Log.d("___", "From initView() --> progress : " + progress);
                getData(progress);
            }
        });

        // Looked up after the step buttons are wired but before any header can be tapped, so
        // hideShowAllView always finds these fields set.
        llRetina = (LinearLayout) findViewById(R.id.llRetina);
        imageViewDownRetina = (ImageView) findViewById(R.id.imageViewDownRetina);
        llRetinaFindings = (LinearLayout) findViewById(R.id.llRetinaFindings);
        imageViewDownRetinaFindings = (ImageView) findViewById(R.id.imageViewDownRetinaFindings);
        llTestings = (LinearLayout) findViewById(R.id.llTestings);
        imageViewDownTestings = (ImageView) findViewById(R.id.imageViewDownTestings);
        llFollowUp = (LinearLayout) findViewById(R.id.llFollowUp);
        imageViewDownFollowUp = (ImageView) findViewById(R.id.imageViewDownFollowUp);
        llTreatment = (LinearLayout) findViewById(R.id.llTreatment);
        imageViewDownTreatment = (ImageView) findViewById(R.id.imageViewDownTreatment);

        LinearLayout llRetinaHeader = (LinearLayout) findViewById(R.id.llRetinaHeader);
        LinearLayout llRetinaFindingsHeader = (LinearLayout) findViewById(R.id.llRetinaFindingsHeader);
        LinearLayout llTestingsHeader = (LinearLayout) findViewById(R.id.llTestingsHeader);
        LinearLayout llFollowUpHeader = (LinearLayout) findViewById(R.id.llFollowUpHeader);
        LinearLayout llTreatmentHeader = (LinearLayout) findViewById(R.id.llTreatmentHeader);

        // Every header calls hideShowAllView rather than toggling its own section, so a tap on any
        // one of the five headers changes all five sections.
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
        // Must stay last: setData fills the model list, and getData(0) then shows the first step,
        // which needs the status text view and all six adapters created above. Called earlier,
        // getData would hit an empty list or unset adapters.
        setData();
        getData(0);
    }

    private void logAnalyticsEvent() {
        // Reports the same screen appearance to three sinks: the Google and Firebase helpers on
        // MyApplication and the AnalyticsHelper singleton. The last one is tagged with the enum's
        // toString instead of getStringValue.
        MyApplication.logGoogleAnalyticEvent("Clicked", "Diabetic Macular Edema Calculator",
                "EHB Home:EHB Physician:Calculator View", "Calculator View");
        MyApplication.logFirebaseAnalyticEvent("FAAppear",
                AnalyticTagValue.diabeticMacularCalc.getStringValue(), "Calculator",
                AnalyticTagValue.diabeticMacularCalc.getStringValue());

        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked,
                AnalyticTagValue.diabeticMacularCalc.toString());
    }

    private void setData() {
        // Builds the models in display order. List position, not the value passed to setIndex,
        // decides which step shows each entry, because getData looks entries up by position only.
        // Each Arrays.asList result is copied into a new ArrayList, so the model holds a resizable
        // list rather than the fixed-size view.
        DMECalcModel dmeCalcModel = new DMECalcModel();
        dmeCalcModel.setInvestigationsList(new ArrayList<>(Arrays.asList("None")));
        dmeCalcModel.setIndex(1);
        dmeCalcModel.setStatus("Normal");
        dmeCalcModel.setRetinaFindingList(new ArrayList<>(Arrays.asList("Normal")));
        dmeCalcModel.setMacularFindingList(new ArrayList<>(Arrays.asList("Normal")));
        dmeCalcModel.setInvestigationsList(new ArrayList<>(Arrays.asList("None")));
        dmeCalcModel.setTreatmentList(new ArrayList<>(Arrays.asList("Observe", "Diet/Exercise", "Blood glucose control")));
        dmeCalcModel.setFollowUpList(new ArrayList<>(Arrays.asList("12 months")));
        dmeCalcModel.setImageList(new ArrayList<>(Arrays.asList(R.drawable.dme_normal)));
        // Added first, so this is step 0, the entry shown when the screen opens.
        dmeCalcModels.add(dmeCalcModel);

        DMECalcModel dmeCalcModel1 = new DMECalcModel();
        dmeCalcModel1.setInvestigationsList(new ArrayList<>(Arrays.asList("OCT", "FFA")));
        dmeCalcModel1.setIndex(2);
        dmeCalcModel1.setStatus("Early DME");
        dmeCalcModel1.setRetinaFindingList(new ArrayList<>(Arrays.asList("Macular hemorrhage and edema")));
        dmeCalcModel1.setMacularFindingList(new ArrayList<>(Arrays.asList("Early centre involving macular edema")));
        dmeCalcModel1.setTreatmentList(new ArrayList<>(Arrays.asList("Observe", "Diet/Exercise", "Blood glucose control")));
        dmeCalcModel1.setFollowUpList(new ArrayList<>(Arrays.asList("6 months")));
        dmeCalcModel1.setImageList(new ArrayList<>(Arrays.asList(R.drawable.dme_early_1)));
        dmeCalcModels.add(dmeCalcModel1);

        DMECalcModel dmeCalcModel2 = new DMECalcModel();
        dmeCalcModel2.setInvestigationsList(new ArrayList<>(Arrays.asList("OCT", "FFA")));
        dmeCalcModel2.setIndex(3);
        dmeCalcModel2.setStatus("Early DME");
        dmeCalcModel2.setRetinaFindingList(new ArrayList<>(Arrays.asList("Macular hemorrhage and edema", "Hard exudates", "Dot hemorrhages")));
        dmeCalcModel2.setMacularFindingList(new ArrayList<>(Arrays.asList("Macular edema", "Few small cystic spaces")));
        dmeCalcModel2.setTreatmentList(new ArrayList<>(Arrays.asList("Observe", "Diet/Exercise", "Blood glucose control", "Intravitreal Anti-VEGF/Steroids")));
        dmeCalcModel2.setFollowUpList(new ArrayList<>(Arrays.asList("6 months")));
        dmeCalcModel2.setImageList(new ArrayList<>(Arrays.asList(R.drawable.dme_early_2)));
        dmeCalcModels.add(dmeCalcModel2);

        DMECalcModel dmeCalcModel3 = new DMECalcModel();
        dmeCalcModel3.setInvestigationsList(new ArrayList<>(Arrays.asList("OCT", "FFA")));
        dmeCalcModel3.setIndex(4);
        dmeCalcModel3.setStatus("Simple DME");
        dmeCalcModel3.setRetinaFindingList(new ArrayList<>(Arrays.asList("Macular hemorrhage and edema", "Hard exudates", "Dot & blot hemorrhages")));
        dmeCalcModel3.setMacularFindingList(new ArrayList<>(Arrays.asList("Macular edema", "Disorganization of inner retinal layers (DRIL)")));
        dmeCalcModel3.setTreatmentList(new ArrayList<>(Arrays.asList("Observe", "Diet/Exercise", "Blood glucose control", "Intravitreal Anti-VEGF/Steroids", "Focal laser")));
        dmeCalcModel3.setFollowUpList(new ArrayList<>(Arrays.asList("3 months")));
        dmeCalcModel3.setImageList(new ArrayList<>(Arrays.asList(R.drawable.dme_simple_3)));
        dmeCalcModels.add(dmeCalcModel3);

        DMECalcModel dmeCalcModel4 = new DMECalcModel();
        dmeCalcModel4.setInvestigationsList(new ArrayList<>(Arrays.asList("OCT", "FFA")));
        dmeCalcModel4.setIndex(5);
        dmeCalcModel4.setStatus("Simple DME");
        dmeCalcModel4.setRetinaFindingList(new ArrayList<>(Arrays.asList("Macular hemorrhage and edema", "Hard exudates", "Dot & blot hemorrhages", "CWS")));
        dmeCalcModel4.setMacularFindingList(new ArrayList<>(Arrays.asList("Macular edema with thickening")));
        dmeCalcModel4.setTreatmentList(new ArrayList<>(Arrays.asList("Diet/Exercise", "Blood glucose control", "Intravitreal Anti-VEGF/Steroids", "Focal laser")));
        dmeCalcModel4.setFollowUpList(new ArrayList<>(Arrays.asList("3 months")));
        dmeCalcModel4.setImageList(new ArrayList<>(Arrays.asList(R.drawable.dme_simple_4)));
        dmeCalcModels.add(dmeCalcModel4);

        DMECalcModel dmeCalcModel5 = new DMECalcModel();
        dmeCalcModel5.setInvestigationsList(new ArrayList<>(Arrays.asList("OCT", "FFA")));
        dmeCalcModel5.setIndex(6);
        dmeCalcModel5.setStatus("Cystoid DME");
        dmeCalcModel5.setRetinaFindingList(new ArrayList<>(Arrays.asList("Macular hemorrhage and edema", "Hard exudates", "Dot & blot hemorrhages", "Extensive CWS", "Petaloid macula")));
        dmeCalcModel5.setMacularFindingList(new ArrayList<>(Arrays.asList("Macular edema with cystoid changes")));
        dmeCalcModel5.setTreatmentList(new ArrayList<>(Arrays.asList("Diet/Exercise", "Blood glucose control", "Intravitreal Anti-VEGF/Steroids", "Focal laser")));
        dmeCalcModel5.setFollowUpList(new ArrayList<>(Arrays.asList("1 months")));
        dmeCalcModel5.setImageList(new ArrayList<>(Arrays.asList(R.drawable.dme_cystoid_5)));
        dmeCalcModels.add(dmeCalcModel5);

        DMECalcModel dmeCalcModel6 = new DMECalcModel();
        dmeCalcModel6.setInvestigationsList(new ArrayList<>(Arrays.asList("OCT", "FFA")));
        dmeCalcModel6.setIndex(7);
        dmeCalcModel6.setStatus("Cystoid DME");
        dmeCalcModel6.setRetinaFindingList(new ArrayList<>(Arrays.asList("Macular hemorrhage and edema", "Hard exudates", "Dot & blot hemorrhages", "Extensive CWS", "Petaloid macula")));
        dmeCalcModel6.setMacularFindingList(new ArrayList<>(Arrays.asList("Macular edema with cystoid changes")));
        dmeCalcModel6.setTreatmentList(new ArrayList<>(Arrays.asList("Diet/Exercise", "Blood glucose control", "Intravitreal Anti-VEGF/Steroids", "Focal laser")));
        dmeCalcModel6.setFollowUpList(new ArrayList<>(Arrays.asList("1 months")));
        dmeCalcModel6.setImageList(new ArrayList<>(Arrays.asList(R.drawable.dme_cystoid_6)));
        dmeCalcModels.add(dmeCalcModel6);

        DMECalcModel dmeCalcModel7 = new DMECalcModel();
        dmeCalcModel7.setInvestigationsList(new ArrayList<>(Arrays.asList("OCT", "FFA")));
        dmeCalcModel7.setIndex(7);
        dmeCalcModel7.setStatus("Serous DME");
        dmeCalcModel7.setRetinaFindingList(new ArrayList<>(Arrays.asList("Macular hemorrhage and edema", "Hard exudates", "Dot & blot hemorrhages", "Extensive CWS", "Petaloid macula")));
        dmeCalcModel7.setMacularFindingList(new ArrayList<>(Arrays.asList("Macular edema with cystoid changes with serous detachment")));
        dmeCalcModel7.setTreatmentList(new ArrayList<>(Arrays.asList("Diet/Exercise", "Blood glucose control", "Intravitreal Anti-VEGF/Steroids")));
        dmeCalcModel7.setFollowUpList(new ArrayList<>(Arrays.asList("1 months")));
        dmeCalcModel7.setImageList(new ArrayList<>(Arrays.asList(R.drawable.dme_serous_7)));
        // Added eighth, so it sits at position 7, the step reached when the plus button hides.
        dmeCalcModels.add(dmeCalcModel7);
    }
    //endregion

    public void showInfoDialog() {
        // The three commas split this text into four items. Every item after the first keeps its
        // leading space, and the last keeps a trailing space; the list then goes to
        // EHBUtil.getBulletPointFromArray, whose result becomes the dialog text.
        String message = "CWS = Cotton Wool Spot, OCT = Ocular Coherence Tomography, FFA = Fundus Fluorescein Angiography, Anti-VEGF = Anti Vascular Endothelial Growth Factor ";
        String[] arr = message.split(",");
        List<String> list = Arrays.asList(arr);
        message = EHBUtil.getBulletPointFromArray(list);
        // A new Dialog is built on every info tap with its title bar removed; requestWindowFeature
        // comes before setContentView, as the platform requires.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_dme);

        TextView textViewMessage = (TextView) dialog.findViewById(R.id.textViewMessage);
        textViewMessage.setText(message);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        // The title comes from the dme_calc string resource rather than from the message text
        // above.
        tvTitle.setText(getString(R.string.dme_calc));

        TextView textViewClose = (TextView) dialog.findViewById(R.id.textViewClose);
        // Close only dismisses this dialog; the step counter and section visibility are left
        // unchanged.
        textViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
