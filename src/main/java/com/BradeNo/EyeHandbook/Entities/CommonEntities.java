/*
 * Holds FlashCardDisplayType, the choices for which flash-card subset is shown.
 */
package com.BradeNo.EyeHandbook.Entities;

public class CommonEntities {

    public enum FlashCardDisplayType {
        All,
        Attempted,
        Correct,
        Missed,
        Favourite,
        None
    }


}
