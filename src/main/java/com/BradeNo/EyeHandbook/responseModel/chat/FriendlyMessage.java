package com.BradeNo.EyeHandbook.responseModel.chat;

/**
 * One chat message as stored under a conversation's node (text or photoUrl, sender name and id,
 * and the send time as "yyyy-MM-dd HH:mm:ss"). The no-arg constructor is for DataSnapshot.getValue.
 */
public class FriendlyMessage {

    private String text;
    private String name;
    private String id;
    private String photoUrl;
    private String date;

    public FriendlyMessage() {
    }

    public FriendlyMessage(String text, String name, String id, String photoUrl, String date) {
        this.text = text;
        this.name = name;
        this.id = id;
        this.photoUrl = photoUrl;
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getDate() {
        return date;
    }
}
