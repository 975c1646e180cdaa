/*
 * Lets a user write an answer to a forum question, optionally attach one image or one video, and
 * post it as a multipart request. The question id comes from the launching intent, and a passed
 * feed model's content id takes precedence over it. Attaching runs a chain: a media-type dialog, a
 * source dialog, a permission check, then a camera or gallery activity. In onActivityResult,
 * images go through a crop step into loadImage, while videos yield a file path plus an extracted
 * thumbnail. The fields path, videoPath, videoThumbPath and isVideo are written by those result
 * handlers and read by uploadForum, which uses isVideo to decide which file parts to send.
 */
package com.BradeNo.EyeHandbook.activity.forums;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.permission.MultiplePermissionCallback;
import com.BradeNo.EyeHandbook.permission.Permission;
import com.BradeNo.EyeHandbook.responseModel.AddForumsAnswersListResponse;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.FeedListResponse;
import com.BradeNo.EyeHandbook.utils.AlertUtils;
import com.BradeNo.EyeHandbook.utils.FileUtil;
import com.BradeNo.EyeHandbook.utils.ImageCompressionUtil;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.media.MediaMetadataRetriever.OPTION_CLOSEST_SYNC;

/**
 * Handles clicks for both the save button and the attach area. activity, progressUtils and
 * permissionActivity are not declared here and are inherited from BaseActivity.
 */
