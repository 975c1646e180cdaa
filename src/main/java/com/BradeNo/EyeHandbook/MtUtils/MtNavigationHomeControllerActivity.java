/*
 * Activity that creates a new MtNavigationController, places the root view through setHomeView,
 * registers it as foreground controller and shows its content; setHomeTitle is ignored before
 * setNavigationContent.
 */
package com.BradeNo.EyeHandbook.MtUtils;

public class MtNavigationHomeControllerActivity extends MtActivity {
	MtNavigationController navigationController3;
	
	public void setHomeTitle(String title) {
		if (this.navigationController3 != null)
			this.navigationController3.setHomeTitle(title);
			
	}
	
	public void setNavigationContent(MtView view, boolean hasTitleBar) {
		this.navigationController3 = new MtNavigationController(this);
		this.navigationController3.setHomeView(view, hasTitleBar);
		this.setForegroundNavigationController(this.navigationController3);
		super.setContentView(this.navigationController3.getContent());
		
	}
}
