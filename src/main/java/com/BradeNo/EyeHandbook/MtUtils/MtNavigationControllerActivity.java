/*
 * Activity that wraps a root MtView in a new MtNavigationController through setView, makes it the
 * foreground controller and shows its content; setHomeTitle does nothing until
 * setNavigationContent runs.
 */
package com.BradeNo.EyeHandbook.MtUtils;

public class MtNavigationControllerActivity extends MtActivity {
	MtNavigationController navigationController2;
	
	public void setHomeTitle(String title) {
		if (this.navigationController2 != null)
			this.navigationController2.setHomeTitle(title);
		
	}
	
	public void setNavigationContent(MtView view, boolean hasTitleBar) {
		this.navigationController2 = new MtNavigationController(this);
		this.navigationController2.setView(view, hasTitleBar);
		this.setForegroundNavigationController(this.navigationController2);
		super.setContentView(this.navigationController2.getContent());
		
	}
}
