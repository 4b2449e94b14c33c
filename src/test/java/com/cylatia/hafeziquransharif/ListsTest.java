/*
 * Covers the two list screens between the start and the reader: Subjects_List_Activity_general has
 * one row per division, and PartChoiceActivity_general has one row per page of a chosen division.
 * tapRow fakes a row tap and returns the started intent. pageListIntent opens a division's page
 * list directly. saveLastRead writes the last_read_data preferences both screens read for the last
 * place.
 */
package com.cylatia.hafeziquransharif;

import static com.cylatia.hafeziquransharif.IndexGeneralTest.clickAndGetStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The division list and the page list. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    static Intent tapRow(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listview);
        // performItemClick with a null view still calls the list's item click listener with the
        // position and the adapter's id for it.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent pageListIntent(String division) {
        return new Intent(RuntimeEnvironment.getApplication(), PartChoiceActivity_general.class)
                .putExtra("subject_id_clicked", division);
    }

    /**
     * commit writes synchronously, unlike apply, so an activity built right after already sees the
     * values. The orientation is fixed at 2.
     */
    static void saveLastRead(int division, int page, int scroll) {
        RuntimeEnvironment.getApplication().getSharedPreferences("last_read_data", Context.MODE_PRIVATE).edit()
                .putInt("last_read_subject", division).putInt("last_read_part", page)
                .putInt("last_scroll_int", scroll).putInt("last_orientation_int", 2).commit();
    }

    @Test
    public void divisionListShowsAllDivisionsSelectsLastReadAndOpensTheTappedDivision() {
        saveLastRead(4, 9, 0);
        Activity activity = Robolectric.buildActivity(Subjects_List_Activity_general.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // Runs work the screen posted to the main looper, so the list position and toast are
        // settled before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // 31 rows, with row 4 labeled Division-4, means the row index equals the division number.
        // The saved division 4 becomes the first visible row.
        assertEquals(31, list.getAdapter().getCount());
        assertEquals("Division-4", list.getAdapter().getItem(4));
        assertEquals(4, list.getFirstVisiblePosition());
        assertEquals("সর্বশেষ পঠিত সুরা নং : 4 অংশ নং : 9 তালিকার শুরতে তাই এটা সেট করা হয়েছে।", ShadowToast.getTextOfLatestToast());

        // Tapping row 7 sends the position itself, as the string "7", as the division number.
        Intent pages = tapRow(activity, 7);
        assertEquals(PartChoiceActivity_general.class.getName(), pages.getComponent().getClassName());
        assertEquals("7", pages.getStringExtra("subject_id_clicked"));
    }

    @Test
    public void pageListReachedFromTheStartNamesThePagesAndOpensTheTappedPageAtTheTop() throws Exception {
        Intent divisions = clickAndGetStarted(IndexGeneralTest.start(), R.id.btn_indexpage_suralist);
        Intent pages = tapRow(Robolectric.buildActivity(Subjects_List_Activity_general.class, divisions).setup().get(), 29);
        Activity activity = Robolectric.buildActivity(PartChoiceActivity_general.class, pages).setup().get();
        ListView list = activity.findViewById(R.id.listview);

        // Division 29 has 25 rows, indexed 0 to 24, so row 24 is Page- 24 and the row index is the
        // page number.
        assertEquals(25, list.getAdapter().getCount());
        assertEquals("Page- 24", list.getAdapter().getItem(24));
        Intent read = tapRow(activity, 24);
        assertEquals(ReadHadithActivity_general.class.getName(), read.getComponent().getClassName());
        assertEquals("29", read.getStringExtra("subject_id_clicked"));
        assertEquals("24", read.getStringExtra("part_id_clicked"));
        // A page chosen from the list always starts at the top, so the scroll extra is "0".
        assertEquals("0", read.getStringExtra("last_scroll_int"));
        ReadHadithActivity_general reader = Robolectric.buildActivity(ReadHadithActivity_general.class, read).setup().get();
        assertEquals("file:///android_asset/surasource/029/029024.html", shadowOf((WebView) reader.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "bn")
    public void pageListUsesBanglaNamesWhenTheDeviceIsNotEnglish() {
        Activity activity = Robolectric.buildActivity(PartChoiceActivity_general.class, pageListIntent("1")).setup().get();
        ListView list = activity.findViewById(R.id.listview);

        // Under the bn qualifier, division 1 lists 22 rows, and its labels come from the Bangla
        // resources instead of the Page- form.
        assertEquals(22, list.getAdapter().getCount());
        assertEquals("ছাপা- ২১ ", list.getAdapter().getItem(21));
    }

    @Test
    public void readFromLastTimeOnBothListsResumesTheSavedPlace() {
        // Both lists share the read_from_last_time button. From either screen the saved place,
        // including the orientation, must reach the reader as string extras.
        saveLastRead(12, 3, 480);
        Activity[] lists = {
                Robolectric.buildActivity(Subjects_List_Activity_general.class).setup().get(),
                Robolectric.buildActivity(PartChoiceActivity_general.class, pageListIntent("5")).setup().get()};
        for (Activity activity : lists) {
            Intent read = clickAndGetStarted(activity, R.id.read_from_last_time);
            assertEquals(ReadHadithActivity_general.class.getName(), read.getComponent().getClassName());
            assertEquals("12", read.getStringExtra("subject_id_clicked"));
            assertEquals("3", read.getStringExtra("part_id_clicked"));
            assertEquals("480", read.getStringExtra("last_scroll_int"));
            assertEquals("2", read.getStringExtra("last_orientation_int"));
        }
    }
}
