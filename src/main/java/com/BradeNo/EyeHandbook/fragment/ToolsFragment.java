/*
 * Shows the Tools screen with three tappable rows: magnifier, fluorescein light and indirect
 * camera. onCreateView inflates the layout, and initComponent logs a screen-click analytics event
 * and registers the fragment as the click listener for all three rows. onClick maps the tapped row
 * to a code for setAnalytics, which logs one Firebase and one Google Analytics event. It then
 * starts the matching activity with a slide animation.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.KOL.CameraIndirectActivity;
import com.BradeNo.EyeHandbook.activity.Tools.FluoresceinBlueActivity;
import com.BradeNo.EyeHandbook.camera.CameraActivity;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

public class ToolsFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "ToolsFragment";

    /**
     * Needs rootView already inflated; if the layout lacked one of these ids, findViewById would
     * return null and setOnClickListener would throw NullPointerException.
     */
    private void initComponent()
    {
        logAnalyticsEvent();
        LinearLayout llMagnifier = rootView.findViewById(R.id.llMangnifier);
        LinearLayout llFluorescein = rootView.findViewById(R.id.llFluorescein);
        LinearLayout llEhbIndirect = rootView.findViewById(R.id.llEhbIndirect);
        llMagnifier.setOnClickListener(this);
        llFluorescein.setOnClickListener(this);
        llEhbIndirect.setOnClickListener(this);
    }

    private void logAnalyticsEvent()
    {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,AnalyticContentType.clicked, AnalyticTagValue.tools.getStringValue());
    }

    /**
     * Codes map 1 to the indirect camera, 2 to the magnifier and 3 to the fluorescein light; any
     * other value logs nothing.
     */
    private void setAnalytics(int value)
    {
        if(value == 1)
        {
            MyApplication.logFirebaseAnalyticEvent("FAAppear", "EHB Indirect Camera", "Tools", "EHB Indirect Camera");
            MyApplication.logGoogleAnalyticEvent("Clicked", "EHB Indirect Camera", "EHB Home:Tools", "Tools");
        }
        else if(value == 2)
        {
            MyApplication.logFirebaseAnalyticEvent("FAAppear", "Magnifier", "Tools", "Magnifier");
            MyApplication.logGoogleAnalyticEvent("Clicked", "Magnifier", "EHB Home:Tools", "Tools");
        }
        else if(value == 3)
        {
            MyApplication.logFirebaseAnalyticEvent("FAAppear", "Fluorescein light", "Tools", "Fluorescein light");
            MyApplication.logGoogleAnalyticEvent("Clicked", "Fluorescein light", "EHB Home:Tools", "Tools");
        }
    }

    @Override
    public void onClick(View view) {
        // Taps on any other view fall through with no effect. Each case logs analytics first, then
        // launches its screen.
        switch (view.getId()) {
            case R.id.llMangnifier:
                setAnalytics(2);
                startActivity(new Intent(activity, CameraActivity.class));
                // Called right after startActivity so the slide animation applies to this launch
                // rather than the default transition.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.llFluorescein:
                setAnalytics(3);
                startActivity(new Intent(activity, FluoresceinBlueActivity.class));
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.llEhbIndirect:
                setAnalytics(1);
                startActivity(new Intent(activity, CameraIndirectActivity.class));
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation must come first, because initComponent looks up rows inside rootView.
        rootView = inflater.inflate(R.layout.fragment_tools, container, false);
        initComponent();
        addComponent();
        return rootView;
    }

    private void addComponent() {
    }
}
