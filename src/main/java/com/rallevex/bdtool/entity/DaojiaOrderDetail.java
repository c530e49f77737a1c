/*
 * Describes one order: buyer, delivery number and carrier, order id, amount, status code with its
 * text, vendor name and the ordered SKUs. The outer class is a plain getter/setter holder. The
 * nested Sku exposes its values only as one formatted line through getSkuStr.
 */
package com.rallevex.bdtool.entity;

import java.util.List;

public class DaojiaOrderDetail {

    private String buyerPin;
    private String deliveryNo;
    private String deliveryVender;
    private long orderId;
    /**
     * Held as a float, so amounts with many digits or cents can lose precision.
     */
    private float orderMoney;
    /**
     * Numeric status kept beside orderStatusDesc; the two are set separately and never checked
     * against each other.
     */
    private int orderStatus;
    private String orderStatusDesc;
    private List<Sku> skuList;
    private String venderName;

    public DaojiaOrderDetail() {
    }

    public String getBuyerPin() {
        return buyerPin;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public String getDeliveryVender() {
        return deliveryVender;
    }

    public long getOrderId() {
        return orderId;
    }

    public float getOrderMoney() {
        return orderMoney;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public List<Sku> getSkuList() {
        return skuList;
    }

    public String getVenderName() {
        return venderName;
    }

    public void setBuyerPin(String buyerPin) {
        this.buyerPin = buyerPin;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public void setDeliveryVender(String deliveryVender) {
        this.deliveryVender = deliveryVender;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderMoney(float orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public void setSkuList(List<Sku> skuList) {
        this.skuList = skuList;
    }

    public void setVenderName(String venderName) {
        this.venderName = venderName;
    }


    /**
     * Sku has setters but no per-field getters, so its values can be read only through getSkuStr.
     */
    public static class Sku {

        private int skuCount;
        private long skuId;
        private String skuName;

        public String getSkuStr(){
            // For skuId 1001, skuName "Milk" and skuCount 2, this returns "1001 -- Milk／数量 2". The
            // separator before 数量 is a full-width slash, and a null skuName prints as "null".
            return skuId+" -- "+skuName+"／数量 "+skuCount;
        }
        public void setSkuCount(int skuCount) {
            this.skuCount = skuCount;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }
    }
}
