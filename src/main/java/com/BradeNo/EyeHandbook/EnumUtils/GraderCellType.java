package com.BradeNo.EyeHandbook.EnumUtils;

/** Row kinds of the grader tables (RecyclerView view types). */
public enum GraderCellType {
    TITLE(0),
    DETAIL(1);

    private final int intValue;

    GraderCellType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
