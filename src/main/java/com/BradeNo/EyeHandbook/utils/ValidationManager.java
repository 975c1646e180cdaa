/*
 * Static checks for Android form input that keep no state between calls. Each validator reads a
 * field's text, usually trimmed through getEditTextValue, and tests it against a length rule, a
 * regular expression or another field's text. The name and user-name checks also take plain
 * strings.
 */
package com.BradeNo.EyeHandbook.utils;

import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationManager {


    public static String getEditTextValue(EditText editText)
    {

     // Trimming here means every validator built on this method ignores leading and trailing
     // spaces; a null widget throws.
     return editText.getText().toString().trim();

    }

    public static String getTextValue(TextView textView)
    {

        return      textView.getText().toString().trim();

    }

    public static boolean isEditTextValid(EditText editText)
    {
        // The null check short-circuits, so a null field yields false instead of throwing;
        // whitespace-only text trims to length 0 and also fails.
        if (editText != null && getEditTextValue(editText).length() > 0)
            return true;
        else
            return false;


    }

    public static boolean isValidEmail(EditText emailEditText)
    {
        String emailStr = getEditTextValue(emailEditText);
        return Patterns.EMAIL_ADDRESS.matcher(emailStr).matches();

    }

    public static  boolean isContentSpace(EditText user)
    {
        // Reads the raw text without trimming, so even a single trailing space returns true.
        String emailStr = user.getText().toString();
        return emailStr.contains(" ");
    }

    public static boolean isValidPassWord(EditText passwordEdit)
    {


        String passwordStr = getEditTextValue(passwordEdit);
        // Needs at least one digit, one lowercase letter, one uppercase letter and one of
        // @#$%!^&*?, with 8 to 20 characters in all. For example, Abcdef1! passes and abcdef1!
        // fails.
        String regExpn = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%!^&*?]).{8,20})";

        CharSequence inputStr = passwordStr;

        Pattern pattern = Pattern.compile(regExpn);

        Matcher matcher = pattern.matcher(inputStr);

        return matcher.matches();

    }

    public static boolean isValidPassWordLengthOnly(EditText passwordEdit)
    {
        String passwordStr = getEditTextValue(passwordEdit);

        // Only the trimmed length is checked, so abc123 passes with six characters.
        if(passwordStr.length()>=6)
        {

            return true;
        }

        return false;

    }


    public static boolean isValidFullName(EditText nameEditText)
    {
        String nameStr = getEditTextValue(nameEditText);

        // Allows only letters and whitespace, with at least one character, so an empty field, a
        // hyphen or a digit fails.
        Pattern special = Pattern.compile ("^[A-Za-z\\s]+$");
        Matcher hasSpecial = special.matcher(nameStr);

        return hasSpecial.matches();

    }


    public static boolean isValidFullName(String nameStr)
    {


        Pattern special = Pattern.compile ("^[A-Za-z\\s]+$");
        Matcher hasSpecial = special.matcher(nameStr);

        return hasSpecial.matches();

    }



    public static boolean isValidUserName(EditText nameEditText)
    {
        String nameStr = getEditTextValue(nameEditText);

        String regExpn =  "^[a-zA-Z0-9_]([a-zA-Z0-9._]*){1,60}+$";

        CharSequence inputStr = nameStr;

        Pattern pattern = Pattern.compile(regExpn);

        Matcher matcher = pattern.matcher(inputStr);


        // All-digit input such as 12345 is rejected before the pattern is used. Otherwise the text
        // must start with a letter, digit or underscore and go on with letters, digits, dots or
        // underscores.
        boolean match= inputStr.toString().matches("[0-9]+");

        if(match==true)
        {

            return false;
        }

        return matcher.matches();



    }


    public static boolean isValidUserName(String nameStr)
    {


        String regExpn =  "^[a-zA-Z0-9_]([a-zA-Z0-9._]*){1,60}+$";

        CharSequence inputStr = nameStr;

        Pattern pattern = Pattern.compile(regExpn);

        Matcher matcher = pattern.matcher(inputStr);


        boolean match= inputStr.toString().matches("[0-9]+");

        if(match==true)
        {

            return false;
        }

        return matcher.matches();



    }



    public static boolean isValidYoutubeUrl(String videoURL)
    {

        // This is a substring test, not URL parsing: text containing youtube.com/watch or youtu.be
        // anywhere is accepted.
        if (videoURL.contains("youtube.com/watch")) {
           return true;
        }else if (videoURL.contains("youtu.be")) {
           return true;
        }else
        {
            return false;
        }

    }


    public static boolean isValidMobile(EditText phoneEditText)
    {


        String mobileStr = getEditTextValue(phoneEditText);

        // Counts characters only, so any ten characters pass, such as 0123456789.
        if(mobileStr.length()>=10)
        {

            return true;
        }

        return false;



    }



    public static boolean isValidCVV(EditText phoneEditText)
    {


        String mobileStr = getEditTextValue(phoneEditText);

        // Accepts a trimmed length of 3 or 4, such as 123 or 1234; 12 and 12345 fail.
        if(mobileStr.length()>2 && mobileStr.length()<5)
        {

            return true;
        }

        return false;



    }

    public static boolean isMatchPassword(EditText passwordEditText,EditText verifyPasswordEditText )
    {

        String passwordStr = getEditTextValue(passwordEditText);
        String  verifyPasswordStr = getEditTextValue(verifyPasswordEditText);


        // Both values are trimmed first, so a trailing space typed into only one field still
        // matches.
        if(passwordStr.equals(verifyPasswordStr))
        {

            return true;
        }


        return  false;

    }
}
