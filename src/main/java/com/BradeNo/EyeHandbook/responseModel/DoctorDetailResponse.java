package com.BradeNo.EyeHandbook.responseModel;

/**
 * Reply of Account/GetDoctorProfile4PublicView: a doctor's public page as this session sees it (my
 * doctor, liked), with the premium flag and the counts of the premium tools. Gson reads the fields
 * by their own names, as in DoctorViewDetailResponse.
 */
public class DoctorDetailResponse {
    private int ErrorCode;
    private String ErrorMessage;
    private String postalCode;
    private String AboutMe;
    private String CityName;
    private String ClinicAddress;
    private String ClinicName;
    private String Country;
    private String DoctorName;
    private String FeedbackURL;
    private String LogoImageURL;
    private String MedicalDegree;
    private String PositionTitle;
    private String ProfileImage;
    private String RoleCategory;
    private String SocialProfileURL1;
    private String SocialProfileURL2;
    private String SocialProfileURL3;
    private String SocialProfileURL4;
    private String SocialProfileURL5;
    private String SocialProfileURL6;
    private String SocialProfileURL7;
    private String SocialProfileURL8;
    private String SocialProfileURL9;
    private String SocialProfileURL10;
    private String StateName;
    private String SubSpecialty;
    private String UniversityName;
    private String WebSite;
    private String WorkEmail;
    private String WorkNumber;
    private String LikesCount;
    private double LAT;
    private double LONG;
    private int FormsCount;
    private int GalleryCount;
    private int PatientEducationCount;
    private int PracticeServicesCount;
    private boolean isMyDoctor;
    private boolean isVerified;
    private boolean isLiked;
    private boolean isPremium;
    private boolean showBlogButton;
    private boolean showMoreLocationsButton;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getAboutMe() {
        return AboutMe;
    }

    public String getCityName() {
        return CityName;
    }

    public String getClinicAddress() {
        return ClinicAddress;
    }

    public String getClinicName() {
        return ClinicName;
    }

    public String getCountry() {
        return Country;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public String getFeedbackURL() {
        return FeedbackURL;
    }

    public String getLogoImageURL() {
        return LogoImageURL;
    }

    public String getMedicalDegree() {
        return MedicalDegree;
    }

    public String getPositionTitle() {
        return PositionTitle;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public String getRoleCategory() {
        return RoleCategory;
    }

    public String getSocialProfileURL1() {
        return SocialProfileURL1;
    }

    public String getSocialProfileURL2() {
        return SocialProfileURL2;
    }

    public String getSocialProfileURL3() {
        return SocialProfileURL3;
    }

    public String getSocialProfileURL4() {
        return SocialProfileURL4;
    }

    public String getSocialProfileURL5() {
        return SocialProfileURL5;
    }

    public String getSocialProfileURL6() {
        return SocialProfileURL6;
    }

    public String getSocialProfileURL7() {
        return SocialProfileURL7;
    }

    public String getSocialProfileURL8() {
        return SocialProfileURL8;
    }

    public String getSocialProfileURL9() {
        return SocialProfileURL9;
    }

    public String getSocialProfileURL10() {
        return SocialProfileURL10;
    }

    public String getStateName() {
        return StateName;
    }

    public String getSubSpecialty() {
        return SubSpecialty;
    }

    public String getUniversityName() {
        return UniversityName;
    }

    public String getWebSite() {
        return WebSite;
    }

    public String getWorkEmail() {
        return WorkEmail;
    }

    public String getWorkNumber() {
        return WorkNumber;
    }

    public String getLikesCount() {
        return LikesCount;
    }

    public double getLAT() {
        return LAT;
    }

    public double getLONG() {
        return LONG;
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

    public boolean isIsMyDoctor() {
        return isMyDoctor;
    }

    public boolean isIsVerified() {
        return isVerified;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public boolean isShowBlogButton() {
        return showBlogButton;
    }

    public boolean isShowMoreLocationsButton() {
        return showMoreLocationsButton;
    }
}
