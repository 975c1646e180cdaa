/*
 * Maps a detail reply holding an ImageDetails object with one thumbnail URL and a Detail object
 * with one text field; each getter returns null when its key is absent.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

public class ManualDetailListResponse {

    @SerializedName("ImageDetails")
    private ManualImageDetails imageDetails;
    /**
     * The key Detail appears twice: here it names the outer object, and inside ManualDetailData it
     * names the string itself, so the text sits at Detail.Detail in the reply.
     */
    @SerializedName("Detail")
    private ManualDetailData manualDetailData;

    public ManualImageDetails getImageDetails() {
        return imageDetails;
    }

    public ManualDetailData getManualDetailData() {
        return manualDetailData;
    }

    public void setImageDetails(ManualImageDetails imageDetails) {
        this.imageDetails = imageDetails;
    }

    public void setManualDetailData(ManualDetailData manualDetailData) {
        this.manualDetailData = manualDetailData;
    }

    public static class ManualImageDetails {
        @SerializedName("ED_Image_ThumbURL")
        private String ED_Image_ThumbURL;

        public String getED_Image_ThumbURL() {
            return ED_Image_ThumbURL;
        }

        public void setED_Image_ThumbURL(String ED_Image_ThumbURL) {
            this.ED_Image_ThumbURL = ED_Image_ThumbURL;
        }
    }

    public static class ManualDetailData {
        @SerializedName("Detail")
        private String detail;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
