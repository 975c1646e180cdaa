/*
 * Drives the Eye Atlas screens, the 3D library and the image gallery view through Robolectric,
 * using the MediaUi helpers to start screens, read list rows, tap rows and follow the intents a
 * screen starts. The atlas tests reach the detail screen by following the intent that the list,
 * the quiz or a feed item leads to. pageTitle then reads the title off the detail screen's single
 * page. The gallery tests build a MtImageGalleryView with two fixed images on a bare host screen,
 * so they need no server data.
 */
package com.BradeNo.EyeHandbook.media;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.MtUtils.MtActivity;
import com.BradeNo.EyeHandbook.MtUtils.MtImageGalleryView;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.ThreeDLibraryActivity;
import com.BradeNo.EyeHandbook.activity.eyeAtlas.EyeAtlasDetailNewActivity;
import com.BradeNo.EyeHandbook.activity.eyeAtlas.EyeAtlasListNewActivity;
import com.BradeNo.EyeHandbook.activity.eyeAtlas.EyeAtlasQuizActivity;
import com.BradeNo.EyeHandbook.activity.forums.VideoWebViewActivity;
import com.BradeNo.EyeHandbook.responseModel.FeedListResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.BradeNo.EyeHandbook.media.MediaUi.follow;
import static com.BradeNo.EyeHandbook.media.MediaUi.next;
import static com.BradeNo.EyeHandbook.media.MediaUi.pick;
import static com.BradeNo.EyeHandbook.media.MediaUi.rows;
import static com.BradeNo.EyeHandbook.media.MediaUi.scrollToEnd;
import static com.BradeNo.EyeHandbook.media.MediaUi.settle;
import static com.BradeNo.EyeHandbook.media.MediaUi.start;
import static com.BradeNo.EyeHandbook.media.MediaUi.tap;
import static com.BradeNo.EyeHandbook.media.MediaUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15-18: the Eye Atlas list, its quiz and image detail, and the 3D library. */
public class EyeAtlasTest extends AppTestBase {

    /** The title shown on the detail screen's page. */
    private static String pageTitle(EyeAtlasDetailNewActivity detail) {
        // The detail screen shows its image as one ViewPager page, so waitFor holds until the
        // adapter is set and has exactly that one page.
        ViewPager pager = detail.findViewById(R.id.viewPager);
        waitFor("the image", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        // ViewPager creates its page views while it is measured, so measuring and laying it out at
        // a fixed size puts the page, and its textViewTitle, under the pager before the lookup
        // below.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1800);
        return ((TextView) pager.findViewById(R.id.textViewTitle)).getText().toString();
    }

    @Test
    public void atlasListPagesSearchesFiltersAndOpensAnImage() {
        EyeAtlasListNewActivity a = start(EyeAtlasListNewActivity.class, new Intent());
        RecyclerView rv = rows(a, 5);
        // The list asks for five rows at first and seven once scrolled to the end, so the second
        // call checks that the next page was loaded and appended.
        scrollToEnd(rv);
        rows(a, 7);

        EditText search = a.findViewById(R.id.edtTextSearch);
        // The search is sent as the keyboard's search action after the text is set, and the
        // expected result is the one image whose title holds cataract.
        search.setText("cataract");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("Posterior Subcapsular Cataract"), texts(rows(a, 1)));

        // Clearing the search brings back the first five rows before the filters are tried.
        a.findViewById(R.id.textViewClear).performClick();
        rows(a, 5);
        a.findViewById(R.id.llType).performClick();
        pick("OCT");
        assertEquals(List.of("Full-Thickness Macular Hole"), texts(rows(a, 1)));
        a.findViewById(R.id.llCategory).performClick();
        // After Cornea is picked, one row is left, Herpes Simplex Dendritic Keratitis, and the
        // test taps it by that title.
        pick("Cornea");
        tap(rows(a, 1), "Herpes Simplex Dendritic Keratitis");
        // next takes the intent the list started, whose imageId extra is the image id as a string,
        // "4" here; following it opens the detail screen, whose page must show the same title.
        Intent open = next(a);
        assertEquals("4", open.getStringExtra("imageId"));
        assertEquals("Herpes Simplex Dendritic Keratitis", pageTitle(follow(open, EyeAtlasDetailNewActivity.class)));
    }

    @Test
    public void typeFilterTappedBeforeItsNamesArriveOpensOnceTheyHave() {
        // Only create is run, without start or resume, so the type filter is tapped before the
        // category and type names have loaded.
        ActivityController<EyeAtlasListNewActivity> c = Robolectric.buildActivity(EyeAtlasListNewActivity.class, new Intent()).create();
        // The category and type names are still on their way.
        c.get().findViewById(R.id.llType).performClick();
        // The rest of the lifecycle is then run by hand on the same controller, after that early
        // tap.
        EyeAtlasListNewActivity a = c.start().postCreate(null).resume().visible().get();
        rows(a, 5);
        // settle lets pending work finish, after which tapping the type filter must open the
        // picker and OCT must filter to its one image.
        settle();
        a.findViewById(R.id.llType).performClick();
        pick("OCT");
        assertEquals(List.of("Full-Thickness Macular Hole"), texts(rows(a, 1)));
    }

