/*
 * A code/value pair for one dictionary option; DaojiaAudit matches its stored codes against
 * dicCode and shows dicValue as the option name.
 */
package com.rallevex.bdtool.entity.daojia;

public class AuditDic implements java.io.Serializable {
    private String dicCode;
    private String dicValue;

    public String getDicCode() {
        return dicCode;
    }

    public String getDicValue() {
        return dicValue;
    }

    public void setDicCode(String dicCode) {
        this.dicCode = dicCode;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }
}
