/*
 * Holds a list of ContentDTO records together with a totalElements count. Neither class implements
 * Parcelable; both are plain getter and setter holders.
 */
package com.rallevex.bdtool.entity.shangjiku.kapotential;

import java.util.List;

/**
 * @discription 待跟进商家列表
 */
public class FollowUpRecordBean {

    /**
     * Not initialized, so getContent returns null until setContent is called; code iterating it
     * needs a null check.
     */
    private List<ContentDTO> content;
    /**
     * Kept separately from content, and nothing updates it when the list changes, so it need not
     * equal content.size().
     */
    private int totalElements;

    public List<ContentDTO> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setContent(List<ContentDTO> content) {
        this.content = content;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    /**
     * One record: the BD identity as a String id plus a name, the business name and int type, a
     * createTime string, a numeric id, and signTime and status ints.
     */
    public static class ContentDTO {

        private String bdId;
        private String bdName;
        private String businessName;
        private int businessType;
        private String createTime;
        private int id;
        /**
         * Held as an int, not as a string like createTime; no unit or encoding is set here.
         */
        private int signTime;
        private int status;

        public String getBdId() {
            return bdId;
        }

        public String getBdName() {
            return bdName;
        }

        public String getBusinessName() {
            return businessName;
        }

        public int getBusinessType() {
            return businessType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getSignTime() {
            return signTime;
        }

        public int getStatus() {
            return status;
        }

        public void setBdId(String bdId) {
            this.bdId = bdId;
        }

        public void setBdName(String bdName) {
            this.bdName = bdName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSignTime(int signTime) {
            this.signTime = signTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

}
