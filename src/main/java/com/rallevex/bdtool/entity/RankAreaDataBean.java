/*
 * Carries a total figure as text plus a list of supplier entries, and lets both levels travel
 * through Android Parcels. Each entry holds an id, a name, coordinates, distance and thirtyOrder
 * text, an address and a list of text data. The outer writeToParcel writes the total and then the
 * list with writeList, which writes each entry through its own writeToParcel. The outer Parcel
 * constructor reads them back in the same order, passing DataCenterSuppliersBean's class loader so
 * readList can find the entry CREATOR.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RankAreaDataBean implements android.os.Parcelable {

    /**
     * The aggregate figure is kept as text exactly as received.
     */
    private String                         supplierTotalData;
    private List<DataCenterSuppliersBean>  dataCenterSuppliers;

    public List<DataCenterSuppliersBean> getDataCenterSuppliers() {
        return dataCenterSuppliers;
    }

    public String getSupplierTotalData() {
        return supplierTotalData;
    }

    public void setDataCenterSuppliers(List<DataCenterSuppliersBean> dataCenterSuppliers) {
        this.dataCenterSuppliers = dataCenterSuppliers;
    }

    public void setSupplierTotalData(String supplierTotalData) {
        this.supplierTotalData = supplierTotalData;
    }

    /**
     * A static nested class, so entries can be created and unparcelled without an enclosing
     * RankAreaDataBean.
     */
    public static class DataCenterSuppliersBean implements android.os.Parcelable {

        private int         supplierId;
        private String      supplierName;
        /**
         * The coordinates are primitive doubles, so unset values read as 0.0, never null.
         */
        private double      lat;
        private double      lng;
        /**
         * Distance and thirtyOrder are held as preformatted text and are never parsed into numbers
         * here.
         */
        private String      distance;
        private String      thirtyOrder;
        private String      address;
        private List<String> supplierDataList;

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public List<String> getSupplierDataList() {
            return supplierDataList;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getThirtyOrder() {
            return thirtyOrder;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setSupplierDataList(List<String> supplierDataList) {
            this.supplierDataList = supplierDataList;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public void setThirtyOrder(String thirtyOrder) {
            this.thirtyOrder = thirtyOrder;
        }

        public DataCenterSuppliersBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.supplierId);
            dest.writeString(this.supplierName);
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lng);
            dest.writeString(this.distance);
            dest.writeString(this.thirtyOrder);
            dest.writeString(this.address);
            // writeStringList also accepts a null list and writes a marker for it, so
            // createStringArrayList returns null on the read side.
            dest.writeStringList(this.supplierDataList);
        }

        protected DataCenterSuppliersBean(Parcel in) {
            this.supplierId = in.readInt();
            this.supplierName = in.readString();
            this.lat = in.readDouble();
            this.lng = in.readDouble();
            this.distance = in.readString();
            this.thirtyOrder = in.readString();
            this.address = in.readString();
            // createStringArrayList builds a new ArrayList, so the rebuilt entry never shares its
            // list object with the writer.
            this.supplierDataList = in.createStringArrayList();
        }

        public static final Creator<DataCenterSuppliersBean> CREATOR = new Creator<DataCenterSuppliersBean>() {
            @Override
            public DataCenterSuppliersBean createFromParcel(Parcel source) {
                return new DataCenterSuppliersBean(source);
            }

            @Override
            public DataCenterSuppliersBean[] newArray(int size) {
                return new DataCenterSuppliersBean[size];
            }
        };
    }

    public RankAreaDataBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.supplierTotalData);
        // A null list is written as a negative count. readList then adds nothing, so a null list
        // comes back as an empty list, not null.
        dest.writeList(this.dataCenterSuppliers);
    }

    protected RankAreaDataBean(Parcel in) {
        this.supplierTotalData = in.readString();
        // A fresh list is needed first because readList appends into an existing list and returns
        // nothing.
        this.dataCenterSuppliers = new ArrayList<DataCenterSuppliersBean>();
        in.readList(this.dataCenterSuppliers, DataCenterSuppliersBean.class.getClassLoader());
    }

    /**
     * Parcel and Bundle call this creator to rebuild instances; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<RankAreaDataBean> CREATOR = new Creator<RankAreaDataBean>() {
        @Override
        public RankAreaDataBean createFromParcel(Parcel source) {
            return new RankAreaDataBean(source);
        }

        @Override
        public RankAreaDataBean[] newArray(int size) {
            return new RankAreaDataBean[size];
        }
    };
}
