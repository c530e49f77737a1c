/*
 * Groups a position string with a list of point summaries, each holding an id, a name, a status
 * text and id, and a check flag. The list is parceled with the untyped writeList and readList,
 * which store each element as a tagged value with its class name, so reading needs the
 * PointListBean class loader. The toString methods print the whole structure, including each
 * entry, for logging.
 */
package com.rallevex.bdtool.entity.pointmanage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PointInfo implements Parcelable {
    private String pointPos;
    private List<PointListBean> pointList;

    public PointInfo() {
    }

    public List<PointListBean> getPointList() {
        return pointList;
    }

    public String getPointPos() {
        return pointPos;
    }

    public void setPointList(List<PointListBean> pointList) {
        this.pointList = pointList;
    }

    public void setPointPos(String pointPos) {
        this.pointPos = pointPos;
    }

    public static class PointListBean implements Parcelable{
        private int pointStatusId;
        private String pointName;
        private String pointStatus;
        private int pointId;
        /**
         * Carried through the parcel and toString just like the other fields. The setter is named
         * setCheck.
         */
        private boolean isCheck;

        public PointListBean() {
        }

        public int getPointId() {
            return pointId;
        }

        public String getPointName() {
            return pointName;
        }

        public String getPointStatus() {
            return pointStatus;
        }

        public int getPointStatusId() {
            return pointStatusId;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setPointId(int pointId) {
            this.pointId = pointId;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public void setPointStatus(String pointStatus) {
            this.pointStatus = pointStatus;
        }

        public void setPointStatusId(int pointStatusId) {
            this.pointStatusId = pointStatusId;
        }



        @Override
        public String toString() {
            // Lists every field, with the string fields quoted.
            return "PointListBean{" +
                    "pointStatusId=" + pointStatusId +
                    ", pointName='" + pointName + '\'' +
                    ", pointStatus='" + pointStatus + '\'' +
                    ", pointId=" + pointId +
                    ", isCheck=" + isCheck +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order: pointStatusId, pointName, pointStatus, pointId, then the check flag as a byte.
         * The constructor below reads in the same order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.pointStatusId);
            parcel.writeString(this.pointName);
            parcel.writeString(this.pointStatus);
            parcel.writeInt(this.pointId);
            parcel.writeByte((byte) (this.isCheck ? 1 : 0));
        }

        protected PointListBean(Parcel in) {
            this.pointStatusId = in.readInt();
            this.pointName = in.readString();
            this.pointStatus = in.readString();
            this.pointId = in.readInt();
            this.isCheck = in.readByte() != 0;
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

    @Override
    public String toString() {
        // pointList is printed through List.toString, which calls each entry's toString; a null
        // list prints as "null".
        return "PointInfo{" +
                "pointPos='" + pointPos + '\'' +
                ", pointList=" + pointList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.pointPos);
        // writeList writes the size, or -1 for null, and then each element with a type tag and its
        // class name. This is larger than a typed list but does not require a creator when
        // reading.
        parcel.writeList(this.pointList);
    }

    protected PointInfo(Parcel in) {
        this.pointPos = in.readString();
        // A fresh ArrayList is created before readList fills it. A list written as null, which is
        // a size of -1, adds no elements and so comes back as an empty list instead of null.
        this.pointList = new ArrayList<PointListBean>();
        // The class loader resolves the PointListBean class name stored with each element.
        in.readList(this.pointList, PointListBean.class.getClassLoader());
    }

    public static final Creator<PointInfo> CREATOR = new Creator<PointInfo>() {
        @Override
        public PointInfo createFromParcel(Parcel source) {
            return new PointInfo(source);
        }

        @Override
        public PointInfo[] newArray(int size) {
            return new PointInfo[size];
        }
    };
}
