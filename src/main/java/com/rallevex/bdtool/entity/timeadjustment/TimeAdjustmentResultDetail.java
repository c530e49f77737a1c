/*
 * Models the full detail of one time-adjustment application: its header fields, its approval
 * records, the changed time-range rules and the suppliers it covers. The three nested bean types
 * are held in Lists that the setters store by reference. Every accessor reads or writes a field
 * directly, so nothing validates values or keeps fields consistent with one another. Unset ints
 * read 0, and unset Strings and Lists read null.
 */
package com.rallevex.bdtool.entity.timeadjustment;

import java.util.List;

public class TimeAdjustmentResultDetail {

    private String applyReason;
    private int applyStatus;
    private String applyTime;
    /**
     * approveId and the top-level handleId are ints separate from the handleId inside each
     * ApprovesBean; nothing here links them.
     */
    private int approveId;
    /**
     * Approval records stay in the order they were given; the nodeSort of each record is not used
     * here to sort them.
     */
    private List<ApprovesBean> approves;
    private int bdId;
    private String bdName;
    /**
     * effectStart and effectEnd are Strings, as in AdjustmentRequestTimeAdd, and are neither
     * parsed nor compared here.
     */
    private String effectEnd;
    private String effectStart;
    private int handleId;
    /**
     * hasApprove is an int rather than a boolean, so it can hold any int value, not only 0 or 1.
     */
    private int hasApprove;
    private int id;
    private List<RulesBean> rules;
    private List<SuppliersBean> suppliers;

    public String getApplyReason() {
        return applyReason;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public int getApproveId() {
        return approveId;
    }

    public List<ApprovesBean> getApproves() {
        return approves;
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

    public int getHandleId() {
        return handleId;
    }

    public int getHasApprove() {
        return hasApprove;
    }

    public int getId() {
        return id;
    }

    public List<RulesBean> getRules() {
        return rules;
    }

    public List<SuppliersBean> getSuppliers() {
        return suppliers;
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

    public void setApproveId(int approveId) {
        this.approveId = approveId;
    }

    public void setApproves(List<ApprovesBean> approves) {
        this.approves = approves;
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

    public void setHandleId(int handleId) {
        this.handleId = handleId;
    }

    public void setHasApprove(int hasApprove) {
        this.hasApprove = hasApprove;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRules(List<RulesBean> rules) {
        this.rules = rules;
    }

    public void setSuppliers(List<SuppliersBean> suppliers) {
        this.suppliers = suppliers;
    }

    /**
     * One approval record. Its times are Strings, and approveStatus, handleAreaType, handleType
     * and isFinishNode are raw ints whose codes this class does not define.
     */
    public static class ApprovesBean {

        private int approveStatus;
        private String approveTime;
        private String createTime;
        /**
         * handleAreaID keeps its capital ID, so the accessors are getHandleAreaID and
         * setHandleAreaID; renaming the field or its accessors changes the property name that a
         * bean-style mapper derives from them.
         */
        private int handleAreaID;
        private int handleAreaType;
        private String handleContent;
        private int handleId;
        private int handleOperateId;
        private String handleOperateName;
        private int handleType;
        private int isFinishNode;
        /**
         * nodeId, nodeName and nodeSort are stored as given; nothing checks that nodeSort values
         * are unique or ordered across the records.
         */
        private int nodeId;
        private String nodeName;
        private int nodeSort;

        public int getApproveStatus() {
            return approveStatus;
        }

        public String getApproveTime() {
            return approveTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getHandleAreaID() {
            return handleAreaID;
        }

        public int getHandleAreaType() {
            return handleAreaType;
        }

        public String getHandleContent() {
            return handleContent;
        }

        public int getHandleId() {
            return handleId;
        }

        public int getHandleOperateId() {
            return handleOperateId;
        }

        public String getHandleOperateName() {
            return handleOperateName;
        }

        public int getHandleType() {
            return handleType;
        }

        public int getIsFinishNode() {
            return isFinishNode;
        }

        public int getNodeId() {
            return nodeId;
        }

        public String getNodeName() {
            return nodeName;
        }

        public int getNodeSort() {
            return nodeSort;
        }

        public void setApproveStatus(int approveStatus) {
            this.approveStatus = approveStatus;
        }

        public void setApproveTime(String approveTime) {
            this.approveTime = approveTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHandleAreaID(int handleAreaID) {
            this.handleAreaID = handleAreaID;
        }

        public void setHandleAreaType(int handleAreaType) {
            this.handleAreaType = handleAreaType;
        }

        public void setHandleContent(String handleContent) {
            this.handleContent = handleContent;
        }

        public void setHandleId(int handleId) {
            this.handleId = handleId;
        }

        public void setHandleOperateId(int handleOperateId) {
            this.handleOperateId = handleOperateId;
        }

        public void setHandleOperateName(String handleOperateName) {
            this.handleOperateName = handleOperateName;
        }

        public void setHandleType(int handleType) {
            this.handleType = handleType;
        }

        public void setIsFinishNode(int isFinishNode) {
            this.isFinishNode = isFinishNode;
        }

        public void setNodeId(int nodeId) {
            this.nodeId = nodeId;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }

        public void setNodeSort(int nodeSort) {
            this.nodeSort = nodeSort;
        }
    }

    /**
     * One changed range whose fromPoint, toPoint and value are ints, where
     * AdjustmentRequestTimeAdd.RulesBean uses floats; a value such as 9.5 from that class has no
     * exact int here, because a cast truncates it to 9.
     */
    public static class RulesBean {

        /**
         * Nothing requires fromPoint to be below toPoint.
         */
        private int fromPoint;
        private int id;
        private int toPoint;
        private int value;

        public int getFromPoint() {
            return fromPoint;
        }

        public int getId() {
            return id;
        }

        public int getToPoint() {
            return toPoint;
        }

        public int getValue() {
            return value;
        }

        public void setFromPoint(int fromPoint) {
            this.fromPoint = fromPoint;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setToPoint(int toPoint) {
            this.toPoint = toPoint;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Here supplierId is an int, but it is a long in AdjustmentRequestTimeAdd.SuppliersBean and
     * TimeAdjustmentListResultData; a long above Integer.MAX_VALUE, such as 2147483648, overflows
     * if narrowed into this field.
     */
    public static class SuppliersBean {

        private int supplierId;
        private String supplierName;

        public int getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }
    }
}
