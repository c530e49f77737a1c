/*
 * Holds one row of an approval list (ids, description and time texts, status, reason, whole-adjust
 * data and a list of FreightDistance rules) and moves it across Android Parcels. writeToParcel
 * sets the field order, and readFromParcel and the protected Parcel constructor read the fields
 * back in that same order. isWhole is stored as an int, but its getter exposes it as a boolean.
 */
package com.rallevex.bdtool.entity.yunfei;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class YunFeiShenheListItemBean implements Parcelable {

    private int id;
    private String approvalTime;
    private String effectTime;
    private String orderDesc;
    private String billDesc;
    private String orderId;
    private String billId;
    /**
     * Raw status code; statusDesc carries its text separately, and nothing here keeps the two
     * consistent.
     */
    private int status;
    private String statusDesc;
    private String reason;
    private String wholeDesc;
    /**
     * A String, unlike the int id field, so it is written and read with writeString/readString.
     */
    private String wholeId;

    /**
     * Not initialised, so it stays null until set or read; a null list is written as missing and
     * comes back as null from createTypedArrayList.
     */
    private List<FreightDistance> adjustRuleDesc;

    /**
     * Set as an int but read back through getIsWhole as a boolean.
     */
    private int isWhole;

    public YunFeiShenheListItemBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order: id, the six text fields, status, four more strings, the rule list, then
        // isWhole. Both readers depend on this exact sequence.
        dest.writeInt(this.id);
        dest.writeString(this.approvalTime);
        dest.writeString(this.effectTime);
        dest.writeString(this.orderDesc);
        dest.writeString(this.billDesc);
        dest.writeString(this.orderId);
        dest.writeString(this.billId);
        dest.writeInt(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.reason);
        dest.writeString(this.wholeDesc);
        dest.writeString(this.wholeId);
        // FreightDistance items are written through their own writeToParcel and rebuilt with
        // FreightDistance.CREATOR on the read side.
        dest.writeTypedList(this.adjustRuleDesc);
        dest.writeInt(this.isWhole);
    }

    /**
     * Refills this instance in place, in the same order as writeToParcel; adjustRuleDesc is
     * replaced by a new list, or null.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.approvalTime = source.readString();
        this.effectTime = source.readString();
        this.orderDesc = source.readString();
        this.billDesc = source.readString();
        this.orderId = source.readString();
        this.billId = source.readString();
        this.status = source.readInt();
        this.statusDesc = source.readString();
        this.reason = source.readString();
        this.wholeDesc = source.readString();
        this.wholeId = source.readString();
        this.adjustRuleDesc = source.createTypedArrayList(FreightDistance.CREATOR);
        this.isWhole = source.readInt();
    }

    /**
     * Called by CREATOR; it mirrors readFromParcel line for line, so the two must change together.
     */
    protected YunFeiShenheListItemBean(Parcel in) {
        this.id = in.readInt();
        this.approvalTime = in.readString();
        this.effectTime = in.readString();
        this.orderDesc = in.readString();
        this.billDesc = in.readString();
        this.orderId = in.readString();
        this.billId = in.readString();
        this.status = in.readInt();
        this.statusDesc = in.readString();
        this.reason = in.readString();
        this.wholeDesc = in.readString();
        this.wholeId = in.readString();
        this.adjustRuleDesc = in.createTypedArrayList(FreightDistance.CREATOR);
        this.isWhole = in.readInt();
    }

    public static final Creator<YunFeiShenheListItemBean> CREATOR = new Creator<YunFeiShenheListItemBean>() {
        @Override
        public YunFeiShenheListItemBean createFromParcel(Parcel source) {
            return new YunFeiShenheListItemBean(source);
        }

        @Override
        public YunFeiShenheListItemBean[] newArray(int size) {
            return new YunFeiShenheListItemBean[size];
        }
    };

    public List<FreightDistance> getAdjustRuleDesc() {
        return adjustRuleDesc;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    public String getBillDesc() {
        return billDesc;
    }

    public String getBillId() {
        return billId;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public int getId() {
        return id;
    }

    /**
     * True only when isWhole is exactly 1; for example, after setIsWhole(2) this returns false.
     */
    public boolean getIsWhole() {
        return isWhole == 1;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getWholeDesc() {
        return wholeDesc;
    }

    public String getWholeId() {
        return wholeId;
    }

    public void setAdjustRuleDesc(List<FreightDistance> adjustRuleDesc) {
        this.adjustRuleDesc = adjustRuleDesc;
    }

    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime;
    }

    public void setBillDesc(String billDesc) {
        this.billDesc = billDesc;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Takes the raw int, although getIsWhole returns a boolean rather than this value.
     */
    public void setIsWhole(int isWhole) {
        this.isWhole = isWhole;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setWholeDesc(String wholeDesc) {
        this.wholeDesc = wholeDesc;
    }

    public void setWholeId(String wholeId) {
        this.wholeId = wholeId;
    }
}
