/*
 * Holds one latitude/longitude pair as plain doubles, set through setters; both read 0.0 until
 * they are set.
 */
package com.rallevex.bdtool.entity;

/**
 * One vertex of an area polygon.
 */
public class MapLatLng {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
