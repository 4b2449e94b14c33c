/*
 * Checks the start screen reached the way the launcher reaches it, and the screens its buttons
 * open. start resolves the launch intent through the package manager instead of naming
 * Index_general, so it also proves which activity the manifest exposes to the launcher.
 * clickAndGetStarted clicks a view and returns the intent the shadow application recorded. Both
 * helpers are reused by the other test classes.
 */
package com.cylatia.hafeziquransharif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start screen, opened the way the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class IndexGeneralTest {

    /**
     * getNextStartedActivity takes the intent off Robolectric's recorded queue, so successive
     * clicks each read their own intent. It returns null if the click started nothing.
     */
    static Intent clickAndGetStarted(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names its activity only by class name, so the class is loaded by
        // reflection and narrowed to Activity for buildActivity.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(start, launch).setup().get();
    }

    @Test
    public void launcherOpensStartScreenWithItsThreeButtons() throws Exception {
        Activity activity = start();

        assertEquals(Index_general.class, activity.getClass());
        int[] ids = {R.id.btn_index_page_from_last_read, R.id.btn_index_page_from_bookmarks, R.id.btn_indexpage_suralist};
        for (int id : ids) {
            Button button = activity.findViewById(id);
            assertFalse(button.getText().toString().isEmpty());
            System.out.println("Start screen button: " + button.getText());
        }
        // The background only has to be a plain color drawable; no particular color is required.
        assertTrue(activity.findViewById(R.id.tafheem_bangla_index_page).getBackground() instanceof ColorDrawable);
    }

    @Test
    public void fromLastReadWithNothingSavedOpensTheAppStatement() throws Exception {
        Intent read = clickAndGetStarted(start(), R.id.btn_index_page_from_last_read);

        assertEquals(ReadHadithActivity_general.class.getName(), read.getComponent().getClassName());
        ReadHadithActivity_general reader = Robolectric.buildActivity(ReadHadithActivity_general.class, read).setup().get();
        WebView web = reader.findViewById(R.id.webView1);
        // With no saved last-read place the reader falls back to division 0 page 0. Its path is
        // two three-digit numbers: folder 000, file 000000.
        assertEquals("file:///android_asset/surasource/000/000000.html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset proves the reader's filename names a file that ships in the assets,
        // not just a URL that was requested.
        reader.getAssets().open(reader.filename).close();
    }

    @Test
    public void bookmarksAndDivisionListButtonsOpenTheirScreens() throws Exception {
        Activity activity = start();

        assertEquals(SavedPartsActivity_general.class.getName(),
                clickAndGetStarted(activity, R.id.btn_index_page_from_bookmarks).getComponent().getClassName());
        assertEquals(Subjects_List_Activity_general.class.getName(),
                clickAndGetStarted(activity, R.id.btn_indexpage_suralist).getComponent().getClassName());
    }
}
