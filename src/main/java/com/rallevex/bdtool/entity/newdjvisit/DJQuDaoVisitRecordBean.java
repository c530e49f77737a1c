/*
 * Holds one visit record and passes it between Android components as a Parcel. It covers a bd id
 * and name, the shop contact, picking counts and rate, shop floor and area text, description
 * notes, coordinates, a creation date, a teaching answer and the shop name. All twenty-five fields
 * are written by writeToParcel and read back by the protected constructor in declaration order, so
 * that order is the wire format. No field is validated or computed from another; the class only
 * stores what its setters or the Parcel give it.
 */
package com.rallevex.bdtool.entity.newdjvisit;

import android.os.Parcel;
import android.os.Parcelable;

public class DJQuDaoVisitRecordBean implements Parcelable {


    /**
     * id : 1
     * bdId : 1402
     * bdName : 管理员
     * shopKpRole : 岗位
     * shopKpPhone : 电话
     * shopCustomerNum : 1
     * havePick : 2
     * pickDesc : 是否拣货
     * shopFloor : 门店楼层
     * shopArea : 门店面积
     * partTimeEmployee : 9
     * fullTimeEmployee : 9
     * promotionPickerNeed : 9
     * promotionPickerActual : 9
     * pickerNeedRate : 9
     * pickerDesc : 人员备注
     * materialDesc : 物料做活描述
     * cruisDesc : 巡店信息描述
     * lon : 0.0
     * lat : 0.0
     * isTeach : 是/否
     * shopName : 门店
     */

    private long id;
    /**
     * Parceled second, right after id, though the sample record above does not list it, so it must
     * be read second as well.
     */
    private long supplierId;
    private long bdId;
    private String bdName;
    private String shopKpName;
    private String shopKpRole;
    private String shopKpPhone;
    private int shopCustomerNum;
    /**
     * An int code with no fixed set enforced here; a fresh instance holds 0.
     */
    private int havePick;
    private String pickDesc;
    private String shopFloor;
    /**
     * Text here, while DJLvYueAddBean holds shop area as a double, so values moving between the
     * two need conversion.
     */
    private String shopArea;
    private int partTimeEmployee;
    private int fullTimeEmployee;
    private int promotionPickerNeed;
    private int promotionPickerActual;
    /**
     * Stored as given and not derived from promotionPickerNeed and promotionPickerActual. With
     * need 9 and actual 9, it still holds whatever was set.
     */
    private double pickerNeedRate;
    private String pickerDesc;
    private String materialDesc;
    private String cruisDesc;
    /**
     * lon is written before lat in the parcel, matching declaration order. Reading them the other
     * way round would swap the coordinates without any error, since both are doubles.
     */
    private double lon;
    private double lat;
    /**
     * A date kept as a string, with no parsing or formatting in this class.
     */
    private String createDate;
    /**
     * Text rather than a flag, so any string, null included, comes back unchanged after the parcel
     * round trip.
     */
    private String isTeach;
    private String shopName;

    /**
     * Leaves numbers at 0 and strings at null until the setters or the Parcel constructor fill
     * them.
     */
    public DJQuDaoVisitRecordBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public long getBdId() {
        return bdId;
    }

    public void setBdId(long bdId) {
        this.bdId = bdId;
    }

