/*
 * Runs the doctor sign-up screen. It reads the role type and subspecialty list from the launching
 * intent, prefills the name and email from preferences, and loads the country list so the stored
 * country can be preselected. On submit it checks the form and posts the sign-up. When the server
 * accepts it, the activity saves the returned role id and queues two calls: a mailing-list
 * submission and an EP profile sync. On its own response, each call can finish the activity, so
 * whichever answers first decides where the user goes next.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.requestModel.EpSyncRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.CountryDoctor;
import com.BradeNo.EyeHandbook.responseModel.EhbGIdResponse;
import com.BradeNo.EyeHandbook.responseModel.EpSyncResponse;
import com.BradeNo.EyeHandbook.responseModel.SignupResponse;
import com.BradeNo.EyeHandbook.utils.AlertUtils;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.ValidationManager;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupDoctorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * All inputs are looked up in initView; the validators and callSignupAPI read their text
     * directly, so they must not run before initView.
     */
    EditText firstNameInput, lastNameInput, emailInput, passwordInput, confirmPasswordInput;
    TextView countryText, termsText;
    ImageButton passwordToggle, confirmPasswordToggle;
    LinearLayout mainLayout;
    /**
     * countryId stays "0" until callCountryAPI matches the stored country or the country picker
     * returns one. validateCountry treats "0" as no country chosen.
     */
    String countryId = "0", countryName, ehbGid = "";
    private final String RoleID = "5";
    Spinner subspecialtySpinner;
    /**
     * Tracks whether each password field currently shows plain text. onClick flips the flag
     * together with the icon and the input type.
     */
    boolean passwordVisible = false, confirmPasswordVisible = false;
    /**
     * The two lists run in parallel: the name at index i belongs to the id at index i. The spinner
     * position is used directly as an index into subspecialtyIds.
     */
    ArrayList subspecialtyNames = new ArrayList<>(), subspecialtyIds = new ArrayList<>();
    /**
     * Filled asynchronously by Firebase token callbacks and stays "" until one of them succeeds.
     * callSignupAPI sends whatever value is here at that moment.
     */
    private String deviceToken = "";
    private EhbGIdResponse SubspecialtyList;
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    /**
     * RoleTypeID "10" shows the subspecialty spinner and makes a subspecialty required; the radio
     * listener sets "20" for the other option. selectedSubspecialtyId "0" means no subspecialty
     * picked.
     */
    private String RoleTypeID = "", selectedSubspecialtyId = "0";
    private LinearLayout llSpinner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_ep_doctor);

        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor on the next line to
        // take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        initView();
    }

    /**
     * Turns the sign-up response values, passed in as strings, back into numbers with
     * Integer.valueOf. Any string that is not a decimal integer throws NumberFormatException here,
     * before the sync call is made. Login type is fixed at 1, and the registration id comes from
     * the stored USERID, defaulting to 0.
     */
    private EpSyncRequest getEpSyncRequest(String ehbGId, String epProfileIndex,
                                           String epViewCount, String epPatientCount,
                                           String epForumCount, String epTitle,
                                           String isEpVerified, String EpUserID,
                                           String epName, String epLocation, String epProfileURL) {
        EpSyncRequest epSyncRequest = new EpSyncRequest();
        epSyncRequest.setAiEpForumCount(Integer.valueOf(epForumCount));
        epSyncRequest.setAbIsEpVerified(Integer.valueOf(isEpVerified));
        epSyncRequest.setAiEpPatientCount(Integer.valueOf(epPatientCount));
        epSyncRequest.setAiEpProfileIndex(Integer.valueOf(epProfileIndex));
        epSyncRequest.setAiEpUserID(Integer.valueOf(EpUserID));
        epSyncRequest.setAiEpViewCount(Integer.valueOf(epViewCount));
        epSyncRequest.setAiLoginTypeID(1);
        epSyncRequest.setAsEpTitle(epTitle);
        epSyncRequest.setAsEpName(epName);
        epSyncRequest.setAsEpProfileURL(epProfileURL);
        epSyncRequest.setAsEpLocation(epLocation);
        epSyncRequest.setAiRegistrationId(Pref.getIntValue(activity, PrefKey.USERID, 0));
        epSyncRequest.setAsEHBgID(ehbGId);
        return epSyncRequest;
    }

    private void initView() {
        // If the extras or the list are missing, the exception is caught and both lists stay
        // empty. The spinner then has no items and selectedSubspecialtyId stays "0".
        try {
            RoleTypeID = getIntent().getExtras().getString("RoleTypeID");
            SubspecialtyList = (EhbGIdResponse) getIntent().getSerializableExtra("SubspecialtyList");
            subspecialtyNames.clear();
            subspecialtyIds.clear();
            // Each entry of the intent's subspecialty list adds its display name and its id at the
            // same index, which keeps both lists aligned for the spinner.
            for (int i = 0; i < SubspecialtyList.getEhbGIdSubspecialityLists().size(); i++) {
                EhbGIdResponse.EhbGIdSubspecialityList ehbGIdSubspecialityList = SubspecialtyList.getEhbGIdSubspecialityLists().get(i);
                subspecialtyNames.add(ehbGIdSubspecialityList.getSName());
                subspecialtyIds.add(ehbGIdSubspecialityList.getSID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        radioGroup = findViewById(R.id.radioGroup);
        llSpinner = findViewById(R.id.llSpinner);
        subspecialtySpinner = findViewById(R.id._spinner);

        // Sets the starting state from the intent: "10" checks the radioOph button and shows the
        // spinner, and any other value checks radioOpt and hides it. This check runs before the
        // listener below is attached, so it does not fire that listener.
        if (RoleTypeID.equals("10")) {
            llSpinner.setVisibility(View.VISIBLE);
            radioGroup.check(R.id.radioOph);
        } else {
            llSpinner.setVisibility(View.GONE);
            radioGroup.check(R.id.radioOpt);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = group.getCheckedRadioButtonId();
                radioButton = findViewById(selectedId);
                // The role is chosen by comparing the checked button's label with the option_1
                // string, not by view id. A matching label gives "10" and shows the spinner; any
                // other label gives "20" and hides it.
                if (radioButton.getText().equals(getResources().getString(R.string.option_1))) {
                    RoleTypeID = "10";
                    llSpinner.setVisibility(View.VISIBLE);
                } else {
                    RoleTypeID = "20";
                    llSpinner.setVisibility(View.GONE);
                }
            }
        });
        // The adapter is built over subspecialtyNames after the try block has filled it. If that
        // block failed, the spinner simply has no items.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, subspecialtyNames);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
        subspecialtySpinner.setAdapter(spinnerAdapter);
        subspecialtySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray_label));
                ((TextView) parent.getChildAt(0)).setTextSize(15f);
                // Android reports the spinner's initial position-0 selection once it is laid out,
                // so with a non-empty list the first id is picked without user action. For
                // example, position 2 takes the third id.
                selectedSubspecialtyId = (String) subspecialtyIds.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        findViewById(R.id.textViewBack).setOnClickListener(this);
        findViewById(R.id.buttonSignup).setOnClickListener(this);
        findViewById(R.id.imageInfo).setOnClickListener(this);

        // Read here for the field; callSignupAPI reads the same EHBGID preference again for the
        // SocialID parameter.
        ehbGid = Pref.getValue(activity, PrefKey.EHBGID, "0");

        firstNameInput = findViewById(R.id.edtTextFirstname);
        firstNameInput.setText(Pref.getValue(activity, PrefKey.FIRSTNAME, ""));

        lastNameInput = findViewById(R.id.edtTextLastname);
        lastNameInput.setText(Pref.getValue(activity, PrefKey.LASTNAME, ""));

        emailInput = findViewById(R.id.edtTextEmail);
        // The email cannot be edited: it always comes from the stored EMAILID preference.
        emailInput.setEnabled(false);
        emailInput.setText(Pref.getValue(activity, PrefKey.EMAILID, ""));

        passwordInput = findViewById(R.id.edtTextPassword);
        confirmPasswordInput = findViewById(R.id.edtTextConfirmPassword);

        countryText = findViewById(R.id.textViewCountry);
        countryText.setOnClickListener(this);

        termsText = findViewById(R.id.textViewTerms);
        termsText.setOnClickListener(this);

        confirmPasswordToggle = findViewById(R.id.imageButton2);
        confirmPasswordToggle.setOnClickListener(this);

        passwordToggle = findViewById(R.id.imageButton1);
        passwordToggle.setOnClickListener(this);

        mainLayout = findViewById(R.id.llMain);

        // call api

        if (InternetUtils.checkAndShowAlert(activity)) {
            callCountryAPI();
        }
    }

    /**
     * Submits the user's names, email, profession, profile and country to the mailing-list
     * endpoint. Any HTTP response, whatever its status, opens HomeActivity and finishes this
     * screen. A network failure only closes the progress dialog.
     */
    private void sendDataEvaber(String name, String email, String fname, String lname, String profession, String profile, String country) {
        progressUtils.showProgressDialog("Please wait...");
        retrofit2.Call<ResponseBody> call = ApiClient.getClient().iSubmitToAweber_userlist_eyepatient(
                name,
                email,
                fname,
                lname,
                profession,
                profile,
                country);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressUtils.dismissProgressDialog();
                Intent intent = new Intent(activity, HomeActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressUtils.dismissProgressDialog();

            }
        });
    }

    /**
     * Runs the checks in a fixed order. The first one that fails shows its own alert and stops the
     * submission, so the user sees one message at a time.
     */
    private void signupForm() {
        if (!validateFirstname()) {
            return;
        }
        if (!validateLastname()) {
            return;
        }
        if (!validateCountry()) {
            return;
        }

        if (!validateEmail()) {
            return;
        }
        if (!validatePassword()) {
            return;
        }
        if (!validateRePassword()) {
            return;
        }
        if (!validateMatchPassword()) {
            return;
        }
        if (!validateSubSpeciality()) {
            return;
        }
        // The token request completes asynchronously, so its listener runs after callSignupAPI
        // below has already read deviceToken. The sign-up therefore carries the token stored by an
        // earlier fetch, such as the one in onResume, or "" if none has arrived yet.
        try {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String token) {
                    deviceToken = token;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The sign-up request is sent only when checkAndShowAlert reports a connection.
        if (InternetUtils.checkAndShowAlert(activity)) {
            callSignupAPI();
        }

    }

    private boolean validateCountry() {
        // "0" is the value meaning no country: it is the field's start value and stays so when the
        // stored country name matched no entry.
        if (countryId.equals("0")) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_country));
            return false;
        }
        return true;
    }

    private boolean validateEmail() {
        // The first check fails on an empty field and the second on a badly formed address, and
        // each shows its own message.
        if (!ValidationManager.isEditTextValid(emailInput)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_email));
            return false;
        }
        if (!ValidationManager.isValidEmail(emailInput)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_valid_email));
            return false;
        }
        return true;
    }

    private boolean validateFirstname() {
        if (!ValidationManager.isEditTextValid(firstNameInput)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_firstname));
            return false;
        }
        if (!ValidationManager.isValidFullName(firstNameInput)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_valid_firstname));
            return false;
        }
        return true;
    }

    private boolean validateLastname() {
        if (!ValidationManager.isEditTextValid(lastNameInput)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_lastname));
            return false;
        }
        if (!ValidationManager.isValidFullName(lastNameInput)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_valid_lastname));
            return false;
        }
        return true;
    }

    private boolean validateMatchPassword() {
        // Compares the password with its confirmation. It runs only after both fields have passed
        // their own checks.
        if (!ValidationManager.isMatchPassword(passwordInput, confirmPasswordInput)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_do_not_match_password));
            return false;
        }
        return true;
    }

    private boolean validatePassword() {
        if (!ValidationManager.isEditTextValid(passwordInput)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_password));
            return false;
        }
        if (!ValidationManager.isValidPassWord(passwordInput)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_valid_password));
            return false;
        }
        return true;
    }

    private boolean validateRePassword() {
        if (!ValidationManager.isEditTextValid(confirmPasswordInput)) {
            AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_confirm_password));
            return false;
        }
        return true;
    }

    private boolean validateSubSpeciality() {
        // A subspecialty is required only for role "10"; for other roles the spinner's value is
        // sent but not checked.
        if (RoleTypeID.equals("10")) {
            if (selectedSubspecialtyId.equals("0")) {
                AlertUtils.showSimpleAlert(activity, getResources().getString(R.string.app_name), getString(R.string.err_msg_subspeciality));
                return false;
            }
        }
        return true;
    }

    public void callCountryAPI() {
        progressUtils.showProgressDialog("Please wait...");
        // Requests the full list with an empty query. The dialog is closed only after the loop, in
        // both the success and the error paths.
        retrofit2.Call<List<CountryDoctor>> call = ApiClient.getClientEP().getAllList("");
        call.enqueue(new Callback<List<CountryDoctor>>() {
            @Override
            public void onResponse(Call<List<CountryDoctor>> call, Response<List<CountryDoctor>> response) {
                if (response.isSuccessful()) {
                    for (int i = 0; i < response.body().size(); i++) {
                        // Each country name is compared exactly with the stored COUNTRY
                        // preference, defaulting to "US". On a match the id and label are set, and
                        // if several names match, the last one wins.
                        if (Pref.getValue(activity, PrefKey.COUNTRY, "US").equals(response.body().get(i).getCountryName())) {
                            countryId = String.valueOf(response.body().get(i).getCountryID());
                            countryText.setText(response.body().get(i).getCountryName());
                        }
                    }
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<CountryDoctor>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    public void callSignupAPI() {
        progressUtils.showProgressDialog("Please wait...");
        // Builds the form body. platformID, roleID and loginTypeID are fixed values, and
        // RoleTypeID and SubspecialtyID come from the radio and spinner state.
        HashMap<String, String> params = new HashMap<>();
        params.put("platformID", "20");
        params.put("roleID", "5");
        params.put("firstName", firstNameInput.getText().toString().trim());
        params.put("lastName", lastNameInput.getText().toString().trim());
        params.put("email", emailInput.getText().toString().trim());
        // The password is sent untrimmed, unlike the other text fields, so leading or trailing
        // spaces become part of it.
        params.put("password", passwordInput.getText().toString());
        params.put("countryID", String.valueOf(countryId));
        params.put("loginTypeID", "1");
        params.put("InviteCode", "");
        // SocialID reuses the EHBGID preference with default "0", the same value initView loaded
        // into ehbGid.
        params.put("SocialID", Pref.getValue(activity, PrefKey.EHBGID, "0"));
        params.put("RoleTypeID", RoleTypeID);
        params.put("SubspecialtyID", selectedSubspecialtyId);
        try {
            params.put("deviceToken", deviceToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

        retrofit2.Call<SignupResponse> call = ApiClient.getClientEP().signup(params);
        call.enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                progressUtils.dismissProgressDialog();
                LogM.e("response:", "--Signup" + response);
                // A response with an unsuccessful HTTP status closes the dialog without any alert
                // to the user.
                if (response.isSuccessful()) {
                    // An error code of 0 means the account was created; any other code shows the
                    // server's errorMessage in an alert with an empty title.
                    if (response.body().getErrorCode() == 0) {

                        Pref.setIntValue(activity, PrefKey.RoleID, response.body().getRoleID());
                        // The mailing-list call and the sync call below are enqueued back to back.
                        // Each shows the progress dialog, and each finishes this activity on its
                        // own response.
                        sendDataEvaber(firstNameInput.getText().toString() + " " + lastNameInput.getText().toString(),
                                emailInput.getText().toString(),
                                firstNameInput.getText().toString(),
                                lastNameInput.getText().toString(),
                                Pref.getValue(activity, PrefKey.PROFESSION, ""),
                                Pref.getValue(activity, PrefKey.PROFILE, ""),
                                Pref.getValue(activity, PrefKey.COUNTRY, ""));
                        // Every numeric response field is turned into a string here and parsed
                        // back into a number by getEpSyncRequest.
                        callSyncAPI(response.body().getEHBgID(), String.valueOf(response.body().getEpProfileIndex()),
                                String.valueOf(response.body().getEpViewCount()), String.valueOf(response.body().getEpPatientCount()),
                                String.valueOf(response.body().getEpForumCount()), response.body().getEpTitle(),
                                String.valueOf(response.body().getIsEpVerified()), String.valueOf(response.body().getEpUserID()),
                                response.body().getEpName(), response.body().getEpLocation(),
                                response.body().getEpProfileURL());

                    } else {
                        AlertUtils.showSimpleAlert(activity, "", response.body().getErrorMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t.toString());
                progressUtils.dismissProgressDialog();
            }
        });
    }

    public void callSyncAPI(String ehbGId, String epProfileIndex,
                            String epViewCount, String epPatientCount,
                            String epForumCount, String epTitle,
                            String isEpVerified, String EpUserID,
                            String epName, String epLocation, String epProfileURL) {
        // Pushes the EP profile values returned by the sign-up to the EHB service, using the
        // request built by getEpSyncRequest.
        progressUtils.showProgressDialog("Please wait...");
        EpSyncRequest epSyncRequest = getEpSyncRequest(ehbGId,
                epProfileIndex,
                epViewCount,
                epPatientCount,
                epForumCount,
                epTitle,
                isEpVerified,
                EpUserID,
                epName, epLocation, epProfileURL);

        Call<CommonResponse<EpSyncResponse>> call = ApiClient.getClientEHB(this).iSyncEpProfileData(epSyncRequest);
        call.enqueue(new Callback<CommonResponse<EpSyncResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<EpSyncResponse>> call, Response<CommonResponse<EpSyncResponse>> response) {
                progressUtils.dismissProgressDialog();
                // The screen closes with RESULT_OK only when the body and its data are both
                // non-null; otherwise the dialog closes and the user stays on the form.
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        Intent data = new Intent();
                        setResult(RESULT_OK, data);
                        finish();
                        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                        // This still runs after finish(), because finish() does not end the
                        // method. The flag is stored under ISHOMEREFRESH.
                        Pref.setValueboolean(activity, "ISHOMEREFRESH", true);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<EpSyncResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 2 is the one the country click uses. The picker's result is read under
            // "CountryID" and "countryName", and the request sent "countryID" with a lower-case c.
            if (requestCode == 2) {
                countryId = data.getStringExtra("CountryID");
                countryName = data.getStringExtra("countryName");
                countryText.setText(countryName);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes the activity; the extra start means back always
        // lands on HomeActivity with the reverse slide animation.
        super.onBackPressed();
        startActivity(new Intent(activity, HomeActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textViewBack:
                startActivity(new Intent(activity, HomeActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.textViewCountry:
                // The current countryId is passed to the picker, and its choice comes back through
                // onActivityResult with request code 2.
                Intent intent = new Intent(activity, SelectCountryActivity.class);
                intent.putExtra("countryID", countryId);
                startActivityForResult(intent, 2);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.textViewTerms:
                // This WebView launch uses the "from" and "url" extras, while the info button
                // below uses "title" and "link".
                Intent intent1 = new Intent(activity, WebViewActivity.class);
                intent1.putExtra("from", "0");
                intent1.putExtra("url", "https://privacy.example/PrivacyPolicy");
                startActivity(intent1);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.buttonSignup:
                // Only the sign-up button triggers validation and the network calls.
                signupForm();
                break;
            case R.id.imageButton2:
                // Toggles the confirm field between masked and visible text. The eye icon and the
                // input type change together with the flag, so all three stay in step.
                if (confirmPasswordVisible) {
                    confirmPasswordVisible = false;
                    confirmPasswordToggle.setBackgroundResource(R.drawable.eye_a);
                    confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    confirmPasswordVisible = true;
                    confirmPasswordToggle.setBackgroundResource(R.drawable.eye_i);
                    confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.imageButton1:
                // Same toggle for the main password field, with its own flag and icon.
                if (passwordVisible) {
                    passwordVisible = false;
                    passwordToggle.setBackgroundResource(R.drawable.eye_a);
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    passwordVisible = true;
                    passwordToggle.setBackgroundResource(R.drawable.eye_i);
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.imageInfo:
                Intent intentWeb = new Intent(activity, WebViewActivity.class);
                intentWeb.putExtra("title", "Eye Patient");
                intentWeb.putExtra("link", "https://info.example/infobutton.html");
                activity.startActivity(intentWeb);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The token is requested again each time the screen resumes, so deviceToken is usually set
        // before the user can press the sign-up button.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String token) {
                deviceToken = token;
            }
        });
    }
}
