/*
 * Shows a confirmation summary of the user-info answers stored in preferences and, on OK, uploads
 * them to the server. initView (and onNewIntent when a running instance gets a new intent) reads
 * the user type and that type's fields from Pref into member fields. One of three set...Details
 * methods then fills eight reusable card slots, with different headings per type. onClick either
 * closes the screen, reopens the matching details screen, or calls callAPI, which builds a
 * key/value map from the same fields and posts it asynchronously. A reply whose XML converts to
 * Success = 1 clears the skip-profile flag and moves on to HomeActivity; onResume asks for
 * READ_PHONE_STATE so callAPI can read a device id.
 */
package com.BradeNo.EyeHandbook.activity.userInfo;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.permission.MultiplePermissionCallback;
import com.BradeNo.EyeHandbook.permission.Permission;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * User Information - Summary screen (or) confirmation screen
 * In the case of Eye care provider, summary screen shows the details of role, speciality, sub-speciality and other info
 * In the case of Non Eye care provider, summary screen shows the details of role, speciality, sub-speciality and other info
 * In the case of Patient, summary screen shows the details of age, gender, eye conditions
 * onClick on OK - Sends the details to the server (for storing the details)
 */

public class SummaryActivity extends BaseActivity implements View.OnClickListener
{
    //User Type
    public static final int USER_TYPE_PATIENT = 0, USER_TYPE_EYE_CARE_PROVIDER = 1, USER_TYPE_NON_EYE_CARE_PROVIDER = 2;

    public final static String USER_INFO_CHANGES_NEEDED = "user_info_change_needed"; //True specifies user details were changed and it needs to store the details in server (Otherwise, just finish) on OK click
    public final static String USER_INFO_ROLE_EDITABLE = "user_info_role_editable"; //Passed to the details screens opened by the Edit button

    /**
     * OK either uploads or just closes, depending on mUserInfoChangesNeeded; Edit either closes or
     * opens a details screen (see onClick).
     */
    private Button btnSummaryOK, btnSummaryEdit;
    private Toolbar toolbar;
    /**
     * Heading/content pairs for the eight card slots; which data a slot holds depends on the user
     * type.
     */
    private TextView tvFirstHeading, tvFirstContent, tvSecondHeading, tvSecondContent, tvThirdHeading, tvThirdContent;
    private TextView tvFourthHeading, tvFourthContent, tvFifthHeading, tvFifthContent, tvSixthHeading, tvSixthContent;
    private TextView tvSeventhHeading, tvSeventhContent, tvEighthHeading, tvEighthContent;
    /**
     * Card containers for the eight slots; the set...Details methods toggle them between VISIBLE
     * and GONE to hide slots that do not apply to the current user type or role.
     */
    private CardView cardOne, cardTwo, cardThree, cardFour, cardFive, cardSix, cardSeven, cardEight;

    /**
     * Read from Pref as 0, 1 or 2 (the USER_TYPE_ constants), or -1 when nothing is stored.
     */
    private int mUserType;
    /**
     * Provider answers. The two "other" professions are only reloaded when the role matches, so
     * otherwise they keep their earlier value (null until first loaded).
     */
    private String mRole, mSpeciality, mSubSpeciality, mOtherHealthProf, mOtherEyeCareProf, mCountry, mZip, mEmail;
    /**
     * Patient answers; only loaded and sent for the patient type.
     */
    private String mAge, mEyeOne, mGender;
    /**
     * Device id from TelephonyManager, or ANDROID_ID when that is null; set in onResume and again
     * in callAPI just before sending.
     */
    private String uuid = "";
    private ProgressDialog mProgressDialog;
    private boolean mUserInfoChangesNeeded;
    private String mAPIResponse;

