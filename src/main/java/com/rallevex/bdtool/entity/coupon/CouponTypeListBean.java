/*
 * Carries a list of coupon types together with a separate total count. Each CouponVOListDTO entry
 * describes one coupon: its name, type code, value, upper value, rule id and the cities that may
 * use it. The classes only store values and do no filtering or validation.
 */
package com.rallevex.bdtool.entity.coupon;

import java.util.List;

/**
 * 优惠券类型
 */
public class CouponTypeListBean {

    private List<CouponVOListDTO> couponVOList;
    /**
     * Set independently of couponVOList, so nothing keeps it equal to the list's size; it can
     * count more entries than the list actually holds.
     */
    private int totalSize;

    public List<CouponVOListDTO> getCouponVOList() {
        return couponVOList;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setCouponVOList(List<CouponVOListDTO> couponVOList) {
        this.couponVOList = couponVOList;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public static class CouponVOListDTO {

        private List<Integer> availableCityList;
        private String couponName;
        private int couponType;
        private double couponValue;
        /**
         * Stored separately from availableCityList. Nothing here clears the list when this flag is
         * true, or checks the list when it is false.
         */
        private boolean forAllCities;
        private int ruleId;
        /**
         * This is an int while couponValue is a double, so it can hold only whole numbers.
         */
        private int upperValue;

        public List<Integer> getAvailableCityList() {
            return availableCityList;
        }

        public String getCouponName() {
            return couponName;
        }

        public int getCouponType() {
            return couponType;
        }

        public double getCouponValue() {
            return couponValue;
        }

        public int getRuleId() {
            return ruleId;
        }

        public int getUpperValue() {
            return upperValue;
        }

        public boolean isForAllCities() {
            return forAllCities;
        }

        public void setAvailableCityList(List<Integer> availableCityList) {
            this.availableCityList = availableCityList;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public void setCouponValue(double couponValue) {
            this.couponValue = couponValue;
        }

        public void setForAllCities(boolean forAllCities) {
            this.forAllCities = forAllCities;
        }

        public void setRuleId(int ruleId) {
            this.ruleId = ruleId;
        }

        public void setUpperValue(int upperValue) {
            this.upperValue = upperValue;
        }
    }
}
