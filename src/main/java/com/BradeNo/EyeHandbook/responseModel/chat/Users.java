/*
 * Holds one chat user's uid, display name, photo address and device token, read back only through
 * getters, since the class has no setters.
 */
package com.BradeNo.EyeHandbook.responseModel.chat;

/**
 * A chat user as stored under Users/<user id>.
 */
public class Users {

    private String uid;
    private String displayName;
    private String photoUri;
    private String deviceToken;

    /**
     * The only constructor takes no arguments, which object mappers need when they build an
     * instance before filling it.
     */
    public Users() {
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public String getDeviceToken() {
        return deviceToken;
    }
}
