/*
 * A mutable holder of eighteen fields: four long ids, two names, three day values, two double
 * amounts, six int counters or flags and a text. Each instance can be sent through a Parcel. Three
 * methods fix the wire order: writeToParcel, the protected Parcel constructor used by CREATOR, and
 * readFromParcel, which refills an instance that already exists. All three list the fields in the
 * same sequence, and any change to the fields has to be made in all three, or values land in the
 * wrong fields.
 */
package com.rallevex.bdtool.entity.mytipping;

import android.os.Parcel;
import android.os.Parcelable;

public class NewTippingDetailListBean implements Parcelable {


    public NewTippingDetailListBean() {
    }

    /**
     * Sits first in the parcel layout. writeToParcel, readFromParcel and the Parcel constructor
     * all handle it before bdId.
     */
    private long id;
    private long bdId;
    private long supplierId;
    private long brandId;
    private String brandName;
    private String supplierName;
    /**
     * calDay, startDay and endDay are stored as plain ints. This class never compares them or
     * checks their range.
     */
    private int calDay;
    private int startDay;
    private int endDay;
    /**
     * freight and totalCommission are doubles, so decimal amounts carry binary rounding; for
     * example 0.1 + 0.2 evaluates to 0.30000000000000004. Any rounding for display is left to the
     * caller.
     */
    private double freight;
    private double totalCommission;
    private int finishOrder;
    /**
     * isDel, label, isRepeat, canReport and showUe are plain ints. Nothing in this class gives
     * their values a meaning or limits them.
     */
    private int isDel;
    private int label;
    private int isRepeat;
    private int canReport;
    private int showUe;
    /**
     * May be null; writeString and readString keep null across the parcel.
     */
    private String monthUeText;

    public long getBdId() {
        return bdId;
    }

    public long getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getCalDay() {
        return calDay;
    }

    public int getCanReport() {
        return canReport;
    }

    public int getEndDay() {
        return endDay;
    }

    public int getFinishOrder() {
        return finishOrder;
    }

    public double getFreight() {
        return freight;
    }

    public int getIsDel() {
        return isDel;
    }

    public int getIsRepeat() {
        return isRepeat;
    }

    public int getLabel() {
        return label;
    }

    public String getMonthUeText() {
        return monthUeText;
    }

    public int getShowUe() {
        return showUe;
    }

    public int getStartDay() {
        return startDay;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public double getTotalCommission() {
        return totalCommission;
    }

    public void setBdId(long bdId) {
        this.bdId = bdId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCalDay(int calDay) {
        this.calDay = calDay;
    }

    public void setCanReport(int canReport) {
        this.canReport = canReport;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public void setFinishOrder(int finishOrder) {
        this.finishOrder = finishOrder;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setIsRepeat(int isRepeat) {
        this.isRepeat = isRepeat;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setMonthUeText(String monthUeText) {
        this.monthUeText = monthUeText;
    }

    public void setShowUe(int showUe) {
        this.showUe = showUe;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTotalCommission(double totalCommission) {
        this.totalCommission = totalCommission;
    }

    /**
     * Overwrites every field of this instance from the parcel's current read position, using the
     * same eighteen-step order as the constructor. It works only on a parcel produced by
     * writeToParcel of this class, and it advances the parcel past all the fields it reads.
     */
    public void readFromParcel(Parcel source) {
        id = source.readLong();
        bdId = source.readLong();
        supplierId = source.readLong();
        brandId = source.readLong();
        brandName = source.readString();
        supplierName = source.readString();
        calDay = source.readInt();
        startDay = source.readInt();
        endDay = source.readInt();
        freight = source.readDouble();
        totalCommission = source.readDouble();
        finishOrder = source.readInt();
        isDel = source.readInt();
        label = source.readInt();
        isRepeat = source.readInt();
        canReport = source.readInt();
        showUe = source.readInt();
        monthUeText = source.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.bdId);
        dest.writeLong(this.supplierId);
        dest.writeLong(this.brandId);
        // writeString accepts null, and the matching readString returns null, so unset names
        // survive the round trip as null.
        dest.writeString(this.brandName);
        dest.writeString(this.supplierName);
        dest.writeInt(this.calDay);
        dest.writeInt(this.startDay);
        dest.writeInt(this.endDay);
        dest.writeDouble(this.freight);
        dest.writeDouble(this.totalCommission);
        dest.writeInt(this.finishOrder);
        dest.writeInt(this.isDel);
        dest.writeInt(this.label);
        dest.writeInt(this.isRepeat);
        dest.writeInt(this.canReport);
        dest.writeInt(this.showUe);
        dest.writeString(this.monthUeText);
    }

    /**
     * Mirrors readFromParcel line for line, but builds a fresh object instead of refilling an
     * existing one.
     */
    protected NewTippingDetailListBean(Parcel in) {
        this.id = in.readLong();
        this.bdId = in.readLong();
        this.supplierId = in.readLong();
        this.brandId = in.readLong();
        this.brandName = in.readString();
        this.supplierName = in.readString();
        this.calDay = in.readInt();
        this.startDay = in.readInt();
        this.endDay = in.readInt();
        this.freight = in.readDouble();
        this.totalCommission = in.readDouble();
        this.finishOrder = in.readInt();
        this.isDel = in.readInt();
        this.label = in.readInt();
        this.isRepeat = in.readInt();
        this.canReport = in.readInt();
        this.showUe = in.readInt();
        this.monthUeText = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to turn a Parcel back into an
     * instance. Renaming it breaks unmarshalling.
     */
    public static final Creator<NewTippingDetailListBean> CREATOR = new Creator<NewTippingDetailListBean>() {
        @Override
        public NewTippingDetailListBean createFromParcel(Parcel source) {
            return new NewTippingDetailListBean(source);
        }

        @Override
        public NewTippingDetailListBean[] newArray(int size) {
            return new NewTippingDetailListBean[size];
        }
    };
}
