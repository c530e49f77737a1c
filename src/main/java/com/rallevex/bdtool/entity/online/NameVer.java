package com.rallevex.bdtool.entity.online;

/**
 * Shop name under verification, with refuse reasons inherited. supplierId is not in the
 * verification JSON; the detail screen copies it from the audit entry.
 */
public class NameVer extends Verification {
    private int nameId;
    private String name;
    private long supplierId;

    public int getNameId() {
        return nameId;
    }

    public String getName() {
        return name;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }
}
