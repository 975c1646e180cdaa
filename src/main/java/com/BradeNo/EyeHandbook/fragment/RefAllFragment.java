/*
 * Shows the complete list of reference sections in a vertical RecyclerView. onCreateView inflates
 * the shared fragment_ref layout, and initView finds the list and calls addData. addData pairs the
 * ids and names arrays by index into PhysicanListModel items and hands them to
 * ReferenceAllListAdapter, which decides what each row does.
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
import com.BradeNo.EyeHandbook.adapter.ReferenceAllListAdapter;
import com.BradeNo.EyeHandbook.responseModel.PhysicanListModel;

import java.util.ArrayList;

public class RefAllFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private View rootview;
    ReferenceAllListAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Held across view re-creation, so addData clears it before refilling.
     */
    ArrayList items = new ArrayList();

    /**
     * Parallel to names: index i pairs ids[i] with names[i], giving 32 entries in each array. For
     * example, index 0 yields id 13 with Acronyms.
     */
    String[] ids = {"13", "34", "1", "14", "2", "15", "16", "17", "32", "18", "3", "4", "12", "11", "5", "19", "20", "21", "6", "22", "31", "23", "24", "8", "27", "25", "28", "9", "10", "29", "33", "30"
    };
    /**
     * The loop in addData is bounded by ids.length, so this array must be at least as long as ids.
     * Extra names would be ignored and missing ones would throw ArrayIndexOutOfBoundsException.
     */
    String[] names = {"Acronyms", "Artificial Tears Vademecum", "Calculators", "Classifications", "Coding", "DDX", "Diagnoses You Can't Miss", "Dictionary", "Directory", "Eponyms", "Equipment", "Eye Atlas", "Eye Diagram", "Eye Wiki", "EHB Manual", "Genetics", "History of Ophthalmology", "Journals & Meetings", "Meds", "Optho Mnemonics", "Patient Education", "Questionnaires", "Retinal/Corneal Drawings", "RSS", "Societies", "Spanish", "Studies", "Testing", "Treatment Reference", "Vision Standards", "Vision Symptoms", "Workups"
    };

    public RefAllFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RefAllFragment.
     */
    public static RefAllFragment newInstance(String param1, String param2) {
        // The two strings go into the arguments Bundle, and onCreate reads them back under the
        // same keys.
        RefAllFragment fragment = new RefAllFragment();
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

        // The same layout as RefTopFragment; only the data and the adapter differ.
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

        // No items are handled here; every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    void addData() {
        // Clearing first keeps the list at exactly 32 rows when the view is rebuilt on the same
        // fragment instance.
        items.clear();
        for (int i = 0; i < ids.length; i++) {
            PhysicanListModel model = new PhysicanListModel();
            model.setId(ids[i]);
            model.setName(names[i]);
            items.add(model);
        }
        // A LinearLayoutManager gives a single vertical column in array order, which is
        // alphabetical by name.
        recyclerView.setLayoutManager(new
                LinearLayoutManager(activity));
        // The activity is passed twice because the adapter's constructor takes two context-like
        // parameters before the list.
        adapter = new ReferenceAllListAdapter(activity, activity, items);
        recyclerView.setAdapter(adapter);
    }

}
