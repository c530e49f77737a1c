/*
 * Stores one banner entry with a link string, an int key, a second URL string, and int fields for
 * jump type and jumpable. It has only getters and setters.
 */
package com.rallevex.bdtool.entity;

public class BannerAd {

    private String adLink;
    private int dataKey;
    private String h5Url;
    private int jumpType;
    /**
     * jumpable is an int, not a boolean, so callers compare its value. The class gives no meaning
     * to particular numbers, and an unset value is 0.
     */
    private int jumpable;

    public String getAdLink() {
        return adLink;
    }

    public int getDataKey() {
        return dataKey;
    }

    public String getH5Url() {
        return h5Url;
    }

    public int getJumpType() {
        return jumpType;
    }

    public int getJumpable() {
        return jumpable;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public void setDataKey(int dataKey) {
        this.dataKey = dataKey;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpable(int jumpable) {
        this.jumpable = jumpable;
    }
}
