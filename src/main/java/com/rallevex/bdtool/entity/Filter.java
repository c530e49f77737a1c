package com.rallevex.bdtool.entity;

/**
 * One option of an attendance record filter. The id is a long, because the filter view keeps it
 * as a Long tag.
 */
public class Filter {

    private long filterId;
    private String filterName;

    public long getFilterId() {
        return filterId;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterId(long filterId) {
        this.filterId = filterId;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }
}
