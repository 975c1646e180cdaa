/*
 * Builds a time picker dialog that opens on the hour and minute of a millisecond timestamp and
 * shows it in 12-hour form, since the last constructor flag is false. Unlike the date wrapper,
 * show does not check whether the dialog is already visible.
 */
package com.BradeNo.EyeHandbook.utils;

import android.app.TimePickerDialog;
import android.content.Context;

import com.BradeNo.EyeHandbook.R;

import java.util.Calendar;

public class MyTimePickerDialog {
    private TimePickerDialog dialog;

    public MyTimePickerDialog(Context context, long dateTime, final TimePickerDialog.OnTimeSetListener onTimeSetListener) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateTime);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);

        dialog = new TimePickerDialog(context, R.style.DialogTheme, onTimeSetListener, hour, min, false);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            AlertUtils.changeDefaultColor(dialog);
        }
    }
}
