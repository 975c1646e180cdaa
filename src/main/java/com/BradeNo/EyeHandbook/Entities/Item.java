package com.BradeNo.EyeHandbook.Entities;

/**
 * Data model interface
 */
public interface Item {

    /**
     * 
     * @return section true or not
     */
    public abstract boolean isSection();

}
