/*
 * Builds the body of a new time-adjustment application: a reason, an effective period given as
 * start and end Strings, the changed time-range rules and the suppliers it covers. Callers fill it
 * through setters. Nothing checks that effectStart comes before effectEnd or that either list is
 * non-empty.
 */
package com.rallevex.bdtool.entity.timeadjustment;

import java.util.List;

public class AdjustmentRequestTimeAdd {
    private String applyReason;  //申请理由
    private String effectEnd;  //生效期止
    private String effectStart; //生效期起
    /**
     * Stored by reference and may be null; rules keep whatever order the caller supplies.
     */
    private List<RulesBean> rules; //修改的时间段集合
    private List<SuppliersBean> suppliers; //申请的所有门店

    public String getApplyReason() {
        return applyReason;
    }

    public String getEffectEnd() {
        return effectEnd;
    }

    public String getEffectStart() {
        return effectStart;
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

    public void setEffectEnd(String effectEnd) {
        this.effectEnd = effectEnd;
    }

    public void setEffectStart(String effectStart) {
        this.effectStart = effectStart;
    }

    public void setRules(List<RulesBean> rules) {
        this.rules = rules;
    }

    public void setSuppliers(List<SuppliersBean> suppliers) {
        this.suppliers = suppliers;
    }

    /**
     * One changed range whose fromPoint, toPoint and value are floats, while
     * TimeAdjustmentResultDetail.RulesBean holds the same three as ints, so a point such as 9.5
     * fits here but not in that int field.
     */
    public static class RulesBean {
        /**
         * Nothing requires fromPoint to be less than toPoint.
         */
        private float fromPoint;
        private int id;
        private float toPoint;
        private float value;

        public float getFromPoint() {
            return fromPoint;
        }

        public int getId() {
            return id;
        }

        public float getToPoint() {
            return toPoint;
        }

        public float getValue() {
            return value;
        }

        public void setFromPoint(float fromPoint) {
            this.fromPoint = fromPoint;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setToPoint(float toPoint) {
            this.toPoint = toPoint;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    public static class SuppliersBean {
        /**
         * A long id, unlike the int supplierId in the list, search and detail row beans.
         */
        private long supplierId;
        private String supplierName;

        public long getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierId(long supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }
    }
}
