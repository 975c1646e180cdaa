/*
 * Builds the Reference tab as a vertical list of alphabetically sorted reference categories.
 * onCreateView inflates the layout and calls initView, which logs a screen-click analytics event,
 * finds the RecyclerView and calls addData to fill it. addData pairs each entry of referenceIds
 * with the name at the same index, sorts the items by name and hands them to
 * ReferenceAllListAdapter. onCreate keeps the two strings that newInstance stored in the
 * arguments. onResume reads the device's Android ID into deviceID, which sendLogs sends to
 * AnalyticsLogService with fixed screen and flag extras.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.adapter.ReferenceAllListAdapter;
import com.BradeNo.EyeHandbook.responseModel.PhysicanListModel;
import com.BradeNo.EyeHandbook.services.AnalyticsLogService;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TabReferenceFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Raw list of PhysicanListModel items built by addData; it is cleared at the start of each
     * rebuild so a repeated call does not duplicate entries.
     */
    ArrayList referenceItems = new ArrayList();
    /**
     * Paired by index with referenceNames, so both arrays must keep the same length (34 each) and
     * the same order: index 0 pairs "13" with "Acronyms". If this array were longer, addData would
     * throw ArrayIndexOutOfBoundsException.
     */
    String[] referenceIds = {"13", "34", "1", "14", "2", "15", "16", "17", "32", "18", "3", "4", "12", "5", "19", "20", "6", "22", "31", "23", "24", "8", "27", "25", "28", "9", "10", "29", "33", "30", "35", "100", "101", "102"};
    /**
     * Shown names, also used as each item's analytics content value; the order here does not
     * decide display order, because addData sorts by name.
     */
    String[] referenceNames = {"Acronyms", "Artificial Tears Vademecum", "Calculators", "Classifications", "Coding", "DDX Calculators", "Diagnoses You Can't Miss", "Dictionary", "Directory", "Eponyms", "Equipment", "Eye Atlas", "Eye Diagram", "EHB Manual", "Genetics", "History of Ophthalmology", "Meds", "Optho Mnemonics", "Patient Education", "Questionnaires", "Retinal/Corneal Drawings", "RSS", "Societies", "Spanish", "Studies", "Testing", "Treatment Reference", "Vision Standards", "Vision Symptoms", "Workups", "Eye Updates", "Forums", "Media", "Jobs"};
    ReferenceAllListAdapter referenceAdapter;
    RecyclerView listView;
    /**
     * Starts empty and is filled in onResume, so a sendLogs call before the first onResume would
     * send an empty ID.
     */
    private String deviceID = "";
    private View rootview;

    public TabReferenceFragment() {
        // Required empty public constructor
    }

    /**
     * addData uses listView, so the lookup must come before it and after rootview has been
     * inflated.
     */
    private void initView() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.reference.getStringValue());
        listView = rootview.findViewById(R.id.rvList);
        addData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Arguments are null when the fragment is built with the no-argument constructor rather
        // than newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootview = inflater.inflate(R.layout.fragment_tab_reference, container, false);
        initView();

        return rootview;
    }


    /**
     * Stores both strings in the arguments bundle so they survive fragment recreation; onCreate
     * reads them back.
     */
    public static TabReferenceFragment newInstance(String param1, String param2) {
        TabReferenceFragment fragment = new TabReferenceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }
    }

    /**
     * Uses the activity reference inherited from BaseFragment, so it needs the fragment to be
     * attached.
     */
    private void sendLogs() {
        //START SERVICE TO SEND LOGS BACKGROUND
        Intent intent = new Intent(activity, AnalyticsLogService.class);
        intent.putExtra("deviceID", deviceID);
        intent.putExtra("ScreenName", "Reference");
        intent.putExtra("ActionFlag", "A");
        intent.putExtra("AdsFlag", "0");
        activity.startService(intent);
    }

    @SuppressLint("HardwareIds")
    @Override
    public void onResume() {
        super.onResume();

        // On any failure the ID falls back to the string "0", so deviceID is never left null by
        // this method.
        try {
            deviceID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            deviceID = "0";
            e.printStackTrace();
        }
    }

    void addData() {
        referenceItems.clear();
        for (int i = 0; i < referenceIds.length; i++) {
            PhysicanListModel item = new PhysicanListModel();
            item.setId(referenceIds[i]);
            item.setName(referenceNames[i]);
            item.setAnalyticContentValue(referenceNames[i]);
            referenceItems.add(item);
        }

        // String.compareTo is case-sensitive and compares by character code, so uppercase sorts
        // before lowercase: "EHB Manual" comes before "Eponyms" because 'H' is less than 'p'.
        Collections.sort(referenceItems, new Comparator<PhysicanListModel>() {
            @Override
            public int compare(PhysicanListModel a, PhysicanListModel b) {
                return a.getName().compareTo(b.getName());
            }
        });

        // Each call makes a new layout manager and adapter, replacing any earlier ones rather than
        // updating them.
        listView.setLayoutManager(new LinearLayoutManager(activity));
        referenceAdapter = new ReferenceAllListAdapter(activity, activity, referenceItems);
        listView.setAdapter(referenceAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getActivity();
        }

    }
}
