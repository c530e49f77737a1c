/*
 * Carries one customer account's balances, ids and flags across Android components via Parcel.
 * writeToParcel and the Parcel constructor walk all six fields in one fixed order: double, long,
 * int, double, String, long. CREATOR rebuilds instances through that constructor.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerAccountBean implements Parcelable {

    /**
     * Both balances are doubles, so amounts are binary floating point rather than exact decimals,
     * and sums can carry rounding error.
     */
    private double accountBalance;
    private long accountId;
    /**
     * Flag kept as an int rather than a boolean; this class never interprets its values.
     */
    private int isMaster;
    private double redPacketBalance;
    private String supplierFlag;
    private long supplierId;

    public CustomerAccountBean() {
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public long getAccountId() {
        return accountId;
    }

    public int getIsMaster() {
        return isMaster;
    }

    public double getRedPacketBalance() {
        return redPacketBalance;
    }

    public String getSupplierFlag() {
        return supplierFlag;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setIsMaster(int isMaster) {
        this.isMaster = isMaster;
    }

    public void setRedPacketBalance(double redPacketBalance) {
        this.redPacketBalance = redPacketBalance;
    }

    public void setSupplierFlag(String supplierFlag) {
        this.supplierFlag = supplierFlag;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no field names, so these writes must match the constructor's reads one for
        // one. If a readDouble landed on a position written by writeLong, it would silently
        // produce a wrong number instead of failing.
        dest.writeDouble(this.accountBalance);
        dest.writeLong(this.accountId);
        dest.writeInt(this.isMaster);
        dest.writeDouble(this.redPacketBalance);
        dest.writeString(this.supplierFlag);
        dest.writeLong(this.supplierId);
    }

    protected CustomerAccountBean(Parcel in) {
        this.accountBalance = in.readDouble();
        this.accountId = in.readLong();
        this.isMaster = in.readInt();
        this.redPacketBalance = in.readDouble();
        this.supplierFlag = in.readString();
        this.supplierId = in.readLong();
    }

    public static final Parcelable.Creator<CustomerAccountBean> CREATOR = new Parcelable.Creator<CustomerAccountBean>() {
        @Override
        public CustomerAccountBean createFromParcel(Parcel source) {
            return new CustomerAccountBean(source);
        }

        @Override
        public CustomerAccountBean[] newArray(int size) {
            return new CustomerAccountBean[size];
        }
    };
}
