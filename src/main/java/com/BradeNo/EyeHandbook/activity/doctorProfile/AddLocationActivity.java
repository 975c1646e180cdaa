/*
 * Loads a doctor's location record from the server into an edit form, lets the user change it
 * (choosing country and map coordinates in child screens), and posts it back. initView wires the
 * views and listeners, then callLocationAPI fills the form and the shared fields countryId,
 * countryName, LAT, LANG, IsDefault and doShow. The switch listeners and onActivityResult update
 * those fields, and callPostLocationAPI reads them when Done passes validation. Both requests use
 * location ID "0" and the session id read from preferences in initView.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.responseModel.DoctorLocationDetailResponse;
import com.BradeNo.EyeHandbook.responseModel.PostCommentResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddLocationActivity extends BaseActivity implements View.OnClickListener {


    private TextView textViewCountry,textViewLocationLatLng;
    /**
     * countryId starts as "0", which the Done check treats as no country chosen; the load response
     * or the country picker replaces it. sessionId is filled in initView, falling back to "0" when
     * the preference is absent.
     */
    String countryId = "0", countryName,sessionId;
    private EditText edtTextClinicName,edtTextWorkNumber,edtTextWorkEmail,edtTextAddress1,
            edtTextAddress2,edtTextCityName,edtTextPostalCode,edtTextStateName;
    private Switch switchIsDefault,switchdoShow;
    /**
     * LAT and LANG stay 0.00 until the load response or the map picker sets them, and are sent as
     * decimal strings.
     */
    private double LAT = 0.00;
    private double LANG = 0.00;
    /**
     * Both flags are kept as the strings "true" or "false" because they go straight into the
     * string map that callPostLocationAPI posts; the switch listeners and the load response keep
     * them in step with the switches.
     */
    private String IsDefault = "false",doShow="true";

    private void initView() {
        // Read before any request, because both the load and the save send this value as the
        // session id.
        sessionId = Pref.getValue(activity, PrefKey.EHBGID, "0");
        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);

        LinearLayout llLocation = findViewById(R.id.llLocation);
        llLocation.setOnClickListener(this);

        Button buttonDone = findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(this);


        textViewCountry = findViewById(R.id.textViewCountry);
        textViewCountry.setOnClickListener(this);

        textViewLocationLatLng = findViewById(R.id.textViewLocationLatLng);

        edtTextClinicName = findViewById(R.id.edtTextClinicName);
        edtTextWorkNumber = findViewById(R.id.edtTextWorkNumber);
        edtTextWorkEmail = findViewById(R.id.edtTextWorkEmail);
        edtTextAddress1 = findViewById(R.id.edtTextAddress1);
        edtTextAddress2 = findViewById(R.id.edtTextAddress2);
        edtTextCityName = findViewById(R.id.edtTextCityName);
        edtTextPostalCode = findViewById(R.id.edtTextPostalCode);
        edtTextStateName = findViewById(R.id.edtTextStateName);
        switchIsDefault = findViewById(R.id.switchIsDefault);
        switchdoShow = findViewById(R.id.switchdoShow);
        // Mirrors the switch state into IsDefault so the next save posts the user's latest choice.
        switchIsDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    IsDefault = "true";
                }else {
                    IsDefault = "false";
                }
            }
        });
        switchdoShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    doShow = "true";
                }else {
                    doShow = "false";
                }
            }
        });
        // The fetch runs only when the connectivity check passes; otherwise the form stays empty
        // and countryId stays "0", so Done asks for a country until one is picked.
        if (InternetUtils.checkAndShowAlert(activity)){
            callLocationAPI();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location);
        // Called after setContentView because initView looks up every view by id in that layout.
        initView();
    }

    public void callLocationAPI() {
        progressUtils.showProgressDialog("Please wait...");
        // Asks for the record with location ID "0", the same ID the save request sends.
        ApiClient.getClientEP().getRecordDoctorLocation(sessionId, "0").enqueue(new Callback<DoctorLocationDetailResponse>() {
            @Override
            public void onFailure(Call<DoctorLocationDetailResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
                Toast.makeText(activity, "Could not load location. Please try again.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<DoctorLocationDetailResponse> call, Response<DoctorLocationDetailResponse> response) {
                // A non-success response leaves the form untouched; the progress dialog is still
                // dismissed after this block.
                if (response.isSuccessful()) {

                    edtTextClinicName.setText(response.body().getClinicName());
                    edtTextWorkNumber.setText(response.body().getWorkNumber());
                    edtTextWorkEmail.setText(response.body().getWorkEmail());
                    edtTextAddress1.setText(response.body().getAddress1());
                    edtTextAddress2.setText(response.body().getAddress2());
                    edtTextCityName.setText(response.body().getCityTown());
                    edtTextPostalCode.setText(response.body().getAreaCode());
                    edtTextStateName.setText(response.body().getStateName());

                    if (!TextUtils.isEmpty(response.body().getCountryName()))
                        textViewCountry.setText(response.body().getCountryName());
                    else
                        textViewCountry.setText("Select your country");

                    // String.valueOf turns the numeric id into the form the Done check compares,
                    // so a returned id of 0 becomes "0" and the user is still asked to select a
                    // country.
                    countryId = String.valueOf(response.body().getCountryID());
                    countryName = response.body().getCountryName();

                    LAT = response.body().getLAT();
                    LANG = response.body().getLONG();

                    // The string flags are set here as well as through setChecked below, because
                    // setChecked only fires the listeners when the switch state actually changes.
                    if (response.body().isIsDefault())
                        IsDefault = "true";
                    else
                        IsDefault = "false";
                    if (response.body().isDoShow())
                        doShow = "true";
                    else
                        doShow = "false";

                    // Shows the coordinates as "lat,long", for example 12.5 and 77.3 display as
                    // "12.5,77.3".
                    textViewLocationLatLng.setText((response.body().getLAT() +","+response.body().getLONG()));

                    switchdoShow.setChecked(response.body().isDoShow());
                    switchIsDefault.setChecked(response.body().isIsDefault());
                }
                progressUtils.dismissProgressDialog();
            }
        });
    }


    public void callPostLocationAPI() {
        progressUtils.showProgressDialog("Please wait...");

        // Field keys are the names the update endpoint receives; text fields are sent as typed,
        // including empty optional ones.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appSessionId", sessionId);
        hashMap.put("LocationID", "0");
        hashMap.put("ClinicName", edtTextClinicName.getText().toString());
        hashMap.put("WorkNumber", edtTextWorkNumber.getText().toString());
        hashMap.put("WorkEmail", edtTextWorkEmail.getText().toString());
        hashMap.put("Address1", edtTextAddress1.getText().toString());
        hashMap.put("Address2", edtTextAddress2.getText().toString());
        hashMap.put("CityTown", edtTextCityName.getText().toString());
        hashMap.put("AreaCode", edtTextPostalCode.getText().toString());
        hashMap.put("StateName", edtTextStateName.getText().toString());
        hashMap.put("CountryID", countryId);
        hashMap.put("CountryName", countryName);
        // String.valueOf on a double always includes a decimal point, so an unset coordinate is
        // sent as "0.0".
        hashMap.put("LAT", String.valueOf(LAT));
        hashMap.put("LONG", String.valueOf(LANG));
        hashMap.put("isDefault", IsDefault);
        hashMap.put("doShow", doShow);


        ApiClient.getClientEP().updateDoctorLocation(hashMap).enqueue(new Callback<PostCommentResponse>() {
            @Override
            public void onFailure(Call<PostCommentResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t.toString());
                progressUtils.dismissProgressDialog();
                Toast.makeText(activity, "Could not save location. Please try again.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<PostCommentResponse> call, Response<PostCommentResponse> response) {
                // Dismissed before branching so both the success and error paths close the dialog.
                progressUtils.dismissProgressDialog();
                LogM.v("responseLogin:true");
                if (response.isSuccessful()) {
                    // The screen closes only on a successful save; on an HTTP error the user stays
                    // on the form with their edits.
                    finish();
                    AddLocationActivity.this.overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                } else {
                    Toast.makeText(activity, "Could not save location. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as the user backing out of a picker, leaves the current
        // values unchanged.
        if (resultCode == RESULT_OK) {
            // Request code 2 comes from the country picker and 222 from the map picker, matching
            // the codes passed to startActivityForResult in onClick.
            if (requestCode == 2) {
                countryId = data.getStringExtra("CountryID");
                countryName = data.getStringExtra("countryName");
                textViewCountry.setText(countryName);
            } else if (requestCode == 222) {
                // Falls back to 0 for a missing extra, which would reset the stored coordinate.
                LAT = data.getDoubleExtra("LAT", 0);
                LANG = data.getDoubleExtra("LANG", 0);
                textViewLocationLatLng.setText(LAT + "," + LANG);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finish and the same slide-back transition used by the
        // back image are applied.
        super.onBackPressed();
        finish();
        AddLocationActivity.this.overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * Switching on resource ids needs this suppression because ids are not compile-time constants
     * in library modules.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                AddLocationActivity.this.overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;

            case R.id.llLocation: {
                Intent i = new Intent(activity, MapsActivity.class);
                // The map picker is always opened at 0.0, 0.0 instead of the currently stored
                // coordinates; its result comes back in onActivityResult under request code 222.
                i.putExtra("LAT", 0.0);
                i.putExtra("LANG", 0.0);
                startActivityForResult(i, 222);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
            break;

            case R.id.textViewCountry: {
                Intent i1 = new Intent(activity, SelectCountryActivity.class);
                // Passes the current countryId under the key "countryID"; the chosen id and name
                // return in onActivityResult under request code 2.
                i1.putExtra("countryID", countryId);
                startActivityForResult(i1, 2);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
            break;

            case R.id.buttonDone: {
                // Required fields are checked in order and only the first empty one is reported;
                // work email, second address line and state may be blank, and the country check
                // runs last.
                if (TextUtils.isEmpty(edtTextClinicName.getText().toString())) {
                    Toast.makeText(activity, "Please provide ClinicName.", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edtTextWorkNumber.getText().toString())) {
                    Toast.makeText(activity, "Please provide WorkNumber.", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edtTextAddress1.getText().toString())) {
                    Toast.makeText(activity, "Please provide Address.", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edtTextCityName.getText().toString())) {
                    Toast.makeText(activity, "Please provide City.", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edtTextPostalCode.getText().toString())) {
                    Toast.makeText(activity, "Please provide PostalCode.", Toast.LENGTH_SHORT).show();
                } else if (countryId.equals("0")) {
                    Toast.makeText(activity, "Please Select Country.", Toast.LENGTH_SHORT).show();
                } else {
                    // The save runs only when the connectivity check passes.
                    if (InternetUtils.checkAndShowAlert(activity))
                        callPostLocationAPI();
                }
            }
            break;
        }
    }
}
