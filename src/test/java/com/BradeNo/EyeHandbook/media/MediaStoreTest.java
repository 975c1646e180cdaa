/*
 * Drives the audio, lecture, e-book and movie lists through Robolectric, then an audio item's
 * download, playback and deletion through its detail screen and My Downloads. Row texts read as
 * name, price, category and author joined by " | ". The download tests grant storage permission,
 * delete the target file so the download writes it afresh, and register that path with
 * ShadowMediaPlayer so the player can prepare it. DBStore is checked for what the app recorded.
 * One test adds a record to the server's store and removes it again.
 */
package com.BradeNo.EyeHandbook.media;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import org.robolectric.RuntimeEnvironment;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.audio.AudioActivity;
import com.BradeNo.EyeHandbook.activity.audio.AudioDetailActivity;
import com.BradeNo.EyeHandbook.activity.ebook.EbookActivity;
import com.BradeNo.EyeHandbook.activity.lectures.LecturesActivity;
import com.BradeNo.EyeHandbook.activity.media.DownloadDetailActivity;
import com.BradeNo.EyeHandbook.activity.media.MyDownloadActivity;
import com.BradeNo.EyeHandbook.activity.movie.MovieActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.List;

import static com.BradeNo.EyeHandbook.media.MediaUi.dialogWith;
import static com.BradeNo.EyeHandbook.media.MediaUi.follow;
import static com.BradeNo.EyeHandbook.media.MediaUi.press;
import static com.BradeNo.EyeHandbook.media.MediaUi.next;
import static com.BradeNo.EyeHandbook.media.MediaUi.pick;
import static com.BradeNo.EyeHandbook.media.MediaUi.rows;
import static com.BradeNo.EyeHandbook.media.MediaUi.scrollToEnd;
import static com.BradeNo.EyeHandbook.media.MediaUi.shown;
import static com.BradeNo.EyeHandbook.media.MediaUi.start;
import static com.BradeNo.EyeHandbook.media.MediaUi.tap;
import static com.BradeNo.EyeHandbook.media.MediaUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10, 11 and 14: the media store lists, a media item's download and play, My Downloads. */
public class MediaStoreTest extends AppTestBase {

    @Test
    public void audioListPagesSearchesFiltersAndOpensAnItem() {
        AudioActivity a = start(AudioActivity.class, new Intent());
        // The list shows five rows, and six after scrolling to the end, so the second page must be
        // loaded and appended.
        RecyclerView rv = rows(a, 5);
        scrollToEnd(rv);
        rows(a, 6);

        EditText search = a.findViewById(R.id.edtTextSearch);
        // The search is sent as the keyboard's search action after the text is set, and "pupil"
        // must match one item.
        search.setText("pupil");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("Pupil Abnormalities | Free | Neuro-Ophthalmology | Dr. Robert Hale"), texts(rows(a, 1)));

        a.findViewById(R.id.textViewClear).performClick();
        rows(a, 5);
        a.findViewById(R.id.textViewCategory).performClick();
        // Category Glaucoma leaves one row. Tapping it opens AudioDetailActivity with the int id
        // 102, MediaType "1" as a string, and a download URL that is checked only by its ending.
        pick("Glaucoma");
        tap(rows(a, 1), "Glaucoma Medications Overview");
        Intent detail = next(a);
        assertEquals(AudioDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(102, detail.getIntExtra("id", 0));
        assertEquals("1", detail.getStringExtra("MediaType"));
        assertTrue(detail.getStringExtra("downloadUrl").endsWith("/files/media/glaucoma-medications.wav"));
    }

    @Test
    public void lecturesEbooksAndMoviesListTheirItems() {
        // Lectures and e-books fit on one page, so their rows are compared whole.
        assertEquals(List.of("Uveitis Work-up | Free | Neuro-Ophthalmology | Dr. Robert Hale",
                "Ocular Trauma Triage | Free | Cornea | Dr. Ahmed Karim"), texts(rows(start(LecturesActivity.class, new Intent()), 2)));
        assertEquals(List.of("Ophthalmic Drug Reference | Free | Cornea | Eye Handbook"),
                texts(rows(start(EbookActivity.class, new Intent()), 1)));
        MovieActivity movies = start(MovieActivity.class, new Intent());
        RecyclerView rv = rows(movies, 2);
        // Scrolling to the end adds a loading row, 2 + 1 = 3. It goes again when the next page
        // comes back empty, leaving the two movies.
        scrollToEnd(rv);
        assertEquals("a loading row", 3, rv.getAdapter().getItemCount());
        waitFor("the next page of movies, which is empty", () -> rv.getAdapter().getItemCount() == 2);
        assertTrue(texts(rv).get(0).startsWith("Cataract Surgery: A Patient's Guide"));
    }

