/*
 * A plain mutable holder for one stage: an index, a status label, a list of Integer image values
 * and five lists of text lines. Each field stays null until its setter runs. The getters return
 * the stored list itself, so editing a returned list changes this model.
 */
package com.BradeNo.EyeHandbook.models;

import java.util.ArrayList;

/** One stage of the diabetic macular edema guide: findings, work-up, treatment and follow-up. */
public class DMECalcModel {
    /**
     * Fields have no defaults beyond Java's: index is 0 and the rest are null until set.
     */
    private int index;
    private String status;
    /**
     * Holds Integer values rather than text, unlike the five finding and plan lists.
     */
    private ArrayList<Integer> imageList;
    private ArrayList<String> retinaFindingList;
    private ArrayList<String> macularFindingList;
    private ArrayList<String> investigationsList;
    private ArrayList<String> treatmentList;
    private ArrayList<String> followUpList;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<Integer> getImageList() {
        return imageList;
    }

    /**
     * Keeps the caller's list by reference with no copy, so later changes the caller makes show up
     * here. The same holds for every list setter below.
     */
    public void setImageList(ArrayList<Integer> imageList) {
        this.imageList = imageList;
    }

    public ArrayList<String> getRetinaFindingList() {
        return retinaFindingList;
    }

    public void setRetinaFindingList(ArrayList<String> retinaFindingList) {
        this.retinaFindingList = retinaFindingList;
    }

    public ArrayList<String> getMacularFindingList() {
        return macularFindingList;
    }

    public void setMacularFindingList(ArrayList<String> macularFindingList) {
        this.macularFindingList = macularFindingList;
    }

    public ArrayList<String> getInvestigationsList() {
        return investigationsList;
    }

    public void setInvestigationsList(ArrayList<String> investigationsList) {
        this.investigationsList = investigationsList;
    }

    public ArrayList<String> getTreatmentList() {
        return treatmentList;
    }

    public void setTreatmentList(ArrayList<String> treatmentList) {
        this.treatmentList = treatmentList;
    }

    public ArrayList<String> getFollowUpList() {
        return followUpList;
    }

    public void setFollowUpList(ArrayList<String> followUpList) {
        this.followUpList = followUpList;
    }
}
