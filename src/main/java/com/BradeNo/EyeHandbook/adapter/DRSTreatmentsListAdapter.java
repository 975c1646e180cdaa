package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

/**
 * Text list of the treatment entries of a DRS stage, one string per row in row_dryeye_cal, as
 * DRSFollowUpListAdapter lists the follow-up entries.
 */
public class DRSTreatmentsListAdapter extends DRSFollowUpListAdapter {

    public DRSTreatmentsListAdapter(Context context, Activity activity, ArrayList<String> arrayList) {
        super(context, activity, arrayList);
    }
}
