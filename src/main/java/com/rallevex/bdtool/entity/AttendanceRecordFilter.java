/*
 * Holds two lists of Filter entries, one for periods and one for statuses. It only stores and
 * returns the list references it is given, and both are null until set.
 */
package com.rallevex.bdtool.entity;

import java.util.List;

public class AttendanceRecordFilter {

    private List<Filter> filterPeriod;
    private List<Filter> filterStatus;

    public List<Filter> getFilterPeriod() {
        return filterPeriod;
    }

    public List<Filter> getFilterStatus() {
        return filterStatus;
    }

    public void setFilterPeriod(List<Filter> filterPeriod) {
        this.filterPeriod = filterPeriod;
    }

    public void setFilterStatus(List<Filter> filterStatus) {
        this.filterStatus = filterStatus;
    }
}
