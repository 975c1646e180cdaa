/*
 * Collects the string names used as keys, mainly for stored settings plus one for a bundle
 * argument. They cover account and login state, provider and patient profile fields, location and
 * country results, and popup and disclaimer flags. Each value is the literal stored name. Renaming
 * a field is harmless, but editing its string leaves data saved under the old string unread. Most
 * fields are public static but not final, so any code can reassign them at runtime. The few marked
 * final are compile-time constants copied into the code that uses them.
 */
package com.BradeNo.EyeHandbook.utils;

public class PrefKey {

    /**
     * Fields declared in an interface are public, static and final without saying so, so this key
     * cannot be reassigned, unlike most below.
     */
    public interface BundleKeys {
        String BUNDLE_HIDE_BACK_ARROW = "hide_back_arrow";
    }

    public static String USERID = "user_id";
    public static String EpUserID = "EpUserID";
    public static String RoleID = "roleId";
    public static String ISRATED = "isRated";
    public static String ISSKIPPROFILE = "isSkipProfile";
    public static String ISLOGIN = "isLogin";
    public static String ISINFOSHOW = "isInfoShow";
    public static String BSHOWINDIRECTORY = "bShowInDirectory";
    public static final String DeviceToken = "DeviceToken";
    public static final String DOCTORID = "DoctorId";
    public static String ISPUSHON = "isPushOn";
    /**
     * This key and DeviceToken differ only in letter case; key lookup is case-sensitive, so they
     * name two separate entries.
     */
    public static String DEVICETOKEN = "deviceToken";
    public static final String ISHOMEREFRESH = "ISHOMEREFRESH";
    public static final String INVITEMSG = "INVITEMSG";
    public static String IsEPInfoUser = "IsEPInfoUser";
    public static String IsDoctorProfileRefresh = "IsDoctorProfileRefresh";
    public static final String BUNDLE_SELECTED_OPTION_ITEM = "selected_option_item";
    /**
     * The PREFERENCE_ keys use snake_case values. The eye-care and non-eye-care variants are
     * separate entries, so each is read and written on its own.
     */
    public static String PREFERENCE_USER_INFO_USER_TYPE = "user_info_user_type";
    public static String PREFERENCE_PROVIDER_EYE_CARE_SUB_SPECIALITY = "provider_eye_care_sub_speciality";
    public static String PREFERENCE_PROVIDER_EYE_CARE_SPECIALITY = "provider_eye_care_speciality";
    public static String PREFERENCE_PROVIDER_NON_EYE_CARE_SUB_SPECIALITY = "provider_non_eye_care_sub_speciality";
    public static String PREFERENCE_PROVIDER_NON_EYE_CARE_SPECIALITY = "provider_non_eye_care_speciality";
    public static String PREFERENCE_PROVIDER_ROLE_EYE_CARE = "provider_role_eye_care";
    public static String PREFERENCE_PROVIDER_ROLE_NON_EYE_CARE = "provider_role_non_eye_care";
    public static String PREFERENCE_PROVIDER_OTHER_EYE_CARE_PROF = "provider_other_eye_care_prof";
    public static String PREFERENCE_PROVIDER_NON_EYE_CARE_OTHER_HEALTH_PROF = "provider_non_eye_care_other_health_prof";
    public static String PREFERENCE_PROVIDER_ZIP = "provider_zip";
    public static String PREFERENCE_PROVIDER_EMAIL = "provider_email";
    public static String LOGINWITH = "LoginWith";
    public static String ISLOGINWITHOUT = "isLoginWithout";
    public static String PROFILE = "Profile";
    public static String FIRSTNAME = "FirstName";
    public static String LASTNAME = "LastName";
    public static String SCREENNAME = "ScreenName";
    public static String PROFILEIMAGE = "ProfileImage";
    public static String EMAILID = "EmailId";
    public static String EMAILIDPUBLIC = "EmailIdPublic";
    public static String REGISTRATION_NO = "RegistrationNo";
    public static String COMPANY = "Company";
    public static String PROFESSION = "Profession";
    public static String ADDRESS = "Address";
    public static String CITY = "City";
    public static String STATE = "State";
    public static String PHONE_PUBLIC = "Phone_Public";
    public static String PHONE_PRIVATE = "Phone_Private";
    public static String VISIBILITYDIRECTORY = "visibilitydirectory";
    public static String COUNTRY = "Country";

    /**
     * Provider and patient country use separate keys, so each keeps its own value.
     */
    public static String PREFERENCE_PROVIDER_USER_INFO_COUNTRY = "provider_user_info_country";

    public static String PREFERENCE_PATIENT_EYE_CONDITION = "patient_eye_condition";
    public static String PREFERENCE_PATIENT_AGE = "patient_age";
    public static String PREFERENCE_PATIENT_GENDER = "patient_gender";
    public static String PREFERENCE_PATIENT_EMAIL = "patient_email";
    public static String PREFERENCE_PATIENT_ZIP = "patient_zip";
    public static String PREFERENCE_PATIENT_USER_INFO_COUNTRY = "patient_user_info_country";
    public static String ISNOTIFICATIONCLICK = "isNotificationClick";
    public static String ISCHATLOGIN = "isChatLogin";
    public static String ISSHOWNOTIFICATION = "isShowNotification";
    public static String ISINBACKGROUND = "isInBackground";
    public static String WhatsNewVersion = "whatsNewVersion";
    public static String LASTADSTIME = "LastAdsTime";
    /**
     * Latitude and longitude are stored under two keys. Pref offers only string, int and boolean
     * accessors, so a fractional coordinate has to be stored as a string.
     */
    public static String LATITUDE = "Latitude";
    public static String LONGITUDE = "Longitude";

    /**
     * One key per location popup variant, so each one's state is stored apart from the others.
     */
    public static String LocationPopupSettings="LocationPopupSettings";
    public static String LocationPopupDirectory="LocationPopupDirectory";
    public static String LocationPopupSearchDoctor="LocationPopupSearchDoctor";
    public static String LocationPopupSearchDoctorDir="LocationPopupSearchDoctorDir";
    public static String LocationPopupMaps="LocationPopupMaps";

    public static String FORUMDISCLAIMERDISPLAYED="forum_disclaimer_displayed";
    public static String HOMeDISCLAIMERDISPLAYED="home_disclaimer_displayed";

    /**
     * Keys starting with ip_ and with current_loc_ are separate, so two country or state values
     * can be held at once.
     */
    public static String ip_ip="ip_ip";
    public static String ip_country_code="ip_country_code";
    public static String country_code_iso3="country_code_iso3";
    public static String ip_country_name="ip_country_name";
    public static String current_loc_country_name="current_loc_country_name";
    public static String ip_lat="ip_lat";
    public static String ip_lng="ip_lng";
    public static String ip_city="ip_city";
    public static String ip_state="ip_state";
    public static String current_loc_state_name="current_loc_state_name";
    /**
     * Separate from RoleID, whose stored name is roleId, so setting one leaves the other
     * unchanged.
     */
    public static String RoleIDHome = "RoleIDHome";
    /**
     * The stored name is EHBgID with a lower-case g; any lookup by literal string must match that
     * spelling.
     */
    public static String EHBGID = "EHBgID";
    public static String EmailVerifyPopupFirsttime = "EmailVerifyPopupFirsttime";
    /**
     * Like most keys here, these are not final, so the compiler does not inline them and a runtime
     * reassignment is seen by every later reader.
     */
    public static String PEDS_FIXATION_SEL = "Peds_fixation_sel";
    public static String USERFORUMIMAGE = "UserForumImage";
}