public class AddAnswerActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout llUploadImage;
    private Toolbar toolbar;
    private EditText edt_question;
    /**
     * Decides which file parts uploadForum sends. Both video result branches set it to true and
     * loadImage sets it to false, so the most recent successful pick wins.
     */
    private boolean isVideo = false;
    /**
     * Local path of the picked or recorded video. An empty value means uploadForum adds no video
     * part.
     */
    String videoPath = "";
    /**
     * Path of the saved thumbnail for the current video. It is reset to empty before each
     * extraction, so a failed extraction never leaves an earlier thumbnail to be uploaded.
     */
    String videoThumbPath = "";
    private ImageView imageView, imageViewDemo;
    /**
     * Source URI shared across the flow: it is set before the camera launches or from a gallery
     * result. beginCrop reads it as the crop input, and the camera-video branch copies from it.
     */
    private Uri mImageCaptureUri;

    /**
     * Image file to upload. loadImage sets it only when compression returns a non-empty path, and
     * an empty value means no image part is sent.
     */
    private String path = "";

    /**
     * Optional feed item passed in the intent. When present it supplies questionId and makes back
     * navigation reopen the detail list with the same item.
     */
    private FeedListResponse.FeedData feedModel;

    /**
     * Id sent as ai_QuestionID. initView overwrites it from the intent.
     */
    private String questionId = "";

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Save checks connectivity first and then requires non-empty answer text; attachments are
        // optional. Whitespace-only text counts as non-empty here.
        switch (v.getId()){
            case R.id.buttonSave:
                if (InternetUtils.isNetworkConnected(activity)) {
                    if (TextUtils.isEmpty(edt_question.getText().toString())){
                        Toast.makeText(activity, "Please enter answer.", Toast.LENGTH_SHORT).show();
                    }else {
                        uploadForum();
                    }
                }else {
                    Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llUploadImage:
                showSelectDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_answer);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be installed as the support action bar before getSupportActionBar() is
        // used on the next lines, or those calls would have no action bar to configure.
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Answer");

        initView();

    }

    /**
     * Reads the intent extras inside a try, so a missing extras bundle is only logged. getString
     * returns null for an absent key, so with neither extra present questionId ends up null.
     */
    private void initView() {

        try {
            feedModel = (FeedListResponse.FeedData) getIntent().getSerializableExtra("extra_model");

            questionId = getIntent().getExtras().getString("questionId");

            // The feed model's content id replaces the plain "questionId" extra when both are
            // supplied.
            if (feedModel != null) {
                questionId = String.valueOf(feedModel.getContentID());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        imageView = findViewById(R.id.imageView);
        imageViewDemo = findViewById(R.id.imageViewDemo);

        llUploadImage = findViewById(R.id.llUploadImage);
        llUploadImage.setOnClickListener(this);

        edt_question = findViewById(R.id.edt_question);

        Button buttonSave = findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow goes through onBackPressed, so both exits share the same
        // navigation and animation.
        if (item != null) {
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // When the screen was opened from a feed item, the detail list is started again with that
        // same item before this screen finishes.
        if (feedModel != null) {
            Intent intent = new Intent(activity, ForumsDetailListActivity.class);
            intent.putExtra("extra_model", feedModel);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }



        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

    }

    /**
     * show select dialog
     */
    private void showSelectDialog() {

        // First dialog of the attach chain. Item 0 (Image) and item 1 (Video) are passed on as the
        // type argument of showSelectOptionDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(0);
        builder.setTitle("Select");
        builder.setNegativeButton("Cancel", null);
        builder.setItems(new CharSequence[]
                        {"Image", "Video"},
                (dialog, which) -> {
                    dialog.dismiss();
                    switch (which) {
                        case 0: // Image
                            showSelectOptionDialog(0);
                            break;
                        case 1: // Video
                            showSelectOptionDialog(1);
                            break;
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
        AlertUtils.changeDefaultColor(dialog);
    }

    /**
     * Photo capture
     */

    private void beginCrop() {
        // Each crop writes to a new timestamped PNG in the external cache dir. The crop source is
        // mImageCaptureUri, so that field must already be set by the camera launch or the gallery
        // result. The crop result comes back through onActivityResult as Crop.REQUEST_CROP.
        Uri outputUri = Uri.fromFile(new File(getExternalCacheDir(), "cropped_" + System.currentTimeMillis() + ".png"));
        Crop.of(mImageCaptureUri, outputUri).start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // Passes the cropped file's path on to loadImage.
            loadImage(Crop.getOutput(result).getPath());
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void loadImage(String path) {

        // A non-empty compressed path is taken as success. The stored path is then the cropped
        // input file, not outPath.
        String outPath = new ImageCompressionUtil(this).getCompressedFilePath(path);
        if (!TextUtils.isEmpty(outPath)) {
            this.path = path;

            imageViewDemo.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);

        // The preview is loaded whether or not compression succeeded, with the launcher icon shown
        // while loading and on error.
        Glide.with(activity)
                .load(path)
                .apply(options)
                .into(imageView);

        // Switches the upload to image mode. videoPath is left as it was, but uploadForum ignores
        // it while isVideo is false.
        isVideo = false;
    }

    /**
     * Rotates about the origin. createBitmap with a matrix returns a new bitmap sized to the
     * rotated bounds, so a 100x50 source rotated by 90 becomes 50x100; the last argument turns on
     * filtering.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /// Photo capture/pick
    private File createTemporalFileFrom(InputStream inputStream)
            throws IOException
    {
        // A null stream returns null without creating a file. Otherwise the stream is copied into
        // a new temp file in 8 KB chunks (8 * 1024 = 8192 bytes).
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

    private File createTemporalFile() {
        // Names the file with the current millisecond timestamp, so copies made in different
        // milliseconds get distinct names. The file itself only exists once something writes to
        // it.
        return new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "temp_" + System.currentTimeMillis() + ".png");
    }

    private void displayNeverAskAgainDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("We need to Capture Image for performing necessary task. Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission");
        // Not cancelable by tapping outside, so the user has to choose Permit Manually or Cancel.
        builder.setCancelable(false);
        builder.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                // Opens this app's system details page, identified by a package: URI built from
                // getPackageName().
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    private void showSelectOptionDialog(int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(0);
        builder.setTitle("Select");
        builder.setNegativeButton("Cancel", null);
        // Second dialog. Item 0 means camera and item 1 means gallery; type selects whether the
        // choice goes to pickImage (0) or pickVideo (anything else).
        builder.setItems(new CharSequence[]
                        {"Take from camera", "Select from gallery"},
                (dialog, which) -> {
                    dialog.dismiss();
                    // The 'which' argument contains the index position
                    // of the selected item
                    if (type == 0) {// Image
                        switch (which) {
                            case 0:
                                pickImage(0);
                                break;
                            case 1:
                                pickImage(1);
                                break;
                        }
                    } else {// Video
                        switch (which) {
                            case 0:
                                pickVideo(0);
                                break;
                            case 1:
                                pickVideo(1);
                                break;
                        }
                    }

                });
        AlertDialog dialog = builder.create();
        dialog.show();
        AlertUtils.changeDefaultColor(dialog);
    }

    /**
     * pick image
     *
     * @param index 0 for camera
     *              1 for gallary
     */
    void pickImage(final int index) {

        // The storage permission depends on API level: up to S_V2 (API 32) it is
        // WRITE_EXTERNAL_STORAGE, and above that READ_MEDIA_IMAGES.
        final int sdk = Build.VERSION.SDK_INT;
        String permission;
        if (sdk <= Build.VERSION_CODES.S_V2) {
             permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        } else {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        }

        // Adds the two check results together. PERMISSION_GRANTED is 0 and PERMISSION_DENIED is
        // -1, so the sum is 0 only when both are granted; one denial gives -1 and two give -2.
        if (ContextCompat.checkSelfPermission(activity,
                permission)
                + ContextCompat
                .checkSelfPermission(activity,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            Permission[] permission1;

            if (sdk <= Build.VERSION_CODES.S_V2) {
                permission1 = new Permission[]{
                        Permission.CAMERA,
                        Permission.WRITE_EXTERNAL_STORAGE,
                };
            } else {
                permission1 = new Permission[]{
                        Permission.CAMERA,
                        Permission.READ_MEDIA_IMAGES,
                };
            }

            // Asks for camera plus the matching storage permission. The granted callback runs the
            // same launch code as the already-granted branch below, and any denial sends the user
            // to the settings dialog.
            permissionActivity.requestPermissions(permission1, new MultiplePermissionCallback() {
                @Override
                public void onPermissionDenied(List<Permission> deniedList, List<Permission> allDeniedList) {
                    if (deniedList.size() > 0 || allDeniedList.size() > 0) {
                        displayNeverAskAgainDialog();
                    }
                }

                @Override
                public void onPermissionGranted(boolean status, List<Permission> grantedList) {
                    if (status) {
                        if (index == 0) {

                            Intent captureIntent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);

                            // On N and above, the camera app needs these flags to read and write
                            // the content URI it is handed.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                            String key = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "temp_" + System.currentTimeMillis() + ".png";

                            File pictureFile = new File(key);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // From M upward, a content URI is built through FileProvider, and
                                // the authority string must match a FileProvider declared for the
                                // app or getUriForFile throws. Older versions use a plain file
                                // URI.
                                mImageCaptureUri = FileProvider.getUriForFile(activity,
                                        "com.BradeNo.EyeHandbook.fileprovider", pictureFile);

                            } else {
                                mImageCaptureUri = Uri.fromFile(pictureFile);
                            }

                            // EXTRA_OUTPUT makes the camera write the full image to this URI,
                            // which beginCrop later reads from mImageCaptureUri.
                            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                            // Catches, among other things, the case where no app can handle the
                            // capture intent; the failure is only logged and nothing is shown to
                            // the user.
                            try {
                                captureIntent.putExtra(
                                        "return-data",
                                        true);
                                startActivityForResult(captureIntent, ACTION_REQUEST_CAMERA);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Picks from external images through a chooser. The returned data URI
                            // becomes the crop source in onActivityResult.
                            Intent gallaryPickerIntent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            gallaryPickerIntent.setType("image/*");
                            startActivityForResult(
                                    Intent.createChooser(gallaryPickerIntent,
                                            "Complete action using"),
                                    ACTION_REQUEST_GALLERY);
                        }
                    }
                }
            });
        } else {
            // Both permissions are already held, so the same camera or gallery launch runs
            // directly without a request.
            if (index == 0) {

                Intent captureIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);

                if (sdk >= Build.VERSION_CODES.N)
                    captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                String key = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "temp_" + System.currentTimeMillis() + ".png";

                File pictureFile = new File(key);

                if (sdk >= Build.VERSION_CODES.M) {
                    mImageCaptureUri = FileProvider.getUriForFile(activity,
                            "com.BradeNo.EyeHandbook.fileprovider", pictureFile);

                } else {
                    mImageCaptureUri = Uri.fromFile(pictureFile);
                }

                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                try {
                    captureIntent.putExtra(
                            "return-data",
                            true);
                    startActivityForResult(captureIntent, ACTION_REQUEST_CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Logs the gallery start time in whole seconds.
                LogM.e("log_tag", "gallary start:" + System.currentTimeMillis() / 1000);
                Intent gallaryPickerIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                gallaryPickerIntent.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(gallaryPickerIntent,
                                "Complete action using"),
                        ACTION_REQUEST_GALLERY);

            }
        }

    }

    public String getImagePathFromInputStreamUri(Uri uri) {
        String imagePath = null;
        InputStream inputStream = null;
        // Only URIs with an authority, such as content URIs, are copied into a temp file. Any
        // other URI returns null, and so does a failed open or copy.
        if (uri.getAuthority() != null) {
            try {
                inputStream = getContentResolver().openInputStream(uri);
                imagePath = createTemporalFileFrom(inputStream).getPath();
            } catch (FileNotFoundException e) {
                // unreadable source, the path stays null
            } catch (IOException e) {
                // copy failed, the path stays null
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
        return imagePath;
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage stores the bitmap in the MediaStore and returns its content URI as a string,
        // which is then parsed. The video branches use this to get a URI they can pass to
        // FileUtil.from.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Request codes kept distinct so onActivityResult can tell the four launches apart. They must
     * also differ from the crop library's Crop.REQUEST_CROP, which shares the same switch.
     */
    private final int ACTION_REQUEST_CAMERA = 1010;
    private final int ACTION_REQUEST_GALLERY = 1003;
    private final int ACTION_REQUEST_CAMERA_VIDEO = 1004;
    private final int ACTION_REQUEST_GALLERY_VIDEO = 1005;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only RESULT_OK is handled. A cancelled camera, gallery or crop leaves all attachment
        // state as it was.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case ACTION_REQUEST_CAMERA:
                    // Camera images skip straight to cropping, because the capture was written to
                    // mImageCaptureUri.
                    beginCrop();
                    return;
                case ACTION_REQUEST_CAMERA_VIDEO:

                    // Looks for a file named temp.mp4 at the external storage root and falls back
                    // to the root itself. listFiles can return null, hence the empty-array
                    // fallback.
                    File file = new File(Environment.getExternalStorageDirectory().toString());
                    File[] rootFiles = file.listFiles();
                    for (File temp : rootFiles != null ? rootFiles : new File[0]) {
                        if (temp.getName().equals("temp.mp4")) {
                            file = temp;
                            break;
                        }
                    }

                    try {
                        // videoPath comes from the capture URI. On IOException the capture is
                        // ignored and the earlier selection stays.
                        videoPath = String.valueOf(FileUtil.from(activity, mImageCaptureUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }

                    Log.d("SelectedVideoPathCamera", file.getAbsolutePath());
                    Log.d("pathVideo",videoPath);

                    imageViewDemo.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);

                    // Grabs a preview frame at 1,000,000 microseconds, which is 1 second.
                    // OPTION_CLOSEST_SYNC takes the nearest sync frame, which may fall before or
                    // after that time. If any step throws, bitmap stays null and the preview is
                    // not updated.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    Bitmap bitmap = null;
                    try {
                        //use one of overloaded setDataSource() functions to set your data source
                        retriever.setDataSource(videoPath);

                        bitmap = retriever.getFrameAtTime(1000000L,OPTION_CLOSEST_SYNC );
                        imageView.setImageBitmap(bitmap);

                    } catch (Exception ex) {
                        Log.i("MyDebugCode", "MediaMetadataRetriever got exception:" + ex);
                    } finally {
                        try {
                            // Releasing in finally frees the retriever's native resources on both
                            // the success and the failure path.
                            retriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // The thumbnail bitmap is written to the MediaStore so there is a URI to hand
                    // to FileUtil.from. This is skipped when frame extraction failed above and
                    // left bitmap null.
                    videoThumbPath = "";
                    if (bitmap != null) {
                        Uri imageUri = getImageUri(getApplicationContext(), bitmap);

                        try {
                            videoThumbPath = String.valueOf(FileUtil.from(activity, imageUri));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    LogM.e("thumbPath_camera:"+videoThumbPath);

                    // Switches the upload to video mode even when no thumbnail could be made. In
                    // that case only the video part is sent.
                    isVideo = true;

                    break;
                case ACTION_REQUEST_GALLERY:

                    // The picked image's URI becomes the crop source, just as the capture URI does
                    // for the camera.
                    mImageCaptureUri = data.getData();
                    beginCrop();
                    return;

                case ACTION_REQUEST_GALLERY_VIDEO:

                    Uri selectedVideoUri = data.getData();

                    // Asks the provider for the legacy DATA column, which holds a filesystem path.
                    // For URIs that are not backed by a file it can be null.
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };

                    Cursor cursor = getContentResolver().query(selectedVideoUri, filePathColumn, null, null, null);
                    String pickedPath;
                    try {
                        cursor.moveToFirst();

                        pickedPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                    } finally {
                        // The cursor is closed even if reading the column throws.
                        cursor.close();
                    }
                    // With no direct path, the content is copied through FileUtil.from instead. If
                    // that fails, the method returns and the previous video selection stays.
                    if (pickedPath == null) {
                        try {
                            pickedPath = String.valueOf(FileUtil.from(activity, selectedVideoUri));
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    videoPath = pickedPath;

                    Log.d("SelectedVideoPath", videoPath);

                    imageViewDemo.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);

                    MediaMetadataRetriever retriever1 = new MediaMetadataRetriever();
                    Bitmap bitmap1 = null;
                    try {
                        //use one of overloaded setDataSource() functions to set your data source
                        retriever1.setDataSource(videoPath);

                        bitmap1 = retriever1.getFrameAtTime(1000000L,OPTION_CLOSEST_SYNC );
                        imageView.setImageBitmap(bitmap1);

                    } catch (Exception ex) {
                        Log.i("MyDebugCode", "MediaMetadataRetriever got exception:" + ex);
                    } finally {
                        try {
                            retriever1.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Same thumbnail steps as the camera branch: save the frame to the MediaStore,
                    // then copy it to a local path.
                    videoThumbPath = "";
                    if (bitmap1 != null) {
                        Uri imageUri1 = getImageUri(getApplicationContext(), bitmap1);

                        try {
                            videoThumbPath = String.valueOf(FileUtil.from(activity, imageUri1));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    LogM.e("thumbPath:"+videoThumbPath);

                    isVideo = true;

                    return;

                case Crop.REQUEST_CROP:
                    // The last case in the switch, so it needs no break. Only RESULT_OK reaches
                    // it, because of the enclosing check.
                    handleCrop(resultCode, data);
            }

        }
    }


    public void uploadForum() {
        // The progress dialog is dismissed in both onResponse and onFailure, so every outcome
        // clears it.
        progressUtils.showProgressDialog("Please wait...");

        Map<String, String> map = new HashMap<>();

        File file = new File(path);

        List<MultipartBody.Part> multipartImages = new ArrayList<>();
        // Video
        if (isVideo) {
            if (!TextUtils.isEmpty(videoThumbPath)) {
                File videoThumbFile = new File(videoThumbPath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoThumbFile);
                multipartImages.add(MultipartBody.Part.createFormData("as_AnswerVideoThumbURL", videoThumbFile.getName(), requestBody));
            }

            if (!TextUtils.isEmpty(videoPath)) {
                File videoFile = new File(videoPath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile);
                multipartImages.add(MultipartBody.Part.createFormData("as_AnswerVideoURL", videoFile.getName(), requestBody));
            }
        } else {
            // In image mode the single cropped image goes under as_AnswerImageURL. An empty path
            // means no file part at all.
            if (!TextUtils.isEmpty(path)) {
                File imageFile = new File(path);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                multipartImages.add(MultipartBody.Part.createFormData("as_AnswerImageURL", imageFile.getName(), requestBody));
            }
        }


        RequestBody rbUserId = RequestBody.create(MediaType.parse("multipart/form-data"),
                ""+Pref.getIntValue(activity, PrefKey.USERID, 0));

        // The text fields are built here: the question id and the current answer text.
        Map<String, RequestBody> addAnswersRequest = getaddAnswersRequest(
                RequestBody.create(MediaType.parse("multipart/form-data"),
                        questionId),
                RequestBody.create(MediaType.parse("multipart/form-data"),
                        edt_question.getText().toString()));



        Call<CommonResponse<AddForumsAnswersListResponse>> addAnswerCall;

        // Uses the overload that takes file parts when at least one was added, and the text-only
        // overload otherwise.
        if (multipartImages.size() > 0) {
            addAnswerCall = ApiClient.getClientEHB(this).iAddAnswer(multipartImages, addAnswersRequest);
        } else {
            addAnswerCall = ApiClient.getClientEHB(this).iAddAnswer(addAnswersRequest);
        }

        // Retrofit runs the call in the background and, on Android, delivers these callbacks on
        // the main thread, so they can touch views and finish the activity.
        addAnswerCall.enqueue(
                new Callback<CommonResponse<AddForumsAnswersListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<AddForumsAnswersListResponse>> call,
                                   Response<CommonResponse<AddForumsAnswersListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // A null body, as Retrofit returns for an unsuccessful HTTP status, only dismisses
                // the dialog and leaves the user on the screen.
                if (response.body() == null) return;
                // isErrorCode false is treated as success: the server's message is shown and the
                // screen closes without reopening the detail list. When it is true, nothing is
                // shown and the user stays.
                if (!response.body().isErrorCode()) {
                    Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<AddForumsAnswersListResponse>> call, Throwable t) {
                // A network failure only clears the dialog. No message is shown, and the entered
                // answer stays for another try.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Argument order matters: id1 is sent as ai_QuestionID and id2 as as_Answer.
     */
    private Map<String, RequestBody> getaddAnswersRequest(RequestBody id1, RequestBody id2) {
        Map<String, RequestBody> addAnswerRequest = new HashMap<>();
        addAnswerRequest.put("ai_QuestionID", id1);
        addAnswerRequest.put("as_Answer", id2);
        return addAnswerRequest;
    }

    /**
     * pick video
     *
     * @param index 0 for camera
     *              1 for gallary
     */
    void pickVideo(final int index) {

        // True up to S_V2 (API 32), where WRITE_EXTERNAL_STORAGE is requested. Newer versions
        // request READ_MEDIA_VIDEO instead.
        final boolean legacyStorage = Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2;
        // Uses the same sum check as pickImage: the total is 0 only when both the storage and
        // camera permissions are granted.
        if (ContextCompat.checkSelfPermission(activity, legacyStorage
                ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_VIDEO)
                + ContextCompat
                .checkSelfPermission(activity,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Permission[] permission = {
                    Permission.CAMERA,
                    legacyStorage ? Permission.WRITE_EXTERNAL_STORAGE : Permission.READ_MEDIA_VIDEO,
            };
            // Any denial shows the settings dialog. A grant with status true runs the same
            // launches as the already-granted branch below.
            permissionActivity.requestPermissions(permission, new MultiplePermissionCallback() {
                @Override
                public void onPermissionDenied(List<Permission> deniedList, List<Permission> allDeniedList) {
                    if (deniedList.size() > 0 || allDeniedList.size() > 0) {
                        displayNeverAskAgainDialog();
                    }
                }

                @Override
                public void onPermissionGranted(boolean status, List<Permission> grantedList) {
                    if (status) {
                        if (index == 0) {

                            Intent captureIntent = new Intent(
                                    MediaStore.ACTION_VIDEO_CAPTURE);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                            // The capture output is named with the same Pictures-dir pattern as
                            // image capture. The ACTION_REQUEST_CAMERA_VIDEO handler later copies
                            // from mImageCaptureUri to get videoPath.
                            String key = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "temp_" + System.currentTimeMillis() + ".png";

                            File pictureFile = new File(key);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                mImageCaptureUri = FileProvider.getUriForFile(activity,
                                        "com.BradeNo.EyeHandbook.fileprovider", pictureFile);

                            } else {
                                mImageCaptureUri = Uri.fromFile(pictureFile);
                            }

                            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                            try {
                                captureIntent.putExtra(
                                        "return-data",
                                        true);
                                startActivityForResult(captureIntent, ACTION_REQUEST_CAMERA_VIDEO);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setType("video/*");
                            intent.setAction(Intent.ACTION_PICK);
                            startActivityForResult(intent, ACTION_REQUEST_GALLERY_VIDEO);

                        }
                    }
                }
            });
        } else {
            // Both permissions are already held, so the video capture or pick starts directly
            // without a request.
            if (index == 0) {

                Intent captureIntent = new Intent(
                        MediaStore.ACTION_VIDEO_CAPTURE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                String key = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "temp_" + System.currentTimeMillis() + ".png";

                File pictureFile = new File(key);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mImageCaptureUri = FileProvider.getUriForFile(activity,
                            "com.BradeNo.EyeHandbook.fileprovider", pictureFile);

                } else {
                    mImageCaptureUri = Uri.fromFile(pictureFile);
                }

                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                try {
                    captureIntent.putExtra(
                            "return-data",
                            true);
                    startActivityForResult(captureIntent, ACTION_REQUEST_CAMERA_VIDEO);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_PICK);
                startActivityForResult(intent, ACTION_REQUEST_GALLERY_VIDEO);

            }
        }

    }

}
