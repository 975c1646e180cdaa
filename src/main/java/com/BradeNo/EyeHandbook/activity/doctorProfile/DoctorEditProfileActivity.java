/*
 * Lets a doctor view and edit their profile. On creation it binds the views, fills the fixed
 * spinner lists and fetches the stored profile, then copies each value into the form and colours
 * each required field's container red (empty) or green (filled). The address, location,
 * social-link and country sub-screens send their values back through onActivityResult into plain
 * fields, and the save request reads those fields. A picked or captured photo is rotated to match
 * its EXIF tag, cached, and Base64-encoded into the profile or logo slot. Done runs an ordered
 * validation chain, posts the form as JSON, and on error code zero passes the response's counters
 * to a second sync call that closes the screen when it succeeds.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.permission.MultiplePermissionCallback;
import com.BradeNo.EyeHandbook.permission.Permission;
import com.BradeNo.EyeHandbook.requestModel.EpSyncRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorProfileResponse;
import com.BradeNo.EyeHandbook.responseModel.EpSyncResponse;
import com.BradeNo.EyeHandbook.responseModel.UpdateProfileResponse;
import com.BradeNo.EyeHandbook.utils.BitmapUtility;
import com.BradeNo.EyeHandbook.utils.CircleTrans;
import com.BradeNo.EyeHandbook.utils.FileUtil;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.SDCardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorEditProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in initView. Most of these are filled from the profile response and read straight into
     * the save request. The address EditTexts are filled on load, but the save request takes its
     * address from the address1..postalCode string fields below instead.
     */
    private EditText edtTextFirstname, edtTextLastname, edtTextBriefBio, edtTextRegistrationNo, edtTextPositionTitle;
    private EditText edtTextMedicalDegree, edtTextUniversityName, edtTextClinicName, edtTextWorkNumber, edtTextWebSite;
    private EditText edtTextAddress1, edtTextAddress2, edtTextCityName, edtTextStateName, edtTextPostalCode;
    private EditText edtTextMobileNumber, edtTextWorkEmail;
    private String mParam1;
    private String mParam2;
    private TextView textViewInviteCode, textViewDeclair;
    private TextView textViewManageLocations, textViewManageBlog, textViewVerify, textViewCountry;
    private EditText edtTextSocialProfileURL1, edtTextSocialProfileURL2, edtTextSocialProfileURL3, edtTextSocialProfileURL4;
    private EditText edtTextSocialProfileURL5, edtTextSocialProfileURL6, edt_DoctorVerified, edt_DoctorFollower;
    private final String MedicalDegree = "";
    /**
     * Holds the cache path of the most recent image that afterGetPhoto wrote out.
     */
    private String path = "";
    ImageView logoImageView, profileImageView;
    private ImageView imageViewMap, imageViewEdit, imageViewRegInfo;
    /**
     * Base64 payloads for the profile photo and the logo. Each stays empty until a photo of that
     * kind is picked in this session, and callSaveProfileWithAPI sends both as they stand.
     */
    String base64Image = "", base64Logo = "";
    /**
     * Container layouts whose background is switched between edittext_bg_red and edittext_bg_green
     * to mark whether the field inside is filled.
     */
    private LinearLayout llLocation, llAddress, llClinicName, llMedicalDegree, llUniversityName, llLocationDisplay;
    private LinearLayout llFirstName, llLastName, llRegNPI, llSubspecialty, llRoleCategory, llBrifBio, llWebsite;
    private LinearLayout llRoleType, llWorkNumber, llWorkEmail, llRoleType_, llSocialMedia, llGetVerify;
    private TextView textViewVerifyStatus, textViewVerifyStatus_;
    private Spinner _spinner_RoleTypeID, _spinner_SubspecialtyID, _spinner_RoleCategoryID, _spinner_MedicalDegree;
    /**
     * Country id kept as a string because it travels through intent extras and the JSON body. It
     * is replaced by the loaded profile, the address screen (request 444) and the country picker
     * (request 2).
     */
    String countryId = "231";
    /**
     * Parallel lists: a name and its id share the same index, so a spinner position maps straight
     * to the id. The role-type pair is fixed in initView. The subspecialty and role-category pairs
     * are appended from the profile response.
     */
    ArrayList roleTypeNames = new ArrayList();
    ArrayList roleTypeIds = new ArrayList();
    ArrayList subspecialtyNames = new ArrayList();
    ArrayList subspecialtyIds = new ArrayList();
    ArrayList roleCategoryNames = new ArrayList();
    ArrayList roleCategoryIds = new ArrayList();
    /**
     * Medical degree choices. Index 0 is a prompt entry: selecting it turns the container red, and
     * onClick refuses to save while it is selected.
     */
    ArrayList medicalDegrees = new ArrayList();
    ArrayList unusedList = new ArrayList();

    /**
     * Target URIs handed to the camera app. They are written in onSaveInstanceState and read back
     * in onCreate so that the camera result can still find its file if the activity is recreated
     * while the camera is open.
     */
    private Uri picUri, picUriLogo;
    private TextView textViewLocation, textViewLocationDisplay, textViewLocationLatLng;
    /**
     * Chosen coordinates. The pair 0,0 is treated throughout as "no location chosen", which keeps
     * the location picker row visible and blocks saving.
     */
    private double LAT, LANG;
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    /**
     * Ids sent in the save request. Each spinner's selection listener overwrites its id with the
     * id at the selected position. The role category starts at 10 until its spinner reports a
     * selection.
     */
    private int SelectedRoleTypeId, SelectedRoleCategoryId = 10, SelectedSubspecialtyID;
    /**
     * BoardCertifiedStatusID is 0 when nothing is chosen, and 1, 2 or 3 after the radio listener
     * maps the checked button. from comes from the launching intent: 0 means back only finishes;
     * any other value opens HomeActivity first.
     */
    private int BoardCertifiedStatusID=0, from = 0;
    /**
     * True only when all five address strings are non-empty and the country id is non-zero. It is
     * set on load and after the address screen returns, and onClick will not save while it is
     * false.
     */
    private boolean addressFill = false;
    /**
     * Ten social links sent as socialProfileURL1..10. The slot order is facebook, twitter,
     * linkedIn, instagram, pintrest, whatsapp, healthGread, vitals, yelp, webmd, so whatsapp is
     * slot 6 and instagram is slot 4.
     */
    private String facebookURL = "", twitterURL = "", linkedInURL = "", whatsappURL = "", instagramURL = "";
    private String pintrestURL = "", healthGreadURL = "", vitalsURL = "", yelpURL = "", webmdURL = "";
    /**
     * Address parts shown to and returned by DoctorProfileAddressActivity. These, not the address
     * EditTexts, go into the save request.
     */
    private String address1 = "", address2 = "", city = "", state = "", country = "", postalCode = "";
    /**
     * ehbgId is read from preferences with the default "0" and serves as the session id for both
     * the profile fetch and the save.
     */
    String ehbgId, selectedCountryName;


    /**
     * Decodes the image at imgUri, rotates it to match its EXIF orientation, writes it as a PNG to
     * external cache, then re-encodes that file as Base64 JPEG into base64Image when type is 0 or
     * into base64Logo for any other type. The profile and logo can therefore both be changed
     * before a single save.
     */
    private void afterGetPhoto(Uri imgUri, boolean flag, boolean takeImage, Context context, int type) {
        LogM.e("log_tag", "start:" + System.currentTimeMillis() / 1000);
        Bitmap bm; // default assignment
        Bitmap rotatedBitmap;
        try {

            // With takeImage set, the image goes through BitmapUtility.getResizedBitmap with 200;
            // otherwise the whole stream is decoded. Every call in this class passes true.
            if (takeImage) {
                bm = BitmapUtility.getResizedBitmap(activity, imgUri, 200);
            } else {
                bm = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(imgUri));
            }

            // ExifInterface is built from the string form of what FileUtil.from returns for the
            // URI. When the orientation tag is absent, ORIENTATION_UNDEFINED comes back and the
            // default branch applies.
            ExifInterface ei = new ExifInterface(String.valueOf(FileUtil.from(context, imgUri)));
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            // Only the three rotation tags change the bitmap. For example, a 400x300 bitmap tagged
            // ROTATE_90 comes out 300x400, while normal, undefined and mirrored tags keep the
            // bitmap as decoded.
            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = TransformationUtils.rotateImage(bm, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = TransformationUtils.rotateImage(bm, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = TransformationUtils.rotateImage(bm, 270);
                    break;

                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    rotatedBitmap = bm;
            }

            LogM.e("log_tag", rotatedBitmap.getWidth() + " result " + rotatedBitmap.getHeight());
            byte[] byteArray = BitmapUtility.convertBitmapToByteArray(rotatedBitmap);
            // The file name carries the current time in milliseconds, so each pick is written to
            // its own cache file rather than replacing the previous one.
            String outPath = SDCardUtils.saveBitmapOnExternalCache(this.activity, "Image_" + System.currentTimeMillis() + ".png", byteArray);

            LogM.e("log_tag", "end:" + System.currentTimeMillis() / 1000);
            // The Base64 text is produced from the saved cache file, not from rotatedBitmap
            // directly, so what is uploaded is the PNG re-read and recompressed by
            // convertToBase64.
            path = outPath;
            if (type == 0) {
                base64Image = convertToBase64(outPath);
            } else {
                base64Logo = convertToBase64(outPath);
            }


        } catch (Exception e) {
            LogM.e("log_tag", "Error at get bitmap");
            e.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes LAT and LANG to at most one address and shows its first address line and
     * country name, joined by two spaces, in textViewLocationDisplay. The text is set only when
     * both parts are non-empty. Geocoder does its lookup on the calling thread, and an IOException
     * is only logged.
     */
    private void configureCameraIdle() {
        Geocoder geocoder = new Geocoder(activity);
        try {
            List<Address> addressList = geocoder.getFromLocation(LAT, LANG, 1);
            if (addressList != null && addressList.size() > 0) {
                String addressLine = addressList.get(0).getAddressLine(0);
                String countryName = addressList.get(0).getCountryName();
                if (!TextUtils.isEmpty(addressLine) && !TextUtils.isEmpty(countryName)) {
                    textViewLocationDisplay.setText(addressLine + "  " + countryName);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the JSON body from the current form state and posts it. Free text comes from the
     * EditTexts, ids from the Selected* fields, address and social links from the string fields
     * filled by sub-screens, and the degree from the spinner rather than edtTextMedicalDegree. On
     * success, control passes to callSyncAPI.
     */
    public void callSaveProfileWithAPI() {
        // The progress dialog is dismissed in both callbacks. callSyncAPI then shows its own
        // dialog for the second request.
        progressUtils.showProgressDialog("Please wait...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appSessionId", ehbgId);
        jsonObject.addProperty("firstName", edtTextFirstname.getText().toString());
        jsonObject.addProperty("lastName", edtTextLastname.getText().toString());
        jsonObject.addProperty("registrationNo", edtTextRegistrationNo.getText().toString());
        jsonObject.addProperty("positionTitle", edtTextPositionTitle.getText().toString());
        // The spinner's display text is sent. onClick has already rejected the prompt entry, so
        // this is one of the real degree names.
        jsonObject.addProperty("medicalDegree", _spinner_MedicalDegree.getSelectedItem().toString());
        jsonObject.addProperty("universityName", edtTextUniversityName.getText().toString());
        jsonObject.addProperty("roleTypeID", SelectedRoleTypeId);
        jsonObject.addProperty("subspecialtyID", SelectedSubspecialtyID);
        jsonObject.addProperty("roleCategoryID", SelectedRoleCategoryId);
        jsonObject.addProperty("postalCode", postalCode);
        jsonObject.addProperty("clinicName", edtTextClinicName.getText().toString());
        jsonObject.addProperty("address1", address1);
        jsonObject.addProperty("address2", address2);
        jsonObject.addProperty("cityName", city);
        jsonObject.addProperty("stateName", state);
        // Sent as the string held in countryId, which is whatever the last load, address result or
        // country pick stored.
        jsonObject.addProperty("countryID", countryId);
        jsonObject.addProperty("workPhone", edtTextWorkNumber.getText().toString());
        jsonObject.addProperty("workEmail", edtTextWorkEmail.getText().toString());
        jsonObject.addProperty("mobileNumber", edtTextMobileNumber.getText().toString());
        jsonObject.addProperty("website", edtTextWebSite.getText().toString());
        jsonObject.addProperty("socialProfileURL1", facebookURL);
        jsonObject.addProperty("socialProfileURL2", twitterURL);
        jsonObject.addProperty("socialProfileURL3", linkedInURL);
        jsonObject.addProperty("socialProfileURL4", instagramURL);
        jsonObject.addProperty("socialProfileURL5", pintrestURL);
        jsonObject.addProperty("socialProfileURL6", whatsappURL);
        jsonObject.addProperty("socialProfileURL7", healthGreadURL);
        jsonObject.addProperty("socialProfileURL8", vitalsURL);
        jsonObject.addProperty("socialProfileURL9", yelpURL);
        jsonObject.addProperty("socialProfileURL10", webmdURL);
        jsonObject.addProperty("AboutMeBriefBio", edtTextBriefBio.getText().toString());
        // Coordinates and board status are sent as strings. For example, a LAT of 12.5 becomes
        // "12.5", and an unset location would go out as "0.0", although onClick blocks saving in
        // that case.
        jsonObject.addProperty("LAT", String.valueOf(LAT));
        jsonObject.addProperty("LONG", String.valueOf(LANG));
        jsonObject.addProperty("BoardCertifiedStatusID", String.valueOf(BoardCertifiedStatusID));
        jsonObject.addProperty("base64Image", base64Image);
        jsonObject.addProperty("base64Logo", base64Logo);
        LogM.e("Json", "--" + jsonObject.toString());


        // Retrofit runs the request in the background and, on Android, delivers the callbacks on
        // the main thread, so the views can be touched directly inside them.
        ApiClient.getClientEP().updateDoctorProfileFull(jsonObject).enqueue(new Callback<UpdateProfileResponse>() {
            @Override
            public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
                progressUtils.dismissProgressDialog();
                LogM.e("responseForgotPass:" + response);
                if (response.isSuccessful()) {
                    // Only error code 0 leads to the sync step. The numeric fields are turned into
                    // strings here and parsed back with Integer.valueOf in getEpSyncRequest; a
                    // view count of 42, for example, goes "42" and back to 42.
                    if (response.body().getErrorCode() == 0) {
                        callSyncAPI(response.body().getEHBgID(),
                                String.valueOf(response.body().getEpProfileIndex()),
                                String.valueOf(response.body().getEpViewCount()),
                                String.valueOf(response.body().getEpPatientCount()),
                                String.valueOf(response.body().getEpForumCount()),
                                response.body().getEpTitle(),
                                String.valueOf(response.body().getIsEpVerified()),
                                String.valueOf(response.body().getEpUserID()),
                                response.body().getEpName(),
                                response.body().getEpLocation(),
                                response.body().getEpProfileURL()
                                );
                    }
                    // Shown for any successful HTTP response, whether the server reported an error
                    // or not, so the user sees the server's message either way.
                    Toast.makeText(activity, response.body().getErrorMessage(),Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t.toString());
                progressUtils.dismissProgressDialog();
            }
        });
    }


    /**
     * Sends the values returned by the save call to the second backend through getClientEHB. When
     * the sync succeeds it marks the doctor profile for refresh and closes the screen. The string
     * arguments must hold integers wherever getEpSyncRequest parses them.
     */
    public void callSyncAPI(String EHBgID,String EpProfileIndex,String EpViewCount, String EpPatientCount,String EpForumCount,
                            String EpTitle, String EpIsVerified, String EpUserId,String EpName, String EpLocation,String EpProfileUrl) {
        progressUtils.showProgressDialog("Please wait...");
        new HashMap<>();
        EpSyncRequest request = getEpSyncRequest(EHBgID,EpProfileIndex,EpViewCount,EpPatientCount,EpForumCount,
                EpTitle,EpIsVerified,EpUserId,EpName,EpLocation,EpProfileUrl);
        Call<CommonResponse<EpSyncResponse>> responseCall = ApiClient.getClientEHB(this).iSyncEpProfileData(request);

        responseCall.enqueue(new Callback<CommonResponse<EpSyncResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<EpSyncResponse>> call,
                                   Response<CommonResponse<EpSyncResponse>> response) {
                progressUtils.dismissProgressDialog();
                // An empty body, such as from an error status, returns without touching
                // preferences, and the screen stays open.
                if (response.body() == null) return;

                // Only a body whose error flag is false sets the doctor-profile refresh preference
                // and finishes the activity. An error body leaves the user on the form.
                if (!response.body().isErrorCode()) {
                    Pref.setValueboolean(DoctorEditProfileActivity.this.activity, PrefKey.IsDoctorProfileRefresh, true);
                    finish();
                }
                // Written for every non-null body, including error bodies, and after finish() has
                // been requested in the success case.
                Pref.setValueboolean(DoctorEditProfileActivity.this.activity, "ISHOMEREFRESH", true);
            }

            @Override
            public void onFailure(Call<CommonResponse<EpSyncResponse>> call, Throwable t) {
                // A failure only dismisses the dialog. No preference is set and the screen stays
                // open.
                progressUtils.dismissProgressDialog();

            }
        });


    }

    /**
     * Maps the save response values onto an EpSyncRequest. The counters and the verified flag are
     * parsed with Integer.valueOf, so a string that is not an integer throws NumberFormatException
     * into the onResponse that called it. The login type is fixed at 1, and the registration id
     * comes from the USERID preference, defaulting to 0.
     */
    private EpSyncRequest getEpSyncRequest(String EHBgID,String EpProfileIndex,String EpViewCount, String EpPatientCount,String EpForumCount,
                                           String EpTitle, String EpIsVerified, String EpUserId,String EpName, String EpLocation,String EpProfileUrl) {

        EpSyncRequest epSyncRequest = new EpSyncRequest();
        epSyncRequest.setAiEpForumCount(Integer.valueOf(EpForumCount));
        epSyncRequest.setAbIsEpVerified(Integer.valueOf(EpIsVerified));
        epSyncRequest.setAiEpPatientCount(Integer.valueOf(EpPatientCount));
        epSyncRequest.setAiEpProfileIndex(Integer.valueOf(EpProfileIndex));
        epSyncRequest.setAiEpUserID(Integer.valueOf(EpUserId));
        epSyncRequest.setAiEpViewCount(Integer.valueOf(EpViewCount));
        epSyncRequest.setAiLoginTypeID(1);
        epSyncRequest.setAsEpTitle(EpTitle);
        epSyncRequest.setAsEpName(EpName);
        epSyncRequest.setAsEpProfileURL(EpProfileUrl);
        epSyncRequest.setAsEpLocation(EpLocation);
        epSyncRequest.setAiRegistrationId(Pref.getIntValue(this.activity, PrefKey.USERID, 0));
        epSyncRequest.setAsEHBgID(EHBgID);
        return epSyncRequest;
    }

    /**
     * Decodes the file at filePath and recompresses it as JPEG at quality 30 before encoding.
     * Base64.DEFAULT wraps the output with line breaks, and those breaks go into the JSON as they
     * are. It is called only inside afterGetPhoto's try block, so a failed decode surfaces there
     * as an exception.
     */
    private String convertToBase64(String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Returns a new file in a subfolder of the public Pictures directory for the camera to write
     * to. Only type 1 yields a file. Any other type, or a folder that cannot be created, gives
     * null, and selectImage then does nothing.
     */
    private File getOutputMediaFile(int type) {

        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyApplication3");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            return null;
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "IMG_" + timeStamp + ".png");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Reads the launch extra, binds every view and click listener, sets up the radio group and
     * spinners, and finally starts the profile fetch. The fetch is last so that every view and
     * list it fills already exists.
     */
    private void initView() {
        try {
            // Launching without extras makes getExtras() null. The exception is caught and from
            // stays 0.
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ehbgId = Pref.getValue(activity, PrefKey.EHBGID,"0");


        llLocation = findViewById(R.id.llLocation);
        llLocationDisplay = findViewById(R.id.llLocationDisplay);
        textViewLocationDisplay = findViewById(R.id.textViewLocationDisplay);
        imageViewMap = findViewById(R.id.imageViewMap);
        imageViewMap.setOnClickListener(this);
        imageViewEdit = findViewById(R.id.imageViewEdit);
        imageViewEdit.setOnClickListener(this);
        profileImageView = findViewById(R.id.imageView);
        profileImageView.setOnClickListener(this);
        ImageView imageBack;
        imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);
        ImageView imageViewMessage;
        logoImageView = findViewById(R.id.imageViewLogo);
        logoImageView.setOnClickListener(this);
        imageViewMessage = findViewById(R.id.imageViewMessage);
        imageViewMessage.setOnClickListener(this);
        edt_DoctorVerified = findViewById(R.id.edt_DoctorVerified);
        edt_DoctorFollower = findViewById(R.id.edt_DoctorFollower);
        edtTextFirstname = findViewById(R.id.edtTextFirstname);
        edtTextLastname = findViewById(R.id.edtTextLastname);
        edtTextRegistrationNo = findViewById(R.id.edtTextRegistrationNo);
        edtTextPositionTitle = findViewById(R.id.edtTextPositionTitle);
        edtTextMedicalDegree = findViewById(R.id.edtTextMedicalDegree);
        edtTextUniversityName = findViewById(R.id.edtTextUniversityName);
        edtTextClinicName = findViewById(R.id.edtTextClinicName);
        edtTextAddress1 = findViewById(R.id.edtTextAddress1);
        edtTextAddress2 = findViewById(R.id.edtTextAddress2);
        edtTextCityName = findViewById(R.id.edtTextCityName);
        edtTextPostalCode = findViewById(R.id.edtTextPostalCode);
        edtTextStateName = findViewById(R.id.edtTextStateName);
        edtTextMobileNumber = findViewById(R.id.edtTextMobileNumber);
        edtTextWorkNumber = findViewById(R.id.edtTextWorkNumber);
        edtTextWorkEmail = findViewById(R.id.edtTextWorkEmail);
        edtTextWebSite = findViewById(R.id.edtTextWebSite);
        edtTextBriefBio = findViewById(R.id.edtTextBriefBio);
        textViewInviteCode = findViewById(R.id.textViewInviteCode);
        textViewManageLocations = findViewById(R.id.textViewManageLocations);
        textViewManageLocations.setOnClickListener(this);
        textViewManageBlog = findViewById(R.id.textViewManageBlog);
        textViewManageBlog.setOnClickListener(this);
        textViewVerify = findViewById(R.id.textViewVerify);
        textViewVerify.setOnClickListener(this);
        textViewDeclair = findViewById(R.id.textViewDeclair);
        textViewCountry = findViewById(R.id.textViewCountry);
        textViewCountry.setOnClickListener(this);
        textViewLocationLatLng = findViewById(R.id.textViewLocationLatLng);
        textViewLocation = findViewById(R.id.textViewLocation);
        textViewLocation.setOnClickListener(this);
        imageViewRegInfo = findViewById(R.id.imageViewRegInfo);
        imageViewRegInfo.setOnClickListener(this);
        radioGroup = findViewById(R.id.radioGroup);
        // Maps the checked button's label to BoardCertifiedStatusID: "Yes" gives 1, "No" gives 2,
        // and any other label gives 3. radioGroup.check during the profile load fires this
        // listener too, so the status is re-derived from the label.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = findViewById(selectedId);

                // llRoleType_ is bound further down in initView. That is fine because this
                // listener only fires later, on a user tap or during the profile load.
                llRoleType_.setBackgroundResource(R.drawable.edittext_bg_green);

                // The comparison is against the visible button text, so changing a label in the
                // layout changes which id is stored.
                if (radioButton.getText().equals("Yes")) {
                    BoardCertifiedStatusID = 1;
                } else if (radioButton.getText().equals("No")) {
                    BoardCertifiedStatusID = 2;
                } else {
                    BoardCertifiedStatusID = 3;
                }
            }
        });
        textViewVerifyStatus = findViewById(R.id.textViewVerifyStatus);
        textViewVerifyStatus_ = findViewById(R.id.textViewVerifyStatus_);
        llGetVerify = findViewById(R.id.llGetVerify);
        llGetVerify.setOnClickListener(this);
        edtTextSocialProfileURL1 = findViewById(R.id.edtTextSocialProfileURL1);
        edtTextSocialProfileURL2 = findViewById(R.id.edtTextSocialProfileURL2);
        edtTextSocialProfileURL3 = findViewById(R.id.edtTextSocialProfileURL3);
        edtTextSocialProfileURL4 = findViewById(R.id.edtTextSocialProfileURL4);
        edtTextSocialProfileURL5 = findViewById(R.id.edtTextSocialProfileURL5);
        edtTextSocialProfileURL6 = findViewById(R.id.edtTextSocialProfileURL6);
        TextView textViewSocialMedia = findViewById(R.id.textViewSocialMedia);
        textViewSocialMedia.setOnClickListener(this);
        TextView textViewAddress = findViewById(R.id.textViewAddress);
        textViewAddress.setOnClickListener(this);
        TextView textViewInvite = findViewById(R.id.textViewInvite);
        textViewInvite.setOnClickListener(this);
        ImageView imageInfo = findViewById(R.id.imageInfo);
        imageInfo.setOnClickListener(this);
        _spinner_RoleTypeID = findViewById(R.id._spinner_RoleTypeID);
        _spinner_SubspecialtyID = findViewById(R.id._spinner_SubspecialtyID);
        // A colour-only listener for the moment before any subspecialty data exists. The profile
        // load replaces it with one that also stores the selected id.
        _spinner_SubspecialtyID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    llSubspecialty.setBackgroundResource(R.drawable.edittext_bg_red);
                } else {
                    llSubspecialty.setBackgroundResource(R.drawable.edittext_bg_green);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        _spinner_RoleCategoryID = findViewById(R.id._spinner_RoleCategoryID);
        _spinner_MedicalDegree = findViewById(R.id._spinner_MedicalDegree);


        //<editor-fold desc="setSpinners">
        roleTypeNames.clear();
        roleTypeIds.clear();

        // Names and ids are paired by index: Ophthalmologist maps to 10 and Optometrist to 20.
        roleTypeNames.add("Ophthalmologist");
        roleTypeNames.add("Optometrist");

        roleTypeIds.add(10);
        roleTypeIds.add(20);

        medicalDegrees.clear();
        medicalDegrees.add("Select Medical Degree");
        medicalDegrees.add("MD");
        medicalDegrees.add("MS");
        medicalDegrees.add("OD");
        medicalDegrees.add("DO");
        medicalDegrees.add("DNB");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, roleTypeNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinner_RoleTypeID.setAdapter(dataAdapter);
        // Any selection, including the automatic one when the adapter is set and the setSelection
        // calls during the profile load, writes the paired id into SelectedRoleTypeId.
        _spinner_RoleTypeID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectedRoleTypeId = (int) roleTypeIds.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, medicalDegrees);
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinner_MedicalDegree.setAdapter(dataAdapter3);
        // Colours the degree container red at the prompt index 0 and green otherwise. The profile
        // load installs an identical listener when the stored degree is non-empty.
        _spinner_MedicalDegree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    llMedicalDegree.setBackgroundResource(R.drawable.edittext_bg_red);
                } else {
                    llMedicalDegree.setBackgroundResource(R.drawable.edittext_bg_green);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //</editor-fold>

        llFirstName = findViewById(R.id.llFirstName);
        llLastName = findViewById(R.id.llLastName);
        llBrifBio = findViewById(R.id.llBrifBio);
        llRegNPI = findViewById(R.id.llRegNPI);
        llMedicalDegree = findViewById(R.id.llMedicalDegree);
        llUniversityName = findViewById(R.id.llUniversityName);
        llRoleType = findViewById(R.id.llRoleType);
        llSubspecialty = findViewById(R.id.llSubspecialty);
        llRoleCategory = findViewById(R.id.llRoleCategory);
        llClinicName = findViewById(R.id.llClinicName);
        llAddress = findViewById(R.id.llAddress);
        llWorkNumber = findViewById(R.id.llWorkNumber);
        llWorkEmail = findViewById(R.id.llWorkEmail);
        llRoleType_ = findViewById(R.id.llRoleType_);
        llWebsite = findViewById(R.id.llWebsite);
        llSocialMedia = findViewById(R.id.llSocialMedia);

        Button buttonDone = findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(this);

        // The profile is fetched only when InternetUtils.checkAndShowAlert returns true. Otherwise
        // the form keeps its defaults, and the required containers stay as the layout draws them.
        if (InternetUtils.checkAndShowAlert(activity)) {
            callGetProfileAPI();
        }

    }

    /**
     * Offers camera, gallery or cancel. type 0 targets the profile photo and any other value
     * targets the logo. The camera uses request codes 1000 (profile) and 3000 (logo); the gallery
     * uses 2000 and 4000. onActivityResult dispatches on these codes.
     */
    private void selectImage(int type) {

        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("Take Photo")) {

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // create a file to save the image
                    File file = getOutputMediaFile(1);
                    if (file != null && intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                        if (type == 0) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                picUri = FileProvider.getUriForFile(activity, "com.BradeNo.EyeHandbook.fileprovider", file);
                            } else {
                                picUri = Uri.fromFile(file);
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
                            // The result is later read back through picUri rather than the
                            // returned intent, which is why the URI is kept in a field and saved
                            // across recreation.
                            startActivityForResult(intent, 1000);
                        } else {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                picUriLogo = FileProvider.getUriForFile(activity, "com.BradeNo.EyeHandbook.fileprovider", file);
                            } else {
                                picUriLogo = Uri.fromFile(file);
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, picUriLogo);
                            startActivityForResult(intent, 3000);
                        }
                    }

                } else if (items[item].equals("Choose from Gallery")) {

                    // The gallery result comes back as a MediaStore URI, which onActivityResult
                    // resolves to a file path through the DATA column.
                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    if (type == 0) {
                        startActivityForResult(intent, 2000);
                    } else {
                        startActivityForResult(intent, 4000);
                    }

                } else if (items[item].equals("Cancel")) {

                    dialog.dismiss();

                }
            }
        });

        builder.show();

    }

    /**
     * Fetches the profile for ehbgId and copies each value into the form. It stores the values
     * that the save request reads, colours the required containers, sets the radio group and
     * spinners, and loads both images. Everything happens only for a successful HTTP response, and
     * the body is assumed non-null there.
     */
    public void callGetProfileAPI() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEP().getDoctorProfile(ehbgId).enqueue(new Callback<DoctorProfileResponse>() {
            @Override
            public void onResponse(Call<DoctorProfileResponse> call, Response<DoctorProfileResponse> response) {
                progressUtils.dismissProgressDialog();
                if (response.isSuccessful()) {


                    edtTextFirstname.setText(response.body().getFirstName());
                    // checkAndSetBGET runs after setText so that the starting colour reflects the
                    // loaded value; it also attaches a watcher that recolours on each edit.
                    checkAndSetBGET(llFirstName, edtTextFirstname);

                    edtTextLastname.setText(response.body().getLastName());
                    checkAndSetBGET(llLastName, edtTextLastname);

                    edtTextRegistrationNo.setText(response.body().getRegistrationNo());
                    checkAndSetBGET(llRegNPI, edtTextRegistrationNo);

                    edtTextPositionTitle.setText(response.body().getPositionTitle());

                    // Filled for display only. The save request reads the degree spinner instead.
                    edtTextMedicalDegree.setText(response.body().getMedicalDegree());

                    if (!TextUtils.isEmpty(response.body().getMedicalDegree())) {
                        llMedicalDegree.setBackgroundResource(R.drawable.edittext_bg_green);
                        // Selects the index whose entry equals the stored degree; for example,
                        // "OD" selects index 3. A degree not in the list leaves the spinner at the
                        // prompt, even though the container has just been made green.
                        for (int i = 0; i < medicalDegrees.size(); i++) {
                            if (response.body().getMedicalDegree().equals(medicalDegrees.get(i))) {
                                _spinner_MedicalDegree.setSelection(i);
                            }
                        }
                        // Replaces the earlier listener with the same red/green behaviour.
                        _spinner_MedicalDegree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (position == 0) {
                                    llMedicalDegree.setBackgroundResource(R.drawable.edittext_bg_red);
                                } else {
                                    llMedicalDegree.setBackgroundResource(R.drawable.edittext_bg_green);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } else {
                        llMedicalDegree.setBackgroundResource(R.drawable.edittext_bg_red);
                    }


                    edtTextUniversityName.setText(response.body().getUniversityName());
                    checkAndSetBGET(llUniversityName, edtTextUniversityName);

                    edtTextClinicName.setText(response.body().getClinicName());
                    checkAndSetBGET(llClinicName, edtTextClinicName);


                    edtTextAddress1.setText(response.body().getAddress1());
                    edtTextAddress2.setText(response.body().getAddress2());
                    edtTextCityName.setText(response.body().getCityName());
                    edtTextPostalCode.setText(response.body().getPostalCode());
                    edtTextStateName.setText(response.body().getStateName());
                    edtTextMobileNumber.setText(response.body().getMobileNumber());

                    edtTextWorkNumber.setText(response.body().getWorkNumber());
                    checkAndSetBGET(llWorkNumber, edtTextWorkNumber);

                    edtTextWorkEmail.setText(response.body().getWorkEmail());
                    checkAndSetBGET(llWorkEmail, edtTextWorkEmail);

                    edtTextWebSite.setText(response.body().getWebSite());

                    edtTextSocialProfileURL1.setText(response.body().getSocialProfileURL1());
                    edtTextSocialProfileURL2.setText(response.body().getSocialProfileURL2());
                    edtTextSocialProfileURL3.setText(response.body().getSocialProfileURL3());
                    edtTextSocialProfileURL4.setText(response.body().getSocialProfileURL4());
                    edtTextSocialProfileURL5.setText(response.body().getSocialProfileURL5());
                    edtTextSocialProfileURL6.setText(response.body().getSocialProfileURL6());

                    textViewDeclair.setText(response.body().getDisclaimer());
                    // These copies are what the save request and the address screen use, so they
                    // must be set even though the EditTexts above already show the same values.
                    address1 = response.body().getAddress1();
                    address2 = response.body().getAddress2();
                    city = response.body().getCityName();
                    postalCode = response.body().getPostalCode();
                    state = response.body().getStateName();
                    country = response.body().getCountry();
                    countryId = String.valueOf(response.body().getCountryID());

                    // All five strings must be non-empty and the country id non-zero. If, for
                    // example, address2 is empty, the container turns red and addressFill stays
                    // false, so Done answers "Please enter proper address!".
                    if (!TextUtils.isEmpty(address1) && !TextUtils.isEmpty(address2) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(postalCode) && !TextUtils.isEmpty(state)
                            && response.body().getCountryID() != 0) {
                        llAddress.setBackgroundResource(R.drawable.edittext_bg_green);
                        addressFill = true;
                    } else {
                        llAddress.setBackgroundResource(R.drawable.edittext_bg_red);
                        addressFill = false;
                    }


                    // 0 leaves no button checked and marks the container red. Values 1 to 3 check
                    // the matching button. Any other non-zero value turns the container green with
                    // nothing checked.
                    BoardCertifiedStatusID = response.body().getBoardCertifiedStatusID();
                    if (BoardCertifiedStatusID == 0) {
                        llRoleType_.setBackgroundResource(R.drawable.edittext_bg_red);
                    } else {
                        llRoleType_.setBackgroundResource(R.drawable.edittext_bg_green);
                        if (BoardCertifiedStatusID == 1) {
                            radioGroup.check(R.id.radioButton1);
                        } else if (BoardCertifiedStatusID == 2) {
                            radioGroup.check(R.id.radioButton2);
                        } else if (BoardCertifiedStatusID == 3) {
                            radioGroup.check(R.id.radioButton3);
                        }
                    }

                    // The same slot order as the save request: slot 6 is whatsapp, slot 4 is
                    // instagram and slot 5 is pintrest.
                    facebookURL = response.body().getSocialProfileURL1();
                    twitterURL = response.body().getSocialProfileURL2();
                    linkedInURL = response.body().getSocialProfileURL3();
                    whatsappURL = response.body().getSocialProfileURL6();
                    instagramURL = response.body().getSocialProfileURL4();
                    pintrestURL = response.body().getSocialProfileURL5();

                    healthGreadURL = response.body().getSocialProfileURL7();
                    vitalsURL = response.body().getSocialProfileURL8();
                    yelpURL = response.body().getSocialProfileURL9();
                    webmdURL = response.body().getSocialProfileURL10();


                    // A verified profile hides the get-verified row. Otherwise the server's status
                    // text goes into textViewVerifyStatus_, and onClick compares that text to
                    // decide whether to open the verification request screen.
                    if (response.body().isIsVerified()) {
                        edt_DoctorVerified.setText("Verified");
                        llGetVerify.setVisibility(View.GONE);
                        textViewVerifyStatus.setVisibility(View.VISIBLE);
                    } else {
                        edt_DoctorVerified.setText("Not Verified");
                        llGetVerify.setVisibility(View.VISIBLE);
                        textViewVerifyStatus_.setText(response.body().getVerificationStaus());
                        textViewVerifyStatus.setVisibility(View.GONE);
                    }

                    edt_DoctorFollower.setText(response.body().getProfileStats());

                    // The bio is overwritten only by a non-empty value. The colour check runs
                    // either way, so an empty bio shows red.
                    if (!TextUtils.isEmpty(response.body().getAboutMeBriefBio()))
                        edtTextBriefBio.setText(response.body().getAboutMeBriefBio());
                    checkAndSetBGET(llBrifBio, edtTextBriefBio);

                    LAT = response.body().getLAT();
                    LANG = response.body().getLONG();

                    LogM.e("LocationRes:" + LAT + "," + LANG);
                    textViewInviteCode.setText("Doctor Code: " + response.body().getInviteCode());

                    // The pair 0,0 shows the location picker row. onClick refuses to save while
                    // that row is visible, so a doctor with no stored location must pick one
                    // first.
                    if (LAT == 0 && LANG == 0) {
                        llLocation.setVisibility(View.VISIBLE);
                        llLocationDisplay.setVisibility(View.GONE);
                    } else {
                        llLocation.setVisibility(View.GONE);
                        llLocationDisplay.setVisibility(View.VISIBLE);
                        textViewLocationLatLng.setText(LAT + "," + LANG);
                    }
                    // The same circular options serve both images. DiskCacheStrategy.NONE keeps
                    // Glide from writing these images to disk, so each load goes back to the
                    // source rather than the disk cache.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.ic_baseline_add_circle_outline)
                            .error(R.drawable.ic_baseline_add_circle_outline)
                            .transform(new CircleTrans())
                            .diskCacheStrategy(DiskCacheStrategy.NONE);

                    Glide.with(activity)
                            .load(response.body().getProfileImage())
                            .apply(requestOptions)
                            .into(profileImageView);

                    Glide.with(activity)
                            .load(response.body().getLogoImage())
                            .apply(requestOptions)
                            .into(logoImageView);
                    // The loaded ids are stored before the spinners are filled. Any selection
                    // callback that follows overwrites them with the id at the selected position.
                    SelectedSubspecialtyID = response.body().getSubspecialtyID();
                    SelectedRoleTypeId = response.body().getRoleTypeID();

                    // Compared as strings because the raw lists hold boxed values; for example, a
                    // roleTypeID of 20 matches index 1 and selects Optometrist.
                    for (int i = 0; i < roleTypeNames.size(); i++) {
                        if (String.valueOf(response.body().getRoleTypeID()).equals(String.valueOf(roleTypeIds.get(i)))) {
                            _spinner_RoleTypeID.setSelection(i);
                        }
                    }
                    // Appends the server's categories to the name and id lists in matching order,
                    // so that the positions in roleCategoryIds line up with those in the adapter.
                    for (int i = 0; i < response.body().getRoleCategoryList().size(); i++) {
                        roleCategoryNames.add(response.body().getRoleCategoryList().get(i).getRoleCategoryName());
                        roleCategoryIds.add(response.body().getRoleCategoryList().get(i).getRoleCategoryID());

                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity,
                            android.R.layout.simple_spinner_item, roleCategoryNames);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    _spinner_RoleCategoryID.setAdapter(dataAdapter);
                    _spinner_RoleCategoryID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The raw list element is cast and unboxed to int, so the stored
                            // element must be an Integer.
                            SelectedRoleCategoryId = (int) roleCategoryIds.get(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    // Selects the position whose id equals the profile's role category, which
                    // fires the listener above and stores that id.
                    for (int i = 0; i < roleCategoryNames.size(); i++) {
                        if (String.valueOf(response.body().getRoleCategoryID()).equals(String.valueOf(roleCategoryIds.get(i)))) {
                            _spinner_RoleCategoryID.setSelection(i);
                        }
                    }


                    for (int i = 0; i < response.body().getSubSpecialtyList().size(); i++) {
                        subspecialtyNames.add(response.body().getSubSpecialtyList().get(i).getSubSpecialtyName());
                        subspecialtyIds.add(response.body().getSubSpecialtyList().get(i).getSubSpecialtyID());

                    }
                    ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(activity,
                            android.R.layout.simple_spinner_item, subspecialtyNames);
                    dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    _spinner_SubspecialtyID.setAdapter(dataAdapter1);
                    // Starts at position 0, which the listener below paints red and maps to the
                    // first id. The loop after it moves to the loaded subspecialty when one
                    // matches.
                    _spinner_SubspecialtyID.setSelection(0);
                    _spinner_SubspecialtyID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Stores the id at this position before colouring, so the save request
                            // always sends the id that is currently displayed.
                            SelectedSubspecialtyID = (int) subspecialtyIds.get(position);
                            if (position == 0) {
                                llSubspecialty.setBackgroundResource(R.drawable.edittext_bg_red);
                            } else {
                                llSubspecialty.setBackgroundResource(R.drawable.edittext_bg_green);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    for (int i = 0; i < subspecialtyNames.size(); i++) {
                        if (String.valueOf(response.body().getSubspecialtyID()).equals(String.valueOf(subspecialtyIds.get(i)))) {
                            _spinner_SubspecialtyID.setSelection(i);
                        }
                    }


                }
            }

            @Override
            public void onFailure(Call<DoctorProfileResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    /**
     * Sets the container's colour from the field's current text, then keeps it in step as the user
     * types. Each call adds another watcher to the same EditText; all of them apply the same rule,
     * so the result is unchanged.
     */
    private void checkAndSetBGET(LinearLayout layout, EditText edt) {
        if (TextUtils.isEmpty(edt.getText().toString())) {
            layout.setBackgroundResource(R.drawable.edittext_bg_red);
        } else {
            layout.setBackgroundResource(R.drawable.edittext_bg_green);
        }
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any character counts as filled, so text made only of spaces turns the container
                // green, just as TextUtils.isEmpty accepts it on Done.
                if (editable.length() > 0) {
                    layout.setBackgroundResource(R.drawable.edittext_bg_green);
                } else {
                    layout.setBackgroundResource(R.drawable.edittext_bg_red);
                }
            }
        });
    }

    /**
     * Shows a dialog with no title that explains the registration number field. It cannot be
     * dismissed with back or an outside tap, so only its OK button closes it.
     */
    public void infoPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_invite);

        dialog.setCancelable(false);

        TextView textView = dialog.findViewById(R.id.imageView);
        textView.setText("Enter your medical registration number as provided by the Medical Council or Medical Board in your practice area, such as NPI in USA.");
        Button imageOk = dialog.findViewById(R.id.imageOk);
        imageOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Checks the camera permission plus a storage permission that depends on the API level:
     * WRITE_EXTERNAL_STORAGE below 33 (TIRAMISU) and READ_MEDIA_IMAGES from 33 on. Both are needed
     * before the picker opens, even for a gallery pick. If any permission is refused, nothing
     * opens.
     */
    void checkPermissionsAndSelectImage(int type) {
        String permissionCamera = Manifest.permission.CAMERA;
        String permissionStorage = (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) ?
                Manifest.permission.WRITE_EXTERNAL_STORAGE :
                Manifest.permission.READ_MEDIA_IMAGES;

        boolean isCameraPermissionGranted = ContextCompat.checkSelfPermission(activity, permissionCamera) ==
                PackageManager.PERMISSION_GRANTED;
        boolean isStoragePermissionGranted = ContextCompat.checkSelfPermission(activity, permissionStorage) ==
                PackageManager.PERMISSION_GRANTED;

        if (isCameraPermissionGranted && isStoragePermissionGranted) {
            // All necessary permissions are granted, proceed with the action
            selectImage(type);
        } else {
            Permission[] permissions = (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) ?
                    new Permission[]{Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE} :
                    new Permission[]{Permission.CAMERA, Permission.READ_MEDIA_IMAGES};

            permissionActivity.requestPermissions(permissions, new MultiplePermissionCallback() {
                @Override
                public void onPermissionGranted(boolean allGranted, List<Permission> grantedPermissions) {
                    // The picker opens only when every requested permission is granted. A partial
                    // grant leaves the screen unchanged.
                    if (allGranted) {
                        // Proceed with the action
                        selectImage(type);
                    }
                }

                @Override
                public void onPermissionDenied(List<Permission> deniedPermissions, List<Permission> neverAskAgainPermissions) {
                }
            });
        }
    }

    /**
     * Dispatches on request code, but only for RESULT_OK. A cancelled camera or picker leaves the
     * current images and values untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent
            imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (resultCode != RESULT_OK) {
            return;
        }

        // Camera result for the profile photo. The preview is loaded from the copy path of picUri,
        // and afterGetPhoto then builds base64Image from the same URI.
        if (requestCode == 1000) {
            try {
                String filePath = "";
                try {
                    // If the copy fails, filePath stays empty, so the preview falls back to the
                    // error drawable while afterGetPhoto still tries the URI.
                    filePath = String.valueOf(FileUtil.from(activity, picUri));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.ic_baseline_add_circle_outline)
                        .error(R.drawable.ic_baseline_add_circle_outline)
                        .transform(new CircleTrans())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);
                Glide.with(activity)
                        .load(filePath)
                        .apply(requestOptions)
                        .into(profileImageView);
                afterGetPhoto(picUri, false, true, this.activity, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2000) {
            // Gallery result for the profile photo. The DATA column gives a file path for the
            // preview, while the Base64 payload is built from the content URI itself.
            Uri selectedImage = imageReturnedIntent.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = activity.getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // A null cursor returns before afterGetPhoto, so base64Image keeps its earlier value.
            if (cursor == null) {
                return;
            }
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);

            Uri bitmapUri = selectedImage;
            // Runs while the cursor is still open. afterGetPhoto works from the URI, so the result
            // does not depend on the cursor.
            afterGetPhoto(bitmapUri, true, true, this.activity, 0);

            cursor.close();

            Bitmap bm = BitmapFactory.decodeFile(picturePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (bm != null) {
                bm.compress(Bitmap.CompressFormat.JPEG, 20, baos);
            }
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_baseline_add_circle_outline)
                    .error(R.drawable.ic_baseline_add_circle_outline)
                    .transform(new CircleTrans())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
            // The preview is loaded from the DATA path read above. Because the payload comes from
            // the URI, the preview and the upload come from separate reads of the same image.
            Glide.with(activity)
                    .load(picturePath)
                    .apply(requestOptions)
                    .into(profileImageView);

        } else if (requestCode == 3000) {
            // Camera result for the logo. It mirrors request 1000, using picUriLogo and type 1 so
            // the payload lands in base64Logo.
            try {
                String filePath = "";
                try {
                    filePath = String.valueOf(FileUtil.from(activity, picUriLogo));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.ic_baseline_add_circle_outline)
                        .error(R.drawable.ic_baseline_add_circle_outline)
                        .transform(new CircleTrans())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);
                Glide.with(activity)
                        .load(filePath)
                        .apply(requestOptions)
                        .into(logoImageView);

                afterGetPhoto(picUriLogo, false, true, this.activity, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 4000) {
            // Gallery result for the logo. It mirrors request 2000 but fills base64Logo and
            // logoImageView.
            Uri selectedImage = imageReturnedIntent.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = activity.getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);

            Uri bitmapUri = selectedImage;
            afterGetPhoto(bitmapUri, true, true, this.activity, 1);

            cursor.close();

            Bitmap bm = BitmapFactory.decodeFile(picturePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (bm != null) {
                bm.compress(Bitmap.CompressFormat.JPEG, 20, baos);
            }
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_baseline_add_circle_outline)
                    .error(R.drawable.ic_baseline_add_circle_outline)
                    .transform(new CircleTrans())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
            Glide.with(activity)
                    .load(picturePath)
                    .apply(requestOptions)
                    .into(logoImageView);
        } else if (requestCode == 2) {
            // Country picker result. It reads the keys "CountryID" and "countryName", which differ
            // in case from the "countryID" key the address screen returns.
            countryId = imageReturnedIntent.getStringExtra("CountryID");
            selectedCountryName = imageReturnedIntent.getStringExtra("countryName");
            textViewCountry.setText(selectedCountryName);
        }else if (requestCode == 222) {
            // Map picker result. Missing extras read as 0. The rows switch only when at least one
            // coordinate is non-zero, but the coordinate label is updated either way.
            LAT = imageReturnedIntent.getDoubleExtra("LAT", 0);
            LANG = imageReturnedIntent.getDoubleExtra("LANG", 0);
            if (LAT != 0 || LANG != 0) {
                llLocation.setVisibility(View.GONE);
                llLocationDisplay.setVisibility(View.VISIBLE);
            }
            textViewLocationLatLng.setText(LAT + "," + LANG);
        } else if (requestCode == 333) {
            // Social links screen result. A key missing from the returned intent sets that link to
            // null.
            facebookURL = imageReturnedIntent.getStringExtra("facebookURL");
            twitterURL = imageReturnedIntent.getStringExtra("twitterURL");
            linkedInURL = imageReturnedIntent.getStringExtra("linkedInURL");
            whatsappURL = imageReturnedIntent.getStringExtra("whatsappURL");
            instagramURL = imageReturnedIntent.getStringExtra("instagramURL");
            pintrestURL = imageReturnedIntent.getStringExtra("pintrestURL");
            healthGreadURL = imageReturnedIntent.getStringExtra("healthGreadURL");
            vitalsURL = imageReturnedIntent.getStringExtra("vitalsURL");
            yelpURL = imageReturnedIntent.getStringExtra("yelpURL");
            webmdURL = imageReturnedIntent.getStringExtra("webmdURL");
        } else if (requestCode == 444) {
            // Address screen result. The completeness check is the same as on load, but the
            // country id is compared as the string "0"; for example, "0" with every other part
            // filled still marks the address red.
            address1 = imageReturnedIntent.getStringExtra("address1");
            address2 = imageReturnedIntent.getStringExtra("address2");
            city = imageReturnedIntent.getStringExtra("city");
            state = imageReturnedIntent.getStringExtra("state");
            postalCode = imageReturnedIntent.getStringExtra("postalCode");
            country = imageReturnedIntent.getStringExtra("country");
            countryId = imageReturnedIntent.getStringExtra("countryID");

            if (!TextUtils.isEmpty(address1) && !TextUtils.isEmpty(address2) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(postalCode) && !TextUtils.isEmpty(state)
                    && !countryId.equals("0")) {
                llAddress.setBackgroundResource(R.drawable.edittext_bg_green);
                addressFill = true;
            } else {
                llAddress.setBackgroundResource(R.drawable.edittext_bg_red);
                addressFill = false;
            }

        }
    }

    /**
     * With from set to 0 it only finishes. Any other value opens HomeActivity first. Both paths
     * play the reverse slide animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (from == 0) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            startActivity(new Intent(activity, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    /**
     * A single handler for every clickable view bound in initView, keyed on the view id.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            // The checks run in a fixed order, and only the first failure is reported. For
            // example, with both the first name and the bio empty, only "Please enter Firstname!"
            // appears. Saving happens only when every check passes and the internet check returns
            // true.
            case R.id.buttonDone:
                if (TextUtils.isEmpty(edtTextFirstname.getText().toString())) {
                    Toast.makeText(activity, "Please enter Firstname!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edtTextLastname.getText().toString())) {
                    Toast.makeText(activity, "Please enter Lastname!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edtTextBriefBio.getText().toString())) {
                    Toast.makeText(activity, "Please enter Brief Bio!", Toast.LENGTH_SHORT).show();
                } else if (llLocation.getVisibility() == View.VISIBLE) {
                    Toast.makeText(activity, "Please select Location!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edtTextRegistrationNo.getText().toString())) {
                    Toast.makeText(activity, "Please enter Registration/NPI No!", Toast.LENGTH_SHORT).show();
                } else if (_spinner_MedicalDegree.getSelectedItem().equals("Select Medical Degree")) {
                    Toast.makeText(activity, "Please select Medical degree!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edtTextUniversityName.getText().toString())) {
                    Toast.makeText(activity, "Please enter University Name!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edtTextClinicName.getText().toString())) {
                    Toast.makeText(activity, "Please enter Clinic Name!", Toast.LENGTH_SHORT).show();
                } else if (!addressFill) {
                    Toast.makeText(activity, "Please enter proper address!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edtTextWorkNumber.getText().toString())) {
                    Toast.makeText(activity, "Please enter Work phone number!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edtTextWorkEmail.getText().toString())) {
                    Toast.makeText(activity, "Please enter Work email!", Toast.LENGTH_SHORT).show();
                } else {
                    if (InternetUtils.checkAndShowAlert(activity)) {
                        callSaveProfileWithAPI();
                    }
                }
                break;
            case R.id.textViewManageBlog:
                Intent intent1 = new Intent(activity, DoctorBlogActivity.class);
                // The doctor id comes from the "DoctorId" preference, defaulting to "0".
                intent1.putExtra("doctorId", Pref.getValue(activity, "DoctorId", "0"));
                startActivity(intent1);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                break;
            case R.id.textViewInvite:
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_SEND);
                // Shares the INVITEMSG preference text, or a default that ends in this app's
                // package name, through the system share chooser.
                intent2.putExtra(Intent.EXTRA_TEXT,
                        Pref.getValue(activity, "INVITEMSG", "Hey check out my app at: https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                intent2.setType("text/plain");
                startActivity(intent2);
                break;
            case R.id.textViewManageLocations:
                Intent intent3 = new Intent(activity, DoctorLocationActivity.class);
                intent3.putExtra("doctorId", Pref.getValue(activity, "DoctorId", "0"));
                intent3.putExtra("from", 0);
                startActivity(intent3);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.textViewAddress:

                // Passes the current address parts so the address screen opens pre-filled. Its
                // result comes back under request code 444.
                Intent intent5 = new Intent(activity, DoctorProfileAddressActivity.class);
                intent5.putExtra("address1", address1);
                intent5.putExtra("address2", address2);
                intent5.putExtra("city", city);
                intent5.putExtra("postalCode", postalCode);
                intent5.putExtra("state", state);
                intent5.putExtra("country", country);
                intent5.putExtra("countryId", countryId);
                startActivityForResult(intent5, 444);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.textViewCountry:
                Intent intent6 = new Intent(activity, SelectCountryActivity.class);
                intent6.putExtra("countryID", countryId);
                startActivityForResult(intent6, 2);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.textViewVerify:
                // The verify text opens the request screen only when the status reads "Get
                // Verified"; the row below also accepts "Not Verified". Any other status is shown
                // in a toast.
                if (textViewVerifyStatus_.getText().toString().equals("Get Verified")) {
                    startActivity(new Intent(activity, RequestVerificationActivity.class));
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Your profile is " + textViewVerifyStatus_.getText().toString(),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llGetVerify:
                if (textViewVerifyStatus_.getText().toString().equals("Get Verified") || textViewVerifyStatus_.getText().toString().equals("Not Verified")) {
                    startActivity(new Intent(activity, RequestVerificationActivity.class));
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Your profile is " + textViewVerifyStatus_.getText().toString(),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.textViewSocialMedia:

                // Passes all ten current links so the social screen opens pre-filled. Its result
                // comes back under request code 333.
                Intent intent7 = new Intent(activity, DoctorProfileSocialURLActivity.class);
                intent7.putExtra("facebookURL", facebookURL);
                intent7.putExtra("twitterURL", twitterURL);
                intent7.putExtra("linkedInURL", linkedInURL);
                intent7.putExtra("whatsappURL", whatsappURL);
                intent7.putExtra("instagramURL", instagramURL);
                intent7.putExtra("pintrestURL", pintrestURL);
                intent7.putExtra("healthGreadURL", healthGreadURL);
                intent7.putExtra("vitalsURL", vitalsURL);
                intent7.putExtra("yelpURL", yelpURL);
                intent7.putExtra("webmdURL", webmdURL);
                startActivityForResult(intent7, 333);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.imageViewRegInfo:
                infoPopup();
                break;
            case R.id.imageInfo:
                Intent intent8 = new Intent(activity, WebViewActivity.class);
                intent8.putExtra("title", "Eye Patient");
                intent8.putExtra("link", "http://clinic-portal.example/web/Account/Leaderboard/eyepatinet-infobutton.html");
                activity.startActivity(intent8);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // Both location controls open the map picker at the current coordinates, with the
            // result coming back under request code 222.
            case R.id.textViewLocation:
            case R.id.imageViewEdit:
                Intent intent9 = new Intent(activity, MapsActivity.class);
                intent9.putExtra("LAT", LAT);
                intent9.putExtra("LANG", LANG);
                startActivityForResult(intent9, 222);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // Opens a read-only map at the current coordinates, labelled with whatever text
            // textViewLocationDisplay holds.
            case R.id.imageViewMap:
                startActivity(new Intent(activity, MapDisplayActivity.class).putExtra("place", "Place")
                        .putExtra("address", textViewLocationDisplay.getText().toString()).putExtra("lat", LAT).putExtra("lng", LANG));

                break;
            // Follows the same routing as onBackPressed, driven by the from extra.
            case R.id.imageBack:
                if (from == 0) {
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                } else {
                    startActivity(new Intent(activity, HomeActivity.class));
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
                break;
            case R.id.imageViewMessage:
                startActivity(new Intent(activity, DoctorMessageActivity.class));
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // The profile photo uses type 0 and the logo uses type 1. The type is carried through
            // the permission check and the picker into the request code and the Base64 slot.
            case R.id.imageView:
                checkPermissionsAndSelectImage(0);
                break;
            case R.id.imageViewLogo:
                checkPermissionsAndSelectImage(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera URIs are restored before initView so that a camera result delivered after
        // recreation can still locate its file.
        if (savedInstanceState != null) {
            picUri = savedInstanceState.getParcelable("picUri");
            picUriLogo = savedInstanceState.getParcelable("picUriLogo");
        }
        setContentView(R.layout.activity_doctor_edit_profile);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves both camera target URIs, because the camera app can run long enough for this
        // activity to be destroyed and recreated before the result arrives.
        outState.putParcelable("picUri", picUri);
        outState.putParcelable("picUriLogo", picUriLogo);
    }
}
