/*
 * Holds per-brand figures: an order count, a brand type, an id, a name, a map from city ids to
 * strings, a store count and a rate. It is a plain holder with no parcel or serialization support.
 */
package com.rallevex.bdtool.entity;

import java.util.Map;

public class NCKABrandBean {

    private int orderCnt;
    private int brandType;//品牌属性
    private long brandId;
    private String brandName;//品牌名称
    /**
     * Keys are Long, so a lookup with an int argument autoboxes to Integer and finds nothing.
     */
    private Map<Long, String> cityids;//城市标置
    private int supplierCount;//门店数
    /**
     * An int, so the ratio must already be a whole number when it is set, and no range is enforced
     * here.
     */
    private int fifteenNoReceivedRate;//15分钟未接订单比例

    public long getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getBrandType() {
        return brandType;
    }

    public Map<Long, String> getCityids() {
        return cityids;
    }

    public int getFifteenNoReceivedRate() {
        return fifteenNoReceivedRate;
    }

    public int getOrderCnt() {
        return orderCnt;
    }

    public int getSupplierCount() {
        return supplierCount;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandType(int brandType) {
        this.brandType = brandType;
    }

    public void setCityids(Map<Long, String> cityids) {
        this.cityids = cityids;
    }

    public void setFifteenNoReceivedRate(int fifteenNoReceivedRate) {
        this.fifteenNoReceivedRate = fifteenNoReceivedRate;
    }

    public void setOrderCnt(int orderCnt) {
        this.orderCnt = orderCnt;
    }

    public void setSupplierCount(int supplierCount) {
        this.supplierCount = supplierCount;
    }
}
