/*
 * Holds a type string and four nullable Float values in public fields; the constructor ignores its
 * Context.
 */
package com.BradeNo.EyeHandbook.activity.calculator;

import android.content.Context;

public class CalcVertexConvDataHolder {

    public String mType;
    public Float mfloat1,mfloat2,mfloat3,mfloat4;

    public CalcVertexConvDataHolder(Context context) {

    }
}
