/*
 * Holds a request to create recharge coupons: coupon activities with their gear entries, dates, a
 * limit, a title, supplier selections and an audit process. The outer bean and its two DTO levels
 * pass through Android Parcels. Each reads its fields in the same order its writeToParcel writes
 * them. The outer list is rebuilt through CouponActivityListDTO.CREATOR, and each activity's list
 * through CouponGearListDTO.CREATOR. Only part of the state is parceled: type, the date strings,
 * supplierIds, orderCountGoal, supplierMap, auditProcessList and totalCost are not written, so
 * after a round trip they hold their defaults (0 or null).
 */
package com.rallevex.bdtool.entity.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallevex.bdtool.entity.LeaveVerifyFlow;

import java.util.List;
import java.util.Map;

public class RechargeCouponApplyBean implements Parcelable {
    //立减券信息
    private List<CouponActivityListDTO> couponActivityList;
    //申请原因
    private String desc;
    //合同封面结束日期
    private int endDate;
    // 审核流程
    private AuditProcess auditProcessList;
    //预计赔偿金额
    private int limit;
    //合同封面开始日期
    private int startDate;
    private String title;
    private int type;
    /**
     * The int dates endDate and startDate and these string forms are set independently, and
     * nothing in this class keeps the two pairs in step.
     */
    private String startDateStr;
    private String endDateStr;
    private List<Long> supplierIds;
    private int orderCountGoal;
    //单商家批量创建传递
    private Map<Long, String> supplierMap;

    /**
     * Audit process details; this class does not implement Parcelable, and the outer writeToParcel
     * never writes it, so it exists only in memory.
     */
    public static class AuditProcess{
        // 可撤销
        private int canRollback;//1 可撤销,0不可撤销
        private int verifyFlowId;
        private List<LeaveVerifyFlow> data;
        public int getCanRollback() {
            return canRollback;
        }

        public void setCanRollback(int canRollback) {
            this.canRollback = canRollback;
        }

        public List<LeaveVerifyFlow> getData() {
            return data;
        }

        public void setData(List<LeaveVerifyFlow> data) {
            this.data = data;
        }

        public int getVerifyFlowId() {
            return verifyFlowId;
        }

        public void setVerifyFlowId(int verifyFlowId) {
            this.verifyFlowId = verifyFlowId;
        }
    }

    /**
     * One coupon activity: a gear amount plus its list of gear entries; only gearMoney and
     * couponGearList are parceled, while totalCost stays in memory.
     */
    public static class CouponActivityListDTO implements Parcelable {

        private List<CouponGearListDTO> couponGearList;
        private double gearMoney;
        private double totalCost;

        public List<CouponGearListDTO> getCouponGearList() {
            return couponGearList;
        }

        public void setCouponGearList(List<CouponGearListDTO> couponGearList) {
            this.couponGearList = couponGearList;
        }

        public double getGearMoney() {
            return gearMoney;
        }

        public void setGearMoney(double gearMoney) {
            this.gearMoney = gearMoney;
        }

        public double getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(double totalCost) {
            this.totalCost = totalCost;
        }

        /**
         * Reads gearMoney first and then the typed list, matching writeToParcel; swapping the two
         * reads would treat the double's bytes as list data. A list written as null by
         * writeTypedList comes back as null, and an empty one comes back as an empty list.
         */
        public CouponActivityListDTO(Parcel in) {
            gearMoney = in.readDouble();
            couponGearList = in.createTypedArrayList(CouponGearListDTO.CREATOR);
        }

        public CouponActivityListDTO() {
        }

