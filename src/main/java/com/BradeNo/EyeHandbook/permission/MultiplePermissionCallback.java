package com.BradeNo.EyeHandbook.permission;

import java.util.List;

/**
 * Used to receive the callback when the multiple permissions are requested.
 */

public interface MultiplePermissionCallback {

    /**
     * Called even when some permissions are denied; allGranted says whether all were granted.
     */
    void onPermissionGranted(boolean allGranted, List<Permission> permissions);

    void onPermissionDenied(List<Permission> permission, List<Permission> foreverdeniedPermission);
}
