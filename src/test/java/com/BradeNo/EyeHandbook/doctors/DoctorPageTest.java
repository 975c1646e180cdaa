/*
 * Robolectric tests that drive the doctor-facing screens against the stub server held by
 * AppTestBase as server, after LeaderboardTest.login and, where a test needs its own doctor, rows
 * seeded with newDoctor. Each test builds an activity from an explicit intent, uses waitFor until
 * network answers show up in views, then checks the next started intent or the rows left in
 * server.store(). Before any getChildAt, layout gives a RecyclerView a fixed size so its rows
 * exist to click, and settle drains pending requests and the main looper before rows are counted.
 * The two paging tests add the Abbott doctors and remove them in a finally block, so the removal
 * runs even when an assertion fails.
 */
package com.BradeNo.EyeHandbook.doctors;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.doctorProfile.AddBlogActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.AddLocationActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.ArticleDetailActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorAnalyticsActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorBlogActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorDetail;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorEditBlogActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorListActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorLocationActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorMessageActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorServicesListActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.RequestVerificationActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.SearchDoctorActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.SearchDoctorDirectoryActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.SearchDoctorListActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.ShareTextActivity;
import com.BradeNo.EyeHandbook.adapter.DoctorBlogListAdapter;
import com.BradeNo.EyeHandbook.adapter.DoctorBlogListEditAdapter;
import com.BradeNo.EyeHandbook.services.LocationUpdatesService;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ehbserver.StubServer;
import okhttp3.OkHttpClient;

import static com.BradeNo.EyeHandbook.doctors.DirectoryTest.names;
import static com.BradeNo.EyeHandbook.doctors.DoctorProfileTest.newDoctor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A doctor's public page and the doctor's tools: locations, blog, find a doctor, analytics, messages, invites. */
public class DoctorPageTest extends AppTestBase {

    /**
     * Explicit intent on the Robolectric application context; callers chain extras such as
     * doctorId or from onto it.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * A RecyclerView only creates its child views after measure and layout, so without this
     * getChildAt returns null; both passes use the same exact 1000 by 5000 pixel box, so every row
     * that fits in 5000 pixels is bound.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
    }

    /** Eleven more doctors named Abbott (copies of doctor 2001), so that lists of doctors run to a second page. */
    private static List<String> abbotts() {
        // Ids run from 9410 to 9420 inclusive, giving eleven doctors: one more than a first page
        // of ten in the paging tests below.
        List<String> ids = new ArrayList<>();
        for (int id = 9410; id <= 9420; id++) {
            // The surname is set on the object newDoctor has already added to the store, and the
            // stored row changes with it.
            newDoctor(id, "EHB" + id).addProperty("LastName", "Abbott");
            // Kept as strings because the cleanup removes rows by the DoctorID value in text form.
            ids.add(String.valueOf(id));
        }
        return ids;
    }

