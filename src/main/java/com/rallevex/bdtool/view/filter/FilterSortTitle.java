/*
 * Represents one heading in the filter bar, tying its label to a FilterSortType and to the groups
 * of options under it. The three-argument constructor leaves the show type at DOWN. The
 * four-argument one sets it, which is how FilterUtils builds BOTTOM sort lists.
 */
package com.rallevex.bdtool.view.filter;

import java.util.List;

public class FilterSortTitle {
    private String title;
    private FilterSortType type;
    private List<FilterSortGroup> groups;
    private FilterSortShowType showType = FilterSortShowType.DOWN;

    public FilterSortTitle(String title, FilterSortType type, List<FilterSortGroup> groups) {
        this.title = title;
        this.type = type;
        this.groups = groups;
    }

    public List<FilterSortGroup> getGroups() {
        return groups;
    }

    public FilterSortShowType getShowType() {
        return showType;
    }

    public String getTitle() {
        return title;
    }

    public FilterSortType getType() {
        return type;
    }

    public FilterSortTitle(String title, FilterSortType type, FilterSortShowType showType, List<FilterSortGroup> groups) {
        this.title = title;
        this.type = type;
        this.showType = showType;
        this.groups = groups;
    }
}
