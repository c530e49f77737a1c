package com.rallevex.bdtool.entity;

/**
 * A deposit refund reason: the text shown and the id sent with the request.
 */
public class RefundReason {

    private String reason;
    private int id;

    public RefundReason(String reason, int id) {
        this.reason = reason;
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public int getId() {
        return id;
    }
}
