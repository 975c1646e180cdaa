/*
 * Media tab of the home screen. Each time its view is created it logs a media screen-click
 * analytics event. It then lists MediaActivity.getMediaMenu through MediaListAdapter, so the tab
 * and the activity show the same entries. The arguments from newInstance are read back in
 * onCreate.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.media.MediaActivity;
import com.BradeNo.EyeHandbook.adapter.MediaListAdapter;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

/**
 * Media ("Store") tab of the home screen: the same media menu as MediaActivity, shown in rvList.
 */
public class TabMediaFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    RecyclerView listView;
    MediaListAdapter mediaAdapter;

    public TabMediaFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go into a Bundle so they survive the framework recreating the fragment with the
     * empty constructor.
     */
    public static TabMediaFragment newInstance(String param1, String param2) {
        TabMediaFragment fragment = new TabMediaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created without newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab_media, container, false);
        // Logged on every onCreateView, so a recreated tab view logs again.
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.media.getStringValue());
        listView = rootView.findViewById(R.id.rvList);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        // The menu comes from MediaActivity's static builder, so both screens stay in step.
        mediaAdapter = new MediaListAdapter(activity, activity, MediaActivity.getMediaMenu());
        listView.setAdapter(mediaAdapter);
        return rootView;
    }
}
