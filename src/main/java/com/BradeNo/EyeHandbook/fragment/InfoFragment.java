/*
 * Builds the seven info rows from the paired ids and names arrays as PhysicanListModel objects. It
 * then hands them to InfoListAdapter, which decides what each row opens.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.adapter.InfoListAdapter;
import com.BradeNo.EyeHandbook.responseModel.PhysicanListModel;

import java.util.ArrayList;

/**
 * The drawer's Info page: the fixed info rows, each routed by its id in InfoListAdapter
 * (1 About, 2 Authors, 3 Contact, 4 Developer, 5 Notice, 6 Rate, 7 Press).
 */
public class InfoFragment extends BaseFragment {

    RecyclerView recyclerView;
    InfoListAdapter adapter;
    ArrayList<PhysicanListModel> items = new ArrayList<>();

    /**
     * ids[i] pairs with names[i].
     */
    String[] ids = {"1", "2", "3", "4", "5", "6", "7"};
    String[] names = {"About", "Authors", "Contact", "Developer", "Notice", "Rate", "Press"};

    public InfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_info, container, false);
        recyclerView = rootView.findViewById(R.id.rvList);
        addData();
        return rootView;
    }

    void addData() {
        // items outlives the view, so clearing it stops a recreated view from doubling the rows.
        items.clear();
        // The loop follows ids, so names must be at least as long.
        for (int i = 0; i < ids.length; i++) {
            PhysicanListModel model = new PhysicanListModel();
            model.setId(ids[i]);
            model.setName(names[i]);
            items.add(model);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new InfoListAdapter(activity, activity, items);
        recyclerView.setAdapter(adapter);
    }
}
