/*
 * Holds a search keyword that WaitApproveFragment receives over EventBus to refresh its list.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

public class TimeAdjustmentSearchEvent {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
