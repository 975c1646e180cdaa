/*
 * Groups the result of one calculation: a status string, several lists of text (testing,
 * treatment, follow-up, retina, retina findings), a list of integers named imageList, and an int
 * index. Every member is a plain getter or setter, with no derived values or checks.
 */
package com.BradeNo.EyeHandbook.responseModel;

import java.util.List;

public class DRSCalcModel {
    /**
     * The fields have package access, so other classes in responseModel can read or write them
     * directly without going through the setters.
     */
    String status;
    List<String> testing;
    List<String> treatment;
    List<String> followUp;
    List<Integer> imageList;
    List<String> retina;
    List<String> retinaFinding;
    int index;

    /**
     * Each list getter returns the stored list itself rather than a copy, so changes made through
     * it show up in the model. A list that was never set is returned as null.
     */
    public List<String> getFollowUp() {
        return followUp;
    }

    public List<Integer> getImageList() {
        return imageList;
    }

    /**
     * Index is a primitive int, so it reads as 0 until set.
     */
    public int getIndex() {
        return index;
    }

    public List<String> getRetina() {
        return retina;
    }

    public List<String> getRetinaFinding() {
        return retinaFinding;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getTesting() {
        return testing;
    }

    public List<String> getTreatment() {
        return treatment;
    }

    public void setFollowUp(List<String> followUp) {
        this.followUp = followUp;
    }

    public void setImageList(List<Integer> imageList) {
        this.imageList = imageList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRetina(List<String> retina) {
        this.retina = retina;
    }

    public void setRetinaFinding(List<String> retinaFinding) {
        this.retinaFinding = retinaFinding;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTesting(List<String> testing) {
        this.testing = testing;
    }

    public void setTreatment(List<String> treatment) {
        this.treatment = treatment;
    }
}
