package com.BradeNo.EyeHandbook.permission;

/**
 * Used to receive callback when a single permission is requested.
 */

public interface SinglePermissionCallback {
    /**
     * isPermissionForeverDenied is always false when isGranted is true.
     */
    void onPermissionResult(boolean isGranted, boolean isPermissionForeverDenied);
}
