/*
 * Describes one configurable entry in a personal center list: left image and texts, right images,
 * an integer type, an isdel flag, and a nested CommonJumpBean action. It is Parcelable, so the
 * whole entry, including the nested action, can cross a Parcel. The action is written with
 * writeParcelable and read back with its own class loader.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemMeConfigBean implements Parcelable {
    private int id;
    private String leftImage;
    private String leftText;
    private String leftText2;
    private String rightImage;
    private String rightImage2;
    private int type;//个人中心功能类型
    /**
     * isdel is an int flag. The code gives it no meaning beyond storage and puts it last in the
     * Parcel.
     */
    private int isdel;

    private CommonJumpBean action;

    public int getIsdel() {
        return isdel;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    public CommonJumpBean getAction() {
        return action;
    }

    public int getId() {
        return id;
    }

    public String getLeftImage() {
        return leftImage;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getLeftText2() {
        return leftText2;
    }

    public String getRightImage() {
        return rightImage;
    }

    public String getRightImage2() {
        return rightImage2;
    }

    public int getType() {
        return type;
    }

    public void setAction(CommonJumpBean action) {
        this.action = action;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeftImage(String leftImage) {
        this.leftImage = leftImage;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setLeftText2(String leftText2) {
        this.leftText2 = leftText2;
    }

    public void setRightImage(String rightImage) {
        this.rightImage = rightImage;
    }

    public void setRightImage2(String rightImage2) {
        this.rightImage2 = rightImage2;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.leftImage);
        dest.writeString(this.leftText);
        dest.writeString(this.leftText2);
        dest.writeString(this.rightImage);
        dest.writeString(this.rightImage2);
        dest.writeInt(this.type);
        // The action travels as a nested Parcelable, so CommonJumpBean must itself implement
        // Parcelable. A null action is written as null and reads back as null.
        dest.writeParcelable(this.action, flags);
        // isdel is written after action, and the Parcel constructor also reads it after action.
        // Adding a field between them on one side only would break the other side.
        dest.writeInt(this.isdel);
    }

    /**
     * Sets every field at once, in the same order that writeToParcel uses.
     */
    public ItemMeConfigBean(int id, String leftImage, String leftText, String leftText2, String rightImage, String rightImage2, int type, CommonJumpBean action, int isdel) {
        this.id = id;
        this.leftImage = leftImage;
        this.leftText = leftText;
        this.leftText2 = leftText2;
        this.rightImage = rightImage;
        this.rightImage2 = rightImage2;
        this.type = type;
        this.action = action;
        this.isdel = isdel;
    }

    public ItemMeConfigBean() {
    }

    protected ItemMeConfigBean(Parcel in) {
        this.id = in.readInt();
        this.leftImage = in.readString();
        this.leftText = in.readString();
        this.leftText2 = in.readString();
        this.rightImage = in.readString();
        this.rightImage2 = in.readString();
        this.type = in.readInt();
        // Passing CommonJumpBean's class loader lets readParcelable find that class when it
        // rebuilds the action.
        this.action = in.readParcelable(CommonJumpBean.class.getClassLoader());
        this.isdel = in.readInt();
    }

    public static final Creator<ItemMeConfigBean> CREATOR = new Creator<ItemMeConfigBean>() {
        @Override
        public ItemMeConfigBean createFromParcel(Parcel source) {
            return new ItemMeConfigBean(source);
        }

        @Override
        public ItemMeConfigBean[] newArray(int size) {
            return new ItemMeConfigBean[size];
        }
    };
}
