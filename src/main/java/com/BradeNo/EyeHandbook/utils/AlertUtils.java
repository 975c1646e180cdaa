/*
 * Shows a dialog with one button when given an activity that is not finishing, and a long toast
 * otherwise. Dialog buttons are coloured black either at once or when the dialog first appears.
 */
package com.BradeNo.EyeHandbook.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;
import android.widget.Toast;

public class AlertUtils {

    public static void showSimpleAlert(Context context, String title, String message) {
        // A context that is not an activity cannot host the dialog, so the message falls back to a
        // toast and the title is dropped.
        if (!(context instanceof Activity)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            return;
        }
        // A finishing activity gets nothing at all, not even the toast.
        if (((Activity) context).isFinishing()) return;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create();
        dialog.show();
        changeDefaultColor(dialog);
    }

    /** Gives the dialog's buttons a readable dark colour once it is showing. */
    public static void changeDefaultColor(AlertDialog dialog) {
        // Buttons exist only once the dialog is shown, so an unshown dialog gets its colouring
        // through an on-show listener, which replaces any listener the caller had set.
        if (dialog.isShowing()) colorButtons(dialog);
        else dialog.setOnShowListener(d -> colorButtons(dialog));
    }

    private static void colorButtons(AlertDialog dialog) {
        int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int w : which) {
            Button button = dialog.getButton(w);
            // getButton gives null for a button the dialog never defined, such as the negative and
            // neutral buttons in showSimpleAlert.
            if (button != null) button.setTextColor(Color.BLACK);
        }
    }
}