    public String getBdName() {
        return bdName;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public String getShopKpName() {
        return shopKpName;
    }

    public void setShopKpName(String shopKpName) {
        this.shopKpName = shopKpName;
    }

    public String getShopKpRole() {
        return shopKpRole;
    }

    public void setShopKpRole(String shopKpRole) {
        this.shopKpRole = shopKpRole;
    }

    public String getShopKpPhone() {
        return shopKpPhone;
    }

    public void setShopKpPhone(String shopKpPhone) {
        this.shopKpPhone = shopKpPhone;
    }

    public int getShopCustomerNum() {
        return shopCustomerNum;
    }

    public void setShopCustomerNum(int shopCustomerNum) {
        this.shopCustomerNum = shopCustomerNum;
    }

    public int getHavePick() {
        return havePick;
    }

    public void setHavePick(int havePick) {
        this.havePick = havePick;
    }

    public String getPickDesc() {
        return pickDesc;
    }

    public void setPickDesc(String pickDesc) {
        this.pickDesc = pickDesc;
    }

    public String getShopFloor() {
        return shopFloor;
    }

    public void setShopFloor(String shopFloor) {
        this.shopFloor = shopFloor;
    }

    public String getShopArea() {
        return shopArea;
    }

    public void setShopArea(String shopArea) {
        this.shopArea = shopArea;
    }

    public int getPartTimeEmployee() {
        return partTimeEmployee;
    }

    public void setPartTimeEmployee(int partTimeEmployee) {
        this.partTimeEmployee = partTimeEmployee;
    }

    public int getFullTimeEmployee() {
        return fullTimeEmployee;
    }

    public void setFullTimeEmployee(int fullTimeEmployee) {
        this.fullTimeEmployee = fullTimeEmployee;
    }

    public int getPromotionPickerNeed() {
        return promotionPickerNeed;
    }

    public void setPromotionPickerNeed(int promotionPickerNeed) {
        this.promotionPickerNeed = promotionPickerNeed;
    }

    public int getPromotionPickerActual() {
        return promotionPickerActual;
    }

    public void setPromotionPickerActual(int promotionPickerActual) {
        this.promotionPickerActual = promotionPickerActual;
    }

    public double getPickerNeedRate() {
        return pickerNeedRate;
    }

    public void setPickerNeedRate(double pickerNeedRate) {
        this.pickerNeedRate = pickerNeedRate;
    }

    public String getPickerDesc() {
        return pickerDesc;
    }

    public void setPickerDesc(String pickerDesc) {
        this.pickerDesc = pickerDesc;
    }

    public String getMaterialDesc() {
        return materialDesc;
    }

    public void setMaterialDesc(String materialDesc) {
        this.materialDesc = materialDesc;
    }

    public String getCruisDesc() {
        return cruisDesc;
    }

    public void setCruisDesc(String cruisDesc) {
        this.cruisDesc = cruisDesc;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIsTeach() {
        return isTeach;
    }

    public void setIsTeach(String isTeach) {
        this.isTeach = isTeach;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field once, in declaration order. Each write type (long, int, double or String)
     * must match the read at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.supplierId);
        dest.writeLong(this.bdId);
        dest.writeString(this.bdName);
        dest.writeString(this.shopKpName);
        dest.writeString(this.shopKpRole);
        dest.writeString(this.shopKpPhone);
        dest.writeInt(this.shopCustomerNum);
        dest.writeInt(this.havePick);
        dest.writeString(this.pickDesc);
        dest.writeString(this.shopFloor);
        dest.writeString(this.shopArea);
        dest.writeInt(this.partTimeEmployee);
        dest.writeInt(this.fullTimeEmployee);
        dest.writeInt(this.promotionPickerNeed);
        dest.writeInt(this.promotionPickerActual);
        dest.writeDouble(this.pickerNeedRate);
        dest.writeString(this.pickerDesc);
        dest.writeString(this.materialDesc);
        dest.writeString(this.cruisDesc);
        dest.writeDouble(this.lon);
        dest.writeDouble(this.lat);
        dest.writeString(this.createDate);
        dest.writeString(this.isTeach);
        dest.writeString(this.shopName);
    }

    /**
     * Reads back in the exact write order, since the Parcel has no field names. Dropping the
     * bdName read, for example, would put the bdName text into shopKpName and shift every later
     * field by one.
     */
    protected DJQuDaoVisitRecordBean(Parcel in) {
        this.id = in.readLong();
        this.supplierId = in.readLong();
        this.bdId = in.readLong();
        this.bdName = in.readString();
        this.shopKpName = in.readString();
        this.shopKpRole = in.readString();
        this.shopKpPhone = in.readString();
        this.shopCustomerNum = in.readInt();
        this.havePick = in.readInt();
        this.pickDesc = in.readString();
        this.shopFloor = in.readString();
        this.shopArea = in.readString();
        this.partTimeEmployee = in.readInt();
        this.fullTimeEmployee = in.readInt();
        this.promotionPickerNeed = in.readInt();
        this.promotionPickerActual = in.readInt();
        this.pickerNeedRate = in.readDouble();
        this.pickerDesc = in.readString();
        this.materialDesc = in.readString();
        this.cruisDesc = in.readString();
        this.lon = in.readDouble();
        this.lat = in.readDouble();
        this.createDate = in.readString();
        this.isTeach = in.readString();
        this.shopName = in.readString();
    }

    /**
     * Android uses this to rebuild the bean from a Parcel. It only delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<DJQuDaoVisitRecordBean> CREATOR = new Parcelable.Creator<DJQuDaoVisitRecordBean>() {
        @Override
        public DJQuDaoVisitRecordBean createFromParcel(Parcel source) {
            return new DJQuDaoVisitRecordBean(source);
        }

        @Override
        public DJQuDaoVisitRecordBean[] newArray(int size) {
            return new DJQuDaoVisitRecordBean[size];
        }
    };
}
