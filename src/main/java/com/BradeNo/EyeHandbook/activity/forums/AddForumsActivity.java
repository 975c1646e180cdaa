/*
 * Builds and posts a new forum question. initView wires the form, shows the category spinner with
 * only its placeholder and, when online, fetches the categories that refill it. Adding an image
 * walks a chain: an option dialog, then a permission check or request, then a camera or gallery
 * intent, then a crop whose output path is appended to the image adapter. mImageCaptureUri carries
 * the chosen source between those steps. Save validates each field in turn; uploadQuestion then
 * sends the form and file parts and, on success, reopens ForumsListActivity.
 */
package com.BradeNo.EyeHandbook.activity.forums;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.adapter.AddForumImageListAdapter;
import com.BradeNo.EyeHandbook.models.MultipleImageModel;
import com.BradeNo.EyeHandbook.permission.MultiplePermissionCallback;
import com.BradeNo.EyeHandbook.permission.Permission;
import com.BradeNo.EyeHandbook.requestModel.ForumCategoryListRequest;
import com.BradeNo.EyeHandbook.responseModel.AddForumsQuestionListResponse;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.ForumCategoryListResponse;
import com.BradeNo.EyeHandbook.utils.AlertUtils;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;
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

/**
 * Asks a new forum question: a category, a title, the question text and up to five optional
 * images (camera or gallery, cropped), sent with addForums. When the server takes the question,
 * the forum list opens afresh, so the new question shows at its top.
 */
