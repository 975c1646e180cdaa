/*
 * Collects a patient's age, gender, eye conditions of interest, zip code, country and email, and
 * keeps them in preferences through Pref. On creation the views are bound and filled from
 * preferences. Tapping the country or condition text opens SelectOptionActivity for a result, and
 * parseResult writes the returned pick to both the screen and preferences. Save runs
 * validateFields and, only if every check passes, stores all fields plus the patient user type and
 * opens SummaryActivity. Leaving by back or the toolbar up arrow calls saveData instead, which
 * skips validation and keeps only the fields that are not empty.
 */
package com.BradeNo.EyeHandbook.activity.userInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatientDetailActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private RadioGroup rgGender;
    private RadioButton rbMale, rbFemale;
    private EditText edtAge;
    private TextView tvCountry;
    private TextView tvEyeCondition;
    private Button btnSave;
    /**
     * Both pickers use this one request code, so parseResult tells the replies apart by the mode
     * value SelectOptionActivity echoes back under BUNDLE_OPTION.
     */
    private static final int OPTION_SELECT_REQUEST_CODE = 100;
    private EditText etZip;
    private EditText etEmail;

    /**
     * Reads the two extras that SelectOptionActivity puts in its result intent: the mode it was
     * opened with and the chosen text under "selected_option_item".
     */
    private void parseResult(Bundle bundle) {
        int resultCode = bundle.getInt(SelectOptionActivity.BUNDLE_OPTION);
        String resultItem = bundle.getString("selected_option_item");

        if (resultCode == SelectOptionActivity.OPTION_EYE_CONDITION_1) {
            // An empty condition string means the user cleared every choice in the multi-select
            // list. The stored value is then reset and the placeholder label comes back, and
            // validateFields treats that label as "nothing chosen".
            if (resultItem != null && !resultItem.equals("")) {
                Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_EYE_CONDITION, resultItem);
                tvEyeCondition.setText(resultItem);
            } else {
                Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_EYE_CONDITION, "");
                tvEyeCondition.setText(R.string.label_eye_conditions_of_your_interest);
            }
        } else if (resultCode == SelectOptionActivity.OPTION_COUNTRY) {
            // Country comes from a single-choice list that returns only after a tap, so the value
            // is written as received without an empty check.
            tvCountry.setText(resultItem);
            Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_USER_INFO_COUNTRY, resultItem);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker (for example, closed with its up arrow without picking) arrives with
        // a result code other than RESULT_OK and falls through to the superclass, leaving the
        // screen unchanged.
        if (requestCode == OPTION_SELECT_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null)
                parseResult(data.getExtras());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the visible text of the checked radio button, which is the exact form stored in
     * preferences and later matched by setUIDetails. Returns null when no button is checked (id
     * -1).
     */
    private String getGender() {
        int selectedId = rgGender.getCheckedRadioButtonId();
        if (selectedId != -1) {
            RadioButton rbSelected = findViewById(selectedId);
            return rbSelected.getText().toString();
        } else {
            return null;
        }
    }

    private void initView() {
        edtAge = findViewById(R.id.edt_patient_age);
        tvCountry = findViewById(R.id.tv_country);
        tvEyeCondition = findViewById(R.id.tv_patient_eye_condition);
        btnSave = findViewById(R.id.btn_save);
        rgGender = findViewById(R.id.rg_gender);
        rbMale = findViewById(R.id.rb_male);
        rbFemale = findViewById(R.id.rb_female);
        etZip = findViewById(R.id.et_zip);
        etEmail = findViewById(R.id.et_email);


        tvEyeCondition.setOnClickListener(this);
        tvCountry.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        // Runs after every view is looked up, because it writes into those views.
        setUIDetails();
    }

    /**
     * Partial save used when leaving without Save. Each field is stored only if non-empty, so an
     * emptied field does not erase a value saved earlier.
     */
    private void saveData() {
        String age = edtAge.getText().toString();
        if (!age.isEmpty()) {
            // The patient user type is recorded only when an age was typed, not merely because the
            // screen was visited.
            Pref.setIntValue(activity, PrefKey.PREFERENCE_USER_INFO_USER_TYPE, SummaryActivity.USER_TYPE_PATIENT);
            Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_AGE, age);
        }

        String zip = etZip.getText().toString();
        String email = etEmail.getText().toString();
        if (!zip.equalsIgnoreCase("")) {
            Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_ZIP, zip);
        }
        if (!email.equalsIgnoreCase("")) {
            Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_EMAIL, email);
        }
        String gender = getGender();
        if (gender != null && !gender.isEmpty()) {
            Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_GENDER, gender);
        }
    }

    /**
     * Fills the form from preferences, with "" as the default for each key, so a field with no
     * stored value keeps its layout default or placeholder.
     */
    private void setUIDetails() {
        String age = Pref.getValue(activity, PrefKey.PREFERENCE_PATIENT_AGE, "");
        String gender = Pref.getValue(activity, PrefKey.PREFERENCE_PATIENT_GENDER, "");
        String condition = Pref.getValue(activity, PrefKey.PREFERENCE_PATIENT_EYE_CONDITION, "");
        String zip = Pref.getValue(activity, PrefKey.PREFERENCE_PATIENT_ZIP, "");
        String country = Pref.getValue(activity, PrefKey.PREFERENCE_PATIENT_USER_INFO_COUNTRY, "");
        String email = Pref.getValue(activity, PrefKey.PREFERENCE_PATIENT_EMAIL, "");


        if (!age.isEmpty()) {
            edtAge.setText(age);
        }
        if (!gender.isEmpty()) {
            // Gender was stored as the radio button's label, so it is matched against the same
            // label strings. A stored value that matches neither label leaves both buttons
            // unchecked.
            if (gender.equals(getResources().getString(R.string.label_male))) {
                rbMale.setChecked(true);
            } else if (gender.equals(getResources().getString(R.string.label_female))) {
                rbFemale.setChecked(true);
            }
        }
        if (!condition.isEmpty()) {
            tvEyeCondition.setText(condition);
        }
        if (!zip.isEmpty()) {
            etZip.setText(zip);
        }
        if (!country.isEmpty()) {
            tvCountry.setText(country);
        }

        if (!email.isEmpty()) {
            etEmail.setText(email);
        } else {


            // With no stored patient email, the email is prefilled from the logged-in account when
            // the login flag is set. The fallback "Email" applies only if that account email is
            // missing.
            if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                etEmail.setText(Pref.getValue(activity, PrefKey.EMAILID, "Email"));


            }
        }
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing one toast, so the
     * user sees one problem at a time.
     */
    private boolean validateFields() {
        String age = edtAge.getText().toString();
        String country = tvCountry.getText().toString();
        String condition = tvEyeCondition.getText().toString();
        String email = etEmail.getText().toString();
        String zip = etZip.getText().toString();
        Pattern pattern = Pattern.compile(".+@.+\\.[a-zA-Z]+");
        Matcher matcher = pattern.matcher(email);
        boolean emailMatch = matcher.matches();

        if (age.trim().equals("")) {
            showMessage("Enter valid age");
            return false;
        }
        // Rejects signs, spaces and decimals, such as "-5", " 30" or "3.5". Empty input never
        // reaches here because of the trim check above.
        if (!TextUtils.isDigitsOnly(age)) {
            showMessage("Enter valid age");
            return false;
        }
        int ageNumber;
        // Digits alone can still overflow an int. "99999999999" passes isDigitsOnly but makes
        // parseInt throw, which lands in the same "Enter valid age" message.
        try {
            ageNumber = Integer.parseInt(age);
        } catch (NumberFormatException e) {
            showMessage("Enter valid age");
            return false;
        }
        // Accepted range is 1 to 125 inclusive, so "0" and "126" are rejected.
        if (ageNumber < 1 || ageNumber > 125) {
            showMessage("Enter valid age");
            return false;
        }

        if (rgGender.getCheckedRadioButtonId() == -1) {
            showMessage("Select a gender");
            return false;
        }

        // The condition and country texts still showing their placeholder labels means nothing has
        // been picked yet.
        if (condition.equalsIgnoreCase(getString(R.string.label_eye_conditions_of_your_interest))) {
            showMessage("Select a condition of your interest");
            return false;
        }

        if (zip.trim().equals("")) {
            showMessage("Enter valid Zip code");
            return false;
        }

        if (country.equalsIgnoreCase(getString(R.string.label_country_option))) {
            showMessage("Select a country");
            return false;
        }
        if (email.trim().equals("")) {
            showMessage("Enter valid Email ID");
            return false;
        }

        if (!emailMatch) {
            showMessage("Invalid Email ID!!");
            return false;
        }


        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_detail);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Patient Detail");

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                saveData();
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Saves whatever has been entered, even if incomplete, before leaving.
        saveData();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Compares by view identity. Only the three views registered in initView send clicks here.
        if (view == tvCountry) {
            Intent intent = new Intent(this, SelectOptionActivity.class);
            intent.putExtra(SelectOptionActivity.BUNDLE_OPTION, SelectOptionActivity.OPTION_COUNTRY);
            String selectedCountry = tvCountry.getText().toString();
            // Passes the current country as the preselected value only when it is a real choice
            // and not the placeholder label.
            if (!selectedCountry.equalsIgnoreCase(getString(R.string.label_country_option))) {
                intent.putExtra(SelectOptionActivity.BUNDLE_SELECTED_OPTION, selectedCountry);
            }
            startActivityForResult(intent, OPTION_SELECT_REQUEST_CODE);
        } else if (view == tvEyeCondition) {
            Intent intent = new Intent(this, SelectOptionActivity.class);
            intent.putExtra(SelectOptionActivity.BUNDLE_OPTION, SelectOptionActivity.OPTION_EYE_CONDITION_1);
            // The multi-selection flag makes the picker show a Done menu item and return every
            // ticked condition as one comma-joined string.
            intent.putExtra(SelectOptionActivity.BUNDLE_MULTI_SELECTION, true);
            String selectedOption = tvEyeCondition.getText().toString();
            if (!selectedOption.equalsIgnoreCase(getString(R.string.label_eye_conditions_of_your_interest))) {
                intent.putExtra(SelectOptionActivity.BUNDLE_SELECTED_OPTION, selectedOption);
            }
            startActivityForResult(intent, OPTION_SELECT_REQUEST_CODE);
        } else if (view == btnSave) {
            // Values are read before validation, but they are stored only if validateFields
            // returns true.
            String age = edtAge.getText().toString();
            String gender = getGender();
            String country = tvCountry.getText().toString();
            String condition = tvEyeCondition.getText().toString();
            String zip = etZip.getText().toString();
            String email = etEmail.getText().toString();

            // On success this writes every field, including ones that are already saved, so the
            // stored data matches the screen exactly.
            if (validateFields()) {
                Pref.setIntValue(activity, PrefKey.PREFERENCE_USER_INFO_USER_TYPE, SummaryActivity.USER_TYPE_PATIENT);
                Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_AGE, age);
                Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_GENDER, gender);
                Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_USER_INFO_COUNTRY, country);
                Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_EYE_CONDITION, condition);
                Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_ZIP, zip);
                Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_EMAIL, email);

                // The extra tells SummaryActivity that the user info was changed. This activity is
                // not finished here, so it stays on the back stack.
                Intent intent = new Intent(this, SummaryActivity.class);
                intent.putExtra(SummaryActivity.USER_INFO_CHANGES_NEEDED, true);
                startActivity(intent);
            }
        }
    }
}
