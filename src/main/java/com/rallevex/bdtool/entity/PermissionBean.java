/*
 * Plain holder of three string fields with getters and setters. Any field that is never set reads
 * back as null, so a check on configValue has to allow for null.
 */
package com.rallevex.bdtool.entity;

/**
 * A switchable config item. configValue is "1" when the item is on.
 */
public class PermissionBean {

    private String configKey;
    private String configValue;
    private String configDesc;

    public String getConfigKey() {
        return configKey;
    }

    public String getConfigValue() {
        return configValue;
    }

    public String getConfigDesc() {
        return configDesc;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public void setConfigDesc(String configDesc) {
        this.configDesc = configDesc;
    }
}
