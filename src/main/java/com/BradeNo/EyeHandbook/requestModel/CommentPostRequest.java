/*
 * Bundles a comment's text with the two numeric ids it is posted against, for Gson to serialize
 * under the annotated keys.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class CommentPostRequest {

    /**
     * Both ids are primitive ints, so an id that was never set is sent as 0 instead of being left
     * out.
     */
    @SerializedName("ai_Lecture_Id")
    private int ai_Lecture_Id;

    @SerializedName("ai_VideoID")
    private int ai_VideoID;

    @SerializedName("as_CommentsText")
    private String as_CommentsText;

    public int getAi_Lecture_Id() {
        return ai_Lecture_Id;
    }

    public int getAi_VideoID() {
        return ai_VideoID;
    }

    public String getAs_CommentsText() {
        return as_CommentsText;
    }

    public void setAi_Lecture_Id(int ai_Lecture_Id) {
        this.ai_Lecture_Id = ai_Lecture_Id;
    }

    public void setAi_VideoID(int ai_VideoID) {
        this.ai_VideoID = ai_VideoID;
    }

    public void setAs_CommentsText(String as_CommentsText) {
        this.as_CommentsText = as_CommentsText;
    }
}
