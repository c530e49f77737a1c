/*
 * Mutable holder for one transporter's summary values: identity, contact, grade, order type and
 * two order counts. Each field is read and written only through its getter and setter. There are
 * no checks and no derived values, and unset fields keep Java's zero and null defaults.
 */
package com.rallevex.bdtool.entity;

public class TransporterBasicInfo {

    /**
     * Stored as a raw long and never converted here, so its unit and epoch are whatever the setter
     * was given.
     */
    private long dadaBindTime;
    /**
     * grade, like orderType, is kept as a raw int code, and this class gives no meaning to any
     * value.
     */
    private int grade;
    private String name;
    private int orderType;
    private String phone;
    /**
     * The two order counts are independent ints, and nothing relates todayOrderCount to
     * sevenOrderCount.
     */
    private int sevenOrderCount;
    private int todayOrderCount;
    private int transporterId;

    public long getDadaBindTime() {
        return dadaBindTime;
    }

    public int getGrade() {
        return grade;
    }

    public String getName() {
        return name;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPhone() {
        return phone;
    }

    public int getSevenOrderCount() {
        return sevenOrderCount;
    }

    public int getTodayOrderCount() {
        return todayOrderCount;
    }

    public int getTransporterId() {
        return transporterId;
    }

    public void setDadaBindTime(long dadaBindTime) {
        this.dadaBindTime = dadaBindTime;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSevenOrderCount(int sevenOrderCount) {
        this.sevenOrderCount = sevenOrderCount;
    }

    public void setTodayOrderCount(int todayOrderCount) {
        this.todayOrderCount = todayOrderCount;
    }

    public void setTransporterId(int transporterId) {
        this.transporterId = transporterId;
    }
}