    /** Runs the main looper until no request is left unanswered. */
    private static void settle() throws Exception {
        // The client is a private static field, so it is read by reflection, and get(null) takes
        // no instance.
        Field field = ApiClient.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(null);
        // Done only when no call is running and none is queued; the looper is idled afterwards
        // because answers are handed to main-thread callbacks that run only when it is idled.
        waitFor("the answers", () -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void premiumPageLikesSelectsAndOpensItsTools() {
        // Session EHB9401 belongs to no seeded doctor here, so doctor 2001 is seen as someone
        // else's page.
        LeaderboardTest.login(0, "EHB9401");
        DoctorDetail a = Robolectric.buildActivity(DoctorDetail.class, intent(DoctorDetail.class).putExtra("doctorId", "2001")).setup().get();
        TextView name = a.findViewById(R.id.textViewDoctorNamePremium);
        // The page fills in asynchronously, so an empty name means the profile answer has not
        // arrived yet.
        waitFor("the page", () -> name.getText().length() > 0);
        assertEquals("Dr. Michael Chen, MD", name.getText().toString());
        // Doctor 2001 gets the premium layout, so the plain doctor block stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.rlDoctor).getVisibility());

        TextView likes = a.findViewById(R.id.textViewLike);
        // The count is the text before the first space, e.g. "12 Likes" gives 12, and the wait
        // below then expects "13 Likes".
        int before = Integer.parseInt(likes.getText().toString().split(" ")[0]);
        a.findViewById(R.id.llLikesPremium).performClick();
        waitFor("the like", () -> likes.getText().toString().equals((before + 1) + " Likes"));

        TextView myDoctor = a.findViewById(R.id.textViewMyDoctorPremium);
        myDoctor.performClick();
        // The label changes only after the server answers the select request.
        waitFor("my doctor", () -> myDoctor.getText().toString().equals("My Doctor"));

        a.findViewById(R.id.textViewMoreLocationsPremium).performClick();
        // getNextStartedActivity removes the intent it returns, so each later check sees only
        // starts made after this one.
        Intent locations = shadowOf(a).getNextStartedActivity();
        assertEquals(DoctorLocationActivity.class.getName(), locations.getComponent().getClassName());

        RecyclerView tools = a.findViewById(R.id.rvListTools);
        // Six tool tiles; the click on index 5, the last of them, must open the services list.
        assertEquals(6, tools.getAdapter().getItemCount());
        layout(tools);
        tools.getChildAt(5).performClick();
        Intent services = shadowOf(a).getNextStartedActivity();
        assertEquals(DoctorServicesListActivity.class.getName(), services.getComponent().getClassName());
        // Building the list from the captured intent passes on the extras the detail page put into
        // it.
        DoctorServicesListActivity list = Robolectric.buildActivity(DoctorServicesListActivity.class, services).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvList);
        // The adapter is set only when the services answer arrives, hence the null check before
        // the count of three.
        waitFor("the services", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
    }

    @Test
    public void locationsListAndAddANewOne() {
        // Locations live in their own table keyed by DoctorID, so this copy of doctor 2001 starts
        // with none, as the zero count below checks.
        newDoctor(9402, "EHB9402");
        LeaderboardTest.login(0, "EHB9402");
        DoctorLocationActivity list = Robolectric.buildActivity(DoctorLocationActivity.class,
                intent(DoctorLocationActivity.class).putExtra("doctorId", "9402").putExtra("from", 0)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvList);
        waitFor("the locations", () -> rows.getAdapter() != null);
        assertEquals(0, rows.getAdapter().getItemCount());
        // The add button starts AddLocationActivity, which is then built from that captured
        // intent.
        list.findViewById(R.id.imageAdd).performClick();

        AddLocationActivity add = Robolectric.buildActivity(AddLocationActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView country = add.findViewById(R.id.textViewCountry);
        // The default country appears once the form has loaded, so fields are filled only after
        // it.
        waitFor("the empty form", () -> country.getText().toString().equals("United States"));
        ((EditText) add.findViewById(R.id.edtTextClinicName)).setText("Riverside Glaucoma Center - Cedar Park");
        ((EditText) add.findViewById(R.id.edtTextWorkNumber)).setText("555-0104");
        ((EditText) add.findViewById(R.id.edtTextAddress1)).setText("500 Main St");
        ((EditText) add.findViewById(R.id.edtTextCityName)).setText("Cedar Park");
        ((EditText) add.findViewById(R.id.edtTextPostalCode)).setText("78613");
        add.findViewById(R.id.buttonDone).performClick();
        // The screen finishes after a successful save, which is the signal that the row is in the
        // store.
        waitFor("the saved location", add::isFinishing);

        // Filtering on DoctorID 9402 finds only this test's location, so get(0) is the new one.
        List<JsonObject> saved = server.store().rows("doctors/locations", l -> l.get("DoctorID").getAsInt() == 9402);
        assertEquals("Cedar Park", saved.get(0).get("CityTown").getAsString());
    }

    @Test
    public void aLocationShowsItsWorkEmail() {
        DoctorLocationActivity list = Robolectric.buildActivity(DoctorLocationActivity.class,
                intent(DoctorLocationActivity.class).putExtra("doctorId", "2001").putExtra("from", 1)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvList);
        // Doctor 2001 has two locations; waiting for both avoids checking rows while only part of
        // the list is bound.
        waitFor("the locations", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        layout(rows);
        View main = rows.getChildAt(0);
        assertEquals("Riverside Glaucoma Center", ((TextView) main.findViewById(R.id.textTitle)).getText().toString());
        // The mail block is shown for the first location, which has a work email, and hidden for
        // the second, which has none.
        assertEquals(View.VISIBLE, main.findViewById(R.id.llMail).getVisibility());
        assertEquals("office@riversideglaucoma.example", ((TextView) main.findViewById(R.id.textViewEmail)).getText().toString());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.llMail).getVisibility());
    }

    @Test
    public void ownBlogIsEditableAndAddedAndDeleted() {
        newDoctor(9403, "EHB9403");
        LeaderboardTest.login(0, "EHB9403");
        // The doctor's role and EpUserID 9403 are stored in preferences before the blog screen is
        // built; the store lookups below all filter on DoctorID 9403.
        Pref.setIntValue(RuntimeEnvironment.getApplication(), PrefKey.RoleID, 5);
        Pref.setValue(RuntimeEnvironment.getApplication(), PrefKey.EpUserID, "9403");

        AddBlogActivity add = Robolectric.buildActivity(AddBlogActivity.class).setup().get();
        // Lets work the activity posted to the main looper during setup run before the fields are
        // typed into.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.edtTextBlogTitle)).setText("Eye pressure and glaucoma");
        ((EditText) add.findViewById(R.id.edtTextExternalURL)).setText("https://riversideglaucoma.example/pressure");
        add.findViewById(R.id.buttonDone).performClick();
        // The save is asynchronous, so the test waits until the store holds a blog for 9403 before
        // reading it.
        waitFor("the new blog", () -> !server.store().rows("doctors/blogs", b -> b.get("DoctorID").getAsInt() == 9403).isEmpty());
        JsonObject blog = server.store().rows("doctors/blogs", b -> b.get("DoctorID").getAsInt() == 9403).get(0);
        // The stored blog carries BlogTypeID 10.
        assertEquals(10, blog.get("BlogTypeID").getAsInt());

        DoctorBlogActivity own = Robolectric.buildActivity(DoctorBlogActivity.class, intent(DoctorBlogActivity.class).putExtra("doctorId", "9403")).setup().get();
        RecyclerView rows = own.findViewById(R.id.rvList);
        waitFor("the blog list", () -> rows.getAdapter() != null);
        // For the logged-in doctor's own blog the list uses the editing adapter, with edit and
        // delete buttons on each row.
        assertTrue(rows.getAdapter() instanceof DoctorBlogListEditAdapter);
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.imageViewEdit).performClick();
        Intent edit = shadowOf(own).getNextStartedActivity();
        assertEquals(DoctorEditBlogActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the stored BlogID as its blogId extra.
        assertEquals(blog.get("BlogID").getAsString(), edit.getStringExtra("blogId"));

        rows.getChildAt(0).findViewById(R.id.imageViewDelete).performClick();
        // Deleting asks first; clicking the dialog's Yes is what sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewYes).performClick();
        // The single blog is gone once no row for 9403 is left.
        waitFor("the deletion", () -> server.store().rows("doctors/blogs", b -> b.get("DoctorID").getAsInt() == 9403).isEmpty());

        // Another doctor's blog is only read.
        DoctorBlogActivity other = Robolectric.buildActivity(DoctorBlogActivity.class, intent(DoctorBlogActivity.class).putExtra("doctorId", "2001")).setup().get();
        RecyclerView otherRows = other.findViewById(R.id.rvList);
        waitFor("the other blog", () -> otherRows.getAdapter() != null);
        // For doctor 2001 the list uses the read-only adapter instead of the editing one.
        assertTrue(otherRows.getAdapter() instanceof DoctorBlogListAdapter);
    }

    /** A photo app whose pictures have no file path (like a cloud gallery): the data column is empty. */
    public static class PhotosWithoutPaths extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection == null ? new String[]{"_data"} : projection);
            // A new Object array of the column count holds only nulls.
            cursor.addRow(new Object[cursor.getColumnCount()]);
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aBlogTakesAPhotoPickedFromAGalleryWithoutFilePaths() {
        newDoctor(9407, "EHB9407");
        LeaderboardTest.login(0, "EHB9407");
        // Both permissions are granted up front so the picture chooser proceeds without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // As on a device, a path that names no readable picture decodes to no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Registers the provider under the authority used by the photo URI below, so the resolver
        // sends its queries here.
        Robolectric.buildContentProvider(PhotosWithoutPaths.class).create("com.example.photos");
        Uri photo = Uri.parse("content://com.example.photos/images/1");
        File png = new File(StubServer.dataDir(), "doctors/imaging.png");
        // Opening the URI as a stream yields the bytes of a PNG shipped with the stub server; the
        // supplier cannot throw a checked exception, so a missing file becomes an
        // IllegalStateException.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(photo, () -> {
            try {
                return new FileInputStream(png);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });

        AddBlogActivity add = Robolectric.buildActivity(AddBlogActivity.class).setup().get();
        // Tapping the image area opens a list dialog; its second item leads to a picker started
        // for a result.
        add.findViewById(R.id.llImage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // The picker's answer is delivered as RESULT_OK with the content URI as data, as a real
        // picker would return it.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        ((EditText) add.findViewById(R.id.edtTextBlogTitle)).setText("Imaging the optic nerve");
        ((EditText) add.findViewById(R.id.edtTextExternalURL)).setText("https://riversideglaucoma.example/imaging");
        add.findViewById(R.id.buttonDone).performClick();
        waitFor("the saved blog", add::isFinishing);
        // A thumbnail under /uploads/blog shows the picture was uploaded even though its _data
        // column was null.
        assertTrue(server.store().rows("doctors/blogs", b -> b.get("DoctorID").getAsInt() == 9407).get(0)
                .get("ThumbnailURL").getAsString().contains("/uploads/blog"));
    }

    @Test
    public void aPinchOnAnArticleBeforeAnyFullScreenImageKeepsTheScreen() {
        LeaderboardTest.login(0, "EHB9406");
        // The copy of article 1 gets an unused id from nextId and keeps only its first section;
        // deepCopy leaves article 1 itself unchanged.
        JsonObject article = server.store().find("doctors/articles", "ArticleID", "1").deepCopy();
        int id = server.store().nextId("doctors/articles", "ArticleID");
        article.addProperty("ArticleID", id);
        JsonArray sections = new JsonArray();
        sections.add(article.getAsJsonArray("Sections").get(0));
        article.add("Sections", sections);
        server.store().add("doctors/articles", article);

        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class,
                intent(ArticleDetailActivity.class).putExtra("from", "0").putExtra("moduleID", id)).setup().get();
        TextView title = a.findViewById(R.id.textViewTitle);
        waitFor("the article", () -> title.getText().length() > 0);

        // Two fingers spread apart on the screen, no image having been opened full-screen.
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Default pointer ids are 0, so the second pointer is given id 1 to tell the fingers
        // apart.
        ids[1].id = 1;
        // Eleven steps; finger 0 moves from x 400 to 200 and finger 1 from 600 to 800, so their
        // gap grows from 200 to 600 pixels.
        for (int step = 0; step <= 10; step++) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = 400 - 20 * step;
            at[0].y = 400;
            at[1].x = 600 + 20 * step;
            at[1].y = 400;
            // The first finger must go down alone first: with a pointer count of 1 only the first
            // entry of each array is used.
            if (step == 0)
                a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
            // On step 0 the second finger goes down, with its pointer index 1 shifted into the
            // action's index bits; every later step is a move of both fingers.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            a.onTouchEvent(MotionEvent.obtain(t, t + 20 * step, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // The gesture must not close the article.
        assertFalse(a.isFinishing());
    }

