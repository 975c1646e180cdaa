/*
 * Parses two timestamps in the pattern yy/MM/dd HH:mm:ss and returns whole minutes from start to
 * stop, printing seconds, minutes and hours as well. For start 10:00:00 and stop 11:30:45 on the
 * same day, the gap is 5445000 ms, giving 5445 s, 90 minutes and 1 hour, and 90 is returned. A
 * stop before the start gives a negative result.
 */
package com.BradeNo.EyeHandbook.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeDifferent {
    public static long timeDifferent(String dateStart, String dateStop) {

        // Custom date format
        DateFormat format = new SimpleDateFormat("yy/MM/dd HH:mm:ss");

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = format.parse(dateStart);
            d2 = format.parse(dateStop);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Get msec from each, and subtract.
        long diff = d2.getTime() - d1.getTime();
        // Integer division truncates toward zero, so 89.75 minutes becomes 89.
        long diffSeconds = diff / 1000;
        long diffMinutes = diff / (60 * 1000);
        long diffHours = diff / (60 * 60 * 1000);

        System.out.println("Time in seconds: " + diffSeconds + " seconds.");
        System.out.println("Time in minutes: " + diffMinutes + " minutes.");
        System.out.println("Time in hours: " + diffHours + " hours.");
        return diffMinutes;
    }
}
