/*
 * Drives the forum screens through Robolectric and checks both what they show and the rows that
 * server.store() holds afterwards. The @Before method logs in user 0, and a few tests switch to
 * another member id. Each test builds screens with start(), follows every intent a click records
 * by starting the named activity from that intent, and reads lists through helpers that bind
 * adapter rows directly. Tests that edit store rows put them back afterwards, three of them inside
 * finally blocks.
 */
package com.BradeNo.EyeHandbook.forums;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.forums.AddAnswerActivity;
import com.BradeNo.EyeHandbook.activity.forums.AddForumsActivity;
import com.BradeNo.EyeHandbook.activity.forums.AgainstAnswerActivity;
import com.BradeNo.EyeHandbook.activity.forums.AgainstQuestionActivity;
import com.BradeNo.EyeHandbook.activity.forums.CategoryListActivity;
import com.BradeNo.EyeHandbook.activity.forums.ForumDetailImageActivity;
import com.BradeNo.EyeHandbook.activity.forums.ForumsDetailListActivity;
import com.BradeNo.EyeHandbook.activity.forums.ForumsListActivity;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.google.gson.JsonObject;
import com.soundcloud.android.crop.Crop;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum's jobs: browse, read, answer, ask, delete and report, against the server stand-in. */
public class ForumsTest extends AppTestBase {

