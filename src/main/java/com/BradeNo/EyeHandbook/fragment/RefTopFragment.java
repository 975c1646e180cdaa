/*
 * Shows a short fixed list of frequently used reference sections in a vertical RecyclerView, using
 * the same layout as the full list. onCreateView inflates fragment_ref, and initView calls
 * addData. addData pairs ids and names by index into PhysicanListModel items for
 * ReferenceTopListAdapter.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.adapter.ReferenceTopListAdapter;
import com.BradeNo.EyeHandbook.responseModel.PhysicanListModel;

import java.util.ArrayList;

public class RefTopFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private View rootview;
    ReferenceTopListAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Kept across view re-creation and cleared at the start of addData.
     */
    ArrayList items = new ArrayList();

    /**
     * Nine ids, each paired by index with names. These ids are read by ReferenceTopListAdapter and
     * differ from the full list's ids for the same name: Directory is 2 here but 32 in
     * RefAllFragment, so ids must not be copied between the two.
     */
    String[] ids = {"13", "2", "3", "4", "12", "7", "8", "9", "11"
    };
    /**
     * Must have at least as many entries as ids, because addData indexes it with the loop counter
     * over ids.
     */
    String[] names = {"Artificial Tears Vademecum", "Directory", "EHB Manual", "Eye Atlas", "Eye Diagram", "Meds", "Patient Education", "Treatment Reference", "Vision Symptoms"
    };

    public RefTopFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RefTopFragment.
     */
    public static RefTopFragment newInstance(String param1, String param2) {
        // Stores both strings in the arguments Bundle, which onCreate reads back.
        RefTopFragment fragment = new RefTopFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_ref, container, false);
        initView();
        return rootview;
    }

    private void initView() {
        recyclerView = (RecyclerView) rootview.findViewById(R.id.rvList);
        addData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Item handling is left entirely to the superclass.
        return super.onOptionsItemSelected(item);
    }

    void addData() {
        // Prevents duplicate rows when onCreateView runs again on the same fragment instance.
        items.clear();
        for (int i = 0; i < ids.length; i++) {
            PhysicanListModel model = new PhysicanListModel();
            model.setId(ids[i]);
            model.setName(names[i]);
            items.add(model);
        }
        recyclerView.setLayoutManager(new
                LinearLayoutManager(activity));
        // The adapter receives the activity twice, plus the nine-item list built above.
        adapter = new ReferenceTopListAdapter(activity, activity, items);
        recyclerView.setAdapter(adapter);
    }

}
