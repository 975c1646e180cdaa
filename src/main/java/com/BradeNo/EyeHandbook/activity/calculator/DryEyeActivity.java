/*
 * Runs a dry eye grading screen with five grades. The plus and minus buttons move `progress`
 * between 0 (Normal) and 4 (Very Severe). `setData` then refills the status text, three lists
 * (signs, symptoms, treatments) and the pager images for that grade. The lists are changed in
 * place and their adapters are then notified. `onCreate` must set the layout before `initView`,
 * because `initView` looks up every view, attaches listeners, logs analytics and seeds grade 0. A
 * tap on any of the three section headers toggles all three sections together.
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

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.DryEyeImageAdapter;
import com.BradeNo.EyeHandbook.adapter.DryEyeSignListAdapter;
import com.BradeNo.EyeHandbook.adapter.DryEyeSymptomsListAdapter;
import com.BradeNo.EyeHandbook.adapter.DryEyeTreatmentListAdapter;
import com.BradeNo.EyeHandbook.utils.ViewPagerCustomDuration;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

public class DryEyeActivity extends BaseActivity {

    private DotsIndicator indicator;
    private ViewPagerCustomDuration viewPager;
    private DryEyeImageAdapter dryEyeImageAdapter;

    private DryEyeSymptomsListAdapter dryEyeSymptomsListAdapter;
    private DryEyeSignListAdapter dryEyeSignListAdapter;
    private DryEyeTreatmentListAdapter dryEyeTreatmentListAdapter;

    private ImageView imageViewInfo;

    /**
     * Current grade index, kept between 0 and 4 by the minus and plus listeners. It is also the
     * argument to `setData`.
     */
    private int progress = 0;

    /**
     * Drawable resource ids for the pager. The same list object is always cleared and refilled,
     * never replaced, and `dryEyeImageAdapter` is notified after each change.
     */
    private List<Integer> imagesArray = new ArrayList<>();

    private TextView textViewStatus;

    /**
     * These three lists keep the same objects for the whole activity. They are handed to their
     * adapters in `initView`, and `setData` clears and refills them.
     */
    private ArrayList<String> arraySigns = new ArrayList<>();
    private ArrayList<String> arraySymptoms = new ArrayList<>();
    private ArrayList<String> arrayTreatments = new ArrayList<>();

    private LinearLayout llSymptoms;
    private ImageView imageViewDownSymptoms;
    private LinearLayout llSigns;
    private ImageView imageViewDownSigns;
    private LinearLayout llTreatment;
    private ImageView imageViewDownTreatment;

    /**
     * Each section flips on its own state, so a tap reverses all three rather than forcing them to
     * one common state. The six section views must be assigned before the first header tap;
     * `initView` does this before returning.
     */
    private void hideShowAllView() {
        hideShowView(imageViewDownSymptoms, llSymptoms);
        hideShowView(imageViewDownSigns, llSigns);
        hideShowView(imageViewDownTreatment, llTreatment);
    }

    /**
     * A `VISIBLE` section is hidden and shows a down arrow. Any other state (`GONE` or
     * `INVISIBLE`) becomes `VISIBLE` and shows an up arrow.
     */
    private void hideShowView(ImageView view, LinearLayout llLayout) {
        if (llLayout.getVisibility() == View.VISIBLE) {
            llLayout.setVisibility(View.GONE);
            view.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24);
        } else {
            llLayout.setVisibility(View.VISIBLE);
            view.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24);
        }
    }

    /**
     * Needs `setContentView` to have run first, because every `findViewById` here reads that
     * layout. Its result is all wiring and the grade 0 content, and the analytics event is logged
     * on each run.
     */
    private void initView() {
        logAnalyticsEvent();
        ((ImageView) findViewById(R.id.imageBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((ImageView) findViewById(R.id.imageInfo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed two-line text appears in the info dialog under the calculator title.
                showInfoDialog("•Inadequate tear production (quantity)\n" +
                        "• Poor tear film quality (quality)");
            }
        });
        imageViewInfo = findViewById(R.id.imageViewInfo);

        TextView textViewSeekCount = findViewById(R.id.textViewSeekCount);
        textViewStatus = findViewById(R.id.textViewStatus);

        RecyclerView recyclerViewSymptoms = findViewById(R.id.rvListSymptoms);
        // `activity` is passed both as the layout manager context and twice to each adapter
        // constructor. The same pattern repeats for the signs, treatment and image adapters.
        recyclerViewSymptoms.setLayoutManager(new LinearLayoutManager(activity));
        dryEyeSymptomsListAdapter = new DryEyeSymptomsListAdapter(activity, activity, arraySymptoms);
        recyclerViewSymptoms.setAdapter(dryEyeSymptomsListAdapter);
        // Nested scrolling is turned off for this list, as it is for the other two below.
        recyclerViewSymptoms.setNestedScrollingEnabled(false);


        RecyclerView recyclerViewSigns = findViewById(R.id.rvListSigns);
        recyclerViewSigns.setLayoutManager(new LinearLayoutManager(activity));
        dryEyeSignListAdapter = new DryEyeSignListAdapter(activity, activity, arraySigns);
        recyclerViewSigns.setAdapter(dryEyeSignListAdapter);
        recyclerViewSigns.setNestedScrollingEnabled(false);


        RecyclerView recyclerViewTreatment = findViewById(R.id.rvListTreatment);
        recyclerViewTreatment.setLayoutManager(new LinearLayoutManager(activity));
        dryEyeTreatmentListAdapter = new DryEyeTreatmentListAdapter(activity, activity, arrayTreatments);
        recyclerViewTreatment.setAdapter(dryEyeTreatmentListAdapter);
        recyclerViewTreatment.setNestedScrollingEnabled(false);



        indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewPager);

        // The image adapter gets `imagesArray`, which starts empty and is filled at the end of
        // this method.
        dryEyeImageAdapter = new DryEyeImageAdapter(activity, activity, imagesArray);
        viewPager.setAdapter(dryEyeImageAdapter);

        indicator.setViewPager(viewPager);
        viewPager.setScrollDurationFactor(2.0); // double the page scroll duration


        ImageView imageViewMinus = findViewById(R.id.imageViewMinus);
        ImageView imageViewPlus = findViewById(R.id.imageViewPlus);

        // On a fresh instance `progress` is always 0 here, so minus starts hidden. The plus button
        // keeps whatever visibility the layout gives it.
        if (progress == 0) {
            Log.d("___", "From initView() --> progress : " + progress);
            imageViewMinus.setVisibility(View.GONE);
        }

        // Lowers the grade but never below 0. For example, with `progress` at 1 a tap gives 0 and
        // hides minus. Because 0 is below 4, plus is shown again, and then `setData(0)` restores
        // the Normal content.
        imageViewMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progress > 0) {
                    progress--;
                }
                if (progress == 0) {
                    imageViewMinus.setVisibility(View.GONE);
                }
                // Any decrement leaves the grade below 4, so plus is re-shown after the grade
                // moves down from 4.
                if (progress < 4) {
                    imageViewPlus.setVisibility(View.VISIBLE);
                }
                Log.d("___", "From initView() --> progress : " + progress);
                setData(progress);
            }
        });

        // Raises the grade but never above 4. For example, with `progress` at 3 a tap gives 4 and
        // hides plus, shows minus, and loads the Very Severe content. From 0 a tap gives 1, which
        // makes minus visible.
        imageViewPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progress < 4) {
                    progress++;
                }
                if (progress == 4) {
                    imageViewPlus.setVisibility(View.GONE);
                }
                if (progress > 0) {
                    imageViewMinus.setVisibility(View.VISIBLE);
                }
                Log.d("___", "From initView() --> progress : " + progress);

                setData(progress);
            }
        });

        // Seeds grade 0 in the same way as `setData(0)`: one "None" entry per list and the single
        // `eye_01` image. It does not set the status text or hide `imageViewInfo`, so those keep
        // their layout values until the first button tap.
        imagesArray.clear();
        imagesArray.add(R.drawable.eye_01);
        arraySigns.add("None");
        dryEyeSignListAdapter.notifyDataSetChanged();
        arraySymptoms.add("None");
        dryEyeSymptomsListAdapter.notifyDataSetChanged();
        arrayTreatments.add("None");
        dryEyeTreatmentListAdapter.notifyDataSetChanged();
        dryEyeImageAdapter.notifyDataSetChanged();


        // The collapsible section bodies and their arrow icons. They are stored in fields because
        // `hideShowAllView` reads them on later header taps.
        llSymptoms = findViewById(R.id.llSymptoms);
        imageViewDownSymptoms = findViewById(R.id.imageViewDownSymptoms);
        llSigns = findViewById(R.id.llSigns);
        imageViewDownSigns = findViewById(R.id.imageViewDownSigns);
        llTreatment = findViewById(R.id.llTreatment);
        imageViewDownTreatment = findViewById(R.id.imageViewDownTreatment);

        View llTopSymptoms = findViewById(R.id.llSymptomsHeader);
        View llTopSigns = findViewById(R.id.llSignsHeader);
        View llTopTreatment = findViewById(R.id.llTreatmentHeader);

        // All three headers share one behaviour: each toggles every section, not only its own.
        llTopSymptoms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShowAllView();
            }
        });

        llTopSigns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShowAllView();
            }
        });

        llTopTreatment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShowAllView();
            }
        });
    }

    /**
     * Sends one screen event to each of three analytics paths: Google Analytics and Firebase
     * through `MyApplication`, and the app's `AnalyticsHelper` singleton.
     */
    private void logAnalyticsEvent() {
        MyApplication.logGoogleAnalyticEvent("Clicked","DryEye Calculators", "EHB Home:EHB Physician:Calculator View","Calculator View");
        MyApplication.logFirebaseAnalyticEvent("FA"+"Appear",AnalyticTagValue.dryEyeCalc.getStringValue(),"Calculator",AnalyticTagValue.dryEyeCalc.getStringValue());
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,AnalyticContentType.clicked,AnalyticTagValue.dryEyeCalc.toString());
    }

    /**
     * Replaces all grade-dependent content for `position` 0 to 4; any other value leaves the
     * screen unchanged. Every branch clears the three lists before adding to them, so entries from
     * the previous grade never remain. For example, position 2 yields "Moderate", 8 signs, 2
     * symptoms, 9 treatments and the images `eye_04` and `eye_06`.
     */
    private void setData(int position) {
        if (position == 0) {
            textViewStatus.setText("Normal");
            arraySigns.clear();
            arraySymptoms.clear();
            arrayTreatments.clear();
            arraySigns.add("None");
            dryEyeSignListAdapter.notifyDataSetChanged();
            arraySymptoms.add("None");
            dryEyeSymptomsListAdapter.notifyDataSetChanged();
            arrayTreatments.add("None");
            dryEyeTreatmentListAdapter.notifyDataSetChanged();
            // Each branch hides the info image view, whatever its earlier state.
            imageViewInfo.setVisibility(View.GONE);

            // Grade 0 shows one image. This branch does not call `setCurrentItem`, so the pager is
            // left at whatever page it holds after the adapter is notified.
            imagesArray.clear();
            imagesArray.add(R.drawable.eye_01);
            dryEyeImageAdapter.notifyDataSetChanged();
        } else if (position == 1) {
            textViewStatus.setText("Mild");
            arraySigns.clear();
            arraySymptoms.clear();
            arrayTreatments.clear();
            // Mild grade: 7 signs, 1 symptom, 4 treatments and two images.
            arraySigns.add("Conjunctival injection: None to mild");
            arraySigns.add("Conjunctival staining: None to mild");
            arraySigns.add("Corneal staining: None to mild");
            arraySigns.add("Corneal signs: None to mild");
            arraySigns.add("Lid/Mebomian glands: Variably present");
            arraySigns.add("TBUT: Variable");
            arraySigns.add("Schirmers score: Variable");
            dryEyeSignListAdapter.notifyDataSetChanged();
            arraySymptoms.add("Mild/Episodic discomfort");
            dryEyeSymptomsListAdapter.notifyDataSetChanged();
            arrayTreatments.add("Patient education, Environmental modifications");
            arrayTreatments.add("Dietary modifications");
            arrayTreatments.add("Topical lubricants");
            arrayTreatments.add("Lid hygiene and warm compresses");
            dryEyeTreatmentListAdapter.notifyDataSetChanged();
            imageViewInfo.setVisibility(View.GONE);

            imagesArray.clear();
            imagesArray.add(R.drawable.eye_02);
            imagesArray.add(R.drawable.eye_03);
            dryEyeImageAdapter.notifyDataSetChanged();
            // Higher grades have two images. Resetting to page 0 starts each grade on its first
            // image rather than on the page index left by the previous grade.
            viewPager.setCurrentItem(0);
        } else if (position == 2) {
            textViewStatus.setText("Moderate");
            arraySigns.clear();
            arraySymptoms.clear();
            arrayTreatments.clear();
            arraySigns.add("Conjunctival injection: None to mild");
            arraySigns.add("Conjunctival staining: Variable");
            arraySigns.add("Corneal staining: Variable");
            arraySigns.add("Corneal signs: Mild debris");
            arraySigns.add("Decreased tear meniscus");
            arraySigns.add("Lid/Mebomian glands: Variably present");
            arraySigns.add("TBUT: =< 10 sec");
            arraySigns.add("Schirmers score: =< 10 mm");
            dryEyeSignListAdapter.notifyDataSetChanged();
            arraySymptoms.add("Moderate episodic/Chronic discomfort, Redness, Watering");
            arraySymptoms.add("Visual disturbance – activity-limiting, episodic");
            dryEyeSymptomsListAdapter.notifyDataSetChanged();
            arrayTreatments.add("Treatment for mild dry eye disease");
            arrayTreatments.add("Tea tree oil scrubs for demodex");
            arrayTreatments.add("Tear conservation : Punctal occlusion/Moisture chamber goggles");
            arrayTreatments.add("Intense pulsed light for MGD");
            arrayTreatments.add("Topical corticosteroids (with or without antibiotic)");
            arrayTreatments.add("Topical secretagogues");
            arrayTreatments.add("Topical immunomodulators");
            arrayTreatments.add("Topical lymphocyte function associated antigen 1 antagonist drugs");
            arrayTreatments.add("Oral macrolide or tetracyline antibiotics");
            dryEyeTreatmentListAdapter.notifyDataSetChanged();
            imageViewInfo.setVisibility(View.GONE);

            imagesArray.clear();
            imagesArray.add(R.drawable.eye_04);
            imagesArray.add(R.drawable.eye_06);
            dryEyeImageAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
        } else if (position == 3) {
            // Severe grade: the status text is set, then all three lists are cleared before any
            // add. As a result, the first treatment added before the signs stays first of the 4
            // treatments, alongside 6 signs and 2 symptoms.
            textViewStatus.setText("Severe");
            arraySigns.clear();
            arraySymptoms.clear();
            arrayTreatments.clear();
            arrayTreatments.add("Treatment for moderate dry eye disease");
            arraySigns.add("Conjunctival injection: None to mild");
            arraySigns.add("Conjunctival staining: Moderate to marked");
            arraySigns.add("Corneal staining: Marked central");
            arraySigns.add("Corneal signs: Filamentary keratitis, mucus clumping, tear film debris");
            arraySigns.add("Lid/Mebomian glands: Frequently involved");
            arraySigns.add("TBUT: =< 5 sec, Schirmers score: =< 5 mm");
            dryEyeSignListAdapter.notifyDataSetChanged();
            arraySymptoms.add("Severe and frequent discomfort, redness, watering, foreign body sensation");
            arraySymptoms.add("Visual disturbance – activity-limiting, chronic, constant");
            dryEyeSymptomsListAdapter.notifyDataSetChanged();
            arrayTreatments.add("Oral Secretagogues");
            arrayTreatments.add("Autologous serum eye drops");
            arrayTreatments.add("Therapeutic contact lenses – Soft/Rigid");
            dryEyeTreatmentListAdapter.notifyDataSetChanged();
            imageViewInfo.setVisibility(View.GONE);

            imagesArray.clear();
            imagesArray.add(R.drawable.eye_07);
            imagesArray.add(R.drawable.eye_08);
            dryEyeImageAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
        } else if (position == 4) {
            // Very Severe grade: 8 signs, 2 symptoms, 6 treatments, and the images `eye_10` and
            // `eye_11`.
            textViewStatus.setText("Very Severe");
            arraySigns.clear();
            arraySymptoms.clear();
            arrayTreatments.clear();
            arraySigns.add("Conjunctival injection: moderate to marked");
            arraySigns.add("Conjunctival staining: Marked");
            arraySigns.add("Corneal staining: Severe punctate erosions");
            arraySigns.add("Corneal signs: Filamentary keratitis,mucus clumping,tear film debris,ulceration");
            arraySigns.add("Lid/Mebomian glands: Trichiasis");
            arraySigns.add("Keratinization");
            arraySigns.add("Symblepharon, TBUT: 0 sec (Immediate)");
            arraySigns.add("Schirmers score: =< 2 mm");
            dryEyeSignListAdapter.notifyDataSetChanged();
            arraySymptoms.add("Severe, disabling and constant discomfort");
            arraySymptoms.add("Visual disturbance – constant, disabling");
            dryEyeSymptomsListAdapter.notifyDataSetChanged();
            arrayTreatments.add("Treatment for severe dry eye disease");
            arrayTreatments.add("Prolonged topical corticosteroids");
            arrayTreatments.add("Amniotic membrane grafts");
            arrayTreatments.add("Punctal occlusion");
            arrayTreatments.add("Tarsorrhaphy");
            arrayTreatments.add("Salivary gland transplant");
            dryEyeTreatmentListAdapter.notifyDataSetChanged();
            imageViewInfo.setVisibility(View.GONE);

            imagesArray.clear();
            imagesArray.add(R.drawable.eye_10);
            imagesArray.add(R.drawable.eye_11);
            dryEyeImageAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
        }
    }


    /**
     * `finish()` is followed by `overridePendingTransition` so that the slide-back animation pair
     * is used for this exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dry_eye);
        initView();
    }

    /**
     * The toolbar Up item (`android.R.id.home`) closes the screen with the same slide-back
     * animation as Back. A null item or any other id falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new dialog on every call, and a tap on the close text dismisses it. The title comes
     * from the `dry_eye_calculator` string resource, and the body is `message`.
     */
    public void showInfoDialog(String message) {
        final Dialog dialog = new Dialog(activity);
        // Android requires window features to be requested before content is set, so the title bar
        // must be removed before `setContentView`.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_dry_eye);

        TextView textViewMessage = dialog.findViewById(R.id.textViewMessage);
        textViewMessage.setText(message);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.dry_eye_calculator));

        TextView textViewClose = dialog.findViewById(R.id.textViewClose);
        textViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
