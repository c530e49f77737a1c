/*
 * Holds one page of supplier account entries together with a total entry count and a total page
 * count, and lets the whole page travel between Android components as a Parcelable. writeToParcel
 * writes the two counts and then the entry list, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Each entry flattens itself through the nested
 * class's own writeToParcel and CREATOR. The counts and the list are set independently, so nothing
 * here keeps totalCount equal to the list size.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

//城市列表
public class NewCityListBean implements Parcelable {

    private int totalCount;
    private int totalPage;
    /**
     * May be null; writeTypedList records a null list as a -1 length, and createTypedArrayList
     * turns that back into null rather than into an empty list.
     */
    private List<AccountSupplierInfosBean> accountSupplierInfos;

    public NewCityListBean() {
    }

    public List<AccountSupplierInfosBean> getAccountSupplierInfos() {
        return accountSupplierInfos;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setAccountSupplierInfos(List<AccountSupplierInfosBean> accountSupplierInfos) {
        this.accountSupplierInfos = accountSupplierInfos;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }


    /**
     * Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR flag does
     * not apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format: the Parcel constructor must read the same types in
        // the same order, or every later value is read from the wrong place.
        dest.writeInt(this.totalCount);
        dest.writeInt(this.totalPage);
        dest.writeTypedList(this.accountSupplierInfos);
    }

    protected NewCityListBean(Parcel in) {
        this.totalCount = in.readInt();
        this.totalPage = in.readInt();
        // Each element is rebuilt through AccountSupplierInfosBean.CREATOR, which mirrors the
        // writeTypedList call in writeToParcel.
        this.accountSupplierInfos = in.createTypedArrayList(AccountSupplierInfosBean.CREATOR);
    }

    /**
     * The Android framework uses this field to rebuild instances, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<NewCityListBean> CREATOR = new Parcelable.Creator<NewCityListBean>() {
        @Override
        public NewCityListBean createFromParcel(Parcel source) {
            return new NewCityListBean(source);
        }

        @Override
        public NewCityListBean[] newArray(int size) {
            return new NewCityListBean[size];
        }
    };

    /**
     * One supplier entry; all eight fields are flattened in declaration order, and the protected
     * Parcel constructor reads them back in that order.
     */
    public static class AccountSupplierInfosBean implements Parcelable {

        private long id;
        private long supplierId;
        private String supplierName;
        private String supplierPhone;
        private String address;
        private String auditTime;
        private String statusDes;
        private String rejectReason;

        public AccountSupplierInfosBean() {
        }

        public String getAddress() {
            return address;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public long getId() {
            return id;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public String getStatusDes() {
            return statusDes;
        }

        public long getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getSupplierPhone() {
            return supplierPhone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public void setStatusDes(String statusDes) {
            this.statusDes = statusDes;
        }

        public void setSupplierId(long supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public void setSupplierPhone(String supplierPhone) {
            this.supplierPhone = supplierPhone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The two longs come first, then the six strings; writeString accepts null and
            // readString returns null for it, so unset strings come back as null after the round
            // trip.
            dest.writeLong(this.id);
            dest.writeLong(this.supplierId);
            dest.writeString(this.supplierName);
            dest.writeString(this.supplierPhone);
            dest.writeString(this.address);
            dest.writeString(this.auditTime);
            dest.writeString(this.statusDes);
            dest.writeString(this.rejectReason);
        }

        protected AccountSupplierInfosBean(Parcel in) {
            this.id = in.readLong();
            this.supplierId = in.readLong();
            this.supplierName = in.readString();
            this.supplierPhone = in.readString();
            this.address = in.readString();
            this.auditTime = in.readString();
            this.statusDes = in.readString();
            this.rejectReason = in.readString();
        }

        public static final Parcelable.Creator<AccountSupplierInfosBean> CREATOR = new Parcelable.Creator<AccountSupplierInfosBean>() {
            @Override
            public AccountSupplierInfosBean createFromParcel(Parcel source) {
                return new AccountSupplierInfosBean(source);
            }

            @Override
            public AccountSupplierInfosBean[] newArray(int size) {
                return new AccountSupplierInfosBean[size];
            }
        };
    }
}
