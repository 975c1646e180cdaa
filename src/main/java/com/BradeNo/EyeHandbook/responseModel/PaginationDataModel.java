/*
 * Carries paging state for a list: a total record count and a flag that marks when no more results
 * follow. When unset they read 0 and false.
 */
package com.BradeNo.EyeHandbook.responseModel;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so adding or renaming fields changes the
 * computed stream id.
 */
public class PaginationDataModel implements Serializable {
    private boolean IsResultEnded;
    private int TotalRecords;

    public int getTotalRecords() {
        return TotalRecords;
    }

    public boolean isResultEnded() {
        return IsResultEnded;
    }

    public void setResultEnded(boolean resultEnded) {
        IsResultEnded = resultEnded;
    }

    public void setTotalRecords(int totalRecords) {
        TotalRecords = totalRecords;
    }
}
