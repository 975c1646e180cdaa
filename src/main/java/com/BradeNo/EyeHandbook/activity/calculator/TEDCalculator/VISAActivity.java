/*
 * Runs a thirteen-question scoring form in which each drop-down adds a fixed number of points, and
 * a button shows the total out of 21. Each spinner's listener turns the chosen position into a
 * per-question score field, using -1 for the "Select" placeholder and 0 to 3 for real answers. The
 * listeners hide any earlier result on each change, so a shown total always matches the current
 * answers. calculateResult reads all thirteen fields when the button is pressed and reports a
 * total only when every question is answered and the sum is above zero. onCreate must run
 * setContentView before initView, because initView looks up every view by id.
 */
package com.BradeNo.EyeHandbook.activity.calculator.TEDCalculator;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

/*
 * VISA Calculator activity
 */
public class VISAActivity extends BaseActivity {
    private Toolbar toolbar;
    /**
     * Hidden by every spinner listener and shown again only by a successful calculateResult, so a
     * stale total never stays on screen after an answer changes.
     */
    private TextView textViewResult;
    private Spinner spinnerOpticNeuropathy, spinnerCaruncularEdema, spinnerChemosis, spinnerConjunctivalRedness, spinnerLidRedness, spinnerLidEdemaUpper, spinnerRetrobulbarRest, spinnerRetrobulbarGaze, spinnerDiurnalVariation, spinnerDiplopia, spinnerRestriction, spinnerHeadTurn, spinnerExtent;

    /**
     * Each option array puts the "Select" placeholder at index 0, so listener position 0 always
     * means unanswered. The array order sets the points: a listener maps positions by index, not
     * by label text.
     */
    String[] opticNeuropathyOptions = {"Select", "Yes", "No"};
    /**
     * Shared by six spinners through one adapter. "Absent" at index 1 scores 0 and "Present" at
     * index 2 scores 1.
     */
    String[] presenceOptions = {"Select", "Absent", "Present"};
    /**
     * Three real answers worth 0, 1 and 2 points by index.
     */
    String[] chemosisOptions = {"Select", "Absent", "Conjunctiva lies behind the grey line of the lid", "Conjunctiva extends anterior to the grey line of the lid"};
    String[] lidEdemaUpperOptions = {"Select", "Absent", "Present but without redundant tissues", "Present and causing bulging in the palpebral skin including lower lid festoon"};
    String[] diplopiaOptions = {"Select", "None", "With gaze", "Intermittent", "Constant"};
    /**
     * Four answers for the range of eye movement, scored 0 to 3 in list order. The smallest range,
     * the last entry, earns the most points.
     */
    String[] restrictionOptions = {"Select", "Duction >45\u00b0", "30\u201345\u00b0", "15\u201330\u00b0", "< 15\u00b0"};
    String[] headTurnOptions = {"Select", "Yes", "No"};
    String[] extentOptions = {"Select", "None", "Mild", "Moderate", "Severe"};

    /**
     * Holds the last computed sum. It is overwritten on every button press, even when validation
     * then rejects the input.
     */
    private int score = 0;
    /**
     * One field per question, in the order the spinners are set up. -1 is the "unanswered"
     * sentinel that calculateResult tests, so a real answer must never map to -1. They start at -1
     * to match each spinner's initial "Select" position.
     */
    private int score1 = -1, score2 = -1, score3 = -1, score4 = -1, score5 = -1, score6 = -1, score7 = -1, score8 = -1, score9 = -1, score10 = -1, score11 = -1, score12 = -1, score13 = -1;