public class AddForumsActivity extends BaseActivity implements View.OnClickListener,
        AddForumImageListAdapter.AddForumImageListAdapterListener {

    /**
     * A question holds at most five images (QuestionImage and Question_ImageURL2 to 5).
     */
    private static final int MAX_IMAGES = 5;
    /**
     * Both request codes are compared in onActivityResult alongside Crop.REQUEST_CROP, so they
     * must differ from it and from each other.
     */
    private final int ACTION_REQUEST_CAMERA = 1010;
    private final int ACTION_REQUEST_GALLERY = 1003;

    private Spinner spinnerCategory;
    private EditText edt_title, edt_question;
    private AddForumImageListAdapter imageListAdapter;
    /**
     * The spinner shows "Select category" first, so spinner position n is categoryList item n - 1.
     */
    private final ArrayList<ForumCategoryListResponse.ForumCategoryResponse> categoryList = new ArrayList<>();
    /**
     * Source for the next crop: either the camera output file's content URI or the picked gallery
     * item's URI. Every pick overwrites it.
     */
    private Uri mImageCaptureUri;
    /**
     * Taken from the from extra. A value of 1 makes leaving open HomeActivity, and the value is
     * passed on to the forum list after a post.
     */
    private int from = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_forums);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Ask a Question");

        initView();
    }

    private void initView() {
        // With no extras, from stays 0; getInt also yields 0 when the key is missing.
        if (getIntent().getExtras() != null) {
            from = getIntent().getExtras().getInt("from");
        }
        spinnerCategory = findViewById(R.id.spinnerCategory);
        edt_title = findViewById(R.id.edt_title);
        edt_question = findViewById(R.id.edt_question);
        findViewById(R.id.llUploadImage).setOnClickListener(this);
        findViewById(R.id.buttonSave).setOnClickListener(this);

        RecyclerView rvImages = findViewById(R.id.rvImages);
        rvImages.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The adapter owns the chosen images. Its count enforces MAX_IMAGES, and its list is what
        // uploadQuestion sends and what the image viewer receives.
        imageListAdapter = new AddForumImageListAdapter(activity, new ArrayList<>());
        imageListAdapter.setListener(this);
        rvImages.setAdapter(imageListAdapter);

        // Called before the request so the placeholder shows at once; the callback calls it again
        // once categories arrive.
        setCategorySpinner();
        if (InternetUtils.isNetworkConnected(activity)) {
            callGetCategoryListApi();
        } else {
            Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The same category request as the category screen. A question may go in any category, so
     * both groups of the answer are offered.
     */
    private void callGetCategoryListApi() {
        progressUtils.showProgressDialog("Please wait...");
        ForumCategoryListRequest request = new ForumCategoryListRequest();
        request.setAiCategory(1);
        ApiClient.getClientEHB(this).iQuesCategories(request)
                .enqueue(new Callback<CommonResponse<ForumCategoryListResponse>>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonResponse<ForumCategoryListResponse>> call,
                                           @NonNull Response<CommonResponse<ForumCategoryListResponse>> response) {
                        progressUtils.dismissProgressDialog();
                        // A non-2xx status or missing data leaves only the placeholder, so the
                        // category check keeps blocking save.
                        if (response.body() == null || response.body().getData() == null) return;
                        categoryList.clear();
                        // Physician categories come first, then the others. This order fixes which
                        // categoryList index each spinner position maps to.
                        categoryList.addAll(response.body().getData().getPhysicianCategoryResponses());
                        categoryList.addAll(response.body().getData().getOtherCategoryResponses());
                        setCategorySpinner();
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonResponse<ForumCategoryListResponse>> call, @NonNull Throwable t) {
                        progressUtils.dismissProgressDialog();
                    }
                });
    }

    private void setCategorySpinner() {
        ArrayList<String> names = new ArrayList<>();
        names.add("Select category");
        for (ForumCategoryListResponse.ForumCategoryResponse category : categoryList) {
            names.add(category.getQuesCategoryName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCategory.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonSave) {
            // The checks run in order and stop at the first failure, so each tap shows at most one
            // toast.
            if (!InternetUtils.isNetworkConnected(activity)) {
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            } else if (spinnerCategory.getSelectedItemPosition() <= 0) {
                Toast.makeText(activity, "Please select a category.", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(edt_title.getText().toString().trim())) {
                Toast.makeText(activity, "Please enter a title.", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(edt_question.getText().toString().trim())) {
                Toast.makeText(activity, "Please enter your question.", Toast.LENGTH_SHORT).show();
            } else {
                MyApplication.logGoogleAnalyticEvent("Clicked", "Post Question", "EHB Home:EHB Forum:Add Question", "Forums");
                uploadQuestion();
            }
        } else if (id == R.id.llUploadImage) {
            // Checked before the dialog opens, so a sixth image is never picked. For example, with
            // five images listed, the tap shows only the limit toast.
            if (imageListAdapter.getItemCount() >= MAX_IMAGES) {
                Toast.makeText(activity, "You can add up to " + MAX_IMAGES + " images.", Toast.LENGTH_SHORT).show();
            } else {
                showSelectOptionDialog();
            }
        }
    }

    private void showSelectOptionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Select");
        builder.setNegativeButton("Cancel", null);
        // which is 0 for the first item (camera) and 1 for the second (gallery), matching
        // pickImage's index.
        builder.setItems(new CharSequence[]{"Take from camera", "Select from gallery"}, (dialog, which) -> {
            dialog.dismiss();
            pickImage(which);
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        AlertUtils.changeDefaultColor(dialog);
    }

    /**
     * @param index 0 for the camera, 1 for the gallery
     */
    private void pickImage(final int index) {
        // Up to Android 12L (S_V2) the storage permission is WRITE_EXTERNAL_STORAGE; newer
        // versions use READ_MEDIA_IMAGES.
        String storage = Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2
                ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES;
        // Both the storage permission and CAMERA must already be granted to skip the request, even
        // on the gallery path.
        if (ContextCompat.checkSelfPermission(activity, storage) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openPicker(index);
            return;
        }
        Permission[] permissions = {Permission.CAMERA,
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 ? Permission.WRITE_EXTERNAL_STORAGE : Permission.READ_MEDIA_IMAGES};
        // Requests the same two permissions. The closure keeps index, and the picker opens only
        // when the callback reports status true.
        permissionActivity.requestPermissions(permissions, new MultiplePermissionCallback() {
            @Override
            public void onPermissionDenied(List<Permission> deniedList, List<Permission> allDeniedList) {
                Toast.makeText(activity, "Camera and photo permissions are needed to add an image.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionGranted(boolean status, List<Permission> grantedList) {
                if (status) openPicker(index);
            }
        });
    }

    private void openPicker(int index) {
        if (index == 0) {
            // A time-stamped file in the app's external Pictures folder receives the photo, so
            // each capture gets its own name.
            File pictureFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp_" + System.currentTimeMillis() + ".png");
            // The camera app writes through a FileProvider content URI. The authority string must
            // match the provider the app declares, or getUriForFile throws.
            mImageCaptureUri = FileProvider.getUriForFile(activity, "com.BradeNo.EyeHandbook.fileprovider", pictureFile);
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            startActivityForResult(captureIntent, ACTION_REQUEST_CAMERA);
        } else {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.setType("image/*");
            // The chooser wraps the pick intent, and the result still arrives under
            // ACTION_REQUEST_GALLERY.
            startActivityForResult(Intent.createChooser(galleryIntent, "Complete action using"), ACTION_REQUEST_GALLERY);
        }
    }

    private void beginCrop() {
        // Each crop writes a new time-stamped file in the external cache, so earlier crops already
        // in the list are not overwritten.
        Uri outputUri = Uri.fromFile(new File(getExternalCacheDir(), "cropped_" + System.currentTimeMillis() + ".png"));
        // The cropped result comes back through onActivityResult with Crop.REQUEST_CROP.
        Crop.of(mImageCaptureUri, outputUri).start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A crop error is handled before the RESULT_OK test because it arrives with its own result
        // code. Its message is shown and nothing is added.
        if (requestCode == Crop.REQUEST_CROP && resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // A cancelled camera, gallery or crop step ends here and leaves the list unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == ACTION_REQUEST_CAMERA) {
            // The camera has already written to mImageCaptureUri, so cropping starts from it
            // directly.
            beginCrop();
        } else if (requestCode == ACTION_REQUEST_GALLERY) {
            // The gallery path replaces mImageCaptureUri with the picked item's URI before
            // cropping.
            mImageCaptureUri = data.getData();
            beginCrop();
        } else if (requestCode == Crop.REQUEST_CROP) {
            // The new image gets the next 1-based number: with two images listed it is numbered 3.
            // Its file path is what uploadQuestion later reads.
            imageListAdapter.addItem(new MultipleImageModel(imageListAdapter.getItemCount() + 1, Crop.getOutput(data).getPath()));
        }
    }

    @Override
    public void onAddForumImageListAdapterDeleteClicked(MultipleImageModel item) {
        imageListAdapter.deleteItem();
    }

    @Override
    public void onAddForumImageListAdapterItemClicked(MultipleImageModel item) {
        // Opens ForumDetailImageActivity with every chosen image, the typed title and the tapped
        // image's index as the start position.
        Intent intent = new Intent(activity, ForumDetailImageActivity.class);
        intent.putExtra("title", edt_title.getText().toString());
        intent.putExtra("extra_list", imageListAdapter.getArrayList());
        intent.putExtra("extra_position", imageListAdapter.getArrayList().indexOf(item));
        startActivity(intent);
    }

    /**
     * Sends the category, title and text as form parts, and each chosen image as its own file part
     * (as_QuestionImageURL, as_QuestionImageURL2 ... 5, in the order shown).
     */
    private void uploadQuestion() {
        progressUtils.showProgressDialog("Please wait...");
        MediaType form = MediaType.parse("multipart/form-data");
        Map<String, RequestBody> addForumsRequest = new HashMap<>();
        // Subtracting one skips the placeholder: spinner position 3 sends the id of categoryList
        // item 2.
        addForumsRequest.put("ai_CategoryID", RequestBody.create(form,
                categoryList.get(spinnerCategory.getSelectedItemPosition() - 1).getQuesCategoryId()));
        addForumsRequest.put("as_Title", RequestBody.create(form, edt_title.getText().toString().trim()));
        addForumsRequest.put("as_Question", RequestBody.create(form, edt_question.getText().toString().trim()));

        List<MultipartBody.Part> images = new ArrayList<>();
        ArrayList<MultipleImageModel> chosen = imageListAdapter.getArrayList();
        for (int i = 0; i < chosen.size(); i++) {
            File imageFile = new File(chosen.get(i).getImagePath());
            // Part names follow display order. Index 0 becomes as_QuestionImageURL, index 1
            // becomes as_QuestionImageURL2, and so on up to index 4 as as_QuestionImageURL5.
            images.add(MultipartBody.Part.createFormData("as_QuestionImageURL" + (i == 0 ? "" : String.valueOf(i + 1)),
                    imageFile.getName(), RequestBody.create(form, imageFile)));
        }

        // With no images the text-only addForums overload is used; otherwise the overload that
        // also takes the file parts.
        Call<CommonResponse<AddForumsQuestionListResponse>> call = images.isEmpty()
                ? ApiClient.getClientEHB(this).addForums(addForumsRequest)
                : ApiClient.getClientEHB(this).addForums(images, addForumsRequest);
        call.enqueue(new Callback<CommonResponse<AddForumsQuestionListResponse>>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse<AddForumsQuestionListResponse>> call,
                                   @NonNull Response<CommonResponse<AddForumsQuestionListResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() == null) return;
                // The server message is shown for both outcomes; isErrorCode() then decides
                // whether the screen leaves.
                Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                if (!response.body().isErrorCode()) {
                    setResult(RESULT_OK);
                    Intent intent = new Intent(activity, ForumsListActivity.class);
                    // With CLEAR_TOP, a forum list already in the back stack is brought forward
                    // with the screens above it closed. from is forwarded so that list keeps the
                    // same way out.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("type", "0");
                    intent.putExtra("from", from);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse<AddForumsQuestionListResponse>> call, @NonNull Throwable t) {
                progressUtils.dismissProgressDialog();
                // Only a transport failure shows this fixed text; errors the server reports come
                // through onResponse.
                Toast.makeText(activity, "Your question could not be posted. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reuses onBackPressed, so both routes share the from check and the
        // transition.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Opened from a link (from 1), there is no screen beneath: back goes to the home screen.
        if (from == 1) {
            startActivity(new Intent(activity, HomeActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
