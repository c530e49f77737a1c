/*
 * Carries one account's enterprise, brand, city, contact and location data between Android
 * components by implementing Parcelable. Screens fill it through the no-argument constructor and
 * setters. writeToParcel flattens every field into a Parcel, and the Parcel constructor, reached
 * through CREATOR, reads them back. The Parcel stores no field names, so the write and read
 * sequences are the only contract between them: both must list the same 24 fields in the same
 * order with matching types.
 */
package com.rallevex.bdtool.entity.ckanka;

import android.os.Parcel;
import android.os.Parcelable;

public class MainAccountInfoBean implements Parcelable {
    private long                     enterpriseId;
    private String                   enterpriseName;
    private int                      cityId;
    private String                   accountType;
    private int                      brandId;
    private String                   brandName;
    private int                      sevenOrderCount;
    private int                      todayOrderCount;
    private int                      brandStatus;
    private double                   distance;
    private double                   lat;
    private double                   lng;
    private String                   address;
    private int                      bizType;
    private String                   contactName;
    private String                   maintainer;
    private String                   signer;
    private String                   adminUsername;
    private String                   cityName;
    private String                   phone;
    private String                   contactPhone;
    private String                   email;
    /**
     * Starts false for beans built by the no-argument constructor; a bean rebuilt from a Parcel
     * takes whatever byte was written instead.
     */
    private boolean                  bindBrand = false;
    /**
     * Kept as a long and written with writeLong; changing its type would also require changing the
     * paired readLong in the Parcel constructor.
     */
    private long                     createTime;

    public String getAccountType() {
        return accountType;
    }

    public String getAddress() {
        return address;
    }

    public String getAdminUsername() {
        return adminUsername;
    }

    public int getBizType() {
        return bizType;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getBrandStatus() {
        return brandStatus;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getDistance() {
        return distance;
    }

    public String getEmail() {
        return email;
    }

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMaintainer() {
        return maintainer;
    }

    public String getPhone() {
        return phone;
    }

    public int getSevenOrderCount() {
        return sevenOrderCount;
    }

    public String getSigner() {
        return signer;
    }

    public int getTodayOrderCount() {
        return todayOrderCount;
    }

    public boolean isBindBrand() {
        return bindBrand;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdminUsername(String adminUsername) {
        this.adminUsername = adminUsername;
    }

    public void setBindBrand(boolean bindBrand) {
        this.bindBrand = bindBrand;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandStatus(int brandStatus) {
        this.brandStatus = brandStatus;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMaintainer(String maintainer) {
        this.maintainer = maintainer;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSevenOrderCount(int sevenOrderCount) {
        this.sevenOrderCount = sevenOrderCount;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public void setTodayOrderCount(int todayOrderCount) {
        this.todayOrderCount = todayOrderCount;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * bitmask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor replays exactly. Adding a field
     * here without adding it at the same position there shifts every later read onto bytes meant
     * for another field. For example, the readInt for cityId would then read from where
     * enterpriseName's string data was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.enterpriseId);
        dest.writeString(this.enterpriseName);
        dest.writeInt(this.cityId);
        dest.writeString(this.accountType);
        dest.writeInt(this.brandId);
        dest.writeString(this.brandName);
        dest.writeInt(this.sevenOrderCount);
        dest.writeInt(this.todayOrderCount);
        dest.writeInt(this.brandStatus);
        dest.writeDouble(this.distance);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.address);
        dest.writeInt(this.bizType);
        dest.writeString(this.contactName);
        dest.writeString(this.maintainer);
        dest.writeString(this.signer);
        dest.writeString(this.adminUsername);
        dest.writeString(this.cityName);
        dest.writeString(this.phone);
        dest.writeString(this.contactPhone);
        dest.writeString(this.email);
        // The flag goes out as a single byte, 1 for true and 0 for false, and is decoded back to a
        // boolean on read.
        dest.writeByte(this.bindBrand ? (byte) 1 : (byte) 0);
        dest.writeLong(this.createTime);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor; callers that build the bean field by field through setters start here.
     */
    public MainAccountInfoBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Because it is protected, callers outside the
     * package and its subclasses reach it only through CREATOR.
     */
    protected MainAccountInfoBean(Parcel in) {
        this.enterpriseId = in.readLong();
        this.enterpriseName = in.readString();
        this.cityId = in.readInt();
        this.accountType = in.readString();
        this.brandId = in.readInt();
        this.brandName = in.readString();
        this.sevenOrderCount = in.readInt();
        this.todayOrderCount = in.readInt();
        this.brandStatus = in.readInt();
        this.distance = in.readDouble();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.address = in.readString();
        this.bizType = in.readInt();
        this.contactName = in.readString();
        this.maintainer = in.readString();
        this.signer = in.readString();
        this.adminUsername = in.readString();
        this.cityName = in.readString();
        this.phone = in.readString();
        this.contactPhone = in.readString();
        this.email = in.readString();
        // Any nonzero byte maps to true, so the 1 or 0 written earlier round-trips to the original
        // flag.
        this.bindBrand = in.readByte() != 0;
        this.createTime = in.readLong();
    }

    /**
     * Android looks up this public static field by name to rebuild beans from a Parcel, so it must
     * keep the name CREATOR. newArray lets the framework allocate typed arrays for parcelled lists
     * of these beans.
     */
    public static final Parcelable.Creator<MainAccountInfoBean> CREATOR = new Parcelable.Creator<MainAccountInfoBean>() {
        @Override
        public MainAccountInfoBean createFromParcel(Parcel source) {
            return new MainAccountInfoBean(source);
        }

        @Override
        public MainAccountInfoBean[] newArray(int size) {
            return new MainAccountInfoBean[size];
        }
    };
}
