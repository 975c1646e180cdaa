/*
 * Displays one GraderModel's rows in a vertical RecyclerView, either as a table with dividers or
 * as a plain list. newInstance stores the model and the isTableUI flag in the fragment's
 * arguments. onCreateView inflates fragment_grader_pager, then initComponent reads both values
 * back, and setUpRecyclerView picks the adapter from the flag.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Cornea;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.Grader.A_model.GraderModel;
import com.BradeNo.EyeHandbook.activity.Grader.Adapter.GraderDetailAdapter;
import com.BradeNo.EyeHandbook.activity.Grader.Adapter.GraderTableDetailAdapter;
import com.BradeNo.EyeHandbook.utils.TableItemDecoration;

public class GraderPagerFragment extends Fragment {

    private RecyclerView rvList;
    private GraderModel graderModel;
    private boolean isTableUI;
    private View rootView;

    /**
     * The keys must match those written in newInstance. A missing isTableUI key leaves the flag
     * false, so the list adapter is used.
     */
    private void initComponent() {
        if (getArguments() != null && getArguments().containsKey("extra_model"))
            graderModel = (GraderModel) getArguments().getSerializable("extra_model");

        if (getArguments() != null && getArguments().containsKey("isTableUI"))
            isTableUI = getArguments().getBoolean("isTableUI");

        rvList = rootView.findViewById(R.id.rvList);
        setUpRecyclerView();
    }

    /**
     * Storing values as arguments lets the framework restore them when it recreates the fragment
     * with its no-argument constructor. putSerializable requires GraderModel to be Serializable.
     */
    public static GraderPagerFragment newInstance(GraderModel model, boolean isTableUI) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_model", model);
        bundle.putBoolean("isTableUI", isTableUI);
        GraderPagerFragment fragment = new GraderPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setUpRecyclerView() {
        // Returns early only when the fragment is both not added and without an activity.
        // Otherwise it goes on to requireContext, which throws if there is no context.
        if (!isAdded() && getActivity() == null) {
            return;
        }

        final Context context = requireContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(linearLayoutManager);

        if (isTableUI) {
            GraderTableDetailAdapter graderDetailAdapter = new GraderTableDetailAdapter(context, graderModel.getData());
            rvList.setAdapter(graderDetailAdapter);

            int dividerSize = getResources().getDimensionPixelSize(R.dimen.size_1dp);
            int dividerColor = ContextCompat.getColor(requireContext(), R.color.black);
            TableItemDecoration itemDecoration = new TableItemDecoration(context, dividerSize, dividerColor);
            // Added once per view: each onCreateView inflates a new RecyclerView, so decorations
            // do not pile up when the view is recreated.
            rvList.addItemDecoration(itemDecoration);
        } else {
            GraderDetailAdapter graderDetailAdapter = new GraderDetailAdapter(context, graderModel.getData());
            rvList.setAdapter(graderDetailAdapter);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before initComponent, which looks up rvList inside it.
        rootView = inflater.inflate(R.layout.fragment_grader_pager, container, false);
        initComponent();
        return rootView;
    }
}
