/*
 * Source of the tab count and, by zero-based index, tab data and views.
 */
package com.BradeNo.EyeHandbook.MtUtils;

public interface MtTabDataProvider
{
	int getTabCount();
	
	MtTabData getTabData(int i);
	
	MtView getViewForTab(int tabIndex);
}
