/*
 * Carries one transporter visit record between Android components through the Parcelable contract,
 * with a getter and setter for each field. writeToParcel flattens the fields in a fixed sequence.
 * The protected Parcel constructor, reached through CREATOR.createFromParcel, reads them back in
 * that same sequence. Every field is a boxed type or a String, so each may be null, both before it
 * is set and after a round trip.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TransporterVisitInfo implements Parcelable {
    /**
     * Byte constants for the visit method; nothing in this class reads them, and no field here is
     * typed to hold them.
     */
    public static final byte VISIT_BY_PHONE = 1; //电话拜访
    public static final byte VISIT_BY_INDEED = 2;

    /**
     * Boxed types let absent values stay null; unboxing a null from these getters into a primitive
     * throws NullPointerException.
     */
    private Long id;
    private Integer transporterType;
    private String realName; //真实姓名
    /**
     * Held as a Long rather than a String, so leading zeros and non-digit characters cannot be
     * kept.
     */
    private Long phone;
    private String avatarUrl; //头像URL (运输商)
    private String idCardNumber; //身份证(运输商)
    private Integer isBlack; //是否黑名单
    private Integer validationStatus; //实名认证状态
    private String remark; //备注信息
    private Integer cityId;
    private Long createTime;
    private Integer grade;
    private Integer visitCount; //拜访次数
    private Long updateTime; //更新时间
    private String visitTime; //拜访时间
    private String visitTitle;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Integer getCityId() {
        return cityId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getGrade() {
        return grade;
    }

    public Long getId() {
        return id;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public Integer getIsBlack() {
        return isBlack;
    }

    public Long getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getTransporterType() {
        return transporterType;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public Integer getValidationStatus() {
        return validationStatus;
    }

    public Integer getVisitCount() {
        return visitCount;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public String getVisitTitle() {
        return visitTitle;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setIsBlack(Integer isBlack) {
        this.isBlack = isBlack;
    }

    public void setPhone(Long phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTransporterType(Integer transporterType) {
        this.transporterType = transporterType;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setValidationStatus(Integer validationStatus) {
        this.validationStatus = validationStatus;
    }

    public void setVisitCount(Integer visitCount) {
        this.visitCount = visitCount;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public void setVisitTitle(String visitTitle) {
        this.visitTitle = visitTitle;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each boxed value, so null survives the round trip,
        // and writeString also accepts null. The order here must match the Parcel constructor
        // exactly, because a Parcel is read by position, not by name.
        dest.writeValue(this.id);
        dest.writeValue(this.transporterType);
        dest.writeString(this.realName);
        dest.writeValue(this.phone);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.idCardNumber);
        dest.writeValue(this.isBlack);
        dest.writeValue(this.validationStatus);
        dest.writeString(this.remark);
        dest.writeValue(this.cityId);
        dest.writeValue(this.createTime);
        dest.writeValue(this.visitCount);
        dest.writeValue(this.updateTime);
        // grade is written after updateTime, not where it is declared. The constructor reads it at
        // the same point, so moving either side alone would shift every later field.
        dest.writeValue(this.grade);
        dest.writeString(this.visitTime);
        dest.writeString(this.visitTitle);
    }

    public TransporterVisitInfo() {
    }

    /**
     * Reads fields in the exact sequence writeToParcel wrote them and casts each readValue result
     * back to its boxed type. A mismatch in order would throw ClassCastException or silently put
     * values into the wrong fields.
     */
    protected TransporterVisitInfo(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.transporterType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.realName = in.readString();
        this.phone = (Long) in.readValue(Long.class.getClassLoader());
        this.avatarUrl = in.readString();
        this.idCardNumber = in.readString();
        this.isBlack = (Integer) in.readValue(Integer.class.getClassLoader());
        this.validationStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.remark = in.readString();
        this.cityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.visitCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.updateTime = (Long) in.readValue(Long.class.getClassLoader());
        this.grade = (Integer) in.readValue(Integer.class.getClassLoader());
        this.visitTime = in.readString();
        this.visitTitle = in.readString();
    }

    /**
     * Required by Parcelable so the framework can rebuild instances from a Parcel;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<TransporterVisitInfo> CREATOR = new Parcelable.Creator<TransporterVisitInfo>() {
        @Override
        public TransporterVisitInfo createFromParcel(Parcel source) {
            return new TransporterVisitInfo(source);
        }

        @Override
        public TransporterVisitInfo[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new TransporterVisitInfo[size];
        }
    };
}
