/*
 * Holds the version check's answer in five fields. The two flags are read through hasUpdate() and
 * foreUpgrade() rather than get/is names, while all five setters follow the usual setXxx pattern.
 */
package com.rallevex.bdtool.entity;

/**
 * Answer of the version check: whether a newer version exists, whether it must be installed, and
 * where to get it.
 */
public class VersionInfo {

    private boolean hasUpdate;
    private boolean forceUpgrade;
    private String currentVersion;
    private String description;
    private String url;

    public boolean hasUpdate() {
        return hasUpdate;
    }

    /**
     * 是否需要强制升级
     */
    public boolean foreUpgrade() {
        // Returns the forceUpgrade field. Both flags default to false, so an answer that never
        // sets them reads as no update and no forced upgrade.
        return forceUpgrade;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
