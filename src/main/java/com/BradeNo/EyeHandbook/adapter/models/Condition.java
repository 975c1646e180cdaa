package com.BradeNo.EyeHandbook.adapter.models;

/**
 * A list row for an eye condition, shaped the same as Speciality: a special-or-content row with a
 * selection flag. Both flags start false.
 */
public class Condition implements RecyclerDataType {

    private String name;
    private boolean isSpecial,isSelected;

    public Condition() {
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * This only stores the selection. Any view showing it has to be rebound to reflect a change.
     */
    public void setIsSelected(boolean selected) {
        this.isSelected = selected;
    }

    @Override
    public boolean isSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(boolean mIsSpecial) {
        this.isSpecial = mIsSpecial;
    }
}
