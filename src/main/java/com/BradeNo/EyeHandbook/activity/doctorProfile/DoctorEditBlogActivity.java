/*
 * Lets a doctor edit one of their blog posts. initView wires the form and, when online,
 * callBlogAPI loads the post named by the "blogId" extra and fills the fields, spinner and switch.
 * The spinner and the switch keep blogTypeId and doShow in step with the form, and the spinner
 * decides whether the content section or the URL sections are visible. Tapping the image area
 * checks permissions and offers camera or gallery; onActivityResult then passes the chosen picture
 * to afterGetPhoto, which leaves a Base64 string in base64Image. Tapping Done validates the form,
 * and callPostBlogAPI sends every field plus that string, then closes the screen on success.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.permission.MultiplePermissionCallback;
import com.BradeNo.EyeHandbook.permission.Permission;
import com.BradeNo.EyeHandbook.responseModel.DoctorBlogDetailResponse;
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
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorEditBlogActivity extends BaseActivity implements View.OnClickListener {
    private EditText edtTextBlogTitle, edtTextBlogContent, edtTextExternalURL, edtTextThumbnailURL;
    private LinearLayout llBlogContent, llURL, llThumbnailURL;
    private Switch switchdoShow;
    private ImageView imageView;
    /**
     * Spinner labels; their order fixes the position-to-type mapping in onItemSelected: position 0
     * "Blog URL" is type 10, 1 "Video URL" is type 20, 2 "Write Blog" is type 30.
     */
    ArrayList blogTypes = new ArrayList<>();
    /**
     * Sent as BlogTypeID. It starts at "10" to match spinner position 0, and the assignments below
     * only ever set "10", "20" or "30".
     */
    String blogTypeId = "10";

    Spinner typeSpinner;

    /**
     * Base64 of the last processed image. It stays empty when no new image was chosen or
     * processing failed, and is sent as-is in the update request.
     */
    String base64Image = "";
    /**
     * doShow is the string "true" or "false" sent as the doShow property. blogId stays null when
     * the launching intent carried no extras.
     */
    private String path = "", blogId, doShow = "true";
    /**
     * Camera output URI. It is kept on the field because the capture intent writes to it, and
     * onActivityResult for request 1000 reads it back to find the photo.
     */
    private Uri picUri;

    /**
     * Turns the picked or captured image into an upright, downscaled copy. The copy is saved to
     * the external cache and held in path and base64Image for the update request. createThumb and
     * isAvatar do not change the result. On any exception base64Image is cleared and the user is
     * told the image could not be used.
     */
    private void afterGetPhoto(final Uri imageUri, boolean createThumb, boolean compress, Context context, int isAvatar) {
        Bitmap bitmap;
        LogM.e("log_tag", "start:" + (System.currentTimeMillis() / 1000L));
        try {
            if (compress) {
                // compress is true at both call sites in onActivityResult, so the resized branch
                // is the one used; the decodeStream branch would read the full image.
                bitmap = BitmapUtility.getResizedBitmap(activity, imageUri, 200);
            } else {
                bitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(imageUri));
            }
            // Orientation is read from the file that FileUtil.from gives for the URI, because the
            // decoded bitmap carries no EXIF data. A missing tag yields 0, which falls to the
            // default branch and leaves the bitmap unrotated.
            ExifInterface exif = new ExifInterface(String.valueOf(FileUtil.from(context, imageUri)));
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

            // Rotating by the EXIF angle makes the saved copy upright. For example, a portrait
            // photo stored sideways with ORIENTATION_ROTATE_90 is turned 90 degrees, so its width
            // and height swap.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = TransformationUtils.rotateImage(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = TransformationUtils.rotateImage(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = TransformationUtils.rotateImage(bitmap, 270);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
            }
            LogM.e("log_tag", bitmap.getWidth() + " result " + bitmap.getHeight());
            byte[] imageArray = BitmapUtility.convertBitmapToByteArray(bitmap);
            // The copy is named with a millisecond timestamp, so each pick writes a new file
            // instead of overwriting the previous one.
            String imagePath = SDCardUtils.saveBitmapOnExternalCache(activity, ("Image_" + System.currentTimeMillis() + ".png"), imageArray);
            LogM.e("log_tag", "end:" + (System.currentTimeMillis() / 1000L));
            // path and base64Image are set only after the save succeeds; an exception before this
            // point leaves path at its previous value.
            path = imagePath;
            base64Image = convertToBase64(imagePath);
        } catch (Exception e) {
            LogM.e("log_tag", "Error at get bitmap");
            e.printStackTrace();
            base64Image = "";
            Toast.makeText(activity, "Could not use the selected image.", Toast.LENGTH_SHORT).show();
        }
    }

    private String convertToBase64(String imagePath) {
        // Re-reads the saved file and encodes it as JPEG at quality 30, whatever the file's own
        // format. Base64.DEFAULT inserts line breaks in the output. If the file cannot be decoded,
        // bm is null and compress throws; the catch in afterGetPhoto turns that into an empty
        // base64Image.
        Bitmap bm = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos); //bm is the bitmap object
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Builds a timestamped path under a "MyApplication3" folder in the public Pictures directory
     * for the camera to write into; the file itself is not created here. Only type 1 is handled.
     * Any other type, or a folder that cannot be created, gives null, which selectImage reports
     * with a toast.
     */
    private File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyApplication3");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // The timestamp has one-second resolution, so two captures within the same second get the
        // same name.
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
        // If the intent has no extras, getExtras() is null. The exception is caught and blogId
        // stays null, and that null is passed to both API calls.
        try {
            blogId = getIntent().getExtras().getString("blogId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.imageBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.textViewTitleToolbar)).setText("Update Blog");
        imageView = (ImageView) findViewById(R.id.imageView);
        edtTextBlogTitle = (EditText) findViewById(R.id.edtTextBlogTitle);
        edtTextBlogContent = (EditText) findViewById(R.id.edtTextBlogContent);
        edtTextExternalURL = (EditText) findViewById(R.id.edtTextExternalURL);
        edtTextThumbnailURL = (EditText) findViewById(R.id.edtTextThumbnailURL);
        typeSpinner = findViewById(R.id.spinnerType);
        llBlogContent = findViewById(R.id.llBlogContent);

        llURL = findViewById(R.id.llURL);
        llThumbnailURL = findViewById(R.id.llThumbnailURL);

        findViewById(R.id.llImage).setOnClickListener(this);
        findViewById(R.id.buttonDone).setOnClickListener(this);

        // The list is cleared first so it holds exactly these three labels.
        blogTypes.clear();
        blogTypes.add("Blog URL");
        blogTypes.add("Video URL");
        blogTypes.add("Write Blog");

        //  Creating adapter for spinner
        ArrayAdapter dataAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, blogTypes);

        //  Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);

        //  attaching data adapter to spinner
        typeSpinner.setAdapter(dataAdapter);

        // Types 10 and 20 show the URL and thumbnail fields, and type 30 shows the content field
        // instead. The listener also runs when callBlogAPI changes the selection with
        // setSelection. onClick validates against the same blogTypeId.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
                //  Method to call on item selection Spinner
                if (pos == 0) {
                    blogTypeId = "10";
                    llBlogContent.setVisibility(View.GONE);
                    llURL.setVisibility(View.VISIBLE);
                    llThumbnailURL.setVisibility(View.VISIBLE);
                } else if (pos == 1) {
                    blogTypeId = "20";
                    llBlogContent.setVisibility(View.GONE);
                    llURL.setVisibility(View.VISIBLE);
                    llThumbnailURL.setVisibility(View.VISIBLE);
                } else if (pos == 2) {
                    blogTypeId = "30";
                    llBlogContent.setVisibility(View.VISIBLE);
                    llURL.setVisibility(View.GONE);
                    llThumbnailURL.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        switchdoShow = (Switch) findViewById(R.id.switchdoShow);
        // The listener stores doShow as a string. It also runs when callBlogAPI calls setChecked
        // with a different state, and then gives the same value that callback already set.
        switchdoShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    doShow = "true";
                } else {
                    doShow = "false";
                }
            }
        });

        // The post is loaded only when a connection is available; otherwise the form keeps its
        // empty type-10 defaults.
        if (InternetUtils.checkAndShowAlert(activity)) {
            callBlogAPI();
        }
    }

    /**
     * Shows a three-item chooser. The click handler dispatches by comparing label text, so
     * changing a label in items also requires changing the matching equals check.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The target file is chosen before launching so that its URI can be passed as
                    // EXTRA_OUTPUT.
                    File photoFile = getOutputMediaFile(1);
                    if (photoFile == null) {
                        Toast.makeText(activity, "Could not create a file for the photo.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Continue only if a camera app can handle the intent
                    if (takePictureIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            picUri = FileProvider.getUriForFile(activity, "com.BradeNo.EyeHandbook.fileprovider", photoFile);
                        } else {
                            picUri = Uri.fromFile(photoFile);
                        }
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
                        // 1000 and 2000 are the request codes that onActivityResult dispatches on.
                        startActivityForResult(takePictureIntent, 1000);
                    }
                } else if (items[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2000);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Fetches the post using the stored session id (default "0") and blogId, then copies its type,
     * title, content, URLs and visibility into the form. A network failure or an unsuccessful
     * response only dismisses the progress dialog and leaves the form as it was.
     */
    public void callBlogAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<DoctorBlogDetailResponse> responseCall = ApiClient.getClientEP().getRecordDoctorBlog(Pref.getValue(activity, PrefKey.EHBGID, "0"), blogId);

        responseCall.enqueue(new Callback<DoctorBlogDetailResponse>() {
            @Override
            public void onFailure(Call<DoctorBlogDetailResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }

            @Override
            public void onResponse(Call<DoctorBlogDetailResponse> call, Response<DoctorBlogDetailResponse> response) {
                if (response.isSuccessful()) {
                    // A type ID other than 10, 20 or 30 leaves blogTypeId and the spinner
                    // unchanged, while the text fields are still filled.
                    if (response.body().getBlogTypeID() == 10) {
                        blogTypeId = "10";
                        typeSpinner.setSelection(0);
                        llBlogContent.setVisibility(View.GONE);
                        llURL.setVisibility(View.VISIBLE);
                        llThumbnailURL.setVisibility(View.VISIBLE);
                    } else if (response.body().getBlogTypeID() == 20) {
                        blogTypeId = "20";
                        typeSpinner.setSelection(1);
                        llBlogContent.setVisibility(View.GONE);
                        llURL.setVisibility(View.VISIBLE);
                        llThumbnailURL.setVisibility(View.VISIBLE);
                    } else if (response.body().getBlogTypeID() == 30) {
                        blogTypeId = "30";
                        typeSpinner.setSelection(2);
                        llBlogContent.setVisibility(View.VISIBLE);
                        llURL.setVisibility(View.GONE);
                        llThumbnailURL.setVisibility(View.GONE);
                    }
                    edtTextBlogTitle.setText(response.body().getBlogTitle());
                    edtTextBlogContent.setText(response.body().getBlogContent());
                    edtTextExternalURL.setText(response.body().getExternalURL());
                    edtTextThumbnailURL.setText(response.body().getThumbnailURL());
                    // doShow is set directly because setChecked invokes the switch listener only
                    // when the checked state actually changes.
                    if (response.body().isDoShow()) {
                        doShow = "true";
                    } else {
                        doShow = "false";
                    }
                    switchdoShow.setChecked(response.body().isDoShow());

                    // The existing thumbnail is previewed only when the post has one; the launcher
                    // icon serves as both placeholder and error image.
                    if (!TextUtils.isEmpty(response.body().getThumbnailURL())) {
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.ic_launcher_round)
                                .error(R.mipmap.ic_launcher_round)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.HIGH);
                        Glide.with(activity).load(response.body().getThumbnailURL()).apply(options).into(imageView);
                    }
                }
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Posts the whole form as one JSON object: the session id, blogId, blogTypeId, all four text
     * fields, doShow as a string, and base64Image, which is empty unless a new image was
     * processed. fileExtention is always "png". On success, the server's message text is toasted
     * and the screen closes with the back slide animation. An unsuccessful response only dismisses
     * the dialog and keeps the form open for another try.
     */
    public void callPostBlogAPI() {
        progressUtils.showProgressDialog("Please wait...");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appSessionId", Pref.getValue(activity, PrefKey.EHBGID, "0"));
        jsonObject.addProperty("BlogID", blogId);
        jsonObject.addProperty("BlogTypeID", blogTypeId);
        jsonObject.addProperty("ExternalURL", edtTextExternalURL.getText().toString());
        jsonObject.addProperty("ThumbnailURL", edtTextThumbnailURL.getText().toString());
        jsonObject.addProperty("BlogTitle", edtTextBlogTitle.getText().toString());
        jsonObject.addProperty("BlogContent", edtTextBlogContent.getText().toString());
        jsonObject.addProperty("fileExtention", "png");
        jsonObject.addProperty("doShow", doShow);
        jsonObject.addProperty("base64Image", base64Image);

        LogM.e("Json", "--" + jsonObject.toString());

        Call<UpdateBlogResponse> responseCall = ApiClient.getClientEP().updateDoctorBlog(jsonObject);

        responseCall.enqueue(new Callback<UpdateBlogResponse>() {
            @Override
            public void onFailure(Call<UpdateBlogResponse> call, Throwable t) {
                LogM.e("errrrrrr" + t.toString());
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onResponse(Call<UpdateBlogResponse> call, Response<UpdateBlogResponse> response) {
                progressUtils.dismissProgressDialog();
                LogM.e("responseForgotPass:" + response);
                if (response.isSuccessful()) {
                    Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView; otherwise its findViewById calls return null.
        setContentView(R.layout.activity_add_blog);
        initView();
    }

    /**
     * Asks for the camera permission plus the storage permission for the running API level:
     * WRITE_EXTERNAL_STORAGE below API 33, READ_MEDIA_IMAGES from API 33. The chooser opens at
     * once when both are already granted, otherwise only after a grant. A denial leaves the screen
     * unchanged.
     */
    void requestPermissionsAndSelectImage() {
        int writePermission;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES);
        }

        int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
        // granted. One denial gives -1 and two give -2.
        if (writePermission + cameraPermission != PackageManager.PERMISSION_GRANTED) {
            Permission[] permission;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                permission = new Permission[]{Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE};
            } else {
                permission = new Permission[]{Permission.CAMERA, Permission.READ_MEDIA_IMAGES};
            }

            permissionActivity.requestPermissions(permission, new MultiplePermissionCallback() {
                @Override
                public void onPermissionGranted(boolean isGranted, List<Permission> permissionGranted) {
                    if (isGranted) {
                        selectImage();
                    }
                }

                @Override
                public void onPermissionDenied(List<Permission> permissionDenied, List<Permission> permissionPermanentDenied) {
                }
            });
        } else {
            selectImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks are ignored, so path and base64Image keep any earlier image.
        if (resultCode == RESULT_OK) {
            // For a camera result the photo was written to picUri, so the returned Intent is not
            // read.
            if (requestCode == 1000) {
                try {
                    String filePath = "";
                    try {
                        // If turning the URI into a file fails, filePath stays empty and Glide
                        // shows the error icon, while afterGetPhoto still tries the URI itself.
                        filePath = String.valueOf(FileUtil.from(activity, picUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.ic_launcher_round)
                            .error(R.mipmap.ic_launcher_round)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH);
                    Glide.with(activity).load(filePath).apply(options).into(imageView);
                    afterGetPhoto(picUri, false, true, activity, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 2000) {
                // For a gallery result, the DATA column gives a file path that is used only for
                // the preview. The image sent to the server comes from afterGetPhoto, which works
                // from the URI.
                Uri resultUri = data.getData(); // get image uri
                String[] FILE = {MediaStore.Images.Media.DATA};

                Cursor cursor = activity.getContentResolver().query(resultUri, FILE, null, null, null);
                // A null cursor ends handling with no preview and no processed image.
                if (cursor == null) {
                    return;
                }

                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(FILE[0]);
                String filePath = cursor.getString(columnIndex);
                afterGetPhoto(resultUri, true, true, activity, 0);
                cursor.close();

                Bitmap thumbnail = BitmapFactory.decodeFile(filePath);//image set in bitmap format
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                if (thumbnail != null) {
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 20, bao);
                }
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher_round)
                        .error(R.mipmap.ic_launcher_round)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);
                Glide.with(activity).load(filePath).apply(options).into(imageView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen with the same reverse slide animation as the back arrow in onClick.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                // when finish activity
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;

            case R.id.llImage:
                // select an image for the blog
                requestPermissionsAndSelectImage();
                break;

            // Checks run in order: the title first, then the content for type 30, then the
            // external URL for types 10 and 20, and only the first missing field is reported. The
            // thumbnail URL is never required. The update is sent only when a connection is
            // available.
            case R.id.buttonDone:
                if (TextUtils.isEmpty(edtTextBlogTitle.getText().toString())) {
                    Toast.makeText(activity, "Please provide Blog Title.", Toast.LENGTH_SHORT).show();
                } else if (blogTypeId.equals("30") && TextUtils.isEmpty(edtTextBlogContent.getText().toString())) {
                    Toast.makeText(activity, "Please provide Blog Content.", Toast.LENGTH_SHORT).show();
                } else if ((blogTypeId.equals("10") || blogTypeId.equals("20")) && TextUtils.isEmpty(edtTextExternalURL.getText().toString())) {
                    Toast.makeText(activity, "Please provide URL.", Toast.LENGTH_SHORT).show();
                } else {
                    if (InternetUtils.checkAndShowAlert(activity)) {
                        callPostBlogAPI();
                    }
                }
                break;
        }
    }
}
