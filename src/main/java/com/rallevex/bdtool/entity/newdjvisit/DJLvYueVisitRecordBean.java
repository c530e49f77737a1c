/*
 * Carries one visit record for a shop and passes it between Android components as a Parcel. The
 * record holds ids, the shop name, three text notes, a creation time string and a list of training
 * entries. writeToParcel and the protected Parcel constructor handle the fields in one fixed
 * order, and the training list comes last, rebuilt through TeachInfo.CREATOR.
 */
package com.rallevex.bdtool.entity.newdjvisit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DJLvYueVisitRecordBean implements Parcelable {


    /**
     * id : 2
     * shopId : 14159010
     * shopName : 测试门店
     * systemRelation : 问题
     * processRelation : 没问题
     * ruleRelation : 有问题
     * teachInfos : []
     */

    private long id;
    private long shopId;
    private String shopName;
    private String systemRelation;
    private String processRelation;
    private String ruleRelation;
    /**
     * Kept as text; the class neither parses nor formats it.
     */
    private String createTime;
    /**
     * The elements are DJLvYueAddBean.TeachInfo, so that class's CREATOR must stay reachable as a
     * static field for the read in the Parcel constructor to work.
     */
    private List<DJLvYueAddBean.TeachInfo> teachInfos;


    public DJLvYueVisitRecordBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSystemRelation() {
        return systemRelation;
    }

    public void setSystemRelation(String systemRelation) {
        this.systemRelation = systemRelation;
    }

    public String getProcessRelation() {
        return processRelation;
    }

    public void setProcessRelation(String processRelation) {
        this.processRelation = processRelation;
    }

    public String getRuleRelation() {
        return ruleRelation;
    }

    public void setRuleRelation(String ruleRelation) {
        this.ruleRelation = ruleRelation;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<DJLvYueAddBean.TeachInfo> getTeachInfos() {
        return teachInfos;
    }

    public void setTeachInfos(List<DJLvYueAddBean.TeachInfo> teachInfos) {
        this.teachInfos = teachInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.systemRelation);
        dest.writeString(this.processRelation);
        dest.writeString(this.ruleRelation);
        dest.writeString(this.createTime);
        // writeTypedList writes the list size and then each element through
        // TeachInfo.writeToParcel. A null list is written as a size of -1.
        dest.writeTypedList(this.teachInfos);
    }

    protected DJLvYueVisitRecordBean(Parcel in) {
        this.id = in.readLong();
        this.shopId = in.readLong();
        this.shopName = in.readString();
        this.systemRelation = in.readString();
        this.processRelation = in.readString();
        this.ruleRelation = in.readString();
        this.createTime = in.readString();
        // createTypedArrayList reads the size and builds each element with TeachInfo.CREATOR. A
        // size of -1 gives back null, so an unset list stays null rather than becoming empty.
        this.teachInfos = in.createTypedArrayList(DJLvYueAddBean.TeachInfo.CREATOR);
    }

    /**
     * Creator resolves to Parcelable.Creator because the class implements Parcelable and so
     * inherits that nested interface.
     */
    public static final Creator<DJLvYueVisitRecordBean> CREATOR = new Creator<DJLvYueVisitRecordBean>() {
        @Override
        public DJLvYueVisitRecordBean createFromParcel(Parcel source) {
            return new DJLvYueVisitRecordBean(source);
        }

        @Override
        public DJLvYueVisitRecordBean[] newArray(int size) {
            return new DJLvYueVisitRecordBean[size];
        }
    };
}
