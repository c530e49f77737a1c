/*
 * Holds the full detail of one point as a flat set of values: store number, type, point id, name,
 * image, position and status, the activity, install amount, material, description, and an optional
 * nested size. It is Parcelable: writeToParcel writes fifteen scalar values in a fixed order and
 * then the size through writeParcelable. The protected Parcel constructor reads them back in the
 * same order. The nested SizeBean adds a fixed flag stored between width and height, which the
 * size type in PointSizeBean does not carry.
 */
package com.rallevex.bdtool.entity.pointmanage;

import android.os.Parcel;
import android.os.Parcelable;

public class PointDetailBean implements Parcelable {
    private int storeNo;
    private String stuffTypeNo;
    private String stuffTypeName;
    private int pointId;
    private String pointName;
    private String pointImg;
    private String pointPos;
    private String pointStatus;
    private int pointStatusId;
    private int activityId;
    private String activityName;
    private int installAmount;
    private int materialId;
    private String materialName;
    private String pointDec;
    /**
     * May be null. It is written with writeParcelable, which records null and later restores it as
     * null.
     */
    private SizeBean size;

    public PointDetailBean() {
    }

    public int getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getInstallAmount() {
        return installAmount;
    }

    public int getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getPointDec() {
        return pointDec;
    }

    public int getPointId() {
        return pointId;
    }

    public String getPointImg() {
        return pointImg;
    }

    public String getPointName() {
        return pointName;
    }

    public String getPointPos() {
        return pointPos;
    }

    public String getPointStatus() {
        return pointStatus;
    }

    public int getPointStatusId() {
        return pointStatusId;
    }

    public SizeBean getSize() {
        return size;
    }

    public int getStoreNo() {
        return storeNo;
    }

    public String getStuffTypeName() {
        return stuffTypeName;
    }

    public String getStuffTypeNo() {
        return stuffTypeNo;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setInstallAmount(int installAmount) {
        this.installAmount = installAmount;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setPointDec(String pointDec) {
        this.pointDec = pointDec;
    }

    public void setPointId(int pointId) {
        this.pointId = pointId;
    }

    public void setPointImg(String pointImg) {
        this.pointImg = pointImg;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setPointPos(String pointPos) {
        this.pointPos = pointPos;
    }

    public void setPointStatus(String pointStatus) {
        this.pointStatus = pointStatus;
    }

    public void setPointStatusId(int pointStatusId) {
        this.pointStatusId = pointStatusId;
    }

    public void setSize(SizeBean size) {
        this.size = size;
    }

    public void setStoreNo(int storeNo) {
        this.storeNo = storeNo;
    }

    public void setStuffTypeName(String stuffTypeName) {
        this.stuffTypeName = stuffTypeName;
    }

    public void setStuffTypeNo(String stuffTypeNo) {
        this.stuffTypeNo = stuffTypeNo;
    }

    /**
     * Describes a single size: id, float width and height, and a fixed flag. Its parcel layout
     * differs from PointSizeBean.SizeBean, so the two types cannot stand in for each other.
     */
    public static class SizeBean implements Parcelable{
        private int sizeId;
        private float width;
        private boolean isFixed;
        private float height;

        public SizeBean() {
        }

        public float getHeight() {
            return height;
        }

        public int getSizeId() {
            return sizeId;
        }

        public float getWidth() {
            return width;
        }

        /**
         * The accessor name repeats "is" because it is built from the field name isFixed; code
         * elsewhere must call it under this exact name.
         */
        public boolean isIsFixed() {
            return isFixed;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void setIsFixed(boolean isFixed) {
            this.isFixed = isFixed;
        }

        public void setSizeId(int sizeId) {
            this.sizeId = sizeId;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.sizeId);
            parcel.writeFloat(this.width);
            parcel.writeByte((byte) (this.isFixed ? 1 : 0));
            parcel.writeFloat(this.height);
        }

        /**
         * Reads the four values in the same order writeToParcel used.
         */
        protected SizeBean(Parcel in) {
            this.sizeId = in.readInt();
            this.width = in.readFloat();
            this.isFixed = in.readByte() != 0;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.storeNo);
        parcel.writeString(this.stuffTypeNo);
        parcel.writeString(this.stuffTypeName);
        parcel.writeInt(this.pointId);
        parcel.writeString(this.pointName);
        parcel.writeString(this.pointImg);
        parcel.writeString(this.pointPos);
        parcel.writeString(this.pointStatus);
        parcel.writeInt(this.pointStatusId);
        parcel.writeInt(this.activityId);
        parcel.writeString(this.activityName);
        parcel.writeInt(this.installAmount);
        parcel.writeInt(this.materialId);
        parcel.writeString(this.materialName);
        parcel.writeString(this.pointDec);
        // writeParcelable stores the SizeBean class name before its fields, which is why
        // readParcelable below needs a class loader.
        parcel.writeParcelable(this.size, i);
    }

    /**
     * Used only by CREATOR. Each read must match the type and position of the corresponding write
     * above; for example, pointStatusId is the ninth value written, so it must be the ninth value
     * read.
     */
    protected PointDetailBean(Parcel in) {
        this.storeNo = in.readInt();
        this.stuffTypeNo = in.readString();
        this.stuffTypeName = in.readString();
        this.pointId = in.readInt();
        this.pointName = in.readString();
        this.pointImg = in.readString();
        this.pointPos = in.readString();
        this.pointStatus = in.readString();
        this.pointStatusId = in.readInt();
        this.activityId = in.readInt();
        this.activityName = in.readString();
        this.installAmount = in.readInt();
        this.materialId = in.readInt();
        this.materialName = in.readString();
        this.pointDec = in.readString();
        // The SizeBean class loader lets readParcelable resolve the stored class name. A null that
        // was written comes back as null.
        this.size = in.readParcelable(SizeBean.class.getClassLoader());
    }

    public static final Creator<PointDetailBean> CREATOR = new Creator<PointDetailBean>() {
        @Override
        public PointDetailBean createFromParcel(Parcel source) {
            return new PointDetailBean(source);
        }

        @Override
        public PointDetailBean[] newArray(int size) {
            return new PointDetailBean[size];
        }
    };
}
