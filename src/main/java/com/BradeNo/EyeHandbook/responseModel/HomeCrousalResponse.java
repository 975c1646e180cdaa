/*
 * Mutable data holder for one home carousel item: id, title, a type string, a related id, a URL
 * string, a message and a user-id string. Fields are read and written through plain accessors that
 * do no checking or conversion.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class HomeCrousalResponse {

    /**
     * id : 7
     * title : Changing Rules for Treatment of Dry Eyes and  Prevention of Dry Eyes
     * type : Post
     * relId : 39
     * cURL :
     * message : please enter journal title
     * EpUserID :
     */

    private int id;
    private String title;
    private String type;
    /**
     * Paired with type in the sample (Post, 39); this class only stores the number and does not
     * resolve what it refers to.
     */
    private int relId;
    private String cURL;
    private String message;
    /**
     * Held as a String, unlike the int ids beside it.
     */
    private String EpUserID;

    public String getEpUserID() {
        return EpUserID;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getRelId() {
        return relId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getcURL() {
        return cURL;
    }

    public void setEpUserID(String epUserID) {
        EpUserID = epUserID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRelId(int relId) {
        this.relId = relId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setcURL(String cURL) {
        this.cURL = cURL;
    }
}
