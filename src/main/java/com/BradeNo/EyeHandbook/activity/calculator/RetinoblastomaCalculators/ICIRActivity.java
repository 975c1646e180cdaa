/*
 * Collects five radio-button answers, turns each into a short string code, and on Calculate maps
 * those codes to a label from "Group A" to "Group E". Each radio group's listener writes its code
 * into a shared String field, clears any shown result and resets that group's border to blue. The
 * Calculate button checks those fields in a fixed order and calls calculation only when all five
 * are set. calculation picks one label and hands it to setResult, which shows it and binds the
 * info icon to a dialog whose notes depend on the label.
 */
package com.BradeNo.EyeHandbook.activity.calculator.RetinoblastomaCalculators;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

public class ICIRActivity extends BaseActivity {

    private Toolbar toolbar;
    /**
     * Shared by all five listeners and overwritten on every check change; it only ever holds the
     * button most recently looked up by id.
     */
    private RadioButton radioButton;
    private RadioGroup radioGroupSizeOfTumor, radioGroupLocationOfTumor, radioGroupSF, radioGroupSVS, radioGroupAnyFollowing;
    /**
     * Empty string means "not answered yet"; the Calculate handler and calculation both rely on
     * isEmpty() for that test, so these must never be reset to null.
     */
    String sizeOfTumorValue = "";
    String locationOfTumorValue = "";
    String sfValue = "";
    String svsValue = "";
    String anyFollowingValue = "";
    private TextView textViewResult;
    private ImageView imageViewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icir);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar was just called
        // with the layout's toolbar.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("International Classification");
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Applied after finish so the closing activity uses the reverse slide animation instead of
        // the default one.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            int id = item.getItemId();
            // The toolbar's up arrow closes the screen with the same reverse animation as the back
            // button; other items fall through to the superclass.
            if (id == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        // Logged from initView, so it fires once per onCreate, including after a configuration
        // change recreates the activity.
        logAnalyticsEvent();
        textViewResult = findViewById(R.id.textViewResult);
        imageViewInfo = findViewById(R.id.imageViewInfo);

        LinearLayout llSizeOfTumor, llLocationOfTumor, llSF, llSVS, llAnyFollowing;
        llSizeOfTumor = findViewById(R.id.ll1);
        llLocationOfTumor = findViewById(R.id.ll2);
        llSF = findViewById(R.id.ll3);
        llSVS = findViewById(R.id.ll4);
        llAnyFollowing = findViewById(R.id.ll5);

        //Size of Tumor
        radioGroupSizeOfTumor = findViewById(R.id.radioGroupSizeOfTumor);
        // Clearing the text and hiding the info icon stops a stale group label from staying on
        // screen after any answer changes.
        radioGroupSizeOfTumor.setOnCheckedChangeListener((group, checkedId) -> {
            textViewResult.setText("");
            imageViewInfo.setVisibility(View.GONE);
            int selectedId = radioGroupSizeOfTumor.getCheckedRadioButtonId();
            radioButton = findViewById(selectedId);

            // The choice is made by comparing the button's visible text with a string resource, so
            // any button whose label doesn't match exactly is coded "20".
            if (radioButton.getText().equals(getResources().getString(R.string.u003c_3mm))) {
                sizeOfTumorValue = "10";
            } else {
                sizeOfTumorValue = "20";
            }
            llSizeOfTumor.setBackgroundResource(R.drawable.bg_border_button_blue);
        });

        //Location of Tumor
        radioGroupLocationOfTumor = findViewById(R.id.radioGroupLocationOfTumor);
        radioGroupLocationOfTumor.setOnCheckedChangeListener((group, checkedId) -> {
            textViewResult.setText("");
            imageViewInfo.setVisibility(View.GONE);
            int selectedId = radioGroupLocationOfTumor.getCheckedRadioButtonId();
            radioButton = findViewById(selectedId);

            if (radioButton.getText().equals(getResources().getString(R.string.outside_macula))) {
                locationOfTumorValue = "10";
            } else {
                locationOfTumorValue = "20";
            }
            llLocationOfTumor.setBackgroundResource(R.drawable.bg_border_button_blue);
        });

        //SF
        radioGroupSF = findViewById(R.id.radioGroupSF);
        radioGroupSF.setOnCheckedChangeListener((group, checkedId) -> {
            textViewResult.setText("");
            imageViewInfo.setVisibility(View.GONE);
            int selectedId = radioGroupSF.getCheckedRadioButtonId();
            radioButton = findViewById(selectedId);

            // Any label other than the one matched here, including a plain "No", stores "0".
            if (radioButton.getText().equals(getResources().getString(R.string.yes_sf))) {
                sfValue = "1";
            } else {
                sfValue = "0";
            }
            llSF.setBackgroundResource(R.drawable.bg_border_button_blue);
        });

        //SVS: localized, diffuse or other
        radioGroupSVS = findViewById(R.id.radioGroupSVS);
        radioGroupSVS.setOnCheckedChangeListener((group, checkedId) -> {
            textViewResult.setText("");
            imageViewInfo.setVisibility(View.GONE);
            int selectedId = radioGroupSVS.getCheckedRadioButtonId();
            radioButton = findViewById(selectedId);

            // Three-way coding: the first match gives "10", the second gives "20", and every other
            // label falls to "30".
            if (radioButton.getText().equals(getResources().getString(R.string.localized))) {
                svsValue = "10";
            } else if (radioButton.getText().equals(getResources().getString(R.string.diffuse))) {
                svsValue = "20";
            } else {
                svsValue = "30";
            }
            llSVS.setBackgroundResource(R.drawable.bg_border_button_blue);
        });

        //Any Following
        radioGroupAnyFollowing = findViewById(R.id.radioGroupAnyFollowing);
        radioGroupAnyFollowing.setOnCheckedChangeListener((group, checkedId) -> {
            textViewResult.setText("");
            imageViewInfo.setVisibility(View.GONE);
            int selectedId = radioGroupAnyFollowing.getCheckedRadioButtonId();
            radioButton = findViewById(selectedId);

            if (radioButton.getText().equals(getResources().getString(R.string.yes_vs))) {
                anyFollowingValue = "1";
            } else {
                anyFollowingValue = "0";
            }
            llAnyFollowing.setBackgroundResource(R.drawable.bg_border_button_blue);
        });

        //Calculate button
        Button buttonCalculate = findViewById(R.id.buttonCalculate);
        buttonCalculate.setOnClickListener(v -> {
            // When nothing has been answered, all five sections turn red at once; otherwise only
            // the first empty one, in the order size, location, SF, SVS, any following, is marked,
            // so each click reveals one missing answer.
            if (anyFollowingValue.isEmpty() && svsValue.isEmpty() && sfValue.isEmpty() && locationOfTumorValue.isEmpty() && sizeOfTumorValue.isEmpty()) {
                llSizeOfTumor.setBackgroundResource(R.drawable.bg_border_button_red);
                llLocationOfTumor.setBackgroundResource(R.drawable.bg_border_button_red);
                llSF.setBackgroundResource(R.drawable.bg_border_button_red);
                llSVS.setBackgroundResource(R.drawable.bg_border_button_red);
                llAnyFollowing.setBackgroundResource(R.drawable.bg_border_button_red);
            } else if (sizeOfTumorValue.isEmpty()) {
                llSizeOfTumor.setBackgroundResource(R.drawable.bg_border_button_red);
            } else if (locationOfTumorValue.isEmpty()) {
                llLocationOfTumor.setBackgroundResource(R.drawable.bg_border_button_red);
            } else if (sfValue.isEmpty()) {
                llSF.setBackgroundResource(R.drawable.bg_border_button_red);
            } else if (svsValue.isEmpty()) {
                llSVS.setBackgroundResource(R.drawable.bg_border_button_red);
            } else if (anyFollowingValue.isEmpty()) {
                llAnyFollowing.setBackgroundResource(R.drawable.bg_border_button_red);
            } else {
                calculation();
            }
        });
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.intraocularRetinoblastomaCalc.toString());
    }

    private void calculation() {
        // Repeats the button's completeness check, so a call with any empty field does nothing.
        if (anyFollowingValue.isEmpty() || svsValue.isEmpty() || sfValue.isEmpty() || locationOfTumorValue.isEmpty() || sizeOfTumorValue.isEmpty()) {

        } else {
            // These steps only hide the result view; if a setResult call follows below, it makes
            // the view visible again, so the hiding lasts only when no label is chosen.
            if (!anyFollowingValue.isEmpty() && anyFollowingValue.equals("0")) {
                textViewResult.setVisibility(View.GONE);
            }
            if (!svsValue.isEmpty() && svsValue.equals("0")) {
                textViewResult.setVisibility(View.GONE);
            }
            if (!sizeOfTumorValue.isEmpty() && sizeOfTumorValue.equals("10")) {
                if (!locationOfTumorValue.isEmpty() && locationOfTumorValue.equals("20")) {
                    textViewResult.setVisibility(View.GONE);
                }
            }
            // Checks run from the highest label down and the first match wins. Example: any
            // following "1" gives E regardless of the rest; with any following "0", SVS "20" gives
            // D and SVS "10" gives C. With SVS "30", sf "1", location "10" and size "10", the B
            // test passes on sf alone.
            if (!anyFollowingValue.isEmpty() && anyFollowingValue.equals("1")) {
                setResult("Group E");
            } else if (!svsValue.isEmpty() && svsValue.equals("20")) {
                setResult("Group D");
            } else if (!svsValue.isEmpty() && svsValue.equals("10")) {
                setResult("Group C");
            } else if ((!sfValue.isEmpty() && sfValue.equals("1")) || (!locationOfTumorValue.isEmpty() && locationOfTumorValue.equals("20")) || (!sizeOfTumorValue.isEmpty() && sizeOfTumorValue.equals("20"))) {
                setResult("Group B");
            } else if (!locationOfTumorValue.isEmpty() && locationOfTumorValue.equals("10") && !sizeOfTumorValue.isEmpty() && sizeOfTumorValue.equals("10")) {
                setResult("Group A");
            }
        }
    }

    /**
     * Each call replaces the info icon's click listener, so the dialog always matches the latest
     * label captured in result.
     */
    private void setResult(String result) {
        textViewResult.setVisibility(View.VISIBLE);
        imageViewInfo.setVisibility(View.VISIBLE);
        textViewResult.setText("Prognosis : " + result);

        imageViewInfo.setOnClickListener(v -> {
            // A, B and C share one set of notes; the dialog title is the result view's current
            // text, i.e. "Prognosis : " plus the label.
            if (result.equals("Group A") || result.equals("Group B") || result.equals("Group C")) {
                showInfoDialog(textViewResult.getText().toString(), "1. Focal therapy (cryotherapy or transpupillary thermotherapy) alone for smaller tumors (< 3mm in diameter and height) located in visually noncrucial areas  \n\n2. Standard 6 cycle chemoreduction and sequential aggressive focal therapy for larger tumors and those located in visually crucial areas \n\n3. Defer focal therapy until 6 cycles for tumors located in the macular and juxtapapillary areas. Transpupillary thermotherapy or plaque brachytherapy for residual tumor in the macular and juxtapapillary areas >6 cycles. \n\n4. Focal therapy for small residual tumor, and plaque brachytherapy/external beam radiotherapy (>12 months age) for large residual tumor if bilateral, and enucleation if unilateral.");
            } else if (result.equals("Group D")) {
                showInfoDialog(textViewResult.getText().toString(), "1. High dose chemotherapy and sequential aggressive focal therapy\n\n2. Periocular carboplatin for vitreous seeds \n\n3. Consider primary enucleation if unilateral, specially in eyes with no visual prognosis ");
            } else if (result.equals("Group E")) {
                showInfoDialog(textViewResult.getText().toString(), "1. Primary enucleatiol\n\n2. Evaluate histopathology for high risk factors");
            }

        });
    }

    /**
     * Builds a new Dialog on every tap from the activity field inherited from BaseActivity, using
     * a layout that supplies tvTitle, textViewMessage and textViewClose.
     */
    public void showInfoDialog(String title, String message) {
        final Dialog dialog = new Dialog(activity);
        // Must come before setContentView, since window features have to be requested before
        // content is added; it removes the default title bar so tvTitle serves as the heading.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_dry_eye);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        TextView textViewMessage = dialog.findViewById(R.id.textViewMessage);
        textViewMessage.setText(message);

        TextView textViewClose = dialog.findViewById(R.id.textViewClose);
        // Only the close text dismisses the dialog explicitly; the default Dialog still closes on
        // back press.
        textViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
