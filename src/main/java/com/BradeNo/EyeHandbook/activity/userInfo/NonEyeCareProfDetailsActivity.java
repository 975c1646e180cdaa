/*
 * Collects a non-eye-care health professional's role, specialty, sub-specialty, other-profession
 * choice, country, zip and email, and stores them through Pref. onCreate sets up the toolbar, then
 * initView wires the listeners, fills the role spinner and calls setUIDetails to restore saved
 * values into the views. Tapping a picker text view starts SelectOptionActivity for a result, and
 * onActivityResult passes the returned extras to parseResult, which writes the chosen item into
 * the matching view. Save runs validateFields, writes every field and opens SummaryActivity, while
 * back and up persist only a non-empty zip and email through saveData.
 */
package com.BradeNo.EyeHandbook.activity.userInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.models.DropDownValue;
import com.BradeNo.EyeHandbook.adapter.SpinnerAdapter;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NonEyeCareProfDetailsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * One request code is shared by all four pickers; the result tells them apart by its
     * SelectOptionActivity.BUNDLE_OPTION extra, not by this code.
     */
    private static final int OPTION_SELECT_REQUEST_CODE = 100;
    /**
     * Key under which the result extras carry the picked item's text, read by parseResult.
     */
    public static final String BUNDLE_SELECTED_OPTION_ITEM = "selected_option_item";
    private AppCompatSpinner spRole;
    private TextView tvSpeciality;
    private TextView tvSubSpeciality;
    private TextView tvCountry;
    private Button btnSave;
    private RadioGroup rgRoleProvider;
    private RadioButton rbRolePhysician;
    private RadioButton rbRoleStudent;
    private RadioButton rbRoleOther;
    private TextView tvOtherHealthProfessional;
    private EditText etZip;
    private EditText etEmail;
    private Toolbar toolbar;
    private RelativeLayout rlBack;
    private LinearLayout llOptions;
    /**
     * When false, the role radio buttons are made non-clickable, so a role restored by
     * setUIDetails cannot be changed by tapping.
     */
    private boolean mUserInfoRoleEditable;

    private void initView() {
        spRole = findViewById(R.id.sp_provider_role);
        tvSpeciality = findViewById(R.id.tv_provider_speciality);
        tvSubSpeciality = findViewById(R.id.tv_provider_sub_speciality);
        tvCountry = findViewById(R.id.tv_country);
        btnSave = findViewById(R.id.btn_save);
        rgRoleProvider = findViewById(R.id.rg_role_provider);
        rbRolePhysician = findViewById(R.id.rb_provider_role_physician);
        rbRoleOther = findViewById(R.id.rb_provider_role_other);
        rbRoleStudent = findViewById(R.id.rb_provider_role_student);
        tvOtherHealthProfessional = findViewById(R.id.tv_other_health_professional);
        etZip = findViewById(R.id.et_zip);
        etEmail = findViewById(R.id.et_email);
        llOptions = findViewById(R.id.ll_options);
        // The extra defaults to false when the caller does not pass it.
        mUserInfoRoleEditable = getIntent().getBooleanExtra(SummaryActivity.USER_INFO_ROLE_EDITABLE, false);

        rbRolePhysician.setClickable(mUserInfoRoleEditable);
        rbRoleOther.setClickable(mUserInfoRoleEditable);
        rbRoleStudent.setClickable(mUserInfoRoleEditable);

        // Once any role is checked, the options block and Save appear; the
        // other-health-professional picker is hidden for the physician and student labels
        // (compared case-insensitively) and shown for anything else.
        rgRoleProvider.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current selection instead of the checkedId argument; -1 means
                // the selection was cleared, and then no visibility changes.
                int selectedId = rgRoleProvider.getCheckedRadioButtonId();
                if (selectedId != -1) {
                    RadioButton radioButton = findViewById(selectedId);
                    String selected_role = radioButton.getText().toString();
                    llOptions.setVisibility(View.VISIBLE);
                    btnSave.setVisibility(View.VISIBLE);
                    if (selected_role.equalsIgnoreCase(getString(R.string.label_Physician)) ||
                            selected_role.equalsIgnoreCase(getString(R.string.label_student_resident_fellow))) {
                        tvOtherHealthProfessional.setVisibility(View.GONE);
                    } else {
                        tvOtherHealthProfessional.setVisibility(View.VISIBLE);
                    }

                }
            }
        });

        // attaching click listener to tv views
        // which will be used to open option selection popups
        tvOtherHealthProfessional.setOnClickListener(this);
        tvSpeciality.setOnClickListener(this);
        tvSubSpeciality.setOnClickListener(this);
        tvCountry.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        AppCompatSpinner spRole = findViewById(R.id.sp_provider_role);
        ArrayList<DropDownValue> list = new ArrayList<>();
        DropDownValue.getDropDownValue(list);
        SpinnerAdapter adapter = new SpinnerAdapter(this, list);
        spRole.setAdapter(adapter);

        // Must run after the check listener is attached: setChecked on a restored role fires that
        // listener, which shows the options, Save and, where needed, the other-health-professional
        // picker.
        setUIDetails();

    }

    /**
     * The option code selects the target view, and an unknown code changes nothing. Only the
     * country is written to Pref at once, together with the non-eye-care user type, so it is kept
     * even if Save is never pressed.
     */
    private void parseResult(Bundle extras) {
        int bundleOption = extras.getInt(SelectOptionActivity.BUNDLE_OPTION);
        String selectedItem = extras.getString(BUNDLE_SELECTED_OPTION_ITEM);
        if (bundleOption == SelectOptionActivity.OPTION_NON_EYE_CARE_OTHER_HEALTH_PROF) {
            tvOtherHealthProfessional.setText(selectedItem);
        } else if (bundleOption == SelectOptionActivity.OPTION_NON_EYE_CARE_SPECIALITY) {
            tvSpeciality.setText(selectedItem);
        } else if (bundleOption == SelectOptionActivity.OPTION_NON_EYE_CARE_SUB_SPECIALITY) {
            tvSubSpeciality.setText(selectedItem);
        } else if (bundleOption == SelectOptionActivity.OPTION_COUNTRY) {
            tvCountry.setText(selectedItem);
            Pref.setIntValue(activity, PrefKey.PREFERENCE_USER_INFO_USER_TYPE, SummaryActivity.USER_TYPE_NON_EYE_CARE_PROVIDER);
            Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_USER_INFO_COUNTRY, selectedItem);
        }
    }

    /**
     * Persists only zip and email, and only when non-empty, so clearing a field does not erase a
     * stored value; nothing is validated on this path.
     */
    private void saveData() {
        String zip = etZip.getText().toString();
        String email = etEmail.getText().toString();

        if (!zip.equalsIgnoreCase("")) {
            Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_ZIP, zip);
        }
        if (!email.equalsIgnoreCase("")) {
            Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_EMAIL, email);
        }
    }

    /**
     * Every stored value defaults to "", and an empty value leaves the layout's placeholder text
     * in place. The role is matched case-sensitively against the three labels; a stored role
     * matching none leaves no button checked, yet the options and Save still become visible.
     */
    private void setUIDetails() {
        String role = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_ROLE_NON_EYE_CARE,"");
        String speciality = Pref.getValue(activity,PrefKey.PREFERENCE_PROVIDER_NON_EYE_CARE_SPECIALITY,"");
        String sub_speciality= Pref.getValue(activity,PrefKey.PREFERENCE_PROVIDER_NON_EYE_CARE_SUB_SPECIALITY,"");
        String country = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_USER_INFO_COUNTRY,"");
        String zip = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_ZIP,"");
        String email = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_EMAIL,"");
        String otherHealthProfessional = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_NON_EYE_CARE_OTHER_HEALTH_PROF,"");
        if (!role.isEmpty()) {
            String physician = getString(R.string.label_Physician);
            String other_health_professional = getString(R.string.label_other_health_professional);
            String student = getString(R.string.label_student_resident_fellow);
            if (role.equals(physician))
                rbRolePhysician.setChecked(true);
            else if (role.equals(student))
                rbRoleStudent.setChecked(true);
            else if (role.equals(other_health_professional))
                rbRoleOther.setChecked(true);

            llOptions.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.VISIBLE);
        }
        // The stored other-health-professional choice is restored only when the saved role is the
        // other-health-professional label, so a stale value under another role stays hidden.
        if(role.equalsIgnoreCase(getString(R.string.label_other_health_professional))){
            if(!otherHealthProfessional.isEmpty()){
                tvOtherHealthProfessional.setText(otherHealthProfessional);
                tvOtherHealthProfessional.setVisibility(View.VISIBLE);
            }
        }
        if (!speciality.isEmpty()) {
            tvSpeciality.setText(speciality);
        }
        if (!sub_speciality.isEmpty()) {
            tvSubSpeciality.setText(sub_speciality);
        }
        if (!country.isEmpty()) {
            tvCountry.setText(country);
        }
        if (!zip.isEmpty()) {
            etZip.setText(zip);
        }
        if (!email.isEmpty()) {
            etEmail.setText(email);
        }
        else if (Pref.getValueboolean(activity, PrefKey.ISLOGIN,false)) {
            etEmail.setText(Pref.getValue(activity, PrefKey.EMAILID, "Ëmail"));
        }
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks run in a fixed order, and only the first failure is toasted before returning false. A
     * picker still showing its layout label counts as unset: for example, with Physician checked
     * and the specialty view still reading label_your_speciality, the result is "Select any
     * specialty".
     */
    private boolean validateFields() {

        String speciality = tvSpeciality.getText().toString();
        String sub_specialty = tvSubSpeciality.getText().toString();
        String country = tvCountry.getText().toString();
        String otherHealthProfessional = tvOtherHealthProfessional.getText().toString();
        String email = etEmail.getText().toString();
        String zip = etZip.getText().toString();
        Pattern emailPattern = Pattern.compile(".+@.+\\.[a-zA-Z]+");
        Matcher emailMatcher = emailPattern.matcher(email);
        boolean isValidateEmail = emailMatcher.matches();
        String role = null;
        int checkedId = rgRoleProvider.getCheckedRadioButtonId();
        // role is computed only when a button is checked; the -1 case returns first, so the later
        // equalsIgnoreCase never runs on a null role.
        if (checkedId != -1)
            role = getRole();
        if (checkedId == -1) {
            showMessage("Select a role");
            return false;
        }
        else if (role.equalsIgnoreCase(getString(R.string.label_other_health_professional))
                && otherHealthProfessional.equalsIgnoreCase(getString(R.string.label_other_health_professional))) {
            showMessage("Select any health professional");
            return false;
        }
        else if (speciality.equalsIgnoreCase(getString(R.string.label_your_speciality))) {
            showMessage("Select any specialty");
            return false;
        }
        else if (sub_specialty.equalsIgnoreCase(getString(R.string.label_oph_sub_specialty_of_your_interest))) {
            showMessage("Select any sub specialty");
            return false;
        }
        else if (zip.trim().equals("")) {
            showMessage("Enter valid Zip code");
            return false;
        }
        else if (country.equalsIgnoreCase(getString(R.string.label_country_option))) {
            showMessage("Select any country");
            return false;
        }
        else if (email.trim().equals("")) {
            showMessage("Enter valid Email ID");
            return false;
        }
        else if(!isValidateEmail){
            showMessage("Invalid Email ID!!");
            return false;
        }
        return true;
    }

    /**
     * Returns the checked button's visible label, or null if none is checked; callers identify the
     * role by comparing this text with string resources.
     */
    private String getRole() {
        int selectedId = rgRoleProvider.getCheckedRadioButtonId();
        String role = null;
        if (selectedId != -1) {
            RadioButton radioButton = findViewById(selectedId);
            role = radioButton.getText().toString();
        }
        return role;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK for this request code goes to super; an OK result with
        // no data intent is ignored.
        if (requestCode == OPTION_SELECT_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                parseResult(data.getExtras());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Zip and email are saved before super finishes the activity.
        saveData();
        super.onBackPressed();
    }

    /**
     * Each picker launch passes the current selection as
     * SelectOptionActivity.BUNDLE_SELECTED_OPTION, but only when its view no longer shows the
     * placeholder label, so the picker receives an existing choice only when one has been made.
     */
    @Override
    public void onClick(View v) {
        if (v == rlBack) {
            saveData();
            finish();
        }
        // checking if wants to open Dropdown for Other Health Professional
        else if (v == tvOtherHealthProfessional) {
            Intent intent = new Intent(this, SelectOptionActivity.class);
            intent.putExtra(SelectOptionActivity.BUNDLE_OPTION, SelectOptionActivity.OPTION_NON_EYE_CARE_OTHER_HEALTH_PROF);
            String otherHealth = tvOtherHealthProfessional.getText().toString();
            if (!otherHealth.equalsIgnoreCase(getString(R.string.label_other_health_professional))) {
                intent.putExtra(SelectOptionActivity.BUNDLE_SELECTED_OPTION, otherHealth);
            }
            startActivityForResult(intent, OPTION_SELECT_REQUEST_CODE);
        }
        // checking if wants to open Dropdown for Speciality
        else if (v == tvSpeciality) {
            Intent intent = new Intent(this, SelectOptionActivity.class);
            intent.putExtra(SelectOptionActivity.BUNDLE_OPTION, SelectOptionActivity.OPTION_NON_EYE_CARE_SPECIALITY);
            // The specialty list is keyed by role: Physician sends OPTION_ROLE_PHYSICIAN, student
            // or other-health-professional sends OPTION_ROLE_OTHER, and any other role sends no
            // role extra.
            if (getRole().equalsIgnoreCase(getString(R.string.label_Physician)))
                intent.putExtra(SelectOptionActivity.BUNDLE_SELECTED_ROLE, SelectOptionActivity.OPTION_ROLE_PHYSICIAN);
            else if (getRole().equalsIgnoreCase(getString(R.string.label_student_resident_fellow)) || getRole().equalsIgnoreCase(getString(R.string.label_other_health_professional)))
                intent.putExtra(SelectOptionActivity.BUNDLE_SELECTED_ROLE, SelectOptionActivity.OPTION_ROLE_OTHER);
            String speciality = tvSpeciality.getText().toString();
            if (!speciality.equalsIgnoreCase(getString(R.string.label_your_speciality))) {
                intent.putExtra(SelectOptionActivity.BUNDLE_SELECTED_OPTION, speciality);
            }
            startActivityForResult(intent, OPTION_SELECT_REQUEST_CODE);
        }
        // checking if wants to open Dropdown for Sub Speciality
        else if (v == tvSubSpeciality) {
            Intent intent = new Intent(this, SelectOptionActivity.class);
            intent.putExtra(SelectOptionActivity.BUNDLE_OPTION, SelectOptionActivity.OPTION_NON_EYE_CARE_SUB_SPECIALITY);
            String sub_Specialty = tvSubSpeciality.getText().toString();
            if (!sub_Specialty.equalsIgnoreCase(getString(R.string.label_oph_sub_specialty_of_your_interest))) {
                intent.putExtra(SelectOptionActivity.BUNDLE_SELECTED_OPTION, sub_Specialty);
            }
            startActivityForResult(intent, OPTION_SELECT_REQUEST_CODE);
        }

        // checking if wants to open Dropdown for Country
        else if (v == tvCountry) {
            Intent intent = new Intent(this, SelectOptionActivity.class);
            intent.putExtra(SelectOptionActivity.BUNDLE_OPTION, SelectOptionActivity.OPTION_COUNTRY);
            String country = tvCountry.getText().toString();
            if (!country.equalsIgnoreCase(getString(R.string.label_country_option))) {
                intent.putExtra(SelectOptionActivity.BUNDLE_SELECTED_OPTION, country);
            }
            startActivityForResult(intent, OPTION_SELECT_REQUEST_CODE);
        }
        // saving all the non eye care professional details
        else if (v == btnSave) {
            // These values are read before validation; validateFields re-reads the same views, so
            // both see the same text.
            String role = getRole();
            String speciality = tvSpeciality.getText().toString();
            String sub_specialty = tvSubSpeciality.getText().toString();
            String country = tvCountry.getText().toString();
            String otherHealthProfessional = tvOtherHealthProfessional.getText().toString();
            String zip = etZip.getText().toString();
            String email = etEmail.getText().toString();
            if(validateFields()){
                // Marks the user as a non-eye-care provider and overwrites every stored field,
                // including an empty zip or email if validation allowed it.
                Pref.setIntValue(activity, PrefKey.PREFERENCE_USER_INFO_USER_TYPE, SummaryActivity.USER_TYPE_NON_EYE_CARE_PROVIDER);
                Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_USER_INFO_COUNTRY, country);
                Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_ROLE_NON_EYE_CARE, role);
                Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_NON_EYE_CARE_SPECIALITY, speciality);
                Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_NON_EYE_CARE_SUB_SPECIALITY, sub_specialty);
                Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_EMAIL, email);
                Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_ZIP, zip);
                // For any role other than other-health-professional the stored choice is cleared
                // to "", so setUIDetails cannot restore a stale selection.
                if(role.equalsIgnoreCase(getString(R.string.label_other_health_professional)))
                Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_NON_EYE_CARE_OTHER_HEALTH_PROF, otherHealthProfessional);
                else
                    Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_NON_EYE_CARE_OTHER_HEALTH_PROF,"");
                // SummaryActivity is opened with USER_INFO_CHANGES_NEEDED set to true, and this
                // activity is left on the back stack.
                Intent intent = new Intent(this, SummaryActivity.class);
                intent.putExtra(SummaryActivity.USER_INFO_CHANGES_NEEDED, true);
                startActivity(intent);
            }
        }
    }

    /**
     * The layout must be set before initView's findViewById calls, and the toolbar becomes the
     * action bar so that the up arrow arrives as android.R.id.home.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_eye_care_prof_details);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Non Eye Care Health Professional");
        initView();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts like back: zip and email are persisted, then the activity finishes.
        if (item.getItemId() == android.R.id.home) {
            saveData();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
