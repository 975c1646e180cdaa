/*
 * Lets a user look up doctors by name, town or area code and passes the trimmed criteria to a
 * results screen. A user with no linked primary doctor can also submit an invite code. The stored
 * "DoctorId" preference decides whether the invite code row is shown. A successful invite call
 * writes the new primary doctor id there before opening that doctor's details, and the from extra
 * decides whether the recent button goes back or opens the doctor list.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.responseModel.InviteDoctorResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchDoctorActivity extends BaseActivity implements View.OnClickListener {
    private EditText edtTextFirstname, edtTextLastname, edtTextTown, edtTextAreaCode, edtTextInviteCode;
    String sessionId = "0", doctorId = "0";
    boolean searchInProgress = false;
    /**
     * Coordinates sent with a search; each search and each clear resets them to "0.0".
     */
    private String LAT = "0.0";
    private String LANG = "0.0";
    private double StartLat = 0, StartLng = 0;
    private LinearLayout llInviteCode;
    private boolean isClear = false;

    /**
     * Origin passed by the caller; 0 makes the recent button simply close this screen.
     */
    private int from = 0;

    private void initView() {
        // getExtras returns null when no extras were sent, so the lookup throws, the exception is
        // caught, and from keeps 0.
        try {
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);

        Button buttonSearch = findViewById(R.id.buttonSearch);
        buttonSearch.setOnClickListener(this);

        Button buttonClear = findViewById(R.id.buttonClear);
        buttonClear.setOnClickListener(this);

        Button buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(this);

        ImageView imageHome = findViewById(R.id.imageHome);
        imageHome.setOnClickListener(this);

        llInviteCode = findViewById(R.id.llInviteCode);
        edtTextFirstname = findViewById(R.id.edtTextFirstname);
        edtTextLastname = findViewById(R.id.edtTextLastname);
        edtTextTown = findViewById(R.id.edtTextTown);
        edtTextAreaCode = findViewById(R.id.edtTextAreaCode);
        edtTextInviteCode = findViewById(R.id.edtTextInviteCode);

        // The invite code row shows only while no primary doctor is stored, that is, while the
        // preference is missing or "0".
        if (Pref.getValue(activity, "DoctorId", "0").equals("0")) {
            llInviteCode.setVisibility(View.VISIBLE);
        } else {
            llInviteCode.setVisibility(View.GONE);
        }

        final ImageView imageViewInfo = findViewById(R.id.imageViewInfo);
        // The info icon opens the invite info dialog.
        imageViewInfo.setOnClickListener(v -> infoPopup());
    }

    /**
     * Sends the session id (default "0") and the code as typed. The server's message is shown for
     * every response that has a body.
     */
    public void callInviteCodeAPI(String InviteCode) {
        progressUtils.showProgressDialog("Please wait...");

        HashMap<String, String> map = new HashMap<>();
        map.put("appSessionId", Pref.getValue(activity, PrefKey.EHBGID, "0"));
        map.put("InviteCode", InviteCode);

        ApiClient.getClientEP().linkInviteCode(map).enqueue(new Callback<InviteDoctorResponse>() {
            @Override
            public void onResponse(Call<InviteDoctorResponse> call, Response<InviteDoctorResponse> response) {
                progressUtils.dismissProgressDialog();
                LogM.e("responseForgotPass:" + response);
                // A response without a body, such as an HTTP error response, gets a generic
                // message instead of the server's message.
                if (response.body() == null) {
                    Toast.makeText(activity, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                // Error code 0 means success: the returned id is saved as DoctorId, which hides
                // the invite row the next time this screen is built, and the doctor's detail
                // screen opens with from set to 0. Other codes only show the message.
                if (response.body().getErrorCode() == 0) {

                    Pref.setValue(activity, "DoctorId", String.valueOf(response.body().getMyPrimaryDoctorID()));

                    Intent i = new Intent(activity, DoctorDetail.class);
                    i.putExtra("doctorId", String.valueOf(response.body().getMyPrimaryDoctorID()));
                    i.putExtra("from", 0);
                    startActivity(i);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }

            @Override
            public void onFailure(Call<InviteDoctorResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t.toString());
                progressUtils.dismissProgressDialog();
                Toast.makeText(activity, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a title-less dialog from the invite info layout; it cannot be cancelled by back or
     * outside taps, so only its OK button closes it.
     */
    public void infoPopup() {
        final Dialog infoDialog = new Dialog(activity);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.dialog_info_invite);
        infoDialog.setCancelable(false);

        Button button = infoDialog.findViewById(R.id.imageOk);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                infoDialog.dismiss();
            }
        });
        infoDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Closes with the reverse slide animation, matching the back arrow.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack: {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            }
            case R.id.buttonRecent: {
                // When this screen was opened with from 0, going back is enough; otherwise the
                // doctor list is opened on top.
                if (from == 0) {
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                } else {
                    startActivity(new Intent(activity, DoctorListActivity.class));
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                break;
            }
            case R.id.buttonSearch: {
                isClear = false;
                // At least one of the four fields must hold non-blank text after trimming; for
                // example, a town field holding only two spaces still counts as empty.
                if (edtTextFirstname.getText().toString().trim().length() == 0 &&
                        edtTextLastname.getText().toString().trim().length() == 0 &&
                        edtTextTown.getText().toString().trim().length() == 0 &&
                        edtTextAreaCode.getText().toString().trim().length() == 0) {
                    Toast.makeText(activity, "Please enter search criteria first and then try again.", Toast.LENGTH_SHORT).show();
                } else {
                    if (InternetUtils.checkAndShowAlert(activity)) {
                        // Coordinates are reset to "0.0" before each search, so the results screen
                        // never receives a location from here.
                        LAT = "0.0";
                        LANG = "0.0";
                        Intent intent = new Intent(activity, SearchDoctorListActivity.class);
                        intent.putExtra("firstname", edtTextFirstname.getText().toString().trim());
                        intent.putExtra("lastname", edtTextLastname.getText().toString().trim());
                        intent.putExtra("cityTown", edtTextTown.getText().toString().trim());
                        intent.putExtra("areaCode", edtTextAreaCode.getText().toString().trim());
                        intent.putExtra("Lat", LAT);
                        intent.putExtra("Lang", LANG);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                }
                break;
            }
            // Clears the four search fields only; the invite code field keeps what was typed.
            case R.id.buttonClear: {
                edtTextFirstname.setText("");
                edtTextLastname.setText("");
                edtTextTown.setText("");
                edtTextAreaCode.setText("");
                LAT = "0.0";
                LANG = "0.0";
                isClear = true;
                break;
            }
            case R.id.buttonSubmit: {
                // The invite code is checked and sent untrimmed, so a code made only of spaces
                // passes this check.
                if (TextUtils.isEmpty(edtTextInviteCode.getText().toString())) {
                    Toast.makeText(activity, "Please enetr InviteCode", Toast.LENGTH_SHORT).show();
                } else {
                    if (InternetUtils.checkAndShowAlert(activity)) {
                        callInviteCodeAPI(edtTextInviteCode.getText().toString());
                    }
                }
                break;
            }
            // Starts Home, then finishAffinity closes this screen and the ones below it in the
            // task, so back from Home does not return to them.
            case R.id.imageHome: {
                Intent intent = new Intent(activity, HomeActivity.class);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                activity.finishAffinity();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_doctor);
        initView();
    }
}
