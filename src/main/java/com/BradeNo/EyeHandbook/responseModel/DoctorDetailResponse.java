package com.BradeNo.EyeHandbook.responseModel;

/**
 * Reply of Account/GetDoctorProfile4PublicView: a doctor's public page (the fields of
 * DoctorViewDetailResponse) as this session sees it (liked), with the premium flag and the counts of
 * the premium tools. Gson reads the fields by their own names.
 */
public class DoctorDetailResponse extends DoctorViewDetailResponse {
    private String FeedbackURL;
    private String LikesCount;
    private int FormsCount;
    private int GalleryCount;
    private int PatientEducationCount;
    private int PracticeServicesCount;
    private boolean isLiked;
    private boolean isPremium;

    public String getFeedbackURL() {
        return FeedbackURL;
    }

    public String getLikesCount() {
        return LikesCount;
    }

    public int getFormsCount() {
        return FormsCount;
    }

    public int getGalleryCount() {
        return GalleryCount;
    }

    public int getPatientEducationCount() {
        return PatientEducationCount;
    }

    public int getPracticeServicesCount() {
        return PracticeServicesCount;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isPremium() {
        return isPremium;
    }
}
