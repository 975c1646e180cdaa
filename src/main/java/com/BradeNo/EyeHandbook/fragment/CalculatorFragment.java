/*
 * Shows the list of calculators in a vertical RecyclerView. onCreateView inflates the layout,
 * turns on the options menu and calls initComponent. initComponent logs an analytics screen event,
 * reads the "title" argument that newInstance stores, and builds the list. Entries are added only
 * when that title equals the calculators string resource; they are then sorted by name and handed
 * to CalculatorListAdapter. The info menu item opens a dialog that closes only through its OK
 * button.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.adapter.CalculatorListAdapter;
import com.BradeNo.EyeHandbook.responseModel.CalculatorListModel;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CalculatorFragment extends BaseFragment {
    private static final String TAG = "CalculatorFragment";

    private RecyclerView rvList;
    private CalculatorListAdapter adapter;
    /**
     * Replaced in setUpRecyclerView by the newly built list. The adapter receives that new list,
     * not this initial empty one.
     */
    private ArrayList<CalculatorListModel> arrayList = new ArrayList<>();
    /**
     * Set from the "title" argument in initComponent. getCalculatorMenuList dereferences it, so
     * the argument must be supplied, as newInstance does.
     */
    private String title;

    /**
     * Builds every entry by hand and returns an empty list for any other title. Ids are strings
     * set independently of the variable names (model2 gets "8"), and the sequence has no "2" or
     * "14".
     */
    private ArrayList<CalculatorListModel> getCalculatorMenuList() {
        ArrayList<CalculatorListModel> calculatorListModelArrayList = new ArrayList<>();
        // Compares against the localized resource text, so the title passed to newInstance must be
        // exactly that string.
        if (title.equals(getString(R.string.calculators))) {
            CalculatorListModel model1 = new CalculatorListModel();
            model1.setId("1");
            model1.setName("Age To Bifocal Add");
            calculatorListModelArrayList.add(model1);

            CalculatorListModel model3 = new CalculatorListModel();
            model3.setId("3");
            model3.setName("Amplitude of Accommodation");
            calculatorListModelArrayList.add(model3);

            CalculatorListModel model4 = new CalculatorListModel();
            model4.setId("4");
            model4.setName("Crossed Cylinders Calculator");
            calculatorListModelArrayList.add(model4);

            CalculatorListModel model5 = new CalculatorListModel();
            model5.setId("5");
            model5.setName("Diopter To Radius Conversion");
            calculatorListModelArrayList.add(model5);

            CalculatorListModel model50 = new CalculatorListModel();
            model50.setId("6");
            model50.setName("Glaucoma Risk Calculator");
            calculatorListModelArrayList.add(model50);

            CalculatorListModel model6 = new CalculatorListModel();
            model6.setId("7");
            model6.setName("IOL Calculators");
            calculatorListModelArrayList.add(model6);

            CalculatorListModel model2 = new CalculatorListModel();
            model2.setId("8");
            model2.setName("IOP-CCT Calculator");
            calculatorListModelArrayList.add(model2);

            CalculatorListModel model7 = new CalculatorListModel();
            model7.setId("9");
            model7.setName("SIA Calculator");
            calculatorListModelArrayList.add(model7);

            CalculatorListModel model8 = new CalculatorListModel();
            model8.setId("10");
            model8.setName("Plaquenil Dosing Calculator");
            calculatorListModelArrayList.add(model8);

            CalculatorListModel model9 = new CalculatorListModel();
            model9.setId("11");
            model9.setName("Transposition Calculator");
            calculatorListModelArrayList.add(model9);

            CalculatorListModel model10 = new CalculatorListModel();
            model10.setId("12");
            model10.setName("Vertex Conversion");
            calculatorListModelArrayList.add(model10);

            CalculatorListModel model11 = new CalculatorListModel();
            model11.setId("13");
            model11.setName("Visual Acuity Calculator");
            calculatorListModelArrayList.add(model11);

            CalculatorListModel model12 = new CalculatorListModel();
            model12.setId("15");
            model12.setName("Ocular Trauma Score Calculator");
            calculatorListModelArrayList.add(model12);

            CalculatorListModel model13 = new CalculatorListModel();
            model13.setId("16");
            model13.setName("Retinoblastoma Calculators");
            calculatorListModelArrayList.add(model13);

            CalculatorListModel model14 = new CalculatorListModel();
            model14.setId("17");
            model14.setName("Dry Eye Calculator");
            calculatorListModelArrayList.add(model14);

            CalculatorListModel model15 = new CalculatorListModel();
            model15.setId("18");
            model15.setName("Thyroid Eye Disease Calculators");
            calculatorListModelArrayList.add(model15);

            CalculatorListModel model16 = new CalculatorListModel();
            model16.setId("19");
            model16.setName("Retinoscopy Calculator");
            calculatorListModelArrayList.add(model16);


            CalculatorListModel model17 = new CalculatorListModel();
            model17.setId("20");
            model17.setName("DDX Calculators");
            calculatorListModelArrayList.add(model17);

            CalculatorListModel model18 = new CalculatorListModel();
            model18.setId("21");
            model18.setName("Diabetic Retinopathy Severity Calculator");
            calculatorListModelArrayList.add(model18);

            CalculatorListModel model19 = new CalculatorListModel();
            model19.setId("22");
            model19.setName("Diabetic Macular Edema Calculator");
            calculatorListModelArrayList.add(model19);

            CalculatorListModel model20 = new CalculatorListModel();
            model20.setId("23");
            model20.setName("3-Step (Parks-Bielschowsky) Test");
            calculatorListModelArrayList.add(model20);

            CalculatorListModel model21 = new CalculatorListModel();
            model21.setId("24");
            // This is the only name taken from a string resource, so its sorted position can shift
            // with the locale.
            model21.setName(getString(R.string.ehb_grader));
            calculatorListModelArrayList.add(model21);

        }

        // String.compareTo is case-sensitive and compares UTF-16 code units, so the order above
        // does not affect what is displayed. "3-Step..." sorts first because digits precede
        // letters. "DDX Calculators" precedes "Diabetic..." because 'D' (68) is less than 'i'
        // (105).
        Collections.sort(calculatorListModelArrayList, new Comparator<CalculatorListModel>() {
            @Override
            public int compare(CalculatorListModel o1, CalculatorListModel o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });

        return calculatorListModelArrayList;
    }

    /**
     * Must run after rootView is inflated, because rvList is looked up there. getArguments() is
     * used without a null check, which holds only when the fragment was created through
     * newInstance.
     */
    private void initComponent() {
        logAnalyticsEvent();
        if (getArguments().containsKey("title")) {
            title = getArguments().getString("title");
        }
        rvList = rootView.findViewById(R.id.rvList);
        setUpRecyclerView();
    }

    private void logAnalyticsEvent() {
        // Runs on every view creation, so each time the view is rebuilt another screen event is
        // logged.
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.calculators.getStringValue());
    }

    private void addComponent() {

    }

    /**
     * Stores the parameter under "title", the only key initComponent reads.
     */
    public static CalculatorFragment newInstance(String param) {
        CalculatorFragment fragment = new CalculatorFragment();
        Bundle args = new Bundle();
        args.putString("title", param);
        fragment.setArguments(args);
        return fragment;
    }

    private void setUpRecyclerView() {
        // Rebuilds the list on every call, so each new view gets a freshly sorted list.
        arrayList = getCalculatorMenuList();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(mLayoutManager);
        adapter = new CalculatorListAdapter(activity, activity, arrayList);
        rvList.setAdapter(adapter);
    }

    public void infoPopup() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_calculator);
        // Back presses and outside touches do not dismiss the dialog; only the tvOk click listener
        // below does.
        dialog.setCancelable(false);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // menu_info supplies action_info, which onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_calculator, container, false);
        // Without this call, onCreateOptionsMenu is not invoked for this fragment, and the info
        // item never appears.
        setHasOptionsMenu(true);
        initComponent();
        addComponent();
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any other item falls through to the superclass. action_info also returns the superclass
        // result rather than true.
        if (item.getItemId() == R.id.action_info) {
            infoPopup();
        }
        return super.onOptionsItemSelected(item);
    }
}
