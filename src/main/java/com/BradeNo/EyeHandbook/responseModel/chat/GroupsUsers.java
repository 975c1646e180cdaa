package com.BradeNo.EyeHandbook.responseModel.chat;

/**
 * A member of a chat group as stored under GroupsUsers/<group name>/<user id>.
 */
public class GroupsUsers {

    private String uid;
    private String displayName;
    private String deviceToken;

    public GroupsUsers() {
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDeviceToken() {
        return deviceToken;
    }
}
