/*
 * Models a paged result of history records: the outer class carries a total count, a total page
 * count and one list of records, and the nested class carries the fields of each record. Both
 * classes only store and return what their setters receive. Nothing here computes the totals,
 * checks that the list matches them, or converts any field.
 */
package com.rallevex.bdtool.entity;

import java.util.List;

public class RepeatHistoryListBean {

    /**
     * Kept apart from data, so it can differ from data.size(), since a page may hold only part of
     * the total. It stays 0 until setTotalCount is called.
     */
    private int totalCount;
    private int totalPage;
    /**
     * Null until setData is called. getData hands back this same list reference, so changes made
     * through it alter the bean's contents.
     */
    private List<RepeatHistoryBean> data;

    public List<RepeatHistoryBean> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setData(List<RepeatHistoryBean> data) {
        this.data = data;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Declared static, so records can be created and filled without an enclosing list instance.
     */
    public static class RepeatHistoryBean {

        /**
         * The boxed Long and String fields stay null when never set, while the int and long fields
         * default to 0. Callers must null-check the boxed ids before unboxing them.
         */
        private Long bdId;
        private String bdName;
        private String bdNumber;
        private Long cityId;
        private String cityName;
        private int confirmStatus;
        /**
         * Both timestamps here are raw long numbers, whereas recognitionTime below is held as a
         * String and is never parsed or compared with them.
         */
        private long createTime;
        private Long id;
        private int isDel;
        private String recognitionTime;
        /**
         * Kept as one String; nothing in this class splits or checks it.
         */
        private String repeatIds;
        private Long supplierId;
        private String supplierName;
        private long updateTime;
        private String confirmReasonText;

        public Long getBdId() {
            return bdId;
        }

        public String getBdName() {
            return bdName;
        }

        public String getBdNumber() {
            return bdNumber;
        }

        public Long getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public int getConfirmStatus() {
            return confirmStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Long getId() {
            return id;
        }

        public int getIsDel() {
            return isDel;
        }

        public String getRecognitionTime() {
            return recognitionTime;
        }

        public String getRepeatIds() {
            return repeatIds;
        }

        public Long getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getConfirmReasonText() {
            return confirmReasonText;
        }

        public void setBdId(Long bdId) {
            this.bdId = bdId;
        }

        public void setBdName(String bdName) {
            this.bdName = bdName;
        }

        public void setBdNumber(String bdNumber) {
            this.bdNumber = bdNumber;
        }

        public void setCityId(Long cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setConfirmReasonText(String confirmReasonText) {
            this.confirmReasonText = confirmReasonText;
        }

        public void setConfirmStatus(int confirmStatus) {
            this.confirmStatus = confirmStatus;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public void setRecognitionTime(String recognitionTime) {
            this.recognitionTime = recognitionTime;
        }

        public void setRepeatIds(String repeatIds) {
            this.repeatIds = repeatIds;
        }

        public void setSupplierId(Long supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

    }
}
