/*
 * Plain stand-in for the Urban Airship (Airship) SDK, which no registry serves. Written for this
 * project from its callers: no push service is reached; settings are kept in memory.
 */
package com.urbanairship.push;

public class NotificationActionButtonInfo {
    private final String buttonId;

    public NotificationActionButtonInfo(String buttonId) {
        this.buttonId = buttonId;
    }

    public String getButtonId() {
        return buttonId;
    }
}
