/*
 * Holds four string fields with plain getters and setters and no other behavior. createTime stays
 * a string, so no date parsing or ordering happens here, and any field is null until set.
 */
package com.rallevex.bdtool.entity.shangjiku;

public class LiuzhuanBean {
    private String createTime;
    private String operateInfo;
    private String operatorName;
    private String supplierName;

    public String getCreateTime() {
        return createTime;
    }

    public String getOperateInfo() {
        return operateInfo;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOperateInfo(String operateInfo) {
        this.operateInfo = operateInfo;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
