/*
 * Holds one contact of a business (id, name, position, phone and WeChat values in plain and hidden
 * form, a primary-contact flag and an update flag) and lets the whole record travel through an
 * Android Parcel. writeToParcel, the protected Parcel constructor used by CREATOR, and
 * readFromParcel all walk the fields in the same order: id, the six strings, then isKp and
 * isUpdate. Any field added or moved must be changed in all three together.
 */
package com.rallevex.bdtool.entity.shangjiku.kapotential;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactsBean implements Parcelable {
    // 1:主要联系人 0:普通联系人
    private int isKp = -1;
    // 联系人id insert为0
    private int id;
    private String contactName;
    private String contactPosition;
    private String contactPhone;
    private String contactPhoneHide;
    private String contactWechat;
    private String contactWechatHide;
    //新增标记是否更新
    private int isUpdate;

    public ContactsBean() {
    }


    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactPhoneHide() {
        return contactPhoneHide;
    }

    public String getContactPosition() {
        return contactPosition;
    }

    public String getContactWechat() {
        return contactWechat;
    }

    public String getContactWechatHide() {
        return contactWechatHide;
    }

    public int getId() {
        return id;
    }

    public int getIsKp() {
        return isKp;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    /**
     * Returns the same field as getIsUpdate, as an int rather than a boolean; setUpdate below also
     * writes that same field, so the two name pairs are interchangeable.
     */
    public int isUpdate() {
        return isUpdate;
    }


    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContactPhoneHide(String contactPhoneHide) {
        this.contactPhoneHide = contactPhoneHide;
    }

    public void setContactPosition(String contactPosition) {
        this.contactPosition = contactPosition;
    }

    public void setContactWechat(String contactWechat) {
        this.contactWechat = contactWechat;
    }

    public void setContactWechatHide(String contactWechatHide) {
        this.contactWechatHide = contactWechatHide;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsKp(int isKp) {
        this.isKp = isKp;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setUpdate(int update) {
        isUpdate = update;
    }

    /**
     * Refills an existing instance from a Parcel in the same order the Parcel constructor uses,
     * overwriting every field including the -1 default of isKp; the source must be positioned at
     * data written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        id = source.readInt();
        contactName = source.readString();
        contactPosition = source.readString();
        contactPhone = source.readString();
        contactPhoneHide = source.readString();
        contactWechat = source.readString();
        contactWechatHide = source.readString();
        isKp = source.readInt();
        isUpdate = source.readInt();
    }

    /**
     * 描述内容，默认返回0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 保存当前对象到包裹中.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first even though isKp is declared first; writeString accepts null and the
        // matching readString returns null, so missing strings survive the round trip.
        dest.writeInt(id);
        dest.writeString(contactName);
        dest.writeString(contactPosition);
        dest.writeString(contactPhone);
        dest.writeString(contactPhoneHide);
        dest.writeString(contactWechat);
        dest.writeString(contactWechatHide);
        // The two int flags are written last; reading them any earlier would shift every string
        // read out of place.
        dest.writeInt(isKp);
        dest.writeInt(isUpdate);
    }

    public static final Creator<ContactsBean> CREATOR = new Creator<ContactsBean>() {
        @Override
        public ContactsBean createFromParcel(Parcel parcel) {
            // Delegates to the protected constructor, which reads the fields in writeToParcel
            // order.
            return new ContactsBean(parcel);
        }

        @Override
        public ContactsBean[] newArray(int size) {
            return new ContactsBean[size];
        }
    };

    protected ContactsBean(Parcel parcel) {
        id = parcel.readInt();
        contactName = parcel.readString();
        contactPosition = parcel.readString();
        contactPhone = parcel.readString();
        contactPhoneHide = parcel.readString();
        contactWechat = parcel.readString();
        contactWechatHide = parcel.readString();
        isKp = parcel.readInt();
        isUpdate = parcel.readInt();
    }
}
