/*
 * Opens the camera screen only after the needed permissions are held, and asks for them when they
 * are not. On start it checks camera access plus a set that depends on the Android version:
 * storage writing and audio recording below Android 13, or reading of images, audio and video from
 * Android 13 on. With all of them granted it places Camera2BasicFragment in the container.
 * Otherwise it asks through permissionActivity, then shows the fragment if all are granted and
 * closes the screen if not. On any denial it shows a dialog that leads to the app's system
 * settings page.
 */
package com.BradeNo.EyeHandbook.activity.KOL;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.permission.MultiplePermissionCallback;
import com.BradeNo.EyeHandbook.permission.Permission;

import java.util.List;

public class CameraIndirectActivity extends BaseActivity {

  private void displayNeverAskAgainDialog() {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

    alertDialog.setMessage("We need to Capture Image for performing necessary task. "
        + "Please permit the permission through Settings screen."
        + "\n\nSelect Permissions -> Enable permission");

    // Not cancellable, so the user must pick a button. Cancel has no listener and only closes the
    // dialog, leaving the screen as it is.
    alertDialog.setCancelable(false);
    alertDialog.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {

      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package URI for this app, so the settings screen opens on its own details page,
        // where permissions can be switched on by hand.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
      }
    });
    alertDialog.setNegativeButton("Cancel", null);
    alertDialog.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_camera_indirect);

    boolean isCameraPermitted = false;
    boolean isStoragePermitted = false;
    boolean isRecordAudioPermitted = false;
    boolean isReadMediaAudioPermitted = false;
    boolean isReadMediaImagesPermitted = false;
    boolean isReadMediaVideoPermitted = false;

    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
      isCameraPermitted = true;
    }

    // TIRAMISU is Android 13 (API 33). The flags of the branch not taken stay false, so on a given
    // device only one of the two grant checks below can pass.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
        isStoragePermitted = true;
      }

      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
        isRecordAudioPermitted = true;
      }
    } else {
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
        isReadMediaImagesPermitted = true;
      }

      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_AUDIO) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
        isReadMediaAudioPermitted = true;
      }

      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
        isReadMediaVideoPermitted = true;
      }
    }

    if (isCameraPermitted && isStoragePermitted && isRecordAudioPermitted) {
      // Permission Granted
      if (savedInstanceState == null) {
        // Skipped when the activity is recreated, because the fragment manager restores the
        // fragment it already holds and a second replace would swap in a fresh one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, Camera2BasicFragment.newInstance()).commit();
      }
    } else if (isCameraPermitted && isReadMediaImagesPermitted && isReadMediaAudioPermitted && isReadMediaVideoPermitted) {
      // Permission Granted
      if (savedInstanceState == null) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, Camera2BasicFragment.newInstance()).commit();
      }
    } else {
      // Permission Denied
      Permission permission[];

      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        permission = new Permission[]{
            Permission.CAMERA,
            Permission.WRITE_EXTERNAL_STORAGE,
            Permission.RECORD_AUDIO
        };
      } else {
        permission = new Permission[]{
            Permission.CAMERA,
            Permission.READ_MEDIA_AUDIO,
            Permission.READ_MEDIA_IMAGES,
            Permission.READ_MEDIA_VIDEO
        };
      }

      permissionActivity.requestPermissions(permission, new MultiplePermissionCallback() {

        @Override
        public void onPermissionDenied(List<Permission> deniedPermissions, List<Permission> permanentlyDeniedPermissions) {
          // Any denial, temporary or permanent, shows the settings dialog.
          if (deniedPermissions.size() > 0 || permanentlyDeniedPermissions.size() > 0) {
            displayNeverAskAgainDialog();
          }
        }

        @Override
        public void onPermissionGranted(boolean isGrantedAll, List<Permission> grantedPermissions) {
          // If any requested permission is not granted, the screen closes.
          if (isGrantedAll) {
            // Permission Granted
            if (savedInstanceState == null) {
              getSupportFragmentManager().beginTransaction().replace(R.id.container, Camera2BasicFragment.newInstance()).commit();
            }
          } else
            finish();
        }
      });
    }
  }
}
