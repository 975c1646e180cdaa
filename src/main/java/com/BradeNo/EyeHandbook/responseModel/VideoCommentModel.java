/*
 * Mutable data holder for one video comment: an id, the comment text, a comment id and a comment
 * date, with plain getters and setters.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class VideoCommentModel {

    /**
     * id : 1
     * content : test 1
     * Comments_Id : 1
     * Comments_Date : 1
     */

    private int id;
    private String content;
    private int Comments_Id;
    /**
     * The date is held as an int rather than a date type, so any conversion is left to the caller.
     */
    private int Comments_Date;

    public int getComments_Date() {
        return Comments_Date;
    }

    public int getComments_Id() {
        return Comments_Id;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public void setComments_Date(int comments_Date) {
        Comments_Date = comments_Date;
    }

    public void setComments_Id(int comments_Id) {
        Comments_Id = comments_Id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }
}
