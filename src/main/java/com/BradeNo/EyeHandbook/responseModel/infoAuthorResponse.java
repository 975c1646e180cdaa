/*
 * Parsed reply whose "Text" object carries an "Author_Text" string, reached as
 * getInfoAuthorData().getAuthorText(). The outer getter returns null when "Text" is absent, so
 * check it before the chained call.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

public class infoAuthorResponse {
    @SerializedName("Text")
    private infoAuthorData infoAuthorData;

    public infoAuthorResponse.infoAuthorData getInfoAuthorData() {
        return infoAuthorData;
    }

    public void setInfoAuthorData(infoAuthorResponse.infoAuthorData infoAuthorClassData) {
        this.infoAuthorData = infoAuthorClassData;
    }


    public static class infoAuthorData {
        @SerializedName("Author_Text")
        private String authorText;

        public String getAuthorText() {
            return authorText;
        }

        public void setAuthorText(String authorText) {
            this.authorText = authorText;
        }
    }
}
