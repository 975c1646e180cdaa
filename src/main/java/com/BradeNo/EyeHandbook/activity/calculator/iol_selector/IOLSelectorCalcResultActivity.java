/*
 * Turns the questionnaire answers passed in the launching Intent into a filtered list of lens
 * types, shown in a RecyclerView with an info dialog and a button that opens the vision
 * simulation. onCreate calls initView, which reads the answers, builds the adapter with an empty
 * list and then fills it through setValues, so the adapter must exist before setValues runs. The
 * filter is a fixed chain: start with four lens types, remove some for specific answers, add the
 * toric type for one answer, remove more, and fall back to monofocal if nothing is left.
 */
package com.BradeNo.EyeHandbook.activity.calculator.iol_selector;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.adapter.IOLSelectorResultListAdapter;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.model.IOLSelectorCalcModel;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.model.IOLSelectorCalcResultModel;

import java.util.ArrayList;

public class IOLSelectorCalcResultActivity extends AppCompatActivity implements View.OnClickListener {

    private final static String TAG = IOLSelectorCalcResultActivity.class.getSimpleName();
    private ArrayList<IOLSelectorCalcModel> arrayList;
    private IOLSelectorResultListAdapter adapter;

    private RecyclerView recyclerView;
    private Button btnDetail, btnSimulation;

