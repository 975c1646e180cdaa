/*
 * Wraps a platform date picker dialog that opens on the date of a millisecond timestamp and can
 * limit the earliest and latest selectable dates. The constructor builds the dialog once and holds
 * it. show and dismiss first check whether it is visible, so repeated calls neither stack dialogs
 * nor dismiss one that is already closed. show passes the dialog to AlertUtils only after it is
 * displayed.
 */
package com.BradeNo.EyeHandbook.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.DatePicker;

import com.BradeNo.EyeHandbook.R;

import java.util.Calendar;

public class MyDatePickerDialog {
    private DatePickerDialog dialog;

    public MyDatePickerDialog(Context context, long dateMinimum, long dateMaximum, long dateTime, final DatePickerDialog.OnDateSetListener onDateSetListener) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateTime);
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, and DatePickerDialog takes the month the same way, so
        // no offset is applied.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        dialog = new DatePickerDialog(context, R.style.DialogTheme, onDateSetListener, year, month, day);

        // -1 means no limit
        DatePicker datePicker = dialog.getDatePicker();
        if (dateMinimum != -1) {
            datePicker.setMinDate(dateMinimum);
        }
        if (dateMaximum != -1) {
            datePicker.setMaxDate(dateMaximum);
        }

    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public void show() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
                AlertUtils.changeDefaultColor(dialog);
            }
        }
    }
}
