package com.rallevex.bdtool.entity.online;

/**
 * Identity check under verification: ID number, name and validation id, all kept as Strings.
 */
public class SupplierValidationVer extends Verification {
    private String idCardNo;
    private String idName;
    private String validationId;

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdName() {
        return idName;
    }

    public String getValidationId() {
        return validationId;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setValidationId(String validationId) {
        this.validationId = validationId;
    }
}
