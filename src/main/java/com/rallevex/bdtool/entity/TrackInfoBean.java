package com.rallevex.bdtool.entity;

/**
 * One entry of the tracking config list: the page (by simple class name) that is tracked and the
 * id its events are saved under.
 */
public class TrackInfoBean {

    private int trackId;
    private String trackName;
    private int trackType;

    public int getTrackId() {
        return trackId;
    }

    public String getTrackName() {
        return trackName;
    }

    public int getTrackType() {
        return trackType;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }
}
