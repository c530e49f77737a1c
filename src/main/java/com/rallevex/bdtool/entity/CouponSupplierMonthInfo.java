/*
 * Carries a supplier's monthly coupon and order figures and moves them between Android components
 * through a Parcel. These include coupon frequency and amounts, city and division budget
 * remainders, bidding delivery fee averages, supplier and area completion statistics, and a nested
 * CustomerAccountBean. Fields up to cityBudgetRemaining are primitives or a string, and the later
 * numeric fields are boxed types that stay null until set. writeToParcel, readFromParcel and the
 * protected Parcel constructor walk the fields in one fixed order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponSupplierMonthInfo implements Parcelable {

    /**
     * Primitive fields start at zero on a bean from the no-argument constructor; their boxed
     * getters wrap the value on each call, so getters such as getBiddingId never return null.
     */
    private int couponFrequency;
    private int biddingId;
    private double couponAmount;
    private double cityLeftAmountInfiltration;
    private double cityLeftAmountRetain;
    private double biddingDeliverFeeAvg;
    private double cityLeftAmountActive;
    private double biddingAfterDeliverFeeAvg;
    private double dadaCouponBaseline;
    /**
     * String placed among the numbers; writeString and readString carry a null through unchanged.
     */
    private String budgetMessage;
    /**
     * divisionBudgetRemaining and cityBudgetRemaining are the only fields in this block whose
     * getter and setter use a primitive double.
     */
    private double divisionBudgetRemaining;
    private double cityBudgetRemaining;

    /**
     * Boxed fields from here down to couponTotalCount are null on a bean made with the no-argument
     * constructor until their setters run.
     */
    private Integer actualCouponCount;
    private Double actualCouponAmount;
    private Long supplierCompleteOrderCount;
    private String supplierCompleteOrderProportion;
    private String supplierFiveMinUnfinishOrderProportion;
    private Double supplierUe;
    private String areaName;
    private Long areaCompleteOrderCount;
    private String areaCompleteOrderProportion;
    private String areaFiveMinUnfinishOrderProportion;
    private Double areaUe;
    private String supplierAreaCompleteOrderProportion;
    private Integer couponTotalCount;

    /**
     * Nested bean written with writeParcelable, which stores its class name, so reading it needs
     * CustomerAccountBean's class loader.
     */
    private CustomerAccountBean accountInfo;

    /**
     * Leaves the primitives at zero and every reference field null, for callers that fill the bean
     * through setters.
     */
    public CouponSupplierMonthInfo() {
    }

    /**
     * Returns the stored nested bean reference, which may be null.
     */
    public CustomerAccountBean getAccountInfo() {
        return this.accountInfo;
    }

    public Double getActualCouponAmount() {
        return this.actualCouponAmount;
    }

    public Integer getActualCouponCount() {
        return this.actualCouponCount;
    }

    public Long getAreaCompleteOrderCount() {
        return this.areaCompleteOrderCount;
    }

    public String getAreaCompleteOrderProportion() {
        return this.areaCompleteOrderProportion;
    }

    public String getAreaFiveMinUnfinishOrderProportion() {
        return this.areaFiveMinUnfinishOrderProportion;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public Double getAreaUe() {
        return this.areaUe;
    }

    /**
     * The primitive field is boxed on return, so the declared Double is never null here.
     */
    public Double getBiddingAfterDeliverFeeAvg() {
        return this.biddingAfterDeliverFeeAvg;
    }

    public Double getBiddingDeliverFeeAvg() {
        return this.biddingDeliverFeeAvg;
    }

    public Integer getBiddingId() {
        return this.biddingId;
    }

    public String getBudgetMessage() {
        return this.budgetMessage;
    }

    public double getCityBudgetRemaining() {
        return this.cityBudgetRemaining;
    }

    public Double getCityLeftAmountActive() {
        return this.cityLeftAmountActive;
    }

    public Double getCityLeftAmountInfiltration() {
        return this.cityLeftAmountInfiltration;
    }

    public Double getCityLeftAmountRetain() {
        return this.cityLeftAmountRetain;
    }

    public Double getCouponAmount() {
        return this.couponAmount;
    }

    public Integer getCouponFrequency() {
        return this.couponFrequency;
    }

    public Integer getCouponTotalCount() {
        return this.couponTotalCount;
    }

    public Double getDadaCouponBaseline() {
        return this.dadaCouponBaseline;
    }

    public double getDivisionBudgetRemaining() {
        return this.divisionBudgetRemaining;
    }

    public String getSupplierAreaCompleteOrderProportion() {
        return this.supplierAreaCompleteOrderProportion;
    }

    public Long getSupplierCompleteOrderCount() {
        return this.supplierCompleteOrderCount;
    }

    public String getSupplierCompleteOrderProportion() {
        return this.supplierCompleteOrderProportion;
    }

    public String getSupplierFiveMinUnfinishOrderProportion() {
        return this.supplierFiveMinUnfinishOrderProportion;
    }

    public Double getSupplierUe() {
        return this.supplierUe;
    }

    public void setAccountInfo(CustomerAccountBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setActualCouponAmount(Double actualCouponAmount) {
        this.actualCouponAmount = actualCouponAmount;
    }

    public void setActualCouponCount(Integer actualCouponCount) {
        this.actualCouponCount = actualCouponCount;
    }

    public void setAreaCompleteOrderCount(Long areaCompleteOrderCount) {
        this.areaCompleteOrderCount = areaCompleteOrderCount;
    }

    public void setAreaCompleteOrderProportion(String areaCompleteOrderProportion) {
        this.areaCompleteOrderProportion = areaCompleteOrderProportion;
    }

    public void setAreaFiveMinUnfinishOrderProportion(String areaFiveMinUnfinishOrderProportion) {
        this.areaFiveMinUnfinishOrderProportion = areaFiveMinUnfinishOrderProportion;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaUe(Double areaUe) {
        this.areaUe = areaUe;
    }

    /**
     * The Double argument is unboxed into the primitive field.
     */
    public void setBiddingAfterDeliverFeeAvg(Double biddingAfterDeliverFeeAvg) {
        this.biddingAfterDeliverFeeAvg = biddingAfterDeliverFeeAvg;
    }

    public void setBiddingDeliverFeeAvg(Double biddingDeliverFeeAvg) {
        this.biddingDeliverFeeAvg = biddingDeliverFeeAvg;
    }

    /**
     * The Integer argument is unboxed into the primitive int field.
     */
    public void setBiddingId(Integer biddingId) {
        this.biddingId = biddingId;
    }

    public void setBudgetMessage(String budgetMessage) {
        this.budgetMessage = budgetMessage;
    }

    /**
     * Takes a primitive, so callers pass a plain double here, unlike most other setters in this
     * block.
     */
    public void setCityBudgetRemaining(double cityBudgetRemaining) {
        this.cityBudgetRemaining = cityBudgetRemaining;
    }

    public void setCityLeftAmountActive(Double cityLeftAmountActive) {
        this.cityLeftAmountActive = cityLeftAmountActive;
    }

    public void setCityLeftAmountInfiltration(Double cityLeftAmountInfiltration) {
        this.cityLeftAmountInfiltration = cityLeftAmountInfiltration;
    }

    public void setCityLeftAmountRetain(Double cityLeftAmountRetain) {
        this.cityLeftAmountRetain = cityLeftAmountRetain;
    }

    public void setCouponAmount(Double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponFrequency(Integer couponFrequency) {
        this.couponFrequency = couponFrequency;
    }

    public void setCouponTotalCount(Integer couponTotalCount) {
        this.couponTotalCount = couponTotalCount;
    }

    public void setDadaCouponBaseline(Double dadaCouponBaseline) {
        this.dadaCouponBaseline = dadaCouponBaseline;
    }

    public void setDivisionBudgetRemaining(double divisionBudgetRemaining) {
        this.divisionBudgetRemaining = divisionBudgetRemaining;
    }

    public void setSupplierAreaCompleteOrderProportion(String supplierAreaCompleteOrderProportion) {
        this.supplierAreaCompleteOrderProportion = supplierAreaCompleteOrderProportion;
    }

    public void setSupplierCompleteOrderCount(Long supplierCompleteOrderCount) {
        this.supplierCompleteOrderCount = supplierCompleteOrderCount;
    }

    public void setSupplierCompleteOrderProportion(String supplierCompleteOrderProportion) {
        this.supplierCompleteOrderProportion = supplierCompleteOrderProportion;
    }

    public void setSupplierFiveMinUnfinishOrderProportion(String supplierFiveMinUnfinishOrderProportion) {
        this.supplierFiveMinUnfinishOrderProportion = supplierFiveMinUnfinishOrderProportion;
    }

    public void setSupplierUe(Double supplierUe) {
        this.supplierUe = supplierUe;
    }

    /**
     * Returns 0 because nothing written here carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the primitive block first, then the boxed and string fields, then accountInfo; both
     * readers must follow this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.couponFrequency);
        dest.writeInt(this.biddingId);
        dest.writeDouble(this.couponAmount);
        dest.writeDouble(this.cityLeftAmountInfiltration);
        dest.writeDouble(this.cityLeftAmountRetain);
        dest.writeDouble(this.biddingDeliverFeeAvg);
        dest.writeDouble(this.cityLeftAmountActive);
        dest.writeDouble(this.biddingAfterDeliverFeeAvg);
        dest.writeDouble(this.dadaCouponBaseline);
        // The string sits between doubles, so its position in the write order must match the read
        // order exactly.
        dest.writeString(this.budgetMessage);
        dest.writeDouble(this.divisionBudgetRemaining);
        dest.writeDouble(this.cityBudgetRemaining);
        // From here on, writeInt, writeDouble and writeLong unbox the boxed fields. A null one is
        // written as zero instead. On the read side they
        // always come back non-null.
        dest.writeInt(this.actualCouponCount != null ? this.actualCouponCount : 0);
        dest.writeDouble(this.actualCouponAmount != null ? this.actualCouponAmount : 0d);
        dest.writeLong(this.supplierCompleteOrderCount != null ? this.supplierCompleteOrderCount : 0L);
        dest.writeString(this.supplierCompleteOrderProportion);
        dest.writeString(this.supplierFiveMinUnfinishOrderProportion);
        dest.writeDouble(this.supplierUe != null ? this.supplierUe : 0d);
        dest.writeString(this.areaName);
        dest.writeLong(this.areaCompleteOrderCount != null ? this.areaCompleteOrderCount : 0L);
        dest.writeString(this.areaCompleteOrderProportion);
        dest.writeString(this.areaFiveMinUnfinishOrderProportion);
        dest.writeDouble(this.areaUe != null ? this.areaUe : 0d);
        dest.writeString(this.supplierAreaCompleteOrderProportion);
        dest.writeInt(this.couponTotalCount != null ? this.couponTotalCount : 0);
        // writeParcelable writes the class name ahead of the bean's own fields; a null accountInfo
        // is written as a null name and read back as null.
        dest.writeParcelable(this.accountInfo, flags);
    }

    /**
     * Refills an existing bean from a Parcel, overwriting every field with the same reads as the
     * Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.couponFrequency = source.readInt();
        this.biddingId = source.readInt();
        this.couponAmount = source.readDouble();
        this.cityLeftAmountInfiltration = source.readDouble();
        this.cityLeftAmountRetain = source.readDouble();
        this.biddingDeliverFeeAvg = source.readDouble();
        this.cityLeftAmountActive = source.readDouble();
        this.biddingAfterDeliverFeeAvg = source.readDouble();
        this.dadaCouponBaseline = source.readDouble();
        this.budgetMessage = source.readString();
        this.divisionBudgetRemaining = source.readDouble();
        this.cityBudgetRemaining = source.readDouble();
        // The primitive read is autoboxed into the boxed field, so a reader cannot tell a written
        // zero from a field that held null.
        this.actualCouponCount = source.readInt();
        this.actualCouponAmount = source.readDouble();
        this.supplierCompleteOrderCount = source.readLong();
        this.supplierCompleteOrderProportion = source.readString();
        this.supplierFiveMinUnfinishOrderProportion = source.readString();
        this.supplierUe = source.readDouble();
        this.areaName = source.readString();
        this.areaCompleteOrderCount = source.readLong();
        this.areaCompleteOrderProportion = source.readString();
        this.areaFiveMinUnfinishOrderProportion = source.readString();
        this.areaUe = source.readDouble();
        this.supplierAreaCompleteOrderProportion = source.readString();
        this.couponTotalCount = source.readInt();
        // The class loader lets readParcelable resolve the class name stored by writeParcelable.
        this.accountInfo = source.readParcelable(CustomerAccountBean.class.getClassLoader());
    }

    /**
     * Reached through CREATOR; its reads match readFromParcel one for one.
     */
    protected CouponSupplierMonthInfo(Parcel in) {
        this.couponFrequency = in.readInt();
        this.biddingId = in.readInt();
        this.couponAmount = in.readDouble();
        this.cityLeftAmountInfiltration = in.readDouble();
        this.cityLeftAmountRetain = in.readDouble();
        this.biddingDeliverFeeAvg = in.readDouble();
        this.cityLeftAmountActive = in.readDouble();
        this.biddingAfterDeliverFeeAvg = in.readDouble();
        this.dadaCouponBaseline = in.readDouble();
        this.budgetMessage = in.readString();
        this.divisionBudgetRemaining = in.readDouble();
        this.cityBudgetRemaining = in.readDouble();
        // From here on each primitive read fills a boxed field, so every boxed field is non-null
        // after construction.
        this.actualCouponCount = in.readInt();
        this.actualCouponAmount = in.readDouble();
        this.supplierCompleteOrderCount = in.readLong();
        this.supplierCompleteOrderProportion = in.readString();
        this.supplierFiveMinUnfinishOrderProportion = in.readString();
        this.supplierUe = in.readDouble();
        this.areaName = in.readString();
        this.areaCompleteOrderCount = in.readLong();
        this.areaCompleteOrderProportion = in.readString();
        this.areaFiveMinUnfinishOrderProportion = in.readString();
        this.areaUe = in.readDouble();
        this.supplierAreaCompleteOrderProportion = in.readString();
        this.couponTotalCount = in.readInt();
        this.accountInfo = in.readParcelable(CustomerAccountBean.class.getClassLoader());
    }

    /**
     * The Parcel API finds this public static CREATOR to rebuild instances; createFromParcel hands
     * over to the Parcel constructor and newArray sizes arrays of this type.
     */
    public static final Parcelable.Creator<CouponSupplierMonthInfo> CREATOR = new Parcelable.Creator<CouponSupplierMonthInfo>() {
        @Override
        public CouponSupplierMonthInfo createFromParcel(Parcel source) {
            return new CouponSupplierMonthInfo(source);
        }

        @Override
        public CouponSupplierMonthInfo[] newArray(int size) {
            return new CouponSupplierMonthInfo[size];
        }
    };
}
