package com.BradeNo.EyeHandbook.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.feed.helper.HomeMenuHelper;
import com.BradeNo.EyeHandbook.adapter.HomeMenuListAdapter;
import com.BradeNo.EyeHandbook.responseModel.HomeListResponse;
import com.BradeNo.EyeHandbook.utils.GridSpacingItemDecoration;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * This bottom sheet shows the main menu grid. The chosen item goes to the host activity through
 * HomeMenuFragmentListener, and then the sheet closes.
 */
public class HomeMenuFragment extends BottomSheetDialogFragment
        implements HomeMenuListAdapter.HomeMenuListAdapterListener {
    private static final String TAG =HomeMenuFragment.class.getCanonicalName();
    private View rootview;
    private RecyclerView rvList;
    private HomeMenuFragmentListener listener;
    public interface HomeMenuFragmentListener {
        void onHomeMenuFragmentCallback(HomeListResponse menu);
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement HomeMenuFragmentListener. If it doesn't, an error is
        // only logged and listener stays null.
        try {
            listener=(HomeMenuFragmentListener)context;
        } catch (ClassCastException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onDetach() {
        // Clearing the listener on detach stops the sheet from keeping a reference to the detached
        // activity.
        listener=null;
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is created, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_home_menu, container, false);
        initComponent();
        addComponent();
        return rootview;
    }

    private void addComponent() {

    }
    private void initComponent() {
        // The event is logged each time the view is created, which means on every opening of the
        // sheet.
        logAnalyticsEvent();
        rvList=rootview.findViewById(R.id.rvList);
        setUpRecyclerView();
    }
    private void logAnalyticsEvent() {
        AnalyticsHelper
                .getInstance()
                .logAnalyticsEvent(
                        AnalyticEventType.screenClick,
                        AnalyticContentType.clicked,
                        AnalyticTagValue.menu.toString()
                );
    }
    private void setUpRecyclerView() {
        HomeMenuHelper homeMenuHelper =new HomeMenuHelper(getContext());
        ArrayList<HomeListResponse>list=homeMenuHelper.getMainMenuList();
        // The grid has 4 columns. includeEdge true applies the spacing at the outer edges as well
        // as between cells.
        int spanCount=4;
        int spacing=20;
        boolean includeEdge = true;
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),
                spanCount);
        rvList.setLayoutManager(gridLayoutManager);
        HomeMenuListAdapter adapter=new HomeMenuListAdapter(getContext(),list);
        adapter.setListener(this);
        rvList.setAdapter(adapter);
        GridSpacingItemDecoration spacingItemDecoration =new
                GridSpacingItemDecoration(spanCount,
                spacing,
                includeEdge);
        rvList.addItemDecoration(spacingItemDecoration);
    }

    @Override
    public void onHomeListAdapterItemClicked(HomeListResponse menu) {
        // The callback runs before dismiss so the host receives the choice while the sheet is
        // still attached.
        listener.onHomeMenuFragmentCallback(menu);
        dismiss();
    }
}
