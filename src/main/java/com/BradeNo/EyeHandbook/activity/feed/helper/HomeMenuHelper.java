/*
 * Builds the fixed menu entries that the app's home and main menus show, as lists of
 * HomeListResponse objects. Each entry gets a numeric id, a title looked up from string resources
 * through the stored context, a drawable, a zero badge count and, for most entries, an analytics
 * tag. getHomeMenuList gives a shorter home list whose length depends on a flag, and
 * getMainMenuList gives the full list. getMenuItemFromMenu rebuilds the full list and finds an
 * entry by its shown title. The only state kept between calls is the context, and every call
 * builds new entry objects.
 */
package com.BradeNo.EyeHandbook.activity.feed.helper;

import android.content.Context;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.HomeListResponse;

import java.util.ArrayList;

public class HomeMenuHelper {

    /**
     * Used only to resolve title strings, each time a list is built, so titles follow the language
     * and configuration of this context at call time rather than at construction.
     */
    private final Context context;

    public HomeMenuHelper(Context context) {
        this.context = context;
    }

    /**
     * Builds a new list on every call, in insertion order. With isAppCompact false it holds 12
     * entries; with true it leaves out the manual (id 8) and eye updates (id 16) entries, giving
     * 10. Ids are not list positions and are not in ascending order: the atlas entry has id 6 but
     * sits at index 3 in the full list and at index 2 in compact mode. Callers should match on the
     * id, not the index.
     */
    public ArrayList<HomeListResponse> getHomeMenuList(boolean isAppCompact) {
        final ArrayList<HomeListResponse> dataList = new ArrayList<>();

        final HomeListResponse menuTest = new HomeListResponse();
        menuTest.setId(0);
        menuTest.setTitle(context.getString(R.string.testing));
        menuTest.setImage(R.drawable.testing);
        menuTest.setBedgeCount(0);
        menuTest.setAnalyticContentValue(AnalyticTagValue.testing.getStringValue());
        dataList.add(menuTest);

        final HomeListResponse menuCalculator = new HomeListResponse();
        menuCalculator.setId(1);
        menuCalculator.setTitle(context.getString(R.string.calculators));
        menuCalculator.setImage(R.drawable.calculator);
        menuCalculator.setBedgeCount(0);
        menuCalculator.setAnalyticContentValue(AnalyticTagValue.calculators.getStringValue());
        dataList.add(menuCalculator);

        // The manual entry is always built, but the check below decides whether it goes in; when
        // it is added it sits third, between calculators and atlas.
        final HomeListResponse menuManual = new HomeListResponse();
        menuManual.setId(8);
        menuManual.setTitle(context.getString(R.string.ehb_manual));
        menuManual.setImage(R.drawable.ehb_manual);
        menuManual.setBedgeCount(0);
        menuManual.setAnalyticContentValue(AnalyticTagValue.ehbManual.getStringValue());

        // Only this check and the one before the eye updates entry make the two modes differ.
        // Every other entry is added in both.
        if (!isAppCompact)
            dataList.add(menuManual);

        final HomeListResponse menuAtlas = new HomeListResponse();
        menuAtlas.setId(6);
        menuAtlas.setTitle(context.getString(R.string.ehb_atlas));
        menuAtlas.setImage(R.drawable.eye_atlas_home);
        menuAtlas.setBedgeCount(0);
        menuAtlas.setAnalyticContentValue(AnalyticTagValue.eyeAtlas.getStringValue());
        dataList.add(menuAtlas);

        final HomeListResponse menuVideo = new HomeListResponse();
        menuVideo.setId(9);
        menuVideo.setTitle(context.getString(R.string.videos));
        menuVideo.setImage(R.drawable.video);
        menuVideo.setBedgeCount(0);
        menuVideo.setAnalyticContentValue(AnalyticTagValue.videos.getStringValue());
        dataList.add(menuVideo);

        final HomeListResponse menuForums = new HomeListResponse();
        menuForums.setId(7);
        menuForums.setTitle(context.getString(R.string.forums));
        menuForums.setImage(R.drawable.forum);
        menuForums.setBedgeCount(0);
        menuForums.setAnalyticContentValue(AnalyticTagValue.forums.getStringValue());
        dataList.add(menuForums);

        final HomeListResponse menuMeds = new HomeListResponse();
        menuMeds.setId(4);
        menuMeds.setTitle(context.getString(R.string.meds));
        menuMeds.setImage(R.drawable.meds_home);
        menuMeds.setBedgeCount(0);
        menuMeds.setAnalyticContentValue(AnalyticTagValue.meds.getStringValue());
        dataList.add(menuMeds);

        final HomeListResponse menuLeader = new HomeListResponse();
        menuLeader.setId(10);
        menuLeader.setTitle(context.getString(R.string.ehb_leaderboard));
        menuLeader.setImage(R.drawable.leader_board);
        menuLeader.setBedgeCount(0);
        menuLeader.setAnalyticContentValue(AnalyticTagValue.ehbLeaderboard.getStringValue());
        dataList.add(menuLeader);

        final HomeListResponse menuCoding = new HomeListResponse();
        menuCoding.setId(3);
        menuCoding.setTitle(context.getString(R.string.coding));
        menuCoding.setImage(R.drawable.coding);
        menuCoding.setBedgeCount(0);
        menuCoding.setAnalyticContentValue(AnalyticTagValue.coding.getStringValue());
        dataList.add(menuCoding);

        final HomeListResponse menu3DLibrary = new HomeListResponse();
        menu3DLibrary.setId(13);
        menu3DLibrary.setTitle(context.getString(R.string.three_d_library));
        menu3DLibrary.setImage(R.drawable.home_library_3d);
        menu3DLibrary.setBedgeCount(0);
        menu3DLibrary.setAnalyticContentValue(AnalyticTagValue.threeDLibrary.getStringValue());
        dataList.add(menu3DLibrary);

        final HomeListResponse menuTools = new HomeListResponse();
        menuTools.setId(14);
        menuTools.setTitle(context.getString(R.string.tools));
        menuTools.setImage(R.drawable.tools_home);
        menuTools.setBedgeCount(0);
        menuTools.setAnalyticContentValue(AnalyticTagValue.tools.getStringValue());
        dataList.add(menuTools);


        // Eye updates is the last entry, so leaving it out in compact mode shortens the tail of
        // the list and moves no other entry.
        final HomeListResponse menuNews = new HomeListResponse();
        menuNews.setId(16);
        menuNews.setTitle(context.getString(R.string.eye_updates));
        menuNews.setImage(R.drawable.eye_news);
        menuNews.setBedgeCount(0);
        menuNews.setAnalyticContentValue(AnalyticTagValue.news.getStringValue());
        // The entry is built whether or not it is added, so compact mode still does the string
        // lookup for it.
        if (!isAppCompact)
            dataList.add(menuNews);

        // The caller owns the returned list; later changes to it do not affect other calls, which
        // each build their own.
        return dataList;
    }

