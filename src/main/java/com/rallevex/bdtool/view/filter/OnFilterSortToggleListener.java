/*
 * Notified when a view expands or collapses.
 */
package com.rallevex.bdtool.view.filter;

public interface OnFilterSortToggleListener {
    void onExpand();

    void onCollapse();
}
