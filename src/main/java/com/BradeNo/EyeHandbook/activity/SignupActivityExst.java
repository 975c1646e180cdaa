/*
 * Runs a registration screen that collects names, a screen name, email, password, profession,
 * country, city and two optional photos, and checks them before a signup request is made. initView
 * reads the launch extras, and a "from" value of "2" selects the social-login variant, which hides
 * the email and password rows; the register branch of onClick then applies the matching set of
 * checks. Profession and country come back from picker screens through onActivityResult with
 * request codes 2 and 6. Photos flow from checkPermissionsAndSelectImage to selectImage, then
 * through onActivityResult into afterGetPhoto, which stores the processed file path in path1 or
 * path2. callSignupAPI turns the chosen labels into numeric ids and posts the form with the
 * current device token, and sendDataEvaber chooses the next screen after its call.
 */
package com.BradeNo.EyeHandbook.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the register button, the two photo rows and the profession,
 * profile and country labels, and onClick tells them apart by view id.
 */
public class SignupActivityExst extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    /**
     * Shared between selectImage and onActivityResult. It is set to the output file URI before the
     * camera starts so that results 1000 and 1001 can find the captured file, and it is replaced
     * by the returned URI for gallery results 2000 and 2001.
     */
    private Uri mImageCaptureUri;
    private ImageView imageViewDirectory, imageViewForum;
    private LinearLayout llFirstName, llLastName, llForumName, llEmail, llPassword, llConfirmPassword, llCity, llProfession, llCountry;
    private EditText edt_signup_firstname, edt_signup_lastname, edt_signup_ehb_forum_name, edt_signup_email, edt_signup_password, edt_signup_confirm_password, edt_signup_phone_private,
            edt_signup_company, edt_signup_state, edt_signup_city, edt_signup_address, edt_signup_email_public, edt_signup_phone_public;
    private TextView txt_signup_profession, txt_signup_profile, txt_signup_country;
    private final String img1 = "", img2 = "";
    private SwitchCompat switch1, switch2;
    /**
     * Numeric codes derived from the profession and profile labels in callSignupAPI. They start at
     * 0 and keep their previous values when the profession matches neither branch there.
     */
    int roleTypeId = 0;
    int subspecialtyId = 0;

    /**
     * Set from the country picker result (request code 6), with 0 when the result has no
     * countryId, and sent as countryID by callSignupAPI.
     */
    int countryId = 0;

    /**
     * Paths of the processed copies saved by afterGetPhoto. path1 holds the directory photo
     * (request codes 1000 and 2000, type 0) and path2 the forum photo (1001 and 2001, type 1);
     * both stay empty until a photo is processed successfully.
     */
    private String path1 = "", path2 = "";
    /**
     * bShow and eShow mirror switch1 and switch2 as the strings "1" or "0" and start at "1".
     * SocialID and email are read from the extras only when from is "2".
     */
    private String bShow = "1", eShow = "1", from = "0", SocialID = "", email = "";
    /**
     * Starting value that the Firebase token request made in onResume replaces when it succeeds;
     * callSignupAPI sends whatever value is held at the moment it runs.
     */
    private String deviceToken = "123456789";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Join EHB");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // initView must run after setContentView, because every view it wires up is looked up by
        // id in that layout.
        initView();
    }

    private void initView() {
        try {
            // If getExtras returns null, the exception is caught and printed before from is
            // assigned, so from keeps its "0" default and the regular email variant is used.
            from = getIntent().getExtras().getString("from");
            if (from.equals("2")) {
                SocialID = getIntent().getExtras().getString("SocialID");
                email = getIntent().getExtras().getString("email");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        (findViewById(R.id.buttonRegister)).setOnClickListener(this);
        (findViewById(R.id.llDirectoryImage)).setOnClickListener(this);
        (findViewById(R.id.llForumImage)).setOnClickListener(this);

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
        txt_signup_profile = findViewById(R.id.txt_signup_profile);
        txt_signup_profile.setOnClickListener(this);

        edt_signup_company = findViewById(R.id.edt_signup_company);

        llCountry = findViewById(R.id.llCountry);
        txt_signup_country = findViewById(R.id.txt_signup_country);
        txt_signup_country.setOnClickListener(this);

        edt_signup_state = findViewById(R.id.edt_signup_state);

        llCity = findViewById(R.id.llCity);
        edt_signup_city = findViewById(R.id.edt_signup_city);

        edt_signup_address = findViewById(R.id.edt_signup_address);

        edt_signup_email_public = findViewById(R.id.edt_signup_email_public);

        edt_signup_phone_public = findViewById(R.id.edt_signup_phone_public);

        // In the social variant the email from the extras is written into the hidden email field
        // so later code can still read it, and the email and both password rows are hidden. The
        // regular variant shows all three rows.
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

        switch1 = (SwitchCompat) findViewById(R.id.switch1);
        // The listener stores the switch state as a string so it can be sent as a form value
        // without conversion.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    bShow = "1";
                } else {
                    bShow = "0";
                }
            }
        });

        switch2 = (SwitchCompat) findViewById(R.id.switch2);
        switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    eShow = "1";
                } else {
                    eShow = "0";
                }
            }
        });

        // The timestamp is formatted once, when initView runs, so every screen name generated on
        // this screen ends with the same HHmm suffix; at 14:05, for example, the suffix is "1405".
        SimpleDateFormat sdf = new SimpleDateFormat("HHmm", Locale.getDefault());
        Date now = new Date();
        String timeStamp = sdf.format(now);
        edt_signup_firstname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the screen name from both names while the first name is edited. Each
                // part is title-cased, so "jOHN" becomes "John", giving "John Smith 1405". The
                // formatted parts are kept in fields, so a part that is not re-formatted on this
                // pass keeps its last value, and when both name fields are empty the screen name
                // is cleared.
                if (edt_signup_firstname.getText().length() > 0 || edt_signup_lastname.getText().length() > 0) {
                    if (edt_signup_firstname.getText().length() > 0) {
                        // substring(1) on a one-letter name returns an empty string, so "a"
                        // becomes "A" without an index error.
                        formattedFirstName = edt_signup_firstname.getText().toString().substring(0, 1).toUpperCase() + edt_signup_firstname.getText().toString().substring(1).toLowerCase();
                    }
                    if (edt_signup_lastname.getText().length() > 1) {
                        formattedLastName = edt_signup_lastname.getText().toString().substring(0, 1).toUpperCase() + edt_signup_lastname.getText().toString().substring(1).toLowerCase();
                    }
                    edt_signup_ehb_forum_name.setText(formattedFirstName + " " + formattedLastName + " " + timeStamp);
                } else {
                    edt_signup_ehb_forum_name.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_signup_lastname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Performs the same rebuild as the first-name watcher, triggered by edits to the
                // last name. Because setText replaces the whole field, any screen name the user
                // typed by hand is overwritten when either name changes.
                if (edt_signup_firstname.getText().length() > 0 || edt_signup_lastname.getText().length() > 0) {

                    if (edt_signup_firstname.getText().length() > 1) {
                        formattedFirstName = edt_signup_firstname.getText().toString().substring(0, 1).toUpperCase() + edt_signup_firstname.getText().toString().substring(1).toLowerCase();
                    }
                    if (edt_signup_lastname.getText().length() > 1) {
                        formattedLastName = edt_signup_lastname.getText().toString().substring(0, 1).toUpperCase() + edt_signup_lastname.getText().toString().substring(1).toLowerCase();
                    }
                    edt_signup_ehb_forum_name.setText(formattedFirstName + " " + formattedLastName + " " + timeStamp);
                } else {
                    edt_signup_ehb_forum_name.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Gives each required text row a red or green border now, plus a watcher that updates the
        // border as the text changes. The colour is only a visual hint; onClick repeats the real
        // checks before submitting.
        checkAndSetBGET(llFirstName, edt_signup_firstname);
        checkAndSetBGET(llLastName, edt_signup_lastname);
        checkAndSetBGET(llForumName, edt_signup_ehb_forum_name);
        checkAndSetBGET(llEmail, edt_signup_email);
        checkAndSetBGET(llPassword, edt_signup_password);
        checkAndSetBGET(llConfirmPassword, edt_signup_confirm_password);
        checkAndSetBGET(llCity, edt_signup_city);

        // The picker labels start with the placeholder texts "Profession*" and "Country*", which
        // count as not chosen. Their rows therefore start red until a picker result replaces the
        // text.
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

    }

    /**
     * Sets the border from whether the field is empty and re-checks in afterTextChanged on every
     * edit. Whitespace counts as content here, so a single space turns the row green, although the
     * register checks trim names and city before testing them.
     */
    private void checkAndSetBGET(final LinearLayout background, EditText edt) {
        if (TextUtils.isEmpty(edt.getText().toString())) {
            background.setBackgroundResource(R.drawable.edittext_bg_red);
        } else {
            background.setBackgroundResource(R.drawable.edittext_bg_green);
        }

        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    background.setBackgroundResource(R.drawable.edittext_bg_green);
                } else {
                    background.setBackgroundResource(R.drawable.edittext_bg_red);
                }
            }
        });
    }


    /**
     * After the default back handling, LoginSignupActivity is started explicitly and this screen
     * finishes with the reverse slide animation. The toolbar home button in onOptionsItemSelected
     * does the same thing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(SignupActivityExst.this, LoginSignupActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The directory row passes type 1 and the forum row passes type 2 into the image flow.
        // selectImage maps type 1 to request codes 1000 and 2000 and any other type to 1001 and
        // 2001, and onActivityResult routes those codes to imageViewDirectory and imageViewForum
        // respectively.
        switch (v.getId()) {
            case R.id.llDirectoryImage:
                checkPermissionsAndSelectImage(1);
                break;
            case R.id.llForumImage:
                checkPermissionsAndSelectImage(2);
                break;
            case R.id.buttonRegister:
                // The social variant first recolours the profession and country rows, then checks
                // fields in order and stops at the first failure with a toast. Email and password
                // emptiness are not checked because those rows are hidden, and the equality check
                // passes when both hidden password fields hold the same text, for example both
                // empty.
                if (from.equals("2")) {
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

                    if (TextUtils.isEmpty(edt_signup_firstname.getText().toString().trim())) {
                        Toast.makeText(activity, "Please provide Firstname.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(edt_signup_lastname.getText().toString().trim())) {
                        Toast.makeText(activity, "Please provide Lastname.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(edt_signup_ehb_forum_name.getText().toString().trim())) {
                        Toast.makeText(activity, "Please provide Screenname.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!edt_signup_password.getText().toString().equals(edt_signup_confirm_password.getText().toString())) {
                        Toast.makeText(activity, "Password doen not match.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(txt_signup_profession.getText().toString()) || txt_signup_profession.getText().toString().equals("Profession*")) {
                        Toast.makeText(activity, "Please provide Profession.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(txt_signup_country.getText().toString()) || txt_signup_country.getText().toString().equals("Country*")) {
                        Toast.makeText(activity, "Please provide Country.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(edt_signup_city.getText().toString().trim())) {
                        Toast.makeText(activity, "Please provide City.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // A request is attempted only when InternetUtils reports a connection;
                    // otherwise only a toast is shown and the form stays as it is.
                    if (InternetUtils.isNetworkConnected(activity)) {
                        getSocialSignupData();
                    } else {
                        Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The regular variant checks first name, last name, screen name, email,
                    // password, confirmation, their equality, profession, country and city, in
                    // that order. Names, screen name, email and city are trimmed before the empty
                    // test, but the passwords are not, so a password made of spaces passes.
                    if (TextUtils.isEmpty(edt_signup_firstname.getText().toString().trim())) {
                        Toast.makeText(activity, "Please provide Firstname.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(edt_signup_lastname.getText().toString().trim())) {
                        Toast.makeText(activity, "Please provide Lastname.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(edt_signup_ehb_forum_name.getText().toString().trim())) {
                        Toast.makeText(activity, "Please provide Screenname.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(edt_signup_email.getText().toString().trim())) {
                        Toast.makeText(activity, "Please provide Email.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(edt_signup_password.getText().toString())) {
                        Toast.makeText(activity, "Please provide Password.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(edt_signup_confirm_password.getText().toString())) {
                        Toast.makeText(activity, "Please provide Confirm password.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!edt_signup_password.getText().toString().equals(edt_signup_confirm_password.getText().toString())) {
                        Toast.makeText(activity, "Password do not match.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(txt_signup_profession.getText().toString()) || txt_signup_profession.getText().toString().equals("Profession*")) {
                        Toast.makeText(activity, "Please provide Profession.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(txt_signup_country.getText().toString()) || txt_signup_country.getText().toString().equals("Country*")) {
                        Toast.makeText(activity, "Please provide Country.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(edt_signup_city.getText().toString().trim())) {
                        Toast.makeText(activity, "Please provide City.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (InternetUtils.isNetworkConnected(activity)) {
                        getSignupData();
                    } else {
                        Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            // The profession and profile labels open the same picker with request code 2 and type
            // extra 2. onActivityResult reads the chosen profession from "data" and the profile
            // from "dataProfile".
            case R.id.txt_signup_profession:
            case R.id.txt_signup_profile:
                Intent intent = new Intent(activity, ProfileProfessionActivity.class);
                intent.putExtra("data", "Profession*");
                intent.putExtra("data_profile", "Profile");
                intent.putExtra("type", 2);
                startActivityForResult(intent, 2);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.txt_signup_country:
                // The country picker uses request code 6, and onActivityResult checks that code to
                // read the country name and countryId.
                Intent intent2 = new Intent(activity, ProfileUpdateCountryActivity.class);
                intent2.putExtra("data", "Country*");
                intent2.putExtra("type", 6);
                startActivityForResult(intent2, 6);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }
    }

    private void getSocialSignupData() {

    }

    private void getSignupData() {

    }

    /**
     * Decodes the chosen image, turns it upright from its EXIF orientation, re-encodes it and
     * saves it to external cache. The saved path goes to path1 when type is 0 and to path2
     * otherwise. Every caller here passes isCameraImage as true, so the BitmapUtility branch is
     * the one taken. Any exception shows a toast and leaves both paths unchanged.
     */
    private void afterGetPhoto(Uri mImageCaptureUri, boolean isFromGallary, boolean isCameraImage, Context context, int type) {
        Bitmap bitmap;
        LogM.e("log_tag", "start:" + (System.currentTimeMillis() / 1000));
        try {
            ExifInterface exif;
            if (isCameraImage) {
                // EXIF is read from a file that FileUtil.from produces for the same URI, because
                // this ExifInterface is built from a path string rather than from a stream.
                bitmap = BitmapUtility.getResizedBitmap(activity, mImageCaptureUri, 200);
                exif = new ExifInterface(String.valueOf(FileUtil.from(context, mImageCaptureUri)));
            } else {
                bitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(mImageCaptureUri));
                exif = new ExifInterface(String.valueOf(FileUtil.from(context, mImageCaptureUri)));
            }

            // A missing tag reads as ORIENTATION_UNDEFINED and falls to the default branch, as do
            // normal and mirrored orientations. Only the 90, 180 and 270 degree tags cause a
            // rotation.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = rotateImage(bitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotateImage(bitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotateImage(bitmap, 270);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
            }
            LogM.e("log_tag", bitmap.getWidth() + " " + "result " + bitmap.getHeight());
            byte[] item = BitmapUtility.convertBitmapToByteArray(bitmap);
            // Naming the file with the current millisecond count gives each save a new file, so a
            // second photo does not overwrite the first.
            String ActualImage = SDCardUtils.saveBitmapOnExternalCache(activity, ("Image_" + System.currentTimeMillis()) + ".png", item);
            LogM.e("log_tag", "end:" + (System.currentTimeMillis() / 1000));
            if (type == 0) {
                path1 = ActualImage;
                LogM.e("path1:" + path1);
            } else {
                path2 = ActualImage;
                LogM.e("path2:" + path2);
            }
        } catch (Exception e) {
            LogM.e("log_tag", "Error at get bitmap");
            e.printStackTrace();
            Toast.makeText(activity, "Unable to load the selected image.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the name from the app pictures directory string and the current time in milliseconds.
     * The file itself is created only when createTemporalFileFrom opens it for writing.
     */
    private File createTemporalFile() {
        return new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "temp_" + System.currentTimeMillis() + ".png");
    }

    /**
     * Copies the stream into a new temporary file in 8 KiB chunks until read returns -1, then
     * flushes. The output stream is closed in finally even if a write fails, while the input
     * stream is left for the caller to close. A null stream yields null and no file is created.
     */
    private File createTemporalFileFrom(InputStream inputStream) throws IOException {
        File targetFile = null;

        if (inputStream != null) {
            int read;
            byte[] buffer = new byte[8 * 1024];

            targetFile = createTemporalFile();
            OutputStream outputStream = new FileOutputStream(targetFile);
            try {
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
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
     * Only URIs with an authority, such as content URIs returned by the gallery, are copied, and
     * the returned path points at the local copy that Glide then loads. A URI without an
     * authority, or an IO error while opening or copying, yields null.
     */
    public String getImagePathFromInputStreamUri(Uri uri) {
        String path = null;
        // The uri with "content" scheme is can be processing by ContentProvider.openInputStream()
        if (uri.getAuthority() != null) {
            InputStream inputStream = null;
            try {
                inputStream = getContentResolver().openInputStream(uri);
                File photoFile = createTemporalFileFrom(inputStream);

                path = photoFile.getPath();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The input stream is closed here because createTemporalFileFrom leaves it open.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return path;
    }

    private void selectImage(int type) {
        // The clicked option is identified by comparing its text, so renaming an entry means
        // changing both this array and the string comparisons below.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("Add Photo!");
        alertDialog.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // On Android 7 and later the camera app needs explicit read and write
                        // grants on the content URI it writes the photo to.
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // The output file name uses the current milliseconds. Its URI is kept in
                    // mImageCaptureUri because onActivityResult reads the captured photo from that
                    // file rather than from the result intent.
                    String imageFileUriString = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "temp_" + System.currentTimeMillis() + ".png";
                    File photo = new File(imageFileUriString);
                    // From API 23 the URI comes from FileProvider, whose authority string must
                    // match a provider declared for the app; older versions pass a plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mImageCaptureUri = FileProvider.getUriForFile(activity, "com.BradeNo.EyeHandbook.fileprovider", photo);
                    } else {
                        mImageCaptureUri = Uri.fromFile(photo);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                    try {
                        intent.putExtra("return-data", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The camera is launched only when some installed activity can handle the
                    // capture intent; otherwise tapping the option has no visible effect.
                    if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                        if (type == 1) {
                            startActivityForResult(intent, 1000);
                        } else {
                            startActivityForResult(intent, 1001);
                        }
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    // Picks from the shared external image collection. The result URI arrives in
                    // the returned intent's data under request code 2000 or 2001.
                    Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    if (type == 1) {
                        startActivityForResult(pickPhotoIntent, 2000);
                    } else {
                        startActivityForResult(pickPhotoIntent, 2001);
                    }
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Rotates about the origin with a Matrix and lets createBitmap compute the new bounds, so a 90
     * or 270 degree turn swaps width and height; for example, 200x150 becomes 150x200. Filtering
     * is enabled to smooth the resampling.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the toolbar up arrow the same way as onBackPressed, returning true so the menu
        // event is not processed further.
        if (item != null && item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(SignupActivityExst.this, LoginSignupActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is fetched asynchronously on every resume. deviceToken changes only when a
        // token actually arrives, so a signup sent before that uses the earlier value.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String token) {
                deviceToken = token;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Photo results are handled only for RESULT_OK. Codes 1000 and 1001 read the camera file
        // through mImageCaptureUri, while 2000 and 2001 take the URI from the returned intent and
        // copy it to a local file for display.
        if (resultCode == RESULT_OK) {
            String imagePath = "";

            if (requestCode == 1000) {
                try {
                    // FileUtil.from gives a File for the URI, and its path string is what Glide
                    // loads; if the call throws, imagePath stays empty.
                    imagePath = String.valueOf(FileUtil.from(activity, mImageCaptureUri));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                afterGetPhoto(mImageCaptureUri, false, true, activity, 0);
                // Glide shows the unprocessed file while afterGetPhoto keeps the processed copy in
                // path1. Disabling both disk and memory caching makes Glide decode the file from
                // storage each time instead of serving a cached image.
                Glide.with(activity)
                        .load(String.valueOf(imagePath))
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.ic_launcher)
                                .error(R.mipmap.ic_launcher)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true))
                        .into(imageViewDirectory);
            } else if (requestCode == 2000) {
                LogM.e("log_tag", "gallary end:" + (System.currentTimeMillis() / 1000));

                // The gallery URI replaces mImageCaptureUri, so a later camera result is read
                // through the URI that selectImage assigns again before launching.
                mImageCaptureUri = intent.getData();
                imagePath = getImagePathFromInputStreamUri(mImageCaptureUri);
                afterGetPhoto(mImageCaptureUri, true, true, activity, 0);

                Glide.with(activity)
                        .load(imagePath)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)
                                .error(R.mipmap.ic_launcher)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true))
                        .into(imageViewDirectory);

            } else if (requestCode == 1001) {
                try {
                    imagePath = String.valueOf(FileUtil.from(activity, mImageCaptureUri));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                afterGetPhoto(mImageCaptureUri, false, true, activity, 1);
                Glide.with(activity)
                        .load(String.valueOf(imagePath))
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.ic_launcher)
                                .error(R.mipmap.ic_launcher)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true))
                        .into(imageViewForum);
            } else if (requestCode == 2001) {
                LogM.e("log_tag", "gallary end:" + (System.currentTimeMillis() / 1000));

                mImageCaptureUri = intent.getData();
                imagePath = getImagePathFromInputStreamUri(mImageCaptureUri);
                afterGetPhoto(mImageCaptureUri, true, true, activity, 1);
                Glide.with(activity)
                        .load(imagePath)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)
                                .error(R.mipmap.ic_launcher)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true))
                        .into(imageViewForum);
            }
        }

        // Picker results for codes 6 and 2 are read without checking resultCode. The label text,
        // the row colour and, for the country, countryId are all updated from the returned extras.
        if (requestCode == 6) {
            String dataReceived = intent.getStringExtra("data");
            countryId = intent.getIntExtra("countryId", 0);
            txt_signup_country.setText(dataReceived);

            if (!TextUtils.isEmpty(txt_signup_country.getText().toString()) && !txt_signup_country.getText().toString().equals("Country*")) {
                llCountry.setBackgroundResource(R.drawable.edittext_bg_green);
            } else {
                llCountry.setBackgroundResource(R.drawable.edittext_bg_red);
            }
        }

        if (requestCode == 2) {
            String dataReceived = intent.getStringExtra("data");
            String dataReceived2 = intent.getStringExtra("dataProfile");
            txt_signup_profession.setText(dataReceived);

            // When the picker returns no profile label, the profile text falls back to the
            // profession label.
            if (!TextUtils.isEmpty(dataReceived2)) {
                txt_signup_profile.setText(dataReceived2);
            } else {
                txt_signup_profile.setText(dataReceived);
            }

            if (!TextUtils.isEmpty(txt_signup_profession.getText().toString()) && !txt_signup_profession.getText().toString().equals("Profession*")) {
                llProfession.setBackgroundResource(R.drawable.edittext_bg_green);
            } else {
                llProfession.setBackgroundResource(R.drawable.edittext_bg_red);
            }
            // switch2 is offered only to Ophthalmology or Optometry users whose profile is not
            // "Ophthalmology Resident/Fellow" or "Optometry Student". sendDataEvaber later reads
            // the same labels and switch to decide whether getGIDData runs.
            if (txt_signup_profession.getText().equals("Ophthalmology") || txt_signup_profession.getText().equals("Optometry")) {
                if (txt_signup_profile.getText().equals("Ophthalmology Resident/Fellow") || txt_signup_profile.getText().equals("Optometry Student")) {
                    switch2.setVisibility(View.GONE);
                } else {
                    switch2.setVisibility(View.VISIBLE);
                }
            } else {
                switch2.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Appends a constant suffix to the input, hashes the UTF-8 bytes with MD5 and returns the
     * digest as lowercase hex. The digest is read as a positive BigInteger so that high-bit bytes
     * do not produce a minus sign. Any exception, such as a missing MD5 provider, returns null.
     */
    public static String md5(String s) {
        MessageDigest hashMD;
        try {
            hashMD = MessageDigest.getInstance("MD5");
            String prodSalt = "YOUR_MD5_SALT";
            String over = s + prodSalt;
            byte[] passBytes = over.getBytes(StandardCharsets.UTF_8);
            byte[] messageDigest = hashMD.digest(passBytes);

            BigInteger number = new BigInteger(1, messageDigest);

            String hashText = number.toString(16);
            // Left-pads to 32 hex digits because BigInteger drops leading zeros; a digest whose
            // first byte is 0x0a prints only 31 digits and gets one "0" prepended.
            while (hashText.length() < 32) {
                hashText = "0" + hashText;
            }
            return hashText;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Checks the camera permission plus the storage permission that fits the running API level:
     * WRITE_EXTERNAL_STORAGE below API 33 and READ_MEDIA_IMAGES from 33. If both are held the
     * chooser opens at once; otherwise permissionActivity requests the same pair, and the chooser
     * opens only if every requested permission is granted.
     */
    void checkPermissionsAndSelectImage(final int type) {
        int storagePermission;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            storagePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            storagePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES);
        }
        int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
        // granted; one denial gives -1 and two give -2.
        if (cameraPermission + storagePermission == PackageManager.PERMISSION_GRANTED) {
            //proceed
            selectImage(type);
        } else {
            //request permission
            Permission[] permissionArray;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                permissionArray = new Permission[]{Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE};
            } else {
                permissionArray = new Permission[]{Permission.CAMERA, Permission.READ_MEDIA_IMAGES};
            }
            permissionActivity.requestPermissions(permissionArray, new MultiplePermissionCallback() {
                @Override
                public void onPermissionDenied(List<Permission> deniedPermissionList, List<Permission> permanentlyDeniedPermissionList) {
                    // Any denied or permanently denied permission leads to the settings dialog,
                    // not only a permanent refusal.
                    if (deniedPermissionList.size() > 0 || permanentlyDeniedPermissionList.size() > 0) {
                        displayNeverAskAgainDialog();
                    }
                }

                @Override
                public void onPermissionGranted(boolean allPermissionGranted, List<Permission> grantedPermissionList) {
                    if (allPermissionGranted) {
                        selectImage(type);
                    }
                }
            });
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside it. Its positive button opens
     * this app's details page in system settings, addressed by a package URI built from
     * getPackageName, and Cancel only closes the dialog.
     */
    private void displayNeverAskAgainDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        String message = "We need to capture Image for performing necessary task. Please permit the permission through "
                + "Settings screen.\n\nSelect Permissions -> Enable permission";
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", null);
        alertDialogBuilder.show();
    }

    /**
     * Holds the last title-cased name parts written by the name watchers. They persist between
     * edits so that the screen name can be rebuilt whichever name field changed last.
     */
    String formattedFirstName = "", formattedLastName = "";

    //==============================================
    //  EP API to create an EP user
    //==============================================
    public void callSignupAPI(final String ehbGid) {
        // Shows a progress dialog that both callbacks dismiss, maps the profession and profile
        // labels to ids, then posts the form as a string map.
        Log.e("Call API", "EP Signup");
        progressUtils.showProgressDialog("Please wait...");
        // Ophthalmology sets roleTypeId 10 and a subspecialty in steps of 10 according to the
        // profile label; for example, Glaucoma gives 30, Vitreoretinal Diseases gives 110, and any
        // unlisted profile gives 255. Optometry sets roleTypeId 20 and subspecialty 0. The labels
        // are matched exactly, so any change to the picker texts must be mirrored here.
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

        // platformID, roleID, loginTypeID and the password are sent as fixed values. SocialID is
        // read from preferences under PrefKey.EHBGID, with "0" when it is absent, and the numeric
        // ids are sent as decimal strings.
        HashMap<String, String> mapEP = new HashMap<String, String>();
        mapEP.put("platformID", "20");
        mapEP.put("roleID", "5");
        mapEP.put("firstName", edt_signup_firstname.getText().toString());
        mapEP.put("lastName", edt_signup_lastname.getText().toString());
        mapEP.put("email", edt_signup_email.getText().toString());
        mapEP.put("password", "EP_DEFAULT_PASSWORD");
        mapEP.put("countryID", String.valueOf(countryId));
        mapEP.put("loginTypeID", "1");
        mapEP.put("InviteCode", "");
        mapEP.put("SocialID", Pref.getValue(activity, PrefKey.EHBGID, "0"));
        mapEP.put("RoleTypeID", String.valueOf(roleTypeId));
        mapEP.put("SubspecialtyID", String.valueOf(subspecialtyId));
        try {
            mapEP.put("deviceToken", deviceToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request goes through the EP client, and the progress dialog is dismissed first in
        // both callbacks before any result handling.
        ApiClient.getClientEP().signup(mapEP).enqueue(new Callback<SignupResponse>() {
            @Override
            public void onResponse(Call<SignupResponse> call, Response<SignupResponse> response) {
                progressUtils.dismissProgressDialog();

                LogM.e("response:", "--Signup" + response);
                // Only a successful HTTP response is examined. errorCode 0 passes the returned
                // account fields to callSyncAPI as strings, and any other code shows the server's
                // errorMessage in an alert. A non-success HTTP status only closes the progress
                // dialog.
                if (response.isSuccessful()) {
                    if (response.body().getErrorCode() == 0) {//ERROR CODE
                        Log.e("EHBgID:", "--EHBgID()" + response.body().getEHBgID());

                        //After successful signup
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
                                response.body().getEpProfileURL());
                    } else {
                        AlertUtils.showSimpleAlert(activity, "", response.body().getErrorMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<SignupResponse> call, Throwable t) {
                // On a network or conversion failure the error is only logged and the progress
                // dialog closed, leaving the user on the form.
                LogM.e("errrrrrr" + t);
                progressUtils.dismissProgressDialog();
            }
        });
    }

    public void callSyncAPI(String EHBgID, String EpProfileIndex, String EpViewCount, String EpPatientCount, String EpForumCount, String EpTitle, String EpisVerified, String EpUserID, String EpName, String EpLocation, String EpProfileURL) {
    }

    //==============================================
    //  Evaber API
    //==============================================
    private void sendDataEvaber(String name, String familyName, String eventTitle, String email, String phone,
                                String tag, String listID) {
        // Sends the contact fields through ApiClient.getClient() and then navigates. Because
        // onResponse and onFailure contain the same branching, the next screen does not depend on
        // whether this call succeeded.
        Log.e("Call API", "Evaber");
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClient().iSubmitToAweber_userlistv2(name, familyName, eventTitle, email, phone, tag,
                listID).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressUtils.dismissProgressDialog();
                // Ophthalmology or Optometry users who are not residents, fellows or students and
                // who turned switch2 on go to getGIDData. Everyone else is sent to HomeActivity,
                // and this screen finishes.
                if (txt_signup_profession.getText().equals("Ophthalmology") || txt_signup_profession.getText().equals("Optometry")) {
                    if (txt_signup_profile.getText().equals("Ophthalmology Resident/Fellow") || txt_signup_profile.getText().equals("Optometry Student")) {
                        Intent intent = new Intent(SignupActivityExst.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        if (switch2.isChecked()) {
                            getGIDData();
                        } else {
                            Intent intent = new Intent(SignupActivityExst.this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                    }
                } else {
                    Intent intent = new Intent(SignupActivityExst.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                // This repeats the onResponse branching so that a failed submission still moves
                // the user on in the same way.
                if (txt_signup_profession.getText().equals("Ophthalmology") || txt_signup_profession.getText().equals("Optometry")) {
                    if (txt_signup_profile.getText().equals("Ophthalmology Resident/Fellow") || txt_signup_profile.getText().equals("Optometry Student")) {
                        Intent intent = new Intent(SignupActivityExst.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        if (switch2.isChecked()) {
                            getGIDData();
                        } else {
                            Intent intent = new Intent(SignupActivityExst.this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                    }
                } else {
                    Intent intent = new Intent(SignupActivityExst.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
    }

    private void getGIDData() {
    }
}
