/*
 * Holds the result of a top-up check: one description string for the city activity budget, plus a
 * list of per-supplier cost rows, each a CouponTopUpCheckListDTO. Both are plain fields with no
 * logic. The list stays null until it is set, so callers must check it before iterating.
 */
package com.rallevex.bdtool.entity.coupon;

import java.util.List;

/**
 * 优惠券充值校验
 */
public class CouponTopUpCheckBean {

    private String cityActivityBudgetDesc;
    private List<CouponTopUpCheckListDTO> couponTopUpCheckList;

    public String getCityActivityBudgetDesc() {
        return cityActivityBudgetDesc;
    }

    public List<CouponTopUpCheckListDTO> getCouponTopUpCheckList() {
        return couponTopUpCheckList;
    }

    public void setCityActivityBudgetDesc(String cityActivityBudgetDesc) {
        this.cityActivityBudgetDesc = cityActivityBudgetDesc;
    }

    public void setCouponTopUpCheckList(List<CouponTopUpCheckListDTO> couponTopUpCheckList) {
        this.couponTopUpCheckList = couponTopUpCheckList;
    }

    /**
     * Static nested class, so a row can be created without an outer instance. Each row holds one
     * supplier's costs and its fee average. totalCost is stored as given; nothing here computes it
     * from activeCost and gridCost.
     */
    public static class CouponTopUpCheckListDTO {

        private double activeCost;
        private double dadaDeliverFeeAvg;
        private double gridCost;
        private int supplierId;
        private double totalCost;

        public double getActiveCost() {
            return activeCost;
        }

        public double getDadaDeliverFeeAvg() {
            return dadaDeliverFeeAvg;
        }

        public double getGridCost() {
            return gridCost;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public double getTotalCost() {
            return totalCost;
        }

        public void setActiveCost(double activeCost) {
            this.activeCost = activeCost;
        }

        public void setDadaDeliverFeeAvg(double dadaDeliverFeeAvg) {
            this.dadaDeliverFeeAvg = dadaDeliverFeeAvg;
        }

        public void setGridCost(double gridCost) {
            this.gridCost = gridCost;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public void setTotalCost(double totalCost) {
            this.totalCost = totalCost;
        }
    }
}
