/*
 * Lets the user edit ten social or review-site profile links and returns all of them to the caller
 * as an activity result. onCreate inflates the layout, and initView fills each numbered EditText
 * from the matching intent extra. Done, the back arrow and the system back key each build the same
 * ten-extra result from the current field text and close the screen. None of them checks the
 * input.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

public class DoctorProfileSocialURLActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Fields follow the key order below: 1 facebookURL, 2 twitterURL, 3 linkedInURL, 4
	 * whatsappURL, 5 instagramURL, 6 pintrestURL, 7 healthGreadURL, 8 vitalsURL, 9 yelpURL, 10
	 * webmdURL. Every read and write in this class uses that mapping, so reordering one list
	 * without the others sends a value under the wrong key.
	 */
	private EditText edtTextSocialProfileURL1,edtTextSocialProfileURL2,edtTextSocialProfileURL3,edtTextSocialProfileURL4,edtTextSocialProfileURL5,edtTextSocialProfileURL6,edtTextSocialProfileURL7,edtTextSocialProfileURL8,edtTextSocialProfileURL9,edtTextSocialProfileURL10;
	
	/**
	 * Values from the launching intent, used only to prefill the fields; results are always built
	 * from the views.
	 */
	private String facebookURL="",twitterURL="",linkedInURL="",whatsappURL="",instagramURL="",pintrestURL="",healthGreadURL="",vitalsURL="",yelpURL="",webmdURL="";
	
	private void initView()
	{
		// A missing extras bundle makes the first lookup throw; the exception is caught and
		// printed, and any string not yet assigned keeps its initial value. A single missing key
		// does not throw here, since getString returns null for it.
		try 
		{
			facebookURL = getIntent().getExtras().getString("facebookURL");
			twitterURL = getIntent().getExtras().getString("twitterURL");
			linkedInURL = getIntent().getExtras().getString("linkedInURL");
			whatsappURL = getIntent().getExtras().getString("whatsappURL");
			instagramURL = getIntent().getExtras().getString("instagramURL");
			pintrestURL = getIntent().getExtras().getString("pintrestURL");
			healthGreadURL = getIntent().getExtras().getString("healthGreadURL");
			vitalsURL = getIntent().getExtras().getString("vitalsURL");
			yelpURL = getIntent().getExtras().getString("yelpURL");
			webmdURL = getIntent().getExtras().getString("webmdURL");
		}catch (Exception e) {e.printStackTrace();}
		
		ImageView imageBack = (ImageView)findViewById(R.id.imageBack);
		imageBack.setOnClickListener(this);
		
		// View ids follow the same numbering, so an unedited screen returns each value under the
		// key it arrived with.
		edtTextSocialProfileURL1 = (EditText)findViewById(R.id.edtTextSocialProfileURL1);
		edtTextSocialProfileURL2 = (EditText)findViewById(R.id.edtTextSocialProfileURL2);
		edtTextSocialProfileURL3 = (EditText)findViewById(R.id.edtTextSocialProfileURL3);
		edtTextSocialProfileURL4 = (EditText)findViewById(R.id.edtTextSocialProfileURL4);
		edtTextSocialProfileURL5 = (EditText)findViewById(R.id.edtTextSocialProfileURL5);
		edtTextSocialProfileURL6 = (EditText)findViewById(R.id.edtTextSocialProfileURL6);
		edtTextSocialProfileURL7 = (EditText)findViewById(R.id.edtTextSocialProfileURL7);
		edtTextSocialProfileURL8 = (EditText)findViewById(R.id.edtTextSocialProfileURL8);
		edtTextSocialProfileURL9 = (EditText)findViewById(R.id.edtTextSocialProfileURL9);
		edtTextSocialProfileURL10 = (EditText)findViewById(R.id.edtTextSocialProfileURL10);
		
		Button buttonDone = (Button)findViewById(R.id.buttonDone);
		buttonDone.setOnClickListener(this);
		
		//--SET VALUE--
		edtTextSocialProfileURL1.setText(facebookURL);
		edtTextSocialProfileURL2.setText(twitterURL);
		edtTextSocialProfileURL3.setText(linkedInURL);
		edtTextSocialProfileURL4.setText(whatsappURL);
		edtTextSocialProfileURL5.setText(instagramURL);
		edtTextSocialProfileURL6.setText(pintrestURL);
		edtTextSocialProfileURL7.setText(healthGreadURL);
		edtTextSocialProfileURL8.setText(vitalsURL);
		edtTextSocialProfileURL9.setText(yelpURL);
		edtTextSocialProfileURL10.setText(webmdURL);
	}
	
	@Override
	public void onBackPressed()
	{
		// The result is built from the field text at the moment of leaving, so edits are kept even
		// when the user backs out.
		Intent returnIntent = new Intent();
		returnIntent.putExtra("facebookURL", edtTextSocialProfileURL1.getText().toString());
		returnIntent.putExtra("twitterURL", edtTextSocialProfileURL2.getText().toString());
		returnIntent.putExtra("linkedInURL", edtTextSocialProfileURL3.getText().toString());
		returnIntent.putExtra("whatsappURL", edtTextSocialProfileURL4.getText().toString());
		returnIntent.putExtra("instagramURL", edtTextSocialProfileURL5.getText().toString());
		returnIntent.putExtra("pintrestURL", edtTextSocialProfileURL6.getText().toString());
		returnIntent.putExtra("healthGreadURL", edtTextSocialProfileURL7.getText().toString());
		returnIntent.putExtra("vitalsURL", edtTextSocialProfileURL8.getText().toString());
		returnIntent.putExtra("yelpURL", edtTextSocialProfileURL9.getText().toString());
		returnIntent.putExtra("webmdURL", edtTextSocialProfileURL10.getText().toString());
		setResult(RESULT_OK, returnIntent);
		// the result has to be set before the default back handling finishes the activity
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View v) 
	{
		int id = v.getId();
		// No field is required; empty strings are returned as they are.
		if (id == R.id.buttonDone) {
			// These keys must match those read in initView and written in onBackPressed, because
			// the caller looks the values up by name.
			Intent returnIntent = new Intent();
			returnIntent.putExtra("facebookURL", edtTextSocialProfileURL1.getText().toString());
			returnIntent.putExtra("twitterURL", edtTextSocialProfileURL2.getText().toString());
			returnIntent.putExtra("linkedInURL", edtTextSocialProfileURL3.getText().toString());
			returnIntent.putExtra("whatsappURL", edtTextSocialProfileURL4.getText().toString());
			returnIntent.putExtra("instagramURL", edtTextSocialProfileURL5.getText().toString());
			returnIntent.putExtra("pintrestURL", edtTextSocialProfileURL6.getText().toString());
			returnIntent.putExtra("healthGreadURL", edtTextSocialProfileURL7.getText().toString());
			returnIntent.putExtra("vitalsURL", edtTextSocialProfileURL8.getText().toString());
			returnIntent.putExtra("yelpURL", edtTextSocialProfileURL9.getText().toString());
			returnIntent.putExtra("webmdURL", edtTextSocialProfileURL10.getText().toString());
			setResult(RESULT_OK, returnIntent);
			finish();
			overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
		} else if (id == R.id.imageBack) {
			// Same result as Done and onBackPressed, so every way out of this screen reports the
			// edits with RESULT_OK.
			Intent returnIntent = new Intent();
			returnIntent.putExtra("facebookURL", edtTextSocialProfileURL1.getText().toString());
			returnIntent.putExtra("twitterURL", edtTextSocialProfileURL2.getText().toString());
			returnIntent.putExtra("linkedInURL", edtTextSocialProfileURL3.getText().toString());
			returnIntent.putExtra("whatsappURL", edtTextSocialProfileURL4.getText().toString());
			returnIntent.putExtra("instagramURL", edtTextSocialProfileURL5.getText().toString());
			returnIntent.putExtra("pintrestURL", edtTextSocialProfileURL6.getText().toString());
			returnIntent.putExtra("healthGreadURL", edtTextSocialProfileURL7.getText().toString());
			returnIntent.putExtra("vitalsURL", edtTextSocialProfileURL8.getText().toString());
			returnIntent.putExtra("yelpURL", edtTextSocialProfileURL9.getText().toString());
			returnIntent.putExtra("webmdURL", edtTextSocialProfileURL10.getText().toString());
			setResult(RESULT_OK, returnIntent);
			finish();
			overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_profile_social_url);
		initView();
	}
}
