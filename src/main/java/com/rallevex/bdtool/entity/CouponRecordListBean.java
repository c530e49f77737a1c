/*
 * Holds one page of coupon audit records and carries it between Android components through a
 * Parcel. The outer bean holds a record count, a page count and the record list. Each
 * ApplicationAuditVOSBean record holds supplier, rule and audit fields plus a list of CouponInfo
 * entries, and can turn that list into display text. Each of the three types writes its fields to
 * a Parcel in a fixed order and reads them back in that same order. Reading goes through a
 * protected Parcel constructor that the static CREATOR calls, so a field added to one side must be
 * added to the other at the same position.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Page wrapper: total and totalPage are taken as set, and nothing here checks them against the
 * size of applicationAuditVOS.
 */
public class CouponRecordListBean implements Parcelable {
    /**
     * Record count across all pages as supplied by the caller; it is not derived from the list.
     */
    private int total;
    private int totalPage;
    /**
     * Records of the current page; null on a bean from the no-argument constructor until set, but
     * a bean rebuilt from a Parcel always starts with a new list here.
     */
    private List<ApplicationAuditVOSBean> applicationAuditVOS;

    /**
     * Returns the stored list itself, so changes made through it show up in this bean and in what
     * it later writes to a Parcel.
     */
    public List<ApplicationAuditVOSBean> getApplicationAuditVOS() {
        return this.applicationAuditVOS;
    }

