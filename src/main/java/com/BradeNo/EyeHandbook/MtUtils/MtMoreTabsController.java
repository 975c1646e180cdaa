/*
 * Lists overflow tabs and opens the one the user picks. addTab collects tab records, and
 * viewWillAppear binds them to a ListView through an adapter that builds each row from an optional
 * icon and a title. A tap asks mTabDataProvider for that tab's view, pushes it onto the navigation
 * controller, and then notifies the view. mTabDataProvider must be set before any row is tapped.
 */
package com.BradeNo.EyeHandbook.MtUtils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MtMoreTabsController extends MtView implements AdapterView.OnItemClickListener {
	ArrayList tabs = new ArrayList<MtTabData>();
	public MtTabDataProvider mTabDataProvider;
	ListView listView;
	public MtMoreTabsController(Context context) {
		super(context);
		listView = new ListView(context);
		listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		listView.setOnItemClickListener(this);
		addView(listView);
	}

	/**
	 * Adds a tab to the list shown by this controller.
	 * @param data the tab to add
	 */
	public void addTab(MtTabData data){
		tabs.add(data);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions are offset into the full tab numbering. With mMaximumAllowedTabs of 5, row
		// 0 asks for tab 4 and row 2 for tab 6.
		MtView v = mTabDataProvider.getViewForTab(position + MtTabActivity.mMaximumAllowedTabs - 1);
		mNavigationController.pushView(v, true);
		// Notified only after the push, so the view is already on the navigation stack.
		v.onPushedInMoreController();
	}
	/*
	 * Before the data gets on screen, add our view adapter.
	 */
	@Override
	public void viewWillAppear() {
		// A fresh adapter is built on every appearance, so tabs added since the last showing
		// appear too.
		MoreArrayAdapter adapter = new MoreArrayAdapter(getContext(), android.R.layout.simple_list_item_1, tabs);
		listView.setAdapter(adapter);
	}
	@Override
	public void viewWillDisappear() {
		
	}
	@Override
	public void OnInflated() {
		
	}
	/*
	 * Adapter allows for list item customization.
	 */
	class MoreArrayAdapter extends ArrayAdapter<MtTabData>{
		public MoreArrayAdapter(Context context, int textViewResourceId, List<MtTabData> objects) {
			super(context, textViewResourceId, objects);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds a new row on every call without reusing convertView. The 14dp text size is
			// converted to pixels, so it is set with the pixel unit. When an icon exists, it is
			// added before the text with 10dp of right padding.
			LinearLayout row = new LinearLayout(getContext());
			row.setOrientation(LinearLayout.HORIZONTAL);
			int padding = MtUtils.convertDIPToPixels(10,getContext());
			row.setPadding(padding, padding, padding, padding);
			TextView text = new TextView(getContext());
			text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, MtUtils.convertDIPToPixels(14, getContext()));
			MtTabData data = getItem(position);
			text.setText(data.mTitle);
			if(data.mBitmap != null){
				ImageView image = new ImageView(getContext());
				image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				image.setImageBitmap(data.mBitmap);
				image.setPadding(0, 0, padding, 0);
				row.addView(image);
			}
			row.addView(text);
			return row;
		}
	}
}
