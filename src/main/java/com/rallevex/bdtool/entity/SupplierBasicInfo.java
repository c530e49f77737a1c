/*
 * Holds a supplier's basic profile and moves it between Android components as a Parcelable. The
 * profile covers ids, name, logo, address, labels, coordinates, distance, score, contact and owner
 * details, two flags and a city. writeToParcel writes all 21 fields in a fixed order. The
 * protected Parcel constructor, reached through CREATOR, and the public readFromParcel both read
 * them back in that same order; readFromParcel refills an existing instance. Apart from
 * isLogisticalShop, which derives a flag from requestShopType, the accessors just store or return
 * a field.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SupplierBasicInfo implements Parcelable {

    /**
     * Leaves every number at 0, both booleans false, and the strings and cityId null until setters
     * or readFromParcel fill them.
     */
    public SupplierBasicInfo() {
    }

    // 商户id
    private long supplierId;
    // 店铺名称
    private String supplierName;
    // 店铺logo
    private String supplierLogo;
    // 店铺地址
    private String supplierAddress;
    // 可配送标签
    private int deliverLabel;
    // 可分拣标签
    private int daojiaLabel;
    // 纬度
    private double lat;
    // 经度
    private double lng;
    // 距离
    private int distance;
    // 距离文字 用来展示
    private String distanceLabel;
    // 展示业务的星级
    private float score;
    // 7天内线上单量
    private String sevenOrderCountLabel;

    // 门店数据创建人
    private int bdId;
    // 门店创建人
    private String bdName;
    // 门店联系电话
    private String supplierPhone;
    // 门店电话
    private String supplierMobile;
    // 门店类型
    private int requestShopType;
    // 门店老板
    private String supplierBoss;
    // 门店是否是潜在门店
    private boolean isPotential;
    // 近7天p1p2是否有工单
    private boolean recentlyP1P2;
    // 城市code
    private Integer cityId;

    /**
     * Overwrites every field of this instance from the parcel, in the same order as writeToParcel
     * and the Parcel constructor. If any of the three is reordered or gains a field, the other two
     * must change with it, or later values are read from the wrong positions.
     */
    public void readFromParcel(Parcel in) {
        supplierId = in.readLong();
        supplierName = in.readString();
        supplierLogo = in.readString();
        supplierAddress = in.readString();
        deliverLabel = in.readInt();
        daojiaLabel = in.readInt();
        lat = in.readDouble();
        lng = in.readDouble();
        distance = in.readInt();
        distanceLabel = in.readString();
        score = in.readFloat();
        sevenOrderCountLabel = in.readString();
        bdId = in.readInt();
        bdName = in.readString();
        supplierPhone = in.readString();
        supplierMobile = in.readString();
        requestShopType = in.readInt();
        supplierBoss = in.readString();
        // Each boolean travels as one byte. Any nonzero byte reads back as true, which matches the
        // 1 or 0 written by writeToParcel.
        isPotential = in.readByte() != 0;
        recentlyP1P2 = in.readByte() != 0;
        // readValue gives back null when null was written, so an unset cityId survives the round
        // trip. The cast fails only if a value that is not an Integer sits at this position.
        cityId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public int getBdId() {
        return bdId;
    }

    public String getBdName() {
        return bdName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public int getDaojiaLabel() {
        return daojiaLabel;
    }

    public int getDeliverLabel() {
        return deliverLabel;
    }

    public int getDistance() {
        return distance;
    }

    public String getDistanceLabel() {
        return distanceLabel;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getRequestShopType() {
        return requestShopType;
    }

    public float getScore() {
        return score;
    }

    public String getSevenOrderCountLabel() {
        return sevenOrderCountLabel;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public String getSupplierBoss() {
        return supplierBoss;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierLogo() {
        return supplierLogo;
    }

    public String getSupplierMobile() {
        return supplierMobile;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    /**
     * True for any requestShopType below 3, including 0 and negative values: types 0, 1 and 2 give
     * true, while 3 and above give false. Because the field defaults to 0, a freshly constructed
     * instance reports true.
     */
    public boolean isLogisticalShop() {
        return requestShopType < 3;
    }

    public boolean isPotential() {
        return isPotential;
    }

    public boolean isRecentlyP1P2() {
        return recentlyP1P2;
    }

    public void setBdId(int bdId) {
        this.bdId = bdId;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setDaojiaLabel(int daojiaLabel) {
        this.daojiaLabel = daojiaLabel;
    }

    public void setDeliverLabel(int deliverLabel) {
        this.deliverLabel = deliverLabel;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDistanceLabel(String distanceLabel) {
        this.distanceLabel = distanceLabel;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * Writes the isPotential field. The getter is isPotential(), while this setter drops the "is"
     * prefix.
     */
    public void setPotential(boolean potential) {
        isPotential = potential;
    }

    public void setRecentlyP1P2(boolean recentlyP1P2) {
        this.recentlyP1P2 = recentlyP1P2;
    }

    public void setRequestShopType(int requestShopType) {
        this.requestShopType = requestShopType;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSevenOrderCountLabel(String sevenOrderCountLabel) {
        this.sevenOrderCountLabel = sevenOrderCountLabel;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    public void setSupplierBoss(String supplierBoss) {
        this.supplierBoss = supplierBoss;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierLogo(String supplierLogo) {
        this.supplierLogo = supplierLogo;
    }

    public void setSupplierMobile(String supplierMobile) {
        this.supplierMobile = supplierMobile;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierPhone(String supplierPhone) {
        this.supplierPhone = supplierPhone;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout shared with readFromParcel and the Parcel
        // constructor. bdId is written as an int while supplierId is a long, so the matching reads
        // must keep those widths.
        dest.writeLong(this.supplierId);
        dest.writeString(this.supplierName);
        dest.writeString(this.supplierLogo);
        dest.writeString(this.supplierAddress);
        dest.writeInt(this.deliverLabel);
        dest.writeInt(this.daojiaLabel);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeInt(this.distance);
        dest.writeString(this.distanceLabel);
        dest.writeFloat(this.score);
        dest.writeString(this.sevenOrderCountLabel);
        dest.writeInt(this.bdId);
        dest.writeString(this.bdName);
        dest.writeString(this.supplierPhone);
        dest.writeString(this.supplierMobile);
        dest.writeInt(this.requestShopType);
        dest.writeString(this.supplierBoss);
        // Each boolean is written as a single byte: 1 for true, 0 for false.
        dest.writeByte(this.isPotential ? (byte) 1 : (byte) 0);
        dest.writeByte(this.recentlyP1P2 ? (byte) 1 : (byte) 0);
        // writeValue records a type tag before the value, so a null cityId is kept; writeInt could
        // not represent null.
        dest.writeValue(this.cityId);
    }

    /**
     * Mirrors readFromParcel line for line; both read the layout that writeToParcel produces.
     */
    protected SupplierBasicInfo(Parcel in) {
        this.supplierId = in.readLong();
        this.supplierName = in.readString();
        this.supplierLogo = in.readString();
        this.supplierAddress = in.readString();
        this.deliverLabel = in.readInt();
        this.daojiaLabel = in.readInt();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.distance = in.readInt();
        this.distanceLabel = in.readString();
        this.score = in.readFloat();
        this.sevenOrderCountLabel = in.readString();
        this.bdId = in.readInt();
        this.bdName = in.readString();
        this.supplierPhone = in.readString();
        this.supplierMobile = in.readString();
        this.requestShopType = in.readInt();
        this.supplierBoss = in.readString();
        this.isPotential = in.readByte() != 0;
        this.recentlyP1P2 = in.readByte() != 0;
        this.cityId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android finds this public static field by name and rebuilds instances from a parcel through
     * the protected constructor.
     */
    public static final Parcelable.Creator<SupplierBasicInfo> CREATOR = new Parcelable.Creator<SupplierBasicInfo>() {
        @Override
        public SupplierBasicInfo createFromParcel(Parcel source) {
            return new SupplierBasicInfo(source);
        }

        @Override
        public SupplierBasicInfo[] newArray(int size) {
            return new SupplierBasicInfo[size];
        }
    };
}