    /**
     * Builds every spinner, wires its listener to its score field, and attaches the calculate
     * button. It depends on the layout already being set by onCreate.
     */
    private void initView() {
        // Records the screen visit with the analytics helper once, each time the view is built.
        logAnalyticsEvent();
        textViewResult = findViewById(R.id.textViewResult);

        spinnerOpticNeuropathy = findViewById(R.id.spinnerOpticNeuropathy);


        ArrayAdapter<String> arrayAdapterOpticNeuropathy = new ArrayAdapter<>(activity, R.layout.spinner_text_cal, opticNeuropathyOptions);
        arrayAdapterOpticNeuropathy.setDropDownViewResource(R.layout.spinner_item_cal);
        spinnerOpticNeuropathy.setAdapter(arrayAdapterOpticNeuropathy);
        spinnerOpticNeuropathy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                textViewResult.setVisibility(View.GONE);
                // For this Yes/No list, index 2 ("No") scores 0 and index 1 ("Yes") falls to the
                // else branch and scores 1. This mapping is not the same as the Absent/Present
                // lists, where index 1 scores 0.
                if (i == 0) {
                    score1 = -1;
                } else if (i == 2) {
                    score1 = 0;
                } else {
                    score1 = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // One adapter instance serves every spinner that uses presenceOptions. Each spinner keeps
        // its own selection, and all of them map index 1 to 0 and index 2 to 1.
        ArrayAdapter<String> arrayAdapterPresent = new ArrayAdapter<>(activity, R.layout.spinner_text_cal, presenceOptions);
        arrayAdapterPresent.setDropDownViewResource(R.layout.spinner_item_cal);

        // These four adapters are built here and attached further down to the diplopia,
        // restriction, head-turn and extent spinners.
        ArrayAdapter<String> arrayAdapterDiplopia = new ArrayAdapter<>(activity, R.layout.spinner_text_cal, diplopiaOptions);
        arrayAdapterDiplopia.setDropDownViewResource(R.layout.spinner_item_cal);

        ArrayAdapter<String> arrayAdapterRestriction = new ArrayAdapter<>(activity, R.layout.spinner_text_cal, restrictionOptions);
        arrayAdapterRestriction.setDropDownViewResource(R.layout.spinner_item_cal);

        ArrayAdapter<String> arrayAdapterHeadTurn = new ArrayAdapter<>(activity, R.layout.spinner_text_cal, headTurnOptions);
        arrayAdapterHeadTurn.setDropDownViewResource(R.layout.spinner_item_cal);

        ArrayAdapter<String> arrayAdapterExtent = new ArrayAdapter<>(activity, R.layout.spinner_text_cal, extentOptions);
        arrayAdapterExtent.setDropDownViewResource(R.layout.spinner_item_cal);


        spinnerCaruncularEdema = findViewById(R.id.spinnerCaruncularEdema);
        spinnerCaruncularEdema.setAdapter(arrayAdapterPresent);
        spinnerCaruncularEdema.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                textViewResult.setVisibility(View.GONE);
                // Same three-way pattern as the other presence spinners: 0 gives -1, 1 ("Absent")
                // gives 0, and any other index ("Present") gives 1.
                if (i == 0) {
                    score2 = -1;
                } else if (i == 1) {
                    score2 = 0;
                } else {
                    score2 = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerChemosis = findViewById(R.id.spinnerChemosis);

        ArrayAdapter<String> arrayAdapterChemosis = new ArrayAdapter<>(activity, R.layout.spinner_text_cal, chemosisOptions);
        arrayAdapterChemosis.setDropDownViewResource(R.layout.spinner_item_cal);
        spinnerChemosis.setAdapter(arrayAdapterChemosis);
        spinnerChemosis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                textViewResult.setVisibility(View.GONE);
                // Chemosis has three real answers, so its score can reach 2. The final else
                // catches index 3, the most anterior finding.
                if (i == 0) {
                    score3 = -1;
                } else if (i == 1) {
                    score3 = 0;
                } else if (i == 2) {
                    score3 = 1;
                } else {
                    score3 = 2;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerConjunctivalRedness = findViewById(R.id.spinnerConjunctivalRedness);
        spinnerConjunctivalRedness.setAdapter(arrayAdapterPresent);
        spinnerConjunctivalRedness.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                textViewResult.setVisibility(View.GONE);
                if (i == 0) {
                    score4 = -1;
                } else if (i == 1) {
                    score4 = 0;
                } else {
                    score4 = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerLidRedness = findViewById(R.id.spinnerLidRedness);
        spinnerLidRedness.setAdapter(arrayAdapterPresent);
        spinnerLidRedness.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                textViewResult.setVisibility(View.GONE);
                if (i == 0) {
                    score5 = -1;
                } else if (i == 1) {
                    score5 = 0;
                } else {
                    score5 = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerLidEdemaUpper = findViewById(R.id.spinnerLidEdemaUpper);

        ArrayAdapter<String> arrayAdapterLidEdemaUpper = new ArrayAdapter<>(activity, R.layout.spinner_text_cal, lidEdemaUpperOptions);
        arrayAdapterLidEdemaUpper.setDropDownViewResource(R.layout.spinner_item_cal);
        spinnerLidEdemaUpper.setAdapter(arrayAdapterLidEdemaUpper);
        spinnerLidEdemaUpper.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                textViewResult.setVisibility(View.GONE);
                // Upper lid edema scores 0, 1 or 2 like chemosis. Index 3, bulging with festoon,
                // falls to the else branch.
                if (i == 0) {
                    score6 = -1;
                } else if (i == 1) {
                    score6 = 0;
                } else if (i == 2) {
                    score6 = 1;
                } else {
                    score6 = 2;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerRetrobulbarRest = findViewById(R.id.spinnerRetrobulbarRest);
        spinnerRetrobulbarRest.setAdapter(arrayAdapterPresent);
        spinnerRetrobulbarRest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                textViewResult.setVisibility(View.GONE);
                if (i == 0) {
                    score7 = -1;
                } else if (i == 1) {
                    score7 = 0;
                } else {
                    score7 = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerRetrobulbarGaze = findViewById(R.id.spinnerRetrobulbarGaze);
        spinnerRetrobulbarGaze.setAdapter(arrayAdapterPresent);
        spinnerRetrobulbarGaze.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                textViewResult.setVisibility(View.GONE);
                if (i == 0) {
                    score8 = -1;
                } else if (i == 1) {
                    score8 = 0;
                } else {
                    score8 = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerDiurnalVariation = findViewById(R.id.spinnerDiurnalVariation);

        // Reuses the shared presence adapter, so the mapping below is Absent = 0 and Present = 1.
        spinnerDiurnalVariation.setAdapter(arrayAdapterPresent);
        spinnerDiurnalVariation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                textViewResult.setVisibility(View.GONE);
                if (i == 0) {
                    score9 = -1;
                } else if (i == 1) {
                    score9 = 0;
                } else {
                    score9 = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerDiplopia = findViewById(R.id.spinnerDiplopia);


        spinnerDiplopia.setAdapter(arrayAdapterDiplopia);
        spinnerDiplopia.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                textViewResult.setVisibility(View.GONE);
                // Diplopia has four real answers and scores 0 to 3. For example, "Intermittent" at
                // index 3 gives score10 = 2.
                if (i == 0) {
                    score10 = -1;
                } else if (i == 1) {
                    score10 = 0;
                } else if (i == 2) {
                    score10 = 1;
                } else if (i == 3) {
                    score10 = 2;
                } else {
                    score10 = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerRestriction = findViewById(R.id.spinnerRestriction);

        spinnerRestriction.setAdapter(arrayAdapterRestriction);
        spinnerRestriction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                textViewResult.setVisibility(View.GONE);
                // Restriction scores climb as the range shrinks. "15–30°" at index 3 gives 2, and
                // "< 15°" at index 4 gives 3.
                if (i == 0) {
                    score11 = -1;
                } else if (i == 1) {
                    score11 = 0;
                } else if (i == 2) {
                    score11 = 1;
                } else if (i == 3) {
                    score11 = 2;
                } else {
                    score11 = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinnerHeadTurn = findViewById(R.id.spinnerHeadTurn);

        spinnerHeadTurn.setAdapter(arrayAdapterHeadTurn);
        spinnerHeadTurn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                textViewResult.setVisibility(View.GONE);
                // Same inverted Yes/No mapping as optic neuropathy: index 2 ("No") scores 0 and
                // index 1 ("Yes") scores 1.
                if (i == 0) {
                    score12 = -1;
                } else if (i == 2) {
                    score12 = 0;
                } else {
                    score12 = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        spinnerExtent = findViewById(R.id.spinnerExtent);


        spinnerExtent.setAdapter(arrayAdapterExtent);
        spinnerExtent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                textViewResult.setVisibility(View.GONE);
                // Extent scores 0 ("None") through 3 ("Severe") by position.
                if (i == 0) {
                    score13 = -1;
                } else if (i == 1) {
                    score13 = 0;
                } else if (i == 2) {
                    score13 = 1;
                } else if (i == 3) {
                    score13 = 2;
                } else {
                    score13 = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The button does no checking itself. All validation and display happen in
        // calculateResult.
        Button buttonCalculate = findViewById(R.id.buttonCalculate);
        buttonCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculateResult();
            }
        });
    }

    /**
     * Adds the thirteen question scores, checks that every question is answered, and only then
     * writes the total to the result view. Nothing is shown when either check fails.
     */
    private void calculateResult() {
        // The sum is taken before validation, so it can include -1 sentinels. Those totals are
        // never displayed because the next check returns first. The highest possible sum is
        // 1+1+2+1+1+2+1+1+1+3+3+1+3 = 21, which matches the denominator shown.
        score = score1 + score2 + score3 + score4 + score5 + score6 + score7 + score8 + score9 + score10 + score11 + score12 + score13;
        int temp = score;
        // Any single unanswered question blocks the result. Because -1 is only ever assigned for
        // the "Select" position, this test is the complete check for an unanswered question.
        if (score1 == -1 || score2 == -1 || score3 == -1 || score4 == -1 || score5 == -1 || score6 == -1 || score7 == -1 || score8 == -1 || score9 == -1 || score10 == -1 || score11 == -1 || score12 == -1 || score13 == -1) {
            Toast.makeText(activity, "Please select all fields!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when all answers are real. It rejects the case where every chosen answer is
        // worth 0 points, so a total of 0/21 is never displayed.
        if (score == 0) {
            Toast.makeText(activity, "Please select at least one!", Toast.LENGTH_SHORT).show();
            return;
        }


        textViewResult.setVisibility(View.VISIBLE);
        // For example, answers worth 1, 0, 2, 0, 1, 1, 0, 0, 1, 2, 1, 0 and 1 give "VISA Score
        // 10/21".
        String result = "VISA Score " + temp + "/" + "21";

        textViewResult.setText(result);
    }


    @Override
    public void onBackPressed() {
        // Finishes the activity and applies the reverse slide animation, so the back key animates
        // the same way as the toolbar's up arrow.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById, including the toolbar lookup and every lookup in
        // initView.
        setContentView(R.layout.activity_visa);
        toolbar = findViewById(R.id.toolbar);

        // The support action bar exists only after this call, so the getSupportActionBar calls
        // below depend on it.
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("VISA Calculator");
        // Runs last so that the layout and toolbar are ready before the spinners and listeners are
        // wired.
        initView();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles only the toolbar's up arrow, closing the screen with the same animation as
        // onBackPressed. Every other menu item goes to the superclass.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends one screen-click event tagged with the VISA calculator value. initView calls it, so it
     * runs once per onCreate.
     */
    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.visaCalc.toString());
    }
}
