/*
 * Static helper that receives a filter click listener along with the selected title.
 */
package com.rallevex.bdtool.view.filter;

public final class FilterSortClickDispatcher {

    public static void dispatchTitleClick(
            OnFilterSortClickListener listener,
            FilterSortTitle filterSortTitle
    ) {
    }
}
