/*
 * Describes one row item and can cross Android Parcels. It holds a label flag, a right-arrow flag,
 * an INPUT or SELECT type, left and right texts, an id, a left drawable, a required value and a
 * selected id. writeToParcel writes the four ints, then the two booleans as bytes, then the enum
 * as an ordinal, then the two strings; the Parcel constructor reads them in exactly that order.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordItem implements Parcelable {
    /**
     * 是否是选项
     */
    private boolean                islabel;
    /**
     * 是否显示箭头
     */
    private boolean                isrightVisib;
    /**
     * 类型
     */
    private RecordItemType type;
    /**
     * 左侧文案
     */
    private String                 leftStr;
    /**
     * 右侧文案
     */
    private String                 rightStr;
    /**
     * 按钮 id
     */
    private int                    id;

    /**
     * 按钮左侧 drawble
     */
    private int                    drawableLeft;
    /**
     * 是否必填	不填为1
     */
    private int                    required = 1;
    /**
     * 选中Id 默认-1
     */
    private int                    selectId = -1;

    public int getDrawableLeft() {
        return drawableLeft;
    }
    public int getId() {
        return id;
    }

    public String getLeftStr() {
        return leftStr;
    }
    public int getRequired() {
        return required;
    }

    public String getRightStr() {
        return rightStr;
    }
    public int getSelectId() {
        return selectId;
    }
    public RecordItemType getType() {
        return type;
    }

    public boolean islabel() {
        return islabel;
    }
    public boolean isrightVisib() {
        return isrightVisib;
    }

    public void setDrawableLeft(int drawableLeft) {
        this.drawableLeft = drawableLeft;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIslabel(boolean islabel) {
        this.islabel = islabel;
    }

    public void setIsrightVisib(boolean isrightVisib) {
        this.isrightVisib = isrightVisib;
    }

    public void setLeftStr(String leftStr) {
        this.leftStr = leftStr;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    public void setType(RecordItemType type) {
        this.type = type;
    }

    /**
     * Leaves required at 1 and selectId at -1 from the field initializers; every other field keeps
     * its Java default.
     */
    public RecordItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format shared with the Parcel constructor, so a new
        // field must be added at the same position in both.
        dest.writeInt(this.id);
        dest.writeInt(this.drawableLeft);
        dest.writeInt(this.required);
        dest.writeInt(this.selectId);
        // Each boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.islabel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isrightVisib ? (byte) 1 : (byte) 0);
        // A null type is written as -1; otherwise its ordinal is written, so INPUT becomes 0 and
        // SELECT becomes 1.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.leftStr);
        dest.writeString(this.rightStr);
    }

    /**
     * Sets every field except selectId, which therefore stays at its initial value of -1.
     */
    public RecordItem(int id, int drawableLeft, boolean islabel, boolean isrightVisib,int required,
                      RecordItemType type, String leftStr, String rightStr) {
        this.id = id;
        this.drawableLeft = drawableLeft;
        this.islabel = islabel;
        this.isrightVisib = isrightVisib;
        this.type = type;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        this.required = required;
    }

    protected RecordItem(Parcel in) {
        this.id = in.readInt();
        this.drawableLeft = in.readInt();
        this.required = in.readInt();
        this.selectId = in.readInt();
        this.islabel = in.readByte() != 0;
        this.isrightVisib = in.readByte() != 0;
        int tmpType = in.readInt();
        // A value of -1 maps back to null, and any other value indexes values(): 0 gives INPUT and
        // 1 gives SELECT.
        this.type = tmpType == -1 ? null : RecordItemType.values()[tmpType];
        this.leftStr = in.readString();
        this.rightStr = in.readString();
    }

    public static final Parcelable.Creator<RecordItem> CREATOR = new Parcelable.Creator<RecordItem>() {
        @Override
        public RecordItem createFromParcel(Parcel source) {
            return new RecordItem(source);
        }

        @Override
        public RecordItem[] newArray(int size) {
            return new RecordItem[size];
        }
    };

    /**
     * The order of these constants is part of the parcel format, because only the ordinal is
     * written.
     */
    public enum RecordItemType{
        INPUT,
        SELECT
    }
}
