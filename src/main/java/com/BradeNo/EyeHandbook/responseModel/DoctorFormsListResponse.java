package com.BradeNo.EyeHandbook.responseModel;

/**
 * One document of Account/getDoctorFormsList (a top-level array).
 */
public class DoctorFormsListResponse {
    private int FormID;
    private String FormTitle;
    private String FormURL;

    public String getFormTitle() {
        return FormTitle;
    }

    public String getFormURL() {
        return FormURL;
    }
}
