/*
 * Covers SavedPartsActivity_general, with bookmarks written straight into DatabaseHelper. It
 * checks the row text, the empty panel, reading from a bookmark and the confirmed delete.
 * openSaved reaches the screen through the start screen's button. firstRow asks the adapter to
 * build row 0 directly, so a row view exists without a layout pass.
 */
package com.cylatia.hafeziquransharif;

import static com.cylatia.hafeziquransharif.IndexGeneralTest.clickAndGetStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

/** The saved bookmarks screen and its rows. */
@RunWith(RobolectricTestRunner.class)
public class SavedPartsTest {

    /**
     * Robolectric gives each test a fresh application, so this helper and the screen share a
     * database that starts empty in every test.
     */
    DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    SavedPartsActivity_general openSaved() throws Exception {
        Intent saved = clickAndGetStarted(IndexGeneralTest.start(), R.id.btn_index_page_from_bookmarks);
        return Robolectric.buildActivity(SavedPartsActivity_general.class, saved).setup().get();
    }

    View firstRow(SavedPartsActivity_general saved) {
        ListView list = saved.findViewById(R.id.listview_bookmarks);
        // getView with a null convertView inflates a new row bound to position 0.
        return list.getAdapter().getView(0, null, list);
    }

    int bookmarkCount() {
        try (Cursor all = db.getAllData()) {
            return all.getCount();
        }
    }

    @Test
    public void savedListShowsEachBookmarkWithItsPageNameAndDate() throws Exception {
        db.insertData("Division-4", "4", "6", "300");
        String created;
        try (Cursor row = db.getAllData()) {
            row.moveToFirst();
            // The expected date is formatted from the stored epoch milliseconds in the default
            // time zone, the same way the row shows it.
            created = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Long.parseLong(row.getString(5)));
        }
        SavedPartsActivity_general saved = openSaved();
        View row = firstRow(saved);

        // With one row present the empty panel is hidden. The title joins the bookmark name with
        // the page label, giving Division-4. Part: Page- 6.
        assertEquals(View.GONE, saved.findViewById(R.id.relative_empty).getVisibility());
        assertEquals("Division-4. Part: Page- 6", ((TextView) row.findViewById(R.id.bookmark_title)).getText().toString());
        assertEquals("Created on: " + created, ((TextView) row.findViewById(R.id.bookmark_created_on)).getText().toString());
        assertEquals(Index_general.class.getName(), clickAndGetStarted(saved, R.id.button2).getComponent().getClassName());
    }

    @Test
    public void emptyListShowsThePanelWhoseButtonGoesToTheStart() throws Exception {
        SavedPartsActivity_general saved = openSaved();

        assertEquals(View.VISIBLE, saved.findViewById(R.id.relative_empty).getVisibility());
        assertEquals(Index_general.class.getName(),
                clickAndGetStarted(saved, R.id.btn_back_to_homepage).getComponent().getClassName());
    }

    @Test
    public void readButtonOpensTheReaderAtTheSavedPageAndScroll() throws Exception {
        db.insertData("Division-4", "4", "6", "300");
        firstRow(openSaved()).findViewById(R.id.btn_read_from_bookmark).performClick();
        Intent read = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        assertEquals(ReadHadithActivity_general.class.getName(), read.getComponent().getClassName());
        ReadHadithActivity_general reader = Robolectric.buildActivity(ReadHadithActivity_general.class, read).setup().get();
        WebView web = reader.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/surasource/004/004006.html", shadowOf(web).getLastLoadedUrl());
        // The scroll is already 300 right after setup, and it must still be 300 once the page
        // finishes loading.
        assertEquals(300, web.getScrollY());
        ReaderTest.assertScrollHeldOnceLoaded(reader, 300);
    }

    @Test
    public void deleteAsksFirstNoKeepsTheBookmarkAndYesRemovesIt() throws Exception {
        db.insertData("Division-4", "4", "6", "300");
        SavedPartsActivity_general saved = openSaved();
        View delete = firstRow(saved).findViewById(R.id.btn_delete_data);

        delete.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses. Idling runs any posted work before the count shows
        // the bookmark is kept.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bookmarkCount());

        delete.performClick();
        // The positive button deletes the row, empties the adapter and shows a toast, all checked
        // after the looper idles.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, bookmarkCount());
        assertEquals(0, ((ListView) saved.findViewById(R.id.listview_bookmarks)).getAdapter().getCount());
        assertEquals("Bookmark Deleted", ShadowToast.getTextOfLatestToast());
    }
}
