/*
 * Models an ads reply in three levels: the outer object with Data, Message and a Status flag, a
 * DataBean holding AdsData, and an AdsDataBean with one ad's id, title, type, display time, image
 * links, target link and two boolean flags. Fields carry no annotations, so a name-based mapper
 * such as Gson matches JSON keys spelled exactly like these capitalised names. Reaching an ad
 * means calling getData().getAdsData(), and either step returns null when that object is absent.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class AdsAPIResponse {

    /**
     * Renaming any of these fields changes the key a name-based mapper looks for, so Data, Message
     * and Status must keep their exact capitalisation.
     */
    private DataBean Data;
    private String Message;
    /**
     * A primitive boolean: a missing Status key reads as false, the same as an explicit false.
     */
    private boolean Status;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public static class DataBean {

        private AdsDataBean AdsData;

        public AdsDataBean getAdsData() {
            return AdsData;
        }

        public void setAdsData(AdsDataBean AdsData) {
            this.AdsData = AdsData;
        }

        /**
         * Holds a single ad, not a list; AdID and DisplayTime read 0 and IsActive and IsResponsive
         * read false whenever their keys are absent.
         */
        public static class AdsDataBean {

            private int AdID;
            private String AdTitle;
            private String AdType;
            private int DisplayTime;
            private String ImageURL;
            private boolean IsActive;
            private boolean IsResponsive;
            private String OriginalImageURL;
            private String TargetLink;

            public int getAdID() {
                return AdID;
            }

            public void setAdID(int AdID) {
                this.AdID = AdID;
            }

            public String getAdTitle() {
                return AdTitle;
            }

            public void setAdTitle(String AdTitle) {
                this.AdTitle = AdTitle;
            }

            public String getAdType() {
                return AdType;
            }

            public void setAdType(String AdType) {
                this.AdType = AdType;
            }

            public int getDisplayTime() {
                return DisplayTime;
            }

            public void setDisplayTime(int DisplayTime) {
                this.DisplayTime = DisplayTime;
            }

            public String getImageURL() {
                return ImageURL;
            }

            public void setImageURL(String ImageURL) {
                this.ImageURL = ImageURL;
            }

            public boolean isIsActive() {
                return IsActive;
            }

            public void setIsActive(boolean IsActive) {
                this.IsActive = IsActive;
            }

            public boolean isIsResponsive() {
                return IsResponsive;
            }

            public void setIsResponsive(boolean IsResponsive) {
                this.IsResponsive = IsResponsive;
            }

            public String getOriginalImageURL() {
                return OriginalImageURL;
            }

            public void setOriginalImageURL(String OriginalImageURL) {
                this.OriginalImageURL = OriginalImageURL;
            }

            public String getTargetLink() {
                return TargetLink;
            }

            public void setTargetLink(String TargetLink) {
                this.TargetLink = TargetLink;
            }
        }
    }
}
