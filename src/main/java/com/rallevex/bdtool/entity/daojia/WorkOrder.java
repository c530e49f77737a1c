/*
 * Holds a set of work orders together with two counters: orders being processed and orders waiting
 * to be received. The counters are separate fields set on their own, not computed from
 * workOrderVOList, so they can differ from its size. Each WorkOrderInfo carries one order's ids,
 * times, description, operate tag, priority, status, station and vender name.
 */
package com.rallevex.bdtool.entity.daojia;

import java.util.List;

public class WorkOrder {

    /**
     * The listed orders; stays null if never set, and its length is not tied to doingCount or
     * waitReceiveCount.
     */
    private List<WorkOrderInfo> workOrderVOList;

    /**
     * 正在处理的工单数
     */
    private int doingCount;

    /**
     * 待接收的工单数
     */
    private int waitReceiveCount;

    public List<WorkOrderInfo> getWorkOrderVOList() {
        return workOrderVOList;
    }

    /**
     * The parameter is named workOrderList, but it is stored in workOrderVOList, which
     * getWorkOrderVOList returns.
     */
    public void setWorkOrderVOList(List<WorkOrderInfo> workOrderList) {
        this.workOrderVOList = workOrderList;
    }

    public int getDoingCount() {
        return doingCount;
    }

    public void setDoingCount(int doingCount) {
        this.doingCount = doingCount;
    }

    public int getWaitReceiveCount() {
        return waitReceiveCount;
    }

    public void setWaitReceiveCount(int waitReceiveCount) {
        this.waitReceiveCount = waitReceiveCount;
    }

    /**
     * One work order entry. operateTag and status are separate integer codes, each with its own
     * set of values listed at its field.
     */
    public static class WorkOrderInfo {

        private long id;

        /**
         * 倒计时
         */
        private long countDownTime;

        /**
         * createTime, currTime, countDownTime and operateEndTime are stored as raw longs with no
         * conversion here; any countdown arithmetic on them is left to callers.
         */
        private long createTime;

        private long currTime;

        /**
         * 问题描述
         */
        private String issueDesc;

        private long issueId;

        private String keywordDesc;

        /**
         * 操作限制时间
         */
        private long operateEndTime;

        /**
         * 操作标识 1:前往门店  2:已到店 3:已取货 4:已接受 5:处理中
         */
        private int operateTag;

        /**
         * 优先级，1-常规 2-紧急 3-特急
         */
        private int priority;

        private String stationName;

        /**
         * 处理状态，1-待接收 2-接收否决 3-接收接受 4-到门店签到 5-取货签到  6-处理客户 8-已完结
         */
        private int status;

        private String venderName;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getCountDownTime() {
            return countDownTime;
        }

        public void setCountDownTime(long countDownTime) {
            this.countDownTime = countDownTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getCurrTime() {
            return currTime;
        }

        public void setCurrTime(long currTime) {
            this.currTime = currTime;
        }

        public String getIssueDesc() {
            return issueDesc;
        }

        public void setIssueDesc(String issueDesc) {
            this.issueDesc = issueDesc;
        }

        public long getIssueId() {
            return issueId;
        }

        public void setIssueId(long issueId) {
            this.issueId = issueId;
        }

        public String getKeywordDesc() {
            return keywordDesc;
        }

        public void setKeywordDesc(String keywordDesc) {
            this.keywordDesc = keywordDesc;
        }

        public long getOperateEndTime() {
            return operateEndTime;
        }

        public void setOperateEndTime(long operateEndTime) {
            this.operateEndTime = operateEndTime;
        }

        public int getOperateTag() {
            return operateTag;
        }

        public void setOperateTag(int operateTag) {
            this.operateTag = operateTag;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getVenderName() {
            return venderName;
        }

        public void setVenderName(String venderName) {
            this.venderName = venderName;
        }
    }

}