    @Test
    public void anArticleWithThreeSectionsShowsThemInTheServersOrder() {
        LeaderboardTest.login(0, "EHB9406");
        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class,
                intent(ArticleDetailActivity.class).putExtra("from", "0").putExtra("moduleID", 2)).setup().get();
        TextView title = a.findViewById(R.id.textViewTitle);
        waitFor("the article", () -> title.getText().length() > 0);
        // Article 2 is loaded by its moduleID, and its title confirms the right one arrived.
        assertEquals("Diabetic retinopathy", title.getText().toString());

        // The first section fills the heading; the others follow as section views.
        ViewGroup sections = a.findViewById(R.id.llSection);
        List<String> shown = new ArrayList<>();
        // Reads txt1 of each section view in child order, so the list also checks that order.
        for (int i = 0; i < sections.getChildCount(); i++)
            shown.add(((TextView) sections.getChildAt(i).findViewById(R.id.txt1)).getText().toString());
        assertEquals(List.of("Screening", "Treatment"), shown);
    }

    @Test
    public void findADoctorByListSearchFormAndInviteCode() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created for real and its binder is registered for that component, so the
        // directory's bindService connects to this instance.
        LocationUpdatesService service = Robolectric.setupService(LocationUpdatesService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationUpdatesService.class), service.onBind(null));
        LeaderboardTest.login(0, "EHB9404");

        SearchDoctorDirectoryActivity directory = Robolectric.buildActivity(SearchDoctorDirectoryActivity.class,
                intent(SearchDoctorDirectoryActivity.class).putExtra("from", 1)).setup().get();
        // The All button loads the unfiltered directory; at least three seeded doctors must
        // appear.
        directory.findViewById(R.id.buttonAll).performClick();
        RecyclerView all = directory.findViewById(R.id.rvList);
        waitFor("all doctors", () -> all.getAdapter() != null && all.getAdapter().getItemCount() >= 3);

        SearchDoctorActivity form = Robolectric.buildActivity(SearchDoctorActivity.class, intent(SearchDoctorActivity.class).putExtra("from", 1)).setup().get();
        ((EditText) form.findViewById(R.id.edtTextLastname)).setText("Kim");
        // Search starts the results screen with the form's criteria in its intent instead of
        // showing results itself.
        form.findViewById(R.id.buttonSearch).performClick();
        Intent results = shadowOf(form).getNextStartedActivity();
        assertEquals(SearchDoctorListActivity.class.getName(), results.getComponent().getClassName());
        SearchDoctorListActivity list = Robolectric.buildActivity(SearchDoctorListActivity.class, results).setup().get();
        RecyclerView found = list.findViewById(R.id.rvList);
        waitFor("the search", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        // Only one seeded doctor has the last name Kim.
        assertEquals(List.of("Dr. Rachel Kim, MD"), names(found));

        ((EditText) form.findViewById(R.id.edtTextInviteCode)).setText("KIM2002");
        // The same form checks invite code KIM2002 with the server; the answer stores DoctorId
        // 2002 in preferences and then opens that doctor's page.
        form.findViewById(R.id.buttonSubmit).performClick();
        waitFor("the invite code", () -> "2002".equals(Pref.getValue(form, "DoctorId", "")));
        Intent page = shadowOf(form).getNextStartedActivity();
        assertEquals(DoctorDetail.class.getName(), page.getComponent().getClassName());
        assertEquals("2002", page.getStringExtra("doctorId"));
    }

    @Test
    public void doctorListSearchPagesThroughTheSameSearch() throws Exception {
        // The eleven extra Abbotts are added before the try, so the finally block can remove them
        // by id.
        List<String> ids = abbotts();
        try {
            LeaderboardTest.login(0, "EHB9406");
            DoctorListActivity a = Robolectric.buildActivity(DoctorListActivity.class).setup().get();
            RecyclerView rows = a.findViewById(R.id.rvList);
            // Answers to the list's opening load are drained first, so the counts below come from
            // the Abbott search alone.
            settle();
            ((EditText) a.findViewById(R.id.edt_search)).setText("Abbott");
            // The first page of a search holds ten rows.
            waitFor("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
            // Laying the rows out reaches the end of the list, which loads the next page.
            waitFor("the second page", () -> names(rows).size() > 10);
            // No page request may still be in flight when the rows are counted.
            settle();
            List<String> shown = names(rows);
            // Eleven rows, each an Abbott: the ten of page one plus the single one left for page
            // two, with nothing loaded twice.
            assertEquals(11, shown.size());
            assertTrue(shown.toString(), shown.stream().allMatch(n -> n.contains("Abbott")));
        } finally {
            // Runs even after a failed assertion, so later tests do not see the extra Abbotts.
            for (String id : ids) server.store().remove("doctors/doctors", "DoctorID", id);
        }
    }

    @Test
    public void directoryNewSearchStartsAgainFromTheFirstPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationUpdatesService service = Robolectric.setupService(LocationUpdatesService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationUpdatesService.class), service.onBind(null));
        List<String> ids = abbotts();
        try {
            LeaderboardTest.login(0, "EHB9407");
            SearchDoctorDirectoryActivity directory = Robolectric.buildActivity(SearchDoctorDirectoryActivity.class,
                    intent(SearchDoctorDirectoryActivity.class).putExtra("from", 1)).setup().get();
            RecyclerView rows = directory.findViewById(R.id.rvList);
            directory.findViewById(R.id.buttonAll).performClick();
            // All shows its first page of ten, then the second page loads as the rows are laid
            // out.
            waitFor("all doctors", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
            waitFor("the second page", () -> names(rows).size() > 10);
            settle();

            // Recent is one page: the ten newest doctors.
            directory.findViewById(R.id.buttonRecent).performClick();
            // After Recent the list has ten rows, not the eleven-plus of the All pages, so the new
            // search replaced the earlier rows instead of adding to them.
            settle();
            assertEquals(10, names(rows).size());
        } finally {
            for (String id : ids) server.store().remove("doctors/doctors", "DoctorID", id);
        }
    }

    @Test
    public void analyticsMessageVerificationAndTextInvite() {
        newDoctor(9405, "EHB9405");
        LeaderboardTest.login(0, "EHB9405");
        // The ISO3 country code is set in preferences before the analytics screen is built.
        Pref.setValue(RuntimeEnvironment.getApplication(), PrefKey.country_code_iso3, "USA");

        DoctorAnalyticsActivity analytics = Robolectric.buildActivity(DoctorAnalyticsActivity.class).setup().get();
        WebView web = analytics.findViewById(R.id.webview);
        // The analytics page arrives as HTML loaded with a base URL; null means nothing has been
        // loaded yet.
        waitFor("the analytics", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Profile views"));

        DoctorMessageActivity message = Robolectric.buildActivity(DoctorMessageActivity.class).setup().get();
        ((EditText) message.findViewById(R.id.edtTextMessage)).setText("Please add my second clinic.");
        message.findViewById(R.id.buttonSend).performClick();
        // Send asks for confirmation; Yes posts the message, and the screen finishes after it is
        // stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewYes).performClick();
        waitFor("the message", message::isFinishing);
        // Exactly one message row exists for doctor 9405.
        assertEquals(1, server.store().rows("doctors/messages", m -> m.get("DoctorID").getAsInt() == 9405).size());

        RequestVerificationActivity verify = Robolectric.buildActivity(RequestVerificationActivity.class).setup().get();
        // Sending with no photo ID and no medical ID uploaded is refused with a toast,
        // synchronously.
        verify.findViewById(R.id.buttonSend).performClick();
        assertEquals("Please upload Photo ID and Medical ID", ShadowToast.getTextOfLatestToast());

        ShareTextActivity share = Robolectric.buildActivity(ShareTextActivity.class,
                intent(ShareTextActivity.class).putExtra("mInviteMSG", "Link with me on Eye Patient: TEST9405")).setup().get();
        ((EditText) share.findViewById(R.id.edtTextMobile)).setText("5125550148");
        share.findViewById(R.id.buttonSendAsText).performClick();
        // The success toast appears only after the server answers, hence the wait.
        waitFor("the text invite", () -> "SMS sent successfully!".equals(ShadowToast.getTextOfLatestToast()));
        // The stored SMS for the typed number contains invite code TEST9405 from the extra, which
        // newDoctor set as TEST plus the id.
        assertTrue(server.store().rows("doctors/sms", m -> m.get("MobileNo").getAsString().equals("5125550148")).get(0)
                .get("MessageText").getAsString().contains("TEST9405"));
    }
}
