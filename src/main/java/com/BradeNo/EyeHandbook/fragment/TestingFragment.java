/*
 * Shows the Testing screen: a fixed list of twelve vision tests and an information dialog.
 * onCreateView inflates the layout, enables the options menu and calls initComponent.
 * initComponent logs a screen-click analytics event, shows the dialog unless the ISINFOSHOW
 * preference is true, and fills the RecyclerView through setUpRecyclerView. The dialog's checkbox
 * writes that same preference, and the info menu action reopens the dialog at any time.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.adapter.TestingListAdapter;
import com.BradeNo.EyeHandbook.responseModel.TestingListModel;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;

public class TestingFragment extends BaseFragment {

    private static final String TAG = "TestingFragment";
    /**
     * Replaced wholesale by setUpRecyclerView, so the initial empty list only exists until the
     * view is created.
     */
    private ArrayList<TestingListModel> arrayList = new ArrayList<>();
    private TestingListAdapter adapter;
    private RecyclerView rvList;

    /**
     * Returns a new list on every call. Display order is insertion order, not id order, so ids
     * "15" and "16" appear first. Each entry carries an id, a name, a thumbnail drawable and an
     * analytics tag.
     */
    private ArrayList<TestingListModel> getTestingMenuList() {
        ArrayList<TestingListModel> arrayList = new ArrayList<>();

        TestingListModel item = new TestingListModel();
        item.setId("15");
        item.setName("Vision Test");
        item.setImageThumb(R.drawable.vt_nearcard_4_t);
        item.setAnalyticContentValue(AnalyticTagValue.visionTest.getStringValue());
        arrayList.add(item);

        // The variable is reassigned to a new instance before each entry is set up; reusing the
        // old object would leave every list slot pointing at one item holding the last values set.
        item = new TestingListModel();
        item.setId("16");
        item.setName("3-Step (Parks-Bielschowsky) Test");
        item.setImageThumb(R.drawable.ic_3step_que_1);
        item.setAnalyticContentValue(AnalyticTagValue.threeStepCalc.getStringValue());
        arrayList.add(item);

        item = new TestingListModel();
        item.setId("1");
        item.setName("Amsler Grids");
        item.setImageThumb(R.drawable.vt_amslergrid_1_4_t);
        item.setAnalyticContentValue(AnalyticTagValue.amslerGrids.getStringValue());
        arrayList.add(item);

        item = new TestingListModel();
        item.setId("2");
        item.setName("Color Vision");
        item.setImageThumb(R.drawable.vt_colorvision_1_4_t);
        item.setAnalyticContentValue(AnalyticTagValue.colorVision.getStringValue());
        arrayList.add(item);

        item = new TestingListModel();
        item.setId("3");
        item.setName("Contrast Sensitivity Test");
        item.setImageThumb(R.drawable.vt_contrastsensitivity_4_t);
        item.setAnalyticContentValue(AnalyticTagValue.contrastSensitivityTest.getStringValue());
        arrayList.add(item);

        item = new TestingListModel();
        item.setId("4");
        item.setName("Duochrome Test");
        item.setImageThumb(R.drawable.vt_rosenbaumduochrome_4_t);
        item.setAnalyticContentValue(AnalyticTagValue.duochromeTest.getStringValue());
        arrayList.add(item);

        item = new TestingListModel();
        item.setId("5");
        item.setName("Fluorescein Light");
        item.setImageThumb(R.drawable.vt_bluescreen_4_t);
        item.setAnalyticContentValue(AnalyticTagValue.fluoresceinLight.getStringValue());
        arrayList.add(item);

        item = new TestingListModel();
        item.setId("8");
        item.setName("OKN Drum");
        item.setImageThumb(R.drawable.okn_drum_icon);
        item.setAnalyticContentValue(AnalyticTagValue.oknDrum.getStringValue());
        arrayList.add(item);

        item = new TestingListModel();
        item.setId("9");
        item.setName("Peds Fixation Targets");
        item.setImageThumb(R.drawable.peds_fixation_targets_icon);
        item.setAnalyticContentValue(AnalyticTagValue.pedsFixationTargets.getStringValue());
        arrayList.add(item);

        item = new TestingListModel();
        item.setId("12");
        item.setName("Red Screen Bilateral");
        item.setImageThumb(R.drawable.vt_redscreenbilateralcomparison_4_t);
        item.setAnalyticContentValue(AnalyticTagValue.redScreenBilateral.getStringValue());
        arrayList.add(item);

        item = new TestingListModel();
        item.setId("13");
        item.setName("Red Screen Unilateral");
        item.setImageThumb(R.drawable.vt_unilateralreddesat_4_t);
        item.setAnalyticContentValue(AnalyticTagValue.redScreenUnilateral.getStringValue());
        arrayList.add(item);

        item = new TestingListModel();
        // The thumbnail is set before the id here; the setters are independent, so their order has
        // no effect.
        item.setImageThumb(R.drawable.vt_worth4dot_4_t);
        item.setId("14");
        item.setName("Worth 4 Dot");
        item.setAnalyticContentValue(AnalyticTagValue.worthDot.getStringValue());
        arrayList.add(item);

        return arrayList;
    }

    private void initComponent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.testing.getStringValue());
        // The preference defaults to false, so the dialog shows on first use and keeps showing
        // each time the view is created until the user ticks the checkbox.
        if (!Pref.getValueboolean(activity, PrefKey.ISINFOSHOW, false)) {
            infoPopup();
        }
        // rootView is assigned in onCreateView before this method runs, so the lookup finds the
        // inflated list.
        rvList = rootView.findViewById(R.id.rvList);
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        arrayList = getTestingMenuList();
        // Vertical layout, not reversed, so items appear top to bottom in list order.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(mLayoutManager);
        adapter = new TestingListAdapter(activity, activity, arrayList);
        rvList.setAdapter(adapter);
    }

    public void infoPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info);
        // Not cancelable, so back presses and outside taps do not close it; only the OK button
        // dismisses it.
        dialog.setCancelable(false);
        CheckBox checkBox = dialog.findViewById(R.id.checkbox);
        // Reflects the stored value, so a user who opened it from the menu after ticking the box
        // sees it checked.
        checkBox.setChecked(Pref.getValueboolean(activity, PrefKey.ISINFOSHOW, false));
        // Each toggle is saved at once, so unticking makes the dialog show automatically again the
        // next time the view is created.
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> Pref.setValueboolean(activity, PrefKey.ISINFOSHOW, b));
        Button btnOK = dialog.findViewById(R.id.imageOk);
        btnOK.setOnClickListener(view -> dialog.dismiss());
        dialog.show();

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Adds the menu containing action_info, which onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_testing, container, false);
        setHasOptionsMenu(true);
        // Must come after inflation because initComponent reads views from rootView.
        initComponent();
        addComponent();
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only action_info is handled here; every item, handled or not, still goes to the
        // superclass, whose result is returned.
        switch (item.getItemId()) {
            case R.id.action_info:
                infoPopup();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void addComponent() {
    }
}
