/*
 * Wraps the "CategoryList" JSON array of categories, each holding an int id read from "id" and a
 * title read from "name". The array is handed out through a getter that returns a stored empty
 * list when the key was absent.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoCategoryListResponse {
    @SerializedName("CategoryList")
    private ArrayList<VideoCategoryData> videoCategoryData;

    public ArrayList<VideoCategoryData> getVideoCategoryData() {
        if (videoCategoryData==null)
            videoCategoryData= new ArrayList<>();
        return videoCategoryData;
    }

    public void setVideoCategoryData(ArrayList<VideoCategoryData> videoCategoryData) {
        this.videoCategoryData = videoCategoryData;
    }

    public static class VideoCategoryData {
        /*
         *Variable to store the Category Id
         */
        @SerializedName("id")
        private int Id;
        /*
         *Variable to store the category title
         */
        @SerializedName("name")
        private String Title;

        /**
         * Produces text such as VideoCategoryData{Id=7, Title='x'}; a category with no id shows
         * Id=0 because the field is a primitive int.
         */
        @Override
        public String toString() {
            return "VideoCategoryData{" +
                    "Id=" + Id +
                    ", Title='" + Title + '\'' +
                    '}';
        }

        public int getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }
}