    public int getTotal() {
        return this.total;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    /**
     * Stores the caller's list reference as given.
     */
    public void setApplicationAuditVOS(List<ApplicationAuditVOSBean> applicationAuditVOS) {
        this.applicationAuditVOS = applicationAuditVOS;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Leaves both counts at zero and the list null, for callers that fill the bean through
     * setters.
     */
    public CouponRecordListBean() {
    }

    /**
     * Returns 0 because nothing written by these types carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes total, totalPage, then the list; a Parcel stores no field names, so the Parcel
     * constructor must read in exactly this order or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.totalPage);
        // writeList tags each element with its type and, for Parcelable elements, their class name
        // before calling their writeToParcel; this is unlike the typed list used inside each
        // record.
        dest.writeList(this.applicationAuditVOS);
    }

    /**
     * Reads the values back in the order writeToParcel wrote them; it is protected so that
     * rebuilding goes through CREATOR.
     */
    protected CouponRecordListBean(Parcel in) {
        this.total = in.readInt();
        this.totalPage = in.readInt();
        // readList appends into an existing list, so an empty ArrayList is made first; the class
        // loader of ApplicationAuditVOSBean lets the Parcel resolve the class name writeList
        // stored.
        this.applicationAuditVOS = new ArrayList<ApplicationAuditVOSBean>();
        in.readList(this.applicationAuditVOS, ApplicationAuditVOSBean.class.getClassLoader());
    }

    /**
     * The Parcel API looks up this public static field named CREATOR to rebuild instances:
     * createFromParcel hands over to the Parcel constructor and newArray sizes arrays of this
     * type.
     */
    public static final Parcelable.Creator<CouponRecordListBean> CREATOR = new Parcelable.Creator<CouponRecordListBean>() {
        @Override
        public CouponRecordListBean createFromParcel(Parcel source) {
            return new CouponRecordListBean(source);
        }

        @Override
        public CouponRecordListBean[] newArray(int size) {
            return new CouponRecordListBean[size];
        }
    };

    /**
     * One audit record; its couponInfos are written as a typed list, so CouponInfo entries carry
     * no class name and are read back through CouponInfo.CREATOR.
     */
    public static class ApplicationAuditVOSBean implements Parcelable {
        private int auditId;
        private int supplierId;
        private String supplierName;
        private int ruleId;
        private String couponName;
        private int couponCount;
        private String auditTime;
        private int auditStatus;
        private String statusName;
        private String auditBdName;
        /**
         * Starts false; it travels through a Parcel as a single byte.
         */
        private boolean sameYear = false;
        private String couponObjectType;
        //该订单 所有有的红包的总金额
        private double totalAmount;
        /**
         * Per-rule coupon breakdown read by getCouponDetailString; a null value there gives the
         * same result as an empty list.
         */
        private List<CouponInfo> couponInfos;

        public String getAuditBdName() {
            return this.auditBdName;
        }

        public int getAuditId() {
            return this.auditId;
        }

        public int getAuditStatus() {
            return this.auditStatus;
        }

        public String getAuditTime() {
            return this.auditTime;
        }

        public int getCouponCount() {
            return this.couponCount;
        }

        public String getCouponName() {
            return this.couponName;
        }

        public int getRuleId() {
            return this.ruleId;
        }

        public String getStatusName() {
            return this.statusName;
        }

        public int getSupplierId() {
            return this.supplierId;
        }

        public String getSupplierName() {
            return this.supplierName;
        }

        public void setAuditBdName(String auditBdName) {
            this.auditBdName = auditBdName;
        }

        public void setAuditId(int auditId) {
            this.auditId = auditId;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setRuleId(int ruleId) {
            this.ruleId = ruleId;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public boolean isSameYear() {
            return sameYear;
        }

        public void setSameYear(boolean sameYear) {
            this.sameYear = sameYear;
        }

        public String getCouponObjectType() {
            return couponObjectType;
        }

        public void setCouponObjectType(String couponObjectType) {
            this.couponObjectType = couponObjectType;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * Builds one line per CouponInfo in the form name，count张，价值sum元. For example, entries (A,
         * 2, 10.0) and (B, 1, 5.0) give two lines, A，2张，价值10.0元 and B，1张，价值5.0元, joined by one
         * line break; a null or empty list gives an empty string. The amount is couponMoneySum
         * appended as a double, so 10 prints as 10.0.
         */
        public String getCouponDetailString() {
            StringBuilder sb = new StringBuilder();
            if (couponInfos != null) {
                for (int i = 0; i < couponInfos.size(); i++) {
                    sb.append(couponInfos.get(i).getCouponName()).append("，").append(couponInfos.get(i).getCouponCount()).append("张").append("，").append("价值").append(couponInfos.get(i).getCouponMoneySum()).append("元");
                    // Only entries before the last get a line break, so the text never ends with
                    // an empty line.
                    if (i != couponInfos.size() - 1) {
                        sb.append("\n");
                    }
                }
            }
            return sb.toString();
        }

        /**
         * Returns the stored list reference, which may be null.
         */
        public List<CouponInfo> getCouponInfos() {
            return couponInfos;
        }

        public void setCouponInfos(List<CouponInfo> couponInfos) {
            this.couponInfos = couponInfos;
        }

        public ApplicationAuditVOSBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field in declaration order; readFromParcel and the Parcel constructor both
         * read in this same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.auditId);
            dest.writeInt(this.supplierId);
            dest.writeString(this.supplierName);
            dest.writeInt(this.ruleId);
            dest.writeString(this.couponName);
            dest.writeInt(this.couponCount);
            dest.writeString(this.auditTime);
            dest.writeInt(this.auditStatus);
            dest.writeString(this.statusName);
            dest.writeString(this.auditBdName);
            // The boolean goes out as one byte, 1 for true and 0 for false; readers treat any
            // nonzero byte as true.
            dest.writeByte(this.sameYear ? (byte) 1 : (byte) 0);
            dest.writeString(this.couponObjectType);
            dest.writeDouble(this.totalAmount);
            // writeTypedList writes the list size and then each CouponInfo's own fields; a null
            // list is written as size -1, which createTypedArrayList turns back into null.
            dest.writeTypedList(this.couponInfos);
        }

        /**
         * Refills an existing record from a Parcel with the same reads as the Parcel constructor,
         * overwriting every field, so it must also follow writeToParcel's order.
         */
        public void readFromParcel(Parcel source) {
            this.auditId = source.readInt();
            this.supplierId = source.readInt();
            this.supplierName = source.readString();
            this.ruleId = source.readInt();
            this.couponName = source.readString();
            this.couponCount = source.readInt();
            this.auditTime = source.readString();
            this.auditStatus = source.readInt();
            this.statusName = source.readString();
            this.auditBdName = source.readString();
            this.sameYear = source.readByte() != 0;
            this.couponObjectType = source.readString();
            this.totalAmount = source.readDouble();
            // createTypedArrayList builds a new list, replacing any list this record held before.
            this.couponInfos = source.createTypedArrayList(CouponInfo.CREATOR);
        }

        /**
         * Reached through CREATOR; it reads field for field what writeToParcel wrote.
         */
        protected ApplicationAuditVOSBean(Parcel in) {
            this.auditId = in.readInt();
            this.supplierId = in.readInt();
            this.supplierName = in.readString();
            this.ruleId = in.readInt();
            this.couponName = in.readString();
            this.couponCount = in.readInt();
            this.auditTime = in.readString();
            this.auditStatus = in.readInt();
            this.statusName = in.readString();
            this.auditBdName = in.readString();
            this.sameYear = in.readByte() != 0;
            this.couponObjectType = in.readString();
            this.totalAmount = in.readDouble();
            this.couponInfos = in.createTypedArrayList(CouponInfo.CREATOR);
        }

        /**
         * Used by readList in the outer bean's Parcel constructor, through the class name
         * writeList stored, to rebuild each record.
         */
        public static final Creator<ApplicationAuditVOSBean> CREATOR = new Creator<ApplicationAuditVOSBean>() {
            @Override
            public ApplicationAuditVOSBean createFromParcel(Parcel source) {
                return new ApplicationAuditVOSBean(source);
            }

            @Override
            public ApplicationAuditVOSBean[] newArray(int size) {
                return new ApplicationAuditVOSBean[size];
            }
        };
    }

    /**
     * Coupon figures for one rule inside an audit record; it holds only numbers and strings, so it
     * is parcelled in a single flat pass.
     */
    public static class CouponInfo implements Parcelable {
        //规则id
        private int ruleId;
        //规则名
        private String couponName;
        //规则包含的红包数量
        private int couponCount;
        //红包价值
        private double couponValue;
        //所有红包的价值总和
        private double couponMoneySum;
        //使用红包加价后的运费
        private double feeAfterCoupon;
        //红包使用上限
        private double upperValue;
        //红包类型（文字）
        private String couponType;
        //红包类型（数字）
        private int couponTypeInt;

        public int getCouponCount() {
            return couponCount;
        }

        /**
         * This sum, not couponValue times couponCount, is the amount shown by
         * getCouponDetailString.
         */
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

        /**
         * Returns 0 because only numbers and strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in declaration order; the reads in readFromParcel and the Parcel
         * constructor must keep that order.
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

        /**
         * Refills an existing entry with the same reads as the Parcel constructor, in
         * writeToParcel's order.
         */
        public void readFromParcel(Parcel source) {
            this.ruleId = source.readInt();
            this.couponName = source.readString();
            this.couponCount = source.readInt();
            this.couponValue = source.readDouble();
            this.couponMoneySum = source.readDouble();
            this.feeAfterCoupon = source.readDouble();
            this.upperValue = source.readDouble();
            this.couponType = source.readString();
            this.couponTypeInt = source.readInt();
        }

        /**
         * Leaves numbers at zero and strings null for callers that fill the entry through setters.
         */
        public CouponInfo() {
        }

        /**
         * Reached through CREATOR, including when createTypedArrayList rebuilds a record's list.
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
         * createTypedArrayList in ApplicationAuditVOSBean calls this CREATOR once per entry.
         */
        public static final Parcelable.Creator<CouponInfo> CREATOR = new Parcelable.Creator<CouponInfo>() {
            @Override
            public CouponInfo createFromParcel(Parcel source) {
                return new CouponInfo(source);
            }

            @Override
            public CouponInfo[] newArray(int size) {
                return new CouponInfo[size];
            }
        };
    }
}