    /**
     * Runs before every test, so each one begins logged in as user 0. Tests that need the owner or
     * a member overwrite USERID themselves, and one test clears ISLOGIN partway through.
     */
    @Before
    public void loggedIn() {
        Pref.setValueboolean(RuntimeEnvironment.getApplication(), PrefKey.ISLOGIN, true);
        Pref.setIntValue(RuntimeEnvironment.getApplication(), PrefKey.USERID, 0);
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned. Only the
     * activity comes back, so the video test builds its own controller when it needs pause and
     * resume.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * An explicit intent on the application context; callers add extras such as questionId or
     * extra_flag.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * Returns only once the adapter exists and holds at least one item, so callers never read a
     * list that is still waiting for its first page.
     */
    private static RecyclerView.Adapter<?> listOf(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rvList);
        waitFor("the list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv.getAdapter();
    }

    /** Row i of the screen's list, as its adapter binds it into a fresh holder. */
    private static View row(Activity a, int i) {
        RecyclerView rv = a.findViewById(R.id.rvList);
        // The cast is unchecked because getAdapter() returns a wildcard adapter, and
        // createViewHolder and bindViewHolder need a concrete ViewHolder type.
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // Creating and binding a new holder works even when the list has no laid-out children. The
        // view is a snapshot of the data at bind time, so tests call row() again after a click to
        // see updated counts.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /**
     * Only fits question-list rows, which hold a textViewQue; answer rows are read through row()
     * and text() instead.
     */
    private static String rowTitle(Activity a, int i) {
        return ((TextView) row(a, i).findViewById(R.id.textViewQue)).getText().toString();
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** A 1x1 PNG. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /** A file as android-crop leaves it, returned the way its screen returns it. */
    private static Intent cropped(Activity a, String name) throws Exception {
        // The bytes are written to a real file in the activity's cache directory, so the screen
        // can open the Uri it is given.
        File image = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(Base64.getDecoder().decode(PNG));
        }
        return new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
    }

    /**
     * Fixes the list at 480 pixels wide and the given height, so it has real child views and a
     * known scroll extent. A height of 300 lets a 5000-pixel scroll reach the bottom; 3000 leaves
     * room for the first category row.
     */
    private static void layOut(RecyclerView rv, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, height);
    }

    /**
     * Tests edit the returned row in place to change what the server serves for that question,
     * then set the old values back.
     */
    private static JsonObject question(String id) {
        return server.store().find("forums/questions", "Question_Id", id);
    }

    @Test
    public void browseShowsDisclaimerPagesSearchesAndFilters() {
        ForumsListActivity a = start(ForumsListActivity.class, intent(ForumsListActivity.class));
        // The disclaimer shows on the list's first opening; Agree stores FORUMDISCLAIMERDISPLAYED
        // in the "EHBSHARED" preferences file, which the next line reads directly.
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertTrue(disclaimer.isShowing());
        disclaimer.findViewById(R.id.agree_btn).performClick();
        assertTrue(a.getSharedPreferences("EHBSHARED", 0).getBoolean(PrefKey.FORUMDISCLAIMERDISPLAYED, false));

        // newest first, five to a page; scrolling down asks for the next page
        assertEquals(5, listOf(a).getItemCount());
        assertEquals("Myopia control in a 9-year-old", rowTitle(a, 0));
        RecyclerView rv = a.findViewById(R.id.rvList);
        // Scrolling a 300-pixel list by 5000 pixels reaches its end, which loads page two; the
        // count then goes from 5 to 7.
        layOut(rv, 300);
        rv.scrollBy(0, 5000);
        waitFor("the second page", () -> rv.getAdapter().getItemCount() == 7);

        ((EditText) a.findViewById(R.id.edtTextSearch)).setText("trabeculoplasty");
        waitFor("the search", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("SLT as first-line treatment?", rowTitle(a, 0));

        ((EditText) a.findViewById(R.id.edtTextSearch)).setText("");
        // Clearing the search restores the first page of five before the unanswered tab cuts it to
        // two.
        waitFor("the whole list again", () -> rv.getAdapter().getItemCount() == 5);
        a.findViewById(R.id.llUnAnswered).performClick();
        waitFor("the unanswered tab", () -> rv.getAdapter().getItemCount() == 2);

        // a category chosen on the category screen replaces the tab
        a.findViewById(R.id.imageViewCategory).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CategoryListActivity.class.getName(), next.getComponent().getClassName());
        CategoryListActivity categories = start(CategoryListActivity.class, next);
        RecyclerView categoryList = categories.findViewById(R.id.rvList);
        // A tall layout is needed before findViewHolderForAdapterPosition(0), which returns null
        // for rows that have not been laid out.
        waitFor("the categories", () -> categoryList.getAdapter().getItemCount() == 8);
        layOut(categoryList, 3000);
        categoryList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(categories.isFinishing());
        // Robolectric does not pass results between separately built activities. receiveResult
        // hands the category screen's result intent to the list, as the answer to the request made
        // with next.
        shadowOf(a).receiveResult(next, Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        // The first category row is Retina, which has one question.
        waitFor("the Retina questions", () -> rv.getAdapter().getItemCount() == 1 && "Treat-and-extend interval for wet AMD".equals(rowTitle(a, 0)));
    }

    @Test
    public void searchTypedQuicklyListsItsMatchOnce() {
        ForumsListActivity a = start(ForumsListActivity.class, intent(ForumsListActivity.class));
        // Tests that a reply for "trab" arriving after the "trabeculoplasty" reply doesn't replace
        // or add to the single match.
        EditText search = a.findViewById(R.id.edtTextSearch);
        // each keystroke asks again before the last answer is back
        search.setText("trab");
        search.setText("trabeculoplasty");
        RecyclerView rv = a.findViewById(R.id.rvList);
        waitFor("the search", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Serves as a wall-clock pause of at least 600 ms, long enough for any late reply to land
        // before the count is checked.
        long end = System.currentTimeMillis() + 600;
        waitFor("late answers", () -> System.currentTimeMillis() >= end);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("SLT as first-line treatment?", rowTitle(a, 0));
    }

    @Test
    public void readShowsQuestionImagesAnswersLikesAndShare() {
        ForumsDetailListActivity a = start(ForumsDetailListActivity.class, intent(ForumsDetailListActivity.class).putExtra("questionId", "1"));
        RecyclerView.Adapter<?> answers = listOf(a);
        assertEquals(2, answers.getItemCount());
        // The title view joins the author's name and the question title with a colon.
        assertEquals("Anna Patel:Treat-and-extend interval for wet AMD", ((TextView) a.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("2 Answers", ((TextView) a.findViewById(R.id.textViewCount)).getText().toString());
        assertEquals("Retina", ((TextView) a.findViewById(R.id.textCategory)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.textViewTime)).getText().toString().endsWith(" days ago"));
        // Hidden here for user 0; compare ownQuestionIsDeletedAfterConfirming, where the owner
        // with extra_flag sees it.
        assertEquals(View.GONE, a.findViewById(R.id.imageDelete).getVisibility());

        // the two question images in the pager; a tap opens them full screen
        ViewPager pager = a.findViewById(R.id.viewPagerImage);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.pagerIndicator).getVisibility());
        // getChildAt(0) needs the pager to have already built its first page.
        pager.getChildAt(0).findViewById(R.id.ivForumImage).performClick();
        Intent full = shadowOf(a).getNextStartedActivity();
        assertEquals(ForumDetailImageActivity.class.getName(), full.getComponent().getClassName());
        ForumDetailImageActivity images = start(ForumDetailImageActivity.class, full);
        assertEquals(2, ((ViewPager) images.findViewById(R.id.viewPager)).getAdapter().getCount());

        // like the newest answer (id 2, no likes yet), then take the like back
        assertEquals("0", text(row(a, 0).findViewById(R.id.textViewCount)));
        row(a, 0).findViewById(R.id.llLike).performClick();
        waitFor("the like", () -> "1".equals(text(row(a, 0).findViewById(R.id.textViewCount))));
        assertEquals(1, server.store().rows("forums/likes", l -> "2".equals(l.get("AnswerId").getAsString())).size());
        row(a, 0).findViewById(R.id.llLike).performClick();
        waitFor("the unlike", () -> "0".equals(text(row(a, 0).findViewById(R.id.textViewCount))));
        assertTrue(server.store().rows("forums/likes", l -> "2".equals(l.get("AnswerId").getAsString())).isEmpty());

        a.findViewById(R.id.imageShare).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with the question page path carrying id 1.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("forums/question.html?id=1"));
    }

    @Test
    public void videoQuestionOpensItsPlayerOnceAndNotAfterLeaving() {
        // Turns question 2 into a video question: MediaTypeID 2 and a player URL. The finally
        // block puts back 0 and an empty URL.
        question("2").addProperty("MediaTypeID", 2);
        question("2").addProperty("Question_ImageURL", "https://player.vimeo.com/video/1?h=ab");
        try {
            Intent open = intent(ForumsDetailListActivity.class).putExtra("questionId", "2");
            ActivityController<ForumsDetailListActivity> watched = Robolectric.buildActivity(ForumsDetailListActivity.class, open).setup();
            // The latest dialog right after setup is the loading progress dialog, so its hiding
            // marks a finished load.
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor("the question", () -> !progress.isShowing());
            // the screen comes back before the player opens and loads the question again
            watched.pause().resume();
            waitFor("the question again", () -> !progress.isShowing());
            // Moves the main looper clock forward two seconds, so any delayed player opening runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // the user leaves within the second
            ForumsDetailListActivity left = start(ForumsDetailListActivity.class, open);
            Dialog leftProgress = ShadowDialog.getLatestDialog();
            waitFor("the question", () -> !leftProgress.isShowing());
            left.finish();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Counts every dialog shown with a videoView in it: the two loads together open
            // exactly one, and the finished screen opens none.
            assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.videoView) != null).count());
        } finally {
            question("2").addProperty("MediaTypeID", 0);
            question("2").addProperty("Question_ImageURL", "");
        }
    }

    @Test
    public void answerRowReusedForAnAnswerWithoutMediaOpensNoPicture() {
        // Answer 90 has an image and a PostedAt of now, in seconds, so it comes first at position
        // 0; the finally block removes it.
        JsonObject pictured = new JsonObject();
        pictured.addProperty("id", "90");
        pictured.addProperty("QuestionId", "1");
        pictured.addProperty("text", "Here is the OCT after the third injection.");
        pictured.addProperty("userid", "103");
        pictured.addProperty("AnswerImage", "files/forums/oct_macula.png");
        pictured.addProperty("AnswerVideo", "");
        pictured.addProperty("AnswerVideoThumb", "");
        pictured.addProperty("PostedAt", System.currentTimeMillis() / 1000);
        server.store().add("forums/answers", pictured);
        try {
            ForumsDetailListActivity a = start(ForumsDetailListActivity.class, intent(ForumsDetailListActivity.class).putExtra("questionId", "1"));
            assertEquals(3, listOf(a).getItemCount());
            // one row holder shows the pictured answer, then is reused for answer 2, which has none
            RecyclerView rv = a.findViewById(R.id.rvList);
            @SuppressWarnings("unchecked")
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
            // Binding positions 0 and then 1 into the same holder reproduces RecyclerView reusing
            // a row.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(0));
            adapter.bindViewHolder(holder, 0);
            adapter.bindViewHolder(holder, 1);
            assertEquals("Same here. Check acuity and OCT at every visit before extending.", text(holder.itemView.findViewById(R.id.textDetail)));
            // If the image click handler from answer 90 were still attached, a new dialog would be
            // the latest; assertSame requires that none appeared.
            Dialog before = ShadowDialog.getLatestDialog();
            holder.itemView.findViewById(R.id.imageViewAnswer).performClick();
            assertSame(before, ShadowDialog.getLatestDialog());
        } finally {
            server.store().table("forums/answers").remove(pictured);
        }
    }

    @Test
    public void answerPageThatComesBackEmptyLeavesNoLoadingRow() {
        // Nine answers with PostedAt 1 sort oldest, and with the two existing ones give 11, one
        // more than the first page of ten.
        for (int i = 0; i < 9; i++) {
            JsonObject answer = new JsonObject();
            answer.addProperty("id", String.valueOf(200 + i));
            answer.addProperty("QuestionId", "1");
            answer.addProperty("text", "Agreed.");
            answer.addProperty("userid", "103");
            answer.addProperty("AnswerImage", "");
            answer.addProperty("AnswerVideo", "");
            answer.addProperty("AnswerVideoThumb", "");
            answer.addProperty("PostedAt", 1);
            server.store().add("forums/answers", answer);
        }
        try {
            ForumsDetailListActivity a = start(ForumsDetailListActivity.class, intent(ForumsDetailListActivity.class).putExtra("questionId", "1"));
            assertEquals(10, listOf(a).getItemCount());
            // the question is taken down, so the second page comes back without data
            question("1").addProperty("IsActive", 0);
            ((NestedScrollView) a.findViewById(R.id.nestedScrollview)).scrollTo(0, 100000);
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            waitFor("the second page's answer", () -> !progress.isShowing());
            // Still 10: the empty page adds no rows and leaves no loading placeholder behind.
            assertEquals(10, ((RecyclerView) a.findViewById(R.id.rvList)).getAdapter().getItemCount());
        } finally {
            question("1").addProperty("IsActive", 1);
            for (int i = 0; i < 9; i++) server.store().remove("forums/answers", "id", String.valueOf(200 + i));
        }
    }

    @Test
    public void answerIsPostedWithItsImageAndLoggedOutUsersAreAskedToLogIn() throws Exception {
        ForumsDetailListActivity detail = start(ForumsDetailListActivity.class, intent(ForumsDetailListActivity.class).putExtra("questionId", "4"));
        // Waits for the answers to load before tapping Answer.
        listOf(detail);
        detail.findViewById(R.id.textViewAnswer).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddAnswerActivity.class.getName(), next.getComponent().getClassName());

        AddAnswerActivity a = start(AddAnswerActivity.class, next);
        // Called directly with Crop.REQUEST_CROP, as if the crop screen had just returned the
        // image file.
        a.onActivityResult(Crop.REQUEST_CROP, Activity.RESULT_OK, cropped(a, "answer.png"));
        ((EditText) a.findViewById(R.id.edt_question)).setText("Newcastle control score of 3 at distance is my threshold.");
        a.findViewById(R.id.buttonSave).performClick();
        waitFor("the answer screen to close", a::isFinishing);
        assertEquals("Your answer has been posted.", ShadowToast.getTextOfLatestToast());
        JsonObject posted = server.store().find("forums/answers", "text", "Newcastle control score of 3 at distance is my threshold.");
        assertEquals("4", posted.get("QuestionId").getAsString());
        // A non-empty AnswerImage shows the picture went up with the answer; the row is removed on
        // the next line.
        assertFalse(posted.get("AnswerImage").getAsString().isEmpty());
        server.store().table("forums/answers").remove(posted);

        // The detail screen is still open, so this checks that it reads the login flag at click
        // time.
        Pref.setValueboolean(a, PrefKey.ISLOGIN, false);
        detail.findViewById(R.id.textViewAnswer).performClick();
        // No screen is started; a toast asks the user to log in instead.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("Please login for Add forum answer!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closedQuestionTakesNoAnswer() {
        // Question 7 is closed to new answers, so Answer is refused with a toast.
        ForumsDetailListActivity a = start(ForumsDetailListActivity.class, intent(ForumsDetailListActivity.class).putExtra("questionId", "7"));
        listOf(a);
        a.findViewById(R.id.textViewAnswer).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("This forum post is closed for any new like/comment", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void askedQuestionShowsAtTheTopOfTheList() throws Exception {
        ForumsListActivity list = start(ForumsListActivity.class, intent(ForumsListActivity.class));
        list.findViewById(R.id.imageViewAdd).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddForumsActivity.class.getName(), add.getComponent().getClassName());

        AddForumsActivity a = start(AddForumsActivity.class, add);
        Spinner spinner = a.findViewById(R.id.spinnerCategory);
        // The spinner is filled from the server with 12 entries before the form is filled in.
        waitFor("the categories", () -> spinner.getAdapter().getCount() == 12);
        ((EditText) a.findViewById(R.id.edt_title)).setText("Pigment dispersion after exercise");
        ((EditText) a.findViewById(R.id.edt_question)).setText("Young myope with a Krukenberg spindle and pressure spikes after running. Laser iridotomy or not?");
        // Title and text are filled, so the missing category is the only reason for the refusal.
        a.findViewById(R.id.buttonSave).performClick();
        assertEquals("Please select a category.", ShadowToast.getTextOfLatestToast());

        // Position 2 is posted as QuesCategory_Id "2", and the one attached image is posted as
        // MediaTypeID 1.
        spinner.setSelection(2);
        a.onActivityResult(Crop.REQUEST_CROP, Activity.RESULT_OK, cropped(a, "question.png"));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rvImages)).getAdapter().getItemCount());
        a.findViewById(R.id.buttonSave).performClick();
        waitFor("the post", a::isFinishing);
        JsonObject posted = server.store().find("forums/questions", "Question_Title", "Pigment dispersion after exercise");
        assertEquals("2", posted.get("QuesCategory_Id").getAsString());
        assertEquals(1, posted.get("MediaTypeID").getAsInt());

        // After posting, the screen starts the list, which shows the new question first; the test
        // then removes the question from the store.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ForumsListActivity.class.getName(), next.getComponent().getClassName());
        ForumsListActivity shown = start(ForumsListActivity.class, next);
        listOf(shown);
        assertEquals("Pigment dispersion after exercise", rowTitle(shown, 0));
        server.store().table("forums/questions").remove(posted);
    }

    @Test
    public void myPostsListOnlyTheMembersQuestions() {
        // Member 104 owns two questions, listed newest first under My posts.
        Pref.setIntValue(RuntimeEnvironment.getApplication(), PrefKey.USERID, 104);
        ForumsListActivity a = start(ForumsListActivity.class, intent(ForumsListActivity.class));
        listOf(a);
        a.findViewById(R.id.llMypost).performClick();
        RecyclerView rv = a.findViewById(R.id.rvList);
        waitFor("the member's posts", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("Myopia control in a 9-year-old", rowTitle(a, 0));
        assertEquals("Intermittent exotropia: when to operate?", rowTitle(a, 1));
    }

    @Test
    public void ownQuestionIsDeletedAfterConfirming() {
        // User 103 owns question 5, and the extra_flag extra is also passed; with both, the delete
        // button is shown.
        Pref.setIntValue(RuntimeEnvironment.getApplication(), PrefKey.USERID, 103);
        ForumsDetailListActivity a = start(ForumsDetailListActivity.class,
                intent(ForumsDetailListActivity.class).putExtra("questionId", "5").putExtra("extra_flag", true));
        listOf(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.imageDelete).getVisibility());
        a.findViewById(R.id.imageDelete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the delete", a::isFinishing);
        // Deleting finishes the screen with RESULT_OK and sets IsActive to 0 on the server instead
        // of removing the row; the next line resets it.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(0, question("5").get("IsActive").getAsInt());
        question("5").addProperty("IsActive", 1);
    }

    @Test
    public void reportsReachTheServerAndNeedAReason() {
        ForumsDetailListActivity detail = start(ForumsDetailListActivity.class, intent(ForumsDetailListActivity.class).putExtra("questionId", "3"));
        listOf(detail);
        // The report icon opens a sheet; its textViewPost item starts the report screen with the
        // question title in the "text" extra.
        detail.findViewById(R.id.imageError).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewPost).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(AgainstQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ring infiltrate in a contact lens wearer", next.getStringExtra("text"));

        AgainstQuestionActivity report = start(AgainstQuestionActivity.class, next);
        // Saving with no reason leaves the screen open.
        report.findViewById(R.id.buttonSave).performClick();
        assertFalse(report.isFinishing());
        ((EditText) report.findViewById(R.id.edt_question)).setText("Contains a patient's name.");
        report.findViewById(R.id.buttonSave).performClick();
        waitFor("the report", report::isFinishing);

        // an answer's sheet reports the answer
        row(detail, 0).findViewById(R.id.imageError).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewPost).performClick();
        Intent answerReport = shadowOf(detail).getNextStartedActivity();
        assertEquals(AgainstAnswerActivity.class.getName(), answerReport.getComponent().getClassName());
        AgainstAnswerActivity answer = start(AgainstAnswerActivity.class, answerReport);
        ((EditText) answer.findViewById(R.id.edt_question)).setText("Advertising.");
        answer.findViewById(R.id.buttonSave).performClick();
        waitFor("the answer report", answer::isFinishing);

        // The last two report rows are, in order, the question report and then the answer report.
        // Both EntityIDs are 3: question 3, and the answer at row 0.
        List<JsonObject> reports = server.store().rows("forums/reports", null);
        assertEquals("question", reports.get(reports.size() - 2).get("EntityName").getAsString());
        assertEquals("3", reports.get(reports.size() - 2).get("EntityID").getAsString());
        assertEquals("answer", reports.get(reports.size() - 1).get("EntityName").getAsString());
        assertEquals("3", reports.get(reports.size() - 1).get("EntityID").getAsString());
    }
}
