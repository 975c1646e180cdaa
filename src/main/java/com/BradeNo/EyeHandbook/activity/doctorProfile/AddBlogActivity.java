/*
 * Lets the user compose a blog entry and post it to the server in one request. The spinner sets
 * blogTypeId and toggles which inputs are visible, the switch sets doShow, and tapping the image
 * area asks for camera and media permissions before offering camera or gallery. The picked image
 * returns through onActivityResult, which previews it with Glide and hands the Uri to
 * afterGetPhoto; that method fills base64Image, the shared field callPostBlogAPI later sends. Done
 * validates the fields for the chosen type and checks connectivity before posting, and only a
 * successful HTTP response closes the screen.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.permission.MultiplePermissionCallback;
import com.BradeNo.EyeHandbook.permission.Permission;
import com.BradeNo.EyeHandbook.responseModel.UpdateBlogResponse;
import com.BradeNo.EyeHandbook.utils.BitmapUtility;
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

public class AddBlogActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llBlogContent,llURL,llThumbnailURL;
    private EditText edtTextBlogTitle, edtTextBlogContent, edtTextExternalURL, edtTextThumbnailURL;
    Spinner blogTypeSpinner;
    /**
     * Spinner labels; their positions are mapped to blogTypeId values in the selection listener,
     * so order matters.
     */
    ArrayList blogTypeOptions = new ArrayList();
    /**
     * "10" is the id for position 0, the spinner's first entry, so the field agrees with the
     * initial selection even before the listener fires.
     */
    String blogTypeId = "10";
    private ImageView imageView;
    /**
     * Base64 of the compressed image, or "" when none was picked or loading failed; it is sent
     * as-is in the request.
     */
    String base64Image = "";
    /**
     * Path of the file written by afterGetPhoto, which convertToBase64 then reads back.
     */
    private String path = "";
    /**
     * Set before the camera is launched and read again in onActivityResult, because the camera
     * writes to this location instead of returning the image in the result Intent.
     */
    private Uri picUri;
    private Switch switchdoShow;
    /**
     * Kept as a string because it goes into the JSON as a string property; only the switch
     * listener changes it from "true".
     */
    private String doShow = "true";


    /**
     * Loads the picked image, fixes its EXIF rotation, caches it and stores it as Base64.
     */
    private void afterGetPhoto(Uri imageUri, boolean isUrlImage, boolean doScale, final Context context, int type) {
        // The start and end logs use whole seconds, so they only show coarse timing of the decode,
        // rotate and save steps.
        LogM.e("log_tag", "start:" + System.currentTimeMillis() / 1000);
        Bitmap bitmapCache = null;
        byte[] pictureData;
        try {
            // doScale chooses between BitmapUtility's resize with 200 and a full decode of the
            // stream; both callers in this class pass true.
            if (doScale)
                bitmapCache = BitmapUtility.getResizedBitmap(activity, imageUri, 200);
            else
                bitmapCache =
                        BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(imageUri));

            // ExifInterface is built from a path here, so the Uri is first copied to a File by
            // FileUtil.from and the orientation tag is read from that copy.
            File file = FileUtil.from(context, imageUri);

            ExifInterface ei = null;

            ei = new ExifInterface(String.valueOf(file));
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // Only the three pure rotations are handled, e.g. ROTATE_90 turns a 200x150 bitmap
            // into 150x200; normal, undefined and mirrored orientations leave the bitmap
            // unchanged.
            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmapCache = TransformationUtils.rotateImage(bitmapCache, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmapCache = TransformationUtils.rotateImage(bitmapCache, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmapCache = TransformationUtils.rotateImage(bitmapCache, 270);
                    break;

            }

            // A decode that produced null fails here with an exception and ends in the catch block
            // below.
            LogM.e("log_tag", bitmapCache.getWidth() + " result " + bitmapCache.getHeight());

            pictureData = BitmapUtility.convertBitmapToByteArray(bitmapCache);
            // The millisecond timestamp gives each pick its own file name, so path always points
            // at the newest image.
            path = SDCardUtils.saveBitmapOnExternalCache(activity, "Image_" + System.currentTimeMillis() + ".png", pictureData);
            LogM.e("log_tag", "end:" + System.currentTimeMillis() / 1000);

            // The Base64 is built from the saved file, so it carries the rotated bitmap rather
            // than the raw picked image.
            base64Image = convertToBase64(path);

        } catch (Exception e) {
            // Any failure lands here; base64Image is reset to "" so an image from an earlier pick
            // is not posted, and the user is told with a toast.
            LogM.e("log_tag", "Error at get bitmap");
            base64Image = "";
            Toast.makeText(context, "Unable to load the selected image.", Toast.LENGTH_SHORT).show();

            e.printStackTrace();

        }

    }

    /**
     * Decodes the file and recompresses it as JPEG at quality 30 on the 0–100 scale to shrink the
     * request; Base64.DEFAULT also breaks the output into lines of 76 characters.
     */
    private String convertToBase64(String path) {

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        return encodedImage;
    }

    /**
     * Builds a target file for the camera inside a subfolder of the public Pictures directory,
     * named with a second-resolution timestamp. It returns null when the folder cannot be created
     * or when type is anything but 1, and selectImage then does not launch the camera.
     */
    private File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyApplication3");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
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
        ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);

        imageView = (ImageView) findViewById(R.id.imageView);
        edtTextBlogTitle = (EditText) findViewById(R.id.edtTextBlogTitle);
        edtTextBlogContent = (EditText) findViewById(R.id.edtTextBlogContent);
        edtTextExternalURL = (EditText) findViewById(R.id.edtTextExternalURL);
        edtTextThumbnailURL = (EditText) findViewById(R.id.edtTextThumbnailURL);
        blogTypeSpinner = (Spinner) findViewById(R.id.spinnerType);
        llBlogContent = (LinearLayout) findViewById(R.id.llBlogContent);
        llURL = (LinearLayout) findViewById(R.id.llURL);
        llThumbnailURL = (LinearLayout) findViewById(R.id.llThumbnailURL);

        LinearLayout llImage = (LinearLayout) findViewById(R.id.llImage);
        llImage.setOnClickListener(this);

        Button btnDone = (Button) findViewById(R.id.buttonDone);
        btnDone.setOnClickListener(this);

        // Clearing first keeps the three labels from being added twice if initView runs again.
        blogTypeOptions.clear();
        blogTypeOptions.add("Blog URL");
        blogTypeOptions.add("Video URL");
        blogTypeOptions.add("Write Blog");

        ArrayAdapter category_adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, blogTypeOptions);
        category_adapter.setDropDownViewResource(R.layout.spinner_item);
        blogTypeSpinner.setAdapter(category_adapter);

        blogTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions follow blogTypeOptions: 0 and 1 are link types that show the URL and
                // thumbnail inputs, 2 is written content that shows the content box; the id chosen
                // here drives validation in onClick.
                if(position == 0){
                    blogTypeId = "10";
                    llBlogContent.setVisibility(View.GONE);
                    llURL.setVisibility(View.VISIBLE);
                    llThumbnailURL.setVisibility(View.VISIBLE);
                } else if(position == 1){
                    blogTypeId = "20";
                    llBlogContent.setVisibility(View.GONE);
                    llURL.setVisibility(View.VISIBLE);
                    llThumbnailURL.setVisibility(View.VISIBLE);
                } else if(position == 2){
                    blogTypeId = "30";
                    llBlogContent.setVisibility(View.VISIBLE);
                    llURL.setVisibility(View.GONE);
                    llThumbnailURL.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        switchdoShow = (Switch) findViewById(R.id.switchdoShow);
        // The listener only fires on a change, so doShow stays "true" until the switch is toggled.
        switchdoShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    doShow = "true";
                } else {
                    doShow = "false";
                }
            }
        });
    }

    /**
     * Options are matched by their label text, so the strings in options and in the equals checks
     * must stay identical; request codes 1000 (camera) and 2000 (gallery) must match those tested
     * in onActivityResult.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File f = null;
                    f = getOutputMediaFile(1); //create a file to save the image
                    if (f != null && intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            picUri = FileProvider.getUriForFile(activity,
                                    "com.BradeNo.EyeHandbook.fileprovider", f);
                        } else {
                            picUri = Uri.fromFile(f); //set the image file name
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
                        startActivityForResult(intent, 1000);
                    }

                } else if (options[item].equals("Choose from Gallery")) {

                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(intent, 2000);

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Every field is sent whatever the chosen type, so hidden inputs still contribute any text
     * typed before the type was switched. BlogID and fileExtention are fixed values, and
     * appSessionId falls back to "0" when the preference is unset.
     */
    public void callPostBlogAPI() {
        progressUtils.showProgressDialog("Please wait...");
        HashMap<String, String> reqObj = new HashMap<>();
        JsonObject object = new JsonObject();

        object.addProperty("appSessionId", Pref.getValue(activity, PrefKey.EHBGID, "0"));
        object.addProperty("BlogID", "0");
        object.addProperty("BlogTypeID", blogTypeId);
        object.addProperty("ExternalURL", edtTextExternalURL.getText().toString());
        object.addProperty("ThumbnailURL", edtTextThumbnailURL.getText().toString());
        object.addProperty("BlogTitle", edtTextBlogTitle.getText().toString());
        object.addProperty("BlogContent", edtTextBlogContent.getText().toString());
        object.addProperty("fileExtention", "png");
        object.addProperty("doShow", doShow);
        object.addProperty("base64Image", base64Image);

        LogM.e("Json", "--" + object.toString());
        // The call is asynchronous, and Retrofit delivers these callbacks on the Android main
        // thread, so the dialog and toasts can be touched directly.
        ApiClient.getClientEP().updateDoctorBlog(object).enqueue(new Callback<UpdateBlogResponse>() {
            @Override
            public void onResponse(Call<UpdateBlogResponse> call, Response<UpdateBlogResponse> response) {
                progressUtils.dismissProgressDialog();
                LogM.e("responseForgotPass:" + response);

                // Only a 2xx response shows the server's message and closes the screen; any other
                // status just dismisses the progress dialog and leaves the form filled in for
                // another try.
                if (response.isSuccessful()) {
                    Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
            }

            @Override
            public void onFailure(Call<UpdateBlogResponse> call, Throwable t) {
                // Network failures also keep the screen open with its input intact.
                LogM.e("errrrrrr" + t.toString());
                progressUtils.dismissProgressDialog();
            }
        });

    }


    /**
     * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum differs from 0 when either
     * permission is missing, e.g. camera granted and images denied gives -1. API 33 and up asks
     * for READ_MEDIA_IMAGES, earlier versions for WRITE_EXTERNAL_STORAGE. selectImage runs only
     * when every requested permission is granted; any denial ends the flow silently.
     */
    void requestImagePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES)
                    + ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionActivity.requestPermissions(new Permission[]{Permission.CAMERA, Permission.READ_MEDIA_IMAGES}, new MultiplePermissionCallback() {
                    @Override
                    public void onPermissionGranted(boolean allPermissionGranted, List<Permission> grantedPermissions) {
                        if (allPermissionGranted) {
                            selectImage();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<Permission> permanentDeniedPermissions, List<Permission> deniedPermissions) {

                    }
                });
            } else {
               selectImage();
            }
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionActivity.requestPermissions(new Permission[]{Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE}, new MultiplePermissionCallback() {
                @Override
                public void onPermissionGranted(boolean allPermissionGranted, List<Permission> grantedPermissions) {
                    if (allPermissionGranted) {
                      selectImage();
                    }
                }

                @Override
                public void onPermissionDenied(List<Permission> permanentDeniedPermissions, List<Permission> deniedPermissions) {
                }
            });
        } else {
            selectImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored, leaving any earlier image and base64Image as they
        // were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {

                try {
                    String path = "";
                    // If the copy fails, path stays "" for the preview, while afterGetPhoto below
                    // still works from picUri itself.
                    try {
                        path = String.valueOf(FileUtil.from(activity, picUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.mipmap.ic_launcher_round)
                            .error(R.mipmap.ic_launcher_round)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH);

                    Glide.with(activity).load(path).apply(requestOptions).into(imageView);

                    // afterGetPhoto runs synchronously on the main thread, so decoding, rotating
                    // and saving happen before this callback returns.
                    afterGetPhoto(picUri, false, true, activity, 0);
                } catch (Exception e) {

                    e.printStackTrace();
                }

            } else if (requestCode == 2000) {
                // The DATA column supplies a file path for the Glide preview, while the upload is
                // built from the Uri through afterGetPhoto; if the query returns null, the method
                // returns before either happens.
                Uri selectedImageUri = data.getData();

                String[] filePathColumn = { MediaStore.Images.Media.DATA };

                Cursor cursor = activity.getContentResolver().query(selectedImageUri,
                        filePathColumn, null, null, null);
                if (cursor == null) {
                    return;
                }
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);

                afterGetPhoto(selectedImageUri, true, true, activity, 0);

                // The cursor is closed once the path has been read.
                cursor.close();

                Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                if (bitmap != null)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);

                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher_round)
                        .error(R.mipmap.ic_launcher_round)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);

                Glide.with(activity).load(picturePath).apply(requestOptions).into(imageView);
            }
        }
    }


    /**
     * setContentView must come before initView, which looks up every view by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_blog);
        initView();
    }

    @Override
    public void onBackPressed() {
        // Leaving by the back key uses the same slide animation as the other exits.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llImage:
               requestImagePermissions();
                break;
            case R.id.buttonDone:
                // Checks run in order and stop at the first failure: a title is always required,
                // content only for type "30", and a URL only for "10" or "20"; the thumbnail URL
                // and the image are optional. For example, a Video URL entry with a title but no
                // URL shows "Please provide URL."
                if (TextUtils.isEmpty(edtTextBlogTitle.getText().toString())) {
                    Toast.makeText(activity, "Please provide Blog Title.", Toast.LENGTH_SHORT).show();
                }else if (blogTypeId.equals("30") && TextUtils.isEmpty(edtTextBlogContent.getText().toString())) {
                    Toast.makeText(activity, "Please provide Blog Content.", Toast.LENGTH_SHORT).show();
                }else if ((blogTypeId.equals("10") || blogTypeId.equals("20")) && TextUtils.isEmpty(edtTextExternalURL.getText().toString())) {
                    Toast.makeText(activity, "Please provide URL.", Toast.LENGTH_SHORT).show();
                }else {
                    // callPostBlogAPI runs only when InternetUtils.checkAndShowAlert returns true.
                    if (InternetUtils.checkAndShowAlert(activity))
                        callPostBlogAPI();
                }
                break;
            case R.id.imageBack:
                // The back arrow closes the screen without saving, using the same slide animation.
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

        }
    }
}
