/*
 * Models one page of supplier search results as paging counts plus a list of DataBean rows, each
 * describing one supplier with its address, distance, classification codes and today's order
 * count. Some values are carried both as a number and as a ready-made label String, and nothing
 * here keeps the two in step. All accessors read and write their fields directly with no
 * validation. Unset ints read 0, Strings null and virtualShop false.
 */
package com.rallevex.bdtool.entity.timeadjustment;

import java.util.List;

public class AdjustmentSearchBean {

    /**
     * Paging counts are stored as given and are never derived from the size of data.
     */
    private int pageSize;
    private int total;
    private int totalPage;
    /**
     * Held by reference, because setData does not copy the caller's list.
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
     * One search row. Its supplierId is an int, while AdjustmentRequestTimeAdd.SuppliersBean takes
     * a long, so an id from this row fits that field without loss.
     */
    public static class DataBean {

        /**
         * An int that stays 0 if never set, so 0 cannot be told apart from a value that was never
         * supplied.
         */
        private int daojiaStoreNo;
        /**
         * distance is an int with no unit stated here; distanceLabel and distanceWithLabel are
         * separate Strings and are not computed from it.
         */
        private int distance;
        private String distanceLabel;
        private String distanceWithLabel;
        private String industryName;
        /**
         * kaType, supplierOrderType, supplierTagType and supplierType are raw int codes whose
         * meanings this class does not define.
         */
        private int kaType;
        private String supplierAddress;
        private String supplierCycle;
        private int supplierId;
        private String supplierName;
        private int supplierOrderType;
        private String supplierTag;
        private int supplierTagType;
        private int supplierType;
        /**
         * todayOrderCount and todayOrderCountLabel are set independently, so the label can
         * disagree with the count if only one of them is updated.
         */
        private int todayOrderCount;
        private String todayOrderCountLabel;
        /**
         * Because this is a boolean, its getter is isVirtualShop rather than getVirtualShop,
         * following the JavaBeans naming rule for boolean properties.
         */
        private boolean virtualShop;


        public int getDaojiaStoreNo() {
            return daojiaStoreNo;
        }

        public int getDistance() {
            return distance;
        }

        public String getDistanceLabel() {
            return distanceLabel;
        }

        public String getDistanceWithLabel() {
            return distanceWithLabel;
        }

        public String getIndustryName() {
            return industryName;
        }

        public int getKaType() {
            return kaType;
        }

        public String getSupplierAddress() {
            return supplierAddress;
        }

        public String getSupplierCycle() {
            return supplierCycle;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public int getSupplierOrderType() {
            return supplierOrderType;
        }

        public String getSupplierTag() {
            return supplierTag;
        }

        public int getSupplierTagType() {
            return supplierTagType;
        }

        public int getSupplierType() {
            return supplierType;
        }

        public int getTodayOrderCount() {
            return todayOrderCount;
        }

        public String getTodayOrderCountLabel() {
            return todayOrderCountLabel;
        }

        public boolean isVirtualShop() {
            return virtualShop;
        }

        public void setDaojiaStoreNo(int daojiaStoreNo) {
            this.daojiaStoreNo = daojiaStoreNo;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setDistanceLabel(String distanceLabel) {
            this.distanceLabel = distanceLabel;
        }

        public void setDistanceWithLabel(String distanceWithLabel) {
            this.distanceWithLabel = distanceWithLabel;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public void setKaType(int kaType) {
            this.kaType = kaType;
        }

        public void setSupplierAddress(String supplierAddress) {
            this.supplierAddress = supplierAddress;
        }

        public void setSupplierCycle(String supplierCycle) {
            this.supplierCycle = supplierCycle;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public void setSupplierOrderType(int supplierOrderType) {
            this.supplierOrderType = supplierOrderType;
        }

        public void setSupplierTag(String supplierTag) {
            this.supplierTag = supplierTag;
        }

        public void setSupplierTagType(int supplierTagType) {
            this.supplierTagType = supplierTagType;
        }

        public void setSupplierType(int supplierType) {
            this.supplierType = supplierType;
        }

        public void setTodayOrderCount(int todayOrderCount) {
            this.todayOrderCount = todayOrderCount;
        }

        public void setTodayOrderCountLabel(String todayOrderCountLabel) {
            this.todayOrderCountLabel = todayOrderCountLabel;
        }

        public void setVirtualShop(boolean virtualShop) {
            this.virtualShop = virtualShop;
        }
    }
}
