/*
 * Models the detail of a coupon request record as a tree of plain objects. The top-level class and
 * its audit holder are not Parcelable themselves; only the nested CouponInfo items and the
 * referenced CompetitionInfoBean can be written to a Parcel. The top-level object gathers account,
 * audit, budget, bidding, coupon-line and recent-statistics data behind getters and setters. Every
 * setter stores its argument as given, including list and object references, so callers share
 * those objects with the record. CouponInfo has its own Parcel format, read either by its
 * constructor or by readFromParcel on an existing instance.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Has no parceling code of its own, so to pass a whole record through a Parcel its parts must be
 * sent separately, such as CouponInfo items or competitionInfoVO.
 */
public class CouponRecordDetailBean {
    private CustomerAccountBean accountInfo;

    private String address;

    private AuditProcessListBean auditProcessList;

    private String budgetMessage;

    private double cityLeftAmount;

    private String comment;

    /**
     * This nested object is Parcelable on its own and can be sent without the rest of the record.
     */
    private CompetitionInfoBean competitionInfoVO;

    private int couponAim;

    private String couponAimName;

    /**
     * Held as a String while couponPackageAmount is a double; neither is computed from the other
     * here.
     */
    private String couponAmount;

    private int couponCount;

    private int couponExpectationEffect;

    private int couponFrequency;

    /**
     * Each element is a CouponInfo; the field may be null if never set, and the getter returns
     * this same list rather than a copy.
     */
    private List<CouponInfo> couponInfos;

    private String couponName;

    private String couponObjectType;

    private double couponPackageAmount;

    /**
     * An int here, while CouponInfo.couponType is a String with its int form in couponTypeInt, so
     * comparisons across the two need a conversion.
     */
    private int couponType;

    private SupplierCouponDadaBean dadaThirtyRecentVO;

    private double divisionLeftAmount;

    private int objectId;

    private String objectName;

    /**
     * A long here but an int in CompetitionInfoBean; copying this value into that bean needs a
     * narrowing cast, which can lose high bits for values above Integer.MAX_VALUE.
     */
    private long supplierId;

    private String supplierName;

    /**
     * Groups the audit steps with two numeric attributes; it has no logic and is not Parcelable.
     */
    public static class AuditProcessListBean {
        /**
         * Kept as a raw int; the getter returns it as is, so callers decide which values count as
         * true.
         */
        private int canRollback;

        /**
         * Stored and returned by reference, so changes the caller makes to the list after setData
         * show through getData.
         */
        private List<LeaveVerifyFlow> data;

        private int verifyFlowId;

        public int getCanRollback() {
            return canRollback;
        }

        public List<LeaveVerifyFlow> getData() {
            return data;
        }

        public int getVerifyFlowId() {
            return verifyFlowId;
        }

        public void setCanRollback(int canRollback) {
            this.canRollback = canRollback;
        }

        public void setData(List<LeaveVerifyFlow> data) {
            this.data = data;
        }

        public void setVerifyFlowId(int verifyFlowId) {
            this.verifyFlowId = verifyFlowId;
        }
    }
    /**
     * One coupon line within the record, and the only Parcelable type declared in this file.
     */
    public static class CouponInfo implements Parcelable {
        /**
         * The declaration order of these fields differs from their parcel order; only
         * writeToParcel and the two read methods define the format.
         */
        private int couponCount;

        private double couponMoneySum;

        private String couponName;

        private String couponType;

        private int couponTypeInt;

        private double couponValue;

        private double feeAfterCoupon;

        private int ruleId;

