/*
 * Holds one doctor profile as plain private fields, each with a public getter and setter and no
 * other logic. Setters assign their argument as is, so null strings and any Object value are
 * stored unchecked, and getters return the stored reference directly. Numeric and boolean fields
 * are primitives, so a value that was never set reads as 0, 0.0 or false and looks the same as a
 * real zero or false. Profile text, relationship flags, counters, a position pair and an
 * ErrorCode/ErrorMessage pair all travel in the same object.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class DoctorViewDetailResponse {

    /**
     * Field names start with a capital letter, and no serialization annotations appear here, so
     * any mapper that matches keys to field names would need keys spelled exactly this way, such
     * as AboutMe or WorkNumber.
     */
    private String AboutMe;
    private String CityName;
    private String ClinicAddress;
    private String ClinicName;
    private String Country;
    /**
     * DocTitle is typed as Object rather than String, so its runtime type depends on whatever code
     * fills it, and callers must check or cast it before using it as text.
     */
    private Object DocTitle;
    private String DoctorName;
    private String MedicalDegree;
    private String PositionTitle;
    private String ProfileImage;
    /**
     * An absent view count reads as 0, the same as a real count of zero.
     */
    private int ProfileViewCount;
    private Object Records;
    private String RoleCategory;
    /**
     * The ten social profile links sit in separate numbered fields rather than a list. They are
     * declared in text-sort order 1, 10, 2 through 9, and each slot is independent, so a caller
     * that wants every link must read all ten getters and skip the null ones.
     */
    private String SocialProfileURL1;
    private String SocialProfileURL10;
    private String SocialProfileURL2;
    private String SocialProfileURL3;
    private String SocialProfileURL4;
    private String SocialProfileURL5;
    private String SocialProfileURL6;
    private String SocialProfileURL7;
    private String SocialProfileURL8;
    private String SocialProfileURL9;
    private String StateName;
    private String SubSpecialty;
    private String UniversityName;
    private String WebSite;
    private String WorkEmail;
    private String WorkNumber;
    /**
     * FollowerCount and ErrorCode default to 0 when unset, so this object alone cannot show
     * whether ErrorCode was never set or was set to 0.
     */
    private int FollowerCount;
    private int ErrorCode;
    /**
     * These flags default to false. isFollowing, isMyDoctor and isVerified get accessors such as
     * isIsFollowing/setIsFollowing, while isMyPrimaryDoctor gets
     * isMyPrimaryDoctor/setMyPrimaryDoctor. Bean-style introspection therefore derives the
     * property names isFollowing and myPrimaryDoctor from the two patterns.
     */
    private boolean isFollowing;
    private boolean showMyPrimaryDoctorButton;
    private boolean isMyPrimaryDoctor;
    private boolean showBlogButton;
    private boolean isMyDoctor;
    /**
     * Nothing in this class keeps these label strings consistent with the isMyDoctor and
     * isMyPrimaryDoctor flags; each is set on its own.
     */
    private String MyPrimaryDoctorStatusLabel;
    private String MyDoctorStatusLabel;
    /**
     * LONG is declared before LAT, and both read 0.0 when unset, so an unset position looks the
     * same as one set to 0.0, 0.0.
     */
    private double LONG;
    private double LAT;
    private String LogoImageURL;
    private boolean isVerified;
    private String Disclaimer;
    private String ErrorMessage;

    /**
     * postalCode is the only field that starts in lowercase. Its setter therefore needs this.,
     * because the parameter has exactly the same name.
     */
    private String postalCode;
    /**
     * These four, like Records, are typed Object, and their contents are not interpreted anywhere
     * in this class.
     */
    private Object MetaTags;
    private Object MetaDesc;
    private Object EyeHealthScore;
    private Object ScoreProfileFactor;
    private boolean showMoreLocationsButton;

    /**
     * Getters return the field with no null check or default, so unset String and Object fields
     * come back as null.
     */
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

    public String getDisclaimer() {
        return Disclaimer;
    }

    public Object getDocTitle() {
        return DocTitle;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public Object getEyeHealthScore() {
        return EyeHealthScore;
    }

    public int getFollowerCount() {
        return FollowerCount;
    }

    public double getLAT() {
        return LAT;
    }

    public double getLONG() {
        return LONG;
    }

    public String getLogoImageURL() {
        return LogoImageURL;
    }

    public String getMedicalDegree() {
        return MedicalDegree;
    }

    public Object getMetaDesc() {
        return MetaDesc;
    }

    public Object getMetaTags() {
        return MetaTags;
    }

    public String getMyDoctorStatusLabel() {
        return MyDoctorStatusLabel;
    }

    public String getMyPrimaryDoctorStatusLabel() {
        return MyPrimaryDoctorStatusLabel;
    }

    public String getPositionTitle() {
        return PositionTitle;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public int getProfileViewCount() {
        return ProfileViewCount;
    }

    public Object getRecords() {
        return Records;
    }

    public String getRoleCategory() {
        return RoleCategory;
    }

    public Object getScoreProfileFactor() {
        return ScoreProfileFactor;
    }

    public String getSocialProfileURL1() {
        return SocialProfileURL1;
    }

    public String getSocialProfileURL10() {
        return SocialProfileURL10;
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

    public boolean isIsFollowing() {
        return isFollowing;
    }

    public boolean isIsMyDoctor() {
        return isMyDoctor;
    }

    public boolean isIsVerified() {
        return isVerified;
    }

    public boolean isMyPrimaryDoctor() {
        return isMyPrimaryDoctor;
    }

    public boolean isShowBlogButton() {
        return showBlogButton;
    }

    public boolean isShowMoreLocationsButton() {
        return showMoreLocationsButton;
    }

    public boolean isShowMyPrimaryDoctorButton() {
        return showMyPrimaryDoctorButton;
    }

    /**
     * Setters overwrite the field without validation. Where the parameter differs from the field
     * only in the case of its first letter, as aboutMe does from AboutMe, the bare assignment
     * reaches the field because Java names are case-sensitive.
     */
    public void setAboutMe(String aboutMe) {
        AboutMe = aboutMe;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setClinicAddress(String clinicAddress) {
        ClinicAddress = clinicAddress;
    }

    public void setClinicName(String clinicName) {
        ClinicName = clinicName;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setDisclaimer(String disclaimer) {
        Disclaimer = disclaimer;
    }

    public void setDocTitle(Object docTitle) {
        DocTitle = docTitle;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setEyeHealthScore(Object eyeHealthScore) {
        EyeHealthScore = eyeHealthScore;
    }

    public void setFollowerCount(int followerCount) {
        FollowerCount = followerCount;
    }

    public void setIsFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public void setIsMyDoctor(boolean isMyDoctor) {
        this.isMyDoctor = isMyDoctor;
    }

    public void setIsVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

    /**
     * The parameter has exactly the field's name, so this.LAT is required; a bare LAT = LAT would
     * assign the parameter to itself and leave the field at 0.0.
     */
    public void setLAT(double LAT) {
        this.LAT = LAT;
    }

    public void setLONG(double LONG) {
        this.LONG = LONG;
    }

    public void setLogoImageURL(String logoImageURL) {
        LogoImageURL = logoImageURL;
    }

    public void setMedicalDegree(String medicalDegree) {
        MedicalDegree = medicalDegree;
    }

    public void setMetaDesc(Object metaDesc) {
        MetaDesc = metaDesc;
    }

    public void setMetaTags(Object metaTags) {
        MetaTags = metaTags;
    }

    public void setMyDoctorStatusLabel(String myDoctorStatusLabel) {
        MyDoctorStatusLabel = myDoctorStatusLabel;
    }

    /**
     * Takes myPrimaryDoctor but writes the field isMyPrimaryDoctor, and pairs with the getter
     * isMyPrimaryDoctor().
     */
    public void setMyPrimaryDoctor(boolean myPrimaryDoctor) {
        isMyPrimaryDoctor = myPrimaryDoctor;
    }

    public void setMyPrimaryDoctorStatusLabel(String myPrimaryDoctorStatusLabel) {
        MyPrimaryDoctorStatusLabel = myPrimaryDoctorStatusLabel;
    }

    public void setPositionTitle(String positionTitle) {
        PositionTitle = positionTitle;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
    }

    public void setProfileViewCount(int profileViewCount) {
        ProfileViewCount = profileViewCount;
    }

    public void setRecords(Object records) {
        Records = records;
    }

    public void setRoleCategory(String roleCategory) {
        RoleCategory = roleCategory;
    }

    public void setScoreProfileFactor(Object scoreProfileFactor) {
        ScoreProfileFactor = scoreProfileFactor;
    }

    public void setShowBlogButton(boolean showBlogButton) {
        this.showBlogButton = showBlogButton;
    }

    public void setShowMoreLocationsButton(boolean showMoreLocationsButton) {
        this.showMoreLocationsButton = showMoreLocationsButton;
    }

    public void setShowMyPrimaryDoctorButton(boolean showMyPrimaryDoctorButton) {
        this.showMyPrimaryDoctorButton = showMyPrimaryDoctorButton;
    }

    public void setSocialProfileURL1(String socialProfileURL1) {
        SocialProfileURL1 = socialProfileURL1;
    }

    public void setSocialProfileURL10(String socialProfileURL10) {
        SocialProfileURL10 = socialProfileURL10;
    }

    public void setSocialProfileURL2(String socialProfileURL2) {
        SocialProfileURL2 = socialProfileURL2;
    }

    public void setSocialProfileURL3(String socialProfileURL3) {
        SocialProfileURL3 = socialProfileURL3;
    }

    public void setSocialProfileURL4(String socialProfileURL4) {
        SocialProfileURL4 = socialProfileURL4;
    }

    public void setSocialProfileURL5(String socialProfileURL5) {
        SocialProfileURL5 = socialProfileURL5;
    }

    public void setSocialProfileURL6(String socialProfileURL6) {
        SocialProfileURL6 = socialProfileURL6;
    }

    public void setSocialProfileURL7(String socialProfileURL7) {
        SocialProfileURL7 = socialProfileURL7;
    }

    public void setSocialProfileURL8(String socialProfileURL8) {
        SocialProfileURL8 = socialProfileURL8;
    }

    public void setSocialProfileURL9(String socialProfileURL9) {
        SocialProfileURL9 = socialProfileURL9;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public void setSubSpecialty(String subSpecialty) {
        SubSpecialty = subSpecialty;
    }

    public void setUniversityName(String universityName) {
        UniversityName = universityName;
    }

    public void setWebSite(String webSite) {
        WebSite = webSite;
    }

    public void setWorkEmail(String workEmail) {
        WorkEmail = workEmail;
    }

    public void setWorkNumber(String workNumber) {
        WorkNumber = workNumber;
    }
}
