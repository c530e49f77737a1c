package com.rallevex.bdtool.entity.nkacka;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Field names match the keys in the sample payload below, so renaming one breaks that match. data
 * stays null until set.
 */
public class NkaCkaBrandListBean {


    /**
     * data : [{"brandType":1,"brandId":1,"orderCnt":6,"supplierCount":2,"cityids":{},"fifteenNoReceivedRate": 0.7979}]
     * totalCount : 1
     * totalPage : 1
     */

    private int totalCount;
    private int totalPage;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Parcelable row. The Parcel constructor must read fields in exactly the order writeToParcel
     * writes them.
     */
    public static class DataBean implements Parcelable {
        /**
         * brandType : 1
         * brandId : 1
         * orderCnt : 6
         * supplierCount : 2
         * cityids : {}
         * fifteenNoReceivedRate: 0.7979
         */

        private String brandName;
        private int brandType;
        private long brandId;
        private int orderCnt;
        private int supplierCount;
        /**
         * Starts as an empty map, so an instance built with the no-arg constructor parcels with
         * size 0 and no entries.
         */
        private Map<Long, String> cityids = new HashMap<>();
        private double fifteenNoReceivedRate;

        public DataBean() {}

        public long getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public int getBrandType() {
            return brandType;
        }

        public double getFifteenNoReceivedRate() {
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

        public void setFifteenNoReceivedRate(double fifteenNoReceivedRate) {
            this.fifteenNoReceivedRate = fifteenNoReceivedRate;
        }

        public void setOrderCnt(int orderCnt) {
            this.orderCnt = orderCnt;
        }

        public void setSupplierCount(int supplierCount) {
            this.supplierCount = supplierCount;
        }

        /**
         * Reads in write order: name, type, id, the two counts, then the map size and its
         * key/value pairs, and the rate last. Any change here must be mirrored in writeToParcel.
         */
        protected DataBean(Parcel in) {
            brandName = in.readString();
            brandType = in.readInt();
            brandId = in.readLong();
            orderCnt = in.readInt();
            supplierCount = in.readInt();
            // A size of 0 yields an empty map and skips the loop.
            int cityIdsSize = in.readInt();
            cityids = new HashMap<>(cityIdsSize);
            for (int i = 0; i < cityIdsSize; i++) {
                // Keys were written with writeValue, so readValue restores them as boxed Long.
                // They came from a map, so no key repeats.
                Long key = (Long) in.readValue(Long.class.getClassLoader());
                String value = in.readString();
                cityids.put(key, value);
            }
            fifteenNoReceivedRate = in.readDouble();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(brandName);
            dest.writeInt(brandType);
            dest.writeLong(brandId);
            dest.writeInt(orderCnt);
            dest.writeInt(supplierCount);
            // The size goes first so the reader knows how many key/value pairs follow.
            dest.writeInt(cityids.size());
            for (Map.Entry<Long, String> entry : cityids.entrySet()) {
                dest.writeValue(entry.getKey());
                dest.writeString(entry.getValue());
            }
            dest.writeDouble(fifteenNoReceivedRate);
        }
    }
}
