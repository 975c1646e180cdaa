/*
 * Checks the smaller reference screens one at a time: asset pages opened from the questionnaire,
 * short-topic and Info lists; the diagram and drawings screens; the patient education buttons;
 * EyeNet and the directory info sheet; and the camera screen with and without permissions. Lists
 * are tapped through the Rows helpers, where tap returns the started intent and follow starts the
 * expected screen from it. Page screens are judged by the last URL their WebView loaded, and
 * assertAsset then opens that asset to show it exists and is not empty.
 */
package com.BradeNo.EyeHandbook.references;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.EyeDiagram.EyeDiagramActivity;
import com.BradeNo.EyeHandbook.activity.EyeNet.EyeNetActivity;
import com.BradeNo.EyeHandbook.activity.InfoAuthorActivity;
import com.BradeNo.EyeHandbook.activity.InfoDetailActivity;
import com.BradeNo.EyeHandbook.activity.InfoDirectory;
import com.BradeNo.EyeHandbook.activity.KOL.Camera2BasicFragment;
import com.BradeNo.EyeHandbook.activity.KOL.CameraIndirectActivity;
import com.BradeNo.EyeHandbook.activity.patientEducation.PatientEduActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesQuestionariesActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesQuestionariesDetailActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesRetinalDrawingsActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesShortTopicsActivity;
import com.BradeNo.EyeHandbook.fragment.InfoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Arrays;

import static com.BradeNo.EyeHandbook.references.Rows.follow;
import static com.BradeNo.EyeHandbook.references.Rows.start;
import static com.BradeNo.EyeHandbook.references.Rows.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page, placeholder and app-level screens of the references part. */
public class ReferenceScreensTest extends AppTestBase {

    /**
     * Robolectric's WebView shadow records the URL passed to the page's WebView, which this
     * returns.
     */
    private static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.physician_load_local_htm_webview)).getLastLoadedUrl();
    }

    /**
     * AssetManager.open throws when the name is missing, and a first read that is not -1 shows the
     * file has at least one byte. try-with-resources closes the stream.
     */
    private static void assertAsset(Activity a, String name) throws Exception {
        try (InputStream in = a.getAssets().open(name)) {
            assertTrue(name + " is empty", in.read() >= 0);
        }
    }

    /** Jobs 16 and 17: questionnaires and short topics open the asset pages they name. */
    @Test
    public void questionnaireAndShortTopicPages() throws Exception {
        // Both lists open the same detail screen class and differ only in the asset file it loads.
        ReferencesQuestionariesActivity q = start(ReferencesQuestionariesActivity.class);
        ReferencesQuestionariesDetailActivity page = follow(tap(q, "Alcohol Abuse"), ReferencesQuestionariesDetailActivity.class);
        assertEquals("file:///android_asset/alcohol_abuse.htm", loaded(page));
        assertAsset(page, "alcohol_abuse.htm");

        ReferencesShortTopicsActivity t = start(ReferencesShortTopicsActivity.class);
        ReferencesQuestionariesDetailActivity topic = follow(tap(t, "Stevens Johnson"), ReferencesQuestionariesDetailActivity.class);
        assertEquals("file:///android_asset/sjs_case_report.htm", loaded(topic));
        assertAsset(topic, "sjs_case_report.htm");
    }

    /** Job 22: the Info page's rows: About opens its asset page, Authors its screen. */
    @Test
    public void infoRows() throws Exception {
        // The fragment is added to a plain AppCompatActivity's content view. commitNow runs the
        // transaction at once, so its list exists when the row texts are read, in the order shown.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InfoFragment()).commitNow();
        assertEquals(Arrays.asList("About", "Authors", "Contact", "Developer", "Notice", "Rate", "Press"), Rows.texts(Rows.list(host)));

        InfoDetailActivity about = follow(tap(host, "About"), InfoDetailActivity.class);
        assertEquals("file:///android_asset/About.htm", loaded(about));
        assertAsset(about, "About.htm");
        follow(tap(host, "Authors"), InfoAuthorActivity.class);
    }

    /** Jobs 25 and 26: eye diagram and retinal/corneal drawings show their image under a titled toolbar. */
    @Test
    public void diagramScreens() {
        EyeDiagramActivity diagram = start(EyeDiagramActivity.class);
        assertEquals("Eye Diagram", diagram.getSupportActionBar().getTitle());
        // The drawable's shadow gives the resource it was created from, which shows which picture
        // the screen shows.
        assertEquals(R.drawable.ref_eye_diagram, shadowOf(((ImageView) diagram.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());

        ReferencesRetinalDrawingsActivity drawings = start(ReferencesRetinalDrawingsActivity.class);
        assertEquals("Retinal/Corneal Drawings", drawings.getSupportActionBar().getTitle());
        // Pressing back on the drawings screen must finish it.
        drawings.onBackPressed();
        assertTrue(drawings.isFinishing());
    }

    /** Job 27: without the companion app, its button opens the store page; share sends the app's link. */
    @Test
    public void patientEducationAppAndShare() {
        PatientEduActivity a = start(PatientEduActivity.class);
        // The button's text and store link are checked for the case where the companion app is
        // missing. The store intent is compared by its data string, and the share intent by its
        // action and text.
        assertEquals("Get Eye Patient", Rows.shown(a, R.id.buttonApp));
        a.findViewById(R.id.buttonApp).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals("market://details?id=com.app.eyepatient", store.getDataString());

        a.findViewById(R.id.buttonShare).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("EyePatient"));
    }

    /** Job 28 (EyeNet) and job 29 (directory info sheet, closed by its Close bar). */
    @Test
    public void eyeNetAndDirectoryInfo() {
        EyeNetActivity eyeNet = start(EyeNetActivity.class);
        assertEquals("http://www.aao.org/eyenet", shadowOf((WebView) eyeNet.findViewById(R.id.webview)).getLastLoadedUrl());

        // The Close bar must finish the sheet.
        InfoDirectory info = start(InfoDirectory.class);
        info.findViewById(R.id.textViewClose).performClick();
        assertTrue(info.isFinishing());
    }

    /** Job 30: with the camera and media permissions held, the camera preview fragment fills the screen. */
    @Test
    public void cameraPreviewWhenPermitted() {
        // Permissions are granted on the application's shadow before the activity starts, so they
        // are already held when the screen starts.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        CameraIndirectActivity a = start(CameraIndirectActivity.class);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Camera2BasicFragment);
    }

    /** Without them it asks for them and shows no preview. */
    @Test
    public void cameraAsksForPermissions() {
        CameraIndirectActivity a = start(CameraIndirectActivity.class);
        // Without permissions no fragment is placed in the container, and the last permission
        // request must include CAMERA.
        assertNull(a.getSupportFragmentManager().findFragmentById(R.id.container));
        assertTrue(Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
    }
}
