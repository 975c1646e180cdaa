/*
 * Wraps an AppCompatActivity to request runtime permissions and sort the answers.
 * requestPermission or requestPermissions stores the callback, sets the mode flag, queues manifest
 * strings and asks the system under request code 10. The host activity must pass its
 * permission-result arguments to onPermissionsResult. That method sorts each answer into granted,
 * denied and forever-denied lists, reports to the callback for the current mode, then empties the
 * queue. One set of fields serves every request, so only one request should be outstanding at a
 * time.
 */
package com.BradeNo.EyeHandbook.permission;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity {
    AppCompatActivity activity;
    /**
     * Results carrying any other request code are ignored by onPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 10;

    /**
     * Manifest strings of the pending request; results only count for strings found here, and the
     * list is emptied after each result.
     */
    private List<String> permissionsToRequest = new ArrayList<>();
    private List<Permission> grantedPermissions = new ArrayList<>();
    private List<Permission> deniedPermissions = new ArrayList<>();
    private List<Permission> foreverDeniedPermissions = new ArrayList<>();

    private MultiplePermissionCallback multiplePermissionCallback;
    private SinglePermissionCallback singlePermissionCallback;
    /**
     * Chooses which callback onPermissionsResult reports to.
     */
    private boolean isMultiplePermissionRequested = false;

    public PermissionActivity(AppCompatActivity activity) {
        this.activity = activity;

    }

    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > permissions.length) return;

        if (requestCode != PERMISSION_REQUEST_CODE) return;

        // The same list objects are reused and handed to the callback, so their contents change on
        // the next result.
        grantedPermissions.clear();
        deniedPermissions.clear();
        foreverDeniedPermissions.clear();

        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                LogM.e("Permission: " + permissionsToRequest + "," + permissions[i]);
                if (permissionsToRequest.contains(permissions[i])) grantedPermissions.add(Permission.stringToPermission(permissions[i]));
            } else {
                boolean isPermissionForeverDenied = false;
                // Computed through ActivityCompat, then replaced by the activity's own answer on
                // Marshmallow or higher.
                isPermissionForeverDenied = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);

                if (PermissionUtils.isMarshmallowOrHigher())
                    isPermissionForeverDenied = activity.shouldShowRequestPermissionRationale(permissions[i]);

                // A denial with rationale true lands only in the denied list; with rationale false
                // it lands in both denied and forever-denied.
                if (permissionsToRequest.contains(permissions[i])) {
                    // no rationale to show after a denial means "don't ask again" was chosen
                    if (!isPermissionForeverDenied) {
                        foreverDeniedPermissions.add(Permission.stringToPermission(permissions[i]));
                    }
                    deniedPermissions.add(Permission.stringToPermission(permissions[i]));
                }

            }
        }

        // An empty result (interrupted request) counts as not granted.
        boolean isGranted = grantResults.length > 0 && deniedPermissions.isEmpty();
        // Both methods are called every time, even when all were granted, in which case the denied
        // lists are empty.
        if (isMultiplePermissionRequested) {
            multiplePermissionCallback.onPermissionGranted(isGranted, grantedPermissions);
            multiplePermissionCallback.onPermissionDenied(deniedPermissions, foreverDeniedPermissions);
        } else {
            // Checks only the first queued permission; a grant forces the value to true so
            // isPermissionForeverDenied is false. Example: denied with rationale false gives
            // onPermissionResult(false, true).
            boolean isRationalePermission = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionsToRequest.get(0));

            if (PermissionUtils.isMarshmallowOrHigher())
                isRationalePermission = activity.shouldShowRequestPermissionRationale(permissionsToRequest.get(0));

            if (isGranted) isRationalePermission = true;
            singlePermissionCallback.onPermissionResult(isGranted, !isRationalePermission);
        }

        // Emptying the queue lets the next request start fresh.
        permissionsToRequest.clear();
    }

    public void requestPermission(Permission permission, SinglePermissionCallback singlePermissionCallback) {
        if (PermissionUtils.isMarshmallowOrHigher()) {
            isMultiplePermissionRequested = false;
            this.singlePermissionCallback = singlePermissionCallback;
            // The string is appended to whatever is still queued, so a second call before a result
            // arrives re-requests the earlier permission too.
            this.permissionsToRequest.add(permission.toString());

            if (!permissionsToRequest.isEmpty()) {
                ActivityCompat.requestPermissions(activity,
                        permissionsToRequest.toArray(new String[permissionsToRequest.size()]), PERMISSION_REQUEST_CODE);
            }

            LogM.e("permission size 2:" + permissionsToRequest.size());
        }
    }

    public void requestPermissions(Permission[] permissions, MultiplePermissionCallback multiplePermissionCallback) {
        if (PermissionUtils.isMarshmallowOrHigher()) {
            isMultiplePermissionRequested = true;
            this.multiplePermissionCallback = multiplePermissionCallback;

            for (Permission permissionStr : permissions) {
                // Already-granted permissions are skipped; if all are granted, no request is sent,
                // so no result ever reaches the callback.
                if (!PermissionUtils.isGranted(activity, permissionStr)) {
                    this.permissionsToRequest.add(permissionStr.toString());
                }
            }

            if (!permissionsToRequest.isEmpty()) {
                ActivityCompat.requestPermissions(activity,
                        permissionsToRequest.toArray(new String[permissionsToRequest.size()]), PERMISSION_REQUEST_CODE);
            }
            LogM.e("permission size 1:" + permissionsToRequest.size());
        }
    }
}
