/*
 * Holds the detail of one freight rule as a Parcelable. The rule has an id and title, int type
 * fields, float price amounts, operator and description strings, a long nextBackTime, a list of
 * FreightDistance entries, and three condition lists built from the nested PeakTimeConditionBean
 * and AddConditionBean types. writeToParcel emits sixteen values in declaration order. The Parcel
 * constructor, used by CREATOR, and readFromParcel read them back in the same order. Each nested
 * type writes its own fields first to last and is rebuilt through its CREATOR when the outer
 * object reads its typed lists.
 */
package com.rallevex.bdtool.entity.yunfei;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DingYunDanDetailBean implements Parcelable {
    private long id;
    private String title;            //运单名称
    private int type;               //运单类型
    private float deliverMax;       //最远接单距离
    private float startPrice;       //起步运费
    private float highQualitySupplier;//高质量供应商调价金额
    private float highQualityOrder; //高质量订单费
    private int ruleType;           //规则类型
    private String operator;
    private String typeDesc;

    private long nextBackTime;
    /**
     * Has no initializer, so it is null on a bean made with the no-argument constructor. A null
     * list round-trips as null, because writeTypedList writes -1 for it.
     */
    private List<FreightDistance> wholeFreightDesc; //整体运费描述信息
    private int wholeId;

    //峰时费
    private List<PeakTimeConditionBean> peakTimeCondition = new ArrayList<>();

    // 距离加价费，重量加价费
    private List<AddConditionBean> distanceAddCondition = new ArrayList<>();
    /**
     * Like the peak-time and distance lists, this starts as an empty ArrayList, so their getters
     * on a fresh bean return empty lists rather than null. Passing null to a setter, or reading a
     * parcel that held a null list, replaces it with null. Any other parcel read installs a new
     * ArrayList.
     */
    private List<AddConditionBean> weightAddCondition = new ArrayList<>();


    public DingYunDanDetailBean() {
    }

    public float getDeliverMax() {
        return deliverMax;
    }

    /**
     * Returns the stored list itself; adding to it changes this bean and what the next
     * writeToParcel emits.
     */
    public List<AddConditionBean> getDistanceAddCondition() {
        return distanceAddCondition;
    }

    public float getHighQualityOrder() {
        return highQualityOrder;
    }


    public float getHighQualitySupplier() {
        return highQualitySupplier;
    }

    public long getId() {
        return id;
    }

    public long getNextBackTime() {
        return nextBackTime;
    }

    public String getOperator() {
        return operator;
    }

    public List<PeakTimeConditionBean> getPeakTimeCondition() {
        return peakTimeCondition;
    }

    public int getRuleType() {
        return ruleType;
    }


    public float getStartPrice() {
        return startPrice;
    }


    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public List<AddConditionBean> getWeightAddCondition() {
        return weightAddCondition;
    }

    public List<FreightDistance> getWholeFreightDesc() {
        return wholeFreightDesc;
    }

    public int getWholeId() {
        return wholeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same steps as the Parcel constructor, applied to an existing object. Every list field is
     * replaced by a newly created list, or null, rather than filled in place.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readLong();
        this.title = source.readString();
        this.type = source.readInt();
        this.deliverMax = source.readFloat();
        this.startPrice = source.readFloat();
        this.highQualitySupplier = source.readFloat();
        this.highQualityOrder = source.readFloat();
        this.ruleType = source.readInt();
        this.operator = source.readString();
        this.typeDesc = source.readString();
        this.nextBackTime = source.readLong();
        // Read through FreightDistance.CREATOR, between nextBackTime and wholeId, mirroring the
        // write position.
        this.wholeFreightDesc = source.createTypedArrayList(FreightDistance.CREATOR);
        this.wholeId = source.readInt();
        this.peakTimeCondition = source.createTypedArrayList(PeakTimeConditionBean.CREATOR);
        this.distanceAddCondition = source.createTypedArrayList(AddConditionBean.CREATOR);
        this.weightAddCondition = source.createTypedArrayList(AddConditionBean.CREATOR);
    }

    public void setDeliverMax(float deliverMax) {
        this.deliverMax = deliverMax;
    }

    public void setDistanceAddCondition(List<AddConditionBean> distanceAddCondition) {
        this.distanceAddCondition = distanceAddCondition;
    }

    public void setHighQualityOrder(float highQualityOrder) {
        this.highQualityOrder = highQualityOrder;
    }

    public void setHighQualitySupplier(float highQualitySupplier) {
        this.highQualitySupplier = highQualitySupplier;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNextBackTime(long nextBackTime) {
        this.nextBackTime = nextBackTime;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPeakTimeCondition(List<PeakTimeConditionBean> peakTimeCondition) {
        this.peakTimeCondition = peakTimeCondition;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public void setStartPrice(float startPrice) {
        this.startPrice = startPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public void setWeightAddCondition(List<AddConditionBean> weightAddCondition) {
        this.weightAddCondition = weightAddCondition;
    }

    public void setWholeFreightDesc(List<FreightDistance> wholeFreightDesc) {
        this.wholeFreightDesc = wholeFreightDesc;
    }

    public void setWholeId(int wholeId) {
        this.wholeId = wholeId;
    }

    /**
     * Peak-time surcharge entry: int start and end, a float perAdd, and two strings, written and
     * read in that order. Nothing here derives the strings from the ints, so each pair is set
     * separately.
     */
    public static class PeakTimeConditionBean implements Parcelable {
        private int start;
        private int end;
        private float perAdd;
        private String startStr;
        private String endStr;


        public PeakTimeConditionBean() {
        }

        public int getEnd() {
            return end;
        }

        public String getEndStr() {
            return endStr;
        }

        public float getPerAdd() {
            return perAdd;
        }

        public int getStart() {
            return start;
        }

        public String getStartStr() {
            return startStr;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setEndStr(String endStr) {
            this.endStr = endStr;
        }

        public void setPerAdd(float perAdd) {
            this.perAdd = perAdd;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setStartStr(String startStr) {
            this.startStr = startStr;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.start);
            dest.writeInt(this.end);
            dest.writeFloat(this.perAdd);
            dest.writeString(this.startStr);
            dest.writeString(this.endStr);
        }

        /**
         * Must read in the order writeToParcel writes: the two ints and the float come before both
         * strings, or the strings would be read from the numeric bytes.
         */
        protected PeakTimeConditionBean(Parcel in) {
            this.start = in.readInt();
            this.end = in.readInt();
            this.perAdd = in.readFloat();
            this.startStr = in.readString();
            this.endStr = in.readString();
        }

        public static final Creator<PeakTimeConditionBean> CREATOR = new Creator<PeakTimeConditionBean>() {
            @Override
            public PeakTimeConditionBean createFromParcel(Parcel source) {
                return new PeakTimeConditionBean(source);
            }

            @Override
            public PeakTimeConditionBean[] newArray(int size) {
                return new PeakTimeConditionBean[size];
            }
        };
    }

    /**
     * All four values are boxed Floats, so any may be null. writeValue and readValue keep a null
     * as null, e.g. a bean with end left null is read back with end null rather than 0.
     */
    public static class AddConditionBean implements Parcelable {
        private Float start;
        private Float end;
        private Float interval;
        private Float perAdd;


        public AddConditionBean() {
        }

        public Float getEnd() {
            return end;
        }

        public Float getInterval() {
            return interval;
        }

        public Float getPerAdd() {
            return perAdd;
        }

        public Float getStart() {
            return start;
        }

        public void setEnd(Float end) {
            this.end = end;
        }

        public void setInterval(Float interval) {
            this.interval = interval;
        }

        public void setPerAdd(Float perAdd) {
            this.perAdd = perAdd;
        }

        public void setStart(Float start) {
            this.start = start;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue puts a type tag before each value, so the reader has to use readValue for
            // every field, not readFloat.
            dest.writeValue(this.start);
            dest.writeValue(this.end);
            dest.writeValue(this.interval);
            dest.writeValue(this.perAdd);
        }

        protected AddConditionBean(Parcel in) {
            // The cast to Float holds for each value this class wrote, and a written null comes
            // back as null.
            this.start = (Float) in.readValue(Float.class.getClassLoader());
            this.end = (Float) in.readValue(Float.class.getClassLoader());
            this.interval = (Float) in.readValue(Float.class.getClassLoader());
            this.perAdd = (Float) in.readValue(Float.class.getClassLoader());
        }

        public static final Creator<AddConditionBean> CREATOR = new Creator<AddConditionBean>() {
            @Override
            public AddConditionBean createFromParcel(Parcel source) {
                return new AddConditionBean(source);
            }

            @Override
            public AddConditionBean[] newArray(int size) {
                return new AddConditionBean[size];
            }
        };
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeFloat(this.deliverMax);
        dest.writeFloat(this.startPrice);
        dest.writeFloat(this.highQualitySupplier);
        dest.writeFloat(this.highQualityOrder);
        dest.writeInt(this.ruleType);
        dest.writeString(this.operator);
        dest.writeString(this.typeDesc);
        dest.writeLong(this.nextBackTime);
        // writeTypedList writes the element count and then calls each element's writeToParcel; a
        // null list is written as -1.
        dest.writeTypedList(this.wholeFreightDesc);
        dest.writeInt(this.wholeId);
        dest.writeTypedList(this.peakTimeCondition);
        dest.writeTypedList(this.distanceAddCondition);
        dest.writeTypedList(this.weightAddCondition);
    }

    protected DingYunDanDetailBean(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.type = in.readInt();
        this.deliverMax = in.readFloat();
        this.startPrice = in.readFloat();
        this.highQualitySupplier = in.readFloat();
        this.highQualityOrder = in.readFloat();
        this.ruleType = in.readInt();
        this.operator = in.readString();
        this.typeDesc = in.readString();
        this.nextBackTime = in.readLong();
        this.wholeFreightDesc = in.createTypedArrayList(FreightDistance.CREATOR);
        this.wholeId = in.readInt();
        this.peakTimeCondition = in.createTypedArrayList(PeakTimeConditionBean.CREATOR);
        this.distanceAddCondition = in.createTypedArrayList(AddConditionBean.CREATOR);
        this.weightAddCondition = in.createTypedArrayList(AddConditionBean.CREATOR);
    }

    /**
     * Standard Parcelable entry point; newArray returns an array of the requested size with every
     * slot null.
     */
    public static final Creator<DingYunDanDetailBean> CREATOR = new Creator<DingYunDanDetailBean>() {
        @Override
        public DingYunDanDetailBean createFromParcel(Parcel source) {
            return new DingYunDanDetailBean(source);
        }

        @Override
        public DingYunDanDetailBean[] newArray(int size) {
            return new DingYunDanDetailBean[size];
        }
    };
}
