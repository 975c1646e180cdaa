/*
 * Carries what a simulation view of one IOL needs: the lens name and drawable value, a before and
 * after pair of titles and drawable values, and an info text. The two-argument constructor fills
 * only the name and drawable, so the titles and info stay null and the pre and post drawables stay
 * 0 until the setters run. The seven-argument constructor fills every field. Every field is a
 * String or an int, so Java serialization writes all of them.
 */
package com.BradeNo.EyeHandbook.activity.calculator.iol_selector.model;

import java.io.Serializable;

public class IOLSimulationModel implements Serializable {
    // Simulation Model
    private String iolName,iolPreVisionTitle,iolPostVisionTitle,iolVisionInfo
    ;
    private int iolDrawable,iolPreVisionDrawable,iolPostVisionDrawable;

    /**
     * Leaves the other five fields at their defaults, null strings and 0 ints; for example, new
     * IOLSimulationModel(name, 5) gives getIolPreVisionTitle() as null.
     */
    public IOLSimulationModel(String iolName, int iolDrawable) {
        this.iolName = iolName;
        this.iolDrawable = iolDrawable;
    }

    public int getIolDrawable() {
        return iolDrawable;
    }

    public String getIolName() {
        return iolName;
    }

    public int getIolPostVisionDrawable() {
        return iolPostVisionDrawable;
    }

    public String getIolPostVisionTitle() {
        return iolPostVisionTitle;
    }

    public int getIolPreVisionDrawable() {
        return iolPreVisionDrawable;
    }

    public String getIolPreVisionTitle() {
        return iolPreVisionTitle;
    }

    public String getIolVisionInfo() {
        return iolVisionInfo;
    }

    public void setIolDrawable(int iolDrawable) {
        this.iolDrawable = iolDrawable;
    }

    public void setIolName(String iolName) {
        this.iolName = iolName;
    }

    public void setIolPostVisionDrawable(int iolPostVisionDrawable) {
        this.iolPostVisionDrawable = iolPostVisionDrawable;
    }

    public void setIolPostVisionTitle(String iolPostVisionTitle) {
        this.iolPostVisionTitle = iolPostVisionTitle;
    }

    public void setIolPreVisionDrawable(int iolPreVisionDrawable) {
        this.iolPreVisionDrawable = iolPreVisionDrawable;
    }

    public void setIolPreVisionTitle(String iolPreVisionTitle) {
        this.iolPreVisionTitle = iolPreVisionTitle;
    }

    public void setIolVisionInfo(String iolVisionInfo) {
        this.iolVisionInfo = iolVisionInfo;
    }

    /**
     * The argument order differs from the field order: the titles and info come before the two
     * vision drawables. Swapping a String with an int is caught by the compiler, but swapping the
     * pre and post values is not.
     */
    public IOLSimulationModel(String iolName, int iolDrawable, String iolPreVisionTitle, String iolPostVisionTitle, String iolVisionInfo, int iolPreVisionDrawable, int iolPostVisionDrawable) {
        this.iolName = iolName;
        this.iolDrawable = iolDrawable;
        this.iolPreVisionTitle = iolPreVisionTitle;
        this.iolPostVisionTitle = iolPostVisionTitle;
        this.iolVisionInfo = iolVisionInfo;
        this.iolPreVisionDrawable = iolPreVisionDrawable;
        this.iolPostVisionDrawable = iolPostVisionDrawable;
    }
}
