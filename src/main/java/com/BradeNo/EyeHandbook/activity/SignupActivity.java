/*
 * Collects a new account's details on a sign-up form, checks them, and registers the user with a
 * multipart request before opening HomeActivity. initView wires the fields, their live red/green
 * backgrounds and an auto-built forum name, then opens the profession picker at once;
 * onActivityResult fills in profession, country and the two photos. A register tap branches on the
 * "from" extra: "2" uses the social-ID endpoint and any other value the email endpoint. Both save
 * the returned user to Pref and call sendDataEvaber, which for certain Ophthalmology or Optometry
 * choices goes on to getGIDData, callSignupAPI, callSyncAPI and sendDataEvaberEP. Fields such as
 * path1, path2, countryId and deviceToken are set by earlier callbacks and read later when
 * requests are built.
 */
package com.BradeNo.EyeHandbook.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.profile.ProfileProfessionActivity;
import com.BradeNo.EyeHandbook.activity.profile.ProfileUpdateCountryActivity;
import com.BradeNo.EyeHandbook.permission.MultiplePermissionCallback;
import com.BradeNo.EyeHandbook.permission.Permission;
import com.BradeNo.EyeHandbook.requestModel.EpSyncRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.EhbGIdResponse;
import com.BradeNo.EyeHandbook.responseModel.EpSyncResponse;
import com.BradeNo.EyeHandbook.responseModel.RegisterResponse;
import com.BradeNo.EyeHandbook.responseModel.SignupResponse;
import com.BradeNo.EyeHandbook.utils.AlertUtils;
import com.BradeNo.EyeHandbook.utils.BitmapUtility;
import com.BradeNo.EyeHandbook.utils.FileUtil;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.SDCardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for camera captures, 1000 for the directory image and 1001 for the forum
     * image; selectImage picks one from its target and onActivityResult routes on it.
     */
    private static final int SELECT_PROFILE_PIC = 1000;
    private static final int SELECT_PROFILE_PIC2 = 1001;
    /**
     * Request codes for gallery picks, 2000 for the directory image and 2001 for the forum image,
     * paired with the camera codes above.
     */
    private static final int SELECT_PHOTO_FROM_GALLARY = 2000;
    private static final int SELECT_PHOTO_FROM_GALLARY2 = 2001;

    private Toolbar toolbar;
    private EditText edt_signup_firstname, edt_signup_lastname, edt_signup_password, edt_signup_confirm_password, edt_signup_ehb_forum_name, edt_signup_email, edt_signup_phone_private, edt_signup_company, edt_signup_email_public, edt_signup_phone_public, edt_signup_address, edt_signup_city;
    private EditText edt_signup_state;

    private TextView txt_signup_profession_label, txt_signup_profession, txt_signup_country, txt_signup_profile;
    /**
     * Set in selectImage to the URI the camera app writes into, and overwritten with the picked
     * URI on gallery results; onActivityResult reads it back for camera results, since it takes
     * the file location from here rather than from the returned intent.
     */
    private Uri mImageCaptureUri;
    private LinearLayout llForumName, llFirstName, llLastName, llEmail, llPassword, llConfirmPassword, llProfession, llCountry, llCity;
    /**
     * switch1 sets bShow and switch2 sets eShow; the checked state of switch2 also decides in
     * sendDataEvaber whether the extra profile sign-up chain runs.
     */
    private SwitchCompat switch1, switch2;
    private final String img1 = "", img2 = "";
    private RelativeLayout rlRegNPI;
    private EditText edtTextRegistrationNo;
    private ImageView imageViewRegInfo;
    private ImageView imageViewDirectory, imageViewForum;

    /**
     * Rebuilt from path1 and path2 just before each register call; null means that image part is
     * left out of the request.
     */
    MultipartBody.Part profileImage;
    MultipartBody.Part profileImage2;

    /**
     * roleTypeId and subspecialtyId are filled in by callSignupAPI from the profession and profile
     * texts, and countryId comes from the country picker result; any value never set stays 0 when
     * sent.
     */
    int roleTypeId = 0, subspecialtyId = 0, countryId = 0;

    /**
     * path1 and path2 hold the saved image files written by afterGetPhoto (type 0 sets path1, any
     * other type sets path2); empty means no upload. bShow and eShow hold "1" or "0" to mirror the
     * switches and start at "1". from comes from the intent, where "2" selects social sign-up;
     * SocialID stays null otherwise.
     */
    private String path1 = "", path2 = "", bShow = "1", eShow = "1", from = "0", SocialID;
    private String email = "";
    /**
     * Replaced by the messaging token once onResume's request succeeds; callSignupAPI sends
     * whatever value it holds at that moment.
     */
    private String deviceToken = "123456789";


    /**
     * Hold the latest capitalised names; both name watchers overwrite them on every keystroke.
     */
    String capitalizedFirstName = "";
    String capitalizedLastName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Join EHB");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // All view lookups and listeners are set up in initView, after the toolbar is in place.
        initView();
    }

    private void initView() {

        // If the intent has no extras, the exception is caught and from keeps its default "0", so
        // the screen behaves as the email sign-up.
        try {
            Bundle extras = getIntent().getExtras();
            from = extras.getString("from");
            // The social ID and the provider email are read only for from "2"; for any other value
            // SocialID stays null, which getRegisterRequest uses to pick the email branch.
            if (from.equals("2")) {
                Bundle extras_social = getIntent().getExtras();
                SocialID = extras_social.getString("SocialID");
                email = extras_social.getString("email");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These three views share this activity's onClick, which dispatches on the view id.
        findViewById(R.id.buttonRegister).setOnClickListener(this);
        findViewById(R.id.llDirectoryImage).setOnClickListener(this);
        findViewById(R.id.llForumImage).setOnClickListener(this);

        imageViewDirectory = findViewById(R.id.imageViewDirectory);
        imageViewForum = findViewById(R.id.imageViewForum);
        llFirstName = findViewById(R.id.llFirstName);
        edt_signup_firstname = findViewById(R.id.edt_signup_firstname);
        llLastName = findViewById(R.id.llLastName);
        edt_signup_lastname = findViewById(R.id.edt_signup_lastname);
        llForumName = findViewById(R.id.llForumName);
        edt_signup_ehb_forum_name = findViewById(R.id.edt_signup_ehb_forum_name);
        llEmail = findViewById(R.id.llEmail);
        edt_signup_email = findViewById(R.id.edt_signup_email);
        llPassword = findViewById(R.id.llPassword);
        edt_signup_password = findViewById(R.id.edt_signup_password);
        llConfirmPassword = findViewById(R.id.llConfirmPassword);
        edt_signup_confirm_password = findViewById(R.id.edt_signup_confirm_password);
        edt_signup_phone_private = findViewById(R.id.edt_signup_phone_private);
        llProfession = findViewById(R.id.llProfession);
        txt_signup_profession = findViewById(R.id.txt_signup_profession);
        txt_signup_profession.setOnClickListener(this);
        txt_signup_profession_label = findViewById(R.id.txt_signup_profession_label);
        txt_signup_profession_label.setOnClickListener(this);
        txt_signup_profile = findViewById(R.id.txt_signup_profile);
        txt_signup_profile.setOnClickListener(this);

        edt_signup_company = findViewById(R.id.edt_signup_company);
        llCountry = findViewById(R.id.llCountry);
        txt_signup_country = findViewById(R.id.txt_signup_country);
        txt_signup_country.setOnClickListener(this);
        // Prefilled from the stored ip_country_name. The fallback "Country*" is the same
        // placeholder that the checks treat as "no country chosen".
        txt_signup_country.setText(Pref.getValue(activity, PrefKey.ip_country_name, "Country*"));
        edt_signup_state = findViewById(R.id.edt_signup_state);
        llCity = findViewById(R.id.llCity);
        edt_signup_city = findViewById(R.id.edt_signup_city);
        // Prefilled from the stored ip_city, or left empty when none is stored.
        edt_signup_city.setText(Pref.getValue(activity, PrefKey.ip_city, ""));
        edt_signup_address = findViewById(R.id.edt_signup_address);
        edt_signup_email_public = findViewById(R.id.edt_signup_email_public);
        edt_signup_phone_public = findViewById(R.id.edt_signup_phone_public);
        rlRegNPI = findViewById(R.id.rlRegNPI);
        edtTextRegistrationNo = findViewById(R.id.edtTextRegistrationNo);

        imageViewRegInfo = findViewById(R.id.imageViewRegInfo);
        imageViewRegInfo.setOnClickListener(this);

        // For social sign-up the email comes from the provider, so the email and password rows are
        // hidden; the email field is still filled so later calls that read it get the provider
        // address.
        if (from.equals("2")) {
            edt_signup_email.setText(email);
            llEmail.setVisibility(View.GONE);
            llPassword.setVisibility(View.GONE);
            llConfirmPassword.setVisibility(View.GONE);
        } else {
            llEmail.setVisibility(View.VISIBLE);
            llPassword.setVisibility(View.VISIBLE);
            llConfirmPassword.setVisibility(View.VISIBLE);
        }
        switch1 = findViewById(R.id.switch1);
        // The listener only flips the string; getRegisterRequest sends bShow as ab_BShow, and the
        // starting value "1" stands until the user toggles the switch.
        switch1.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    bShow = "1";
                } else {
                    bShow = "0";
                }
            }
        });

        switch2 = findViewById(R.id.switch2);
        switch2.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    eShow = "1";
                } else {
                    eShow = "0";
                }
            }
        });

        // The default forum name is "Firstname Lastname HHmm"
        String hrminSeconds = new SimpleDateFormat("HHmm", Locale.getDefault()).format(new Date());


        // Rebuilds the forum name from both name fields whenever the first name changes. The HHmm
        // stamp is taken once in initView, so every rebuild uses the same suffix. Example: first
        // "jOHN", last "smith", screen opened at 14:05 gives "John Smith 1405". When both fields
        // are empty the forum name is cleared, and any text the user typed into the forum name is
        // replaced on the next name keystroke.
        edt_signup_firstname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edt_signup_firstname.getText().length() <= 0 && edt_signup_lastname.getText().length() <= 0) {
                    edt_signup_ehb_forum_name.setText("");

                } else {

                    // Names longer than one character get an upper-case first letter and a
                    // lower-case rest ("mARY" becomes "Mary"); a one-letter name is just
                    // upper-cased ("j" becomes "J"), and an empty one gives "".
                    if (edt_signup_firstname.getText().length() > 1)
                        capitalizedFirstName = edt_signup_firstname.getText().toString().substring(0, 1).toUpperCase() + edt_signup_firstname.getText().toString().substring(1).toLowerCase();
                    else
                        capitalizedFirstName = edt_signup_firstname.getText().toString().toUpperCase();

                    if (edt_signup_lastname.getText().length() > 1)
                        capitalizedLastName = edt_signup_lastname.getText().toString().substring(0, 1).toUpperCase() + edt_signup_lastname.getText().toString().substring(1).toLowerCase();
                    else
                        capitalizedLastName = edt_signup_lastname.getText().toString().toUpperCase();

                    edt_signup_ehb_forum_name.setText(capitalizedFirstName + " " + capitalizedLastName + " " + hrminSeconds);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rebuild as the first-name watcher, so typing in either name field refreshes the
        // forum name.
        edt_signup_lastname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edt_signup_firstname.getText().length() <= 0 && edt_signup_lastname.getText().length() <= 0) {
                    edt_signup_ehb_forum_name.setText("");

                } else {

                    if (edt_signup_firstname.getText().length() > 1)
                        capitalizedFirstName = edt_signup_firstname.getText().toString().substring(0, 1).toUpperCase() + edt_signup_firstname.getText().toString().substring(1).toLowerCase();
                    else
                        capitalizedFirstName = edt_signup_firstname.getText().toString().toUpperCase();

                    if (edt_signup_lastname.getText().length() > 1)
                        capitalizedLastName = edt_signup_lastname.getText().toString().substring(0, 1).toUpperCase() + edt_signup_lastname.getText().toString().substring(1).toLowerCase();
                    else
                        capitalizedLastName = edt_signup_lastname.getText().toString().toUpperCase();

                    edt_signup_ehb_forum_name.setText(capitalizedFirstName + " " + capitalizedLastName + " " + hrminSeconds);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each call sets the starting red or green background and attaches a watcher that keeps it
        // current as the user types.
        checkAndSetBGET(llFirstName, edt_signup_firstname);
        checkAndSetBGET(llLastName, edt_signup_lastname);
        checkAndSetBGET(llForumName, edt_signup_ehb_forum_name);
        checkAndSetBGET(llEmail, edt_signup_email);
        checkAndSetBGET(llPassword, edt_signup_password);
        checkAndSetBGET(llConfirmPassword, edt_signup_confirm_password);
        checkAndSetBGET(llCity, edt_signup_city);


        // The profession and country rows are not EditTexts, so their backgrounds are set here by
        // hand; the placeholder text counts as empty.
        if (!TextUtils.isEmpty(txt_signup_profession.getText().toString()) && !txt_signup_profession.getText().toString().equals("Profession*")) {
            llProfession.setBackgroundResource(R.drawable.edittext_bg_green);
        } else {
            llProfession.setBackgroundResource(R.drawable.edittext_bg_red);
        }

        if (!TextUtils.isEmpty(txt_signup_country.getText().toString()) && !txt_signup_country.getText().toString().equals("Country*")) {
            llCountry.setBackgroundResource(R.drawable.edittext_bg_green);
        } else {
            llCountry.setBackgroundResource(R.drawable.edittext_bg_red);
        }


        // The profession picker opens as soon as the form is shown, with request code 2;
        // onActivityResult fills the profession and profile views from its result.
        Intent i = new Intent(activity, ProfileProfessionActivity.class);
        i.putExtra("data", "Profession*");
        i.putExtra("data_profile", "Profile");
        i.putExtra("type", 2);
        startActivityForResult(i, 2);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


        // This runs before the picker returns, so it reads the profession text the layout starts
        // with; onActivityResult makes the visibility choice again from the chosen profile. When
        // the row is shown it is prefilled from the stored REGISTRATION_NO.
        if (txt_signup_profession.getText().equals("Patient/Consumer")) {
            rlRegNPI.setVisibility(View.GONE);
        } else {
            rlRegNPI.setVisibility(View.VISIBLE);

            edtTextRegistrationNo.setText(Pref.getValue(activity, PrefKey.REGISTRATION_NO, ""));
        }

    }

    /**
     * The background turns red when the field is empty and green otherwise, checked after each
     * edit. Only the length is tested, so a field holding only spaces still shows green.
     */
    private void checkAndSetBGET(final LinearLayout layout, EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString())) {
            layout.setBackgroundResource(R.drawable.edittext_bg_red);
        } else {
            layout.setBackgroundResource(R.drawable.edittext_bg_green);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    layout.setBackgroundResource(R.drawable.edittext_bg_green);
                } else {
                    layout.setBackgroundResource(R.drawable.edittext_bg_red);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        // The up arrow opens LoginSignupActivity and finishes this screen instead of only popping
        // the back stack.
        if (mi != null && mi.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, LoginSignupActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(mi);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        Intent i;

        switch (view.getId()) {
            case R.id.llDirectoryImage:
                // Target 1 means the directory image and 2 the forum image; permissions are
                // checked first, and selectImage turns the target into a request code.
                checkPermissionsAndSelectImage(1);
                break;
            case R.id.llForumImage:
                checkPermissionsAndSelectImage(2);
                break;
            // All three profession views open the same picker with type and request code 2, so
            // tapping either the label or the chosen values lets the user pick again.
            case R.id.txt_signup_profession:
            case R.id.txt_signup_profession_label:
            case R.id.txt_signup_profile:
                Intent j = new Intent(activity, ProfileProfessionActivity.class);
                j.putExtra("data", "Profession*");
                j.putExtra("data_profile", "Profile");
                j.putExtra("type", 2);
                startActivityForResult(j, 2);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            // Opens the country picker with request code 6; its result sets both the shown name
            // and countryId.
            case R.id.txt_signup_country:
                i = new Intent(activity, ProfileUpdateCountryActivity.class);
                i.putExtra("data", "Country*");
                i.putExtra("type", 6);
                startActivityForResult(i, 6);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.buttonRegister:
                // Social sign-up skips the email and empty-password checks because those rows are
                // hidden; the password comparison still runs, and both hidden fields are empty, so
                // they match.
                if (from.equals("2")) {

                    // Profession and country backgrounds are refreshed before the checks, so a
                    // failed tap shows which picker still needs a value.
                    if (TextUtils.isEmpty(txt_signup_profession.getText().toString()) || txt_signup_profession.getText().toString().equals("Profession*")) {
                        llProfession.setBackgroundResource(R.drawable.edittext_bg_red);
                    } else {
                        llProfession.setBackgroundResource(R.drawable.edittext_bg_green);
                    }

                    if (TextUtils.isEmpty(txt_signup_country.getText().toString()) || txt_signup_country.getText().toString().equals("Country*")) {
                        llCountry.setBackgroundResource(R.drawable.edittext_bg_red);
                    } else {
                        llCountry.setBackgroundResource(R.drawable.edittext_bg_green);
                    }


                    // Checks run in order and the first failure shows one toast and stops; names
                    // are trimmed, so a name made only of spaces counts as missing.
                    if (TextUtils.isEmpty(edt_signup_firstname.getText().toString().trim())) {
                        Toast.makeText(activity, "Please provide Firstname.", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(edt_signup_lastname.getText().toString().trim())) {
                        Toast.makeText(activity, "Please provide Lastname.", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(edt_signup_ehb_forum_name.getText().toString().trim())) {
                        Toast.makeText(activity, "Please provide Screenname.", Toast.LENGTH_SHORT).show();
                    } else if (!edt_signup_password.getText().toString().equals(edt_signup_confirm_password.getText().toString())) {
                        Toast.makeText(activity, "Password does not match.", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(txt_signup_profession.getText().toString()) || txt_signup_profession.getText().toString().equals("Profession*")) {
                        Toast.makeText(activity, "Please provide Profession.", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(txt_signup_country.getText().toString()) || txt_signup_country.getText().toString().equals("Country*")) {
                        Toast.makeText(activity, "Please provide Country.", Toast.LENGTH_SHORT).show();
                    } else {
                        // Connectivity is checked only after every field passes; with no
                        // connection nothing is sent.
                        if (!InternetUtils.isNetworkConnected(activity)) {
                            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        getSocialSignupData();
                    }
                } else {
                    // Email sign-up also requires email and password; the password is not trimmed,
                    // so leading or trailing spaces are kept and must match the confirmation
                    // exactly.
                    if (TextUtils.isEmpty(edt_signup_firstname.getText().toString().trim())) {
                        Toast.makeText(activity, "Please provide Firstname.", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(edt_signup_lastname.getText().toString().trim())) {
                        Toast.makeText(activity, "Please provide Lastname.", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(edt_signup_email.getText().toString().trim())) {
                        Toast.makeText(activity, "Please provide Email.", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(edt_signup_password.getText().toString())) {
                        Toast.makeText(activity, "Please provide Password.", Toast.LENGTH_SHORT).show();
                    } else if (!edt_signup_password.getText().toString().equals(edt_signup_confirm_password.getText().toString())) {
                        Toast.makeText(activity, "Password does not match.", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(txt_signup_profession.getText().toString()) || txt_signup_profession.getText().toString().equals("Profession*")) {
                        Toast.makeText(activity, "Please provide Profession.", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(txt_signup_country.getText().toString()) || txt_signup_country.getText().toString().equals("Country*")) {
                        Toast.makeText(activity, "Please provide Country.", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!InternetUtils.isNetworkConnected(activity)) {
                            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        getSignupData();
                    }
                }

                break;
            case R.id.imageViewRegInfo:
                infoPopup();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo results need RESULT_OK and a non-null intent; the country and profession checks
        // below only need a non-null intent, whatever the result code.
        if (resultCode == RESULT_OK && null != data) {
            String profile = "";
            // For a camera capture the image was written to mImageCaptureUri; FileUtil.from turns
            // it into a file path used only for the preview, while afterGetPhoto builds the upload
            // file. If the conversion throws, profile stays empty.
            if (requestCode == SELECT_PROFILE_PIC) {
                try {
                    profile = String.valueOf(FileUtil.from(activity, mImageCaptureUri));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Type 0 stores the prepared upload file in path1, the directory image.
                afterGetPhoto(mImageCaptureUri, false, true, activity, 0);
                // Both the disk and memory caches are skipped so that each load reads the file
                // again and shows the newest pick.
                Glide.with(activity).load(profile).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imageViewDirectory);
            } else if (requestCode == SELECT_PHOTO_FROM_GALLARY) {
                LogM.e("log_tag", "gallary end:" + System.currentTimeMillis() / 1000);
                // The picked URI is saved in mImageCaptureUri and copied to a local file for the
                // preview; the copy is null for URIs without an authority.
                profile = getImagePathFromInputStreamUri(mImageCaptureUri = data.getData());
                afterGetPhoto(mImageCaptureUri, true, true, activity, 0);
                Glide.with(activity).load(profile).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imageViewDirectory);
            } else if (requestCode == SELECT_PROFILE_PIC2) {
                try {
                    profile = String.valueOf(FileUtil.from(activity, mImageCaptureUri));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Type 1 stores the prepared upload file in path2, the forum image.
                afterGetPhoto(mImageCaptureUri, false, true, activity, 1);
                Glide.with(activity).load(profile).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imageViewForum);
            } else if (requestCode == SELECT_PHOTO_FROM_GALLARY2) {
                LogM.e("log_tag", "gallary end:" + System.currentTimeMillis() / 1000);
                profile = getImagePathFromInputStreamUri(mImageCaptureUri = data.getData());
                afterGetPhoto(mImageCaptureUri, true, true, activity, 1);
                Glide.with(activity).load(profile).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imageViewForum);
            }
        }
        // The country picker returns the shown name under "data" and the id under "countryId"; a
        // missing id becomes 0.
        if (requestCode == 6 && data != null) {
            String strEditText = data.getStringExtra("data");
            countryId = data.getIntExtra("countryId", 0);
            txt_signup_country.setText(strEditText);
            if (!TextUtils.isEmpty(txt_signup_country.getText().toString()) && !txt_signup_country.getText().toString().equals("Country*")) {
                llCountry.setBackgroundResource(R.drawable.edittext_bg_green);
            } else {
                llCountry.setBackgroundResource(R.drawable.edittext_bg_red);
            }
        }
        // The profession picker returns the profession under "data" and an optional profile under
        // "dataProfile"; when the profile is empty the profession text is shown in its place.
        if (requestCode == 2 && data != null) {
            String strEditText = data.getStringExtra("data");
            String profile = data.getStringExtra("dataProfile");
            txt_signup_profession_label.setVisibility(View.GONE);
            txt_signup_profession.setVisibility(View.VISIBLE);
            txt_signup_profile.setVisibility(View.VISIBLE);
            txt_signup_profession.setText(strEditText);
            if (!TextUtils.isEmpty(profile)) {
                txt_signup_profile.setText(profile);
            } else {
                txt_signup_profile.setText(strEditText);
            }
            if (!TextUtils.isEmpty(txt_signup_profession.getText().toString()) && !txt_signup_profession.getText().toString().equals("Profession*")) {
                llProfession.setBackgroundResource(R.drawable.edittext_bg_green);
            } else {
                llProfession.setBackgroundResource(R.drawable.edittext_bg_red);
            }

            // switch2 is shown only for Ophthalmology or Optometry when the profile is not one of
            // the two trainee profiles. Example: Optometry with "Optometry Student" hides it, and
            // Ophthalmology with "Glaucoma" shows it.
            if (txt_signup_profession.getText().equals("Ophthalmology") || txt_signup_profession.getText().equals("Optometry")) {
                if (txt_signup_profile.getText().equals("Ophthalmology Resident/Fellow") || txt_signup_profile.getText().equals("Optometry Student")) {
                    switch2.setVisibility(View.GONE);
                } else {
                    switch2.setVisibility(View.VISIBLE);
                }
            } else {
                switch2.setVisibility(View.GONE);
            }
            // The Patient/Consumer profile hides both the directory switch and the registration
            // number row; any other profile shows them.
            if (txt_signup_profile.getText().equals("Patient/Consumer")) {
                switch1.setVisibility(View.GONE);
                rlRegNPI.setVisibility(View.GONE);
            } else {
                switch1.setVisibility(View.VISIBLE);
                rlRegNPI.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Shows a fixed explanation of the registration number field in a dialog that cannot be
     * cancelled by tapping outside; only the OK button closes it.
     */
    private void infoPopup() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_invite);
        dialog.setCancelable(false);
        TextView textViewInfo = dialog.findViewById(R.id.imageView);
        textViewInfo.setText("Enter your medical registration number as provided by the Medical Council or Medical Board in your practice area, such as NPI in USA.");

        Button btnOk = dialog.findViewById(R.id.imageOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Wraps each form value as a text part of the register request, keyed by the server's field
     * names; text fields are read from the views at call time and most are trimmed. Passwords go
     * through md5 before they are added.
     */
    private Map<String, RequestBody> getRegisterRequest() {

        RequestBody af_firstname = RequestBody.create(MediaType.parse("multipart/form-data"), edt_signup_firstname.getText().toString().trim());
        RequestBody af_lastname = RequestBody.create(MediaType.parse("multipart/form-data"), edt_signup_lastname.getText().toString().trim());
        RequestBody af_screenname = RequestBody.create(MediaType.parse("multipart/form-data"), edt_signup_ehb_forum_name.getText().toString().trim());
        RequestBody af_email = RequestBody.create(MediaType.parse("multipart/form-data"), edt_signup_email.getText().toString().trim());
        RequestBody af_profession = RequestBody.create(MediaType.parse("multipart/form-data"), txt_signup_profession.getText().toString());
        RequestBody af_password = RequestBody.create(MediaType.parse("multipart/form-data"), md5(edt_signup_password.getText().toString()));
        RequestBody af_country = RequestBody.create(MediaType.parse("multipart/form-data"), txt_signup_country.getText().toString());
        RequestBody af_state = RequestBody.create(MediaType.parse("multipart/form-data"), edt_signup_state.getText().toString().trim());
        RequestBody af_city = RequestBody.create(MediaType.parse("multipart/form-data"), edt_signup_city.getText().toString().trim());
        RequestBody af_address = RequestBody.create(MediaType.parse("multipart/form-data"), edt_signup_address.getText().toString().trim());
        RequestBody af_phone = RequestBody.create(MediaType.parse("multipart/form-data"), edt_signup_phone_private.getText().toString().trim());
        RequestBody af_profile = RequestBody.create(MediaType.parse("multipart/form-data"), txt_signup_profile.getText().toString());
        RequestBody af_company = RequestBody.create(MediaType.parse("multipart/form-data"), edt_signup_company.getText().toString().trim());
        RequestBody af_cemail = RequestBody.create(MediaType.parse("multipart/form-data"), edt_signup_email_public.getText().toString().trim());
        RequestBody af_cphone = RequestBody.create(MediaType.parse("multipart/form-data"), edt_signup_phone_public.getText().toString().trim());
        RequestBody af_bshow = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(bShow));
        // Latitude and longitude come from the stored IP lookup, with "0.0" when none is stored.
        RequestBody af_lat = RequestBody.create(MediaType.parse("multipart/form-data"), Pref.getValue(activity, PrefKey.ip_lat, "0.0"));
        RequestBody af_long = RequestBody.create(MediaType.parse("multipart/form-data"), Pref.getValue(activity, PrefKey.ip_lng, "0.0"));
        RequestBody af_isAndroid = RequestBody.create(MediaType.parse("multipart/form-data"), "1");
        // One empty body is reused for every field that is sent blank.
        RequestBody af_null = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody af_registrationNo = RequestBody.create(MediaType.parse("multipart/form-data"), edtTextRegistrationNo.getText().toString());

        Map<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("as_ScreenName", af_screenname);
        hashMap.put("as_FirstName", af_firstname);
        hashMap.put("as_LastName", af_lastname);
        hashMap.put("as_RegistrationNo", af_registrationNo);
        hashMap.put("as_Phone", af_phone);
        hashMap.put("as_Profession", af_profession);
        hashMap.put("as_Profile", af_profile);
        hashMap.put("as_City", af_city);
        hashMap.put("as_State", af_state);
        hashMap.put("as_Country", af_country);
        hashMap.put("as_CEmail", af_cemail);
        hashMap.put("as_CPhone", af_cphone);
        hashMap.put("ab_BShow", af_bshow);
        hashMap.put("as_DoximityID", af_null);
        hashMap.put("as_DoximityAccount", af_null);
        hashMap.put("as_DoximityToken", af_null);
        hashMap.put("ab_IsAndroid", af_isAndroid);
        hashMap.put("as_Latitude", af_lat);
        hashMap.put("as_Longitude", af_long);
        hashMap.put("as_Address", af_address);
        hashMap.put("as_Company", af_company);

        // Social sign-up sends login type "20", the social ID, the provider email, and md5 of that
        // email as the password, since no password is typed. Otherwise the login type and social
        // ID are blank and the typed email and hashed typed password are sent.
        if (SocialID != null) {
            RequestBody af_SocialID = RequestBody.create(MediaType.parse("multipart/form-data"), SocialID);
            RequestBody af_LoginTypeID = RequestBody.create(MediaType.parse("multipart/form-data"), "20");
            RequestBody af_Email = RequestBody.create(MediaType.parse("multipart/form-data"), email);
            RequestBody as_pswd = RequestBody.create(MediaType.parse("multipart/form-data"), md5(email));
            hashMap.put("ai_LoginTypeID", af_LoginTypeID);
            hashMap.put("as_SocialID", af_SocialID);
            hashMap.put("as_Email", af_Email);
            hashMap.put("as_pswd", as_pswd);
        } else {
            hashMap.put("ai_LoginTypeID", af_null);
            hashMap.put("as_SocialID", af_null);
            hashMap.put("as_Email", af_email);
            hashMap.put("as_pswd", af_password);
        }

        return hashMap;
    }

    /**
     * Appends a fixed suffix to the input, hashes its UTF-8 bytes with MD5 and returns the digest
     * as 32 lower-case hex digits; any exception leaves the result null.
     */
    public static String md5(String password) {
        String generatedPassword = null;
        String pass_with_key = password + "PASSWORD_SALT_PLACEHOLDER";
        try {
            // Create MessageDigest instance for MD5
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Add password bytes to digest
            md.update(pass_with_key.getBytes(StandardCharsets.UTF_8));
            // Get the hash's bytes
            byte[] bytes = md.digest();
            // Signum 1 makes the 16 digest bytes a positive number, so toString(16) gives no minus
            // sign but drops leading zero digits.
            BigInteger no = new BigInteger(1, bytes);
            // Convert message digest into hex value
            generatedPassword = no.toString(16);
            // Pads back to 32 digits. Example: a digest starting with byte 0x0a gives a 31-digit
            // string starting "a", which becomes "0a…".
            while (generatedPassword.length() < 32) {
                generatedPassword = "0" + generatedPassword;
            }

        } catch (Exception e) {
        }
        return generatedPassword;
    }

    /**
     * Email sign-up: shows a progress dialog, adds the optional image parts, sends iRegister with
     * getRegisterRequest's fields, and on success saves the user and continues with
     * sendDataEvaber.
     */
    private void getSignupData() {
        Log.e("Call API", "EHB Signup");
        progressUtils.showProgressDialog("Please wait...");

        // Both parts are reset first, so a part is sent only if its path is set now.
        profileImage = null;
        if (!TextUtils.isEmpty(path1)) {
            File file = new File(path1);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            profileImage = MultipartBody.Part.createFormData("as_UserProfileImg", file.getName(), requestFile);
        }

        profileImage2 = null;
        if (!TextUtils.isEmpty(path2)) {
            File file = new File(path2);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            profileImage2 = MultipartBody.Part.createFormData("as_UserForumImg", file.getName(), requestFile);
        }
        Call<CommonResponse<RegisterResponse>> call = ApiClient.getClientEHB(this).iRegister(profileImage, profileImage2, getRegisterRequest());

        call.enqueue(new Callback<CommonResponse<RegisterResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<RegisterResponse>> call, Response<CommonResponse<RegisterResponse>> response) {
                progressUtils.dismissProgressDialog();
                // A null body shows nothing and leaves the user on the form; an error flag shows
                // the server message in a toast.
                if (response.body() != null) {
                    if (!response.body().isErrorCode()) {
                        // A success with no data also returns quietly, without saving or moving
                        // on.
                        if (response.body().getData() == null) {
                            return;
                        }
                        RegisterResponse.UserData loginResponse = response.body().getData().getUserInfo();
                        // The returned user is copied into Pref. Profile is stored as "" when
                        // missing, and the image URLs are written only when present, so earlier
                        // values stay when the server sends none.
                        Pref.setIntValue(activity, PrefKey.USERID, loginResponse.getUserId());
                        Pref.setValue(activity, PrefKey.LONGITUDE, loginResponse.getLongitude());
                        Pref.setValue(activity, PrefKey.LATITUDE, loginResponse.getLatitude());
                        Pref.setValue(activity, PrefKey.SCREENNAME, loginResponse.getScreenName());
                        Pref.setValue(activity, PrefKey.LASTNAME, loginResponse.getLastName());
                        Pref.setValue(activity, PrefKey.REGISTRATION_NO, loginResponse.getRegistrationNo());
                        if (loginResponse.getProfile() != null && !TextUtils.isEmpty(loginResponse.getProfile())) {
                            Pref.setValue(activity, PrefKey.PROFILE, loginResponse.getProfile());
                        } else {
                            Pref.setValue(activity, PrefKey.PROFILE, "");
                        }
                        Pref.setValue(activity, PrefKey.PROFESSION, loginResponse.getProfession());
                        Pref.setValue(activity, PrefKey.FIRSTNAME, loginResponse.getFirstName());
                        Pref.setValue(activity, PrefKey.STATE, loginResponse.getState());
                        Pref.setValue(activity, PrefKey.EMAILID, loginResponse.getEmailId());
                        Pref.setValue(activity, PrefKey.COUNTRY, loginResponse.getCountry());
                        Pref.setValue(activity, PrefKey.CITY, loginResponse.getCity());
                        // The directory flag is stored as true only when the server sends exactly
                        // "1".
                        Pref.setValueboolean(activity, PrefKey.BSHOWINDIRECTORY, Objects.equals(loginResponse.getbShowInDirectory(), "1"));
                        if (!TextUtils.isEmpty(loginResponse.getProfileImage())) {
                            Pref.setValue(activity, PrefKey.PROFILEIMAGE, loginResponse.getProfileImage());
                        }
                        if (!TextUtils.isEmpty(loginResponse.getUserForumImage())) {
                            Pref.setValue(activity, PrefKey.USERFORUMIMAGE, loginResponse.getUserForumImage());
                        }
                        // A missing id is stored as "", replacing any earlier value.
                        if (!TextUtils.isEmpty(loginResponse.geteHBgID())) {
                            Pref.setValue(activity, PrefKey.EHBGID, loginResponse.geteHBgID());
                        } else {
                            Pref.setValue(activity, PrefKey.EHBGID, "");
                        }


                        Pref.setValueboolean(activity, PrefKey.ISLOGIN, true);

                        // After login is marked, the form values go to the list endpoint; first
                        // name is passed twice, filling both the first-name and username slots.
                        sendDataEvaber(edt_signup_firstname.getText().toString().trim(), edt_signup_email.getText().toString(), edt_signup_firstname.getText().toString().trim(), edt_signup_lastname.getText().toString().trim(), txt_signup_profession.getText().toString(), txt_signup_profile.getText().toString(), txt_signup_country.getText().toString());
                    } else {
                        Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<CommonResponse<RegisterResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Social sign-up: the same image parts and fields as getSignupData, sent through the social-ID
     * register endpoint, with the same checks on the response.
     */
    private void getSocialSignupData() {
        progressUtils.showProgressDialog("Please wait...");

        profileImage = null;
        if (!TextUtils.isEmpty(path1)) {
            File file = new File(path1);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            profileImage = MultipartBody.Part.createFormData("as_UserProfileImg", file.getName(), requestFile);
        }

        profileImage2 = null;
        if (!TextUtils.isEmpty(path2)) {
            File file = new File(path2);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            profileImage2 = MultipartBody.Part.createFormData("as_UserForumImg", file.getName(), requestFile);
        }
        Call<CommonResponse<RegisterResponse>> call = ApiClient.getClientEHB(SignupActivity.this).iRegisterDoximityWithSocialID(profileImage, profileImage2, getRegisterRequest());
        call.enqueue(new Callback<CommonResponse<RegisterResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<RegisterResponse>> call, Response<CommonResponse<RegisterResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() != null) {
                    if (!response.body().isErrorCode()) {
                        if (response.body().getData() == null) {
                            return;
                        }
                        RegisterResponse.UserData loginResponse = response.body().getData().getUserInfo();
                        // Login type "20" matches the ai_LoginTypeID that getRegisterRequest sends
                        // for social sign-up.
                        Pref.setValue(activity, PrefKey.LOGINWITH, "20");
                        Pref.setIntValue(activity, PrefKey.USERID, loginResponse.getUserId());
                        Pref.setValue(activity, PrefKey.LONGITUDE, loginResponse.getLongitude());
                        Pref.setValue(activity, PrefKey.LATITUDE, loginResponse.getLatitude());
                        Pref.setValue(activity, PrefKey.SCREENNAME, loginResponse.getScreenName());
                        Pref.setValue(activity, PrefKey.LASTNAME, loginResponse.getLastName());

                        Pref.setValue(activity, PrefKey.REGISTRATION_NO, loginResponse.getRegistrationNo());

                        if (loginResponse.getProfile() != null && !TextUtils.isEmpty(loginResponse.getProfile())) {
                            Pref.setValue(activity, PrefKey.PROFILE, loginResponse.getProfile());
                        } else {
                            Pref.setValue(activity, PrefKey.PROFILE, "");
                        }
                        Pref.setValue(activity, PrefKey.PROFESSION, loginResponse.getProfession());
                        Pref.setValue(activity, PrefKey.FIRSTNAME, loginResponse.getFirstName());
                        Pref.setValue(activity, PrefKey.STATE, loginResponse.getState());
                        Pref.setValue(activity, PrefKey.EMAILID, loginResponse.getEmailId());
                        Pref.setValue(activity, PrefKey.COUNTRY, loginResponse.getCountry());
                        Pref.setValue(activity, PrefKey.CITY, loginResponse.getCity());
                        // Unlike the email path, EHBGID is not written here, so any stored value
                        // is kept.
                        Pref.setValueboolean(activity, PrefKey.BSHOWINDIRECTORY, Objects.equals(loginResponse.getbShowInDirectory(), "1"));

                        if (!TextUtils.isEmpty(loginResponse.getProfileImage())) {
                            Pref.setValue(activity, PrefKey.PROFILEIMAGE, loginResponse.getProfileImage());
                        }
                        if (!TextUtils.isEmpty(loginResponse.getUserForumImage())) {
                            Pref.setValue(activity, PrefKey.USERFORUMIMAGE, loginResponse.getUserForumImage());
                        }
                        Pref.setValueboolean(activity, PrefKey.ISLOGIN, true);
                        // These values are passed untrimmed, unlike the email path.
                        sendDataEvaber(edt_signup_firstname.getText().toString(), edt_signup_email.getText().toString(), edt_signup_firstname.getText().toString(), edt_signup_lastname.getText().toString(), txt_signup_profession.getText().toString(), txt_signup_profile.getText().toString(), txt_signup_country.getText().toString());
                    } else {
                        Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<RegisterResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();

            }
        });
    }

    /**
     * Copies a stream into a new temp file in 8 KB chunks and returns it; a null stream returns
     * null without creating a file. The output is closed in finally even if a read fails, while
     * closing the input is left to the caller.
     */
    private File createTemporalFileFrom(InputStream inputStream) throws IOException {

        File targetFile = null;

        if (inputStream != null) {

            targetFile = createTemporalFile();

            // write the inputStream to a FileOutputStream
            OutputStream outputStream =
                    new FileOutputStream(targetFile);

            try {
                int read = 0;
                byte[] bytes = new byte[8192];

                while ((read = inputStream.read(bytes)) != -1) {

                    outputStream.write(bytes, 0, read);
                }

                outputStream.flush();
            } finally {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return targetFile;
    }

    /**
     * Copies the content behind a URI into a local file and returns its path; URIs with no
     * authority, and any open or copy error, give null. The input stream is closed here in every
     * case.
     */
    public String getImagePathFromInputStreamUri(Uri uri) {
        InputStream inputStream = null;
        String filePath = null;

        if (uri.getAuthority() != null) {
            try {
                inputStream = getContentResolver().openInputStream(uri);
                File photoFile = createTemporalFileFrom(inputStream);

                filePath = photoFile.getPath();

            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return filePath;
    }

    private File createTemporalFile() {

        // The file name carries the current time in milliseconds, so two copies made in different
        // milliseconds never share a name.
        File path = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "temp_" + System.currentTimeMillis() + ".png");

        return path;

    }

    /**
     * Below API 33 (TIRAMISU) the storage write permission is checked, and from 33
     * READ_MEDIA_IMAGES; the camera permission is always checked as well.
     */
    void checkPermissionsAndSelectImage(int target) {
        int storagePermission = ContextCompat.checkSelfPermission(activity, Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES);
        int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
        // granted.
        if ((storagePermission + cameraPermission) != PackageManager.PERMISSION_GRANTED) {
            Permission[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? new Permission[]{Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE} : new Permission[]{Permission.CAMERA, Permission.READ_MEDIA_IMAGES};
            permissionActivity.requestPermissions(permissions, new MultiplePermissionCallback() {
                @Override
                public void onPermissionDenied(List<Permission> forbiddenPerms, List<Permission> deniedPerms) {
                    // Any denied or permanently refused permission leads to the settings dialog;
                    // the picker opens only when every requested permission is granted.
                    if (forbiddenPerms.size() > 0 || deniedPerms.size() > 0) {
                        displayNeverAskAgainDialog();
                    }
                }

                @Override
                public void onPermissionGranted(boolean areAllGranted, List<Permission> grantedPerm) {
                    if (areAllGranted) {
                        selectImage(target);
                    }
                }
            });
        } else {
            selectImage(target);
        }
    }

    /**
     * Asks the user to grant the permissions by hand; Permit Manually opens this app's details
     * page in system settings, and Cancel just closes the dialog.
     */
    private void displayNeverAskAgainDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("We need to capture Image for performing necessary task. Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission");
        builder.setCancelable(false);
        builder.setPositiveButton("Permit Manually", (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }


    /**
     * Offers camera, gallery or cancel; selectPhotoTo 1 uses the directory request codes and any
     * other value the forum ones.
     */
    private void selectImage(int selectPhotoTo) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From API 24 (N) the camera app gets read and write access to the content
                        // URI passed below, so it can write the photo into it.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }

                    File path = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "temp_" + System.currentTimeMillis() + ".png");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // From API 23 (M) the file is shared as a FileProvider content URI, whose
                        // authority must match a provider the app declares; older versions pass a
                        // plain file URI.
                        mImageCaptureUri = FileProvider.getUriForFile(activity, "com.BradeNo.EyeHandbook.fileprovider", path);
                    } else {
                        mImageCaptureUri = Uri.fromFile(path);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                    try {
                        intent.putExtra("return-data", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The camera intent is sent only if some activity can handle it; otherwise
                    // tapping Take Photo does nothing.
                    if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                        if (selectPhotoTo == 1)
                            startActivityForResult(intent, SELECT_PROFILE_PIC);
                        else
                            startActivityForResult(intent, SELECT_PROFILE_PIC2);
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    // The pick result comes back as a content URI in data.getData(), which
                    // onActivityResult copies.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    if (selectPhotoTo == 1)
                        startActivityForResult(intent, SELECT_PHOTO_FROM_GALLARY);
                    else
                        startActivityForResult(intent, SELECT_PHOTO_FROM_GALLARY2);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Turns a picked or captured image into an upload file: decodes it (resized by BitmapUtility
     * when fetchResize is set), fixes its rotation from EXIF, encodes it to bytes and saves it in
     * the external cache. The saved path goes to path1 for type 0 and to path2 otherwise. Any
     * exception, such as a failed decode, shows a toast and leaves both paths unchanged.
     */
    private void afterGetPhoto(Uri uri, boolean isFromGallery, boolean fetchResize, Context context, int type) {
        LogM.e("log_tag", "start:" + System.currentTimeMillis() / 1000);
        Bitmap bitmap1 = null;
        try {
            if (fetchResize) {
                bitmap1 = BitmapUtility.getResizedBitmap(activity, uri, 200);
            } else {
                bitmap1 = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
            }
            // EXIF is read from a file copy of the URI; if that fails, orientation stays undefined
            // and the bitmap is used as decoded.
            int orientation = ExifInterface.ORIENTATION_UNDEFINED;
            try {
                ExifInterface exifInterface = new ExifInterface(String.valueOf(FileUtil.from(context, uri)));
                orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Only 90, 180 and 270 degree tags rotate the image; flips and the normal tag leave it
            // as is.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap1 = rotateImage(bitmap1, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap1 = rotateImage(bitmap1, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap1 = rotateImage(bitmap1, 270);
                    break;
            }
            LogM.e("log_tag", bitmap1.getWidth() + " result " + bitmap1.getHeight());

            byte[] byteArray = BitmapUtility.convertBitmapToByteArray(bitmap1);
            // The cache file name carries the current time in milliseconds, so each pick gets a
            // new file.
            String filePath = "Image_" + System.currentTimeMillis() + ".png";
            String strFilePath = SDCardUtils.saveBitmapOnExternalCache(activity, filePath, byteArray);
            LogM.e("log_tag", "end:" + System.currentTimeMillis() / 1000);
            if (type == 0) {
                path1 = strFilePath;
                LogM.e("path1:" + path1);
            } else {
                path2 = strFilePath;
                LogM.e("path2:" + path2);
            }
        } catch (Exception ex) {
            LogM.e("log_tag", "Error at get bitmap");
            ex.printStackTrace();
            Toast.makeText(activity, "Unable to use the selected image.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rotates by the given degrees into a new bitmap with filtering on; for 90 or 270 the sides
     * swap, so 400x300 becomes 300x400.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The messaging token is requested again on every resume; the request runs asynchronously
        // and only success updates deviceToken, so a failure keeps the earlier or default value.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String deviceTk) {
                deviceToken = deviceTk;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, LoginSignupActivity is opened explicitly and this
        // screen finished.
        super.onBackPressed();
        startActivity(new Intent(this, LoginSignupActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    /**
     * Sends the user's details to a list endpoint on the plain client, then routes the same way
     * whether the call succeeds or fails.
     */
    private void sendDataEvaber(String af_first_name, String af_email, String af_username, String af_last_name, String af_headline, String af_subspace, String af_country) {
        Log.e("Call API", "Evaber");
        progressUtils.showProgressDialog("Please wait...");
        Call<ResponseBody> call = ApiClient.getClient().iSubmitToAweber_userlistv2(af_first_name, af_email, af_username, af_last_name, af_headline, af_subspace, af_country);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressUtils.dismissProgressDialog();
                // Continues to getGIDData only for Ophthalmology or Optometry with a non-trainee
                // profile and switch2 on. Example: Ophthalmology with "Glaucoma" and switch2
                // checked calls getGIDData; the same choice with switch2 off opens HomeActivity.
                if (txt_signup_profession.getText().equals("Ophthalmology") || txt_signup_profession.getText().equals("Optometry")) {
                    if (txt_signup_profile.getText().equals("Ophthalmology Resident/Fellow") || txt_signup_profile.getText().equals("Optometry Student") || !switch2.isChecked()) {
                        Intent intent = new Intent(SignupActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        getGIDData();
                    }
                } else {
                    Intent intent = new Intent(SignupActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                // Same routing as onResponse, so a failed list call never blocks sign-up.
                if (txt_signup_profession.getText().equals("Ophthalmology") || txt_signup_profession.getText().equals("Optometry")) {
                    if (txt_signup_profile.getText().equals("Ophthalmology Resident/Fellow") || txt_signup_profile.getText().equals("Optometry Student") || !switch2.isChecked()) {
                        Intent intent = new Intent(SignupActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        getGIDData();
                    }
                } else {
                    Intent intent = new Intent(SignupActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
    }

    /**
     * Sends the details to a second list endpoint and always ends on HomeActivity, directly on
     * success and through openHome on failure.
     */
    private void sendDataEvaberEP(String af_first_name, String af_email, String af_username, String af_last_name, String af_headline, String af_subspace, String af_country) {

        progressUtils.showProgressDialog("Please wait...");
        Call<ResponseBody> call = ApiClient.getClient().iSubmitToAweber_userlist_eyepatient(af_first_name, af_email, af_username, af_last_name, af_headline, af_subspace, af_country);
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
                openHome();
            }
        });
    }

    /**
     * Opens HomeActivity and finishes this screen, so back does not return to the form.
     */
    private void openHome() {
        Intent intent = new Intent(SignupActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Fetches an id from the EHB client, stores it in Pref as EHBGID and hands it to
     * callSignupAPI; a missing body or data, or a failed call, opens HomeActivity instead.
     */
    private void getGIDData() {
        Log.e("Call API", "getGIDData");
        progressUtils.showProgressDialog("Please wait...");
        Call<CommonResponse<EhbGIdResponse>> ehbGIdCall = ApiClient.getClientEHB(this).iGetEHBgID();
        ehbGIdCall.enqueue(new Callback<CommonResponse<EhbGIdResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<EhbGIdResponse>> call, Response<CommonResponse<EhbGIdResponse>> response) {
                progressUtils.dismissProgressDialog();

                if (response.body() != null && response.body().getData() != null) {
                    String eHBgId = response.body().getData().getEhbGIdUserDetails().geteHBgID();
                    // callSignupAPI reads this stored value for SocialID, so it must be written
                    // before that call.
                    Pref.setValue(activity, PrefKey.EHBGID, eHBgId);

                    callSignupAPI(eHBgId);
                } else {
                    openHome();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<EhbGIdResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                openHome();
            }
        });

    }

    /**
     * Maps the chosen profession and profile to numeric role and subspecialty ids, then posts the
     * form values as a map to the EP signup endpoint.
     */
    public void callSignupAPI(String eHBgID) {
        Log.e("Call API", "EP Signup");
        progressUtils.showProgressDialog("Please wait...");

        // Ophthalmology sets role 10, and the listed profiles map to subspecialties 10 to 110 in
        // steps of 10. Example: "Glaucoma" gives 30, and a profile not in the list gives 255.
        // Optometry sets role 20 and subspecialty 0.
        if (txt_signup_profession.getText().equals("Ophthalmology")) {
            roleTypeId = 10;
            if (txt_signup_profile.getText().equals("Cataract & Comprehensive Ophthalmology")) {
                subspecialtyId = 10;
            } else if (txt_signup_profile.getText().equals("Cornea & External Eye Disease")) {
                subspecialtyId = 20;
            } else if (txt_signup_profile.getText().equals("Glaucoma")) {
                subspecialtyId = 30;
            } else if (txt_signup_profile.getText().equals("Neuro-Ophthalmology")) {
                subspecialtyId = 40;
            } else if (txt_signup_profile.getText().equals("Ocular Immunology & Uveitis")) {
                subspecialtyId = 50;
            } else if (txt_signup_profile.getText().equals("Ocular Oncology")) {
                subspecialtyId = 60;
            } else if (txt_signup_profile.getText().equals("Oculoplastics & Orbit Surgery")) {
                subspecialtyId = 70;
            } else if (txt_signup_profile.getText().equals("Ocular Pathalogy")) {
                subspecialtyId = 80;
            } else if (txt_signup_profile.getText().equals("Pediatric & Strabismus")) {
                subspecialtyId = 90;
            } else if (txt_signup_profile.getText().equals("Refractive")) {
                subspecialtyId = 100;
            } else if (txt_signup_profile.getText().equals("Vitreoretinal Diseases")) {
                subspecialtyId = 110;
            } else {
                subspecialtyId = 255;
            }
        } else if (txt_signup_profession.getText().equals("Optometry")) {
            roleTypeId = 20;
            subspecialtyId = 0;
        }

        HashMap<String, String> signupParams = new HashMap<>();
        signupParams.put("platformID", "20");
        signupParams.put("roleID","5");
        signupParams.put("firstName", edt_signup_firstname.getText().toString());
        signupParams.put("lastName", edt_signup_lastname.getText().toString());
        signupParams.put("email",  edt_signup_email.getText().toString());
        // The password is sent as typed, unlike the md5 value used in the register request.
        signupParams.put("password",edt_signup_password.getText().toString());
        signupParams.put("countryID",String.valueOf(countryId));
        signupParams.put("loginTypeID","1");
        signupParams.put("InviteCode","");
        // SocialID comes from the stored EHBGID, defaulting to "0" when none is stored.
        signupParams.put("SocialID",Pref.getValue(activity, PrefKey.EHBGID, "0"));
        signupParams.put("RoleTypeID",String.valueOf(roleTypeId));
        signupParams.put("SubspecialtyID",String.valueOf(subspecialtyId));

        try {
            signupParams.put("deviceToken",deviceToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<SignupResponse> call = ApiClient.getClientEP().signup(signupParams);
        call.enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                progressUtils.dismissProgressDialog();
                LogM.e("response:", "--Signup" + response);
                // Only an HTTP success is checked. Error code 0 passes the returned profile fields
                // as strings to callSyncAPI, and any other code shows the server message; a
                // non-success response leaves the user on the form.
                if (response.isSuccessful()) {
                    SignupResponse signupResponse = response.body();
                    if (signupResponse.getErrorCode() == 0) {
                        Log.e("EHBgID:", "--EHBgID()" + signupResponse.getEHBgID());
                        callSyncAPI(
                                signupResponse.getEHBgID(),
                                String.valueOf(signupResponse.getEpProfileIndex()),
                                String.valueOf(signupResponse.getEpViewCount()),
                                String.valueOf(signupResponse.getEpPatientCount()),
                                String.valueOf(signupResponse.getEpForumCount()),
                                signupResponse.getEpTitle(),
                                String.valueOf(signupResponse.getIsEpVerified()),
                                String.valueOf(signupResponse.getEpUserID()),
                                signupResponse.getEpName(),
                                signupResponse.getEpLocation(),
                                signupResponse.getEpProfileURL());
                    } else {
                        AlertUtils.showSimpleAlert(activity, "", response.body().getErrorMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                // A failure only closes the progress dialog, leaving the user on the form.
                LogM.e("errrrrrr" + t);
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Syncs the returned profile to the EHB client. A body with data, or a failed call, moves on
     * to sendDataEvaberEP; a body without data stops here with the user left on the form.
     */
    public void callSyncAPI(
            String ehbGId,
            String profileIndex,
            String viewCount,
            String patientCount,
            String forumCount,
            String title,
            String isVerified,
            String userId,
            String name,
            String location,
            String profileUrl
    ) {
        progressUtils.showProgressDialog("Please wait...");
        EpSyncRequest epSyncRequest = getEpSyncRequest(ehbGId, profileIndex, viewCount, patientCount, forumCount, title, isVerified, userId, name, location, profileUrl);
        Call<CommonResponse<EpSyncResponse>> callSyncAPI = ApiClient.getClientEHB(this).iSyncEpProfileData(epSyncRequest);
        callSyncAPI.enqueue(new Callback<CommonResponse<EpSyncResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<EpSyncResponse>> call, Response<CommonResponse<EpSyncResponse>> response) {
                progressUtils.dismissProgressDialog();

                if (response.body() != null && response.body().getData() != null) {
                    sendDataEvaberEP(edt_signup_firstname.getText().toString().trim(), edt_signup_email.getText().toString(), edt_signup_firstname.getText().toString().trim(), edt_signup_lastname.getText().toString().trim(), txt_signup_profession.getText().toString(), txt_signup_profile.getText().toString(), txt_signup_country.getText().toString());
                    // The flag is set right after the list call is queued, before that call has
                    // finished.
                    Pref.setValueboolean(activity, "ISHOMEREFRESH", true);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<EpSyncResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                sendDataEvaberEP(edt_signup_firstname.getText().toString().trim(), edt_signup_email.getText().toString(), edt_signup_firstname.getText().toString().trim(), edt_signup_lastname.getText().toString().trim(), txt_signup_profession.getText().toString(), txt_signup_profile.getText().toString(), txt_signup_country.getText().toString());
            }
        });

    }

    /**
     * Builds the sync request, parsing the count, verified and user-id strings back to integers.
     * Each must be a decimal integer, or Integer.valueOf throws NumberFormatException. The
     * registration id is the USERID that the register call stored in Pref, and 0 if none was
     * stored.
     */
    private EpSyncRequest getEpSyncRequest(String ehbGId, String profileIndex, String viewCount, String patientCount, String forumCount, String title, String isVerified, String userId, String name, String location, String profileUrl) {
        EpSyncRequest epSyncRequest = new EpSyncRequest();
        epSyncRequest.setAiEpForumCount(Integer.valueOf(forumCount));
        epSyncRequest.setAbIsEpVerified(Integer.valueOf(isVerified));
        epSyncRequest.setAiEpPatientCount(Integer.valueOf(patientCount));
        epSyncRequest.setAiEpProfileIndex(Integer.valueOf(profileIndex));
        epSyncRequest.setAiEpUserID(Integer.valueOf(userId));
        epSyncRequest.setAiEpViewCount(Integer.valueOf(viewCount));
        epSyncRequest.setAiLoginTypeID(1);
        epSyncRequest.setAsEpTitle(title);
        epSyncRequest.setAsEpName(name);
        epSyncRequest.setAsEpProfileURL(profileUrl);
        epSyncRequest.setAsEpLocation(location);
        epSyncRequest.setAiRegistrationId(Pref.getIntValue(activity, PrefKey.USERID, 0));
        epSyncRequest.setAsEHBgID(ehbGId);
        return epSyncRequest;
    }
}
