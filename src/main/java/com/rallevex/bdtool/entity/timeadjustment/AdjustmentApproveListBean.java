/*
 * Models one page of an approval list as paging counts plus a list of DataBean rows, each
 * describing one application. Every accessor reads or writes its field directly, so no setter
 * validates input, and the paging numbers are never checked against each other or against the size
 * of the list. Left unset, the ints read as 0 and the list as null.
 */
package com.rallevex.bdtool.entity.timeadjustment;

import java.util.List;

public class AdjustmentApproveListBean {

    /**
     * pageSize, total and totalPage are stored exactly as given; nothing here derives totalPage
     * from total and pageSize or recomputes it when either changes.
     */
    private int pageSize;
    private int total;
    private int totalPage;
    /**
     * setData keeps the caller's list reference rather than a copy, so later changes to that list
     * show through getData.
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
     * One application row, with the same fields as AdjustmentListBean.DataBean plus applyReason.
     * Times and dates are kept as Strings and never parsed here, and applyStatus and type are raw
     * ints whose codes this class does not define.
     */
    public static class DataBean {

        private String applyReason;
        private int applyStatus;
        private String applyTime;
        private int bdId;
        private String bdName;
        private String effectEnd;
        private String effectStart;
        private int id;
        /**
         * Stays null unless set; nothing here ties it to the value of applyStatus.
         */
        private String refuseReason;
        private int supplierId;
        private String supplierName;
        private int type;

        public String getApplyReason() {
            return applyReason;
        }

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

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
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
