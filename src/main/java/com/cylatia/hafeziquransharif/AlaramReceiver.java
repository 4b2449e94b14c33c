/*
 * Turns each alarm broadcast into a reminder: it makes sure the reading-time channel exists,
 * builds a notification whose tap opens Index_general, and posts it.
 */
package com.cylatia.hafeziquransharif;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the daily alarm of ScheduleYourReadingTime and posts a reading reminder that opens the
 * start screen.
 */
public class AlaramReceiver extends BroadcastReceiver {
    /**
     * The builder names the channel created in onReceive by this id, so the two must stay equal.
     */
    private static final String CHANNEL_ID = "reading_time";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists is allowed by the platform, so doing it on
        // every alarm keeps the channel present before notify.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.schedule_label), NotificationManager.IMPORTANCE_DEFAULT));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across alarms rather
        // than making a new one each time.
        PendingIntent openStart = PendingIntent.getActivity(context, 0,
                new Intent(context, Index_general.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(openStart)
                .setAutoCancel(true)
                .build();
        // The fixed id 0 makes a new reminder replace the previous one instead of stacking.
        // setAutoCancel above removes it once tapped.
        manager.notify(0, notification);
    }
}
