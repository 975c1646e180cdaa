/*
 * Collects a doctor-verification request. The user attaches a photo ID image and a medical ID
 * image, enters a contact number and an optional note, and the screen posts these with the stored
 * session id and email to the verification endpoint. Tapping either ID row records which slot is
 * being filled, runs the permission check, and then offers the camera or the gallery.
 * onActivityResult turns the chosen picture into a preview and a Base64 JPEG string stored for
 * that slot. picUri and imageSelect must survive between launching the camera and getting its
 * result, so they are saved and restored across recreation.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.permission.MultiplePermissionCallback;
import com.BradeNo.EyeHandbook.permission.Permission;
import com.BradeNo.EyeHandbook.responseModel.RequestProfileResponse;
import com.BradeNo.EyeHandbook.utils.FileUtil;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestVerificationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Which image slot the next picked picture fills: 0 is the photo ID and any other value is the
     * medical ID. The row tap sets it before the picker opens.
     */
    private int imageSelect = 0;
    /**
     * Where the camera is told to write its picture. The camera result carries no data, so
     * onActivityResult reads the image back through this field.
     */
    private Uri picUri;
    private ImageView imageViewPhotoId,imageViewMedicalId;
    private TextView textViewPhotoId,textViewMedicalId;
    private EditText edtTextContactNumber, edtTextEmail, edtTextMessage;
    /**
     * Base64 JPEG text for each ID image; empty means not chosen yet, and the send button checks
     * both.
     */
    private String imgPhoto = "",imgMedical = "";
    /**
     * Session id from preferences, "0" when none is stored; sent as appSessionId.
     */
    String appSessionId;

    /**
     * Decodes the file at imagePath, re-encodes it as JPEG at quality 70 and returns the bytes as
     * Base64 text; the DEFAULT flag wraps the output with line breaks. Both pick paths call this
     * with a file path, so the uploaded bytes come from the file and not from the preview.
     */
    private String convertToBase64(String imagePath) {
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 70, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();

        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        return encodedImage;
    }


    /**
     * Builds a target file for a camera picture in a fixed subfolder of the shared Pictures
     * directory, creating the folder if needed. Returns null if the folder cannot be made or if
     * type is anything but 1. Names follow IMG_ + yyyyMMdd_HHmmss + .png, so two captures in the
     * same second get the same name.
     */
    private File getOutputMediaFile(int type) {

        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), "MyApplication3");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {

                return null;
            }
        }


        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        File mediaFile;

        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".png");
        } else {
            return null;
        }

        return mediaFile;
    }


    private void initView() {
         // Read once here; callVerifyDoctorAPI sends this stored value.
         appSessionId = Pref.getValue(activity, PrefKey.EHBGID, "0");
        LinearLayout llPhotoId = findViewById(R.id.llPhotoId);
        llPhotoId.setOnClickListener(this);
        LinearLayout llMedicalId = findViewById(R.id.llMedicalId);
        llMedicalId.setOnClickListener(this);

        imageViewPhotoId = findViewById(R.id.imageViewPhotoId);
        imageViewMedicalId = findViewById(R.id.imageViewMedicalId);
        textViewPhotoId = findViewById(R.id.textViewPhotoId);
        textViewMedicalId = findViewById(R.id.textViewMedicalId);

        edtTextContactNumber = findViewById(R.id.edtTextContactNumber);
        edtTextEmail = findViewById(R.id.edtTextEmail);
        // The email comes from preferences and the field is disabled, so the request sends the
        // stored address, or empty text if none is stored.
        edtTextEmail.setText(Pref.getValue(activity, PrefKey.EMAILID, ""));
        edtTextEmail.setEnabled(false);
        edtTextMessage = findViewById(R.id.edtTextMessage);

        Button buttonSend = findViewById(R.id.buttonSend);
        buttonSend.setOnClickListener(this);

        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);
    }


    /**
     * Offers camera, gallery or cancel; the choice is matched by its label text, so the labels in
     * the array and in the checks below must stay identical. Results come back through
     * onActivityResult under request code 1000 for the camera and 2000 for the gallery.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo",
                "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {

                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = getOutputMediaFile(1);

                    // Nothing is launched when no target file could be made or no app handles
                    // image capture.
                    if (file != null && takePictureIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                        // Above API 23 a FileProvider content URI is passed, and its authority
                        // string must match the provider declared for the app; older versions get
                        // a plain file URI.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            picUri = FileProvider.getUriForFile(activity, "com.BradeNo.EyeHandbook.fileprovider", file);
                        } else {
                            picUri = Uri.fromFile(file);
                        }

                        // With EXTRA_OUTPUT the camera writes to picUri, which is why picUri must
                        // still be set when the result arrives.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
                        startActivityForResult(takePictureIntent, 1000);
                    }
                } else if (items[item].equals("Choose from Gallery")) {

                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(intent, 2000);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Sends the session id, the three text fields and both Base64 images as one JSON body. On a
     * successful HTTP response it shows the server's message and closes the screen. On a
     * non-success code or a network failure it only dismisses the progress dialog, leaving the
     * form as it was.
     */
    public void callVerifyDoctorAPI(){
        progressUtils.showProgressDialog("Please wait...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appSessionId", appSessionId);
        jsonObject.addProperty("ContactNumber", edtTextContactNumber.getText().toString());
        jsonObject.addProperty("ContactEmail", edtTextEmail.getText().toString());
        jsonObject.addProperty("RequestNote", edtTextMessage.getText().toString());
        jsonObject.addProperty("base64Image1", imgPhoto);
        jsonObject.addProperty("base64Image2", imgMedical);

        ApiClient.getClientEP().submitVerificationRequest(jsonObject).enqueue(new Callback<RequestProfileResponse>() {
            @Override
            public void onResponse(Call<RequestProfileResponse> call, Response<RequestProfileResponse> response) {
                progressUtils.dismissProgressDialog();
                LogM.e("responseForgotPass:" + response);
                if (response.isSuccessful()) {
                    Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
            }

            @Override
            public void onFailure(Call<RequestProfileResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t.toString());
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Inserts the bitmap into the device media store under the title "Title" and parses the string
     * the store returns into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Reads the DATA column of the first row the content resolver returns for contentUri and gives
     * back that file path. Returns an empty string when the resolver or the cursor is null.
     */
    public String getRealPathFromURI(Uri contentUri) {
        if (activity.getContentResolver() != null) {
            Cursor cursor = activity.getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String path = cursor.getString(idx);
                cursor.close();
                return path;
            }
        }
        return "";
    }

    /**
     * Checks the camera permission plus a storage permission before showing the picker:
     * WRITE_EXTERNAL_STORAGE below API 33, and READ_MEDIA_IMAGES from API 33 on. When either is
     * missing it asks for both and shows the picker only if all are granted; a denial does
     * nothing.
     */
    void checkPermissionsAndSelectImage() {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            String permissionRead = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            int hasReadPermission = ContextCompat.checkSelfPermission(activity, permissionRead);
            String permissionCamera = Manifest.permission.CAMERA;
            int hasCameraPermission = ContextCompat.checkSelfPermission(activity, permissionCamera);
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // are granted; one denial gives -1 and two give -2.
            if (hasReadPermission + hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissionActivity.requestPermissions(new Permission[]{Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE}, new MultiplePermissionCallback() {

                    @Override
                    public void onPermissionGranted(boolean areAllPermissionsGranted, List<Permission> permissionList) {
                        if (areAllPermissionsGranted) {
                            selectImage();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<Permission> deniedPermissionList, List<Permission> permanentDeniedPermissionList) {

                    }
                });
            } else {
                selectImage();
            }
        } else {
            String permissionRead = Manifest.permission.READ_MEDIA_IMAGES;
            int hasReadPermission = ContextCompat.checkSelfPermission(activity, permissionRead);
            String permissionCamera = Manifest.permission.CAMERA;
            int hasCameraPermission = ContextCompat.checkSelfPermission(activity, permissionCamera);
            // Same sum test as the older branch, applied to the media-images and camera
            // permissions.
            if (hasReadPermission + hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissionActivity.requestPermissions(new Permission[]{Permission.CAMERA, Permission.READ_MEDIA_IMAGES}, new MultiplePermissionCallback() {

                    @Override
                    public void onPermissionGranted(boolean areAllPermissionsGranted, List<Permission> permissionList) {
                        if (areAllPermissionsGranted) {
                            selectImage();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<Permission> deniedPermissionList, List<Permission> permanentDeniedPermissionList) {

                    }
                });
            } else {
                selectImage();
            }
        }
    }

    /**
     * Handles only RESULT_OK; a cancelled camera or picker leaves the slot unchanged. imageSelect,
     * set before the picker opened, decides whether the photo ID or the medical ID preview and
     * string are updated.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1000) {
                try {
                    String pathofBmp = "";
                    try {
                        // FileUtil.from is given the saved picUri, and the string form of its
                        // result is used as the file path; on IOException the path stays empty.
                        pathofBmp = String.valueOf(FileUtil.from(activity, picUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Glide shows the launcher icon while loading and on error, and caches on
                    // disk.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.mipmap.ic_launcher_round)
                            .error(R.mipmap.ic_launcher_round)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH);

                    if (imageSelect==0){
                        textViewPhotoId.setVisibility(View.GONE);
                        imageViewPhotoId.setVisibility(View.VISIBLE);

                        imgPhoto = convertToBase64(pathofBmp);
                        Glide.with(activity).load(pathofBmp).apply(requestOptions).into(imageViewPhotoId);
                    } else {
                        textViewMedicalId.setVisibility(View.GONE);
                        imageViewMedicalId.setVisibility(View.VISIBLE);

                        imgMedical = convertToBase64(pathofBmp);
                        Glide.with(activity).load(pathofBmp).apply(requestOptions).into(imageViewMedicalId);
                    }

                } catch (Exception e) {
                    // Any other failure while reading, encoding or loading is printed and
                    // otherwise ignored, so the user sees no message.
                    e.printStackTrace();
                }

            } else if (requestCode == 2000) {
                // The gallery hands back a content URI; querying its DATA column gives a file path
                // that BitmapFactory can decode.
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};

                Cursor c = activity.getContentResolver().query(selectedImage, filePath,
                        null, null, null);
                // A null cursor ends handling silently, and the slot keeps its previous value.
                if (c == null) {
                    return;
                }

                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                Bitmap thumbnail = (BitmapFactory.decodeFile(picturePath));
                // If the path cannot be decoded, nothing is shown or stored.
                if (thumbnail == null) {
                    return;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 20, bytes);

                if (imageSelect==0){
                    textViewPhotoId.setVisibility(View.GONE);
                    imageViewPhotoId.setVisibility(View.VISIBLE);

                    // The preview shows the full decoded bitmap, while the stored string is
                    // re-encoded from the file at quality 70.
                    imageViewPhotoId.setImageBitmap(thumbnail);
                    imgPhoto = convertToBase64(picturePath);
                } else {
                    textViewMedicalId.setVisibility(View.GONE);
                    imageViewMedicalId.setVisibility(View.VISIBLE);

                    imageViewMedicalId.setImageBitmap(thumbnail);
                    imgMedical = convertToBase64(picturePath);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes with the reverse slide animation, the same exit the back arrow uses.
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
            case R.id.llPhotoId: {
                // The slot must be set before the permission flow, because the picker result is
                // routed by imageSelect.
                imageSelect = 0;
                checkPermissionsAndSelectImage();
                break;
            }
            case R.id.llMedicalId: {
                imageSelect = 1;
                checkPermissionsAndSelectImage();
                break;
            }
            case R.id.buttonSend: {
                // Checks run in order: both images first, then a non-empty contact number. The
                // note may be empty and the email is prefilled. Only then, if InternetUtils
                // reports a connection, is the request sent.
                if (TextUtils.isEmpty(imgPhoto) || TextUtils.isEmpty(imgMedical)) {
                    Toast.makeText(activity, "Please upload Photo ID and Medical ID", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(edtTextContactNumber.getText().toString())) {
                    Toast.makeText(activity, "Please enter Contact Number", Toast.LENGTH_SHORT).show();
                } else {
                    if (InternetUtils.checkAndShowAlert(activity)) {
                        callVerifyDoctorAPI();
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity can be recreated while the camera is open; restoring picUri and imageSelect
        // here lets onActivityResult find the picture and its slot.
        if (savedInstanceState != null) {
            picUri = savedInstanceState.getParcelable("picUri");
            imageSelect = savedInstanceState.getInt("imageSelect");
        }
        setContentView(R.layout.activity_request_verification);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera URI and slot index that onCreate reads back.
        outState.putParcelable("picUri", picUri);
        outState.putInt("imageSelect", imageSelect);
    }
}
