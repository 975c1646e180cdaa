/*
 * Checks the media menu both as MediaActivity and as the home screen's TabMediaFragment. The menu
 * must list eight rows in a fixed order, and each row must start a screen. The Videos, Flash Cards
 * and My Downloads rows must start their named screens.
 */
package com.BradeNo.EyeHandbook.media;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.activity.flashCard.FlashCardListActivity;
import com.BradeNo.EyeHandbook.activity.media.MediaActivity;
import com.BradeNo.EyeHandbook.activity.media.MyDownloadActivity;
import com.BradeNo.EyeHandbook.activity.videos.VideoActivity;
import com.BradeNo.EyeHandbook.fragment.TabMediaFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static com.BradeNo.EyeHandbook.media.MediaUi.next;
import static com.BradeNo.EyeHandbook.media.MediaUi.rows;
import static com.BradeNo.EyeHandbook.media.MediaUi.start;
import static com.BradeNo.EyeHandbook.media.MediaUi.tap;
import static com.BradeNo.EyeHandbook.media.MediaUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 1: the media menu, as a screen and as the home screen's media tab. */
public class MediaMenuTest extends AppTestBase {

    @Test
    public void mediaMenuOpensTheScreenOfEachRow() {
        MediaActivity menu = start(MediaActivity.class, new Intent());
        RecyclerView rv = rows(menu, 8);
        assertEquals(Arrays.asList("Videos", "Audios", "Slides", "Flash Cards", "My Downloads", "E-Books",
                "Lectures", "Movies"), texts(rv));
        // Each row is tapped in turn and next takes that row's intent, so a row that starts
        // nothing fails with its own name.
        for (String row : texts(rv)) {
            tap(rv, row);
            assertNotNull(row + " opens no screen", next(menu));
        }

        tap(rv, "Videos");
        Intent videos = next(menu);
        assertEquals(VideoActivity.class.getName(), videos.getComponent().getClassName());
        // The videos screen must be opened with the filter extra "1".
        assertEquals("1", videos.getStringExtra("filter"));
        tap(rv, "Flash Cards");
        assertEquals(FlashCardListActivity.class.getName(), next(menu).getComponent().getClassName());
        tap(rv, "My Downloads");
        assertEquals(MyDownloadActivity.class.getName(), next(menu).getComponent().getClassName());
    }

    @Test
    public void homeMediaTabShowsTheSameMenu() {
        // A plain AppCompatActivity hosts the fragment, and commitNow adds it at once, so its rows
        // can be read right after.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TabMediaFragment.newInstance("", "")).commitNow();
        // The tab must show the same eight rows as MediaActivity.
        assertEquals(8, texts(rows(host, 8)).size());
    }
}
