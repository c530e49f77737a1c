/*
 * Mutable holder for a fuller view of one transporter: contact fields, order counts, and two lists
 * of TransporterRecord entries with a separate count stored beside each list. Values pass straight
 * through getters and setters and nothing is computed, so callers must keep each count and its
 * list consistent themselves.
 */
package com.rallevex.bdtool.entity;

import java.util.List;

public class TransporterDetail {

    /**
     * These counts are stored, not derived: blackRecordCount is not tied to
     * transportBlackRecords.size(), nor complaintCount to transportComplaints.size().
     */
    private int blackRecordCount;
    private int complaintCount;
    private long dadaBindTime;
    private String name;
    private String phone;
    private int sevenOrderCount;
    private int todayOrderCount;
    /**
     * Both lists are null until their setters run. The setters keep the caller's list reference,
     * so later changes to that list show through the getters.
     */
    private List<TransporterRecord> transportBlackRecords;
    private List<TransporterRecord> transportComplaints;
    private int transporterId;

    public int getBlackRecordCount() {
        return blackRecordCount;
    }

    public int getComplaintCount() {
        return complaintCount;
    }

    public long getDadaBindTime() {
        return dadaBindTime;
    }

    public String getName() {
        return name;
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

    /**
     * Returns the held list itself, so adding to or removing from it changes this object.
     */
    public List<TransporterRecord> getTransportBlackRecords() {
        return transportBlackRecords;
    }

    public List<TransporterRecord> getTransportComplaints() {
        return transportComplaints;
    }

    public int getTransporterId() {
        return transporterId;
    }

    public void setBlackRecordCount(int blackRecordCount) {
        this.blackRecordCount = blackRecordCount;
    }

    public void setComplaintCount(int complaintCount) {
        this.complaintCount = complaintCount;
    }

    public void setDadaBindTime(long dadaBindTime) {
        this.dadaBindTime = dadaBindTime;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setTransportBlackRecords(List<TransporterRecord> transportBlackRecords) {
        this.transportBlackRecords = transportBlackRecords;
    }

    public void setTransportComplaints(List<TransporterRecord> transportComplaints) {
        this.transportComplaints = transportComplaints;
    }

    public void setTransporterId(int transporterId) {
        this.transporterId = transporterId;
    }
}
