/*
 * Holds one page of feed results parsed from JSON by Gson: a main list of feed entries, four
 * separately keyed lists of the same entry type, and a pagination block. Gson fills the private
 * fields by reflection, using the @SerializedName keys, so renaming a Java field is harmless but
 * changing an annotation string changes which JSON key is read. Each list getter creates and
 * stores an empty list when its field is null, so callers can loop over it or add to it without a
 * null check. FeedData.getForumImageList is the only method with logic beyond plain get and set:
 * it splits a packed image string into a list.
 */
package com.BradeNo.EyeHandbook.responseModel;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Java serialization writes the whole object graph, so the nested FeedData and PaginationData
 * types must also be Serializable, or writing this object throws NotSerializableException.
 */
public class FeedListResponse implements Serializable {

    /**
     * This and the other three secondary lists share the FeedData element type with feedList; they
     * differ only in the JSON key they are read from.
     */
    @SerializedName("AdList")
    private ArrayList<FeedData> adsList;

    @SerializedName("FeedList")
    private ArrayList<FeedData> feedList;

    @SerializedName("ForumAdList")
    private ArrayList<FeedData> forumAdList;

    /**
     * Has no lazy default, unlike the lists; it stays null when the response has no PaginationData
     * key.
     */
    @SerializedName("PaginationData")
    private PaginationData paginationData;

    @SerializedName("PrimaryAdList")
    private ArrayList<FeedData> primaryAdList;

    @SerializedName("SecondaryAdList")
    private ArrayList<FeedData> secondaryAdList;

    /**
     * Creates the empty list only once and stores it, so later calls return the same instance and
     * anything added to it stays in this response. Each other list getter follows the same rule.
     */
    public ArrayList<FeedData> getAdsList() {
        if (adsList == null) {
            adsList = new ArrayList<>();
        }
        return adsList;
    }

    public ArrayList<FeedData> getFeedList() {
        if (feedList == null) {
            feedList = new ArrayList<>();
        }
        return feedList;
    }

    public ArrayList<FeedData> getForumAdList() {
        if (forumAdList == null) {
            forumAdList = new ArrayList<>();
        }
        return forumAdList;
    }

    /**
     * Can return null, so callers must check before calling isResultEnded on the result.
     */
    public PaginationData getPaginationData() {
        return paginationData;
    }

    public ArrayList<FeedData> getPrimaryAdList() {
        if (primaryAdList == null) {
            primaryAdList = new ArrayList<>();
        }
        return primaryAdList;
    }

    public ArrayList<FeedData> getSecondaryAdList() {
        if (secondaryAdList == null) {
            secondaryAdList = new ArrayList<>();
        }
        return secondaryAdList;
    }

    /**
     * Accepts null; the next getAdsList call then replaces it with a fresh empty list rather than
     * returning null. The other list setters behave the same way.
     */
    public void setAdsList(ArrayList<FeedData> adsList) {
        this.adsList = adsList;
    }

    public void setFeedList(ArrayList<FeedData> feedList) {
        this.feedList = feedList;
    }

    public void setForumAdList(ArrayList<FeedData> forumAdList) {
        this.forumAdList = forumAdList;
    }

    public void setPaginationData(PaginationData paginationData) {
        this.paginationData = paginationData;
    }

    public void setPrimaryAdList(ArrayList<FeedData> primaryAdList) {
        this.primaryAdList = primaryAdList;
    }

    public void setSecondaryAdList(ArrayList<FeedData> secondaryAdList) {
        this.secondaryAdList = secondaryAdList;
    }



    /**
     * One feed entry as sent by the server. Every field is nullable except timeInterval. Apart
     * from getForumImageList, the methods only read or write a single field.
     */
    public static class FeedData implements Serializable {

        @SerializedName("AnalyticsTag")
        private String analyticsTag;

        @SerializedName("Comment1")
        private String comment1;

        @SerializedName("Comment2")
        private String comment2;

        /**
         * Numeric fields use Integer rather than int, so a key missing from the JSON leaves null.
         * Auto-unboxing such a value into an int throws NullPointerException.
         */
        @SerializedName("CommentCount")
        private Integer commentCount;

        @SerializedName("CommentUserID1")
        private Integer commentUserID1;

        @SerializedName("CommentUserID2")
        private Integer commentUserID2;

        @SerializedName("CommentUserName1")
        private String commentUserName1;

        @SerializedName("CommentUserName2")
        private String commentUserName2;

        @SerializedName("ContentAuthor")
        private String contentAuthor;

        @SerializedName("ContentAuthorImage")
        private String contentAuthorImage;

        @SerializedName("ContentDate")
        private String contentDate;

        @SerializedName("ContentDesc")
        private String contentDesc;

        @SerializedName("ContentID")
        private Integer contentID;

        @SerializedName("ContentImage")
        private String contentImage;

