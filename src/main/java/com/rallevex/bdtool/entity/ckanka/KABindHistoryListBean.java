/*
 * Wraps one page of brand-binding history: a list of DataBean rows plus totalCount and totalPage.
 * The outer class is a plain holder, and only the nested DataBean implements Parcelable. A single
 * row can therefore be passed between components, but the page as a whole cannot.
 */
package com.rallevex.bdtool.entity.ckanka;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class KABindHistoryListBean {

    /**
     * This is null until setData is called, and getData returns this same list rather than a copy.
     */
    private List<DataBean> data;
    /**
     * Both totals are set from outside, and neither is derived from the size of data, so they can
     * differ from the number of rows held.
     */
    private int totalCount;
    private int totalPage;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Each DataBean is one history row. The class is static, so it can be created and unparcelled
     * without an outer instance.
     */
    public static class DataBean implements Parcelable {
        /**
         * brandName : 可口可乐
         * brandId : 1
         * brandType : 1
         * brandTypeName : 主客户
         * supplierName : 北京供应商1号
         * supplierId : 1
         * historyStatus : 1
         * historyTime : 2019-7-15 18:30:58
         */

        private String brandName;
        private int brandId;
        private int brandType;//品牌类型：1=战略品牌 2=加盟品牌 3=普通
        private String brandTypeName;
        private String supplierName;
        private long supplierId;
        private int historyStatus;//绑定状态: 1=审核中 2=成功 3=失败
        /**
         * The time is kept as text rather than a numeric timestamp, so no parsing or time-zone
         * handling happens in this class.
         */
        private String historyTime;

        private String refuseReason;//备注，真实驳回原因
        /**
         * The list goes through the parcel as a string list. A null list is written as null and
         * read back as null.
         */
        private List<String> auditPics;//凭证列表，图片路径

        public DataBean() {
        }

        /**
         * Reads in the same order writeToParcel writes. supplierId is a long and must be read with
         * readLong to keep the later fields aligned.
         */
        protected DataBean(Parcel in) {
            this.brandName = in.readString();
            this.brandId = in.readInt();
            this.brandType = in.readInt();
            this.brandTypeName = in.readString();
            this.supplierName = in.readString();
            this.supplierId = in.readLong();
            this.historyStatus = in.readInt();
            this.historyTime = in.readString();
            this.refuseReason = in.readString();
            // createStringArrayList builds a new ArrayList, so the restored row does not share its
            // list with the row that was written.
            this.auditPics = in.createStringArrayList();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public List<String> getAuditPics() {
            return auditPics;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public int getBrandType() {
            return brandType;
        }

        public String getBrandTypeName() {
            return brandTypeName;
        }

        public int getHistoryStatus() {
            return historyStatus;
        }

        public String getHistoryTime() {
            return historyTime;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public long getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setAuditPics(List<String> auditPics) {
            this.auditPics = auditPics;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setBrandType(int brandType) {
            this.brandType = brandType;
        }

        public void setBrandTypeName(String brandTypeName) {
            this.brandTypeName = brandTypeName;
        }

        /**
         * No check is made against the three documented status codes.
         */
        public void setHistoryStatus(int historyStatus) {
            this.historyStatus = historyStatus;
        }

        public void setHistoryTime(String historyTime) {
            this.historyTime = historyTime;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }

        public void setSupplierId(long supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.brandName);
            parcel.writeInt(this.brandId);
            parcel.writeInt(this.brandType);
            parcel.writeString(this.brandTypeName);
            parcel.writeString(this.supplierName);
            parcel.writeLong(this.supplierId);
            parcel.writeInt(this.historyStatus);
            parcel.writeString(this.historyTime);
            parcel.writeString(this.refuseReason);
            parcel.writeStringList(this.auditPics);
        }
    }


}
