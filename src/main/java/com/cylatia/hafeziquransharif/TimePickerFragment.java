package com.cylatia.hafeziquransharif;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

/**
 * Time picker of ScheduleYourReadingTime. It starts at the screen's hour and minute; a picked time
 * is kept as set manually, and the screen is created again so that onStart shows it.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // false gives a 12-hour dial, but hour and minute are still passed in as hour of day, 0 to
        // 23.
        return new TimePickerDialog(getActivity(), this, ScheduleYourReadingTime.getMy_h(), ScheduleYourReadingTime.getMy_m(), false);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        ScheduleYourReadingTime.setMy_h(hourOfDay);
        ScheduleYourReadingTime.setMy_m(minute);
        // This is set before recreate so that the new screen's onStart sees the manual pick.
        ScheduleYourReadingTime.set_manually = true;
        getActivity().recreate();
    }
}
