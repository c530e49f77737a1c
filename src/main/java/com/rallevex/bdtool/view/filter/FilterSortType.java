/*
 * Kinds a FilterSortTitle can carry, from sort and filter to range input.
 */
package com.rallevex.bdtool.view.filter;

public enum FilterSortType {
    SORT, FILTER, OK, RESET, INPUT_RANGE, SLIDE
}
