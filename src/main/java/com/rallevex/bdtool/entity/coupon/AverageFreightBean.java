/*
 * Holds averaged delivery-fee, distance, freight, order-rate and profile figures for one supplier
 * as plain fields with getters and setters. Nothing here computes the averages; it only carries
 * values supplied by its caller, and every numeric field reads 0 until it is set.
 */
package com.rallevex.bdtool.entity.coupon;

/**
 * 均值运费Bean
 */
public class AverageFreightBean {

    private double dadaDeliverFeeAvg;
    /**
     * Kept separate from dadaDeliverFeeAvg; nothing here derives one value from the other, so each
     * must be set on its own.
     */
    private double dadaDeliverFeeAvgAfterCoupon;
    private double distanceAvg;
    private double fifteenMinNoReceivedOrdRate;
    /**
     * This is an int, so unlike the other averages it cannot hold a fractional part; any value
     * assigned to it must already be a whole number.
     */
    private int finishOrderAvg;
    private double freightAvg;
    /**
     * Typed as a String rather than a boolean, so callers must compare its text. It stays null
     * until set.
     */
    private String isAfterYestoday;
    private double profileAvg;
    private int supplierId;

    public double getDadaDeliverFeeAvg() {
        return dadaDeliverFeeAvg;
    }

    public double getDadaDeliverFeeAvgAfterCoupon() {
        return dadaDeliverFeeAvgAfterCoupon;
    }

    public double getDistanceAvg() {
        return distanceAvg;
    }

    public double getFifteenMinNoReceivedOrdRate() {
        return fifteenMinNoReceivedOrdRate;
    }

    public int getFinishOrderAvg() {
        return finishOrderAvg;
    }

    public double getFreightAvg() {
        return freightAvg;
    }

    public String getIsAfterYestoday() {
        return isAfterYestoday;
    }

    public double getProfileAvg() {
        return profileAvg;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setDadaDeliverFeeAvg(double dadaDeliverFeeAvg) {
        this.dadaDeliverFeeAvg = dadaDeliverFeeAvg;
    }

    public void setDadaDeliverFeeAvgAfterCoupon(double dadaDeliverFeeAvgAfterCoupon) {
        this.dadaDeliverFeeAvgAfterCoupon = dadaDeliverFeeAvgAfterCoupon;
    }

    public void setDistanceAvg(double distanceAvg) {
        this.distanceAvg = distanceAvg;
    }

    public void setFifteenMinNoReceivedOrdRate(double fifteenMinNoReceivedOrdRate) {
        this.fifteenMinNoReceivedOrdRate = fifteenMinNoReceivedOrdRate;
    }

    public void setFinishOrderAvg(int finishOrderAvg) {
        this.finishOrderAvg = finishOrderAvg;
    }

    public void setFreightAvg(double freightAvg) {
        this.freightAvg = freightAvg;
    }

    public void setIsAfterYestoday(String isAfterYestoday) {
        this.isAfterYestoday = isAfterYestoday;
    }

    public void setProfileAvg(double profileAvg) {
        this.profileAvg = profileAvg;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }
}
