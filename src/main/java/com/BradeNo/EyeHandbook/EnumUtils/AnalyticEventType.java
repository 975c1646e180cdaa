/*
 * Maps each analytics event to the name string sent for it, which getStringValue returns.
 */
package com.BradeNo.EyeHandbook.EnumUtils;

/** Analytics event names (valid Firebase event names). */
public enum AnalyticEventType {
    screenClick("screen_click"),
    splashAdView("splash_ad_view"),
    feedAdView("feed_ad_view");

    private final String stringValue;

    AnalyticEventType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