    private void addComponent() {
        btnDetail.setOnClickListener(this);
        btnSimulation.setOnClickListener(this);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.iol_selector));
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initView() {
        // The list arrives as a serialized extra under "extra_list" and is cast without a check;
        // if the extra is absent, arrayList is null and setValues leaves the list empty.
        arrayList = (ArrayList<IOLSelectorCalcModel>) getIntent().getSerializableExtra("extra_list");
        recyclerView = findViewById(R.id.recyclerView);
        btnDetail = findViewById(R.id.btnDetail);
        btnSimulation = findViewById(R.id.btnSimulation);

        setUpRecyclerView();
        setValues();
    }

    private void setUpRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        ArrayList<IOLSelectorCalcResultModel> arrayList = new ArrayList<>();
        // The adapter starts empty; setValues replaces its content through setArrayList once the
        // answers have been read.
        adapter = new IOLSelectorResultListAdapter(this, arrayList);
        recyclerView.setAdapter(adapter);
    }

    private void setValues() {
        // Later steps read entries by index up to 7, so a non-empty list needs at least eight
        // questions in questionnaire order, or get throws IndexOutOfBoundsException.
        if (arrayList != null && arrayList.size() != 0) {
            ArrayList<IOLSelectorCalcResultModel> arrayList1 = new ArrayList<>();

            // ADDING ALL IOL TYPES AS DEFAULT
            arrayList1.add(new IOLSelectorCalcResultModel(getString(R.string.monofocal_iols), R.drawable.ic_iol_monofocal));
            arrayList1.add(new IOLSelectorCalcResultModel(getString(R.string.bifocal_iols), R.drawable.ic_iol_bifocal));
            arrayList1.add(new IOLSelectorCalcResultModel(getString(R.string.trifocal_iols), R.drawable.ic_iol_trifocal));
            arrayList1.add(new IOLSelectorCalcResultModel(getString(R.string.edof_iol), R.drawable.ic_iol_edof));

            // REMOVING ITEMS FROM ALL IOL TYPE AS PER USER SELECTED VALUES
            if (validateQueHasGivenAnswer(arrayList.get(2))) {
                if (arrayList.get(2).getSelectedOptionList().get(0) == 0) {
                    ArrayList<IOLSelectorCalcResultModel> arrayList2 = new ArrayList<>();
                    arrayList2.add(new IOLSelectorCalcResultModel(getString(R.string.bifocal_iols), R.drawable.ic_iol_bifocal));
                    arrayList2.add(new IOLSelectorCalcResultModel(getString(R.string.trifocal_iols), R.drawable.ic_iol_trifocal));
                    arrayList1.removeAll(arrayList2);
                }
            }

            // A first option of 0 for question 3 removes monofocal and bifocal.
            if (validateQueHasGivenAnswer(arrayList.get(3))) {
                if (arrayList.get(3).getSelectedOptionList().get(0) == 0) {
                    ArrayList<IOLSelectorCalcResultModel> arrayList2 = new ArrayList<>();
                    arrayList2.add(new IOLSelectorCalcResultModel(getString(R.string.monofocal_iols), R.drawable.ic_iol_monofocal));
                    arrayList2.add(new IOLSelectorCalcResultModel(getString(R.string.bifocal_iols), R.drawable.ic_iol_bifocal));
                    arrayList1.removeAll(arrayList2);
                }
            }

            // Example, with no other rule firing: first options of 0 for questions 2, 3 and 6 turn
            // [mono, bi, tri, edof] into [mono, edof], then [edof], then [], and the empty check
            // at the end puts monofocal back as the only result.
            if (validateQueHasGivenAnswer(arrayList.get(6))) {
                if (arrayList.get(6).getSelectedOptionList().get(0) == 0) {
                    ArrayList<IOLSelectorCalcResultModel> arrayList2 = new ArrayList<>();
                    arrayList2.add(new IOLSelectorCalcResultModel(getString(R.string.monofocal_iols), R.drawable.ic_iol_monofocal));
                    arrayList2.add(new IOLSelectorCalcResultModel(getString(R.string.edof_iol), R.drawable.ic_iol_edof));
                    arrayList1.removeAll(arrayList2);
                }
            }

            // Toric is added before the rules for questions 4 and 5, which is why those two can
            // remove it again; moving this step later would let toric survive them.
            if (validateQueHasGivenAnswer(arrayList.get(1))) {
                if (arrayList.get(1).getSelectedOptionList().get(0) == 0) {
                    // Add Toric Option
                    arrayList1.add(new IOLSelectorCalcResultModel(getString(R.string.toric_iols), R.drawable.ic_iol_toric));
                }
            }

            // Question 7 removes the same pair as question 2; when both fire, the second removeAll
            // finds nothing and changes nothing.
            if (validateQueHasGivenAnswer(arrayList.get(7))) {
                if (arrayList.get(7).getSelectedOptionList().get(0) == 0) {
                    ArrayList<IOLSelectorCalcResultModel> arrayList2 = new ArrayList<>();
                    arrayList2.add(new IOLSelectorCalcResultModel(getString(R.string.bifocal_iols), R.drawable.ic_iol_bifocal));
                    arrayList2.add(new IOLSelectorCalcResultModel(getString(R.string.trifocal_iols), R.drawable.ic_iol_trifocal));
                    arrayList1.removeAll(arrayList2);
                }
            }

            // Questions 4 and 5 each strip everything except monofocal, including toric if
            // question 1 added it.
            if (validateQueHasGivenAnswer(arrayList.get(4))) {
                if (arrayList.get(4).getSelectedOptionList().get(0) == 0) {
                    ArrayList<IOLSelectorCalcResultModel> arrayList2 = new ArrayList<>();
                    arrayList2.add(new IOLSelectorCalcResultModel(getString(R.string.bifocal_iols), R.drawable.ic_iol_bifocal));
                    arrayList2.add(new IOLSelectorCalcResultModel(getString(R.string.trifocal_iols), R.drawable.ic_iol_trifocal));
                    arrayList2.add(new IOLSelectorCalcResultModel(getString(R.string.edof_iol), R.drawable.ic_iol_edof));
                    arrayList2.add(new IOLSelectorCalcResultModel(getString(R.string.toric_iols), R.drawable.ic_iol_toric));
                    arrayList1.removeAll(arrayList2);
                }
            }

            if (validateQueHasGivenAnswer(arrayList.get(5))) {
                // Unlike the other rules, this one fires on the second option, index 1.
                if (arrayList.get(5).getSelectedOptionList().get(0) == 1) {
                    ArrayList<IOLSelectorCalcResultModel> arrayList2 = new ArrayList<>();
                    arrayList2.add(new IOLSelectorCalcResultModel(getString(R.string.bifocal_iols), R.drawable.ic_iol_bifocal));
                    arrayList2.add(new IOLSelectorCalcResultModel(getString(R.string.trifocal_iols), R.drawable.ic_iol_trifocal));
                    arrayList2.add(new IOLSelectorCalcResultModel(getString(R.string.edof_iol), R.drawable.ic_iol_edof));
                    arrayList2.add(new IOLSelectorCalcResultModel(getString(R.string.toric_iols), R.drawable.ic_iol_toric));
                    arrayList1.removeAll(arrayList2);
                }
            }

            // If All IOLs are Removed then Fall Back to Monofocal IOL
            if (arrayList1.isEmpty()) {
                // Add Monofocal Only
                arrayList1.add(new IOLSelectorCalcResultModel(getString(R.string.monofocal_iols), R.drawable.ic_iol_monofocal));
            }

            // SETTING FILTERED IOLs TO ADAPTER
            adapter.setArrayList(arrayList1);
        }
    }

    private boolean validateQueHasGivenAnswer(IOLSelectorCalcModel model) {
        // A question counts as answered when at least one option is selected; this check guards
        // the get(0) call that follows it in setValues.
        return !model.getSelectedOptionList().isEmpty() ;
    }

    public void infoPopup() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so it closes only through its close button.
        alert.setCancelable(false);
        alert.setMessage("This list is based on your responses to the questionnaire. It is for informational purposes only and should not be considered medical advice.");

        alert.setPositiveButton(getString(R.string.close), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });

        alert.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving this screen plays the reverse slide animation set by overridePendingTransition.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {
        // Only a click on the simulation button starts anything, and the simulation screen is
        // opened without the answers.
        if (view != btnDetail && view == btnSimulation) {
            Intent intent = new Intent(this, IOLSelectorSimulationActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iol_selector_calc_result);
        initView();
        initToolbar();
        addComponent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        // Inflates the info menu, whose action_info item opens infoPopup.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_info) {
            // This branch does not return, so after the dialog is shown the call falls through to
            // super.onOptionsItemSelected.
            infoPopup();
        }

        return super.onOptionsItemSelected(item);
    }
}
