/*
 * Holds app-wide values in static fields: a release flag derived from BuildConfig, fixed web
 * links, keys for intent extras and stored preferences, folder paths on external storage, image
 * category labels, and screen and event labels. Almost every field is a compile-time constant, but
 * showAdDeepLink, CHANNELID and EHB_Device_Type are mutable statics shared across the process.
 * They hold true, null and 0 until code elsewhere assigns them. Several names share one value, so
 * a string comparison cannot tell them apart.
 */
package com.BradeNo.EyeHandbook;

public class EHBConstants {

	/**
	 * BuildConfig.DEBUG is false in this build, so IS_RELEASE is true. Both are constant
	 * expressions and get inlined into callers, so a change to DEBUG needs those callers
	 * recompiled.
	 */
	public static final boolean IS_RELEASE = !BuildConfig.DEBUG;

    /**
     * Not final, so this is shared mutable state: it starts true and keeps whatever value was last
     * assigned.
     */
    public static boolean showAdDeepLink = true;

	public static final String GitTestVARUNHome = "Vermont";

	public static final String YOInfoUrl = "http://www.aao.org/yo/yo_info.cfm";
	public static final String OneNetworkUrl = "http://one.aao.org";
	public static final String EyenetURL = "http://www.aao.org/eyenet";
	public static final String EyeSmartUrl = "http://www.geteyesmart.org/eyesmart/";
	public static final String DOC_APP_URL = "https://www.docapp.com";

	public static final String AMOIOLCalculatorURL = "https://www.amoeasy.com/calc(bD1lbiZjPTA1MA==)/landingpage.htm";
	public static final String ToricCalculatorURL = "https://www.myalcon-toriccalc.com/#/calculator";
	/**
	 * Null until assigned elsewhere, just as EHB_Device_Type reads 0 until then.
	 */
	public static String CHANNELID;

	public static int EHB_Device_Type;

	public static final String hooO = "fhsdh df";

	public static final String EYEHANDBOOK_EMAIL_ID = "handbook@mail.example";

	public static final int APP_WHATS_NEW_VERSION = 1144;

	/**
	 * EXTRA_LINK and EXTRA_TITLE carry no extra_ prefix, unlike the other keys, so senders and
	 * receivers should use the constants rather than retyping the literal.
	 */
	public static final String EXTRA_IMAGE = "extra_image";
	public static final String EXTRA_FLAG = "extra_flag";
	public static final String EXTRA_LINK = "link";
	public static final String EXTRA_LIST = "extra_list";
	public static final String EXTRA_POSITION = "extra_position";
	public static final String EXTRA_MENU_TITLE = "extra_menu_title";

	public static final String EXTRA_MODEL = "extra_model";

	/**
	 * The path ends in a slash, and each folder below adds a name that also ends in a slash, so a
	 * file name can be appended directly; VideosFolder plus clip.mp4 gives the EHBVideos directory
	 * followed by clip.mp4.
	 */
	public static final String BaseSDFolder = "/sdcard/com.acmeapps.EyeHandbook/" ;

	public static final String VideosFolder = BaseSDFolder + "EHBVideos/";
	public static final String VideosFolderNew = BaseSDFolder + "EHBVideosNew/";
	public static final String EBooksFolder = BaseSDFolder + "EHBEbook/";
	public static final String AudiosFolder = BaseSDFolder + "EHBAudios/";

	public static final String LecturesFolder = BaseSDFolder + "EHBLectures/";
	public static final String FlashCardsFolder = BaseSDFolder + "EHBFlashCards/";

	public static final String myState = "Vermont";

	public static final String CLOUDNINECOMPANY_EMAIL_ID = "company@acmeapps.example";

	public static final String SP_USER_ID = "ai_UserID" ;
	public static final String SP_APP_SESSION_ID = "as_AppSessionID";
	public static final String SP_X_AUTH = "Xauth" ;
	public static final String EXTRA_ANALYTIC_VALUE = "analytic_value";
	
	public static final String EXTRA_ID = "extra_id";
	public static final String EXTRA_TITLE = "title";

	public static final int RC_DELETE_FORUM = 900;

	public static final String OTHER = "Other";
	
	// CARD CATEGORY
	public static final String INDOCYANINE_GREEN_ANGIOGRAPHY = "Indocyanine Green Angiography";
	/**
	 * Category labels are plain display text, and their spaces and capitals are part of each
	 * value.
	 */
	public static final String COMPUTED_TOMOGRAPHY = "Computed Tomography";
	public static final String OPTICAL_COHERENCE_TOMOGRAPHY = "Optical Coherence Tomography";
	public static final String HISTOPATHOLOGY = "Histopathology";
	public static final String FLUORESCEIN_ANGIOGRAPHY = "Fluorescein Angiography";
	public static final String FUNDUS_PHOTOGRAPH = "Fundus Photograph";
	public static final String SLIT_LAMP_PHOTOGRAPH = "Slit Lamp Photograph";
	public static final String MAGNETIC_RESONANCE_IMAGING = "Magnetic Resonance Imaging";
	public static final String EXTERNAL_PHOTOGRAPH = "External Photograph";
	public static final String FUNDUS_AUTOFLUORESCENCE = "Fundus Autofluorescence";

	public final static String EHB_Home = "EHB Home";
	public final static String EHB_forum = "EHB Forum";
	public final static String EHB_EyeNet = "EyeNet View"; 
	public final static String EHB_media = "EHB Media Center";

	public final static String EHB_Physician = "EHB Physician";
	/**
	 * The trailing space is part of this value, so an exact comparison must include it.
	 */
	public final static String EHB_Patient = "EHB Patient ";
	public final static String EHB_news = "EHB NEWS";
	public final static String EHB_aao = "EHB AAO";

	public final static String EHB_directory = "EHB Directory";
	public final static String EHB_Tools = "Tools";

	public final static String EHB_Profile = "EHB Profile";
	public final static String EHB_Rate = "EHB Rate";

	public final static String EHB_About_Me = "EHB About Me";
	public final static String EHB_Leaderboard = "EHB Leaderboard";
	public final static String EHB_blink = "Blink View";

	public final static String EHB_3DLibrary = "3D Library";
	public final static String EHB_Atlas = "Eye Atlas";
	/**
	 * This has the same value as FA_Clicked, and EHB_Tools matches FA_Tools, so events sent under
	 * either name look identical.
	 */
	public final static String EHB_tab_click = "Clicked";

	public final static String FA_Clicked = "Clicked";
	public final static String FA_Click = "FAClick";
	public final static String FA_Appear = "FAAppear";
	public final static String FA_Login = "Login";
	public final static String FA_Calculator = "Calculator";
	public final static String FA_HomeMenu = "Home Menu";
	public final static String FA_ForgotPassword = "ForgotPassword";
	public final static String FA_EHB_Ads = "EHB App Launch Splash Ad";
	public final static String FA_Directory = "Directory";
	public final static String FA_Media = "Media";
	public final static String FA_Tools = "Tools";
	public final static String FA_Reference = "Reference";
	public final static String FA_Testing = "Testing";
	
	//	 Flurry Url Scheme Event Names
	public final static String Url_Schemes_Flurry = "EHB Home";
	/**
	 * Url_Schemes_Flurry above holds the same text as EHB_Home, so the two cannot be told apart by
	 * value.
	 */
	public final static String Url_Schemes_Flurry_Tag = "URL Schemes Opened";
	public final static String Url_Schemes = "URL Schemes";
	
}
