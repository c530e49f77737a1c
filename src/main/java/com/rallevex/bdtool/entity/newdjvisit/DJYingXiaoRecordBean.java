/*
 * Parcelable record of one shop visit, holding the shop id and name, two feedback texts, a
 * creation time string and a list of teach entries typed as DJYingXiaoVisitAddBean.TeachInfo.
 * writeToParcel and the protected Parcel constructor share one field order, and the list is
 * rebuilt with TeachInfo.CREATOR.
 */
package com.rallevex.bdtool.entity.newdjvisit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DJYingXiaoRecordBean implements Parcelable {

    /**
     * id is a primitive written with writeLong, while shopId is a boxed Long written with
     * writeValue, so a null shop id survives parceling.
     */
    private long id;
    private Long shopId;
    private String shopName;
    private String tourShopFeedback;
    private String materielFeedback;
    private String createTime;
    /**
     * The element type must be Parcelable for writeTypedList to compile; its CREATOR rebuilds each
     * entry on read.
     */
    private List<DJYingXiaoVisitAddBean.TeachInfo> teachInfos;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTourShopFeedback() {
        return tourShopFeedback;
    }

    public void setTourShopFeedback(String tourShopFeedback) {
        this.tourShopFeedback = tourShopFeedback;
    }

    public String getMaterielFeedback() {
        return materielFeedback;
    }

    public void setMaterielFeedback(String materielFeedback) {
        this.materielFeedback = materielFeedback;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<DJYingXiaoVisitAddBean.TeachInfo> getTeachInfos() {
        return teachInfos;
    }

    public void setTeachInfos(List<DJYingXiaoVisitAddBean.TeachInfo> teachInfos) {
        this.teachInfos = teachInfos;
    }

    public DJYingXiaoRecordBean() {
    }

    /**
     * Returning 0 declares that the flattened record holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the constructor below exactly; a change in one place without
        // the other shifts every later read.
        dest.writeLong(this.id);
        dest.writeValue(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.tourShopFeedback);
        dest.writeString(this.materielFeedback);
        dest.writeString(this.createTime);
        dest.writeTypedList(this.teachInfos);
    }

    protected DJYingXiaoRecordBean(Parcel in) {
        this.id = in.readLong();
        this.shopId = (Long) in.readValue(Long.class.getClassLoader());
        this.shopName = in.readString();
        this.tourShopFeedback = in.readString();
        this.materielFeedback = in.readString();
        this.createTime = in.readString();
        // Returns null when the list was null at write time; otherwise a new ArrayList is built
        // entry by entry through TeachInfo.CREATOR.
        this.teachInfos = in.createTypedArrayList(DJYingXiaoVisitAddBean.TeachInfo.CREATOR);
    }

    /**
     * The Parcelable mechanism looks up this static CREATOR field by name to rebuild records; it
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<DJYingXiaoRecordBean> CREATOR = new Creator<DJYingXiaoRecordBean>() {
        @Override
        public DJYingXiaoRecordBean createFromParcel(Parcel source) {
            return new DJYingXiaoRecordBean(source);
        }

        @Override
        public DJYingXiaoRecordBean[] newArray(int size) {
            return new DJYingXiaoRecordBean[size];
        }
    };
}
