/*
 * Exercises the reader activities, opened with the same string extras the lists send. readIntent
 * builds those extras and open starts ReadHadithActivity_general. assertScrollHeldOnceLoaded
 * replays onPageFinished to check the saved scroll is restored. The tests cover loading and
 * labels, saving the place and releasing the wake lock on pause, next and previous turns with
 * wrap-around at both ends, bookmark creation and the two navigation buttons.
 */
package com.cylatia.hafeziquransharif;

import static com.cylatia.hafeziquransharif.IndexGeneralTest.clickAndGetStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.PowerManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** The reader, ReadHadithActivity_general and its twin ReadHadithSecondary. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * All values go in as decimal strings. The orientation extra is fixed at "1" and is_from_last
     * at "0".
     */
    static Intent readIntent(Class<? extends Activity> reader, int division, int page, int scroll) {
        return new Intent(RuntimeEnvironment.getApplication(), reader)
                .putExtra("subject_id_clicked", Integer.toString(division))
                .putExtra("part_id_clicked", Integer.toString(page))
                .putExtra("last_scroll_int", Integer.toString(scroll))
                .putExtra("last_orientation_int", "1")
                .putExtra("is_from_last", "0");
    }

    static ActivityController<ReadHadithActivity_general> open(int division, int page, int scroll) {
        return Robolectric.buildActivity(ReadHadithActivity_general.class,
                readIntent(ReadHadithActivity_general.class, division, page, scroll)).setup();
    }

    /** Until the page has height the view clamps a scroll to 0; once it has loaded, the saved scroll must hold. */
    static void assertScrollHeldOnceLoaded(Activity reader, int scroll) {
        WebView web = reader.findViewById(R.id.webView1);
        // Resetting to 0 first means only the client's onPageFinished can bring the scroll back to
        // the expected value.
        web.setScrollY(0);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(scroll, web.getScrollY());
    }

    @Test
    public void readerLoadsThePageLabelsItSavesThePlaceAndHoldsTheWakeLock() throws Exception {
        ActivityController<ReadHadithActivity_general> controller = open(3, 12, 0);
        ReadHadithActivity_general reader = controller.get();
        WebView web = reader.findViewById(R.id.webView1);
        // This is the same preferences file the lists read, so what the reader writes here drives
        // their last-read behavior.
        SharedPreferences lastRead = reader.getSharedPreferences("last_read_data", 0);

        assertEquals("file:///android_asset/surasource/003/003012.html", shadowOf(web).getLastLoadedUrl());
        reader.getAssets().open("surasource/003/003012.html").close();
        assertEquals("3 Division 12 Page", ((TextView) reader.findViewById(R.id.tvPresentSubjectNPart)).getText().toString());
        assertEquals(3, lastRead.getInt("last_read_subject", -1));
        assertEquals(12, lastRead.getInt("last_read_part", -1));
        // The latest wake lock created is taken as the reader's. It must be held while the page is
        // open and released by pause.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());

        web.setScrollY(250);
        // Pausing is what stores the place. The 250 set just before must appear, and the default
        // test configuration is portrait.
        controller.pause();
        assertFalse(wakeLock.isHeld());
        assertEquals(250, lastRead.getInt("last_scroll_int", -1));
        assertEquals(Configuration.ORIENTATION_PORTRAIT, lastRead.getInt("last_orientation_int", -1));
    }

    /**
     * Page counts differ by division: 1 has 21, 7 and 8 have 20, 29 has 24 and 30 has 25. Next
     * past 30/25 wraps to 1/1, and previous before 1/1 wraps to 30/25.
     */
    @Test
    public void nextAndPreviousWrapBetweenDivisionsAndAlternateTheReaders() throws Exception {
        // division, page, button, expected division, expected page
        int[][] turns = {
                {5, 3, R.id.btn_go_next, 5, 4}, {1, 21, R.id.btn_go_next, 2, 1}, {7, 20, R.id.btn_go_next, 8, 1},
                {29, 24, R.id.btn_go_next, 30, 1}, {30, 25, R.id.btn_go_next, 1, 1},
                {5, 3, R.id.btn_go_previous, 5, 2}, {1, 1, R.id.btn_go_previous, 30, 25},
                {2, 1, R.id.btn_go_previous, 1, 21}, {30, 1, R.id.btn_go_previous, 29, 24},
                {9, 1, R.id.btn_go_previous, 8, 20}};
        // Each row gives the reader opened, the reader next must start and the reader previous
        // must start. From ReadHadithActivity_general both turns go to ReadHadithSecondary. From
        // ReadHadithSecondary, next returns to ReadHadithActivity_general and previous stays on
        // ReadHadithSecondary.
        Class<?>[][] readers = {
                {ReadHadithActivity_general.class, ReadHadithSecondary.class, ReadHadithSecondary.class},
                {ReadHadithSecondary.class, ReadHadithActivity_general.class, ReadHadithSecondary.class}};
        for (Class<?>[] reader : readers) {
            for (int[] turn : turns) {
                @SuppressWarnings("unchecked")
                Activity activity = Robolectric.buildActivity((Class<? extends Activity>) reader[0],
                        readIntent((Class<? extends Activity>) reader[0], turn[0], turn[1], 40)).setup().get();
                // A scroll of 40 must be restored on load, yet the turn must still send a scroll
                // extra of "0".
                assertScrollHeldOnceLoaded(activity, 40);
                Intent next = clickAndGetStarted(activity, turn[2]);
                String where = reader[0].getSimpleName() + " " + turn[0] + "/" + turn[1];
                Class<?> expected = turn[2] == R.id.btn_go_next ? reader[1] : reader[2];
                assertEquals(where, expected.getName(), next.getComponent().getClassName());
                assertEquals(where, Integer.toString(turn[3]), next.getStringExtra("subject_id_clicked"));
                assertEquals(where, Integer.toString(turn[4]), next.getStringExtra("part_id_clicked"));
                assertEquals(where, "0", next.getStringExtra("last_scroll_int"));
                // The target must exist as an asset, so every wrap lands on a real page. For
                // example, 30/1 opens surasource/030/030001.html.
                activity.getAssets().open(String.format("surasource/%03d/%03d%03d.html", turn[3], turn[3], turn[4])).close();
            }
        }
    }

    @Test
    public void bookmarkButtonStoresTheDivisionPageAndScroll() {
        ReadHadithActivity_general reader = open(4, 6, 0).get();
        ((WebView) reader.findViewById(R.id.webView1)).setScrollY(300);
        // The stored creation time must fall between this moment and the check, which shows it is
        // epoch milliseconds.
        long before = System.currentTimeMillis();
        reader.findViewById(R.id.btn_create_bookmark).performClick();

        assertEquals("New Bookmark Added", ShadowToast.getTextOfLatestToast());
        try (Cursor row = new DatabaseHelper(reader).getAllData()) {
            assertTrue(row.moveToFirst());
            assertEquals(1, row.getCount());
            // Columns are found by name here, where DatabaseHelperTest reads them by position. The
            // bookmark name is Division- followed by the division number.
            assertEquals("Division-4", row.getString(row.getColumnIndexOrThrow("bookmark_name")));
            assertEquals("4", row.getString(row.getColumnIndexOrThrow("subjectNo")));
            assertEquals("6", row.getString(row.getColumnIndexOrThrow("partNo")));
            assertEquals("300", row.getString(row.getColumnIndexOrThrow("y_scrolling_position")));
            long created = Long.parseLong(row.getString(row.getColumnIndexOrThrow("creating_date_time")));
            assertTrue(created >= before && created <= System.currentTimeMillis());
        }
    }

    @Test
    public void backAndBookmarksButtonsOpenTheStartAndTheSavedList() {
        ReadHadithActivity_general reader = open(2, 2, 0).get();

        assertEquals(Index_general.class.getName(),
                clickAndGetStarted(reader, R.id.btn_back).getComponent().getClassName());
        assertEquals(SavedPartsActivity_general.class.getName(),
                clickAndGetStarted(reader, R.id.btn_show_all_bookmarks).getComponent().getClassName());
    }
}
