/*
 * Public mutable holder for eleven string slots, a type string and an int id, whose constructor
 * takes a Context and has an empty body.
 */
package com.BradeNo.EyeHandbook.activity.calculator;

import android.content.Context;

public class GeneralDataHolder {
    public String mString1, mString2, mString3, mString4, mString5, mString6, mString7, mString8, mString9, mString10, mString11;
    public String mType;
    public int mId;

    public GeneralDataHolder(Context context) {
    }
}
