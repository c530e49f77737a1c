/*
 * Plain holder for a supplier verification notice: the supplier's id, name, address and type, the
 * operating source, and the notify time as a long, as formatted text and as relative text.
 */
package com.rallevex.bdtool.entity;

//门店审核通过
public class NewSupplierVerifyPass {

    /**
     * setOperateSource accepts any int without checking it against SOURCE_BD or SOURCE_KEFU. A new
     * instance starts with operateSource 0, which equals SOURCE_BD, so an unset source reads as
     * SOURCE_BD.
     */
    public static final int SOURCE_BD = 0;
    public static final int SOURCE_KEFU = 1;

    private int operateSource;
    private long supplierId;
    private String supplierName;
    private String supplierAddress;
    private int supplierType;
    /**
     * The three time fields are independent; no code here derives the formatted or relative text
     * from notifyTime.
     */
    private String formatTimeStr;
    private long notifyTime;
    private String relativeNotifyTime;

    public String getFormatTimeStr() {
        return formatTimeStr;
    }

    public long getNotifyTime() {
        return notifyTime;
    }

    public int getOperateSource() {
        return operateSource;
    }

    public String getRelativeNotifyTime() {
        return relativeNotifyTime;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public int getSupplierType() {
        return supplierType;
    }


    public void setFormatTimeStr(String formatTimeStr) {
        this.formatTimeStr = formatTimeStr;
    }

    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    public void setOperateSource(int operateSource) {
        this.operateSource = operateSource;
    }

    public void setRelativeNotifyTime(String relativeNotifyTime) {
        this.relativeNotifyTime = relativeNotifyTime;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierType(int supplierType) {
        this.supplierType = supplierType;
    }

}