        public static final Creator<CouponActivityListDTO> CREATOR = new Creator<CouponActivityListDTO>() {
            @Override
            public CouponActivityListDTO createFromParcel(Parcel in) {
                return new CouponActivityListDTO(in);
            }

            @Override
            public CouponActivityListDTO[] newArray(int size) {
                return new CouponActivityListDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must write in the same order the Parcel constructor reads: the double, then the typed
         * list.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeDouble(gearMoney);
            parcel.writeTypedList(couponGearList);
        }

        /**
         * One gear entry of an activity; maxDeduction has no getter or setter here, so it is
         * reached only through the Parcel methods.
         */
        public static class CouponGearListDTO implements Parcelable {
            //立减券数量
            private int count;
            //立减券名称
           private String couponName;
            //立减券类型
            private int couponType;
            // 立减券面值
            private double couponValue;
            //立减券填exgearid
            private int ruleId;
            //商家充值应付金额
            private double sumMoney;
            //商家应赔偿/应付部分（计算得出
            private double maxDeduction;
            //每单限用（填upperValue）
            private double upperValue;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public int getCouponType() {
                return couponType;
            }

            public void setCouponType(int couponType) {
                this.couponType = couponType;
            }

            public double getCouponValue() {
                return couponValue;
            }

            public void setCouponValue(double couponValue) {
                this.couponValue = couponValue;
            }

            public int getRuleId() {
                return ruleId;
            }

            public void setRuleId(int ruleId) {
                this.ruleId = ruleId;
            }

            public double getSumMoney() {
                return sumMoney;
            }

            public void setSumMoney(double sumMoney) {
                this.sumMoney = sumMoney;
            }

            public double getUpperValue() {
                return upperValue;
            }

            public void setUpperValue(double upperValue) {
                this.upperValue = upperValue;
            }

            public CouponGearListDTO() {

            }

            /**
             * Refills an existing instance in the same order as the protected constructor and
             * writeToParcel: count, couponType, sumMoney, maxDeduction, ruleId, couponValue,
             * upperValue, couponName. A change to this order must be made in all three places
             * together.
             */
            public void readFromParcel(Parcel in) {
                count = in.readInt();
                couponType = in.readInt();
                sumMoney = in.readDouble();
                maxDeduction = in.readDouble();
                ruleId = in.readInt();
                couponValue = in.readDouble();
                upperValue = in.readDouble();
                couponName = in.readString();
            }

            /**
             * Called through CREATOR, which createTypedArrayList in the activity constructor uses
             * for each list element.
             */
            protected CouponGearListDTO(Parcel in) {
                count = in.readInt();
                couponType = in.readInt();
                sumMoney = in.readDouble();
                maxDeduction = in.readDouble();
                ruleId = in.readInt();
                couponValue = in.readDouble();
                upperValue = in.readDouble();
                couponName = in.readString();
            }

            public static final Creator<CouponGearListDTO> CREATOR = new Creator<CouponGearListDTO>() {
                @Override
                public CouponGearListDTO createFromParcel(Parcel in) {
                    return new CouponGearListDTO(in);
                }

                @Override
                public CouponGearListDTO[] newArray(int size) {
                    return new CouponGearListDTO[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Ints, doubles and a string are interleaved. For example, count 5, couponType 1
                // and sumMoney 100.0 go out as int, int, double, and the reader must take them as
                // int, int, double in that order or every later field shifts.
                parcel.writeInt(count);
                parcel.writeInt(couponType);
                parcel.writeDouble(sumMoney);
                parcel.writeDouble(maxDeduction);
                parcel.writeInt(ruleId);
                parcel.writeDouble(couponValue);
                parcel.writeDouble(upperValue);
                parcel.writeString(couponName);
            }
        }
    }

    public RechargeCouponApplyBean() {

    }

    /**
     * Reads desc, endDate, limit, startDate, title, then the activity list, exactly as
     * writeToParcel writes them; fields outside this sequence keep their Java defaults.
     */
    protected RechargeCouponApplyBean(Parcel in) {
        desc = in.readString();
        endDate = in.readInt();
        limit = in.readInt();
        startDate = in.readInt();
        title = in.readString();
        couponActivityList = in.createTypedArrayList(CouponActivityListDTO.CREATOR);
    }

    public int getOrderCountGoal() {
        return orderCountGoal;
    }

    public void setOrderCountGoal(int orderCountGoal) {
        this.orderCountGoal = orderCountGoal;
    }

    public static final Creator<RechargeCouponApplyBean> CREATOR = new Creator<RechargeCouponApplyBean>() {
        @Override
        public RechargeCouponApplyBean createFromParcel(Parcel in) {
            return new RechargeCouponApplyBean(in);
        }

        @Override
        public RechargeCouponApplyBean[] newArray(int size) {
            return new RechargeCouponApplyBean[size];
        }
    };

    /**
     * Returns the same static CREATOR, for callers that reach it through a getter.
     */
    public static Creator<RechargeCouponApplyBean> getCREATOR() {
        return CREATOR;
    }

    public AuditProcess getAuditProcessList() {
        return auditProcessList;
    }

    public void setAuditProcessList(AuditProcess auditProcessList) {
        this.auditProcessList = auditProcessList;
    }

    public List<CouponActivityListDTO> getCouponActivityList() {
        return couponActivityList;
    }

    public void setCouponActivityList(List<CouponActivityListDTO> couponActivityList) {
        this.couponActivityList = couponActivityList;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getEndDate() {
        return endDate;
    }

    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getStartDate() {
        return startDate;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public void setStartDateStr(String startDateStr) {
        this.startDateStr = startDateStr;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }


    public List<Long> getSupplierIds() {
        return supplierIds;
    }

    public void setSupplierIds(List<Long> supplierIds) {
        this.supplierIds = supplierIds;
    }

    public Map<Long, String> getSupplierMap() {
        return supplierMap;
    }

    public void setSupplierMap(Map<Long, String> supplierMap) {
        this.supplierMap = supplierMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the protected constructor; a newly parceled field has to be
        // written here and read there at the same position.
        dest.writeString(desc);
        dest.writeInt(endDate);
        dest.writeInt(limit);
        dest.writeInt(startDate);
        dest.writeString(title);
        dest.writeTypedList(couponActivityList);
    }
}
