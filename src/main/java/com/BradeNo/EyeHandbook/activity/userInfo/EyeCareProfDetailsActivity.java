/*
 * Collects an eye care provider's role, physician type (MD or OD), sub specialty or other
 * profession, country, zip and email, and keeps them in Pref preferences. onCreate sets up the
 * toolbar and calls initView, which binds the views, wires the listeners and finally calls
 * setUIDetails to restore saved values. Tapping sub specialty, profession or country opens
 * SelectOptionActivity for a result, and parseResult writes the pick into the matching text view.
 * Save runs validateFields, writes every field under its PrefKey key and opens SummaryActivity;
 * the back button and toolbar arrow persist only zip and email through saveData.
 * selectedSpeciality is state shared by the MD/OD taps, restoration, validation and saving.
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

public class EyeCareProfDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key under which parseResult reads the picked item from the returned result bundle.
     */
    public static final String BUNDLE_SELECTED_OPTION_ITEM = "selected_option_item";
    /**
     * One request code serves all three picker launches; parseResult tells them apart by the
     * option value inside the result, not by this code.
     */
    private static final int OPTION_SELECT_REQUEST_CODE = 100;
    private Toolbar toolbar;
    private RelativeLayout rlBack;
    private AppCompatSpinner spRole;
    private TextView tvSubSpeciality;
    private RadioGroup rgRoleProvider;
    private RadioButton rbRoleEyeCarePhysician;
    private RadioButton rbRoleStudent;
    private RadioButton rbRoleOther;
    private Button btnSave;
    private TextView tvCountry;
    private EditText etZip;
    private EditText etEmail;
    private TextView tvOtherEyeCareProf;
    private LinearLayout llUserPhysicianTypeOptions;
    private LinearLayout llOptions;
    private TextView tvMd;
    private TextView tvOd;
    /**
     * Holds "MD" or "OD" once the user taps a tab or setUIDetails restores it for a saved
     * physician role; stays null until one of those happens.
     */
    private String selectedSpeciality;
    /**
     * Read once from the launching intent with a default of false; when false the three role radio
     * buttons ignore touches, so only a role restored from preferences can be checked.
     */
    private boolean mUserInfoRoleEditable;

    /**
     * Returns the label text of the checked radio button, or null when none is checked (id -1);
     * callers identify the role by comparing this text with string resources.
     */
    private String getRole() {
        String role = null;
        int selectedId = rgRoleProvider.getCheckedRadioButtonId();
        if (selectedId != -1) {
            RadioButton radioButton = (RadioButton) findViewById(selectedId);
            role = radioButton.getText().toString();
        }
        return role;

    }

    private void initView() {
        spRole = (AppCompatSpinner) findViewById(R.id.sp_provider_role);
        tvSubSpeciality = (TextView) findViewById(R.id.tv_sub_speciality);
        btnSave = (Button) findViewById(R.id.btn_save);
        rgRoleProvider = (RadioGroup) findViewById(R.id.rg_role_provider);
        rbRoleEyeCarePhysician = (RadioButton) findViewById(R.id.rb_provider_role_eye_care_physician);
        rbRoleOther = (RadioButton) findViewById(R.id.rb_provider_role_other);
        rbRoleStudent = (RadioButton) findViewById(R.id.rb_provider_role_student);
        tvCountry = (TextView) findViewById(R.id.tv_country);
        etZip = (EditText) findViewById(R.id.et_zip);
        etEmail = (EditText) findViewById(R.id.et_email);
        tvOtherEyeCareProf = (TextView) findViewById(R.id.tv_other_eye_care_prof);
        llUserPhysicianTypeOptions = (LinearLayout) findViewById(R.id.ll_user_physician_type_options);
        llOptions = (LinearLayout) findViewById(R.id.ll_options);
        tvMd = (TextView) findViewById(R.id.tv_md);
        tvOd = (TextView) findViewById(R.id.tv_od);


        mUserInfoRoleEditable = getIntent().getBooleanExtra(SummaryActivity.USER_INFO_ROLE_EDITABLE, false);

        rbRoleEyeCarePhysician.setClickable(mUserInfoRoleEditable);
        rbRoleOther.setClickable(mUserInfoRoleEditable);
        rbRoleStudent.setClickable(mUserInfoRoleEditable);

        // On each role change, shows the panel for that role. The physician branch hides save and
        // the option rows and shows the MD/OD chooser with both tabs reset to unselected, so save
        // only reappears after an MD or OD tap in onClick; selectedSpeciality itself is not reset
        // here.
        rgRoleProvider.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int selectedId = rgRoleProvider.getCheckedRadioButtonId();
                if (selectedId != -1) {
                    RadioButton radioButton = (RadioButton) findViewById(selectedId);
                    String role = radioButton.getText().toString();
                    if (role.equalsIgnoreCase(getString(R.string.label_eye_care_physician))) {
                        btnSave.setVisibility(View.GONE);
                        llUserPhysicianTypeOptions.setVisibility(View.VISIBLE);
                        llOptions.setVisibility(View.GONE);
                        tvMd.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_md_od_unselected));
                        tvOd.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_md_od_unselected));
                        tvMd.setTextColor(getResources().getColor(R.color.user_type_text_color));
                        tvOd.setTextColor(getResources().getColor(R.color.user_type_text_color));
                        tvOtherEyeCareProf.setVisibility(View.GONE);

                    } else if (role.equalsIgnoreCase(getString(R.string.label_other_eye_care_professional))) {
                        llUserPhysicianTypeOptions.setVisibility(View.GONE);
                        llOptions.setVisibility(View.VISIBLE);
                        tvSubSpeciality.setVisibility(View.GONE);
                        tvOtherEyeCareProf.setVisibility(View.VISIBLE);
                        btnSave.setVisibility(View.VISIBLE);
                    } else if (role.equalsIgnoreCase(getString(R.string.label_student_resident_fellow))) {
                        llUserPhysicianTypeOptions.setVisibility(View.GONE);
                        llOptions.setVisibility(View.VISIBLE);
                        tvSubSpeciality.setVisibility(View.VISIBLE);
                        tvOtherEyeCareProf.setVisibility(View.GONE);
                        btnSave.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Every one of these clicks goes to onClick, which picks its branch by comparing the view
        // reference.
        tvSubSpeciality.setOnClickListener(this);
        tvCountry.setOnClickListener(this);
        tvOtherEyeCareProf.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        tvMd.setOnClickListener(this);
        tvOd.setOnClickListener(this);


        // Finds the same view as spRole, hands the new list to DropDownValue.getDropDownValue and
        // then builds the adapter on that list.
        final AppCompatSpinner spProviderRole = (AppCompatSpinner) findViewById(R.id.sp_provider_role);
        final ArrayList<DropDownValue> dropDownValues = new ArrayList<>();
        DropDownValue.getDropDownValue(dropDownValues);
        final SpinnerAdapter adapter = new SpinnerAdapter(this, dropDownValues);
        spProviderRole.setAdapter(adapter);

        // Runs after the listeners are attached, so checking a saved role's radio button inside
        // setUIDetails also fires the role listener, and setUIDetails then adjusts the visibility
        // that listener left.
        setUIDetails();
    }

    /**
     * The option value says which picker answered. A country pick is stored in preferences at
     * once, together with the provider user type, while profession and sub specialty are only
     * shown until save writes them.
     */
    private void parseResult(Bundle extras) {
        int option = extras.getInt(SelectOptionActivity.BUNDLE_OPTION);
        String selectedOptionItem = extras.getString(BUNDLE_SELECTED_OPTION_ITEM);
        if (option == SelectOptionActivity.OPTION_OTHER_EYE_CARE_PROF) {
            tvOtherEyeCareProf.setText(selectedOptionItem);
        } else if (option == SelectOptionActivity.OPTION_EYE_CARE_SUB_SPECIALITY) {
            tvSubSpeciality.setText(selectedOptionItem);
        } else if (option == SelectOptionActivity.OPTION_COUNTRY) {
            tvCountry.setText(selectedOptionItem);
            Pref.setIntValue(activity,PrefKey.PREFERENCE_USER_INFO_USER_TYPE,SummaryActivity.USER_TYPE_EYE_CARE_PROVIDER);
            Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_USER_INFO_COUNTRY, selectedOptionItem);
        }
    }

    /**
     * Writes only zip and email, and only when non-empty, so clearing a field and leaving keeps
     * the previously stored value; role, country and the picks are not written here.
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
     * Reads the four stored values with "" defaults; an empty role leaves no button checked and
     * the layout's default visibility in place.
     */
    private void setUIDetails() {

        String role = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_ROLE_EYE_CARE, "");
        String country = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_USER_INFO_COUNTRY, "");
        String zip = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_ZIP, "");
        String email = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_EMAIL, "");

        if (!role.isEmpty()) {

            String eyeCarePhysician = getString(R.string.label_eye_care_physician);
            String otherEyeCareProfessional = getString(R.string.label_other_eye_care_professional);
            String studentResidentFellow = getString(R.string.label_student_resident_fellow);

            // Example: a stored role equal to the physician label checks that button, shows the
            // MD/OD chooser and hides the option rows and save until a speciality is known.
            if (role.equals(eyeCarePhysician)) {
                rbRoleEyeCarePhysician.setChecked(true);
                llUserPhysicianTypeOptions.setVisibility(View.VISIBLE);
                llOptions.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);

            } else if (role.equals(studentResidentFellow)) {
                rbRoleStudent.setChecked(true);
                tvSubSpeciality.setVisibility(View.VISIBLE);
                llOptions.setVisibility(View.VISIBLE);

            } else if (role.equals(otherEyeCareProfessional)) {
                rbRoleOther.setChecked(true);
                tvOtherEyeCareProf.setVisibility(View.VISIBLE);
                llOptions.setVisibility(View.VISIBLE);

            }
        }

        // For a physician with a saved speciality, reveals the options and save and styles the
        // chosen tab; OD also hides sub specialty, since only MD carries one.
        if (role.equalsIgnoreCase(getString(R.string.label_eye_care_physician))) {
            selectedSpeciality = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_EYE_CARE_SPECIALITY, "");
            if (!selectedSpeciality.isEmpty()) {
                llUserPhysicianTypeOptions.setVisibility(View.VISIBLE);
                llOptions.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.VISIBLE);
                if (selectedSpeciality.equalsIgnoreCase("MD")) {
                    tvMd.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_md_od_selected));
                    tvOd.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_md_od_unselected));
                    tvMd.setTextColor(getResources().getColor(R.color.white));
                    tvOd.setTextColor(getResources().getColor(R.color.user_type_text_color));
                } else if (selectedSpeciality.equalsIgnoreCase("OD")) {
                    tvOd.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_md_od_selected));
                    tvMd.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_md_od_unselected));
                    tvMd.setTextColor(getResources().getColor(R.color.user_type_text_color));
                    tvOd.setTextColor(getResources().getColor(R.color.white));
                    tvSubSpeciality.setVisibility(View.GONE);
                }
            }
        }

        // A saved profession replaces the placeholder only for the other-professional role.
        if (role.equalsIgnoreCase(getString(R.string.label_other_eye_care_professional))) {
            String eyeCarProfOther = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_OTHER_EYE_CARE_PROF, "");
            if (!eyeCarProfOther.isEmpty()) {
                tvOtherEyeCareProf.setText(eyeCarProfOther);
                tvOtherEyeCareProf.setVisibility(View.VISIBLE);
            }
        }

        // Sub specialty is restored only for an MD physician or a student; selectedSpeciality was
        // loaded in the block above under the same role test.
        if (role.equalsIgnoreCase(getString(R.string.label_eye_care_physician))) {
            if (selectedSpeciality.equalsIgnoreCase("MD")) {
                String subSpeciality = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_EYE_CARE_SUB_SPECIALITY, "");
                if (!subSpeciality.isEmpty()) {
                    tvSubSpeciality.setText(subSpeciality);
                    tvSubSpeciality.setVisibility(View.VISIBLE);
                }
            }
        } else if (role.equalsIgnoreCase(getString(R.string.label_student_resident_fellow))) {
            String subSpeciality = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_EYE_CARE_SUB_SPECIALITY, "");
            if (!subSpeciality.isEmpty()) {
                tvSubSpeciality.setText(subSpeciality);
                tvSubSpeciality.setVisibility(View.VISIBLE);
            }
        }

        // Empty stored values leave the layout's placeholder text, which validateFields and the
        // picker launches compare against.
        if (!country.isEmpty()) {
            tvCountry.setText(country);
        }
        if (!zip.isEmpty()) {
            etZip.setText(zip);
        }
        // Without a stored provider email, a logged-in user's account email under PrefKey.EMAILID
        // fills the field, with a fixed fallback when that key is absent.
        if (!email.isEmpty()) {
            etEmail.setText(email);
        } else {
            if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {

                etEmail.setText(Pref.getValue(activity, PrefKey.EMAILID, "\u00cbmail"));
            }

        }


    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks in two stages and stops at the first failure, so one toast shows at a time: first the
     * role-specific pick, returning early, then zip, country and email in that order. A pick
     * counts as missing while its text view still shows its placeholder label.
     */
    private boolean validateFields() {
        boolean isValid = true;
        String country = tvCountry.getText().toString();
        String emailValue = etEmail.getText().toString();
        String zipCode = etZip.getText().toString();
        String EMAIL_PATTERN = ".+@.+\\.[a-zA-Z]+";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(emailValue);
        boolean validEmail = matcher.matches();
        int selectedId;
        selectedId = rgRoleProvider.getCheckedRadioButtonId();
        String role = getRole();

        // With no role checked the role is null, but the branches below are only reached when a
        // button is checked, so getRole then returned its label.
        if (selectedId == -1) {
            isValid = false;
            showMessage("Select a role");
        } else if (role.equalsIgnoreCase(getString(R.string.label_eye_care_physician))) {
            // Only MD requires a sub specialty; an OD physician passes this stage with no further
            // check.
            if (selectedSpeciality.equalsIgnoreCase("MD")) {
                String subSpeciality = tvSubSpeciality.getText().toString();
                String s = getString(R.string.label_your_sub_speciality_option);
                if (subSpeciality.equalsIgnoreCase(s)) {
                    isValid = false;
                    showMessage("Select any sub specialty");
                }
            }
        } else if (role.equalsIgnoreCase(getString(R.string.label_student_resident_fellow))) {
            String subSpeciality = tvSubSpeciality.getText().toString();
            String s = getString(R.string.label_your_sub_speciality_option);
            if (subSpeciality.equalsIgnoreCase(s)) {
                isValid = false;
                showMessage("Select any sub specialty");
            }
        } else if (role.equalsIgnoreCase(getString(R.string.label_other_eye_care_professional))) {
            // The profession view shows the same label as the role button until something is
            // picked, so equal text means nothing was chosen.
            String eyeCareProf = tvOtherEyeCareProf.getText().toString();
            String s = getString(R.string.label_other_eye_care_professional);
            if (eyeCareProf.equalsIgnoreCase(s)) {
                isValid = false;
                showMessage("Select any eye care profession");
            }
        }
        if (!isValid) {
            return false;
        }
        // Zip is only checked for being non-blank; no format is enforced.
        if (zipCode.trim().equals("")) {
            isValid = false;
            showMessage("Enter valid Zip code");
        } else if (country.equalsIgnoreCase(getString(R.string.label_country_option))) {
            isValid = false;
            showMessage("Select any country");
        } else if (emailValue.trim().equals("")) {
            isValid = false;
            showMessage("Enter valid Email ID");
        } else if (!validEmail) {
            isValid = false;
            showMessage("Invalid Email ID!!");
        }
        return isValid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for this request code is parsed; anything else, a cancelled pick
        // included, goes to the superclass and leaves these views unchanged.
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
        // Zip and email are stored before the screen closes; other unsaved choices are dropped.
        saveData();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == rlBack) {
            saveData();
            finish();
        } else if (v == tvMd) {
            selectedSpeciality = "MD";
            tvMd.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_md_od_selected));
            tvOd.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_md_od_unselected));
            tvMd.setTextColor(getResources().getColor(R.color.white));
            tvOd.setTextColor(getResources().getColor(R.color.user_type_text_color));
            llOptions.setVisibility(View.VISIBLE);
            tvSubSpeciality.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.VISIBLE);
        } else if (v == tvOd) {
            selectedSpeciality = "OD";
            tvOd.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_md_od_selected));
            tvMd.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_md_od_unselected));
            tvOd.setTextColor(getResources().getColor(R.color.white));
            tvMd.setTextColor(getResources().getColor(R.color.user_type_text_color));
            llOptions.setVisibility(View.VISIBLE);
            tvSubSpeciality.setVisibility(View.GONE);
            btnSave.setVisibility(View.VISIBLE);
        } else if (v == tvOtherEyeCareProf) {
            // The current text is sent as the existing selection only when it differs from the
            // placeholder, so the placeholder is never passed as a choice.
            final Intent intent = new Intent(this, SelectOptionActivity.class);
            intent.putExtra(SelectOptionActivity.BUNDLE_OPTION, SelectOptionActivity.OPTION_OTHER_EYE_CARE_PROF);
            String selectedOptionItem = tvOtherEyeCareProf.getText().toString();
            if (!selectedOptionItem.equalsIgnoreCase(getString(R.string.label_other_eye_care_professional))) {
                intent.putExtra(SelectOptionActivity.BUNDLE_SELECTED_OPTION, selectedOptionItem);
            }
            startActivityForResult(intent, OPTION_SELECT_REQUEST_CODE);
        } else if (v == tvSubSpeciality) {
            final Intent intent = new Intent(this, SelectOptionActivity.class);
            intent.putExtra(SelectOptionActivity.BUNDLE_OPTION, SelectOptionActivity.OPTION_EYE_CARE_SUB_SPECIALITY);
            String selectedOptionItem = tvSubSpeciality.getText().toString();
            // Sub specialty tests the placeholder with startsWith, and country below tests for a
            // "Select" prefix, rather than exact equality.
            if (!selectedOptionItem.startsWith(getString(R.string.label_your_sub_speciality_option))) {
                intent.putExtra(SelectOptionActivity.BUNDLE_SELECTED_OPTION, selectedOptionItem);
            }
            startActivityForResult(intent, OPTION_SELECT_REQUEST_CODE);
        } else if (v == tvCountry) {
            final Intent intent = new Intent(this, SelectOptionActivity.class);
            intent.putExtra(SelectOptionActivity.BUNDLE_OPTION, SelectOptionActivity.OPTION_COUNTRY);
            String selectedOptionItem = ((TextView) v).getText().toString();
            if (!(selectedOptionItem).startsWith("Select")) {
                intent.putExtra(SelectOptionActivity.BUNDLE_SELECTED_OPTION, selectedOptionItem);
            }
            startActivityForResult(intent, OPTION_SELECT_REQUEST_CODE);
        } else if (v == btnSave) {
            // Role is read before validation; once validation passes a button is checked, so role
            // is not null below.
            String role = getRole();
            boolean validFields = validateFields();
            if (validFields) {
                // Writes user type and role, then only the fields of the chosen role; keys of
                // other roles keep whatever an earlier save left, and an OD physician keeps any
                // older sub specialty.
                Pref.setIntValue(activity,PrefKey.PREFERENCE_USER_INFO_USER_TYPE,SummaryActivity.USER_TYPE_EYE_CARE_PROVIDER);
                Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_ROLE_EYE_CARE, role);
                if (role.equalsIgnoreCase(getString(R.string.label_eye_care_physician))) {
                    Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_EYE_CARE_SPECIALITY, selectedSpeciality);
                    if (selectedSpeciality.equalsIgnoreCase("MD")) {
                        String subSpeciality = tvSubSpeciality.getText().toString();
                        Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_EYE_CARE_SUB_SPECIALITY, subSpeciality);
                    }
                } else if (role.equalsIgnoreCase(getString(R.string.label_other_eye_care_professional))) {
                    String otherEyeCareProf = tvOtherEyeCareProf.getText().toString();
                    Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_OTHER_EYE_CARE_PROF, otherEyeCareProf);
                } else if (role.equalsIgnoreCase(getString(R.string.label_student_resident_fellow))) {
                    String subSpeciality = tvSubSpeciality.getText().toString();
                    Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_EYE_CARE_SUB_SPECIALITY, subSpeciality);
                }
                // Country, email and zip are always written, then SummaryActivity opens with the
                // changes flag; this activity is not finished and stays underneath.
                String country = tvCountry.getText().toString();
                String zip = etZip.getText().toString();
                String email = etEmail.getText().toString();
                Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_USER_INFO_COUNTRY, country);
                Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_EMAIL, email);
                Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_ZIP, zip);
                final Intent intent = new Intent(this, SummaryActivity.class);
                intent.putExtra(SummaryActivity.USER_INFO_CHANGES_NEEDED, true);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and toolbar must be in place before initView, which looks up views in that
        // layout.
        setContentView(R.layout.activity_eye_care_prof_details);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Eye Care  Professional");
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow acts like the back button: it stores zip and email, then closes
        // the screen.
        if (id == android.R.id.home) {
            saveData();
            finish();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
