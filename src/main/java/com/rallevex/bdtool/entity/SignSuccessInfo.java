package com.rallevex.bdtool.entity;

/**
 * Result of a sign-in or sign-off: the day, weekday and time it was recorded, and a message.
 */
public class SignSuccessInfo {

    private String date;
    private String weekName;
    private String time;
    private String msg;

    public String getDate() {
        return date;
    }

    public String getWeekName() {
        return weekName;
    }

    public String getTime() {
        return time;
    }

    public String getMsg() {
        return msg;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
