/*
 * Holds one titled section of selectable filter or sort options, that is, the list of items shown
 * under one heading. The multiple flag marks whether several items may be chosen at once; it stays
 * false unless the three-argument constructor sets it.
 */
package com.rallevex.bdtool.view.filter;

import java.util.List;

public class FilterSortGroup {

    /**
     * Zero until setPosition is called, since no constructor assigns it.
     */
    private int position;
    private String title;
    private List<FilterSortItem> items;

    private boolean multiple = false;

    public FilterSortGroup(String title, List<FilterSortItem> items) {
        this.title = title;
        this.items = items;
    }

    public int getPosition() {
        return position;
    }

    public List<FilterSortItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public FilterSortGroup(String title, List<FilterSortItem> items,
                               boolean multiple) {
        this.title = title;
        this.items = items;
        this.multiple = multiple;
    }

    public FilterSortGroup() {
    }
}
