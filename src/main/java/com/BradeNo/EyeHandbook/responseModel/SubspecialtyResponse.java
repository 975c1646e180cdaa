/*
 * Carries a display text, an active flag and a record id with plain accessors. It has no name
 * annotations, so any JSON binding depends on the exact field names DisplayText, isActive and
 * RecordID.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class SubspecialtyResponse {
    private String DisplayText;
    private boolean isActive;
    private int RecordID;

    public String getDisplayText() {
        return DisplayText;
    }

    public int getRecordID() {
        return RecordID;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public void setDisplayText(String displayText) {
        DisplayText = displayText;
    }

    public void setIsActive(boolean active) {
        isActive = active;
    }

    public void setRecordID(int recordID) {
        RecordID = recordID;
    }
}
