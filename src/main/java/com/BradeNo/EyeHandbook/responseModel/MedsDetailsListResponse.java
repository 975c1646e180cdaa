/*
 * Maps a reply whose MedsData object holds one HtmlBody string, kept as the raw text given.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

public class MedsDetailsListResponse {

    @SerializedName("MedsData")
    private MedsData medsData;

    /**
     * Returns null when the MedsData key is absent, so check it before reading HtmlBody.
     */
    public MedsData getMedsData() {
        return medsData;
    }

    public void setMedsData(MedsData medsData) {
        this.medsData = medsData;
    }

    public static class MedsData {

        @SerializedName("HtmlBody")
        private String HtmlBody;

        public String getHtmlBody() {
            return HtmlBody;
        }

        public void setHtmlBody(String HtmlBody) {
            this.HtmlBody = HtmlBody;
        }
    }
}
