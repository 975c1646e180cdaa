/*
 * Maps each constant to an Android manifest permission string. toString returns that string rather
 * than the constant name, so it is what gets sent in permission requests. stringToPermission
 * reverses the mapping, returning null when nothing matches.
 */
package com.BradeNo.EyeHandbook.permission;

import android.Manifest;

/**
 * List of all permissions required in an application
 *
 */
public enum Permission {
    // [ Camera ]
    CAMERA(Manifest.permission.CAMERA),

    WAKE_LOCK(Manifest.permission.WAKE_LOCK),

    // [ SMS and MMS]
    SEND_SMS(Manifest.permission.SEND_SMS),
    READ_SMS(Manifest.permission.READ_SMS),
    RECEIVE_SMS(Manifest.permission.RECEIVE_SMS),
    RECEIVE_MMS(Manifest.permission.RECEIVE_MMS),

    // [ Body Sensors ]
    BODY_SENSORS(Manifest.permission.BODY_SENSORS),

    // [ Microphone ]
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),

    // [ Account and Calendar ]
    GET_ACCOUNTS(Manifest.permission.GET_ACCOUNTS),
    READ_CALENDAR(Manifest.permission.READ_CALENDAR),
    READ_CONTACTS(Manifest.permission.READ_CONTACTS),
    READ_CALL_LOG(Manifest.permission.READ_CALL_LOG),
    WRITE_CALENDAR(Manifest.permission.WRITE_CALENDAR),
    WRITE_CONTACTS(Manifest.permission.WRITE_CONTACTS),
    WRITE_CALL_LOG(Manifest.permission.WRITE_CALL_LOG),

    // [ Phone State ]
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE),

    // [ GPS Location ]
    FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),

    //storage permission
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),

    READ_MEDIA_IMAGES(Manifest.permission.READ_MEDIA_IMAGES),
    READ_MEDIA_VIDEO(Manifest.permission.READ_MEDIA_VIDEO),
    READ_MEDIA_AUDIO(Manifest.permission.READ_MEDIA_AUDIO),
    POST_NOTIFICATIONS(Manifest.permission.POST_NOTIFICATIONS);

    /**
     * Full manifest permission string, set once by the constructor.
     */
    String permission;

    Permission(String permission) {
        this.permission = permission;
    }

    /**
     * Linear, case-insensitive scan over values() comparing with toString, e.g.
     * "android.permission.CAMERA" yields CAMERA, while the bare name "CAMERA" does not match and
     * yields null; a null argument throws NullPointerException.
     */
    public static Permission stringToPermission(String permission){
        for (Permission permissionCheck : Permission.values()) {
            if (permission.equalsIgnoreCase(permissionCheck.toString())) {
                return permissionCheck;
            }
        }
        return null;
    }

    /**
     * Overridden so the manifest string, not the constant name, appears wherever the enum is
     * turned into text.
     */
    @Override
    public String toString() {
        return permission;
    }


}
