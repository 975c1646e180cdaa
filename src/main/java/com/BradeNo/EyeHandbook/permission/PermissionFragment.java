/*
 * Wraps a Fragment to ask for runtime permissions and sort the answers. requestPermissions
 * collects the ones not yet granted into permissionsToRequest and asks through the fragment with
 * code 10. onPermissionsResult must be called by the host from its own result callback; it sorts
 * the answers into granted, denied and denied-for-good, reports them to the stored callback and
 * clears the pending list. The two calls share that list and the callback, so one request should
 * complete before the next starts.
 */
package com.BradeNo.EyeHandbook.permission;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * PermissionActivity's counterpart for fragments: asks through the fragment so the results come
 * back to it; the host fragment passes them to onPermissionsResult.
 */
public class PermissionFragment {
    private static final int PERMISSION_REQUEST_CODE = 10;

    private final Fragment fragment;
    private final List<String> permissionsToRequest = new ArrayList<>();
    private MultiplePermissionCallback multiplePermissionCallback;

    public PermissionFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Below API 23 nothing happens and the callback is never called. If every permission is
     * already granted, no request goes out and the callback is not called either. New names are
     * appended to the pending list, which only onPermissionsResult clears.
     */
    public void requestPermissions(Permission[] permissions, MultiplePermissionCallback multiplePermissionCallback) {
        if (PermissionUtils.isMarshmallowOrHigher()) {
            this.multiplePermissionCallback = multiplePermissionCallback;
            for (Permission permission : permissions) {
                if (!PermissionUtils.isGranted(fragment.requireActivity(), permission)) {
                    permissionsToRequest.add(permission.toString());
                }
            }
            if (!permissionsToRequest.isEmpty()) {
                fragment.requestPermissions(permissionsToRequest.toArray(new String[0]), PERMISSION_REQUEST_CODE);
            }
        }
    }

    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores results for any other request code, or when no callback has been stored.
        if (requestCode != PERMISSION_REQUEST_CODE || multiplePermissionCallback == null) return;
        List<Permission> granted = new ArrayList<>();
        List<Permission> denied = new ArrayList<>();
        List<Permission> foreverDenied = new ArrayList<>();
        // Stops at the shorter of the two arrays, so an empty result, as from a cancelled dialog,
        // produces no entries.
        for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
            // Skips names this helper did not ask for.
            if (!permissionsToRequest.contains(permissions[i])) continue;
            Permission permission = Permission.stringToPermission(permissions[i]);
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                // Once denied, if no rationale should be shown, the permission also goes into
                // foreverDenied; it stays in denied as well.
                if (!fragment.shouldShowRequestPermissionRationale(permissions[i])) foreverDenied.add(permission);
                denied.add(permission);
            }
        }
        // The flag is true only when at least one answer came back and none was denied. For
        // example, answers [GRANTED, DENIED] give false with one granted entry. Both callbacks run
        // every time.
        multiplePermissionCallback.onPermissionGranted(grantResults.length > 0 && denied.isEmpty(), granted);
        multiplePermissionCallback.onPermissionDenied(denied, foreverDenied);
        // Cleared so the next request starts from an empty list.
        permissionsToRequest.clear();
    }
}
