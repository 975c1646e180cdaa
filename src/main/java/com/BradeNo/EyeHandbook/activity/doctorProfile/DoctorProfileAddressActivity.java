/*
 * Lets the user edit a postal address and pick a country, then hands the values back to the
 * calling screen as an activity result. onCreate inflates the layout, and initView prefills the
 * five text fields and the country label from the launching intent's extras. It tints each field's
 * container red when the field is empty and green otherwise. Tapping the country label opens
 * SelectCountryActivity with request code 2, and onActivityResult stores the chosen id and name.
 * Done checks every field before returning, while the back arrow and the system back key return
 * the current values unchecked.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

public class DoctorProfileAddressActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Editable fields; each is paired with the LinearLayout of the same role below, whose
	 * background shows whether the field is empty or filled.
	 */
	private EditText edtTextAddress1,edtTextAddress2,edtTextCityName,edtTextPostalCode,edtTextStateName;
	private TextView textViewCountry;
	private LinearLayout llAddress1,llAddress2,llCity,llPostalCode,llState,llCountry;
	
	/**
	 * Incoming values that only seed the views; every result is read back from the views, not from
	 * these strings.
	 */
	private String address1="",address2="",city="",postalCode="",state="",country="";
	/**
	 * Selected country id; "0" counts as no country chosen, both for the red tint and for the Done
	 * check. onActivityResult replaces it.
	 */
	private String countryId="0";
	
	/**
	 * Sets the container's background once from the current text, then attaches a watcher that
	 * repaints it after every edit, so empty text gives red and any text gives green. initView
	 * calls it once per field.
	 */
	private void checkAndSetBGET(final LinearLayout ll, EditText editText)
	{
		if(TextUtils.isEmpty(editText.getText().toString()))
		{
			ll.setBackgroundResource(R.drawable.edittext_bg_red);
		}
		else
		{
			ll.setBackgroundResource(R.drawable.edittext_bg_green);
		}

		editText.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s)
			{
				if(s.length() > 0)
				{
					ll.setBackgroundResource(R.drawable.edittext_bg_green);
				}
				else
				{
					ll.setBackgroundResource(R.drawable.edittext_bg_red);
				}
			}

			public void beforeTextChanged(CharSequence s, int start,int count, int after) {}

			public void onTextChanged(CharSequence s, int start,int before, int count) {}
		});
	}
	
	private void initView()
	{
		// With no extras bundle, getExtras() returns null and the first lookup throws; the
		// exception is caught and printed, and unassigned strings keep their initial values.
		try 
		{
			address1 = getIntent().getExtras().getString("address1");
			address2 = getIntent().getExtras().getString("address2");
			city = getIntent().getExtras().getString("city");
			postalCode = getIntent().getExtras().getString("postalCode");
			state = getIntent().getExtras().getString("state");
			country = getIntent().getExtras().getString("country");
			countryId = getIntent().getExtras().getString("countryId");
		}catch (Exception e) {e.printStackTrace();}
		
		ImageView imageBack = (ImageView)findViewById(R.id.imageBack);
		imageBack.setOnClickListener(this);
		
		edtTextAddress1 = (EditText)findViewById(R.id.edtTextAddress1);
		edtTextAddress2 = (EditText)findViewById(R.id.edtTextAddress2);
		edtTextCityName = (EditText)findViewById(R.id.edtTextCityName);
		edtTextPostalCode = (EditText)findViewById(R.id.edtTextPostalCode);
		edtTextStateName = (EditText)findViewById(R.id.edtTextStateName);
		
		textViewCountry = (TextView)findViewById(R.id.textViewCountry);
		textViewCountry.setOnClickListener(this);
		
		llAddress1 = (LinearLayout)findViewById(R.id.llAddress1);
		llAddress2 = (LinearLayout)findViewById(R.id.llAddress2);
		llCity = (LinearLayout)findViewById(R.id.llCity);
		llPostalCode = (LinearLayout)findViewById(R.id.llPostalCode);
		llState = (LinearLayout)findViewById(R.id.llState);
		llCountry = (LinearLayout)findViewById(R.id.llCountry);

		Button buttonDone = (Button)findViewById(R.id.buttonDone);
		buttonDone.setOnClickListener(this);
		
		//--SET VALUE--
		edtTextAddress1.setText(address1);
		// The text is set before checkAndSetBGET runs, so the first tint reflects the prefilled
		// value and this setText does not reach the watcher.
		checkAndSetBGET(llAddress1,edtTextAddress1);
		
		edtTextAddress2.setText(address2);
		checkAndSetBGET(llAddress2,edtTextAddress2);
		
		edtTextCityName.setText(city);
		checkAndSetBGET(llCity,edtTextCityName);
		
		edtTextPostalCode.setText(postalCode);
		checkAndSetBGET(llPostalCode,edtTextPostalCode);
		
		edtTextStateName.setText(state);
		checkAndSetBGET(llState,edtTextStateName);
		
		textViewCountry.setText(country);
		// The country label is not an EditText, so its tint is set here from countryId rather than
		// through checkAndSetBGET.
		if(countryId.equals("0"))
		{
			llCountry.setBackgroundResource(R.drawable.edittext_bg_red);
		}
		else
		{
			llCountry.setBackgroundResource(R.drawable.edittext_bg_green);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) 
		{
			// Code 2 matches the request started from onClick; other codes and any result other
			// than RESULT_OK are ignored.
			if (requestCode == 2) 
			{
				//-----COUNTRY-----
				countryId = data.getStringExtra("CountryID");
				country = data.getStringExtra("countryName");
				textViewCountry.setText(country);
			}
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Back returns the current field contents as RESULT_OK without the checks Done performs,
		// so partial edits still reach the caller.
		Intent returnIntent = new Intent();
		returnIntent.putExtra("address1", edtTextAddress1.getText().toString());
		returnIntent.putExtra("address2", edtTextAddress2.getText().toString());
		returnIntent.putExtra("city", edtTextCityName.getText().toString());
		returnIntent.putExtra("postalCode", edtTextPostalCode.getText().toString());
		returnIntent.putExtra("state", edtTextStateName.getText().toString());
		returnIntent.putExtra("country", textViewCountry.getText().toString());
		returnIntent.putExtra("countryID", countryId);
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
		if (id == R.id.buttonDone) {
			// Checks run in field order and only the first empty field is reported. For example,
			// with both address lines filled but the city blank, the user sees "Please enter
			// City!" and the screen stays open. Both address lines use the same message.
			if (TextUtils.isEmpty(edtTextAddress1.getText().toString())) {
				Toast.makeText(activity, "Please enter Address!", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(edtTextAddress2.getText().toString())) {
				Toast.makeText(activity, "Please enter Address!", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(edtTextCityName.getText().toString())) {
				Toast.makeText(activity, "Please enter City!", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(edtTextPostalCode.getText().toString())) {
				Toast.makeText(activity, "Please enter PostalCode!", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(edtTextStateName.getText().toString())) {
				Toast.makeText(activity, "Please enter State!", Toast.LENGTH_SHORT).show();
			} else if (countryId.equals("0")) {
				Toast.makeText(activity, "Please select Country!", Toast.LENGTH_SHORT).show();
			} else {
				// Every check passed, so the result carries the same seven extras as the back
				// paths, and the caller reads them under exactly these keys.
				Intent returnIntent = new Intent();
				returnIntent.putExtra("address1", edtTextAddress1.getText().toString());
				returnIntent.putExtra("address2", edtTextAddress2.getText().toString());
				returnIntent.putExtra("city", edtTextCityName.getText().toString());
				returnIntent.putExtra("postalCode", edtTextPostalCode.getText().toString());
				returnIntent.putExtra("state", edtTextStateName.getText().toString());
				returnIntent.putExtra("country", textViewCountry.getText().toString());
				returnIntent.putExtra("countryID", countryId);
				setResult(RESULT_OK, returnIntent);
				finish();
				overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
			}
		} else if (id == R.id.imageBack) {
			// The back arrow mirrors onBackPressed and returns whatever is typed, unchecked, as
			// RESULT_OK.
			Intent returnIntent = new Intent();
			returnIntent.putExtra("address1", edtTextAddress1.getText().toString());
			returnIntent.putExtra("address2", edtTextAddress2.getText().toString());
			returnIntent.putExtra("city", edtTextCityName.getText().toString());
			returnIntent.putExtra("postalCode", edtTextPostalCode.getText().toString());
			returnIntent.putExtra("state", edtTextStateName.getText().toString());
			returnIntent.putExtra("country", textViewCountry.getText().toString());
			returnIntent.putExtra("countryID", countryId);
			setResult(RESULT_OK, returnIntent);
			finish();
			overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
		} else if (id == R.id.textViewCountry) {
			// The current id goes to the picker, and its reply arrives in onActivityResult under
			// request code 2.
			Intent i = new Intent(activity, SelectCountryActivity.class);
			i.putExtra("countryID", countryId);
			startActivityForResult(i, 2);
			activity.overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_profile_address);
		// initView looks up views, so it must run after setContentView.
		initView();
	}
}
