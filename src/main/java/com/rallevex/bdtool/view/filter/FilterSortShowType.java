/*
 * How a title's options appear: DOWN by default, or BOTTOM as a plain list.
 */
package com.rallevex.bdtool.view.filter;

public enum FilterSortShowType {
    DOWN, BOTTOM
}
