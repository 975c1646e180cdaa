/*
 * Holds one doctor's profile as a flat set of fields: name and address text, contact and social
 * links, subscription and verification state, coordinates, an error code and message, and two
 * lists of name-and-ID pairs. Every member is a plain getter or setter with no checks, so an
 * instance holds whatever a caller or a mapper put into it. Primitive fields start at false, 0 or
 * 0.0 and reference fields start at null. A reader therefore cannot tell an unset primitive from a
 * real zero or false.
 */
package com.BradeNo.EyeHandbook.responseModel;

import java.util.List;

/**
 * No field carries a name annotation, unlike the Gson-annotated list models in this package. A
 * field-name-based mapper such as Gson would therefore match JSON keys spelled exactly as the
 * fields are, for example ProfileImage, LAT or the lower-case postalCode.
 */
public class DoctorProfileResponse {

    private String ProfileImage;
    private String PremiumURL;
    private String CityName;
    private String StateName;
    private String RegistrationNo;
    private String PositionTitle;
    private String ClinicName;
    private String DoctorName;
    private String FirstName;
    private String LastName;
    /**
     * Read through isIsVerified and written through setIsVerified, so a JavaBeans-style tool sees
     * a property named isVerified, while the isPremium field below is exposed as a property named
     * premium.
     */
    private boolean isVerified;
    private String Address1;
    private String Address2;
    private String MobileNumber;
    /**
     * Kept as free text beside the isVerified flag. Nothing here keeps the two in step, so a
     * caller may see a status string that disagrees with the boolean.
     */
    private String VerificationStaus;
    private String InviteCode;
    private String LogoImage;
    private String AboutMeBriefBio;
    /**
     * Typed as Object, as are DocTitle, Records, EyeHealthScore, MetaDesc and ScoreProfileFactor,
     * so the stored value has no fixed shape. With Gson, a JSON string, number, object or array
     * would arrive as a String, a Double, a map or a list. A caller must check the runtime type
     * before casting.
     */
    private Object MetaTags;
    /**
     * One of ten separate link slots, SocialProfileURL1 to SocialProfileURL10, declared out of
     * numeric order. There is no list over them, so code that handles all links has to call each
     * getter by name.
     */
    private String SocialProfileURL10;
    private Object DocTitle;
    private String InviteMsg;
    private Object Records;
    private String SocialProfileURL1;
    private String SocialProfileURL9;
    private String ProfileStats;
    private String Disclaimer;
    /**
     * A plain int, so an absent code reads as 0. The list responses in this package hold ErrorCode
     * as a Boolean instead, so a check written for one type does not carry over to the others.
     */
    private int ErrorCode;
    private String Info2;
    /**
     * LAT and LONG are doubles that default to 0.0. A profile whose coordinates were never set
     * reads as 0.0, 0.0 rather than as missing, and nothing in this class tells the two apart.
     */
    private double LAT;
    private String SocialProfileURL4;
    private String MedicalDegree;
    private String SocialProfileURL5;
    private double LONG;
    private Object EyeHealthScore;
    private String Country;
    /**
     * The only field that starts with a lower-case letter; with name-based mapping its key is
     * postalCode, not PostalCode.
     */
    private String postalCode;
    private String SocialProfileURL2;
    private int CountryID;
    /**
     * Exposed as isPremium() and setPremium, so JavaBeans-style tools see a property named premium
     * whose backing field is isPremium.
     */
    private boolean isPremium;
    private String SocialProfileURL3;
    private String WorkEmail;
    private String WorkNumber;
    private String WebSite;
    private String SubscriptionStatusText;
    private Object MetaDesc;
    private String Info1;
    private String SocialProfileURL8;
    /**
     * This field and the other int IDs (SubspecialtyID, RoleTypeID, RoleCategoryID,
     * SubscriptionStatusCode and CountryID) default to 0 when unset, so a stored 0 looks the same
     * as a value that was never set.
     */
    private int BoardCertifiedStatusID;
    /**
     * Held apart from the SubSpecialty text and from SubSpecialtyList. Nothing in this class ties
     * this ID to an entry in the list, so any matching between them is left to the caller.
     */
    private int SubspecialtyID;
    private String Info3;
    private String SocialProfileURL6;
    private String SocialProfileURL7;
    private String UniversityName;
    private Object ScoreProfileFactor;
    private int RoleTypeID;
    private String RoleCategory;
    private int SubscriptionStatusCode;
    private int RoleCategoryID;
    private String ErrorMessage;
    private String SubSpecialty;
    /**
     * Null until set. setSubSpecialtyList stores the caller's list reference as given, and the
     * getter returns that same reference. Changes made through either side therefore show up in
     * this object.
     */
    private List<SubSpecialtyListBean> SubSpecialtyList;
    /**
     * Same handling as SubSpecialtyList: the reference is shared, not copied, and stays null if
     * never set.
     */
    private List<RoleCategoryListBean> RoleCategoryList;

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String ProfileImage) {
        this.ProfileImage = ProfileImage;
    }

    public String getPremiumURL() {
        return PremiumURL;
    }

    public void setPremiumURL(String PremiumURL) {
        this.PremiumURL = PremiumURL;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String StateName) {
        this.StateName = StateName;
    }

    public String getRegistrationNo() {
        return RegistrationNo;
    }

    public void setRegistrationNo(String RegistrationNo) {
        this.RegistrationNo = RegistrationNo;
    }

    public String getPositionTitle() {
        return PositionTitle;
    }

    public void setPositionTitle(String PositionTitle) {
        this.PositionTitle = PositionTitle;
    }

    public String getClinicName() {
        return ClinicName;
    }

    public void setClinicName(String ClinicName) {
        this.ClinicName = ClinicName;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String DoctorName) {
        this.DoctorName = DoctorName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public boolean isIsVerified() {
        return isVerified;
    }

    public void setIsVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String Address1) {
        this.Address1 = Address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String Address2) {
        this.Address2 = Address2;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String MobileNumber) {
        this.MobileNumber = MobileNumber;
    }

    public String getVerificationStaus() {
        return VerificationStaus;
    }

    public void setVerificationStaus(String VerificationStaus) {
        this.VerificationStaus = VerificationStaus;
    }

    public String getInviteCode() {
        return InviteCode;
    }

    public void setInviteCode(String InviteCode) {
        this.InviteCode = InviteCode;
    }

    public String getLogoImage() {
        return LogoImage;
    }

    public void setLogoImage(String LogoImage) {
        this.LogoImage = LogoImage;
    }

    public String getAboutMeBriefBio() {
        return AboutMeBriefBio;
    }

    public void setAboutMeBriefBio(String AboutMeBriefBio) {
        this.AboutMeBriefBio = AboutMeBriefBio;
    }

    public Object getMetaTags() {
        return MetaTags;
    }

    public void setMetaTags(Object MetaTags) {
        this.MetaTags = MetaTags;
    }

    public String getSocialProfileURL10() {
        return SocialProfileURL10;
    }

    public void setSocialProfileURL10(String SocialProfileURL10) {
        this.SocialProfileURL10 = SocialProfileURL10;
    }

    public Object getDocTitle() {
        return DocTitle;
    }

    public void setDocTitle(Object DocTitle) {
        this.DocTitle = DocTitle;
    }

    public String getInviteMsg() {
        return InviteMsg;
    }

    public void setInviteMsg(String InviteMsg) {
        this.InviteMsg = InviteMsg;
    }

    public Object getRecords() {
        return Records;
    }

    public void setRecords(Object Records) {
        this.Records = Records;
    }

    public String getSocialProfileURL1() {
        return SocialProfileURL1;
    }

    public void setSocialProfileURL1(String SocialProfileURL1) {
        this.SocialProfileURL1 = SocialProfileURL1;
    }

    public String getSocialProfileURL9() {
        return SocialProfileURL9;
    }

    public void setSocialProfileURL9(String SocialProfileURL9) {
        this.SocialProfileURL9 = SocialProfileURL9;
    }

    public String getProfileStats() {
        return ProfileStats;
    }

    public void setProfileStats(String ProfileStats) {
        this.ProfileStats = ProfileStats;
    }

    public String getDisclaimer() {
        return Disclaimer;
    }

    public void setDisclaimer(String Disclaimer) {
        this.Disclaimer = Disclaimer;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getInfo2() {
        return Info2;
    }

    public void setInfo2(String Info2) {
        this.Info2 = Info2;
    }

    public double getLAT() {
        return LAT;
    }

    public void setLAT(double LAT) {
        this.LAT = LAT;
    }

    public String getSocialProfileURL4() {
        return SocialProfileURL4;
    }

    public void setSocialProfileURL4(String SocialProfileURL4) {
        this.SocialProfileURL4 = SocialProfileURL4;
    }

    public String getMedicalDegree() {
        return MedicalDegree;
    }

    public void setMedicalDegree(String MedicalDegree) {
        this.MedicalDegree = MedicalDegree;
    }

    public String getSocialProfileURL5() {
        return SocialProfileURL5;
    }

    public void setSocialProfileURL5(String SocialProfileURL5) {
        this.SocialProfileURL5 = SocialProfileURL5;
    }

    public double getLONG() {
        return LONG;
    }

    public void setLONG(double LONG) {
        this.LONG = LONG;
    }

    public Object getEyeHealthScore() {
        return EyeHealthScore;
    }

    public void setEyeHealthScore(Object EyeHealthScore) {
        this.EyeHealthScore = EyeHealthScore;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getSocialProfileURL2() {
        return SocialProfileURL2;
    }

    public void setSocialProfileURL2(String SocialProfileURL2) {
        this.SocialProfileURL2 = SocialProfileURL2;
    }

    public int getCountryID() {
        return CountryID;
    }

    public void setCountryID(int CountryID) {
        this.CountryID = CountryID;
    }

    public boolean isPremium() {
        return isPremium;
    }

    /**
     * Assigns without this. because the parameter name premium differs from the field name
     * isPremium, so there is no shadowing to resolve.
     */
    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public String getSocialProfileURL3() {
        return SocialProfileURL3;
    }

    public void setSocialProfileURL3(String SocialProfileURL3) {
        this.SocialProfileURL3 = SocialProfileURL3;
    }

    public String getWorkEmail() {
        return WorkEmail;
    }

    public void setWorkEmail(String WorkEmail) {
        this.WorkEmail = WorkEmail;
    }

    public String getWorkNumber() {
        return WorkNumber;
    }

    public void setWorkNumber(String WorkNumber) {
        this.WorkNumber = WorkNumber;
    }

    public String getWebSite() {
        return WebSite;
    }

    public void setWebSite(String WebSite) {
        this.WebSite = WebSite;
    }

    public String getSubscriptionStatusText() {
        return SubscriptionStatusText;
    }

    public void setSubscriptionStatusText(String SubscriptionStatusText) {
        this.SubscriptionStatusText = SubscriptionStatusText;
    }

    public Object getMetaDesc() {
        return MetaDesc;
    }

    public void setMetaDesc(Object MetaDesc) {
        this.MetaDesc = MetaDesc;
    }

    public String getInfo1() {
        return Info1;
    }

    public void setInfo1(String Info1) {
        this.Info1 = Info1;
    }

    public String getSocialProfileURL8() {
        return SocialProfileURL8;
    }

    public void setSocialProfileURL8(String SocialProfileURL8) {
        this.SocialProfileURL8 = SocialProfileURL8;
    }

    public int getBoardCertifiedStatusID() {
        return BoardCertifiedStatusID;
    }

    public void setBoardCertifiedStatusID(int BoardCertifiedStatusID) {
        this.BoardCertifiedStatusID = BoardCertifiedStatusID;
    }

    public int getSubspecialtyID() {
        return SubspecialtyID;
    }

    public void setSubspecialtyID(int SubspecialtyID) {
        this.SubspecialtyID = SubspecialtyID;
    }

    public String getInfo3() {
        return Info3;
    }

    public void setInfo3(String Info3) {
        this.Info3 = Info3;
    }

    public String getSocialProfileURL6() {
        return SocialProfileURL6;
    }

    public void setSocialProfileURL6(String SocialProfileURL6) {
        this.SocialProfileURL6 = SocialProfileURL6;
    }

    public String getSocialProfileURL7() {
        return SocialProfileURL7;
    }

    public void setSocialProfileURL7(String SocialProfileURL7) {
        this.SocialProfileURL7 = SocialProfileURL7;
    }

    public String getUniversityName() {
        return UniversityName;
    }

    public void setUniversityName(String UniversityName) {
        this.UniversityName = UniversityName;
    }

    public Object getScoreProfileFactor() {
        return ScoreProfileFactor;
    }

    public void setScoreProfileFactor(Object ScoreProfileFactor) {
        this.ScoreProfileFactor = ScoreProfileFactor;
    }

    public int getRoleTypeID() {
        return RoleTypeID;
    }

    public void setRoleTypeID(int RoleTypeID) {
        this.RoleTypeID = RoleTypeID;
    }

    public String getRoleCategory() {
        return RoleCategory;
    }

    public void setRoleCategory(String RoleCategory) {
        this.RoleCategory = RoleCategory;
    }

    public int getSubscriptionStatusCode() {
        return SubscriptionStatusCode;
    }

    public void setSubscriptionStatusCode(int SubscriptionStatusCode) {
        this.SubscriptionStatusCode = SubscriptionStatusCode;
    }

    public int getRoleCategoryID() {
        return RoleCategoryID;
    }

    public void setRoleCategoryID(int RoleCategoryID) {
        this.RoleCategoryID = RoleCategoryID;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public String getSubSpecialty() {
        return SubSpecialty;
    }

    public void setSubSpecialty(String SubSpecialty) {
        this.SubSpecialty = SubSpecialty;
    }

    /**
     * Returns the stored reference, which may be null, so a caller iterating it needs a null check
     * first.
     */
    public List<SubSpecialtyListBean> getSubSpecialtyList() {
        return SubSpecialtyList;
    }

    public void setSubSpecialtyList(List<SubSpecialtyListBean> SubSpecialtyList) {
        this.SubSpecialtyList = SubSpecialtyList;
    }

    public List<RoleCategoryListBean> getRoleCategoryList() {
        return RoleCategoryList;
    }

    public void setRoleCategoryList(List<RoleCategoryListBean> RoleCategoryList) {
        this.RoleCategoryList = RoleCategoryList;
    }

    /**
     * Static, so it can be created without an enclosing DoctorProfileResponse instance, which a
     * reflection mapper filling the list needs. Each entry pairs a name with an int ID that reads
     * 0 when unset.
     */
    public static class SubSpecialtyListBean {

        private String SubSpecialtyName;
        private int SubSpecialtyID;

        public String getSubSpecialtyName() {
            return SubSpecialtyName;
        }

        public void setSubSpecialtyName(String SubSpecialtyName) {
            this.SubSpecialtyName = SubSpecialtyName;
        }

        public int getSubSpecialtyID() {
            return SubSpecialtyID;
        }

        public void setSubSpecialtyID(int SubSpecialtyID) {
            this.SubSpecialtyID = SubSpecialtyID;
        }
    }

    /**
     * Same shape as SubSpecialtyListBean: a name and an int ID. The RoleCategoryID inside each
     * entry is separate from the outer RoleCategoryID field, which holds a single value rather
     * than a list of options.
     */
    public static class RoleCategoryListBean {

        private String RoleCategoryName;
        private int RoleCategoryID;

        public String getRoleCategoryName() {
            return RoleCategoryName;
        }

        public void setRoleCategoryName(String RoleCategoryName) {
            this.RoleCategoryName = RoleCategoryName;
        }

        public int getRoleCategoryID() {
            return RoleCategoryID;
        }

        public void setRoleCategoryID(int RoleCategoryID) {
            this.RoleCategoryID = RoleCategoryID;
        }
    }
}
