/*
 * Drives the flash-card screens through Robolectric: the deck list with its search and category
 * picker, a deck's download, studying it card by card up to the score dialog, and the downloaded
 * deck in My Downloads. download walks from the list through the deck's detail screen to the study
 * screen that the finished download starts. The study tests then check both the screen and the
 * DBStore counts, which are kept per deck id.
 */
package com.BradeNo.EyeHandbook.media;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.flashCard.FlashCardDetailActivity;
import com.BradeNo.EyeHandbook.activity.flashCard.FlashCardListActivity;
import com.BradeNo.EyeHandbook.activity.flashCard.FlashCardViewActivity;
import com.BradeNo.EyeHandbook.activity.media.DownloadFlashCardActivity;
import com.BradeNo.EyeHandbook.activity.media.MyDownloadActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import static com.BradeNo.EyeHandbook.media.MediaUi.dialogWith;
import static com.BradeNo.EyeHandbook.media.MediaUi.follow;
import static com.BradeNo.EyeHandbook.media.MediaUi.next;
import static com.BradeNo.EyeHandbook.media.MediaUi.pick;
import static com.BradeNo.EyeHandbook.media.MediaUi.press;
import static com.BradeNo.EyeHandbook.media.MediaUi.rows;
import static com.BradeNo.EyeHandbook.media.MediaUi.shown;
import static com.BradeNo.EyeHandbook.media.MediaUi.start;
import static com.BradeNo.EyeHandbook.media.MediaUi.tap;
import static com.BradeNo.EyeHandbook.media.MediaUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12-14: flash-card decks, a deck's download, studying it with its score, the downloaded deck. */
public class FlashCardsTest extends AppTestBase {

    /** Opens the deck from the list, downloads it and returns the study screen it starts. */
    private FlashCardViewActivity download(String deck) {
        // The deck is saved as a file, so write permission is granted before any screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FlashCardListActivity list = start(FlashCardListActivity.class, new Intent().putExtra("from", 0));
        tap(rows(list, 3), deck);
        // next takes the intent the list started on the tap, and follow opens that detail screen,
        // which for a deck not yet downloaded offers "Download".
        FlashCardDetailActivity detail = follow(next(list), FlashCardDetailActivity.class);
        assertEquals("Download", shown(detail, R.id.textDownload));
        detail.findViewById(R.id.textDownload).performClick();
        // peekNextStartedActivity looks at the started intent without taking it, so next(detail)
        // below still gets the study screen.
        waitFor("the downloaded deck", () -> shadowOf(detail).peekNextStartedActivity() != null);
        return follow(next(detail), FlashCardViewActivity.class);
    }

    @Test
    public void deckListSearchesAndFiltersByCategory() {
        FlashCardListActivity list = start(FlashCardListActivity.class, new Intent());
        rows(list, 3);
        EditText search = list.findViewById(R.id.edtTextSearch);
        search.setText("pupils");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A row's text only starts with the deck name, so startsWith is checked on the one row
        // left after the search.
        assertTrue(texts(rows(list, 1)).get(0).startsWith("Neuro-Ophthalmology Flash Cards"));
        list.findViewById(R.id.textViewClear).performClick();
        rows(list, 3);
        list.findViewById(R.id.textViewCategory).performClick();
        pick("Retina");
        assertTrue(texts(rows(list, 1)).get(0).startsWith("Retina Flash Cards"));
    }

    @Test
    public void categoryPickerListsTheCategoriesOfTheDecks() {
        FlashCardListActivity list = start(FlashCardListActivity.class, new Intent());
        rows(list, 3);
        list.findViewById(R.id.textViewCategory).performClick();
        // The picker's rows must be the three decks' categories in exactly this order.
        assertEquals(List.of("Retina", "Glaucoma", "Neuro-Ophthalmology"),
                texts(dialogWith(R.id.rvListSort).findViewById(R.id.rvListSort)));
    }

