/*
 * Holds one page of visit feedback history: a total count, a page count and a list of
 * FeedbackInfosBean entries. Neither class is Parcelable and neither has logic beyond getters and
 * setters, so all values come from whatever code calls the setters.
 */
package com.rallevex.bdtool.entity.kavisit;

import java.util.List;

public class KAVisitHistoryBean {

    /**
     * Both counts are 0 until set.
     */
    private int total;
    private int totalPage;
    /**
     * Null until setFeedbackInfos is called, so readers must check for null before iterating.
     */
    private List<FeedbackInfosBean> feedbackInfos;

    /**
     * Returns the stored reference, not a copy.
     */
    public List<FeedbackInfosBean> getFeedbackInfos() {
        return feedbackInfos;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setFeedbackInfos(List<FeedbackInfosBean> feedbackInfos) {
        this.feedbackInfos = feedbackInfos;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One history entry with ids, names, the feedback text, three int type codes and a time
     * string. No defaults are declared, so ints start at 0 and strings at null.
     */
    public static class FeedbackInfosBean {

        /**
         * id, bdId and supplierId are ints here, while brandId is a long.
         */
        private int id;
        private int bdId;
        private String bdName;
        private int supplierId;
        private String supplierName;
        private long brandId;
        private String brandName;
        private String feedback;
        private int visitType;
        private int feedbackType;
        private int supplierType;
        /**
         * The time is kept as text exactly as set and is never parsed in this class.
         */
        private String time;

        public int getBdId() {
            return bdId;
        }

        public String getBdName() {
            return bdName;
        }

        public long getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getFeedback() {
            return feedback;
        }

        public int getFeedbackType() {
            return feedbackType;
        }

        public int getId() {
            return id;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public int getSupplierType() {
            return supplierType;
        }

        public String getTime() {
            return time;
        }

        public int getVisitType() {
            return visitType;
        }

        public void setBdId(int bdId) {
            this.bdId = bdId;
        }

        public void setBdName(String bdName) {
            this.bdName = bdName;
        }

        public void setBrandId(long brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setFeedback(String feedback) {
            this.feedback = feedback;
        }

        public void setFeedbackType(int feedbackType) {
            this.feedbackType = feedbackType;
        }

        /**
         * Takes an int, unlike the long id used by KAVisitBean.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public void setSupplierType(int supplierType) {
            this.supplierType = supplierType;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setVisitType(int visitType) {
            this.visitType = visitType;
        }
    }
}
