/*
 * Displays and edits the signed-in user's profile. initView fills the rows from Pref, and tapping
 * a row opens an editor activity whose request code equals the "type" extra it sends;
 * onActivityResult writes the returned text back and recolours the required rows. Submit validates
 * the fields in a fixed order, then getUpdateData posts them and saves them to Pref on success.
 * For some profession and profile choices it then chains getGIDData into callSignupAPI. getallData
 * runs once at startup and sets eyePatientProfileCreated, which gates that chain, and onResume
 * refreshes the device token that the signup call sends.
 */
package com.BradeNo.EyeHandbook.activity.profile;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.requestModel.DirectoryDetailRequest;
import com.BradeNo.EyeHandbook.requestModel.UpdateProfileRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.DirectoryDetailListResponse;
import com.BradeNo.EyeHandbook.responseModel.EhbGIdResponse;
import com.BradeNo.EyeHandbook.responseModel.SignupResponse;
import com.BradeNo.EyeHandbook.utils.AlertUtils;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.ValidationManager;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity and progressUtils members used throughout are inherited from BaseActivity. The
 * class is the click listener for every row, eye icon, info icon and the submit button.
 */
public class ProfileOthersActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    /**
     * The text held in these views is the only working copy of the profile. Validation,
     * getUpdateProfileRequest, callSignupAPI and the Pref save all read it from here.
     */
    private TextView textViewFirstname, textViewLastname, textViewProfession, textViewProfile, textViewCompany, textViewPhonePrivate, textViewCountry, textViewState;
    private TextView textViewCity, textViewAddress, textViewEmailPublic, textViewPhonePublic;
    /**
     * Each row opens its editor when tapped. The rows for first name, last name, profession,
     * country and city also get a red or green background through checkAndSetBGET.
     */
    private LinearLayout llFirstName, llLastname, llProfession, llProfile, llCompany, llPhonePrivate, llCountry, llState, llCity, llAddress, llEmailPublic, llPhonePublic;
    /**
     * initView sets this to unchecked. When checked, it shows the password rows, makes submit
     * validate both passwords, and is one of the conditions for the signup chain in getUpdateData.
     */
    private SwitchCompat switch2;
    /**
     * Holds the registration number field. It is hidden when the profession is exactly
     * "Patient/Consumer" and shown for any other profession.
     */
    private RelativeLayout rlPassword, rlConformPassword, rlRegNPI;
    private EditText edtTextPassword, edtTextConfirmPassword, edtTextRegistrationNo;
    private LinearLayout llEPDir;
    private ImageView imageButton2, imageButton1, imageViewRegInfo;
    /**
     * callSignupAPI sets this from the profession text. If the profession is neither Ophthalmology
     * nor Optometry, it keeps its previous value, which is 0 on a fresh screen.
     */
    int roleTypeId = 0;
    /**
     * Set only when the profession is Ophthalmology (10 to 110 in steps of 10, or 255) or
     * Optometry (0). Any other profession leaves it unchanged.
     */
    int subspecialtyId = 0;
    /**
     * Only the country picker result (request 6) assigns this. If no country is picked during this
     * screen's life, callSignupAPI sends "0" even when a country name is shown from Pref.
     */
    int countryId = 0;

    /**
     * Stays false until the getallData response arrives. A submit that succeeds before then does
     * not start getGIDData.
     */
    boolean eyePatientProfileCreated = false;

    /**
     * The switch listener writes "1" when checked and "0" when unchecked. initView calls
     * setChecked(false) before attaching the listener, so this keeps "1" until the switch is first
     * toggled.
     */
    private String eShow = "1";
    /**
     * onResume replaces this with the Firebase Messaging token once it is fetched. callSignupAPI
     * sends whatever value is here at call time.
     */
    private String deviceToken = "123456789";
    /**
     * Read from the "from" intent extra. 0 means the back and up actions only finish this screen;
     * any other value opens HomeActivity first.
     */
    private int from = 0;
    /**
     * true means the matching password field currently shows plain text. Each eye-icon tap flips
     * its flag.
     */
    private boolean flag_password_1 = false, flag_password_2 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_others);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Profile Info");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must come after setContentView, because initView looks up every view by id in that
        // layout.
        initView();
    }

    private void initView() {
        // If the intent carries no extras, getExtras() returns null and getInt throws. The catch
        // then leaves from at 0, which selects plain finish on back.
        try {
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only getallData changes this row's visibility, based on eyePatientProfileCreated.
        llEPDir = (LinearLayout) findViewById(R.id.llEPDir);
        llFirstName = (LinearLayout) findViewById(R.id.llFirstName);
        llFirstName.setOnClickListener(this);
        llLastname = (LinearLayout) findViewById(R.id.llLastName);
        llLastname.setOnClickListener(this);
        llProfession = (LinearLayout) findViewById(R.id.llProfession);
        llProfession.setOnClickListener(this);
        llProfile = (LinearLayout) findViewById(R.id.llProfile);
        llProfile.setOnClickListener(this);
        llCompany = (LinearLayout) findViewById(R.id.llCompany);
        llCompany.setOnClickListener(this);
        llPhonePrivate = (LinearLayout) findViewById(R.id.llPhonePrivate);
        llPhonePrivate.setOnClickListener(this);
        llCountry = (LinearLayout) findViewById(R.id.llCountry);
        llCountry.setOnClickListener(this);
        llState = (LinearLayout) findViewById(R.id.llState);
        llState.setOnClickListener(this);
        llCity = (LinearLayout) findViewById(R.id.llCity);
        llCity.setOnClickListener(this);
        llAddress = (LinearLayout) findViewById(R.id.llAddress);
        llAddress.setOnClickListener(this);
        llEmailPublic = (LinearLayout) findViewById(R.id.llEmailPublic);
        llEmailPublic.setOnClickListener(this);
        llPhonePublic = (LinearLayout) findViewById(R.id.llPhonePublic);
        llPhonePublic.setOnClickListener(this);

        rlRegNPI = (RelativeLayout) findViewById(R.id.rlRegNPI);

        textViewFirstname = (TextView) findViewById(R.id.textViewFirstname);

        textViewLastname = (TextView) findViewById(R.id.textViewLastname);
        textViewProfession = (TextView) findViewById(R.id.textViewProfession);
        textViewProfile = (TextView) findViewById(R.id.textViewProfile);
        textViewCompany = (TextView) findViewById(R.id.textViewCompany);
        textViewPhonePrivate = (TextView) findViewById(R.id.textViewPhonePrivate);
        textViewCountry = (TextView) findViewById(R.id.textViewCountry);
        textViewState = (TextView) findViewById(R.id.textViewState);
        textViewCity = (TextView) findViewById(R.id.textViewCity);
        textViewAddress = (TextView) findViewById(R.id.textViewAddress);
        textViewEmailPublic = (TextView) findViewById(R.id.textViewEmailPublic);
        textViewPhonePublic = (TextView) findViewById(R.id.textViewPhonePublic);
        rlPassword = (RelativeLayout) findViewById(R.id.rlPassword);
        rlConformPassword = (RelativeLayout) findViewById(R.id.rlConformPassword);
        edtTextPassword = (EditText) findViewById(R.id.edtTextPassword);
        edtTextConfirmPassword = (EditText) findViewById(R.id.edtTextConfirmPassword);
        edtTextRegistrationNo = (EditText) findViewById(R.id.edtTextRegistrationNo);

        imageButton2 = (ImageView) findViewById(R.id.imageButton2);
        imageButton2.setOnClickListener(this);

        imageButton1 = (ImageView) findViewById(R.id.imageButton1);
        imageButton1.setOnClickListener(this);

        imageViewRegInfo = (ImageView) findViewById(R.id.imageViewRegInfo);
        imageViewRegInfo.setOnClickListener(this);

        // Each value falls back to "" when missing from Pref. Only the five required rows are
        // recoloured here, so state, company, phone, email and address rows keep their layout
        // background.
        textViewFirstname.setText(Pref.getValue(activity, PrefKey.FIRSTNAME, ""));
        checkAndSetBGET(llFirstName, textViewFirstname);
        textViewLastname.setText(Pref.getValue(activity, PrefKey.LASTNAME, ""));
        checkAndSetBGET(llLastname, textViewLastname);
        textViewProfession.setText(Pref.getValue(activity, PrefKey.PROFESSION, ""));
        checkAndSetBGET(llProfession, textViewProfession);
        textViewProfile.setText(Pref.getValue(activity, PrefKey.PROFILE, ""));
        textViewAddress.setText(Pref.getValue(activity, PrefKey.ADDRESS, ""));
        textViewCountry.setText(Pref.getValue(activity, PrefKey.COUNTRY, ""));
        checkAndSetBGET(llCountry, textViewCountry);
        textViewState.setText(Pref.getValue(activity, PrefKey.STATE, ""));
        textViewCity.setText(Pref.getValue(activity, PrefKey.CITY, ""));
        checkAndSetBGET(llCity, textViewCity);
        textViewCompany.setText(Pref.getValue(activity, PrefKey.COMPANY, ""));
        textViewPhonePrivate.setText(Pref.getValue(activity, PrefKey.PHONE_PRIVATE, ""));
        textViewPhonePublic.setText(Pref.getValue(activity, PrefKey.PHONE_PUBLIC, ""));
        textViewEmailPublic.setText(Pref.getValue(activity, PrefKey.EMAILIDPUBLIC, ""));

        // Unchecking happens before the listener below is attached, so the listener does not fire
        // and the password rows keep their layout visibility at this point.
        switch2 = (SwitchCompat) findViewById(R.id.switch2);
        switch2.setChecked(false);
        // Sets the starting colour from whatever text the layout gave the password fields. From
        // then on the watchers below set the colour by length.
        checkPasswordAndSetBGET(rlPassword, edtTextPassword);
        checkPasswordAndSetBGET(rlConformPassword, edtTextConfirmPassword);

        switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // b is the new checked state. Checking shows both password rows and unchecking
                // hides them; the typed text stays in the fields.
                if (b) {
                    eShow = "1";
                    rlPassword.setVisibility(View.VISIBLE);
                    rlConformPassword.setVisibility(View.VISIBLE);
                } else {
                    eShow = "0";
                    rlPassword.setVisibility(View.GONE);
                    rlConformPassword.setVisibility(View.GONE);
                }
            }
        });

        // Only the length decides the colour: 7 characters gives red, 8 or more gives green. The
        // full password rule is checked by ValidationManager on submit, so a green row can still
        // fail there.
        edtTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence.length() < 8) {
                    rlPassword.setBackgroundResource(R.drawable.forum_tab_bg_red);
                } else {
                    rlPassword.setBackgroundResource(R.drawable.forum_tab_bg_green);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same 8-character colour rule as the first password field, applied to the confirm row.
        // Matching the two fields is checked only on submit.
        edtTextConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence.length() < 8) {
                    rlConformPassword.setBackgroundResource(R.drawable.forum_tab_bg_red);
                } else {
                    rlConformPassword.setBackgroundResource(R.drawable.forum_tab_bg_green);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        Button buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(this);

        // The profile request runs asynchronously and returns at once. The registration-number
        // prefill below therefore runs first, and the server value can overwrite it later.
        getallData();

        // A profession of exactly "Patient/Consumer" hides the registration row. Any other value,
        // including an empty one, shows it.
        if (textViewProfession.getText().equals("Patient/Consumer")) {
            rlRegNPI.setVisibility(View.GONE);
        } else {
            rlRegNPI.setVisibility(View.VISIBLE);

            // Prefilled from Pref so the field has a value before getallData's response replaces
            // it.
            edtTextRegistrationNo.setText(Pref.getValue(activity, PrefKey.REGISTRATION_NO, ""));

        }

    }

    /**
     * Red when the row's text is empty, green otherwise. It is used for every required row.
     */
    private void checkAndSetBGET(LinearLayout layout, TextView textView) {
        if (TextUtils.isEmpty(textView.getText().toString())) {
            layout.setBackgroundResource(R.drawable.forum_tab_bg_red);
        } else {
            layout.setBackgroundResource(R.drawable.forum_tab_bg_green);
        }
    }

    /**
     * Same red-for-empty, green-otherwise rule, applied to a password row. It is called only from
     * initView; later colours come from the text watchers.
     */
    private void checkPasswordAndSetBGET(RelativeLayout layout, EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString())) {
            layout.setBackgroundResource(R.drawable.forum_tab_bg_red);
        } else {
            layout.setBackgroundResource(R.drawable.forum_tab_bg_green);
        }
    }

    /**
     * Shows a titleless help dialog about the registration number. Because it is not cancelable,
     * back presses and outside taps do not close it; only the OK button dismisses it.
     */
    private void infoPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_invite);
        dialog.setCancelable(false);
        TextView imageView = (TextView) dialog.findViewById(R.id.imageView);
        imageView.setText("Enter your medical registration number as provided by the Medical Council or Medical Board in your practice area, such as NPI in USA.");
        Button imageOk = (Button) dialog.findViewById(R.id.imageOk);
        imageOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Runs the default back handling first. With from == 0 it finishes with the reverse slide
     * animation; otherwise it starts HomeActivity and then finishes with the same animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (from == 0) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            Intent intent = new Intent(activity, HomeActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    /**
     * Each row passes its current text as "data" and uses the same number for "type" and the
     * request code, so onActivityResult can route the reply by request code. For example, tapping
     * the city row sends type 8 and request 8, and the reply sets textViewCity.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewRegInfo:
                infoPopup();
                break;
            case R.id.llFirstName: {
                Intent intent = new Intent(activity, ProfileUpdateOthersActivity.class);
                intent.putExtra("data", textViewFirstname.getText().toString());
                intent.putExtra("type", 0);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
            break;
            case R.id.llLastName: {
                Intent intent = new Intent(activity, ProfileUpdateOthersActivity.class);
                intent.putExtra("data", textViewLastname.getText().toString());
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
            break;
            case R.id.llProfession:
            // The profession and profile rows share one picker and request code 2. Both current
            // values go out, so the picker can start from the existing pair.
            case R.id.llProfile: {
                Intent intent = new Intent(activity, ProfileProfessionActivity.class);
                intent.putExtra("data", textViewProfession.getText().toString());
                intent.putExtra("data_profile", textViewProfile.getText().toString());
                intent.putExtra("type", 2);
                startActivityForResult(intent, 2);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
            break;
            case R.id.llCompany: {
                Intent intent = new Intent(activity, ProfileUpdateOthersActivity.class);
                intent.putExtra("data", textViewCompany.getText().toString());
                intent.putExtra("type", 4);
                startActivityForResult(intent, 4);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
            break;
            case R.id.llPhonePrivate: {
                Intent intent = new Intent(activity, ProfileUpdateOthersActivity.class);
                intent.putExtra("data", textViewPhonePrivate.getText().toString());
                intent.putExtra("type", 5);
                startActivityForResult(intent, 5);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
            break;
            case R.id.llCountry: {
                // The country picker is a separate activity. Besides the name it returns a
                // "countryId" extra, which is read in onActivityResult.
                Intent intent = new Intent(activity, ProfileUpdateCountryActivity.class);
                intent.putExtra("data", textViewCountry.getText().toString());
                intent.putExtra("type", 6);
                startActivityForResult(intent, 6);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
            break;
            case R.id.llState: {
                Intent intent = new Intent(activity, ProfileUpdateOthersActivity.class);
                intent.putExtra("data", textViewState.getText().toString());
                intent.putExtra("type", 7);
                startActivityForResult(intent, 7);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
            break;
            case R.id.llCity: {
                Intent intent = new Intent(activity, ProfileUpdateOthersActivity.class);
                intent.putExtra("data", textViewCity.getText().toString());
                intent.putExtra("type", 8);
                startActivityForResult(intent, 8);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
            break;
            case R.id.llAddress: {
                Intent intent = new Intent(activity, ProfileUpdateOthersActivity.class);
                intent.putExtra("data", textViewAddress.getText().toString());
                intent.putExtra("type", 9);
                startActivityForResult(intent, 9);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
            break;
            case R.id.llEmailPublic: {
                Intent intent = new Intent(activity, ProfileUpdateOthersActivity.class);
                intent.putExtra("data", textViewEmailPublic.getText().toString());
                intent.putExtra("type", 10);
                startActivityForResult(intent, 10);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
            break;
            case R.id.llPhonePublic: {
                Intent intent = new Intent(activity, ProfileUpdateOthersActivity.class);
                intent.putExtra("data", textViewPhonePublic.getText().toString());
                intent.putExtra("type", 11);
                startActivityForResult(intent, 11);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
            break;

            // When flag_password_1 is true the text is visible, so a tap masks it again with the
            // eye_a icon. When false, the tap reveals it with eye_i. Both input types keep
            // TYPE_CLASS_TEXT.
            case R.id.imageButton1: {

                if (flag_password_1) {
                    flag_password_1 = false;
                    imageButton1.setBackgroundResource(R.drawable.eye_a);
                    edtTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    flag_password_1 = true;
                    imageButton1.setBackgroundResource(R.drawable.eye_i);
                    edtTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }

            }
            break;

            // Same visibility toggle as imageButton1, for the confirm field, using its own flag.
            case R.id.imageButton2: {
                if (flag_password_2) {
                    flag_password_2 = false;
                    imageButton2.setBackgroundResource(R.drawable.eye_a);
                    edtTextConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    flag_password_2 = true;
                    imageButton2.setBackgroundResource(R.drawable.eye_i);
                    edtTextConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
            break;
            // Checks run in order, and only the first failure shows a toast. For example, with a
            // first name but an empty last name, only "Please enter Lastname!" appears and nothing
            // is sent. Passwords are checked only while switch2 is checked: each must be non-empty
            // and pass ValidationManager, then the two must match.
            case R.id.buttonSubmit:
                if (TextUtils.isEmpty(textViewFirstname.getText().toString())) {
                    Toast.makeText(activity, "Please enter Firstname!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(textViewLastname.getText().toString())) {
                    Toast.makeText(activity, "Please enter Lastname!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(textViewProfession.getText().toString())) {
                    Toast.makeText(activity, "Please enter Profession!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(textViewCountry.getText().toString())) {
                    Toast.makeText(activity, "Please select Country!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(textViewCity.getText().toString())) {
                    Toast.makeText(activity, "Please enter City!", Toast.LENGTH_SHORT).show();
                } else if (switch2.isChecked()) {
                    if (TextUtils.isEmpty(edtTextPassword.getText().toString())) {
                        Toast.makeText(activity, "Please enter password!", Toast.LENGTH_SHORT).show();
                    } else if (!ValidationManager.isValidPassWord(edtTextPassword)) {
                        Toast.makeText(activity, getString(R.string.err_msg_valid_password), Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(edtTextConfirmPassword.getText().toString())) {
                        Toast.makeText(activity, "Please enter password!", Toast.LENGTH_SHORT).show();
                    } else if (!ValidationManager.isValidPassWord(edtTextConfirmPassword)) {
                        Toast.makeText(activity, getString(R.string.err_msg_valid_password), Toast.LENGTH_SHORT).show();
                    } else if (!ValidationManager.isMatchPassword(edtTextPassword, edtTextConfirmPassword)) {
                        Toast.makeText(activity, "Password not match!", Toast.LENGTH_SHORT).show();
                    } else {
                        // getUpdateData runs only when checkAndShowAlert returns true; otherwise
                        // nothing is sent.
                        if (InternetUtils.checkAndShowAlert(activity))
                            getUpdateData();
                    }
                } else {
                    if (InternetUtils.checkAndShowAlert(activity))
                        getUpdateData();
                }

                break;
        }
    }

    /**
     * Fetches an identifier from the server and stores it under EHBGID, then calls callSignupAPI,
     * which reads it back from Pref. A null body or null data ends the chain silently, and a
     * network failure only closes the progress dialog without a message.
     */
    private void getGIDData() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEHB(this).iGetEHBgID().enqueue(new Callback<CommonResponse<EhbGIdResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<EhbGIdResponse>> call, Response<CommonResponse<EhbGIdResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() == null || response.body().getData() == null) return;
                String str = response.body().getData().getEhbGIdUserDetails().geteHBgID();
                Pref.setValue(activity, PrefKey.EHBGID, str);
                callSignupAPI();
            }

            @Override
            public void onFailure(Call<CommonResponse<EhbGIdResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Maps the profession and profile text to numeric ids, builds a form map and posts it through
     * the EP client. For example, "Ophthalmology" with "Glaucoma" sends RoleTypeID 10 and
     * SubspecialtyID 30. A profile outside the list gives 255, and "Optometry" gives 20 and 0.
     */
    public void callSignupAPI() {
        progressUtils.showProgressDialog("Please wait...");
        // Map the selected profile to its subspecialty code
        if (textViewProfession.getText().equals("Ophthalmology")) {
            roleTypeId = 10;
            if (textViewProfile.getText().equals("Cataract & Comprehensive Ophthalmology")) {
                subspecialtyId = 10;
            } else if (textViewProfile.getText().equals("Cornea & External Eye Disease")) {
                subspecialtyId = 20;
            } else if (textViewProfile.getText().equals("Glaucoma")) {
                subspecialtyId = 30;
            } else if (textViewProfile.getText().equals("Neuro-Ophthalmology")) {
                subspecialtyId = 40;
            } else if (textViewProfile.getText().equals("Ocular Immunology & Uveitis")) {
                subspecialtyId = 50;
            } else if (textViewProfile.getText().equals("Ocular Oncology")) {
                subspecialtyId = 60;
            } else if (textViewProfile.getText().equals("Oculoplastics & Orbit Surgery")) {
                subspecialtyId = 70;
            } else if (textViewProfile.getText().equals("Ocular Pathalogy")) {
                subspecialtyId = 80;
            } else if (textViewProfile.getText().equals("Pediatric & Strabismus")) {
                subspecialtyId = 90;
            } else if (textViewProfile.getText().equals("Refractive")) {
                subspecialtyId = 100;
            } else if (textViewProfile.getText().equals("Vitreoretinal Diseases")) {
                subspecialtyId = 110;
            } else {
                subspecialtyId = 255;
            }
        } else if (textViewProfession.getText().equals("Optometry")) {
            subspecialtyId = 0;
            roleTypeId = 20;
        }


        // All values are strings. The password comes straight from the password field, email from
        // the public contact email row, and SocialID from the EHBGID value getGIDData just stored,
        // defaulting to "0".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("platformID", "20");
        params.put("roleID", "5");
        params.put("firstName", textViewFirstname.getText().toString());
        params.put("lastName", textViewLastname.getText().toString());
        params.put("email", textViewEmailPublic.getText().toString());
        params.put("password", edtTextPassword.getText().toString());
        params.put("countryID", String.valueOf(countryId));
        params.put("loginTypeID", "1");
        params.put("InviteCode", "");
        params.put("SocialID", Pref.getValue(activity, PrefKey.EHBGID, "0"));
        params.put("RoleTypeID", String.valueOf(roleTypeId));
        params.put("SubspecialtyID", String.valueOf(subspecialtyId));
        params.put("RegistrationNo", edtTextRegistrationNo.getText().toString());
        try {
            params.put("deviceToken", deviceToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs asynchronously. The progress dialog opened at the top of this method is closed in
        // both callbacks.
        ApiClient.getClientEP().signup(params).enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                progressUtils.dismissProgressDialog();
                LogM.e("response:", "--Signup" + response);
                // errorCode 0 means success; any other code shows the server's message, and an
                // HTTP error status a retry message.
                if (response.isSuccessful()) {
                    if (response.body().getErrorCode() == 0) {
                        Toast.makeText(activity, "Your profile updated successfully!", Toast.LENGTH_SHORT).show();
                    } else {
                        AlertUtils.showSimpleAlert(activity, "", response.body().getErrorMessage());
                    }
                } else {
                    Toast.makeText(activity, "Something went wrong, please try again!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t);
                progressUtils.dismissProgressDialog();
                Toast.makeText(activity, "Something went wrong, please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Routes the reply by request code and reads the edited value from the "data" extra of the
     * returned intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String stData = data.getStringExtra("data");

        if (requestCode == 0) {
            textViewFirstname.setText(stData);
            checkAndSetBGET(llFirstName, textViewFirstname);
        } else if (requestCode == 1) {
            textViewLastname.setText(stData);
            checkAndSetBGET(llLastname, textViewLastname);
        } else if (requestCode == 2) {
            textViewProfession.setText(stData);
            checkAndSetBGET(llProfession, textViewProfession);

            // If the picker returns no "dataProfile", the profile row copies the profession. For
            // example, returning "Optometry" alone sets both rows to "Optometry".
            String stDataProfile = data.getStringExtra("dataProfile");
            if (!TextUtils.isEmpty(stDataProfile))
                textViewProfile.setText(stDataProfile);
            else
                textViewProfile.setText(stData);

            // The switch is shown only for Ophthalmology or Optometry, and not for the
            // "Ophthalmology Resident/Fellow" or "Optometry Student" profiles. getUpdateData uses
            // the same condition before starting the signup chain.
            if (!(textViewProfession.getText().equals("Ophthalmology") || textViewProfession.getText().equals("Optometry"))) {
                switch2.setVisibility(View.GONE);
            } else {

                if (textViewProfile.getText().equals("Ophthalmology Resident/Fellow") || textViewProfile.getText().equals("Optometry Student")) {
                    switch2.setVisibility(View.GONE);
                } else {
                    switch2.setVisibility(View.VISIBLE);
                }
            }

            if (textViewProfession.getText().equals("Patient/Consumer")) {
                rlRegNPI.setVisibility(View.GONE);
            } else {
                rlRegNPI.setVisibility(View.VISIBLE);
            }

        } else if (requestCode == 3) {

        } else if (requestCode == 4) {
            // Company, private phone, state, address and the public contact rows are optional, so
            // their backgrounds are not recoloured.
            textViewCompany.setText(stData);
        } else if (requestCode == 5) {
            textViewPhonePrivate.setText(stData);
        } else if (requestCode == 6) {
            textViewCountry.setText(stData);
            // 0 is the default when the picker omits the extra. It is the only place countryId is
            // assigned.
            countryId = data.getIntExtra("countryId", 0);
            checkAndSetBGET(llCountry, textViewCountry);
        } else if (requestCode == 7) {
            textViewState.setText(stData);
        } else if (requestCode == 8) {
            textViewCity.setText(stData);
            checkAndSetBGET(llCity, textViewCity);
        } else if (requestCode == 9) {
            textViewAddress.setText(stData);
        } else if (requestCode == 10) {
            textViewEmailPublic.setText(stData);
        } else if (requestCode == 11) {
            textViewPhonePublic.setText(stData);
        }
    }

    /**
     * Sends the edited profile to the EHB client. Only a non-null body whose error flag is false
     * counts as success, and then every field is written to Pref so the next initView shows it. A
     * null body returns without saving and without a message.
     */
    private void getUpdateData() {
        progressUtils.showProgressDialog("Please wait...");
        UpdateProfileRequest updateProfileRequest = getUpdateProfileRequest();
        ApiClient.getClientEHB(this).iEditProfile(updateProfileRequest).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() == null) return;
                // isErrorCode() returning false is treated as success.
                if (!response.body().isErrorCode()) {
                    Pref.setValue(activity, PrefKey.FIRSTNAME, textViewFirstname.getText().toString());
                    Pref.setValue(activity, PrefKey.LASTNAME, textViewLastname.getText().toString());
                    Pref.setValue(activity, PrefKey.REGISTRATION_NO, edtTextRegistrationNo.getText().toString());
                    Pref.setValue(activity, PrefKey.PROFESSION, textViewProfession.getText().toString());
                    Pref.setValue(activity, PrefKey.PROFILE, textViewProfile.getText().toString());
                    Pref.setValue(activity, PrefKey.CITY, textViewCity.getText().toString());
                    Pref.setValue(activity, PrefKey.STATE, textViewState.getText().toString());
                    Pref.setValue(activity, PrefKey.COUNTRY, textViewCountry.getText().toString());
                    Pref.setValue(activity, PrefKey.COMPANY, textViewCompany.getText().toString());
                    Pref.setValue(activity, PrefKey.PHONE_PRIVATE, textViewPhonePrivate.getText().toString());
                    Pref.setValue(activity, PrefKey.PHONE_PUBLIC, textViewPhonePublic.getText().toString());
                    Pref.setValue(activity, PrefKey.EMAILIDPUBLIC, textViewEmailPublic.getText().toString());
                    Pref.setValue(activity, PrefKey.ADDRESS, textViewAddress.getText().toString());

                    // Starts getGIDData, and through it callSignupAPI, only when all of these
                    // hold: profession is Ophthalmology or Optometry, profile is not
                    // Resident/Fellow or Student, switch2 is checked, and getallData reported
                    // eyePatientProfileCreated. For example, Ophthalmology/Glaucoma with the
                    // switch on and the flag true chains; Optometry Student never does.
                    if (textViewProfession.getText().equals("Ophthalmology") || textViewProfession.getText().equals("Optometry")) {
                        if (textViewProfile.getText().equals("Ophthalmology Resident/Fellow") || textViewProfile.getText().equals("Optometry Student")) {
                        } else if (switch2.isChecked()) {
                            if (eyePatientProfileCreated) {
                                getGIDData();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                Toast.makeText(activity, "Something went wrong, please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies each shown value into the request and always sends "0" for the BShow field. No
     * password goes into this request; only callSignupAPI sends one.
     */
    private UpdateProfileRequest getUpdateProfileRequest() {
        UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest();
        updateProfileRequest.setAsProfile(textViewProfile.getText().toString());
        updateProfileRequest.setAbBShow("0");
        updateProfileRequest.setAsAddress(textViewAddress.getText().toString());
        updateProfileRequest.setAsCity(textViewCity.getText().toString());
        updateProfileRequest.setAsCompany(textViewCompany.getText().toString());
        updateProfileRequest.setAsContactEmail(textViewEmailPublic.getText().toString());
        updateProfileRequest.setAsContactPhone(textViewPhonePublic.getText().toString());
        updateProfileRequest.setAsFirstName(textViewFirstname.getText().toString());
        updateProfileRequest.setAsLastName(textViewLastname.getText().toString());
        updateProfileRequest.setAsProfession(textViewProfession.getText().toString());
        updateProfileRequest.setAsCountry(textViewCountry.getText().toString());
        updateProfileRequest.setAsState(textViewState.getText().toString());
        updateProfileRequest.setAsPhone(textViewPhonePrivate.getText().toString());
        updateProfileRequest.setAs_RegistrationNo(edtTextRegistrationNo.getText().toString());
        return updateProfileRequest;
    }

    /**
     * Requests the profile for the USERID stored in Pref, sent as "0" when none is stored. On a
     * response with data it saves both image values to Pref, overwrites the registration field,
     * and sets eyePatientProfileCreated together with llEPDir's visibility. A failure only closes
     * the dialog.
     */
    private void getallData() {
        progressUtils.showProgressDialog("Please wait...");
        DirectoryDetailRequest directoryDetailRequest = new DirectoryDetailRequest();
        directoryDetailRequest.setAi_UserID(String.valueOf(Pref.getIntValue(activity, PrefKey.USERID, 0)));
        ApiClient.getClientEHB(this).getUserProfile(directoryDetailRequest).enqueue(new Callback<CommonResponse<DirectoryDetailListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<DirectoryDetailListResponse>> call, Response<CommonResponse<DirectoryDetailListResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() == null || response.body().getData() == null) return;

                Pref.setValue(activity, PrefKey.PROFILEIMAGE, response.body().getData().getDirectoryDetailListData().getProfileImage());
                Pref.setValue(activity, PrefKey.USERFORUMIMAGE, response.body().getData().getDirectoryDetailListData().getUserForumImage());

                // This runs whenever the response arrives, so a number typed before then is
                // replaced by the server value.
                edtTextRegistrationNo.setText(response.body().getData().getDirectoryDetailListData().getRegistrationNo());
                eyePatientProfileCreated = response.body().getData().getDirectoryDetailListData().isEyePatientProfileCreated();
                if (eyePatientProfileCreated) {
                    llEPDir.setVisibility(View.VISIBLE);
                } else {
                    llEPDir.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<DirectoryDetailListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item goes straight to the default handling and is never switched on.
        if (item == null) return super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            // Toolbar up arrow: the same from-based navigation as onBackPressed, but without the
            // default back handling.
            case android.R.id.home:
                if (from == 0) {
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                } else {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. A successful fetch replaces deviceToken; if the fetch fails, the
        // previous value is kept. The fetch is asynchronous, so a signup that starts before it
        // completes uses the older token.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                deviceToken = s;
            }
        });
    }
}
