/*
 * Runs an eight-question IOL questionnaire one page at a time, with the questions built in code by
 * getArrayList. currentPosition is the shared cursor. setValues draws the question, image, hint
 * text and navigation for that index, then attaches a fresh option adapter bound to the same model
 * object, so answers are written straight into the list entries. The previous and next arrows move
 * the cursor after a 500 ms delay on a main-thread handler, and a pick on a single-answer question
 * triggers the next arrow itself. Submit appears only on the last question once it has an answer,
 * and it hands the whole list with its selections to the result screen.
 */
package com.BradeNo.EyeHandbook.activity.calculator.iol_selector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.EnumUtils.QuestionAnswerType;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.adapter.IOLSelectorOptionListAdapter;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.model.IOLSelectorCalcModel;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class IOLSelectorCalcActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built once in initView. Each entry's selected list carries the user's answers across page
     * changes and into the result screen.
     */
    private ArrayList<IOLSelectorCalcModel> arrayList;

    private ImageView ivQuestion, ivPrevious, ivNext;
    private RecyclerView recyclerView;
    private Button btnSubmit;
    private TextView tvQuestion, tvQuestionInfo, tvImageInfo;

    /**
     * Index into arrayList of the question on screen. The clamps in onClick keep it within 0 to
     * size - 1.
     */
    private int currentPosition = 0;

    /**
     * Bound to the main looper, so the delayed page changes run on the UI thread. onDestroy drops
     * any that are still pending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iol_selector_calc);

        // initView must run before addComponent: it finds the views that addComponent attaches
        // listeners to. It also fills arrayList and draws the first page.
        initView();
        initToolbar();
        addComponent();
    }

    private void addComponent() {
        ivPrevious.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivQuestion.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Builds the fixed question set in display order. Only the first question is multiple-answer;
     * the rest are single. Image info is set only on the fifth, so tvImageInfo shows on that page
     * alone.
     */
    private ArrayList<IOLSelectorCalcModel> getArrayList() {
        ArrayList<IOLSelectorCalcModel> arrayList = new ArrayList<>();

        IOLSelectorCalcModel iolSelectorCalcModel = new IOLSelectorCalcModel();
        iolSelectorCalcModel.setQuestion("Most of your daily activities include");
        iolSelectorCalcModel.setQuestionDisclaimer("The human eye uses different powers to look at distance, intermediate and near. An IOL is selected based on your daily activities to cater to your needs.");
        iolSelectorCalcModel.setAnswerType(QuestionAnswerType.MULTIPLE.getIntValue());
        iolSelectorCalcModel.setImageDrawable(R.drawable.ic_iol_que_1);

        ArrayList<String> optionList = new ArrayList<>();
        optionList.add("Distance Work");
        optionList.add("Intermediate Work");
        optionList.add("Near Work");
        optionList.add("Not specific");
        iolSelectorCalcModel.setOptionList(optionList);

        arrayList.add(iolSelectorCalcModel);

        iolSelectorCalcModel = new IOLSelectorCalcModel();
        iolSelectorCalcModel.setQuestion("Does your current glass prescription include a cylinder lens of more than 0.75 Dioptres?");
        iolSelectorCalcModel.setQuestionDisclaimer("A toric IOL is a type of IOL that takes care of the high cylinder(astigmatism) in your eye. Consult your ophthalmologist to find out if your type of astigmatism is corneal in nature and if a Toric IOL is the choice for you.");
        iolSelectorCalcModel.setAnswerType(QuestionAnswerType.SINGLE.getIntValue());
        iolSelectorCalcModel.setImageDrawable(R.drawable.ic_iol_que_2);

        optionList = new ArrayList<>();
        optionList.add("Yes");
        optionList.add("No");
        optionList.add("I’m not sure");
        iolSelectorCalcModel.setOptionList(optionList);

        arrayList.add(iolSelectorCalcModel);

        iolSelectorCalcModel = new IOLSelectorCalcModel();
        iolSelectorCalcModel.setQuestion("Do you drive at night and want to continue to do so with no glare/haloes?");
        iolSelectorCalcModel.setQuestionDisclaimer("Some IOLs like Multifocal IOLs are known to cause increased glare and haloes at night time and are avoidable in patients who rely on driving at night with oncoming headlights.");
        iolSelectorCalcModel.setAnswerType(QuestionAnswerType.SINGLE.getIntValue());
        iolSelectorCalcModel.setImageDrawable(R.drawable.ic_iol_que_3);

        optionList = new ArrayList<>();
        optionList.add("Yes");
        optionList.add("Yes, but I don’t heavily depend on driving at night");
        optionList.add("No");
        iolSelectorCalcModel.setOptionList(optionList);

        arrayList.add(iolSelectorCalcModel);

        iolSelectorCalcModel = new IOLSelectorCalcModel();
        iolSelectorCalcModel.setQuestion("Do you frequently work on your computer/laptop and want to continue doing this without depending on spectacles?");
        iolSelectorCalcModel.setQuestionDisclaimer("The normal laptop distance/desk distance uses intermediate power. Extended Depth of Focus IOLs and Trifocal IOLs incorporate this intermediate distance in the IOL power. If you choose to go for any other IOL you will require spectacles for intermediate work.");
        iolSelectorCalcModel.setAnswerType(QuestionAnswerType.SINGLE.getIntValue());
        iolSelectorCalcModel.setImageDrawable(R.drawable.ic_iol_que_4);

        optionList = new ArrayList<>();
        optionList.add("Yes");
        optionList.add("No");
        iolSelectorCalcModel.setOptionList(optionList);

        arrayList.add(iolSelectorCalcModel);

        iolSelectorCalcModel = new IOLSelectorCalcModel();
        iolSelectorCalcModel.setQuestion("Have you been diagnosed with a Retinal disorder, abnormal optic nerve function or Glaucoma in the eye to be operated?");
        iolSelectorCalcModel.setQuestionDisclaimer("Talk to your treating ophthalmologist about your eye condition. Some types of IOLs are not  suitable for your eye if you have a retinal condition, glaucoma or optic neuropathy. If you are predisposed to any such condition it is best for you to avoid certain types of IOLs.");
        iolSelectorCalcModel.setAnswerType(QuestionAnswerType.SINGLE.getIntValue());
        iolSelectorCalcModel.setImageDrawable(R.drawable.ic_iol_que_5);
        iolSelectorCalcModel.setImageInfo("*Degree of side (peripheral) vision loss varies based upon severity of disease.\n" +
                "# Degree of central vision loss varies based upon severity of disease.");

        optionList = new ArrayList<>();
        optionList.add("Yes");
        optionList.add("My recent eye exam was normal except for cataract");
        optionList.add("My eye check up is pending");
        iolSelectorCalcModel.setOptionList(optionList);

        arrayList.add(iolSelectorCalcModel);

        iolSelectorCalcModel = new IOLSelectorCalcModel();
        iolSelectorCalcModel.setQuestion("Will your insurance cover the surgery and lens cost?");
        iolSelectorCalcModel.setQuestionDisclaimer("Most insurances cover Monofocal IOLs only. Find out from your insurance company about the types of IOLs covered before making your decision.");
        iolSelectorCalcModel.setAnswerType(QuestionAnswerType.SINGLE.getIntValue());
        iolSelectorCalcModel.setImageDrawable(R.drawable.ic_iol_que_6);

        optionList = new ArrayList<>();
        optionList.add("Yes, my insurance covers all types of IOLs");
        optionList.add("Yes, but my insurance only covers Monofocal IOLs and I don’t wish to pay out of my pocket for my Intraocular Lens");
        optionList.add("No, but tell me about all my options");
        iolSelectorCalcModel.setOptionList(optionList);

        arrayList.add(iolSelectorCalcModel);

        iolSelectorCalcModel = new IOLSelectorCalcModel();
        iolSelectorCalcModel.setQuestion("Do you expect to be spectacle independent for distance as well as near vision after surgery?");
        iolSelectorCalcModel.setQuestionDisclaimer("Trifocals correct distance, intermediate and near, Bifocal IOLs will correct distance and near, EDOF lenses will correct distance and intermediate and Monofocal IOLs will only correct your distance vision. These IOLs promise ‘spectacle independence’ meaning there may be a small chance of you requiring spectacles for when you’re driving or doing fine work, but for most other activities you will still be spectacle independent.  You can talk to your ophthalmologist about ‘Monovision’ (where one eye is corrected for distance and one eye for near).");
        iolSelectorCalcModel.setAnswerType(QuestionAnswerType.SINGLE.getIntValue());
        iolSelectorCalcModel.setImageDrawable(R.drawable.ic_iol_que_7);

        optionList = new ArrayList<>();
        optionList.add("Yes, I don’t want to wear spectacles at all");
        optionList.add("No, I don’t mind using spectacles occasionally");
        iolSelectorCalcModel.setOptionList(optionList);

        arrayList.add(iolSelectorCalcModel);

        iolSelectorCalcModel = new IOLSelectorCalcModel();
        iolSelectorCalcModel.setQuestion("Have you had refractive surgery like LASIK/RK in the past?");
        iolSelectorCalcModel.setQuestionDisclaimer("A refractive surgery in the past changes the predictable outcome of some IOLs. Consult your ophthalmologist to know more about this.");
        iolSelectorCalcModel.setAnswerType(QuestionAnswerType.SINGLE.getIntValue());
        iolSelectorCalcModel.setImageDrawable(R.drawable.ic_iol_que_8);

        optionList = new ArrayList<>();
        optionList.add("Yes");
        optionList.add("No");
        iolSelectorCalcModel.setOptionList(optionList);

        arrayList.add(iolSelectorCalcModel);

        return arrayList;
    }

    /**
     * The toolbar becomes the action bar, so the home item in onOptionsItemSelected comes from its
     * back arrow.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.iol_selector_questionnaire));
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        logAnalyticsEvent();

        this.ivPrevious = findViewById(R.id.ivPrevious);
        this.ivNext = findViewById(R.id.ivNext);
        this.ivQuestion = findViewById(R.id.ivQuestion);
        this.tvQuestionInfo = findViewById(R.id.tvQuestionInfo);
        this.tvImageInfo = findViewById(R.id.tvImageInfo);
        this.tvQuestion = findViewById(R.id.tvQuestion);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.btnSubmit = findViewById(R.id.btnSubmit);

        // setValues reads arrayList at currentPosition, so the list must be filled before it is
        // called.
        this.arrayList = getArrayList();

        setValues();
    }

    /**
     * Records that the screen was opened, through three separate analytics calls.
     */
    private void logAnalyticsEvent() {
        MyApplication.logGoogleAnalyticEvent("Clicked", "IOL Selector", "EHB Home:EHB Physician:Calculator View", "Calculator View");

        MyApplication.logFirebaseAnalyticEvent("FAAppear", AnalyticTagValue.iolSelectorCalc.getStringValue(), "Calculator", AnalyticTagValue.iolSelectorCalc.getStringValue());

        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.iolSelectorCalc.toString());
    }

    private void setUpRecyclerView() {
        // Captured by the listener lambda below, so a click is checked against the answer type of
        // the question this adapter was made for.
        IOLSelectorCalcModel iolSelectorCalcModel = this.arrayList.get(this.currentPosition);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);

        // A new adapter is made for each page. Answers from earlier pages stay in their own
        // models, not in any adapter.
        IOLSelectorOptionListAdapter iolSelectorOptionListAdapter = new IOLSelectorOptionListAdapter(this, iolSelectorCalcModel);
        this.recyclerView.setAdapter(iolSelectorOptionListAdapter);

        iolSelectorOptionListAdapter.setListener(position -> {
            // Multiple-answer questions do not advance on a pick. They only refresh the
            // navigation, so next appears once the selection is non-empty. Single-answer questions
            // advance as if next were tapped.
            if (iolSelectorCalcModel.getAnswerType() == QuestionAnswerType.MULTIPLE.getIntValue()) {
                showHideNavigationView();
            } else {
                ivNext.performClick();
            }
        });
    }

    /**
     * Redraws the whole page for currentPosition. Both onCreate and the arrow handlers call it
     * after moving the cursor.
     */
    private void setValues() {
        IOLSelectorCalcModel iolSelectorCalcModel = this.arrayList.get(this.currentPosition);

        this.tvQuestion.setText(iolSelectorCalcModel.getQuestion());

        // Adds a 1-based number: currentPosition 0 passes 1 with the question text into the
        // concat_str_index format.
        String qtnIndex = getString(R.string.concat_str_index, this.currentPosition + 1, iolSelectorCalcModel.getQuestion());
        this.tvQuestion.setText(qtnIndex);

        // The multiple-option hint shows only on multiple-answer questions. GONE lets the rest of
        // the layout close the gap on the others.
        if (iolSelectorCalcModel.getAnswerType() == QuestionAnswerType.MULTIPLE.getIntValue()) {
            this.tvQuestionInfo.setText(getString(R.string.multiple_option_info));
            this.tvQuestionInfo.setVisibility(View.VISIBLE);
        } else {
            this.tvQuestionInfo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(iolSelectorCalcModel.getImageInfo())) {
            this.tvImageInfo.setText(iolSelectorCalcModel.getImageInfo());
            this.tvImageInfo.setVisibility(View.VISIBLE);
        } else {
            this.tvImageInfo.setVisibility(View.GONE);
        }

        // getDimension returns pixels as a float; the cast truncates it to the whole pixels
        // RoundedCorners takes.
        int imgCornerRadius = (int) getResources().getDimension(R.dimen.margin_4);

        // FitCenter runs before RoundedCorners, so the corners are cut on the scaled image.
        Glide.with(this)
                .load(iolSelectorCalcModel.getImageDrawable())
                .apply(new RequestOptions().transforms(new FitCenter(), new RoundedCorners(imgCornerRadius)))
                .into(this.ivQuestion);

        // Navigation follows the stored answers, so returning to an answered page shows next or
        // submit at once.
        showHideNavigationView();

        setUpRecyclerView();
    }

    private void showHideNavigationView() {
        // True while the current question has no answer; next or submit stay hidden until then.
        // INVISIBLE rather than GONE keeps the arrows from shifting position.
        boolean shouldHide = this.arrayList.get(this.currentPosition).getSelectedOptionList().isEmpty();

        // First page: previous is hidden and next depends on the answer. This branch is checked
        // first, so it would also apply to a one-question list.
        if (this.currentPosition == 0) {
            this.ivPrevious.setVisibility(View.INVISIBLE);
            this.ivNext.setVisibility(shouldHide ? View.INVISIBLE : View.VISIBLE);
            this.btnSubmit.setVisibility(View.INVISIBLE);
        } else if (this.currentPosition == this.arrayList.size() - 1) {
            this.ivPrevious.setVisibility(View.VISIBLE);
            this.ivNext.setVisibility(View.INVISIBLE);
            this.btnSubmit.setVisibility(shouldHide ? View.INVISIBLE : View.VISIBLE);
        } else {
            this.ivPrevious.setVisibility(View.VISIBLE);
            this.ivNext.setVisibility(shouldHide ? View.INVISIBLE : View.VISIBLE);
            this.btnSubmit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the current question's disclaimer text. It is opened from the info menu item.
     */
    public void infoPopup() {
        String msg = this.arrayList.get(this.currentPosition).getQuestionDisclaimer();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Not cancelable, so only the close button dismisses it.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setPositiveButton(getString(R.string.close), (dialog, which) -> dialog.dismiss());
        alertDialogBuilder.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the slide-back animation pair when leaving this screen.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {
        if (view == this.ivPrevious) {
            handler.postDelayed(() -> {
                // Clamped at 0, so a tap on the first page stays there.
                this.currentPosition = Math.max(this.currentPosition - 1, 0);
                this.setValues();
            }, 500);
        } else if (view == this.ivNext) {
            // Cancels any pending page change first. A single-answer pick followed quickly by a
            // tap on next then moves only one page, not two.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                // Clamped at the last index: from index 7 of 8 entries, min(8, 7) stays at 7.
                this.currentPosition = Math.min(this.currentPosition + 1, this.arrayList.size() - 1);
                this.setValues();
            }, 500);
        } else if (view == this.ivQuestion) {
            Intent intent = new Intent(this, IOLFullImageActivity.class);
            // Sends the drawable resource id, not the image itself.
            intent.putExtra("extra_image", this.arrayList.get(this.currentPosition).getImageDrawable());
            startActivity(intent);
        } else if (view == this.btnSubmit) {
            Intent intent = new Intent(IOLSelectorCalcActivity.this, IOLSelectorCalcResultActivity.class);
            // The list goes as a Serializable extra, carrying every question with its selected
            // positions.
            intent.putExtra("extra_list", this.arrayList);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending page changes so none calls setValues after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow takes the same path as the back button, including the exit
        // animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_info) {
            infoPopup();
        }

        return super.onOptionsItemSelected(item);
    }

}
