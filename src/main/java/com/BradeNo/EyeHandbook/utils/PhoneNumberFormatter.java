/*
 * Formats an EditText as a phone number while the user types, adding a bracket pair, a space and
 * dashes when the text reaches set lengths. Only afterTextChanged acts. It reads the whole field,
 * inserts a separator before the last typed character, rewrites the text and moves the cursor to
 * the end. Rewriting the text runs the watcher again, so one keystroke can lead to two insertions.
 */
package com.BradeNo.EyeHandbook.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneNumberFormatter implements TextWatcher {

    EditText editText;

    public PhoneNumberFormatter(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String editTextValue = editText.getText().toString();
        int textLength = editText.getText().length();

        // Skip while the last typed character is a separator
        if (editTextValue.endsWith("-") || editTextValue.endsWith(" ") || editTextValue.endsWith(" ")) {
            return;
        }

        // Example: the first digit "5" becomes "(5". The contains check stops a second bracket if
        // the field is cut back to a lone "(".
        if (textLength == 1) {
            if (!editTextValue.contains("(")) {
                editText.setText(new StringBuilder(editTextValue).insert(editTextValue.length() - 1, "(").toString());
                editText.setSelection(editText.getText().length());
            }
        } else if (textLength == 5) {
            if (!editTextValue.contains(")")) {
                editText.setText(new StringBuilder(editTextValue).insert(editTextValue.length() - 1, ")").toString());
                editText.setSelection(editText.getText().length());
            }
        } else if (textLength == 6) {
            editText.setText(new StringBuilder(editTextValue).insert(editTextValue.length() - 1, " ").toString());
            editText.setSelection(editText.getText().length());
        } else if (textLength == 10) {
            if (!editTextValue.contains("-")) {
                editText.setText(new StringBuilder(editTextValue).insert(editTextValue.length() - 1, "-").toString());
                editText.setSelection(editText.getText().length());
            }
        } else if (textLength == 15) {
            if (editTextValue.contains("-")) {
                editText.setText(new StringBuilder(editTextValue).insert(editTextValue.length() - 1, "-").toString());
                editText.setSelection(editText.getText().length());
            }
        } else if (textLength == 18) {
            if (editTextValue.contains("-")) {
                editText.setText(new StringBuilder(editTextValue).insert(editTextValue.length() - 1, "-").toString());
                editText.setSelection(editText.getText().length());
            }
        }
    }
}
