package com.BradeNo.EyeHandbook.activity.calculator;

import com.BradeNo.EyeHandbook.EHBConstants;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;

/**
 * Shows the Alcon toric IOL calculator site (EHBConstants.ToricCalculatorURL) in a web view, as
 * AMOIOLCalculatorsActivity shows the AMO calculator.
 */
public class ToricCalculatorsActivity extends AMOIOLCalculatorsActivity {

    @Override
    protected String calculatorName() {
        return "Alcon Toric Calculators";
    }

    @Override
    protected String calculatorURL() {
        return EHBConstants.ToricCalculatorURL;
    }

    @Override
    protected AnalyticTagValue analyticTag() {
        return AnalyticTagValue.alconToricCalc;
    }
}
