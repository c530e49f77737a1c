/*
 * Carries a supplier total together with a list of MapLatLng values, as a plain holder filled
 * through setters with no Parcelable support.
 */
package com.rallevex.bdtool.entity;

import java.util.List;

public class MapPolygonSupplierInfo {
    private int totalSupplier;
    /**
     * Stored and returned by reference without copying or checks, and null until it is set.
     */
    private List<MapLatLng> bdBindRangeList;

    public List<MapLatLng> getBdBindRangeList() {
        return bdBindRangeList;
    }

    public int getTotalSupplier() {
        return totalSupplier;
    }

    public void setBdBindRangeList(List<MapLatLng> bdBindRangeList) {
        this.bdBindRangeList = bdBindRangeList;
    }

    public void setTotalSupplier(int totalSupplier) {
        this.totalSupplier = totalSupplier;
    }
}
