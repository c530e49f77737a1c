/*
 * Callbacks for a reset action and for a tap on one FilterSortTitle.
 */
package com.rallevex.bdtool.view.filter;

public interface OnFilterSortClickListener {
    void onReset();
    void onTitleClick(FilterSortTitle filterSortTitle);
}