    @Test
    public void quizOpensTheImageItShows() {
        EyeAtlasQuizActivity quiz = start(EyeAtlasQuizActivity.class, new Intent());
        ImageView image = quiz.findViewById(R.id.imageView);
        // The tap only means something once an image is shown, so waitFor holds until the
        // ImageView has a drawable.
        waitFor("an image", () -> image.getDrawable() != null);
        image.performClick();
        Intent open = next(quiz);
        String id = open.getStringExtra("imageId");
        // The quiz may show any of the atlas images, so the id is only checked to be a single
        // digit from 1 to 7, with the id itself as the failure message.
        assertTrue(id, id.matches("[1-7]"));
        assertEquals("Eye Atlas", open.getStringExtra("title"));
        assertTrue(pageTitle(follow(open, EyeAtlasDetailNewActivity.class)).length() > 0);
    }

    @Test
    public void feedAtlasItemOpensItsImage() {
        // The feed entry carries only its content id, 6, and the detail screen given it as
        // "extra_model" must show that image's title.
        FeedListResponse.FeedData item = new FeedListResponse.FeedData();
        item.setContentID(6);
        EyeAtlasDetailNewActivity detail = start(EyeAtlasDetailNewActivity.class, new Intent().putExtra("extra_model", item));
        assertEquals("Glaucomatous Optic Disc Cupping", pageTitle(detail));
    }

    @Test
    public void threeDLibraryOpensAModelPage() {
        ThreeDLibraryActivity a = start(ThreeDLibraryActivity.class, new Intent());
        // The library lists three models, and the tapped row's intent carries its title and a page
        // link that is checked only by its ending, so the host part does not matter.
        RecyclerView rv = rows(a, 3);
        tap(rv, "Extraocular Muscles");
        Intent open = next(a);
        assertEquals("Extraocular Muscles", open.getStringExtra("title"));
        assertTrue(open.getStringExtra("link").endsWith("/files/media/3d-extraocular-muscles.html"));
        // Following the intent checks that the web view screen accepts the link and starts.
        follow(open, VideoWebViewActivity.class);
    }

    /** A gallery of two images, set up on a new host screen. */
    private static MtImageGalleryView gallery() {
        MtActivity host = Robolectric.buildActivity(MtActivity.class).setup().get();
        // The anonymous subclass supplies two in-memory images, Cornea then Retina, each described
        // as its name plus " photograph". It ignores taps.
        MtImageGalleryView gallery = new MtImageGalleryView(host) {
            @Override
            protected ArrayList<ImageData> getImages() {
                ArrayList<ImageData> images = new ArrayList<>();
                for (String name : new String[]{"Cornea", "Retina"}) {
                    ImageData image = new ImageData();
                    image.mTitle = name;
                    image.mImageDescription = name + " photograph";
                    images.add(image);
                }
                return images;
            }

            @Override
            protected void imageTapped(ImageData imageData) {
            }
        };
        // The gallery is initialized before it is returned, so each test gets it ready to page.
        gallery.initialize();
        return gallery;
    }

    /** Paging the image gallery back to an image tells that image's description. */
    @Test
    public void galleryPagedBackTellsTheImagesDescription() {
        MtImageGalleryView gallery = gallery();
        // Right moves to Retina and left goes back to Cornea, so the latest toast must be Cornea's
        // description, "Cornea photograph".
        gallery.onKeyPressed(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        gallery.onKeyPressed(KeyEvent.KEYCODE_DPAD_LEFT, null);
        assertEquals("Cornea photograph", ShadowToast.getTextOfLatestToast());
    }

    /** Shown again after another page, the gallery turns its image when the device is turned over. */
    @Test
    public void galleryShownAgainTurnsWithTheDevice() {
        MtImageGalleryView gallery = gallery();
        // Both an accelerometer and a magnetometer are added to the host's shadow SensorManager
        // before the gallery is shown again. The events sent below reach only listeners registered
        // with that manager.
        SensorManager sensors = (SensorManager) gallery.getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        // Hiding and then showing the gallery again is the sequence under test: turning must still
        // work after the gallery has disappeared once.
        gallery.viewWillDisappear();
        gallery.viewWillAppear();
        // Upside down: gravity reads along the screen's top edge.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, -9.81f, 0}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[]{0, 0, -40}).build());
        // A turn shows as an animation on the gallery's first child, so one being set proves the
        // upside-down reading was acted on.
        assertNotNull(gallery.getChildAt(0).getAnimation());
    }
}
