package com.rallevex.bdtool.entity;

/**
 * An approval type with the number of items waiting under it.
 */
public class ApproveType {

    private String type;
    private int total;

    public String getType() {
        return type;
    }

    public int getTotal() {
        return total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
