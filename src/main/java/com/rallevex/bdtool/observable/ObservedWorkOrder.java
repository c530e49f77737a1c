/*
 * An immutable value pairing an order id with kind 1 or 2. The constructor is private, so the two
 * factories are the only way to build one, and kind can only be 1 or 2.
 */
package com.rallevex.bdtool.observable;

public class ObservedWorkOrder {

    private int kind;
    private long orderId;

    private ObservedWorkOrder(int kind, long orderId) {
        this.kind = kind;
        this.orderId = orderId;
    }

    public static ObservedWorkOrder ofKindOne(long orderId) {
        return new ObservedWorkOrder(1, orderId);
    }

    public static ObservedWorkOrder ofKindTwo(long orderId) {
        return new ObservedWorkOrder(2, orderId);
    }

    public long getOrderId() {
        return orderId;
    }

    public boolean isKindTwo() {
        return this.kind == 2;
    }

    public boolean isKindOne() {
        return this.kind == 1;
    }
}
