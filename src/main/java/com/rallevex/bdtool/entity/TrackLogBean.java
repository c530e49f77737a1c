/*
 * Records one track log entry (id, status, description, latitude and longitude, an extra string
 * and a creation time) using boxed types so any value can be absent. Two constructors fill it: one
 * takes every field, and the other leaves out the extra text and stores an empty string instead.
 * The no-arg constructor leaves every field null.
 */
package com.rallevex.bdtool.entity;

public class TrackLogBean {
    /**
     * trackId : 1
     * trackStatus : 1
     * trackDes : string
     * trackLat : 0
     * trackLng : 0
     * trackExtra : string
     */

    private Integer trackId;
    /**
     * These fields are boxed, so their getters may return null; unboxing such a value into an int
     * or double throws NullPointerException.
     */
    private Integer trackStatus;
    private String trackDes;
    private Double trackLat;
    private Double trackLng;
    private String trackExtra;
    /**
     * Not in the sample field list above, but set by both filling constructors.
     */
    private Long createTime;

    public Long getCreateTime() {
        return createTime;
    }

    public String getTrackDes() {
        return trackDes;
    }

    public String getTrackExtra() {
        return trackExtra;
    }

    public Integer getTrackId() {
        return trackId;
    }

    public Double getTrackLat() {
        return trackLat;
    }

    public Double getTrackLng() {
        return trackLng;
    }

    public Integer getTrackStatus() {
        return trackStatus;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setTrackDes(String trackDes) {
        this.trackDes = trackDes;
    }

    public void setTrackExtra(String trackExtra) {
        this.trackExtra = trackExtra;
    }

    public void setTrackId(Integer trackId) {
        this.trackId = trackId;
    }

    public void setTrackLat(Double trackLat) {
        this.trackLat = trackLat;
    }

    public void setTrackLng(Double trackLng) {
        this.trackLng = trackLng;
    }

    public void setTrackStatus(Integer trackStatus) {
        this.trackStatus = trackStatus;
    }

    public TrackLogBean(Integer trackId, Integer trackStatus, String trackDes, Double trackLat, Double trackLng, String trackExtra, Long createTime) {
        this.trackId = trackId;
        this.trackStatus = trackStatus;
        this.trackDes = trackDes;
        this.trackLat = trackLat;
        this.trackLng = trackLng;
        this.trackExtra = trackExtra;
        this.createTime = createTime;
    }

    /**
     * Use this constructor when there is no extra text. trackExtra becomes an empty string rather
     * than null, unlike with the no-arg constructor.
     */
    public TrackLogBean(Integer trackId, Integer trackStatus, String trackDes, Double trackLat, Double trackLng, Long createTime) {
        this.trackId = trackId;
        this.trackStatus = trackStatus;
        this.trackDes = trackDes;
        this.trackLat = trackLat;
        this.trackLng = trackLng;
        this.trackExtra = "";
        this.createTime = createTime;
    }

    public TrackLogBean() {
    }
}
