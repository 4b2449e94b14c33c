/*
 * Lets the user choose a daily reading time and registers a repeating alarm that broadcasts to
 * AlaramReceiver at that time. The chosen hour and minute live in static fields that outlive any
 * one activity instance. When set_manually is false, onCreate fills them from the current clock;
 * otherwise the stored values are kept. onStart turns the 24-hour value into a 12-hour label and
 * attaches both buttons. One button opens a TimePickerFragment. The other schedules the alarm,
 * returns to the index screen and closes this one.
 */
package com.cylatia.hafeziquransharif;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DialogFragment;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class ScheduleYourReadingTime extends Activity {
    public static TextView tv;
    public static Button pick_time;
    public static Button set_new_time;
    /**
     * Hour in 24-hour form (0–23): it is filled from HOUR_OF_DAY and written back into HOUR_OF_DAY
     * when scheduling.
     */
    public  static int my_h;
    /**
     * The 12-hour display value (1–12) derived in onStart; it is used only for the label and never
     * for the alarm.
     */
    public static int finishedHour;
    public static int my_m ;
    /**
     * Decides whether onCreate overwrites my_h and my_m with the current time and which label
     * prefix onStart shows.
     */
    public static Boolean set_manually = false;
    public static String amPm = "AM";

    public static int getMy_h() {
        return my_h;
    }

    public static void setMy_h(int my_h) {
        ScheduleYourReadingTime.my_h = my_h;
    }

    public static int getMy_m() {
        return my_m;
    }

    public static void setMy_m(int my_m) {
        ScheduleYourReadingTime.my_m = my_m;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.schedule_layout);
        tv =(TextView)findViewById(R.id.result);
        set_new_time = (Button)findViewById (R.id.set_new_time_button);
        pick_time = (Button)findViewById (R.id.button);


        final Calendar c = Calendar.getInstance();

        // The else branch writes back the values already stored, so a manually chosen time
        // survives recreation unchanged.
        if (set_manually == false){
            setMy_h(c.get(Calendar.HOUR_OF_DAY));
            setMy_m(c.get(Calendar.MINUTE));
        } else {
            setMy_h(getMy_h());
            setMy_m(getMy_m());
        }
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Traces: 13 gives 1 PM, 12 gives 0 then 12 PM, 0 gives 12 AM and 11 stays 11 AM.
        if(getMy_h() > 11){
            finishedHour = getMy_h() - 12;
            if(finishedHour == 0){
                finishedHour = 12;
            }
            amPm = "PM";
        }else{
            finishedHour = getMy_h();
            if(finishedHour == 0){
                finishedHour = 12;
            }
            amPm = "AM";
        }
        if(set_manually == false) {
            // The minute is printed without zero padding, so 9:05 shows as "9 : 5".
            tv.setText(getResources().getString(R.string.auto_set_to) + finishedHour + " : " + getMy_m() + " " + amPm );
        } else {
            tv.setText(getResources().getString(R.string.you_choosed) + finishedHour + " : " + getMy_m() + " " + amPm );
        }
        pick_time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DialogFragment newFragment = new TimePickerFragment();
                newFragment.show(getFragmentManager(), "timePicker");

            }
        });

        // Action on clicking the set_new_time button
        set_new_time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                // If the chosen time is already past today, the first alarm is tomorrow's.
                calendar.set(Calendar.HOUR_OF_DAY, getMy_h());
                calendar.set(Calendar.MINUTE, getMy_m());
                // Only seconds are zeroed; milliseconds keep the current clock value.
                calendar.set(Calendar.SECOND, 0);
                // Example: pressing at 22:00 with 07:30 chosen gives a first trigger at 07:30 the
                // next day.
                if (calendar.before(Calendar.getInstance())) {
                    calendar.add(Calendar.DATE, 1);
                }
                Intent intent = new Intent(ScheduleYourReadingTime.this, AlaramReceiver.class);
                // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every
                // press. setRepeating therefore replaces the earlier alarm rather than adding a
                // second one.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(ScheduleYourReadingTime.this, 0,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                // RTC_WAKEUP fires on wall-clock time even if the device sleeps, and INTERVAL_DAY
                // repeats it every 24 hours.
                am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                Toast.makeText(ScheduleYourReadingTime.this,getResources().getString(R.string.success_msg),

                        Toast.LENGTH_LONG).show();



                Intent goHome = new Intent(getApplicationContext(), Index_general.class);
                startActivity(goHome);

                // finish removes this screen so Back from the index does not return to it.
                finish();

            }
        });
    }
}
