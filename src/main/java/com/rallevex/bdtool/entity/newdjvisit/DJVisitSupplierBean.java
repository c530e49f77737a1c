/*
 * Carries one shop entry (name, address, four rate figures, coordinates, vender id and vender
 * name) between Android components as a Parcelable. writeToParcel and the protected Parcel
 * constructor walk all eleven fields in the same order, and CREATOR calls that constructor to
 * rebuild an instance.
 */
package com.rallevex.bdtool.entity.newdjvisit;

import android.os.Parcel;
import android.os.Parcelable;

public class DJVisitSupplierBean implements Parcelable {

    /**
     * id is a primitive long, so it is sent with writeLong and can never be null; an unset id
     * travels as 0.
     */
    private long id;
    private String shopName;
    private String shopAdd;
    /**
     * The rates and coordinates are primitive doubles that default to 0.0, so a missing value
     * cannot be told apart from a real zero after parceling.
     */
    private double orderPerformanceRate;
    private double problemOrderRate;
    private double pickPerformanceRate;
    private double shortageRate;
    private double lat;
    private double lng;
    /**
     * venderId is a String, not a number, and is parceled with writeString like the two names.
     */
    private String venderId;
    private String venderName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAdd() {
        return shopAdd;
    }

    public void setShopAdd(String shopAdd) {
        this.shopAdd = shopAdd;
    }

    public double getOrderPerformanceRate() {
        return orderPerformanceRate;
    }

    public void setOrderPerformanceRate(double orderPerformanceRate) {
        this.orderPerformanceRate = orderPerformanceRate;
    }

    public double getProblemOrderRate() {
        return problemOrderRate;
    }

    public void setProblemOrderRate(double problemOrderRate) {
        this.problemOrderRate = problemOrderRate;
    }

    public double getPickPerformanceRate() {
        return pickPerformanceRate;
    }

    public void setPickPerformanceRate(double pickPerformanceRate) {
        this.pickPerformanceRate = pickPerformanceRate;
    }

    public double getShortageRate() {
        return shortageRate;
    }

    public void setShortageRate(double shortageRate) {
        this.shortageRate = shortageRate;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getVenderId() {
        return venderId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public String getVenderName() {
        return venderName;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }

    /**
     * Leaves Strings null and numbers at 0 until the setters run.
     */
    public DJVisitSupplierBean() {
    }

    /**
     * Returning 0 declares that the flattened entry holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel layout: a long, two Strings, six doubles, then two Strings.
        // The constructor must read the same types in the same sequence, or later fields get wrong
        // values.
        dest.writeLong(this.id);
        dest.writeString(this.shopName);
        dest.writeString(this.shopAdd);
        dest.writeDouble(this.orderPerformanceRate);
        dest.writeDouble(this.problemOrderRate);
        dest.writeDouble(this.pickPerformanceRate);
        dest.writeDouble(this.shortageRate);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.venderId);
        dest.writeString(this.venderName);
    }

    protected DJVisitSupplierBean(Parcel in) {
        // Mirrors writeToParcel one call for one call; for example, reading lng before lat would
        // swap the coordinates silently, since both are doubles.
        this.id = in.readLong();
        this.shopName = in.readString();
        this.shopAdd = in.readString();
        this.orderPerformanceRate = in.readDouble();
        this.problemOrderRate = in.readDouble();
        this.pickPerformanceRate = in.readDouble();
        this.shortageRate = in.readDouble();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.venderId = in.readString();
        this.venderName = in.readString();
    }

    /**
     * The Parcelable mechanism looks up this static CREATOR field by name; it delegates to the
     * protected Parcel constructor, and newArray only allocates.
     */
    public static final Creator<DJVisitSupplierBean> CREATOR = new Creator<DJVisitSupplierBean>() {
        @Override
        public DJVisitSupplierBean createFromParcel(Parcel source) {
            return new DJVisitSupplierBean(source);
        }

        @Override
        public DJVisitSupplierBean[] newArray(int size) {
            return new DJVisitSupplierBean[size];
        }
    };
}
