package com.BradeNo.EyeHandbook.responseModel;

/**
 * One doctor row of Account/GetAndSearchDoctor and Account/searchDoctorV2 (both reply with a
 * top-level array). PagesCount repeats on every row: the number of pages the search has.
 */
public class DoctorListResponse {
    private int DoctorID;
    private String DisplayName;
    private String DisplayDesc;
    private String DoctorImageURL;
    private String NetworkingStatuLabel;
    private String Distance;
    private String LikesCount;
    private int PagesCount;
    private boolean isVerified;
    private boolean isPremium;

    public int getDoctorID() {
        return DoctorID;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getDisplayDesc() {
        return DisplayDesc;
    }

    public String getDoctorImageURL() {
        return DoctorImageURL;
    }

    public String getNetworkingStatuLabel() {
        return NetworkingStatuLabel;
    }

    public String getDistance() {
        return Distance;
    }

    public String getLikesCount() {
        return LikesCount;
    }

    public int getPagesCount() {
        return PagesCount;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public boolean isPremium() {
        return isPremium;
    }
}
