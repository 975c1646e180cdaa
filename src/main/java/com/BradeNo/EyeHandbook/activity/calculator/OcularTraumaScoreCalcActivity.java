/*
 * Computes an ocular trauma score from one visual-acuity choice and five yes/no findings, then
 * shows it as a category from 1 to 5. The spinner listener and each checkbox listener store their
 * points in fields and hide the result panel, so any input change hides a shown result until
 * calculate is pressed again. The calculate button sums those fields and maps the total to a
 * category. Two other views open a full-screen dialog with a zoomable reference table, and a
 * separate button opens a web page in WebViewActivity. onCreate sets up the toolbar and then calls
 * initView, which wires every listener.
 */
package com.BradeNo.EyeHandbook.activity.calculator;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class OcularTraumaScoreCalcActivity extends BaseActivity implements View.OnClickListener{

	private Toolbar toolbar;
	private TextView calculate_result;
	private CheckBox checkBoxGlobeRupture, checkBoxEndophthalmitis, checkBoxPerforatingInjury, checkBoxRetinalDetachment, checkBoxRAPD;
	private Button textViewMore;
	private Spinner visual_acuity_spinner;
	private LinearLayout llResult;
	private PhotoView mIimageView;

	/**
	 * Parallel lists filled by putValue: the spinner shows the label at each position, and the
	 * number at the same index is that choice's points; they are raw lists, so values are read
	 * back with an int cast.
	 */
	ArrayList visualAcuityLabels = new ArrayList();
	ArrayList visualAcuityPoints = new ArrayList();
	/**
	 * Points of the chosen acuity; 0 means the placeholder is still selected, which calculate
	 * treats as no choice.
	 */
	int visualAcuityScore = 0;
	int totalScore = 0;
	/**
	 * Each finding's points are 0 when unchecked and a fixed negative amount when checked, set by
	 * that checkbox's listener.
	 */
	int globeRupturePoints = 0;
	int endophthalmitisPoints = 0;
	int perforatingInjuryPoints = 0;
	int retinalDetachmentPoints = 0;
	int rapdPoints = 0;


	/**
	 * Shared by every ScaleListener step; setScale replaces its contents rather than combining
	 * with them.
	 */
	private Matrix matrix = new Matrix();
	private ScaleGestureDetector mScaleGestureDetector;


	/**
	 * putValue must run before the adapter is built, because the adapter shows visualAcuityLabels
	 * and the listener below indexes visualAcuityPoints by the same position.
	 */
	private void initView() {
		logAnalyticsEvent();
		putValue();

		visual_acuity_spinner = (Spinner) findViewById(R.id.visual_acuity_spinner);
		ArrayAdapter dataAdapter = new ArrayAdapter(activity, R.layout.spinner_item, visualAcuityLabels);
		visual_acuity_spinner.setAdapter(dataAdapter);

		visual_acuity_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				llResult.setVisibility(View.INVISIBLE);
				// Position 0 is the placeholder with 0 points, so selecting it again returns
				// calculate to the please-select message.
				visualAcuityScore = (int) visualAcuityPoints.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		checkBoxGlobeRupture = findViewById(R.id.checkBoxGlobeRupture);
		checkBoxGlobeRupture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean bValue) {
				llResult.setVisibility(View.INVISIBLE);
				// Unchecking sets 0 rather than adding 23 back, so repeated toggles never drift
				// the total.
				if(bValue){
					globeRupturePoints = -23;
				}else{
					globeRupturePoints = 0;
				}

			}
		});

		checkBoxEndophthalmitis = findViewById(R.id.checkBoxEndophthalmitis);
		checkBoxEndophthalmitis.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean bValue) {
				llResult.setVisibility(View.INVISIBLE);
				if(bValue){
					endophthalmitisPoints = -17;
				}else{
					endophthalmitisPoints = 0;

				}
			}
		});

		checkBoxPerforatingInjury = findViewById(R.id.checkBoxPerforatingInjury);
		checkBoxPerforatingInjury.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean bValue) {
				llResult.setVisibility(View.INVISIBLE);
				if(bValue){
					perforatingInjuryPoints = -14;
				}else{
					perforatingInjuryPoints = 0;
				}
			}
		});

		checkBoxRetinalDetachment = findViewById(R.id.checkBoxRetinalDetachment);
		checkBoxRetinalDetachment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean bValue) {
				llResult.setVisibility(View.INVISIBLE);
				if(bValue){
					retinalDetachmentPoints = -11;
				}else{
					retinalDetachmentPoints = 0;
				}
			}
		});

		checkBoxRAPD = findViewById(R.id.checkBoxRAPD);
		checkBoxRAPD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean bValue) {
				llResult.setVisibility(View.INVISIBLE);
				if(bValue){
					rapdPoints = -10;
				}else{
					rapdPoints = 0;
				}
			}
		});

		llResult = (LinearLayout) findViewById(R.id.llResult);
		calculate_result = (TextView) findViewById(R.id.calculate_result);
		((Button) findViewById(R.id.calculate_result_ref)).setOnClickListener(this);
		textViewMore = findViewById(R.id.textViewMore);
		textViewMore.setOnClickListener(this);


		// The detector only sees touches routed through this activity's onTouchEvent.
		mScaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());

		((Button) findViewById(R.id.calculate)).setOnClickListener(this);
		((ImageView) findViewById(R.id.imageViewRef)).setOnClickListener(this);
	}

	/**
	 * Logs one screen-appearance event through each of the three logging calls, all keyed to the
	 * ocularScoreCalc tag.
	 */
	private void logAnalyticsEvent() {
		MyApplication.logGoogleAnalyticEvent("Clicked", "Ocular Trauma Score Calc",
				"EHB Home:EHB Physician:Calculator View", "Calculator View");

		AnalyticTagValue analyticTagValue=AnalyticTagValue.ocularScoreCalc;
		MyApplication.logFirebaseAnalyticEvent("FAAppear", analyticTagValue.getStringValue(),
				"Calculator", analyticTagValue.getStringValue());

		AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked,
				analyticTagValue.toString());
	}

	/**
	 * Both lists are cleared first so a second call does not duplicate entries; labels and points
	 * must be added in matching order because one spinner position indexes both.
	 */
	private void putValue() {
		visualAcuityLabels.clear();
		visualAcuityPoints.clear();

		visualAcuityLabels.add("Select\u2026");
		visualAcuityLabels.add("NPL");
		visualAcuityLabels.add("PL or HM");
		visualAcuityLabels.add("1/200 to 19/200");
		visualAcuityLabels.add("20/200 to 20/50");
		visualAcuityLabels.add("\u2265 20/40");

		visualAcuityPoints.add(0);
		visualAcuityPoints.add(60);
		visualAcuityPoints.add(70);
		visualAcuityPoints.add(80);
		visualAcuityPoints.add(90);
		visualAcuityPoints.add(100);


	}

	/**
	 * Builds a new full-screen dialog on each call and points mIimageView at its PhotoView, which
	 * ScaleListener then scales; the close icon only dismisses the dialog.
	 */
	public void imageDisplay() {
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog__ocular_image);

		mIimageView = dialog.findViewById(R.id.imageView);
		mIimageView.setImageResource(R.drawable.ots_ref_table);

		ImageView close = (ImageView) dialog.findViewById(R.id.imageClose);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish is called explicitly so the reverse slide animation below applies to this exit.
		finish();
		overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View view) {
		// Both reference views open the same dialog; ids not listed here do nothing.
		switch (view.getId()) {
			case R.id.imageViewRef:
				imageDisplay();
				break;
			case R.id.calculate_result_ref:
				imageDisplay();
				break;
			case R.id.calculate:
				// A zero acuity score means the placeholder is still selected, so no total is
				// computed.
				if (visualAcuityScore == 0) {
					Toast.makeText(activity, "Please select Visual Acuity", Toast.LENGTH_SHORT).show();
				} else {
					totalScore = 0;
					llResult.setVisibility(View.VISIBLE);
					// Example: 1/200 to 19/200 (80) with globe rupture (-23) and RAPD (-10) gives
					// 47, category 2. Acuity gives at least 60 and all findings together subtract
					// at most 75, so totals run from -15 to 100 and each one meets one of the
					// branches below.
					totalScore = visualAcuityScore + globeRupturePoints + endophthalmitisPoints + perforatingInjuryPoints + retinalDetachmentPoints + rapdPoints;
					LogM.e("result:" + totalScore);
					// map the raw point total onto OTS categories 1-5
					if (totalScore <= 44) {
						calculate_result.setText("OTS Score: 1");
					} else if (totalScore <= 65) {
						calculate_result.setText("OTS Score: 2");
					} else if (totalScore <= 80) {
						calculate_result.setText("OTS Score: 3");
					} else if (totalScore <= 91) {
						calculate_result.setText("OTS Score: 4");
					} else if (totalScore <= 100) {
						calculate_result.setText("OTS Score: 5");
					}

				}
				break;

			case R.id.textViewMore:
				// The page address and toolbar title travel as the link and title extras.
				Intent intent = new Intent(activity, WebViewActivity.class);
				intent.putExtra("link", "https://www.ncbi.nlm.nih.gov/pmc/articles/PMC4790158/");
				intent.putExtra("title", "Ocular Trauma Score Calc");
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocular_trauma_score_calc);

		toolbar= (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Must follow setSupportActionBar, which installs the toolbar as the action bar these
		// calls configure.
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Ocular Trauma Score Calculator");

		initView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home arrow closes the screen with the same reverse animation as back.
		if(item != null && item.getItemId()==android.R.id.home){
			finish();
			overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}



	/**
	 * Scales the dialog's image by the current gesture step's factor alone, clamped to 0.1 to 5.0;
	 * since the matrix is set, not multiplied, the scale does not build up across steps.
	 */
	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float scaleFactor = detector.getScaleFactor();
			scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 5.0f));
			matrix.setScale(scaleFactor, scaleFactor);
			// the reference image only exists once its dialog has been opened
			if (mIimageView != null) {
				mIimageView.setImageMatrix(matrix);
			}
			return true;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		// Every touch on the activity goes to the scale detector and is reported as consumed.
		mScaleGestureDetector.onTouchEvent(motionEvent);
		return true;
	}
}
