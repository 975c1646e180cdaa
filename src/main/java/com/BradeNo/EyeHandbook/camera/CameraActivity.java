/*
 * Full-screen magnifier that shows a live camera preview with zoom buttons, a torch toggle and a
 * capture button, and displays each still in a pinch-to-zoom dialog. onCreate logs a magnifier
 * event and checks camera and media permissions. It then either requests them or goes straight to
 * initCameraUI. Zoom buttons work from the start, but capture and flash get listeners only in
 * initCameraUI. The captured bytes pass from the camera listener to onPicture, which decodes them
 * and hands the Bitmap to imageDisplay.
 */
package com.BradeNo.EyeHandbook.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.permission.MultiplePermissionCallback;
import com.BradeNo.EyeHandbook.permission.Permission;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Flash;

import java.io.ByteArrayInputStream;
import java.util.List;

public class CameraActivity extends BaseActivity implements View.OnClickListener, ControlView.Callback {

    private CameraView camera;
    private ImageButton cameraCapture,cameraFlash;
    /**
     * True while the torch is on. It starts false and flips on each flash tap, and with it the
     * flash mode and the button icon change.
     */
    private boolean flagFlsah=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_camera);

        AnalyticsHelper.getInstance().logAnalyticsEvent(
                AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.magnifier.getStringValue()
        );

        camera = findViewById(R.id.camera);
        cameraFlash = findViewById(R.id.cameraFlash);
        cameraCapture = findViewById(R.id.cameraCapture);
        findViewById(R.id.cameraZoomIn).setOnClickListener(this);
        findViewById(R.id.cameraZoomOut).setOnClickListener(this);

        Permission[] permissions;
        // Adds up the check results. PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the
        // sum equals GRANTED only when every checked permission is granted; one denial gives -1
        // and takes the request branch. Below Android 13 it checks camera and write storage; from
        // Android 13 it checks camera and read media images, video and audio.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                + (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ?
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) :
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) +
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) +
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO)) != PackageManager.PERMISSION_GRANTED) {
            permissions = (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) ?
                    new Permission[]{Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE} :
                    new Permission[]{Permission.CAMERA, Permission.READ_MEDIA_AUDIO,
                            Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO};
        } else {
            // Null means everything is already granted, so the branch below skips the request.
            permissions = null;
        }

        if(permissions!=null) {
            permissionActivity.requestPermissions(
                    permissions,
                    new MultiplePermissionCallback() {
                        @Override
                        public void onPermissionDenied(
                                @NonNull List<Permission> deniedPermanentlyPermissions,
                                @NonNull List<Permission> deniedTemporaryPermissions) {
                            // The dialog pointing to system settings appears for any denial,
                            // temporary or permanent.
                            if (deniedPermanentlyPermissions.size()>0 ||
                                    deniedTemporaryPermissions.size()>0) {
                                displayNeverAskAgainDialog();
                            }
                        }

                        @Override
                        public void onPermissionGranted(
                                boolean allPermissionGranted, @NonNull List<Permission> permissions) {
                            // Capture and flash stay without listeners unless every requested
                            // permission was granted.
                            if (allPermissionGranted) {
                                initCameraUI();
                            }
                        }
                    });
        } else {
            initCameraUI();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean valid = true;
        for (int grantResult : grantResults) {
            valid = valid && grantResult == PackageManager.PERMISSION_GRANTED;
        }
        if (valid && !camera.isOpened()) {
            camera.open();
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside it. Its positive button opens
     * this app's system details page, where the user can grant the permissions by hand, and Cancel
     * just closes the dialog.
     */
    private void displayNeverAskAgainDialog(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        String msg="We need to Camera for performing necessary task. Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission";
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", null);
        alertDialogBuilder.show();
    }

    private void initCameraUI() {
        cameraFlash.setOnClickListener(this);
        cameraCapture.setOnClickListener(this);

        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE);
        // Binding the camera to this activity's lifecycle lets the library open and close it as
        // the screen resumes and pauses.
        camera.setLifecycleOwner(this);
        camera.addCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                // Only still pictures are handled, and their encoded bytes go to onPicture.
                onPicture(result.getData());
            }
            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);
            }
        });
    }
    private void message(@NonNull String content, boolean important) {
        int duration = important ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(this, content, duration).show();
    }
    /**
     * BitmapFactory returns null for bytes it cannot decode, and that null is passed on to
     * imageDisplay as it is.
     */
    private void onPicture(byte[] data) {
        // Concatenating a byte array logs its reference, not its contents.
        LogM.e("picture:"+data);
        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(data));
        LogM.e("bitmap:"+bitmap);
        imageDisplay(bitmap);
    }

    /**
     * Each capture builds a new full-screen, untitled dialog that shows the image with a close
     * button. The image view gets a pinch-to-zoom touch handler so the still can be magnified
     * further.
     */
    public void imageDisplay(Bitmap bitmap) {
        final Dialog dialog = new Dialog (activity,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_);

        final ImageView imageView = dialog.findViewById(R.id.imageView);
        ImageView imageClose = dialog.findViewById(R.id.imageClose);

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        imageView.setImageBitmap(bitmap);

        imageView.setOnTouchListener(new ImageMatrixTouchHandler(activity));
        dialog.show();

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cameraCapture:
                camera.takePicture();
                break;
            case R.id.cameraFlash:
                // Switches between Flash.OFF and Flash.TORCH, so the light stays on for the live
                // preview instead of firing only at capture.
                if (flagFlsah) {
                    camera.setFlash(Flash.OFF);
                    cameraFlash.setBackgroundResource(R.drawable.ic_flash_off);
                    flagFlsah = false;
                } else {
                    camera.setFlash(Flash.TORCH);
                    cameraFlash.setBackgroundResource(R.drawable.ic_flash_on);
                    flagFlsah = true;
                }
                break;

            case R.id.cameraZoomIn:
                // CameraView zoom is a fraction from 0 to 1, and each tap moves it by 0.15, so
                // 0.30 becomes 0.45. The library clamps values outside that range, so repeated
                // taps stop at the ends.
                camera.setZoom(camera.getZoom() + 0.15f);
                break;

            case R.id.cameraZoomOut:
                camera.setZoom(camera.getZoom() - 0.15f);
                break;
        }
    }

    @Override
    public boolean onValueChanged(Control control, Object value, String name) {
        if (!camera.isHardwareAccelerated() && (control == Control.WIDTH || control == Control.HEIGHT)) {
            // The cast expects width and height values to arrive as integers. Zero or negative
            // values skip the warning and are applied.
            if ((int) value > 0) {
                message("This device does not support hardware acceleration. " +
                        "In this case you can not change width or height. " +
                        "The view will act as WRAP_CONTENT by default.", true);
                return false;
            }
        }
        control.applyValue(camera, value);
        return true;
    }
}
