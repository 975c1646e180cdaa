/*
 * Callback for paged lists: one method requests the next page, the other reports that no more data
 * exists.
 */
package com.BradeNo.EyeHandbook.API;

public interface OnLoadMoreListener {
	void onLoadMore();

	void noDataAvailable();
}
