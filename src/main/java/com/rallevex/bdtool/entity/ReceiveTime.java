/*
 * Pairs a long timestamp with a time name. The only constructor takes both values, so an instance
 * cannot be created without them, though the setters can change either one later.
 */
package com.rallevex.bdtool.entity;

public class ReceiveTime {
    /**
     * 时间戳
     */
    private long   timeStamp;
    /**
     * 时间名称
     */
    private String timeName;

    public String getTimeName() {
        return timeName;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public ReceiveTime(long timeStamp, String timeName) {
        this.timeStamp = timeStamp;
        this.timeName = timeName;
    }
}