    //Text UI Headers
    private static final String HEADER_Analytic_type = "Type",
            HEADER_ROLE = "Your role",
            HEADER_SPECIALITY = "Your specialty",
            HEADER_SUB_SPECIALITY = "Your sub-specialty",
            HEADER_PHYSICIAN = "Physician",
            HEADER_OTHER_HEALTH_PROF = "Other health professional",
            HEADER_OTHER_EYE_CARE_PROF = "Other eye care professional",
            HEADER_COUNTRY = "Country",
            HEADER_ZIP = "Zip/Postal code",
            HEADER_EMAIL = "Email",
            HEADER_AGE = "Age",
            HEADER_Gender = "Gender",
            HEADER_CONDITION_ONE = "Eye conditions of your interest";

    /* Calling API on click of OK */
    private void callAPI()
    {
        // progressUtils comes from BaseActivity; every exit below dismisses it: missing
        // permission, null body, after parsing, and network failure.
        progressUtils.showProgressDialog("Please wait...");

        Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The stored user id is an int, sent as text; with nothing stored the default gives "0".
        String loginid = String.valueOf(Pref.getIntValue(activity, PrefKey.USERID, 0));

        TelephonyManager tManager = (TelephonyManager) activity
                .getSystemService(TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the upload is abandoned silently, with no request and no
        // message; onResume is where the permission is requested.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
        {
            progressUtils.dismissProgressDialog();
            return;
        }
        // getDeviceId can return null, which is why ANDROID_ID is used as a fallback right after.
        uuid = tManager.getDeviceId();

        if (uuid == null)
        {
            uuid = android.provider.Settings.Secure.getString(
                    activity.getApplicationContext().getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
        }

        // getFirebaseInstanceId() waits on a Task, which the library refuses on the main thread
        // (and without a valid Firebase key); the id is then sent empty, like the ids below.
        String sGoogleId = "";
        // A RuntimeException here is only logged, so the request still goes out with an empty
        // googleAnalyticsId.
        try {
            sGoogleId = mFirebaseAnalytics.getFirebaseInstanceId();
        } catch (RuntimeException e) {
            LogM.e("googleAnalyticsId:" + e);
        }

        // All values travel as strings, so numbers are concatenated with "" below; the exact key
        // spellings are what the server receives.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("googleAnalyticsId", sGoogleId);
        param.put("deviceUniqueId", uuid);
        param.put("flurryUniqeId", "");
        param.put("userid", loginid);
        param.put("targettingDevice", "ANDROID");
        param.put("uaToken", "");
        param.put("uaChannelid", "");
        // 0.0+"" gives the text "0.0"; no real location is sent.
        param.put("latitude", 0.0+"");
        param.put("longitude", 0.0+"");
        // E.g. an eye care provider sends "1". With an unset type this is "-1", and none of the
        // three branches below adds anything.
        param.put("userAnalyticType", mUserType+"");

        //Patient
        if(mUserType == USER_TYPE_PATIENT)
        {
            // Patients send their country under userAnalyticsPatientCountry, while both provider
            // types use userAnalyticsCountry.
            param.put("userAnalyticPatientAge", mAge);
            param.put("userAnalyticsPatientInt1", mEyeOne);
            param.put("userGendar", mGender);
            param.put("userAnalyticsPatientCountry", mCountry);
        }
        //Eye Care Provider
        else if(mUserType == USER_TYPE_EYE_CARE_PROVIDER)
        {
            param.put("userAnalyticRole", mRole);

            // Roles are matched case-insensitively against the string resources and mapped to
            // userRoleCatId 1, 2 or 3. A role matching none of them sends no userRoleCatId.
            if (mRole.equalsIgnoreCase(getString(R.string.label_eye_care_physician)))
            {
                param.put("userRoleCatId", "1");
                // Speciality "MD" gives userPhysicianType 1 plus the sub-speciality; "OD" gives 2
                // and no sub-speciality; any other value sends neither.
                if (mSpeciality.equalsIgnoreCase("MD"))
                {
                    param.put("userPhysicianType", "1");
                    param.put("userAnalyticsSubPro", mSubSpeciality);
                }
                else if (mSpeciality.equalsIgnoreCase("OD"))
                {
                    param.put("userPhysicianType", "2");
                }
            }
            else if (mRole.equalsIgnoreCase(getString(R.string.label_other_eye_care_professional)))
            {
                param.put("userRoleCatId", "2");
                param.put("userOtherEyeCareProfessional", mOtherEyeCareProf);
            }
            else if (mRole.equalsIgnoreCase(getString(R.string.label_student_resident_fellow)))
            {
                param.put("userRoleCatId", "3");
                // Students/residents/fellows send the sub-speciality but no physician type.
                param.put("userAnalyticsSubPro", mSubSpeciality);
            }
            param.put("userAnalyticsCountry", mCountry);
        }
        //Non Eye Care Provider
        else if(mUserType == USER_TYPE_NON_EYE_CARE_PROVIDER)
        {
            param.put("userAnalyticRole", mRole);
            // Unlike the eye care branch, profession and sub-speciality are sent for every non eye
            // care role.
            param.put("userAnalyticProffesion", mSpeciality);
            param.put("userAnalyticsSubPro", mSubSpeciality);


            if (mRole.equalsIgnoreCase(getString(R.string.label_Physician)))
            {
                param.put("userRoleCatId", "1");
            }
            else if (mRole.equalsIgnoreCase(getString(R.string.label_other_health_professional)))
            {
                param.put("userRoleCatId", "2");
                // The free-text other health profession reuses the userOtherEyeCareProfessional
                // key.
                param.put("userOtherEyeCareProfessional", mOtherHealthProf);
            }
            else if (mRole.equalsIgnoreCase(getString(R.string.label_student_resident_fellow)))
            {
                param.put("userRoleCatId", "3");
            }
            param.put("userAnalyticsCountry", mCountry);
        }

        // Zip and email are added for every user type, including when the type matched no branch.
        param.put("userZip", mZip);
        param.put("userEmail", mEmail);

        // enqueue runs the request off the main thread; Retrofit on Android delivers
        // onResponse/onFailure back on the main thread, so the UI work inside them is allowed.
        Call<ResponseBody> call = ApiClient.getClient().iUserAnalytic_up(param);
        call.enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                // A null body (for example on a non-2xx status) ends the call with no message to
                // the user.
                if (response.body() == null)
                {
                    progressUtils.dismissProgressDialog();
                    return;
                }
                // toString logs the ResponseBody object, not its content; the content is read just
                // once, below, because string() consumes the body.
                Log.e("response:", "--" + response.body().toString()); /* Here we are getting xml in response*/
                JSONObject jsonObject;
                try
                {
                    // The server answers in XML; it is converted to JSON so the Success flag can
                    // be read with JSONObject.
                    XmlToJson xmlToJson = new XmlToJson.Builder(response.body().string()).build();
                    jsonObject = xmlToJson.toJson();
                    LogM.e("jsonObject:" + jsonObject);

                    try
                    {
                        // Success is read from the root of the converted JSON; a missing or
                        // non-numeric value throws JSONException, which is printed and leaves the
                        // user on this screen.
                        if (jsonObject.getInt("Success") == 1)
                        {
                            // Clearing ISSKIPPROFILE records that the profile was submitted,
                            // before leaving for HomeActivity.
                            Pref.setValueboolean(activity, PrefKey.ISSKIPPROFILE, false);

                            Intent mainIntent = new Intent(activity, HomeActivity.class);
                            startActivity(mainIntent);
                            activity.finish();
                            // The slide animation is applied after finish, so it covers the switch
                            // from this screen to HomeActivity.
                            activity.overridePendingTransition(R.anim.slide_in,
                                    R.anim.slide_out);
                        }
                        else
                        {
                            // Any Success value other than 1 counts as rejected; the screen stays
                            // open so the user can edit and retry.
                            Toast.makeText(activity, "Missing some data!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                } catch (IOException e)
                {
                    e.printStackTrace();
                }
                // Reached after success, rejection and either caught exception, so the dialog
                // never stays up once a body has arrived.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                // Network or conversion failures only hide the dialog; no message is shown and
                // nothing is retried.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Returns the first line of the gaClientId file in the app's files directory. A missing or
     * unreadable file is printed and gives "", while an empty file gives null from readLine.
     */
    private String getClientId()
    {
        String sClientID = "";
        File cusGaSessionIDFile = new File(getApplicationContext().getFilesDir() + "/gaClientId");
        try
        {
            BufferedReader br = new BufferedReader(new FileReader(cusGaSessionIDFile));
            sClientID = br.readLine();
            br.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return sClientID;
    }

    /**
     * Must run after setContentView, since it looks up the layout's views. It loads the stored
     * answers for the current user type and renders them.
     */
    private void initView()
    {
        // Set by the screen that opened this one; it decides whether OK uploads and what Edit
        // does.
        mUserInfoChangesNeeded = getIntent().getBooleanExtra(USER_INFO_CHANGES_NEEDED, false); //Changes to user info (against to previous details)

        cardOne = (CardView) findViewById(R.id.card_one);
        cardTwo = (CardView) findViewById(R.id.card_two);
        cardThree = (CardView) findViewById(R.id.card_three);
        cardFour = (CardView) findViewById(R.id.card_four);
        cardFive = (CardView) findViewById(R.id.card_five);
        cardSix = (CardView) findViewById(R.id.card_six);
        cardSeven = (CardView) findViewById(R.id.card_seven);
        cardEight = (CardView) findViewById(R.id.card_eight);

        tvFirstHeading = (TextView) findViewById(R.id.tv_summary_first_heading);
        tvFirstContent = (TextView) findViewById(R.id.tv_summary_first_content);
        tvSecondHeading = (TextView) findViewById(R.id.tv_summary_second_heading);
        tvSecondContent = (TextView) findViewById(R.id.tv_summary_second_content);
        tvThirdHeading = (TextView) findViewById(R.id.tv_summary_third_heading);
        tvThirdContent = (TextView) findViewById(R.id.tv_summary_third_content);
        tvFourthHeading = (TextView) findViewById(R.id.tv_summary_fourth_heading);
        tvFourthContent = (TextView) findViewById(R.id.tv_summary_fourth_content);
        tvFifthHeading = (TextView) findViewById(R.id.tv_summary_fifth_heading);
        tvFifthContent = (TextView) findViewById(R.id.tv_summary_fifth_content);
        tvSixthHeading = (TextView) findViewById(R.id.tv_summary_sixth_heading);
        tvSixthContent = (TextView) findViewById(R.id.tv_summary_sixth_content);
        tvSeventhHeading = (TextView) findViewById(R.id.tv_summary_seventh_heading);
        tvSeventhContent = (TextView) findViewById(R.id.tv_summary_seventh_content);
        tvEighthHeading = (TextView) findViewById(R.id.tv_summary_eighth_heading);
        tvEighthContent = (TextView) findViewById(R.id.tv_summary_eighth_content);

        btnSummaryOK = (Button) findViewById(R.id.btn_summary_ok);
        btnSummaryEdit = (Button) findViewById(R.id.btn_summary_edit);

        btnSummaryOK.setOnClickListener(this);
        btnSummaryEdit.setOnClickListener(this);

        // Any value other than 1 or 2, including the -1 default, falls into the patient branch
        // below.
        mUserType = Pref.getIntValue(activity, PrefKey.PREFERENCE_USER_INFO_USER_TYPE, -1);

        //Eye care provider
        if (mUserType == USER_TYPE_EYE_CARE_PROVIDER)
        {
            mRole = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_ROLE_EYE_CARE, "");
            mSpeciality = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_EYE_CARE_SPECIALITY, "");
            mSubSpeciality = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_EYE_CARE_SUB_SPECIALITY, "");
            mCountry = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_USER_INFO_COUNTRY, "");
            mZip = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_ZIP, "");
            mEmail = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_EMAIL, "");

            // The free-text "other" profession is only loaded for that role; for other roles the
            // card that would show it is hidden anyway.
            if(mRole.equalsIgnoreCase(getString(R.string.label_other_eye_care_professional)))
            {
                mOtherEyeCareProf = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_OTHER_EYE_CARE_PROF, "");
            }
            setEyeCareProviderDetails();
        }
        //Non Eye care provider
        else if (mUserType == USER_TYPE_NON_EYE_CARE_PROVIDER)
        {
            mRole = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_ROLE_NON_EYE_CARE, "");
            mSpeciality = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_NON_EYE_CARE_SPECIALITY, "");
            mSubSpeciality = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_NON_EYE_CARE_SUB_SPECIALITY, "");
            mCountry = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_USER_INFO_COUNTRY, "");
            mZip = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_ZIP, "");
            mEmail = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_EMAIL, "");

            if(mRole.equalsIgnoreCase(getString(R.string.label_other_health_professional)))
            {
                mOtherHealthProf = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_NON_EYE_CARE_OTHER_HEALTH_PROF, "");
            }
            setNonEyeCareProviderDetails();
        }
        //Patient
        else
        {
            mAge = Pref.getValue(activity, PrefKey.PREFERENCE_PATIENT_AGE, "");
            mEyeOne = Pref.getValue(activity, PrefKey.PREFERENCE_PATIENT_EYE_CONDITION, "");
            mCountry = Pref.getValue(activity, PrefKey.PREFERENCE_PATIENT_USER_INFO_COUNTRY, "");
            mZip = Pref.getValue(activity, PrefKey.PREFERENCE_PATIENT_ZIP, "");
            mEmail = Pref.getValue(activity, PrefKey.PREFERENCE_PATIENT_EMAIL, "");
            mGender = Pref.getValue(activity, PrefKey.PREFERENCE_PATIENT_GENDER, "");

            setPatientDetails();
        }
    }

    /* Setting details for Eye care provider */
    private void setEyeCareProviderDetails()
    {
        // All cards are made visible first because the same views are re-rendered from
        // onNewIntent; a card hidden for an earlier role must come back before this role's hiding
        // rules run.
        cardOne.setVisibility(View.VISIBLE);
        cardTwo.setVisibility(View.VISIBLE);
        cardThree.setVisibility(View.VISIBLE);
        cardFour.setVisibility(View.VISIBLE);
        cardFive.setVisibility(View.VISIBLE);
        cardSix.setVisibility(View.VISIBLE);
        cardSeven.setVisibility(View.VISIBLE);
        cardEight.setVisibility(View.VISIBLE);

        // Slot layout for providers: 1 role, 2 other profession, 3 speciality, 4 sub-speciality, 5
        // country, 6 zip, 7 email, 8 user type.
        tvEighthHeading.setText(HEADER_Analytic_type);
        tvEighthContent.setText("I am a "+getString(R.string.label_eye_care_professional));

        //Role
        tvFirstHeading.setText(HEADER_ROLE);
        tvFirstContent.setText(mRole);

        //Speciality
        tvThirdHeading.setText(HEADER_SPECIALITY);
        tvThirdContent.setText(mSpeciality);

        //Sub-speciality
        tvFourthHeading.setText(HEADER_SUB_SPECIALITY);
        tvFourthContent.setText(mSubSpeciality);


        // Other eye care professional: slot 2 shows the free-text profession and slots 3–4 are
        // hidden, since that role has no speciality.
        if (mRole.equalsIgnoreCase(getString(R.string.label_other_eye_care_professional)))
        {
            //Other Eye care professional
            tvSecondHeading.setText(HEADER_OTHER_EYE_CARE_PROF);
            tvSecondContent.setText(mOtherEyeCareProf);

            cardThree.setVisibility(View.GONE);
            cardFour.setVisibility(View.GONE);
        }
        else
        {
            cardTwo.setVisibility(View.GONE);

            // Student/resident/fellow keeps slot 4 (sub-speciality) but hides slot 3, matching the
            // upload, which sends only the sub-speciality for this role.
            if (mRole.equalsIgnoreCase(getString(R.string.label_student_resident_fellow)))
            {
                cardThree.setVisibility(View.GONE);
            }
            else if (mRole.equalsIgnoreCase(getString(R.string.label_eye_care_physician))) //Physician
            {
                // A physician with speciality "OD" has no sub-speciality, so slot 4 is hidden.
                // Slot 3 is relabelled "Physician" and shows the MD/OD value.
                if (mSpeciality.equalsIgnoreCase("OD"))
                    cardFour.setVisibility(View.GONE);
                tvThirdHeading.setText(HEADER_PHYSICIAN);
            }
        }
        //Country
        tvFifthHeading.setText(HEADER_COUNTRY);
        tvFifthContent.setText(mCountry);

        //Zip/Postal code
        tvSixthHeading.setText(HEADER_ZIP);
        tvSixthContent.setText(mZip);

        //Email
        tvSeventhHeading.setText(HEADER_EMAIL);
        tvSeventhContent.setText(mEmail);
    }

    /* Setting details for Non Eye care provider */
    private void setNonEyeCareProviderDetails()
    {
        // cardTwo is not set here because the role check below sets it to VISIBLE or GONE in both
        // branches.
        cardOne.setVisibility(View.VISIBLE);
        cardThree.setVisibility(View.VISIBLE);
        cardFour.setVisibility(View.VISIBLE);
        cardFive.setVisibility(View.VISIBLE);
        cardSix.setVisibility(View.VISIBLE);
        cardSeven.setVisibility(View.VISIBLE);
        cardEight.setVisibility(View.VISIBLE);

        tvEighthHeading.setText(HEADER_Analytic_type);
        tvEighthContent.setText("I am a "+getString(R.string.label_non_eye_care_professional));

        // Only the other health professional role has free-text to show in slot 2.
        if (mRole.equalsIgnoreCase(getString(R.string.label_other_health_professional)))
        {
            cardTwo.setVisibility(View.VISIBLE);
            tvSecondHeading.setText(HEADER_OTHER_HEALTH_PROF);
            tvSecondContent.setText(mOtherHealthProf);
        }
        else
        {
            cardTwo.setVisibility(View.GONE);
        }

        //Role
        tvFirstHeading.setText(HEADER_ROLE);
        tvFirstContent.setText(mRole);

        //Speciality
        tvThirdHeading.setText(HEADER_SPECIALITY);
        tvThirdContent.setText(mSpeciality);

        //Sub-speciality
        tvFourthHeading.setText(HEADER_SUB_SPECIALITY);
        tvFourthContent.setText(mSubSpeciality);


        //Country
        tvFifthHeading.setText(HEADER_COUNTRY);
        tvFifthContent.setText(mCountry);

        //Zip/Postal code
        tvSixthHeading.setText(HEADER_ZIP);
        tvSixthContent.setText(mZip);

        //Email
        tvSeventhHeading.setText(HEADER_EMAIL);
        tvSeventhContent.setText(mEmail);
    }

    /* Setting details for Patient */
    private void setPatientDetails()
    {
        // Patients use slots 1–6 and 8 only; slot 7 is hidden.
        cardOne.setVisibility(View.VISIBLE);
        cardTwo.setVisibility(View.VISIBLE);
        cardThree.setVisibility(View.VISIBLE);
        cardFour.setVisibility(View.VISIBLE);
        cardFive.setVisibility(View.VISIBLE);
        cardSix.setVisibility(View.VISIBLE);
        cardSeven.setVisibility(View.GONE);
        cardEight.setVisibility(View.VISIBLE);

        // Patient slot layout: 1 age, 2 gender, 3 eye condition, 4 country, 5 zip, 6 email, 8 user
        // type.
        tvEighthHeading.setText(HEADER_Analytic_type);
        tvEighthContent.setText("I am a "+getString(R.string.label_user_type_patient));

        //Age
        tvFirstHeading.setText(HEADER_AGE);
        tvFirstContent.setText(mAge);

        //Gender
        tvSecondHeading.setText(HEADER_Gender);
        tvSecondContent.setText(mGender);

        //Eye condition of interest
        tvThirdHeading.setText(HEADER_CONDITION_ONE);
        tvThirdContent.setText(mEyeOne);

        //Country
        tvFourthHeading.setText(HEADER_COUNTRY);
        tvFourthContent.setText(mCountry);

        //Zip/Postal code
        tvFifthHeading.setText(HEADER_ZIP);
        tvFifthContent.setText(mZip);

        //Email
        tvSixthHeading.setText(HEADER_EMAIL);
        tvSixthContent.setText(mEmail);
    }

    @Override
    public void onClick(View view)
    {
        // Views are matched by reference against the two buttons bound in initView.
        if (view == btnSummaryOK)
        {
            // Only a summary reached after changing details uploads; otherwise OK just closes the
            // screen.
            if (mUserInfoChangesNeeded)
            {
                callAPI();
            }
            else
            {
                finish();
            }
        }
        else if (view == btnSummaryEdit)
        {
            // After changes, Edit only closes this screen and returns to whatever screen opened
            // it.
            if (mUserInfoChangesNeeded)
            {
                finish();
            }
            else
            {
                // Without pending changes, Edit opens the details screen for the current type.
                // Providers get USER_INFO_ROLE_EDITABLE = false; patients, and an unset type, get
                // the patient screen with hide_back_arrow = true.
                if (mUserType == USER_TYPE_EYE_CARE_PROVIDER)
                {
                    Intent mIntent = new Intent(this, EyeCareProfDetailsActivity.class);
                    mIntent.putExtra(USER_INFO_ROLE_EDITABLE, false);
                    startActivity(mIntent);
                }
                else if (mUserType == USER_TYPE_NON_EYE_CARE_PROVIDER)
                {
                    Intent mIntent = new Intent(this, NonEyeCareProfDetailsActivity.class);
                    mIntent.putExtra(USER_INFO_ROLE_EDITABLE, false);
                    startActivity(mIntent);
                }
                else
                {
                    Intent mIntent = new Intent(this, PatientDetailActivity.class);
                    mIntent.putExtra("hide_back_arrow", true);
                    startActivity(mIntent);
                }

                if (mUserInfoChangesNeeded)
                {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_summary);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's up arrow is handled in onOptionsItemSelected, where it simply finishes.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Summery");

        // Comes after setContentView, because initView looks up views in this layout.
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // Only runs when an existing instance receives a new intent. The views are already bound,
        // so it reloads the flag and the stored answers and re-renders without calling initView
        // again.
        mUserInfoChangesNeeded = intent.getBooleanExtra(USER_INFO_CHANGES_NEEDED, false); //Previously showed details were changed by user (to show the latest the member variables need to be updated)
        // Same branching as initView: any type other than 1 or 2 is shown as a patient.
        mUserType = Pref.getIntValue(activity, PrefKey.PREFERENCE_USER_INFO_USER_TYPE, -1);

        //Eye care professional
        if (mUserType == USER_TYPE_EYE_CARE_PROVIDER)
        {
            mRole = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_ROLE_EYE_CARE, "");
            mSpeciality = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_EYE_CARE_SPECIALITY, "");
            mSubSpeciality = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_EYE_CARE_SUB_SPECIALITY, "");
            mCountry = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_USER_INFO_COUNTRY, "");
            mZip = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_ZIP, "");
            mEmail = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_EMAIL, "");

            if(mRole.equalsIgnoreCase(getString(R.string.label_other_eye_care_professional)))
            {
                mOtherEyeCareProf = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_OTHER_EYE_CARE_PROF, "");
            }
            setEyeCareProviderDetails();
        }
        //Non Eye care professional
        else if (mUserType == USER_TYPE_NON_EYE_CARE_PROVIDER)
        {
            mRole = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_ROLE_NON_EYE_CARE, "");
            mSpeciality = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_NON_EYE_CARE_SPECIALITY, "");
            mSubSpeciality = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_NON_EYE_CARE_SUB_SPECIALITY, "");
            mCountry = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_USER_INFO_COUNTRY, "");
            mZip = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_ZIP, "");
            mEmail = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_EMAIL, "");

            if(mRole.equalsIgnoreCase(getString(R.string.label_other_health_professional)))
            {
                mOtherHealthProf = Pref.getValue(activity, PrefKey.PREFERENCE_PROVIDER_NON_EYE_CARE_OTHER_HEALTH_PROF, "");
            }
            setNonEyeCareProviderDetails();
        }
        //Patient
        else
        {
            mAge = Pref.getValue(activity, PrefKey.PREFERENCE_PATIENT_AGE, "");
            mEyeOne = Pref.getValue(activity, PrefKey.PREFERENCE_PATIENT_EYE_CONDITION, "");
            mCountry = Pref.getValue(activity, PrefKey.PREFERENCE_PATIENT_USER_INFO_COUNTRY, "");
            mZip = Pref.getValue(activity, PrefKey.PREFERENCE_PATIENT_ZIP, "");
            mEmail = Pref.getValue(activity, PrefKey.PREFERENCE_PATIENT_EMAIL, "");
            mGender = Pref.getValue(activity, PrefKey.PREFERENCE_PATIENT_GENDER, "");

            setPatientDetails();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // android.R.id.home is the toolbar's up arrow, enabled in onCreate.
        if (id == android.R.id.home)
        {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning from the system settings or a permission dialog
        // re-reads the device id.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            Permission[] permissionsArray = {Permission.READ_PHONE_STATE};
            // permissionActivity comes from BaseActivity. On denial nothing happens, so uuid keeps
            // its previous value and callAPI later stops at its own permission check.
            permissionActivity.requestPermissions(permissionsArray,new MultiplePermissionCallback() {
                @Override
                public void onPermissionDenied(List<Permission> grantedPermissions, List<Permission> deniedPermissions) {

                }

                @Override
                public void onPermissionGranted(boolean allGranted, List<Permission> grantedPermissions) {
                    if (allGranted) {
                        // The permission is re-checked before getDeviceId even though the callback
                        // reports it granted; without a grant the method only logs and returns.
                        if (ContextCompat.checkSelfPermission(activity,
                                Manifest.permission.READ_PHONE_STATE)
                                != PackageManager.PERMISSION_GRANTED) {
                            LogM.e("Permission:Not");
                            return;
                        }
                        TelephonyManager tManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                        uuid = tManager.getDeviceId();

                        // Same null fallback to ANDROID_ID as in callAPI.
                        if (uuid == null)
                        {
                            uuid = android.provider.Settings.Secure.getString(
                                    activity.getApplicationContext().getContentResolver(),
                                    Settings.Secure.ANDROID_ID);
                        }
                    }
                }
            });
        }
        else{
            // Permission already held: the id is read immediately, with the same ANDROID_ID
            // fallback.
            TelephonyManager tManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            uuid = tManager.getDeviceId();

            if (uuid == null)
            {
                uuid = android.provider.Settings.Secure.getString(
                        activity.getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        }
    }
}