        @SerializedName("ContentImageMultiple")
        private String contentImageMultiple;

        @SerializedName("ContentPublicationDate")
        private String contentPublicationDate;

        @SerializedName("ContentShareLink")
        private String contentShareLink;

        @SerializedName("ContentTitle")
        private String contentTitle;

        @SerializedName("ContentType")
        private String contentType;

        @SerializedName("ContentTypeID")
        private Integer contentTypeID;

        @SerializedName("ContentURL")
        private String contentURL;

        @SerializedName("ContentVideoURL")
        private String contentVideoURL;

        @SerializedName("FeedID")
        private Integer feedID;

        /**
         * These Is* fields are Integer, not boolean, so they keep whatever number the server sends
         * and are null when absent. Callers compare the numbers themselves.
         */
        @SerializedName("IsActionVisible")
        private Integer isActionVisible;

        @SerializedName("IsAuthorVisible")
        private Integer isAuthorVisible;

        @SerializedName("IsLiked")
        private Integer isLiked;

        @SerializedName("IsSponsorVisible")
        private Integer isSponsorVisible;

        @SerializedName("IsSponsored")
        private Integer isSponsored;

        @SerializedName("LikeCount")
        private Integer likeCount;

        @SerializedName("MediaTypeID")
        private Integer mediaTypeID;

        /**
         * The only primitive field in FeedData: a missing TimeInterval key leaves it at 0, which
         * cannot be told apart from a real 0.
         */
        @SerializedName("TimeInterval")
        private int timeInterval;

        @SerializedName("TrackURL1")
        private String trackURL1;

        @SerializedName("TrackURL2")
        private String trackURL2;

        @SerializedName("ViewCount")
        private Integer viewCount;

        /**
         * Gson uses this no-argument constructor, so any field whose key is absent keeps its Java
         * default.
         */
        public FeedData() {
        }

        public String getAnalyticsTag() {
            return this.analyticsTag;
        }

        public String getComment1() {
            return this.comment1;
        }

        public String getComment2() {
            return this.comment2;
        }

        public Integer getCommentCount() {
            return this.commentCount;
        }

        public Integer getCommentUserID1() {
            return this.commentUserID1;
        }

        public Integer getCommentUserID2() {
            return this.commentUserID2;
        }

        public String getCommentUserName1() {
            return this.commentUserName1;
        }

        public String getCommentUserName2() {
            return this.commentUserName2;
        }

        public String getContentAuthor() {
            return this.contentAuthor;
        }

        public String getContentAuthorImage() {
            return this.contentAuthorImage;
        }

        public String getContentDate() {
            return this.contentDate;
        }

        public String getContentDesc() {
            return this.contentDesc;
        }

        public Integer getContentID() {
            return this.contentID;
        }

        public String getContentImage() {
            return this.contentImage;
        }

        public String getContentImageMultiple() {
            return this.contentImageMultiple;
        }

        public String getContentPublicationDate() {
            return this.contentPublicationDate;
        }

        public String getContentShareLink() {
            return this.contentShareLink;
        }

        public String getContentTitle() {
            return this.contentTitle;
        }

        public String getContentType() {
            return this.contentType;
        }

        public Integer getContentTypeID() {
            return this.contentTypeID;
        }

        public String getContentURL() {
            return this.contentURL;
        }

        public String getContentVideoURL() {
            return this.contentVideoURL;
        }

        public Integer getFeedID() {
            return this.feedID;
        }

        /**
         * Builds a new list on every call from contentImageMultiple, so editing the returned list
         * never changes the stored string. A null or empty string gives an empty list. A string
         * without the separator gives a one-element list.
         */
        public ArrayList<String> getForumImageList() {

            ArrayList<String> forumImageList = new ArrayList<>();

            String imageList = getContentImageMultiple();

            // Multiple image URLs are joined with "||"
            if (!TextUtils.isEmpty(imageList)) {
                // A resizable ArrayList is needed here because the single-item branch below adds
                // to it.
                List<String> list = new ArrayList<>();
                if (imageList.contains("||")) {
                    // The pipes are escaped because split takes a regex and a bare | means
                    // alternation. Unescaped, the pattern would match the empty string and split
                    // between every character. For example, "a.jpg||b.jpg" gives ["a.jpg",
                    // "b.jpg"]. Trailing empty pieces are dropped, so "a.jpg||" gives ["a.jpg"].
                    // Empty pieces in the middle are kept, so "a||||b" gives ["a", "", "b"].
                    list = Arrays.asList(imageList.split("\\|\\|"));
                } else {
                    list.add(imageList);
                }
                // Arrays.asList returns a fixed-size view, so copying into a new ArrayList lets
                // callers add or remove items without UnsupportedOperationException.
                forumImageList = new ArrayList<>(list);
            }

            return forumImageList;
        }

