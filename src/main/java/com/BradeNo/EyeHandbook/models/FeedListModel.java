/*
 * The constructor chosen fixes the row kind. The single-post constructor gives FEED_NORMAL with an
 * empty ad list, and the list constructor gives FEED_AD with no post. Every field except
 * childPosition is final, and childPosition records which ad page a pager last showed.
 */
package com.BradeNo.EyeHandbook.models;

import com.BradeNo.EyeHandbook.EnumUtils.FeedViewType;
import com.BradeNo.EyeHandbook.responseModel.FeedListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the feed: either a single post, or a pager of ads (with the ad page last shown).
 */
public class FeedListModel {
    private final int contentTypeID;
    private final FeedListResponse.FeedData feedModel;
    private final ArrayList<FeedListResponse.FeedData> adList;
    private final FeedViewType viewType;
    /**
     * Starts at 0, the first ad page, until a setter stores another.
     */
    private int childPosition;

    public FeedListModel(int contentTypeID, FeedListResponse.FeedData feedModel) {
        this.contentTypeID = contentTypeID;
        this.feedModel = feedModel;
        // An empty list rather than null, so getAdList is safe to call on a normal row too.
        this.adList = new ArrayList<>();
        this.viewType = FeedViewType.FEED_NORMAL;
    }

    public FeedListModel(int contentTypeID, List<FeedListResponse.FeedData> adList) {
        this.contentTypeID = contentTypeID;
        // Ad rows carry no single post, so check getViewType before calling getFeedModel.
        this.feedModel = null;
        // Copies the given list, so later changes to the caller's list don't reach this row; null
        // becomes an empty list.
        this.adList = adList == null ? new ArrayList<>() : new ArrayList<>(adList);
        this.viewType = FeedViewType.FEED_AD;
    }

    public int getContentTypeID() {
        return contentTypeID;
    }

    public FeedListResponse.FeedData getFeedModel() {
        return feedModel;
    }

    /**
     * Returns the internal list itself, so edits through it change this row.
     */
    public ArrayList<FeedListResponse.FeedData> getAdList() {
        return adList;
    }

    public FeedViewType getViewType() {
        return viewType;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }
}
