/*
 * A plain, non-Parcelable holder of thirteen fields, so instances are shared by reference rather
 * than copied. An instance is built either with the empty constructor plus setters, or with the
 * all-field constructor. Every accessor stores or returns its field unchanged, and nothing is
 * derived or checked.
 */
package com.rallevex.bdtool.entity.mytipping;

public class TippingListBean {

        private long id;
        private double money;
        private String shopName;
        private String startDate;
        private String finishDate;

    /**
     * deadDate is declared below its accessors but is an ordinary field; the full constructor sets
     * it in sixth position, after finishDate.
     */
    public String getDeadDate() {
        return deadDate;
    }

    public void setDeadDate(String deadDate) {
        this.deadDate = deadDate;
    }

    private String deadDate;
        /**
         * finishOrder and needOrder are stored independently. This class never compares them or
         * computes progress from them.
         */
        private int finishOrder;
        private int needOrder;
        private String deductDate;
        /**
         * surplusDays and totalDays are separate values; nothing keeps surplusDays at or below
         * totalDays.
         */
        private int surplusDays;
        private int totalDays;
    private String deductionReason;

    public TippingListBean() {
    }

    public String getDeductionReason() {
        return deductionReason;
    }

    public void setDeductionReason(String deductionReason) {
        this.deductionReason = deductionReason;
    }

    public int getDatatype() {
        return datatype;
    }

    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    /**
     * An int, so it stays 0 when only the empty constructor is used and the setter is never
     * called.
     */
    private int datatype;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public int getFinishOrder() {
        return finishOrder;
    }

    public void setFinishOrder(int finishOrder) {
        this.finishOrder = finishOrder;
    }

    public int getNeedOrder() {
        return needOrder;
    }

    public void setNeedOrder(int needOrder) {
        this.needOrder = needOrder;
    }

    public String getDeductDate() {
        return deductDate;
    }

    public void setDeductDate(String deductDate) {
        this.deductDate = deductDate;
    }

    public int getSurplusDays() {
        return surplusDays;
    }

    public void setSurplusDays(int surplusDays) {
        this.surplusDays = surplusDays;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    /**
     * The parameters run id, money, shopName, startDate, finishDate, deadDate, finishOrder,
     * needOrder, deductDate, surplusDays, totalDays, deductionReason, datatype. Six are Strings
     * and five are ints, so swapping two arguments of the same type still compiles and silently
     * stores each value in the wrong field.
     */
    public TippingListBean(long id, double money, String shopName, String startDate, String finishDate, String deadDate, int finishOrder, int needOrder, String deductDate, int surplusDays, int totalDays, String deductionReason, int datatype) {
        this.id = id;
        this.money = money;
        this.shopName = shopName;
        this.startDate = startDate;
        this.finishDate = finishDate;
        this.deadDate = deadDate;
        this.finishOrder = finishOrder;
        this.needOrder = needOrder;
        this.deductDate = deductDate;
        this.surplusDays = surplusDays;
        this.totalDays = totalDays;
        this.deductionReason = deductionReason;
        this.datatype = datatype;
    }
}
