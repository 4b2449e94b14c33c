/*
 * Covers ScheduleYourReadingTime and AlaramReceiver. The screen keeps its hour, minute, label and
 * set button in static fields that the tests read directly. set_manually decides whether the label
 * shows the current time or a picked one, so @Before clears it. Setting the time must schedule a
 * daily RTC_WAKEUP alarm aimed at AlaramReceiver and open the start screen. The receiver's
 * notification must open the start screen as well.
 */
package com.cylatia.hafeziquransharif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** The daily reading time screen and the reminder its alarm posts. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void nothingPickedYet() {
        // Static state outlives each test's activity, so a pick made in one test would otherwise
        // change the label in the next.
        ScheduleYourReadingTime.set_manually = false;
    }

    ScheduleYourReadingTime startFromItsLauncherEntry() {
        // Searches this package's launcher activities, so the screen is built only if the manifest
        // exposes it to the launcher, rather than by class name alone.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            if (info.activityInfo.name.equals(ScheduleYourReadingTime.class.getName())) {
                launcher.setClassName(app, info.activityInfo.name);
                return Robolectric.buildActivity(ScheduleYourReadingTime.class, launcher).setup().get();
            }
        }
        throw new AssertionError("no launcher entry for ScheduleYourReadingTime");
    }

    @Test
    public void showsTheCurrentTimeInTwelveHourFormWhoseReminderFirstRingsTomorrow() {
        Calendar now = Calendar.getInstance();
        startFromItsLauncherEntry();

        // Calendar.HOUR runs 0 to 11, so 0 shows as 12. Minutes are not zero-padded, so 9:05 PM
        // appears as 9 : 5 PM.
        int hour = now.get(Calendar.HOUR);
        String expected = "Set to now: " + (hour == 0 ? 12 : hour) + " : " + now.get(Calendar.MINUTE)
                + (now.get(Calendar.AM_PM) == Calendar.AM ? " AM" : " PM");
        assertEquals(expected, ScheduleYourReadingTime.tv.getText().toString());

        ScheduleYourReadingTime.set_new_time.performClick();
        long at = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().getTriggerAtMs();
        // The current minute has already begun when the button is pressed, so the first trigger
        // falls later within the next day, not in the past.
        assertTrue(at > System.currentTimeMillis() && at <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
    }

    @Test
    public void pickedTimeIsShownAndScheduledDailyThenTheStartOpens() {
        ScheduleYourReadingTime screen = startFromItsLauncherEntry();
        screen.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        ShadowTimePickerDialog shadowPicker = shadowOf(picker);
        // TimePickerFragment opens the picker at the screen's stored hour and minute.
        assertEquals(ScheduleYourReadingTime.getMy_h(), shadowPicker.getHourOfDay());
        assertEquals(ScheduleYourReadingTime.getMy_m(), shadowPicker.getMinute());

        // 21:05 is hour of day 21. After the fragment recreates the screen, the label shows it in
        // twelve-hour form as 9 : 5 PM.
        picker.updateTime(21, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You chose: 9 : 5 PM", ScheduleYourReadingTime.tv.getText().toString());

        ScheduleYourReadingTime.set_new_time.performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The alarm repeats every 24 hours at the picked hour and minute. RTC_WAKEUP makes it fire
        // even while the device sleeps.
        assertEquals(24 * 60 * 60 * 1000L, alarm.getIntervalMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        assertEquals(AlaramReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals("Daily reading time is set", ShadowToast.getTextOfLatestToast());
        assertEquals(Index_general.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alarmPostsAReminderThatOpensTheStart() {
        // The receiver is called directly: exactly one notification must be posted, and its
        // content intent must open Index_general.
        new AlaramReceiver().onReceive(app, new Intent(app, AlaramReceiver.class));

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(Index_general.class.getName(), opens.getComponent().getClassName());
    }
}
