/*
 * Offers static logging calls by level, some with a tag argument; each method body is empty, so
 * every call returns without producing output.
 */
package com.BradeNo.EyeHandbook.utils;

public class LogM {

    public static void e(String msg) {
    }

    public static void i(String msg) {
    }

    public static void v(String msg) {
    }

    public static void e(String msg, String tag) {
    }

    public static void i(String msg, String tag) {
    }

    public static void v(String msg, String tag) {
    }

    public static void d(String msg, String tag) {
    }

    public static void w(String msg) {
    }
}
