/*
 * Models a point position together with the point entries that can be added there, each of which
 * may carry a size description and a list of materials. Every class here implements Parcelable, so
 * the whole tree can be placed in an Intent or Bundle and rebuilt on the other side. Each
 * writeToParcel method writes fields in a fixed order, and the matching Parcel constructor must
 * read them back in exactly that order. Nested lists use writeTypedList paired with
 * createTypedArrayList, and the size object uses writeParcelable paired with readParcelable.
 */
package com.rallevex.bdtool.entity.pointmanage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddPointListBean implements Parcelable {
    private String pointPos;
    /**
     * Starts at 0 for objects built with the no-argument constructor; the Parcel constructor
     * overwrites it with whatever was written.
     */
    private int leftCount = 0;
    private boolean clicked;

    public int getLeftCount() {
        return leftCount;
    }

    public List<PointListBean> getPointList() {
        return pointList;
    }

    public String getPointPos() {
        return pointPos;
    }

    public boolean isClicked() {
        return clicked;
    }

    /**
     * Stays null until setPointList is called. writeTypedList records a null list as a length of
     * -1, and createTypedArrayList turns that back into null, so a null list survives a round trip
     * as null rather than as an empty list.
     */
    private List<PointListBean> pointList;

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public void setPointList(List<PointListBean> pointList) {
        this.pointList = pointList;
    }

    public void setPointPos(String pointPos) {
        this.pointPos = pointPos;
    }


    public AddPointListBean() {
    }


    /**
     * The order here is pointPos, leftCount, pointList, clicked. If one side is reordered without
     * the other, every later read lands on the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.pointPos);
        parcel.writeInt(this.leftCount);
        parcel.writeTypedList(this.pointList);
        // A Parcel has no boolean write here, so the flag travels as a byte: 1 for true, 0 for
        // false.
        parcel.writeByte((byte) (this.clicked ? 1 : 0));
    }

    /**
     * Used only by CREATOR. It reads the four values in the same order that writeToParcel wrote
     * them.
     */
    protected AddPointListBean(Parcel in) {
        this.pointPos = in.readString();
        this.leftCount = in.readInt();
        // Builds a new ArrayList by calling PointListBean.CREATOR once per element. No class name
        // is stored, so the element type is fixed by the creator passed here.
        this.pointList = in.createTypedArrayList(PointListBean.CREATOR);
        // Any nonzero byte is read as true, which matches the 1/0 written above.
        this.clicked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by its exact name CREATOR when it unparcels the class.
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<AddPointListBean> CREATOR = new Creator<AddPointListBean>() {
        @Override
        public AddPointListBean createFromParcel(Parcel source) {
            return new AddPointListBean(source);
        }

        @Override
        public AddPointListBean[] newArray(int size) {
            return new AddPointListBean[size];
        }
    };

    /**
     * One point entry. It holds ids and display strings, an optional PointSizeBean, a checked
     * flag, a count and its own typed list of materials.
     */
    public static class PointListBean implements Parcelable{
        private int pointBaseId;
        private String pointName;
        private String stuffTypeName;
        private String stuffTypeNo;
        private String stuffTypeImg;
        private String remark;
        private PointSizeBean size;
        private boolean checked;
        private int count;
        private List<MaterialListBean> materialList;

        public int getCount() {
            return count;
        }

        public List<MaterialListBean> getMaterialList() {
            return materialList;
        }

        public int getPointBaseId() {
            return pointBaseId;
        }

        public String getPointName() {
            return pointName;
        }

        public String getRemark() {
            return remark;
        }

        public PointSizeBean getSize() {
            return size;
        }

        public String getStuffTypeImg() {
            return stuffTypeImg;
        }

        public String getStuffTypeName() {
            return stuffTypeName;
        }

        public String getStuffTypeNo() {
            return stuffTypeNo;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setMaterialList(List<MaterialListBean> materialList) {
            this.materialList = materialList;
        }

        public void setPointBaseId(int pointBaseId) {
            this.pointBaseId = pointBaseId;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSize(PointSizeBean size) {
            this.size = size;
        }

        public void setStuffTypeImg(String stuffTypeImg) {
            this.stuffTypeImg = stuffTypeImg;
        }

        public void setStuffTypeName(String stuffTypeName) {
            this.stuffTypeName = stuffTypeName;
        }

        public void setStuffTypeNo(String stuffTypeNo) {
            this.stuffTypeNo = stuffTypeNo;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        public PointListBean() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.pointBaseId);
            parcel.writeString(this.pointName);
            parcel.writeString(this.stuffTypeName);
            parcel.writeString(this.stuffTypeNo);
            parcel.writeString(this.stuffTypeImg);
            parcel.writeString(this.remark);
            // writeParcelable stores the class name before the contents, so a null size is allowed
            // and comes back as null. The flags argument is passed through unchanged.
            parcel.writeParcelable(this.size, i);
            parcel.writeByte((byte) (this.checked ? 1 : 0));
            parcel.writeInt(this.count);
            parcel.writeTypedList(this.materialList);
        }

        protected PointListBean(Parcel in) {
            this.pointBaseId = in.readInt();
            this.pointName = in.readString();
            this.stuffTypeName = in.readString();
            this.stuffTypeNo = in.readString();
            this.stuffTypeImg = in.readString();
            this.remark = in.readString();
            // The PointSizeBean class loader is needed to resolve the class name that
            // writeParcelable stored.
            this.size = in.readParcelable(PointSizeBean.class.getClassLoader());
            this.checked = in.readByte() != 0;
            this.count = in.readInt();
            // Pairs with writeTypedList at the end of writeToParcel. It must stay the last read
            // because it was the last value written.
            this.materialList = in.createTypedArrayList(MaterialListBean.CREATOR);
        }

        public static final Creator<PointListBean> CREATOR = new Creator<PointListBean>() {
            @Override
            public PointListBean createFromParcel(Parcel source) {
                return new PointListBean(source);
            }

            @Override
            public PointListBean[] newArray(int size) {
                return new PointListBean[size];
            }
        };
    }


    /**
     * A material reference made of a name and an id, written name first and then id.
     */
    public static class MaterialListBean implements Parcelable{
        private String materialName;
        private int materialId;

        public int getMaterialId() {
            return materialId;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }


        public MaterialListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.materialName);
            parcel.writeInt(this.materialId);
        }

        /**
         * Reads the name before the id, matching writeToParcel.
         */
        protected MaterialListBean(Parcel in) {
            this.materialName = in.readString();
            this.materialId = in.readInt();
        }

        public static final Creator<MaterialListBean> CREATOR = new Creator<MaterialListBean>() {
            @Override
            public MaterialListBean createFromParcel(Parcel source) {
                return new MaterialListBean(source);
            }

            @Override
            public MaterialListBean[] newArray(int size) {
                return new MaterialListBean[size];
            }
        };
    }
}
