package com.rallevex.bdtool.entity.newdjvisit;

/**
 * A visit entry (tab) offered to the user; tabId picks the visit form it opens.
 */
public class DJVisitEnterBean {

    private int tabId;
    private String tabName;

    public int getTabId() {
        return tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
