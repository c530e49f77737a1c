package com.rallevex.bdtool.entity;

/**
 * One module of the customer detail page; moduleId picks the fragment that shows it.
 */
public class CustomerEntranceBean {

    private int moduleId;
    private String moduleName;

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
