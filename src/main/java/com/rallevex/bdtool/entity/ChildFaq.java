/*
 * Holds one child FAQ entry as an int id, a name and a detail URL, with plain getters and setters;
 * nothing here serializes it, and fields that are never set stay 0 or null.
 */
package com.rallevex.bdtool.entity;

public class ChildFaq {
    /**
     * childFaqId : 0
     * childFaqName :
     * detailUrl :
     */

    private int childFaqId;
    private String childFaqName;
    private String detailUrl;

    public int getChildFaqId() {
        return childFaqId;
    }

    public String getChildFaqName() {
        return childFaqName;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setChildFaqId(int childFaqId) {
        this.childFaqId = childFaqId;
    }

    public void setChildFaqName(String childFaqName) {
        this.childFaqName = childFaqName;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
