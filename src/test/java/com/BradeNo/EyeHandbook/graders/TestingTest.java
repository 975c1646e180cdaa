/*
 * Exercises the vision-testing screens: the testing menu and its info dialog, near and distance
 * charts, dynamic charts, picture tests, search, the OKN drum and peds fixation with sound. Pager
 * pages are built through the pager adapter's own `instantiateItem`. Headers are read from the
 * window's title view, and started intents are followed through the base helpers. Shared state is
 * carried in `Pref` values and `ShadowDialog`'s latest dialog. For that reason the tests reset the
 * dialog shadow before checking that no dialog appears.
 */
package com.BradeNo.EyeHandbook.graders;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.Testing.FluoresceinLightActivity;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.adapter.TestSearchListAdapter;
import com.BradeNo.EyeHandbook.activity.Testing.AmslerGridsActivity;
import com.BradeNo.EyeHandbook.activity.Testing.ColorVisionActivity;
import com.BradeNo.EyeHandbook.activity.Testing.ContrastSensitivityActivity;
import com.BradeNo.EyeHandbook.activity.Testing.DistanceVisionTest.NewDistanceVisionTestActivity;
import com.BradeNo.EyeHandbook.activity.Testing.DuochromeActivity;
import com.BradeNo.EyeHandbook.activity.Testing.DynamicTestingActivity;
import com.BradeNo.EyeHandbook.activity.Testing.DynamicTestingDetailActivity;
import com.BradeNo.EyeHandbook.activity.Testing.DynamicTestingDetailActivityLandolt;
import com.BradeNo.EyeHandbook.activity.Testing.NearVisionInvertTestingActivity;
import com.BradeNo.EyeHandbook.activity.Testing.NearVisionTestingActivity;
import com.BradeNo.EyeHandbook.activity.Testing.OKNDrumActivity;
import com.BradeNo.EyeHandbook.activity.Testing.PedsFixationTargetsWithSoundActivity;
import com.BradeNo.EyeHandbook.activity.Testing.PedsFixationTargetsWithoutSoundActivity;
import com.BradeNo.EyeHandbook.activity.Testing.PedsOptotypesTestingActivity;
import com.BradeNo.EyeHandbook.activity.Testing.PenLightActivity;
import com.BradeNo.EyeHandbook.activity.Testing.RedScreenBilateralActivity;
import com.BradeNo.EyeHandbook.activity.Testing.RedScreenUnilateralActivity;
import com.BradeNo.EyeHandbook.activity.Testing.TestingActivity;
import com.BradeNo.EyeHandbook.activity.Testing.VisionTestingActivity;
import com.BradeNo.EyeHandbook.activity.Testing.Worth4DotActivity;
import com.BradeNo.EyeHandbook.activity.Tools.FluoresceinBlueActivity;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Menu screens share the `rvList` id, and chart screens share the `testing_image_flipper` pager,
 * so one helper serves each kind.
 */
public class TestingTest extends GradersTestBase {

    private static RecyclerView list(android.app.Activity screen) {
        return screen.findViewById(R.id.rvList);
    }

