/*
 * Groups fixed request values into nested holder classes, so callers pass a named field instead of
 * a raw literal when picking a forum listing, a directory sort order, a banner slot or a media
 * kind. Most of the codes are short numeric strings rather than ints, so compare them with equals.
 * The InitialPageNo fields give 1 as the first page for paged lists.
 */
package com.BradeNo.EyeHandbook.API;

public class EHBAPIEntities {

    public static class EHBForumCategoryType {
        public static String ForumCategoryList = "ForumCategoryList";
        public static String AddQuestionCategoryList = "AddQuestionCategoryList";
    }

    public static class EHBForumType {
        public static final int InitialPageNo = 1;
        public static final String UNANSWERED = "3";
        public static final String RECENT = "1";
    }

    public static class EHBDirectoryUserList {
        public static final int InitialPageNo = 1;
        public static final String AToZ = "2";
        public static final String Resent = "1";
    }

    public static class EHBBannerAdsType {
        public static final String SplashBanner = "SplashBanner";
        public static final String EHBBanner = "EHBBanner";
        public static final String BannerVermont = "BannerVermont";
        public static final String SplashVermont = "SplashVermont";
        public static final String AAOBlinkBanner = "AAOBlinkBanner";
        public static final String AAOBanner = "AAOBanner";
        /**
         * Unlike the other fields in this holder, SplashOthers holds "Others" rather than its own
         * name.
         */
        public static final String SplashOthers = "Others";
    }

    public static class EHBMediaCategory {
        public static final String Other = "Other";
        public static final String AAO = "AAO";
    }

    public static class EHBMediaType {
        public static final String Audios = "1";
        public static final String Videos = "3";
        public static final String Lectures = "2";
        public static final String EBook = "4";
        public static final String FlashCards = "5";
    }
}
