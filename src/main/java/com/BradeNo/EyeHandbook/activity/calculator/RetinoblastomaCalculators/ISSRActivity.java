/*
 * Collects four retinoblastoma staging answers through radio groups and turns them into a stage
 * label with treatment notes. Each group's listener stores a code in one of the four String
 * fields, clears any shown result and turns its section border blue. The calculate button checks
 * that every answer is set, marking missing sections red, and only then runs calculation.
 * calculation picks the most advanced stage in a fixed priority order and passes it to setResult.
 * setResult either prints the notes inline or keeps them behind an info icon that opens a dialog.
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

public class ISSRActivity extends BaseActivity {

    /**
     * Answer codes stay empty until the matching radio group is chosen. resectionStatus becomes
     * "10" or "20"; regionalExtent and hematogenousMetastasis become "10" to "30"; cnsInvolvement
     * becomes "10" to "40".
     */
    String resectionStatus = "";
    String regionalExtent = "";
    String hematogenousMetastasis = "";
    String cnsInvolvement = "";

    private RadioGroup radioGroupHPEON, radioGroupRE, radioGroupHM, radioGroupCMS;
    /**
     * All four listeners share this as scratch, and each handler overwrites it with the button
     * just checked.
     */
    private RadioButton radioButton;
    private Toolbar toolbar;
    private TextView textViewResult;
    private ImageView imageViewInfo;

    /**
     * Maps the four codes to one stage, testing the most advanced finding first. CNS codes 30, 20
     * and 10 win over hematogenous 20 and 10, which win over regional 20 and 10, which win over
     * resection 20 and 10. For example, cns "40", hematogenous "10", regional "30" and resection
     * "20" fall past the CNS tests and give Stage IV A 1. Because resection is always "10" or "20"
     * once chosen, the chain always ends in a setResult call.
     */
    private void calculation() {
        // Repeats the button's completeness check, so the method does nothing if any answer is
        // still empty.
        if (!cnsInvolvement.isEmpty() && !hematogenousMetastasis.isEmpty() &&
                !regionalExtent.isEmpty() && !resectionStatus.isEmpty()) {
            // These codes have no stage branch of their own, so the result view is hidden first;
            // whichever setResult runs below makes it visible again.
            if (!cnsInvolvement.isEmpty() && cnsInvolvement.equals("40")) {
                textViewResult.setVisibility(View.GONE);
            }
            if (!hematogenousMetastasis.isEmpty() && hematogenousMetastasis.equals("30")) {
                textViewResult.setVisibility(View.GONE);
            }
            if (!regionalExtent.isEmpty() && regionalExtent.equals("30")) {
                textViewResult.setVisibility(View.GONE);
            }
            if (!cnsInvolvement.isEmpty() && cnsInvolvement.equals("30")) {
                setResult("Stage IV B 3", "\nCNS metastasis; Palliative therapy");
            } else if (!cnsInvolvement.isEmpty() && cnsInvolvement.equals("20")) {
                setResult("Stage IV B 2", "\nCNS metastasis; Palliative therapy");
            } else if (!cnsInvolvement.isEmpty() && cnsInvolvement.equals("10")) {
                setResult("Stage IV B 1", "\nCNS metastasis; Palliative therapy");
            } else if (!hematogenousMetastasis.isEmpty() && hematogenousMetastasis.equals("20")) {
                setResult("Stage IV A 2", "\nHematogenous metastasis; Palliative therapy");
            } else if (!hematogenousMetastasis.isEmpty() && hematogenousMetastasis.equals("10")) {
                setResult("Stage IV A 1", "\nHematogenous metastasis; Palliative therapy");
            } else if (!regionalExtent.isEmpty() && regionalExtent.equals("20")) {
                // Stages III B, III A and II carry multi-line notes. For these, setResult shows
                // only the stage and keeps the notes for the info dialog.
                setResult("Stage III B", "\n1.Baseline evaluation for systemic metastasis \n" +
                        "\n2.Neck dissection, high dose chemotherapy for 6 cycles, " +
                        "followed by external beam radro-therapy, and continued chemotherapy " +
                        "for 12 cycles ");
            } else if (!regionalExtent.isEmpty() && regionalExtent.equals("10")) {
                setResult("Stage III A", "\n1.Baseline systemic evaluation for metastasis\n" +
                        "\n2.High dose chemotherapy for 3-6 cycles, followed by enucleation " +
                        "or extended enucleation, txternal beam radiotherapy, and continued chemotherapy " +
                        "for 12 cycles ");
            } else if (!resectionStatus.isEmpty() && resectionStatus.equals("20")) {
                setResult("Stage II", "\n1.Baseline systemic evaluation for metastasis\n" +
                        "\n2.Standard 6 cycle adjuvant chemotherapy \n" +
                        "\n3.High dose adjuvant chemotherapy and orbital external beam radiotherapy " +
                        "in patients with sclera! infiltration, extraocular extension, and optic nerve " +
                        "extension to transection. ");
            } else if (!resectionStatus.isEmpty() && resectionStatus.equals("10")) {
                setResult("Stage I", "\nTumor completely resected post enucleation");
            }
        }
    }

    /**
     * Binds the views and wires one listener per radio group plus the calculate button. It must
     * run after setContentView, because every lookup searches the inflated layout.
     */
    private void initView() {
        logAnalyticsEvent();
        textViewResult = findViewById(R.id.textViewResult);
        imageViewInfo = findViewById(R.id.imageViewInfo);

        // These are section containers whose border marks each question: red when it is missing at
        // calculate time, blue once it is answered.
        LinearLayout ll1 = findViewById(R.id.ll1); // Post operative
        LinearLayout ll2 = findViewById(R.id.ll2); // Regional Extent
        LinearLayout ll3 = findViewById(R.id.ll3); // Hematogenous Metastasis
        LinearLayout ll4 = findViewById(R.id.ll4); // CNS Involvement

        radioGroupHPEON = findViewById(R.id.radioGroupHPEON);
        radioGroupHPEON.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any change makes a shown result stale, so the text and info icon are cleared
                // until calculate is pressed again.
                textViewResult.setText("");
                imageViewInfo.setVisibility(View.GONE);
                // get selected radio button from radioGroup
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radioButton = (RadioButton) findViewById(selectedId);
                // The choice is identified by comparing the button label with a string resource,
                // so any label other than the completely-resected one counts as code 20.
                if (radioButton.getText().equals(getResources().getString(R.string.tumor_completely_resected))) {
                    resectionStatus = "10";
                } else {
                    resectionStatus = "20";
                }
                ll1.setBackgroundResource(R.drawable.bg_border_button_blue);
            }
        });
        radioGroupRE = findViewById(R.id.radioGroupRE);
        radioGroupRE.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                textViewResult.setText("");
                imageViewInfo.setVisibility(View.GONE);
                // get selected radio button from radioGroup
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radioButton = (RadioButton) findViewById(selectedId);
                // Three-way split by label: orbital disease is 10, lymph-node involvement is 20,
                // and any other label is 30.
                if (radioButton.getText().equals(getResources().getString(R.string.orbital_disease))) {
                    regionalExtent = "10";
                } else if (radioButton.getText().equals(getResources().getString(R.string.periauricular_or_cervical_lymph_nodes_involved))) {
                    regionalExtent = "20";
                } else {
                    regionalExtent = "30";
                }
                ll2.setBackgroundResource(R.drawable.bg_border_button_blue);
            }
        });
        radioGroupHM = findViewById(R.id.radioGroupHM);
        radioGroupHM.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                textViewResult.setText("");
                imageViewInfo.setVisibility(View.GONE);
                // get selected radio button from radioGroup
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radioButton = (RadioButton) findViewById(selectedId);
                // A single metastasis is 10, multiple is 20, and any other label is 30.
                if (radioButton.getText().equals(getResources().getString(R.string.single_hm))) {
                    hematogenousMetastasis = "10";
                } else if (radioButton.getText().equals(getResources().getString(R.string.multiple_hm))) {
                    hematogenousMetastasis = "20";
                } else {
                    hematogenousMetastasis = "30";
                }
                ll3.setBackgroundResource(R.drawable.bg_border_button_blue);
            }
        });
        radioGroupCMS = findViewById(R.id.radioGroupCMS);
        radioGroupCMS.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                textViewResult.setText("");
                imageViewInfo.setVisibility(View.GONE);
                // get selected radio button from radioGroup
                int selectedId = radioGroup.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radioButton = (RadioButton) findViewById(selectedId);
                // Prechiasmatic is 10, CNS mass is 20, leptomeningeal is 30, and any other label
                // is 40.
                if (radioButton.getText().equals(getResources().getString(R.string.prechiasmatic_lesion))) {
                    cnsInvolvement = "10";
                } else if (radioButton.getText().equals(getResources().getString(R.string.cns_mass))) {
                    cnsInvolvement = "20";
                } else if (radioButton.getText().equals(getResources().getString(R.string.leptomeningeal_disease))) {
                    cnsInvolvement = "30";
                } else {
                    cnsInvolvement = "40";
                }
                ll4.setBackgroundResource(R.drawable.bg_border_button_blue);
            }
        });

        Button buttonCalculate = findViewById(R.id.buttonCalculate);
        buttonCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing answered, every section turns red. Otherwise only the first missing
                // section, in the order resection, regional, hematogenous, CNS, turns red, one per
                // press. calculation runs only when all four answers are set.
                if (cnsInvolvement.isEmpty() && hematogenousMetastasis.isEmpty() &&
                        regionalExtent.isEmpty() && resectionStatus.isEmpty()) {
                    ll1.setBackgroundResource(R.drawable.bg_border_button_red);
                    ll2.setBackgroundResource(R.drawable.bg_border_button_red);
                    ll3.setBackgroundResource(R.drawable.bg_border_button_red);
                    ll4.setBackgroundResource(R.drawable.bg_border_button_red);
                } else if (resectionStatus.isEmpty()) {
                    ll1.setBackgroundResource(R.drawable.bg_border_button_red);
                } else if (regionalExtent.isEmpty()) {
                    ll2.setBackgroundResource(R.drawable.bg_border_button_red);
                } else if (hematogenousMetastasis.isEmpty()) {
                    ll3.setBackgroundResource(R.drawable.bg_border_button_red);
                } else if (cnsInvolvement.isEmpty()) {
                    ll4.setBackgroundResource(R.drawable.bg_border_button_red);
                } else {
                    calculation();
                }
            }
        });
    }

    /**
     * Logs one screen-click event tagged for the staging calculator each time the view is set up.
     */
    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance()
                .logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked,
                        AnalyticTagValue.stagingRetinoblastomaCalc.toString());
    }

    /**
     * Makes the result visible and writes the stage. details begins with a newline, so inline text
     * puts the notes on the next line.
     */
    private void setResult(String stage, String details) {
        textViewResult.setVisibility(View.VISIBLE);
        // For these three stages only the heading is shown and the info icon is enabled. The
        // icon's listener is replaced on each call, so it always opens the notes of the latest
        // result.
        if (stage.equals("Stage II") || stage.equals("Stage III A") || stage.equals("Stage III B")) {
            textViewResult.setText("Prognosis : " + stage);
            imageViewInfo.setVisibility(View.VISIBLE);
            imageViewInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stage.equals("Stage II")) {
                        showInfoDialog("Stage II", details);
                    } else if (stage.equals("Stage III A")) {
                        showInfoDialog("Stage III A", details);
                    } else if (stage.equals("Stage III B")) {
                        showInfoDialog("Stage III B", details);
                    }
                }
            });
        } else {
            // Other stages print the stage and notes together and hide the icon, e.g. "Prognosis :
            // Stage I" followed by the resection line.
            imageViewInfo.setVisibility(View.GONE);
            textViewResult.setText("Prognosis : " + stage + details);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen and plays the reverse slide, the same animation as the toolbar up
        // arrow.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the toolbar lookup and initView, because both find views
        // in it; the action bar calls act on the toolbar just installed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issr);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("International Staging");

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here, closing the screen with the same slide as
        // back; other items go to the superclass.
        if (item != null) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a title-less dialog from a layout, fills its title and message views and closes it
     * from its close text. A new dialog is created on each tap.
     */
    public void showInfoDialog(final String title, final String message) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_dry_eye);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        TextView textViewMessage = dialog.findViewById(R.id.textViewMessage);
        textViewMessage.setText(message);
        TextView textViewClose = (TextView) dialog.findViewById(R.id.textViewClose);
        textViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