    @Test
    public void downloadedDeckIsStudiedAndItsResultsAreKept() {
        FlashCardViewActivity study = download("Glaucoma Flash Cards");
        DBStore db = new DBStore(RuntimeEnvironment.getApplication());
        // Once downloaded, the Glaucoma deck, id 502, holds three cards in the store.
        assertEquals(3, db.getFlashCardsTotalCount(502));
        // Before any card is marked, the title reads only the card's place in the deck.
        waitFor("the first card", () -> shown(study, R.id.title).equals("1 of 3"));
        assertEquals("Which angle structure is the most anterior on gonioscopy?", shown(study, R.id.flash_question));

        // Tapping the answer reveals it, and tick marks the card right, so after one card the
        // title reads "2 of 3, 100%": one right of one marked.
        study.findViewById(R.id.flash_answer).performClick();
        assertEquals("Schwalbe's line.", shown(study, R.id.flash_answer));
        study.findViewById(R.id.tick).performClick();
        assertEquals("2 of 3, 100%", shown(study, R.id.title));
        study.findViewById(R.id.flash_answer).performClick();
        // Cross on card two and tick on card three give two right of three. That is 2 / 3 = 66.7%,
        // shown rounded as 67%, with three attempted and two correct stored for the deck.
        study.findViewById(R.id.cross).performClick();
        study.findViewById(R.id.flash_answer).performClick();
        study.findViewById(R.id.tick).performClick();
        AlertDialog score = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You have scored 67%", shadowOf(score).getMessage().toString());
        assertEquals(3, db.getFlashCardsAttemptedCount(502));
        assertEquals(2, db.getFlashCardsCorrectCount(502));
        // The score's positive button closes the study screen.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(study.isFinishing());
    }

    @Test
    public void scoreOfTheLastCardIsNotClosedByBack() {
        FlashCardViewActivity study = download("Retina Flash Cards");
        waitFor("the first card", () -> shown(study, R.id.title).equals("1 of 4"));
        // Each of the four cards is answered and ticked, giving 4 of 4 right, 100%.
        for (int i = 0; i < 4; i++) {
            study.findViewById(R.id.flash_answer).performClick();
            study.findViewById(R.id.tick).performClick();
        }
        AlertDialog score = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You have scored 100%", shadowOf(score).getMessage().toString());
        // Closed by back, the score would leave the tick over a deck with no card left.
        score.onBackPressed();
        // Back leaves the dialog showing, and only its positive button ends the deck and finishes
        // the screen.
        assertTrue(score.isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(study.isFinishing());
    }

    @Test
    public void deckInMyDownloadsIsStudiedAndDeleted() {
        download("Neuro-Ophthalmology Flash Cards");
        MyDownloadActivity downloads = start(MyDownloadActivity.class, new Intent());
        // The downloaded deck is the only row of rvListFlash, and its intent carries the deck id
        // 503 as a string.
        tap(rows(downloads, R.id.rvListFlash, 1), "Neuro-Ophthalmology Flash Cards");
        Intent open = next(downloads);
        assertEquals("503", open.getStringExtra("Id"));
        DownloadFlashCardActivity deck = follow(open, DownloadFlashCardActivity.class);
        waitFor("the first card", () -> shown(deck, R.id.title).equals("1 of 3"));
        deck.findViewById(R.id.flash_answer).performClick();
        // One cross is enough for the store to count one missed card for deck 503.
        deck.findViewById(R.id.cross).performClick();
        DBStore db = new DBStore(RuntimeEnvironment.getApplication());
        assertEquals(1, db.getFlashCardsMissedCount(503));

        // Confirming quit finishes the screen and deletes the deck: the store must hold no cards
        // and no downloaded deck, and no csv file may be left in the app's file directory.
        deck.findViewById(R.id.textViewQuit).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(deck.isFinishing());
        assertEquals(0, db.getFlashCardsTotalCount(503));
        assertTrue(db.getDownloadedFlashCards().isEmpty());
        // The failure message is the file name from the intent's downloadUrl, while the file
        // checked is the one named after it.
        assertFalse(new File(open.getStringExtra("downloadUrl")).getName(), new File(
                new com.BradeNo.EyeHandbook.utils.FileUtil().getAppFileDirectory(deck), "neuro-flash-cards.csv").exists());
    }
}