        public Integer getIsActionVisible() {
            return this.isActionVisible;
        }

        public Integer getIsAuthorVisible() {
            return this.isAuthorVisible;
        }

        public Integer getIsLiked() {
            return this.isLiked;
        }

        public Integer getIsSponsorVisible() {
            return this.isSponsorVisible;
        }

        public Integer getIsSponsored() {
            return this.isSponsored;
        }

        public Integer getLikeCount() {
            return this.likeCount;
        }

        public Integer getMediaTypeID() {
            return this.mediaTypeID;
        }

        public int getTimeInterval() {
            return this.timeInterval;
        }

        public String getTrackURL1() {
            return this.trackURL1;
        }

        public String getTrackURL2() {
            return this.trackURL2;
        }

        public Integer getViewCount() {
            return this.viewCount;
        }

        public void setAnalyticsTag(String analyticsTag) {
            this.analyticsTag = analyticsTag;
        }

        public void setComment1(String comment1) {
            this.comment1 = comment1;
        }

        public void setComment2(String comment2) {
            this.comment2 = comment2;
        }

        public void setCommentCount(Integer commentCount) {
            this.commentCount = commentCount;
        }

        public void setCommentUserID1(Integer commentUserID1) {
            this.commentUserID1 = commentUserID1;
        }

        public void setCommentUserID2(Integer commentUserID2) {
            this.commentUserID2 = commentUserID2;
        }

        public void setCommentUserName1(String commentUserName1) {
            this.commentUserName1 = commentUserName1;
        }

        public void setCommentUserName2(String commentUserName2) {
            this.commentUserName2 = commentUserName2;
        }

        public void setContentAuthor(String contentAuthor) {
            this.contentAuthor = contentAuthor;
        }

        public void setContentAuthorImage(String contentAuthorImage) {
            this.contentAuthorImage = contentAuthorImage;
        }

        public void setContentDate(String contentDate) {
            this.contentDate = contentDate;
        }

        public void setContentDesc(String contentDesc) {
            this.contentDesc = contentDesc;
        }

        public void setContentID(Integer contentID) {
            this.contentID = contentID;
        }

        public void setContentImage(String contentImage) {
            this.contentImage = contentImage;
        }

        public void setContentImageMultiple(String contentImageMultiple) {
            this.contentImageMultiple = contentImageMultiple;
        }

        public void setContentPublicationDate(String contentPublicationDate) {
            this.contentPublicationDate = contentPublicationDate;
        }

        public void setContentShareLink(String contentShareLink) {
            this.contentShareLink = contentShareLink;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setContentTypeID(Integer contentTypeID) {
            this.contentTypeID = contentTypeID;
        }

        public void setContentURL(String contentURL) {
            this.contentURL = contentURL;
        }

        public void setContentVideoURL(String contentVideoURL) {
            this.contentVideoURL = contentVideoURL;
        }

        public void setFeedID(Integer feedID) {
            this.feedID = feedID;
        }

        public void setIsActionVisible(Integer isActionVisible) {
            this.isActionVisible = isActionVisible;
        }

        public void setIsAuthorVisible(Integer isAuthorVisible) {
            this.isAuthorVisible = isAuthorVisible;
        }

        public void setIsLiked(Integer isLiked) {
            this.isLiked = isLiked;
        }

        public void setIsSponsorVisible(Integer isSponsorVisible) {
            this.isSponsorVisible = isSponsorVisible;
        }

        public void setIsSponsored(Integer isSponsored) {
            this.isSponsored = isSponsored;
        }

        public void setLikeCount(Integer likeCount) {
            this.likeCount = likeCount;
        }

        public void setMediaTypeID(Integer mediaTypeID) {
            this.mediaTypeID = mediaTypeID;
        }

        public void setTimeInterval(int timeInterval) {
            this.timeInterval = timeInterval;
        }

        public void setTrackURL1(String trackURL1) {
            this.trackURL1 = trackURL1;
        }

        public void setTrackURL2(String trackURL2) {
            this.trackURL2 = trackURL2;
        }

        public void setViewCount(Integer viewCount) {
            this.viewCount = viewCount;
        }
    }



    /**
     * Tells whether more pages exist. Gson reads the field directly, so the accessor names below
     * do not affect parsing.
     */
    public static class PaginationData implements Serializable {

        @SerializedName("IsResultEnded")
        private Boolean isResultEnded;

        public PaginationData() {
        }

        /**
         * Keeps its capitalised name as called elsewhere. Gson never calls it when reading JSON.
         */
        public void SetResultEnded(Boolean isResultEnded) {
            this.isResultEnded = isResultEnded;
        }

        /**
         * Returns the boxed Boolean, which is null when the key is absent. Using it directly in an
         * if condition would unbox it and throw NullPointerException.
         */
        public Boolean isResultEnded() {
            return this.isResultEnded;
        }
    }

}
