package com.BradeNo.EyeHandbook.adapter.models;

/**
 * A list row for a sub-speciality, shaped the same as Speciality: a special-or-content row with a
 * selection flag. Both flags start false.
 */
public class SubSpeciality implements RecyclerDataType {

    private String name;
    private boolean isSpecial,isSelected;

    public SubSpeciality() {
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
