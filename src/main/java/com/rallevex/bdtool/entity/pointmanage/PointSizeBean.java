/*
 * Holds a fixed flag and a list of width and height sizes; it is used as the size field of
 * AddPointListBean.PointListBean. It is Parcelable: the flag is written as a byte, then the list
 * through writeList. The Parcel constructor reads the flag, creates a new ArrayList, and fills it
 * with readList using the SizeBean class loader.
 */
package com.rallevex.bdtool.entity.pointmanage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PointSizeBean implements Parcelable {
    /**
     * Stored once for the whole list rather than on each size, unlike PointDetailBean.SizeBean.
     */
    private boolean isFixed;
    private List<SizeBean> list;

    public List<SizeBean> getList() {
        return list;
    }

    public boolean isIsFixed() {
        return isFixed;
    }

    public void setIsFixed(boolean isFixed) {
        this.isFixed = isFixed;
    }

    public void setList(List<SizeBean> list) {
        this.list = list;
    }


    public PointSizeBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (this.isFixed ? 1 : 0));
        // Each element is written as a tagged value with its class name; a null list is written as
        // a size of -1.
        parcel.writeList(this.list);
    }

    protected PointSizeBean(Parcel in) {
        this.isFixed = in.readByte() != 0;
        // Because the list is created here before readList runs, a null list written at the other
        // end is read back as an empty list.
        this.list = new ArrayList<SizeBean>();
        in.readList(this.list, SizeBean.class.getClassLoader());
    }

    public static final Creator<PointSizeBean> CREATOR = new Creator<PointSizeBean>() {
        @Override
        public PointSizeBean createFromParcel(Parcel source) {
            return new PointSizeBean(source);
        }

        @Override
        public PointSizeBean[] newArray(int size) {
            return new PointSizeBean[size];
        }
    };


    /**
     * A single size with an id and float width and height. It has no fixed flag of its own, since
     * the outer object holds that flag.
     */
    public static class SizeBean implements Parcelable{
        private int sizeId;
        private float width;
        private float height;

        public float getHeight() {
            return height;
        }

        public int getSizeId() {
            return sizeId;
        }

        public float getWidth() {
            return width;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void setSizeId(int sizeId) {
            this.sizeId = sizeId;
        }

        public void setWidth(float width) {
            this.width = width;
        }


        public SizeBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.sizeId);
            parcel.writeFloat(this.width);
            parcel.writeFloat(this.height);
        }

        protected SizeBean(Parcel in) {
            this.sizeId = in.readInt();
            this.width = in.readFloat();
            this.height = in.readFloat();
        }

        public static final Creator<SizeBean> CREATOR = new Creator<SizeBean>() {
            @Override
            public SizeBean createFromParcel(Parcel source) {
                return new SizeBean(source);
            }

            @Override
            public SizeBean[] newArray(int size) {
                return new SizeBean[size];
            }
        };
    }
}
