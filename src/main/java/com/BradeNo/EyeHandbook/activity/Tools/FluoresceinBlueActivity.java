package com.BradeNo.EyeHandbook.activity.Tools;

import com.BradeNo.EyeHandbook.activity.Testing.FluoresceinLightActivity;

/**
 * The Testing and Tools menus and the deep link open the fluorescein light under this name;
 * search opens it as Testing.FluoresceinLightActivity. Both are the one screen.
 */
public class FluoresceinBlueActivity extends FluoresceinLightActivity {
}
