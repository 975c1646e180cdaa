/*
 * Mutable data holder for one leaderboard entry: names and profile image, an associated user id,
 * view, forum and patient counts, a verified flag, a location, a premium value, and title,
 * profession and profile strings. Plain getters and setters copy each value in or out unchanged.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class LeaderBoardListResponse {

    /**
     * Id : 2
     * FirstName :
     * LastName :
     * Name :
     * ProfileImage :
     * EpUserID : 26
     * EpViewCount : 0
     * EPVerified : true
     * EpForumCount : 0
     * EpLocation : USA
     * EpPatientCount : 0
     * isPremium : true
     * EpTitle :
     * Profession :
     * Profile :
     */

    private int Id;
    private String FirstName;
    private String LastName;
    /**
     * Name is stored independently of FirstName and LastName; nothing here builds it from them.
     */
    private String Name;
    private String ProfileImage;
    /**
     * Separate from Id: the sample gives Id 2 and EpUserID 26, so the two are not interchangeable.
     */
    private int EpUserID;
    /**
     * The three Ep counts are plain ints with no lower bound enforced; unset they read 0.
     */
    private int EpViewCount;
    /**
     * Boolean flag whose accessors are isEPVerified and setEPVerified rather than a get/set pair;
     * it reads false until set.
     */
    private boolean isEPVerified;
    private int EpForumCount;
    private String EpLocation;
    private int EpPatientCount;
    /**
     * Stored as a String even though the sample shows true, so callers compare text rather than
     * test a boolean; null when never set.
     */
    private String isPremium;
    private String EpTitle;
    private String Profession;
    private String Profile;

    public int getEpForumCount() {
        return EpForumCount;
    }

    public String getEpLocation() {
        return EpLocation;
    }

    public int getEpPatientCount() {
        return EpPatientCount;
    }

    public String getEpTitle() {
        return EpTitle;
    }

    public int getEpUserID() {
        return EpUserID;
    }

    public int getEpViewCount() {
        return EpViewCount;
    }

    public String getFirstName() {
        return FirstName;
    }

    public int getId() {
        return Id;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public String getLastName() {
        return LastName;
    }

    public String getName() {
        return Name;
    }

    public String getProfession() {
        return Profession;
    }

    public String getProfile() {
        return Profile;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public boolean isEPVerified() {
        return isEPVerified;
    }

    public void setEPVerified(boolean EPVerified) {
        isEPVerified = EPVerified;
    }

    public void setEpForumCount(int epForumCount) {
        EpForumCount = epForumCount;
    }

    public void setEpLocation(String epLocation) {
        EpLocation = epLocation;
    }

    public void setEpPatientCount(int epPatientCount) {
        EpPatientCount = epPatientCount;
    }

    public void setEpTitle(String epTitle) {
        EpTitle = epTitle;
    }

    public void setEpUserID(int epUserID) {
        EpUserID = epUserID;
    }

    public void setEpViewCount(int epViewCount) {
        EpViewCount = epViewCount;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setProfession(String profession) {
        Profession = profession;
    }

    public void setProfile(String profile) {
        Profile = profile;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
    }
}