        private double upperValue;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes ruleId first and couponTypeInt last. Both the Parcel constructor and
         * readFromParcel read in this same sequence, so all three must change together when a
         * field is added or moved.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ruleId);
            dest.writeString(this.couponName);
            dest.writeInt(this.couponCount);
            dest.writeDouble(this.couponValue);
            dest.writeDouble(this.couponMoneySum);
            dest.writeDouble(this.feeAfterCoupon);
            dest.writeDouble(this.upperValue);
            dest.writeString(this.couponType);
            dest.writeInt(this.couponTypeInt);
        }

        public CouponInfo() {
        }

        /**
         * Builds a new instance from a Parcel positioned at the start of a CouponInfo, advancing
         * the parcel past all nine values.
         */
        protected CouponInfo(Parcel in) {
            this.ruleId = in.readInt();
            this.couponName = in.readString();
            this.couponCount = in.readInt();
            this.couponValue = in.readDouble();
            this.couponMoneySum = in.readDouble();
            this.feeAfterCoupon = in.readDouble();
            this.upperValue = in.readDouble();
            this.couponType = in.readString();
            this.couponTypeInt = in.readInt();
        }

        /**
         * The lookup point Android uses to rebuild CouponInfo, for example for lists written with
         * writeTypedList; the name and modifiers must stay as they are.
         */
        public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
            @Override
            public CouponInfo createFromParcel(Parcel source) {
                return new CouponInfo(source);
            }

            @Override
            public CouponInfo[] newArray(int size) {
                return new CouponInfo[size];
            }
        };

        public int getCouponCount() {
            return couponCount;
        }

        public double getCouponMoneySum() {
            return couponMoneySum;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponType() {
            return couponType;
        }

        public int getCouponTypeInt() {
            return couponTypeInt;
        }

        public double getCouponValue() {
            return couponValue;
        }

        public double getFeeAfterCoupon() {
            return feeAfterCoupon;
        }

        public int getRuleId() {
            return ruleId;
        }

        public double getUpperValue() {
            return upperValue;
        }

        /**
         * Repeats the constructor's reads on an existing instance, overwriting every field in
         * place. The parcel must be positioned at data written by writeToParcel, or each value
         * lands in the wrong field.
         */
        public void readFromParcel(Parcel in){
            this.ruleId = in.readInt();
            this.couponName = in.readString();
            this.couponCount = in.readInt();
            this.couponValue = in.readDouble();
            this.couponMoneySum = in.readDouble();
            this.feeAfterCoupon = in.readDouble();
            this.upperValue = in.readDouble();
            this.couponType = in.readString();
            this.couponTypeInt = in.readInt();
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public void setCouponMoneySum(double couponMoneySum) {
            this.couponMoneySum = couponMoneySum;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setCouponTypeInt(int couponTypeInt) {
            this.couponTypeInt = couponTypeInt;
        }

        public void setCouponValue(double couponValue) {
            this.couponValue = couponValue;
        }

        public void setFeeAfterCoupon(double feeAfterCoupon) {
            this.feeAfterCoupon = feeAfterCoupon;
        }

        public void setRuleId(int ruleId) {
            this.ruleId = ruleId;
        }

        public void setUpperValue(double upperValue) {
            this.upperValue = upperValue;
        }
    }

    public CustomerAccountBean getAccountInfo() {
        return accountInfo;
    }

    public String getAddress() {
        return address;
    }

    public AuditProcessListBean getAuditProcessList() {
        return auditProcessList;
    }

    public String getBudgetMessage() {
        return budgetMessage;
    }

    public double getCityLeftAmount() {
        return cityLeftAmount;
    }

    public String getComment() {
        return comment;
    }

    public CompetitionInfoBean getCompetitionInfoVO() {
        return competitionInfoVO;
    }

    public int getCouponAim() {
        return couponAim;
    }

    public String getCouponAimName() {
        return couponAimName;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public int getCouponExpectationEffect() {
        return couponExpectationEffect;
    }

    public int getCouponFrequency() {
        return couponFrequency;
    }

    public List<CouponInfo> getCouponInfos() {
        return couponInfos;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponObjectType() {
        return couponObjectType;
    }

    public double getCouponPackageAmount() {
        return couponPackageAmount;
    }

    public int getCouponType() {
        return couponType;
    }

    public SupplierCouponDadaBean getDadaThirtyRecentVO() {
        return dadaThirtyRecentVO;
    }

    public double getDivisionLeftAmount() {
        return divisionLeftAmount;
    }

    public int getObjectId() {
        return objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setAccountInfo(CustomerAccountBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuditProcessList(AuditProcessListBean auditProcessList) {
        this.auditProcessList = auditProcessList;
    }

    public void setBudgetMessage(String budgetMessage) {
        this.budgetMessage = budgetMessage;
    }

    public void setCityLeftAmount(double cityLeftAmount) {
        this.cityLeftAmount = cityLeftAmount;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCompetitionInfoVO(CompetitionInfoBean competitionInfoVO) {
        this.competitionInfoVO = competitionInfoVO;
    }

    public void setCouponAim(int couponAim) {
        this.couponAim = couponAim;
    }

    public void setCouponAimName(String couponAimName) {
        this.couponAimName = couponAimName;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setCouponExpectationEffect(int couponExpectationEffect) {
        this.couponExpectationEffect = couponExpectationEffect;
    }

    public void setCouponFrequency(int couponFrequency) {
        this.couponFrequency = couponFrequency;
    }

    /**
     * Keeps the caller's list itself, so adding to or clearing that list later changes this record
     * as well.
     */
    public void setCouponInfos(List<CouponInfo> couponInfos) {
        this.couponInfos = couponInfos;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponObjectType(String couponObjectType) {
        this.couponObjectType = couponObjectType;
    }

    public void setCouponPackageAmount(double couponPackageAmount) {
        this.couponPackageAmount = couponPackageAmount;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setDadaThirtyRecentVO(SupplierCouponDadaBean dadaThirtyRecentVO) {
        this.dadaThirtyRecentVO = dadaThirtyRecentVO;
    }

    public void setDivisionLeftAmount(double divisionLeftAmount) {
        this.divisionLeftAmount = divisionLeftAmount;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    /**
     * Accepts the full long range, unlike the int supplierId in CompetitionInfoBean.
     */
    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
