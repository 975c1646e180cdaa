/*
 * Holds the parsed reply of a paged video listing. Gson @SerializedName annotations bind JSON keys
 * to fields: a "PaginationData" object gives the record total and an end-of-results flag, and a
 * "VideoData" array gives one VideoListResponse per video. The paging block and the video list sit
 * side by side on the outer object. getVideoListResponses never hands back null. Both nested
 * classes are static, so each can be built and filled through its own setters without an outer
 * instance.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoListAllResponse {

    /**
     * Stays null when the reply has no "PaginationData" key. Unlike the video list, its getter
     * does not substitute an empty object, so callers must check for null before reading paging
     * values.
     */
    @SerializedName("PaginationData")
    private VideoListAllResponsePaginationData videoListAllResponsePaginationData;

    public VideoListAllResponsePaginationData getVideoListAllResponsePaginationData() {
        return videoListAllResponsePaginationData;
    }

    public void setVideoListAllResponsePaginationData(VideoListAllResponsePaginationData videoListAllResponsePaginationData) {
        this.videoListAllResponsePaginationData = videoListAllResponsePaginationData;
    }

    /**
     * The primitive fields fall back to 0 and false when their keys are missing, so an absent
     * count can't be told apart from a real zero.
     */
    public static class VideoListAllResponsePaginationData {

        @SerializedName("TotalRecords")
        private int totalRecords;

        /**
         * The annotation, not the field name, ties this field to "IsResultEnded", so renaming the
         * field or its accessors leaves parsing unchanged.
         */
        @SerializedName("IsResultEnded")
        private boolean isResultEnded;

        public int getTotalRecords() {
            return totalRecords;
        }

        public boolean isResultEnded() {
            return isResultEnded;
        }

        public void setResultEnded(boolean resultEnded) {
            isResultEnded = resultEnded;
        }

        public void setTotalRecords(int totalRecords) {
            this.totalRecords = totalRecords;
        }
    }

    @SerializedName("VideoData")
    private ArrayList<VideoListResponse> videoListResponses;

    /**
     * On the first call after a reply with no or a null "VideoData", this creates an empty list
     * and stores it in the field. Callers can then iterate or add without a null check, and later
     * calls return that same list. For example, adding two items after such a reply makes a later
     * call return a list of size 2.
     */
    public ArrayList<VideoListResponse> getVideoListResponses() {

        if(videoListResponses  == null)
            videoListResponses = new ArrayList<>();

        return videoListResponses;
    }

    public void setVideoListResponses(ArrayList<VideoListResponse> videoListResponses) {
        this.videoListResponses = videoListResponses;
    }

    /**
     * One video row. Dates arrive as raw strings and are not parsed here, and the int counts and
     * ids read 0 when their keys are absent.
     */
    public static class VideoListResponse {

        @SerializedName("Video_Description")
        String content;

        @SerializedName("VideoCategory_Name")
        String category_name;

        @SerializedName("Video_Update_Date")
        String updated_date;

        @SerializedName("Video_Thumbnail")
        String thumbnail;

        @SerializedName("Video_Ranked_Count")
        int Video_Ranked_Count;

        /**
         * Bound to the lowercase key "rank", which is separate from the "Video_Rank" key, so
         * getRank and getVideo_Rank can return different values.
         */
        @SerializedName("rank")
        int rank;

        @SerializedName("Video_Date")
        String date;

        @SerializedName("Video_Last_View_Date")
        String Video_Last_View_Date;

        @SerializedName("Video_Download_Count")
        int Video_Download_Count;

        @SerializedName("Video_Title")
        String title;

        @SerializedName("Video_Id")
        int id;

        @SerializedName("Video_Url")
        String video_url;

        @SerializedName("VideoCategory_Id")
        int category_id;

        @SerializedName("Video_Type")
        int type;

        /**
         * Carries no SerializedName annotation, so no explicit JSON key is tied to it. It can
         * always be set through setLinktype.
         */
        int linktype;

        @SerializedName("Video_Author")
        String  author;

        @SerializedName("Video_Rank")
        int Video_Rank;

        @SerializedName("Video_View")
        int view;

        @SerializedName("Video_Last_Download_Date")
        String Video_Last_Download_Date;

        @SerializedName("Video_Stack_Pick")
        int Video_Stack_Pick;

        /**
         * Arrives as an int rather than a boolean, and this class attaches no meaning to
         * particular values.
         */
        @SerializedName("isActive")
        int isActive;

        public String getContent() {
            return content;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getUpdated_date() {
            return updated_date;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public int getId() {
            return id;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getCategory_id() {
            return category_id;
        }

        public int getType() {
            return type;
        }

        public int getRank() {
            return rank;
        }

        public int getLinktype() {
            return linktype;
        }

        public String getAuthor() {
            return author;
        }

        public int getVideo_Rank() {
            return Video_Rank;
        }

        public int getView() {
            return view;
        }

        public int getVideo_Ranked_Count() {
            return Video_Ranked_Count;
        }

        public int getVideo_Download_Count() {
            return Video_Download_Count;
        }

        public String getVideo_Last_Download_Date() {
            return Video_Last_Download_Date;
        }

        public int getVideo_Stack_Pick() {
            return Video_Stack_Pick;
        }
        public String getVideo_Last_View_Date() {
            return Video_Last_View_Date;
        }

        public int getIsActive() {
            return isActive;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setUpdated_date(String updated_date) {
            this.updated_date = updated_date;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setLinktype(int linktype) {
            this.linktype = linktype;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setVideo_Rank(int video_Rank) {
            Video_Rank = video_Rank;
        }

        public void setView(int view) {
            this.view = view;
        }

        public void setVideo_Ranked_Count(int video_Ranked_Count) {
            Video_Ranked_Count = video_Ranked_Count;
        }

        public void setVideo_Download_Count(int video_Download_Count) {
            Video_Download_Count = video_Download_Count;
        }

        public void setVideo_Last_Download_Date(String video_Last_Download_Date) {
            Video_Last_Download_Date = video_Last_Download_Date;
        }

        public void setVideo_Last_View_Date(String video_Last_View_Date) {
            this.Video_Last_View_Date = video_Last_View_Date;
        }
        public void setVideo_Stack_Pick(int video_Stack_Pick) {
            Video_Stack_Pick = video_Stack_Pick;
        }

        public void setIsActive(int isActive) {
            this.isActive = isActive;
        }

        /**
         * Prints every field in declaration order, linktype included. String fields are wrapped in
         * single quotes, so a null value shows as 'null'.
         */
        @Override
        public String toString() {
            return "VideoListResponse{" +
                    "content='" + content + '\'' +
                    ", category_name='" + category_name + '\'' +
                    ", updated_date='" + updated_date + '\'' +
                    ", thumbnail='" + thumbnail + '\'' +
                    ", Video_Ranked_Count=" + Video_Ranked_Count +
                    ", rank=" + rank +
                    ", date='" + date + '\'' +
                    ", Video_Last_View_Date='" + Video_Last_View_Date + '\'' +
                    ", Video_Download_Count=" + Video_Download_Count +
                    ", title='" + title + '\'' +
                    ", id=" + id +
                    ", video_url='" + video_url + '\'' +
                    ", category_id=" + category_id +
                    ", type=" + type +
                    ", linktype=" + linktype +
                    ", author='" + author + '\'' +
                    ", Video_Rank=" + Video_Rank +
                    ", view=" + view +
                    ", Video_Last_Download_Date='" + Video_Last_Download_Date + '\'' +
                    ", Video_Stack_Pick=" + Video_Stack_Pick +
                    ", isActive=" + isActive +
                    '}';
        }
    }
}