    /** The pager's page at position, built the way the pager builds it. */
    private static View page(android.app.Activity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.testing_image_flipper);
        // `instantiateItem` builds the page on demand, so any position can be checked without
        // scrolling. The cast assumes the adapter returns the page view itself as its key.
        return (View) pager.getAdapter().instantiateItem(pager, position);
    }

    /**
     * The title view is searched from the decor view because it sits in the screen's own header
     * rather than in the action bar, which `title` reads.
     */
    private static String header(android.app.Activity screen) {
        return shown(screen.getWindow().getDecorView(), R.id.textViewTitle);
    }

    @Test
    public void testingMenuShowsItsInfoOnceAndOpensTheVisionTests() {
        // A `from` value of 0 means an ordinary start; the link case with 1 is tested below.
        TestingActivity testing = start(TestingActivity.class, extra("from", 0));
        // The info dialog opens on its own on the first start, because the pref has not been saved
        // yet.
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        ((CheckBox) info.findViewById(R.id.checkbox)).setChecked(true);
        info.findViewById(R.id.imageOk).performClick();
        assertFalse(info.isShowing());
        assertTrue(Pref.getValueboolean(testing, PrefKey.ISINFOSHOW, false));

        RecyclerView tests = list(testing);
        assertEquals(12, count(tests));
        rowShowing(tests, R.id.textTitle, "Vision Test").performClick();
        opened(testing, VisionTestingActivity.class);

        // Clears the last recorded dialog, so the null check below proves the second start showed
        // none.
        ShadowDialog.reset();
        TestingActivity again = start(TestingActivity.class, extra("from", 0));
        assertEquals(null, ShadowDialog.getLatestDialog());
        shadowOf(again).clickMenuItem(R.id.action_info);
        // The info reopened from the menu shows the saved choice as checked.
        assertTrue(((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void testingMenuOpenedByALinkGoesHomeOnBack() {
        // A `from` value of 1 marks a start from a link; back then goes to the home screen and
        // finishes this one rather than just closing.
        TestingActivity linked = start(TestingActivity.class, extra("from", 1));
        linked.onBackPressed();
        opened(linked, HomeActivity.class);
        assertTrue(linked.isFinishing());
    }

    @Test
    public void visionTestMenuOpensTheDistanceChartAtTwentyFeet() {
        VisionTestingActivity vision = start(VisionTestingActivity.class);
        RecyclerView tests = list(vision);
        assertEquals(6, count(tests));
        assertEquals("Near Vision Cards", text(tests, 0, R.id.textTitle));
        rowShowing(tests, R.id.textTitle, "20 Feet").performClick();
        // The tapped distance row passes its feet value as the `fontSize` extra; 0 is returned
        // only if the extra is absent.
        assertEquals(20, opened(vision, NewDistanceVisionTestActivity.class).getIntExtra("fontSize", 0));
    }

    @Test
    public void nearCardPagesStepThroughTheJaegerLines() {
        VisionTestingActivity vision = start(VisionTestingActivity.class);
        // Row 0 is the near-card row checked in the test above.
        row(list(vision), 0).performClick();
        NearVisionTestingActivity card = follow(vision, NearVisionTestingActivity.class);
        assertEquals("Near Vision Card(1/7)", header(card));
        assertEquals("J10  20/100", shown(page(card, 0), R.id.textViewType));
        // These two arrows step the pager and show or hide themselves at its ends.
        ImageView back = card.findViewById(R.id.imageBackword), forward = card.findViewById(R.id.imageForword);
        // Hidden on the first page, since there is nothing to go back to.
        assertEquals(View.GONE, back.getVisibility());

        forward.performClick();
        assertEquals("Near Vision Card(2/7)", header(card));
        assertEquals(View.VISIBLE, back.getVisibility());
        ((ViewPager) card.findViewById(R.id.testing_image_flipper)).setCurrentItem(6);
        assertEquals(View.GONE, forward.getVisibility());
        assertEquals("J1+  20/20", shown(page(card, 6), R.id.textViewType));
    }

    @Test
    public void invertedCardIsWhiteOnBlackAndPedsOptotypesArePictures() {
        NearVisionInvertTestingActivity inverted = start(NearVisionInvertTestingActivity.class, extra("from", 0));
        View first = page(inverted, 0);
        // 0xFF000000 is opaque black, the inverted card's page background.
        assertEquals(0xFF000000, ((ColorDrawable) first.getBackground()).getColor());
        assertEquals("H", shown(first, R.id.textView1));

        PedsOptotypesTestingActivity peds = start(PedsOptotypesTestingActivity.class, extra("from", 0));
        assertEquals("Peds Optotypes(1/7)", header(peds));
        assertEquals("●", shown(page(peds, 0), R.id.textView1));
    }

    @Test
    public void dynamicNearTestDrawsRandomDigitsAndLandoltRings() {
        DynamicTestingActivity dynamic = start(DynamicTestingActivity.class);
        RecyclerView tests = list(dynamic);
        assertEquals(5, count(tests));

        rowShowing(tests, R.id.textTitle, "Numbers").performClick();
        DynamicTestingDetailActivity numbers = follow(dynamic, DynamicTestingDetailActivity.class);
        assertEquals("Numbers(1/7)", header(numbers));
        // The digits are drawn at random, so only the pattern of a single digit is checked.
        assertTrue(shown(page(numbers, 0), R.id.textView1).matches("[0-9]"));

        rowShowing(tests, R.id.textTitle, "Symbols").performClick();
        DynamicTestingDetailActivity symbols = follow(dynamic, DynamicTestingDetailActivity.class);
        assertEquals("Symbols(1/7)", header(symbols));
        // Symbols are random too, so page 3's `textView4` only has to be one of the `unit_array`
        // entries.
        assertTrue(java.util.Arrays.asList(symbols.getResources().getStringArray(R.array.unit_array))
                .contains(shown(page(symbols, 3), R.id.textView4)));

        rowShowing(tests, R.id.textTitle, "Landolt E").performClick();
        DynamicTestingDetailActivityLandolt landolt = follow(dynamic, DynamicTestingDetailActivityLandolt.class);
        assertEquals("Landolt E(1/7)", header(landolt));
        assertEquals("E", shown(page(landolt, 0), R.id.textView2));
    }

    @Test
    public void distanceChartSizesItsLettersForTheTestDistance() {
        // Runs once at 10 and once at 20 feet, so the check proves the size scales with distance.
        for (int feet : new int[]{10, 20}) {
            // `fontType` 2 is passed as the screen's chart-type extra; the test does not depend on
            // what the value selects.
            android.content.Intent extras = extra("from", 0).putExtra("fontSize", feet).putExtra("fontType", 2);
            NewDistanceVisionTestActivity chart = start(NewDistanceVisionTestActivity.class, extras);
            // 11 pages in the chart.
            assertEquals("Distance Vision(1/11)", header(chart));
            View first = page(chart, 0);
            assertEquals("20/200", shown(first, R.id.textViewType));
            ImageView letter = first.findViewById(R.id.imageviewCharacters);
            assertNotNull(letter.getDrawable());
            Resources res = chart.getResources();
            // Expected width is 44 mm per 10 feet converted to pixels: 10 feet gives 440/10f = 44
            // mm, and 20 feet gives 88 mm. It is rounded the same way the layout width is, so the
            // integers compare exactly.
            int side = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 44 * feet / 10f, res.getDisplayMetrics()));
            assertEquals(side, letter.getLayoutParams().width);
        }
    }

    @Test
    public void pictureTestsPageThroughTheirImages() {
        // Indexed in step with `screens`. The (n/total) part of each title shows the page count
        // for that screen.
        String[][] expected = {
                {"Amsler Grids(1/2)"}, {"Color Vision(1/2)"}, {"Contrast Sensitivity Test(1/1)"}, {"Duochrome Test(1/1)"},
                {"Red Screen Bilateral(1/1)"}, {"Red Screen Unilateral(1/1)"}, {"Worth 4 Dot(1/1)"}, {"PenLight(1/3)"}};
        Class<?>[] screens = {AmslerGridsActivity.class, ColorVisionActivity.class, ContrastSensitivityActivity.class,
                DuochromeActivity.class, RedScreenBilateralActivity.class, RedScreenUnilateralActivity.class,
                Worth4DotActivity.class, PenLightActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The cast only satisfies `start`'s generic type; every entry is an activity class.
            @SuppressWarnings("unchecked")
            android.app.Activity screen = start((Class<android.app.Activity>) screens[i]);
            assertEquals(expected[i][0], title(screen));
            assertNotNull(((ImageView) page(screen, 0).findViewById(R.id.imageView)).getDrawable());
        }
        AmslerGridsActivity amsler = start(AmslerGridsActivity.class);
        ((ViewPager) amsler.findViewById(R.id.testing_image_flipper)).setCurrentItem(1);
        assertEquals("Amsler Grids(2/2)", title(amsler));
    }

    @Test
    public void fluoresceinLightFromTheTestingMenuIsTheBlueScreen() {
        TestingActivity testing = start(TestingActivity.class);
        rowShowing(list(testing), R.id.textTitle, "Fluorescein Light").performClick();
        // From the menu, the Fluorescein Light row opens the blue screen in the Tools package. The
        // search test below shows that a search hit for the same title opens a different screen.
        FluoresceinBlueActivity blue = follow(testing, FluoresceinBlueActivity.class);
        assertEquals("Fluorescein Light(1/1)", title(blue));
        assertNotNull(((ImageView) page(blue, 0).findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void searchFindsTheLightTestsAndOpensTheirScreens() {
        // Queries the bundled table directly. SQLite's `LIKE` ignores ASCII case, so "Penlight"
        // matches as well as "Fluorescein Light".
        java.util.List<GeneralDataHolder> found = new DBStore(RuntimeEnvironment.getApplication()).getRequestedSearchData(
                "tblEHBTesting", "Title", "SELECT Title FROM tblEHBTesting WHERE Title LIKE '%light%'");
        assertEquals(2, found.size());
        VisionTestingActivity host = start(VisionTestingActivity.class);
        RecyclerView results = list(host);
        // Any host screen with a list can display search hits; the vision menu's list is replaced
        // with the results adapter.
        results.setAdapter(new TestSearchListAdapter(host, host, new java.util.ArrayList<Object>(found)));
        rowShowing(results, R.id.textTitle, "Fluorescein Light").performClick();
        // A search hit opens `FluoresceinLightActivity`, not the blue screen the menu row opens.
        opened(host, FluoresceinLightActivity.class);
        rowShowing(results, R.id.textTitle, "Penlight").performClick();
        opened(host, PenLightActivity.class);
    }

    @Test
    public void oknDrumScrollsAndItsSpeedStaysWithinBounds() throws Exception {
        OKNDrumActivity okn = start(OKNDrumActivity.class);
        try {
            // The drum scrolls on a timer, so the test polls until it has moved rather than
            // checking at once.
            waitFor("the drum to scroll", () -> okn.findViewById(R.id.horiztonal_scrollview_id).getScrollX() > 0);
            // Twenty taps exceed the range, so the delay must stop at its lower bound of 1.
            for (int i = 0; i < 20; i++) okn.findViewById(R.id.imagePlus).performClick();
            assertEquals(1, field(okn, "delay"));
            // Twenty taps the other way must stop at the upper bound of 13.
            for (int i = 0; i < 20; i++) okn.findViewById(R.id.imageMinus).performClick();
            assertEquals(13, field(okn, "delay"));
        } finally {
            ((Timer) field(okn, "scrollTimer")).cancel();
        }
    }

    @Test
    public void pedsFixationAsksForSoundOnceThenPlaysEachPagesSound() {
        // Gives every media source an 800 ms duration and no preparation delay, so the shadow
        // player can prepare any sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        TestingActivity testing = start(TestingActivity.class);
        View peds = rowShowing(list(testing), R.id.textTitle, "Peds Fixation Targets");
        peds.performClick();
        // The first tap asks once whether to use sound; choosing "with" stores 1 in
        // `PEDS_FIXATION_SEL`.
        ShadowDialog.getLatestDialog().findViewById(R.id.texViewWith).performClick();
        assertEquals(1, Pref.getIntValue(testing, PrefKey.PEDS_FIXATION_SEL, 0));
        PedsFixationTargetsWithSoundActivity withSound = follow(testing, PedsFixationTargetsWithSoundActivity.class);
        assertEquals("Peds Fixation Targets(1/3)", title(withSound));
        assertTrue(withSound.media.isPlaying());

        ((ViewPager) withSound.findViewById(R.id.testing_peds_fixation_pager)).setCurrentItem(1);
        assertEquals("Peds Fixation Targets(2/3)", title(withSound));
        assertEquals("lion.wav", withSound.mAudio);
        assertTrue(withSound.media.isPlaying());

        ShadowDialog.reset();
        // With the choice saved, a second tap skips the dialog and goes straight to the with-sound
        // screen.
        peds.performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
        opened(testing, PedsFixationTargetsWithSoundActivity.class);

        // A saved value of 2 selects the silent screen.
        Pref.setIntValue(testing, PrefKey.PEDS_FIXATION_SEL, 2);
        peds.performClick();
        PedsFixationTargetsWithoutSoundActivity silent = follow(testing, PedsFixationTargetsWithoutSoundActivity.class);
        assertEquals("Peds Fixation Targets(1/3)", title(silent));
    }

    @Test
    public void pedsFixationWhoseFirstSoundFailsPlaysOnlyTheShownPagesSound() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        // The screen is started with a first sound that does not exist, so page changes are
        // checked after a failed first play.
        PedsFixationTargetsWithSoundActivity withSound = start(PedsFixationTargetsWithSoundActivity.class, new Intent().putExtra("mAudio", "missing.wav"));
        ViewPager pager = withSound.findViewById(R.id.testing_peds_fixation_pager);
        pager.setCurrentItem(1);
        // Holds page 1's player, so the test can check that it is released when the page changes
        // again.
        MediaPlayer lion = withSound.media;
        pager.setCurrentItem(2);
        assertEquals("rooster.wav", withSound.mAudio);
        assertTrue(withSound.media.isPlaying());
        // `END` is the state that `release()` leaves, so page 1's player is freed rather than kept
        // playing alongside page 2's.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(lion).getState());
    }

    private static Object field(Object o, String name) throws Exception {
        // `getDeclaredField` looks only in the runtime class itself, not its superclasses, so the
        // field must be declared on the activity class.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
