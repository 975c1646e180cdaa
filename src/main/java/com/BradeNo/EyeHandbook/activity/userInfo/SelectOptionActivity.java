/*
 * Shows a list of choices selected by an integer mode code taken from the launching intent, and
 * hands the user's choice back through setResult. initView reads the mode, the preselected value
 * and the multi-selection flag. One of the builder methods then turns a string-array resource into
 * model objects, marks the entry matching the preselected value and installs a new OptionAdapter.
 * In single-choice lists, the adapter click callbacks finish at once with the tapped name. In
 * multi-selection mode, taps only toggle rows, and the Done menu item returns the selected
 * conditions joined by commas.
 */
package com.BradeNo.EyeHandbook.activity.userInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.OptionAdapter;
import com.BradeNo.EyeHandbook.adapter.models.Condition;
import com.BradeNo.EyeHandbook.adapter.models.Country;
import com.BradeNo.EyeHandbook.adapter.models.RecyclerDataType;
import com.BradeNo.EyeHandbook.adapter.models.Speciality;
import com.BradeNo.EyeHandbook.adapter.models.SubSpeciality;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SelectOptionActivity extends BaseActivity implements OptionAdapter.OnOptionClickListener, OptionAdapter.OnSearchResultListener {
	/**
	 * Intent extra keys shared with callers. BUNDLE_OPTION is used both for the incoming mode and
	 * for the mode echoed back in the result.
	 */
	public static final String BUNDLE_OPTION = "bundle_option";
	public static final String BUNDLE_SELECTED_OPTION = "selected_speciality";
	public static final String BUNDLE_MULTI_SELECTION = "multi_selection";
	public static final String BUNDLE_SELECTED_ROLE = "bundle_selected_role";

	/**
	 * Mode codes read from BUNDLE_OPTION. initView compares the mode against these with == to
	 * choose a title, search visibility and list builder, and BUNDLE_SELECTED_ROLE reuses the role
	 * codes.
	 */
	public static final int OPTION_ROLE_PHYSICIAN = 1;
	public static final int OPTION_ROLE_OTHER = 2;
	public static final int OPTION_ROLE_STUDENT = 3;
	public static final int OPTION_OTHER_EYE_CARE_PROF = 4;
	public static final int OPTION_EYE_CARE_STUDENT_SUB_SPECIALITY = 5;
	public static final int OPTION_COUNTRY = 6;
	public static final int OPTION_ZIP = 7;
	public static final int OPTION_EMAIL = 8;
	public static final int OPTION_NON_EYE_CARE_ROLE = 9;
	public static final int OPTION_NON_EYE_CARE_SPECIALITY = 9;
	public static final int OPTION_NON_EYE_CARE_SUB_SPECIALITY = 10;
	public static final int OPTION_NON_EYE_CARE_OTHER_HEALTH_PROF = 11;
	public static final int OPTION_EYE_CONDITION_1 = 12;
	public static final int OPTION_EYE_CARE_SUB_SPECIALITY = 13;

	/**
	 * Text of the preselected choice from the caller. After initView it is never null (a missing
	 * extra becomes ""), and for conditions it can hold several names separated by commas.
	 */
	private String mSelectedSpeciality;
	private TextView tvNoResult;
	private int mOptionSelected;
	private int mSelectedRole;
	private RecyclerView rvOptions;
	private OptionAdapter mAdapter;
	private boolean mMultiSelection;
	private Toolbar toolbar;

	/**
	 * Passes every keystroke in the search box to the adapter's filter. The adapter reports back
	 * through hasResult and noResult to show or hide the empty-result text.
	 */
	TextWatcher searchTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			mAdapter.filter(s);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Builds the multi-select condition list. Each condition from the resource array is marked
	 * selected if it equals, after trimming, one of the comma-separated names the caller passed.
	 */
	private void getConditionOption() {
		List<String> conditions = Arrays.asList(getResources().getStringArray(R.array.EyeCondition));
		List<RecyclerDataType> options = new ArrayList<>();

		// Splitting on "," and trimming below reverses the ", " joining done in
		// getSelectedConditions. For example, "A, B" becomes "A" and " B", which match the entries
		// A and B.
		String[] conditionSplit = mSelectedSpeciality.split(",");
		List<String> conditionList = new ArrayList<>(Arrays.asList(conditionSplit));
		for (String result : conditions) {
			Condition condition = new Condition();
			if (mSelectedSpeciality != null) {
				for (String selectedCondition : conditionList) {
					if (selectedCondition != null && selectedCondition.trim().equals(result.trim())) {
						condition.setIsSelected(true);
						// Removing the matched name means each passed name marks at most one
						// entry. The immediate break keeps this removal from disturbing the
						// for-each loop.
						conditionList.remove(selectedCondition);
						break;
					} else {
						condition.setIsSelected(false);
					}
				}
			} else {
				condition.setIsSelected(false);
			}
			condition.setName(result);
			options.add(condition);
		}
		// A new adapter replaces any earlier one, and mAdapter is kept for filtering, redrawing
		// and reading selections later.
		mAdapter = new OptionAdapter(options, this, this);
		rvOptions.setAdapter(mAdapter);
	}

	/**
	 * Single-choice country list with an exact-match preselection. It also flags the first array
	 * entry as special, so the resource array must not be empty.
	 */
	private void getCountryOption() {
		List<String> countryArray = Arrays.asList(getResources().getStringArray(R.array.Country));
		List<RecyclerDataType> options = new ArrayList<>();
		for (String result : countryArray) {
			Country country = new Country();
			if (mSelectedSpeciality != null && mSelectedSpeciality.equals(result)) {
				country.setIsSelected(true);
			} else {
				country.setIsSelected(false);
			}
			country.setName(result);
			options.add(country);
		}
		((Country) options.get(0)).setIsSpecial(true);
		mAdapter = new OptionAdapter(options, this, this);
		rvOptions.setAdapter(mAdapter);
	}

	private void getOtherEyecareProfOption() {
		List<String> eyecareProfessional = Arrays.asList(getResources().getStringArray(R.array.OtherEyecareProf));
		List<RecyclerDataType> options = new ArrayList<>();
		for (String result : eyecareProfessional) {
			SubSpeciality subSpeciality = new SubSpeciality();
			if (mSelectedSpeciality != null && mSelectedSpeciality.equals(result)) {
				subSpeciality.setIsSelected(true);
			} else {
				subSpeciality.setIsSelected(false);
			}
			subSpeciality.setName(result);
			options.add(subSpeciality);
		}
		mAdapter = new OptionAdapter(options, this, this);
		rvOptions.setAdapter(mAdapter);
	}

	private void getOtherHealthProfOption() {
		List<String> healthProf = Arrays.asList(getResources().getStringArray(R.array.OtherHealthProf));

		List<RecyclerDataType> options = new ArrayList<>();
		for (String result : healthProf) {
			SubSpeciality subSpeciality = new SubSpeciality();
			if (mSelectedSpeciality != null && mSelectedSpeciality.equals(result)) {
				subSpeciality.setIsSelected(true);
			} else {
				subSpeciality.setIsSelected(false);
			}
			subSpeciality.setName(result);
			options.add(subSpeciality);
		}
		mAdapter = new OptionAdapter(options, this, this);
		rvOptions.setAdapter(mAdapter);
	}

	/**
	 * Joins the names of the selected rows with ", ", so ticking A and C gives "A, C" and ticking
	 * none gives "". Every row is cast to Condition, so this assumes getConditionOption built the
	 * list.
	 */
	private String getSelectedConditions() {
		StringBuilder stringBuilder = new StringBuilder();
		for (RecyclerDataType condition : mAdapter.getConditions()) {
			Condition conditionType = (Condition) condition;
			if (conditionType.isSelected()) {
				// A separator is added only once something has been appended, so there is no
				// leading comma.
				if (!stringBuilder.toString().isEmpty())
					stringBuilder.append(", ");
				stringBuilder.append(conditionType.getName());
			}
		}
		return stringBuilder.toString();
	}

	/**
	 * Expects at least four entries, because four are always removed from the copy before sorting.
	 */
	private void getSpecialityOption(String[] speciality, boolean needSpecial) {

		//The first 4 items keep their order; the remaining items are sorted

		List<String> specialities = new ArrayList<>();
		specialities.addAll(Arrays.asList(speciality));

		List<String> rest = new ArrayList<>();
		rest.addAll(specialities);

		// Indexes 0 through 3 stay fixed. The copy drops those four and keeps only the tail to be
		// sorted.
		final int lastFixedIndex = 3;
		for (int i = 0; i <= lastFixedIndex; ++i) {
			rest.remove(0);
		}
		Collections.sort(rest);
		int restIndex = 0;
		// Writes the sorted tail back one index at a time, from index 4 onward. For example, [a,
		// b, c, d, z, x, y] becomes [a, b, c, d, x, y, z].
		for (int i = lastFixedIndex + 1; i < specialities.size(); i++) {
			specialities.remove(i);
			specialities.add(i, rest.get(restIndex));
			restIndex++;
		}
		List<RecyclerDataType> options = new ArrayList<>();
		for (String result : specialities) {
			Speciality speciality1 = new Speciality();
			if (mSelectedSpeciality != null && mSelectedSpeciality.equals(result)) {
				speciality1.setIsSelected(true);
			} else {
				speciality1.setIsSelected(false);
			}
			speciality1.setName(result);
			options.add(speciality1);
		}
		// When requested, the first two entries (after the fixed-order step) are flagged as
		// special in the adapter.
		if (needSpecial) {
			((Speciality) options.get(0)).setIsSpecial(true);
			((Speciality) options.get(1)).setIsSpecial(true);
		}
		mAdapter = new OptionAdapter(options, this, this);
		rvOptions.setAdapter(mAdapter);
	}

	private void getSubSpecialityOption() {
		List<String> subSpeciality = Arrays.asList(getResources().getStringArray(R.array.SubSpeciality));
		List<RecyclerDataType> options = new ArrayList<>();
		for (String result : subSpeciality) {
			SubSpeciality subSpeciality1 = new SubSpeciality();
			if (mSelectedSpeciality != null && mSelectedSpeciality.equals(result)) {
				subSpeciality1.setIsSelected(true);
			} else {
				subSpeciality1.setIsSelected(false);
			}
			subSpeciality1.setName(result);
			options.add(subSpeciality1);
		}
		mAdapter = new OptionAdapter(options, this, this);
		rvOptions.setAdapter(mAdapter);
	}

	/**
	 * getCurrentFocus returns null when no view has focus, and the catch absorbs the resulting
	 * exception so onPause never fails here.
	 */
	private void hideKeyboard() {
		try {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} catch (Exception ignored) {
		}
	}

	private void initView() {
		// All three extras are read before the list is built, because the builders and the menu
		// depend on them.
		mMultiSelection = getIntent().getBooleanExtra(BUNDLE_MULTI_SELECTION, false);
		mOptionSelected = getIntent().getIntExtra(BUNDLE_OPTION, 0);
		mSelectedSpeciality = getIntent().getStringExtra(BUNDLE_SELECTED_OPTION);
		mSelectedSpeciality = mSelectedSpeciality == null ? "" : mSelectedSpeciality;
		EditText edtSearch = findViewById(R.id.edt_option_search);
		edtSearch.addTextChangedListener(searchTextWatcher);

		rvOptions = findViewById(R.id.rv_options);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		rvOptions.setLayoutManager(mLayoutManager);
		tvNoResult = findViewById(R.id.tv_search_no_result);
		tvNoResult.setVisibility(View.GONE);

		// Only the country mode shows the search box. Every other mode hides it and shows the full
		// list.
		if (mOptionSelected == OPTION_NON_EYE_CARE_OTHER_HEALTH_PROF) {
			getSupportActionBar().setTitle(R.string.label_other_health_professional);
			edtSearch.setVisibility(View.GONE);
			getOtherHealthProfOption();
		} else if (mOptionSelected == OPTION_OTHER_EYE_CARE_PROF) {
			getSupportActionBar().setTitle(R.string.label_other_eye_care_professional);
			edtSearch.setVisibility(View.GONE);
			getOtherEyecareProfOption();
		} else if (mOptionSelected == OPTION_NON_EYE_CARE_SPECIALITY) {
			getSupportActionBar().setTitle(R.string.label_your_speciality);
			edtSearch.setVisibility(View.GONE);
			// Specialities depend on a second extra, the role. Role OTHER uses the Speciality
			// array with its first two entries flagged special, and role PHYSICIAN uses the
			// NonEyecareSpeciality array with no flags. Any other role builds no list.
			mSelectedRole = getIntent().getIntExtra(BUNDLE_SELECTED_ROLE, 0);
			if (mSelectedRole == SelectOptionActivity.OPTION_ROLE_OTHER) {
				getSpecialityOption(getResources().getStringArray(R.array.Speciality), true);
			} else if (mSelectedRole == SelectOptionActivity.OPTION_ROLE_PHYSICIAN) {
				getSpecialityOption(getResources().getStringArray(R.array.NonEyecareSpeciality), false);
			}
		} else if (mOptionSelected == OPTION_NON_EYE_CARE_SUB_SPECIALITY || mOptionSelected == OPTION_EYE_CARE_SUB_SPECIALITY) {
			String selectedSpecialityStr = getResources().getString(R.string.label_your_sub_speciality_option);
			edtSearch.setVisibility(View.GONE);
			getSupportActionBar().setTitle(selectedSpecialityStr);
			getSubSpecialityOption();
		} else if (mOptionSelected == OPTION_COUNTRY) {
			getSupportActionBar().setTitle(R.string.option_country_title);
			edtSearch.setVisibility(View.VISIBLE);
			getCountryOption();
		} else if (mOptionSelected == OPTION_EYE_CONDITION_1) {
			getSupportActionBar().setTitle(R.string.option_eye_condition_title);
			edtSearch.setVisibility(View.GONE);
			getConditionOption();
		}
	}

	/**
	 * Multi-select tap: it only toggles the row's flag, without finishing. The selection is
	 * returned when Done is pressed.
	 */
	@Override
	public void conditionClicked(int position, Condition condition) {
		if (condition.isSelected()) {
			condition.setIsSelected(false);
		} else {
			condition.setIsSelected(true);
		}
		// Redraws just the tapped row so its checked state updates.
		mAdapter.notifyItemChanged(position);
	}

	@Override
	public void countryClicked(int position, Country result) {
		// Single-choice tap returns at once: the mode and tapped name go back to the caller, and
		// the activity closes with RESULT_OK.
		Intent intent = new Intent();
		intent.putExtra(BUNDLE_OPTION, mOptionSelected);
		intent.putExtra("selected_option_item", result.getName());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void hasResult() {
		tvNoResult.setVisibility(View.GONE);
	}

	@Override
	public void noResult() {
		tvNoResult.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_select_option);
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		initView();
	}

	/**
	 * The up arrow closes without calling setResult, so the caller gets no RESULT_OK and keeps its
	 * current value.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
			return true;
		} else if (id == 0) {
			String selectedOptionResult = getSelectedConditions();
			Intent intent = new Intent();
			intent.putExtra(BUNDLE_OPTION, mOptionSelected);
			intent.putExtra("selected_option_item", selectedOptionResult);
			setResult(Activity.RESULT_OK, intent);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		hideKeyboard();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is cleared and rebuilt on every prepare, so Done is never added twice.
		menu.clear();
		if (mMultiSelection) {
			// Menu.NONE is 0, so the item id here is 0, which is the value onOptionsItemSelected
			// checks for.
			MenuItem doneMenuItem = menu.add(Menu.NONE, 0, Menu.NONE, R.string.done);
			doneMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return true;
	}

	@Override
	public void specialityClicked(int position, Speciality result) {
		Intent intent = new Intent();
		intent.putExtra(SelectOptionActivity.BUNDLE_OPTION, mOptionSelected);
		intent.putExtra("selected_option_item", result.getName());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void subSpecialityClicked(int position, SubSpeciality result) {
		Intent intent = new Intent();
		intent.putExtra(SelectOptionActivity.BUNDLE_OPTION, mOptionSelected);
		intent.putExtra("selected_option_item", result.getName());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

}
