/*
 * Callback through which an adapter asks its owner to retry a page load.
 */
package com.BradeNo.EyeHandbook.utils;

public interface PaginationAdapterCallback {
    void retryPageLoad();
}
