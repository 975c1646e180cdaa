/*
 * Holds one question of the IOL selector: its text, a disclaimer, an int answer type, an int image
 * value with info text, the option labels and the selected options as integers. Both list getters
 * create an empty list on first call when the field is null, so callers can add to them directly.
 * The class implements Serializable, and its strings, ints and ArrayList fields can all be written
 * by Java serialization.
 */
package com.BradeNo.EyeHandbook.activity.calculator.iol_selector.model;

import java.io.Serializable;
import java.util.ArrayList;

public class IOLSelectorCalcModel implements Serializable {
    // Question Model
    private String question,questionDisclaimer;
    private int answerType,imageDrawable;
    private String imageInfo;
    private ArrayList<String> optionList;
    private ArrayList<Integer> selectedOptionList;

    public int getAnswerType() {
        return answerType;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public String getImageInfo() {
        return imageInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this model. A null
     * field, including one set to null through setOptionList, is replaced here by a new empty
     * list.
     */
    public ArrayList<String> getOptionList() {
        if(optionList==null)
            optionList= new ArrayList<>();
        return optionList;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionDisclaimer() {
        return questionDisclaimer;
    }

    /**
     * Follows the same lazy rule as getOptionList: it never returns null, and a caller that adds,
     * say, 2 to the result changes the model's own list.
     */
    public ArrayList<Integer> getSelectedOptionList() {
        if(selectedOptionList==null)
            selectedOptionList= new ArrayList<>();

        return selectedOptionList;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public void setImageInfo(String imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setOptionList(ArrayList<String> optionList) {
        this.optionList = optionList;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionDisclaimer(String questionDisclaimer) {
        this.questionDisclaimer = questionDisclaimer;
    }

    public void setSelectedOptionList(ArrayList<Integer> selectedOptionList) {
        this.selectedOptionList = selectedOptionList;
    }
}
