/*
 * Models one page of adjustment applications as paging counts plus a list of DataBean rows. It has
 * the same shape as AdjustmentApproveListBean, except that its rows carry no applyReason. Fields
 * are set and read directly with no validation, and unset values default to 0 or null.
 */
package com.rallevex.bdtool.entity.timeadjustment;

import java.util.List;

public class AdjustmentListBean {

    /**
     * The three counts are stored independently; nothing here keeps totalPage consistent with
     * total divided by pageSize.
     */
    private int pageSize;
    private int total;
    private int totalPage;
    /**
     * Kept by reference, because setData does not copy the list, and getData returns null if it
     * was never set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One application row whose id is an int; such an id fits
     * AdjustmentApplyAddRequest.setId(long) without loss.
     */
    public static class DataBean {

        private int applyStatus;
        /**
         * applyTime, effectStart and effectEnd are plain Strings; no format is enforced or parsed
         * here.
         */
        private String applyTime;
        private int bdId;
        private String bdName;
        private String effectEnd;
        private String effectStart;
        private int id;
        private String refuseReason;
        private int supplierId;
        private String supplierName;
        private int type;

        public int getApplyStatus() {
            return applyStatus;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public int getBdId() {
            return bdId;
        }

        public String getBdName() {
            return bdName;
        }

        public String getEffectEnd() {
            return effectEnd;
        }

        public String getEffectStart() {
            return effectStart;
        }

        public int getId() {
            return id;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public int getType() {
            return type;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setBdId(int bdId) {
            this.bdId = bdId;
        }

        public void setBdName(String bdName) {
            this.bdName = bdName;
        }

        public void setEffectEnd(String effectEnd) {
            this.effectEnd = effectEnd;
        }

        public void setEffectStart(String effectStart) {
            this.effectStart = effectStart;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
