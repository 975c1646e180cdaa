/*
 * Wraps a single FeedListResponse.FeedData read from the "FeedDetails" key. The class is
 * Serializable, and its getter returns null when the key is absent.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedDetailsResponse implements Serializable {
    @SerializedName("FeedDetails")
    private FeedListResponse.FeedData feedDetails;

    public FeedListResponse.FeedData getFeedDetails() {
        return feedDetails;
    }

    public void setFeedDetails(FeedListResponse.FeedData feedDetails) {
        this.feedDetails = feedDetails;
    }
}