    @Test
    public void ebooksListEveryBookOfThePage() {
        // deepCopy leaves the stored book 401 unchanged while the copy gets id 402 and its own
        // name, so the e-book list must show both rows.
        JsonObject book = server.store().find("media/media", "id", "401").deepCopy();
        book.addProperty("id", 402);
        book.addProperty("name", "Ocular Pharmacology Handbook");
        server.store().add("media/media", book);
        try {
            assertEquals(List.of("Ophthalmic Drug Reference | Free | Cornea | Eye Handbook",
                    "Ocular Pharmacology Handbook | Free | Cornea | Eye Handbook"), texts(rows(start(EbookActivity.class, new Intent()), 2)));
        } finally {
            // The copy is removed in finally even when the assertion fails, so other tests see the
            // store as it was.
            server.store().remove("media/media", "id", "402");
        }
    }

    @Test
    public void aDownloadThatCannotBeReadIsReportedInsteadOfPlayed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(Environment.getExternalStorageDirectory(), "EyeHandbook/keratoconus-update.wav");
        file.delete();
        // ShadowMediaPlayer.MediaInfo registers the path as media of 250 ms duration with no
        // preparation delay, so the player can prepare the downloaded file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(250, 0));
        AudioActivity list = start(AudioActivity.class, new Intent());
        tap(rows(list, 5), "Keratoconus Update");
        AudioDetailActivity detail = follow(next(list), AudioDetailActivity.class);
        detail.findViewById(R.id.textDownload).performClick();
        // The label turns from Download to Play once the download is done, and waitFor holds until
        // then.
        waitFor("the download", () -> shown(detail, R.id.textDownload).equals("Play"));

        // The read error is registered only after the download, so only playing from My Downloads
        // meets it, and that play must show a toast instead.
        ShadowMediaPlayer.addException(DataSource.toDataSource(file.getPath()), new IOException("unreadable"));
        MyDownloadActivity downloads = start(MyDownloadActivity.class, new Intent());
        tap(rows(downloads, 1), "Keratoconus Update");
        DownloadDetailActivity downloaded = follow(next(downloads), DownloadDetailActivity.class);
        downloaded.findViewById(R.id.textDownload).performClick();
        assertEquals("This file cannot be played.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadedAudioAndEbooksAreRecordedPlayedAndListed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(Environment.getExternalStorageDirectory(), "EyeHandbook/keratoconus-update.wav");
        file.delete();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(250, 0));

        AudioActivity list = start(AudioActivity.class, new Intent());
        tap(rows(list, 5), "Keratoconus Update");
        AudioDetailActivity detail = follow(next(list), AudioDetailActivity.class);
        assertEquals("Download", shown(detail, R.id.textDownload));
        detail.findViewById(R.id.textDownload).performClick();
        waitFor("the download", () -> shown(detail, R.id.textDownload).equals("Play"));
        // The downloaded file must hold all 2044 bytes served.
        assertEquals(2044, file.length());
        // After the download, a dialog whose tvTitle shows the item's title is open.
        TextView playing = dialogWith(R.id.tvTitle).findViewById(R.id.tvTitle);
        assertEquals("Keratoconus Update", playing.getText().toString());

        MyDownloadActivity downloads = start(MyDownloadActivity.class, new Intent());
        tap(rows(downloads, 1), "Keratoconus Update");
        DownloadDetailActivity downloaded = follow(next(downloads), DownloadDetailActivity.class);
        downloaded.findViewById(R.id.textDownload).performClick();
        // From My Downloads, play opens the same dialog, with its tvTitle reading "Play".
        assertEquals("Play", ((TextView) dialogWith(R.id.tvTitle).findViewById(R.id.tvTitle)).getText().toString());
        // Delete asks for confirmation, and confirming finishes the screen once done. After that,
        // neither the file nor an item in the DBStore list under "Other" may remain.
        downloaded.findViewById(R.id.textViewDelete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor("the delete", downloaded::isFinishing);
        assertFalse(file.exists());
        assertTrue(new DBStore(app).getDownloadedMediaItems("Other", null).isEmpty());

        // The e-book is also saved under the EyeHandbook folder with a .wav name, so it too is
        // registered with the player before its download.
        File ebookFile = new File(Environment.getExternalStorageDirectory(), "EyeHandbook/ophthalmic-drug-reference.wav");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ebookFile.getPath()), new ShadowMediaPlayer.MediaInfo(250, 0));
        EbookActivity ebooks = start(EbookActivity.class, new Intent());
        tap(rows(ebooks, 1), "Ophthalmic Drug Reference");
        // E-books open the same AudioDetailActivity as audio items.
        AudioDetailActivity ebook = follow(next(ebooks), AudioDetailActivity.class);
        ebook.findViewById(R.id.textDownload).performClick();
        waitFor("the e-book's download", () -> shown(ebook, R.id.textDownload).equals("Play"));
        assertEquals("Ophthalmic Drug Reference", ((TextView) dialogWith(R.id.tvTitle).findViewById(R.id.tvTitle)).getText().toString());
        // My Downloads must then list the e-book as its only row.
        assertTrue(texts(rows(start(MyDownloadActivity.class, new Intent()), 1)).get(0).startsWith("Ophthalmic Drug Reference"));
    }
}
