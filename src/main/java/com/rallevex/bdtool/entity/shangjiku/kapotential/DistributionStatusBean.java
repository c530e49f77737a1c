/*
 * Plain holder with no Parcel support: a list of entries, each pairing a typeId with a double
 * proportion, plus an orderNum.
 */
package com.rallevex.bdtool.entity.shangjiku.kapotential;

import java.util.ArrayList;
import java.util.List;

/**
 * @discription 地址分布状态
 */
public class DistributionStatusBean {

    /**
     * Starts as an empty list, so getList is non-null on a fresh bean; setList can still replace
     * it with null.
     */
    private List<DistributionBean> list = new ArrayList<>();
    private int orderNum;

    public List<DistributionBean> getList() {
        return list;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setList(List<DistributionBean> list) {
        this.list = list;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public static class DistributionBean{

        /**
         * Stored as given; nothing here checks its range or that the proportions across the list
         * add up to any total.
         */
        private double proportion;
        private int typeId;

        public double getProportion() {
            return proportion;
        }

        public int getTypeId() {
            return typeId;
        }


        public void setProportion(double proportion) {
            this.proportion = proportion;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

    }
}
