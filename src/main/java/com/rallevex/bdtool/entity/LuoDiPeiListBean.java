/*
 * Holds one page of list results made of totalCount, totalPage and a list of LandMatchListBean
 * rows. Each row carries a supplier id and name, boss, phone, address, lat and lng, counts, a
 * distance and several time and other string values. Both classes are plain mutable holders with
 * no parceling. The only logic is in getPerFinish, which turns a missing perFinish into "0".
 */
package com.rallevex.bdtool.entity;

import java.util.List;

public class LuoDiPeiListBean {

    private int totalCount;
    private int totalPage;
    /**
     * Has no default value, so getLandMatchList returns null until setLandMatchList runs.
     */
    private List<LandMatchListBean> landMatchList;

    public List<LandMatchListBean> getLandMatchList() {
        return landMatchList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setLandMatchList(List<LandMatchListBean> landMatchList) {
        this.landMatchList = landMatchList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Static nested, so rows can be created without an outer LuoDiPeiListBean. Counts, distance
     * and supplierId are int; everything else, lat and lng included, is a String, whereas
     * LuodipeiDetail holds the coordinates as double.
     */
    public static class LandMatchListBean {

        private String address;
        private String boss;
        private int complainCnt;
        private String complainCntDivideSenvenDay;
        private int distance;
        private String lastVisitTime;
        /**
         * lat and lng are stored as text, so any numeric use needs parsing by the caller, and a
         * null value reaches that caller as null.
         */
        private String lat;
        private String lng;
        private int ordCnt;
        private String ordCntDivideSevenDay;
        private String perFinish;
        private String perFinishDivideSevenDay;
        private String phone;
        private String registerTime;
        /**
         * supplierId is an int here, while LuodipeiDetail stores it as a boxed Long.
         */
        private int supplierId;
        private String supplierName;

        public String getAddress() {
            return address;
        }

        public String getBoss() {
            return boss;
        }

        public int getComplainCnt() {
            return complainCnt;
        }

        public String getComplainCntDivideSenvenDay() {
            return complainCntDivideSenvenDay;
        }

        public int getDistance() {
            return distance;
        }

        public String getLastVisitTime() {
            return lastVisitTime;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public int getOrdCnt() {
            return ordCnt;
        }

        public String getOrdCntDivideSevenDay() {
            return ordCntDivideSevenDay;
        }

        public String getPerFinish() {
            // Only this getter supplies a default: a null perFinish is returned as "0", so callers
            // always get text. An empty string is returned as it is, and a stored "12.5" comes
            // back as "12.5".
            return perFinish == null ? "0" : perFinish;
        }

        public String getPerFinishDivideSevenDay() {
            return perFinishDivideSevenDay;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBoss(String boss) {
            this.boss = boss;
        }

        public void setComplainCnt(int complainCnt) {
            this.complainCnt = complainCnt;
        }

        public void setComplainCntDivideSenvenDay(String complainCntDivideSenvenDay) {
            this.complainCntDivideSenvenDay = complainCntDivideSenvenDay;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setLastVisitTime(String lastVisitTime) {
            this.lastVisitTime = lastVisitTime;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setOrdCnt(int ordCnt) {
            this.ordCnt = ordCnt;
        }

        public void setOrdCntDivideSevenDay(String ordCntDivideSevenDay) {
            this.ordCntDivideSevenDay = ordCntDivideSevenDay;
        }

        /**
         * Stores null as given; the "0" substitution happens only on read, in getPerFinish, so the
         * field itself can still be null.
         */
        public void setPerFinish(String perFinish) {
            this.perFinish = perFinish;
        }

        public void setPerFinishDivideSevenDay(String perFinishDivideSevenDay) {
            this.perFinishDivideSevenDay = perFinishDivideSevenDay;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }
    }
}
