/*
 * Holds one three-step-test item: a drawable resource id, a media type, a question, its answer
 * options and the positions the user picked. Being Serializable lets a whole item be put into an
 * Intent or Bundle.
 */
package com.BradeNo.EyeHandbook.activity.calculator.ThreeStepTest.model;

import com.BradeNo.EyeHandbook.EnumUtils.ThreeStepTestMediaType;

import java.io.Serializable;
import java.util.ArrayList;

public class ThreeStepTestModel implements Serializable {
    private int myDrawable;
    private ArrayList<String> optionList;
    /**
     * Holds indexes into optionList, not the option text.
     */
    private ArrayList<Integer> selectedOptionList;
    private String question;
    private ThreeStepTestMediaType mediaType;

    public ThreeStepTestModel() {
    }

    public ThreeStepTestModel(int myDrawable, ThreeStepTestMediaType mediaType) {
        this.myDrawable = myDrawable;
        this.mediaType = mediaType;
    }

    public ThreeStepTestMediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(ThreeStepTestMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public int getMyDrawable() {
        return myDrawable;
    }

    public void setMyDrawable(int myDrawable) {
        this.myDrawable = myDrawable;
    }

    /**
     * Creates and keeps an empty list on first use, so callers always get a list they can add to,
     * and later calls return that same instance. After setOptionList(null) the next call creates a
     * fresh one.
     */
    public ArrayList<String> getOptionList() {
        if (this.optionList == null) {
            this.optionList = new ArrayList<>();
        }

        return optionList;
    }

    public void setOptionList(ArrayList<String> optionList) {
        this.optionList = optionList;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * Same lazy rule as getOptionList. Adapters clear and add to the returned list directly, so it
     * must stay the instance stored here.
     */
    public ArrayList<Integer> getSelectedOptionList() {
        if (this.selectedOptionList == null) {
            this.selectedOptionList = new ArrayList<>();
        }
        return selectedOptionList;
    }

    public void setSelectedOptionList(ArrayList<Integer> selectedOptionList) {
        this.selectedOptionList = selectedOptionList;
    }
}
