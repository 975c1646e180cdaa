package com.BradeNo.EyeHandbook.EnumUtils;

/** Whether a question takes one answer or several. */
public enum QuestionAnswerType {
    SINGLE(1),
    MULTIPLE(2);

    private final int intValue;

    QuestionAnswerType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