    /**
     * Always returns the same 18 entries, with no mode flag. The first ten follow the home list
     * order without the manual. The manual and eye updates come next, after tools, so their
     * positions differ from the home list: the manual is index 2 there and index 10 here. The ids
     * 21 to 26 (reference, profile, eye patient, doc app, grader, jobs) appear only in this list.
     * getMenuItemFromMenu searches this list, so an entry added here becomes findable by title.
     */
    public ArrayList<HomeListResponse> getMainMenuList() {
        final ArrayList<HomeListResponse> dataList = new ArrayList<>();

        final HomeListResponse menuTest = new HomeListResponse();
        menuTest.setId(0);
        menuTest.setTitle(context.getString(R.string.testing));
        menuTest.setImage(R.drawable.testing);
        menuTest.setBedgeCount(0);
        menuTest.setAnalyticContentValue(AnalyticTagValue.testing.getStringValue());
        dataList.add(menuTest);

        final HomeListResponse menuCalculator = new HomeListResponse();
        menuCalculator.setId(1);
        menuCalculator.setTitle(context.getString(R.string.calculators));
        menuCalculator.setImage(R.drawable.calculator);
        menuCalculator.setBedgeCount(0);
        menuCalculator.setAnalyticContentValue(AnalyticTagValue.calculators.getStringValue());
        dataList.add(menuCalculator);

        final HomeListResponse menuAtlas = new HomeListResponse();
        menuAtlas.setId(6);
        menuAtlas.setTitle(context.getString(R.string.ehb_atlas));
        menuAtlas.setImage(R.drawable.eye_atlas_home);
        menuAtlas.setBedgeCount(0);
        menuAtlas.setAnalyticContentValue(AnalyticTagValue.eyeAtlas.getStringValue());
        dataList.add(menuAtlas);

        final HomeListResponse menuVideo = new HomeListResponse();
        menuVideo.setId(9);
        menuVideo.setTitle(context.getString(R.string.videos));
        menuVideo.setImage(R.drawable.video);
        menuVideo.setBedgeCount(0);
        menuVideo.setAnalyticContentValue(AnalyticTagValue.videos.getStringValue());
        dataList.add(menuVideo);

        final HomeListResponse menuForums = new HomeListResponse();
        menuForums.setId(7);
        menuForums.setTitle(context.getString(R.string.forums));
        menuForums.setImage(R.drawable.forum);
        menuForums.setBedgeCount(0);
        menuForums.setAnalyticContentValue(AnalyticTagValue.forums.getStringValue());
        dataList.add(menuForums);

        final HomeListResponse menuMeds = new HomeListResponse();
        menuMeds.setId(4);
        menuMeds.setTitle(context.getString(R.string.meds));
        menuMeds.setImage(R.drawable.meds_home);
        menuMeds.setBedgeCount(0);
        menuMeds.setAnalyticContentValue(AnalyticTagValue.meds.getStringValue());
        dataList.add(menuMeds);

        final HomeListResponse menuLeader = new HomeListResponse();
        menuLeader.setId(10);
        menuLeader.setTitle(context.getString(R.string.ehb_leaderboard));
        menuLeader.setImage(R.drawable.leader_board);
        menuLeader.setBedgeCount(0);
        menuLeader.setAnalyticContentValue(AnalyticTagValue.ehbLeaderboard.getStringValue());
        dataList.add(menuLeader);

        final HomeListResponse menuCoding = new HomeListResponse();
        menuCoding.setId(3);
        menuCoding.setTitle(context.getString(R.string.coding));
        menuCoding.setImage(R.drawable.coding);
        menuCoding.setBedgeCount(0);
        menuCoding.setAnalyticContentValue(AnalyticTagValue.coding.getStringValue());
        dataList.add(menuCoding);

        final HomeListResponse menu3DLibrary = new HomeListResponse();
        menu3DLibrary.setId(13);
        menu3DLibrary.setTitle(context.getString(R.string.three_d_library));
        menu3DLibrary.setImage(R.drawable.home_library_3d);
        menu3DLibrary.setBedgeCount(0);
        menu3DLibrary.setAnalyticContentValue(AnalyticTagValue.threeDLibrary.getStringValue());
        dataList.add(menu3DLibrary);

        final HomeListResponse menuTools = new HomeListResponse();
        menuTools.setId(14);
        menuTools.setTitle(context.getString(R.string.tools));
        menuTools.setImage(R.drawable.tools_home);
        menuTools.setBedgeCount(0);
        menuTools.setAnalyticContentValue(AnalyticTagValue.tools.getStringValue());
        dataList.add(menuTools);

        // Here the manual is added with no condition, unlike in getMenuItemFromMenu's sibling
        // getHomeMenuList.
        final HomeListResponse menuManual = new HomeListResponse();
        menuManual.setId(8);
        menuManual.setTitle(context.getString(R.string.ehb_manual));
        menuManual.setImage(R.drawable.ehb_manual);
        menuManual.setBedgeCount(0);
        menuManual.setAnalyticContentValue(AnalyticTagValue.ehbManual.getStringValue());
        dataList.add(menuManual);

        final HomeListResponse menuNews = new HomeListResponse();
        menuNews.setId(16);
        menuNews.setTitle(context.getString(R.string.eye_updates));
        menuNews.setImage(R.drawable.eye_news);
        menuNews.setBedgeCount(0);
        menuNews.setAnalyticContentValue(AnalyticTagValue.news.getStringValue());
        dataList.add(menuNews);

        // Entries from here on exist only in the main list.
        final HomeListResponse menuReference = new HomeListResponse();
        menuReference.setId(21);
        menuReference.setTitle(context.getString(R.string.reference));
        menuReference.setImage(R.drawable.ic_reference);
        menuReference.setBedgeCount(0);
        menuReference.setAnalyticContentValue(AnalyticTagValue.reference.getStringValue());
        dataList.add(menuReference);

        // Unlike most entries, profile gets no analytics content value, so whatever
        // HomeListResponse holds by default is left in place. The same goes for the grader and
        // jobs entries below.
        final HomeListResponse menuProfile = new HomeListResponse();
        menuProfile.setId(22);
        menuProfile.setTitle(context.getString(R.string.profile));
        menuProfile.setImage(R.drawable.ic_profile);
        menuProfile.setBedgeCount(0);
        dataList.add(menuProfile);

        final HomeListResponse menuEyePatient = new HomeListResponse();
        menuEyePatient.setId(23);
        menuEyePatient.setTitle(context.getString(R.string.eye_patient));
        menuEyePatient.setImage(R.drawable.eye_patient_home);
        menuEyePatient.setBedgeCount(0);
        menuEyePatient.setAnalyticContentValue(AnalyticTagValue.eyePatient.getStringValue());
        dataList.add(menuEyePatient);

        final HomeListResponse menuDocApp = new HomeListResponse();
        menuDocApp.setId(24);
        menuDocApp.setTitle(context.getString(R.string.doc_app));
        menuDocApp.setImage(R.drawable.ic_doc_app);
        menuDocApp.setBedgeCount(0);
        menuDocApp.setAnalyticContentValue(AnalyticTagValue.docApp.getStringValue());
        dataList.add(menuDocApp);

        // The grader entry has no analytics content value set, like profile and jobs.
        final HomeListResponse menuEHBGrader = new HomeListResponse();
        menuEHBGrader.setId(25);
        menuEHBGrader.setTitle(context.getString(R.string.ehb_grader));
        menuEHBGrader.setImage(R.drawable.ic_grader);
        menuEHBGrader.setBedgeCount(0);
        dataList.add(menuEHBGrader);


        // The jobs entry is the last one and has no analytics content value either.
        final HomeListResponse menuJobs = new HomeListResponse();
        menuJobs.setId(26);
        menuJobs.setTitle(context.getString(R.string.jobs));
        menuJobs.setImage(R.drawable.ic_job_center);
        menuJobs.setBedgeCount(0);
        dataList.add(menuJobs);

        return dataList;
    }

    /**
     * Finds an entry by comparing its localized title with the argument. The title must therefore
     * be a string resolved under the same language as this helper's context: a title in another
     * language finds nothing. Each call rebuilds all 18 entries and scans them in order, so the
     * returned object is a new instance and not one held in a list a caller already has. Changing
     * it does not change any list on screen.
     */
    public HomeListResponse getMenuItemFromMenu(String title) {
        for (HomeListResponse item : getMainMenuList()) {
            // Titles are set with getString, which gives non-null strings, so this call on the
            // entry title is fine. A null argument simply never matches.
            if (item.getTitle().equals(title))
                return item;
        }
        // Reached when no title matches, including a null argument, so callers must handle a null
        // result.
        return null;
    }

}
