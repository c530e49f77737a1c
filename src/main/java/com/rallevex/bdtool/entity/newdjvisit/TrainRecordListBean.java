/*
 * Holds two int counters and a list of nested TrainInfosBean entries, each with two ids, a shop
 * name, three text fields and a creation time. Both classes implement Parcelable. The outer
 * writeToParcel writes the two ints and then the list, and its Parcel constructor reads them back
 * in that order, rebuilding each entry through the nested class's CREATOR. The nested class writes
 * and reads its seven fields in declaration order.
 */
package com.rallevex.bdtool.entity.newdjvisit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TrainRecordListBean implements Parcelable {

    private int total;
    private int totalPage;
    /**
     * A null list is written with a count of -1 and read back as an empty list, because the Parcel
     * constructor always starts from a new ArrayList.
     */
    private List<TrainInfosBean> trainInfos;

    public TrainRecordListBean() {

    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Returns the stored list itself, so callers share it with this bean.
     */
    public List<TrainInfosBean> getTrainInfos() {
        return trainInfos;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTrainInfos(List<TrainInfosBean> trainInfos) {
        this.trainInfos = trainInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.totalPage);
        // writeList tags each element by type; for a TrainInfosBean the tag is followed by its
        // class name and its own writeToParcel output, so reading it needs a class loader that can
        // find the nested class.
        dest.writeList(this.trainInfos);
    }

    protected TrainRecordListBean(Parcel in) {
        this.total = in.readInt();
        this.totalPage = in.readInt();
        // A fresh list is created first because readList adds into the list it is given rather
        // than returning one; a -1 count adds nothing, so the field is never null after reading.
        this.trainInfos = new ArrayList<TrainInfosBean>();
        // TrainInfosBean's class loader lets the reader resolve the class name stored with each
        // element and reach its CREATOR.
        in.readList(this.trainInfos, TrainInfosBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<TrainRecordListBean> CREATOR = new Parcelable.Creator<TrainRecordListBean>() {
        @Override
        public TrainRecordListBean createFromParcel(Parcel source) {
            return new TrainRecordListBean(source);
        }

        @Override
        public TrainRecordListBean[] newArray(int size) {
            return new TrainRecordListBean[size];
        }
    };

    /**
     * Nested entry with the same Parcelable pattern; its CREATOR builds each element when the
     * outer list is read.
     */
    public static class TrainInfosBean implements Parcelable {

        private long id;
        private long shopId;
        private String shopName;
        private String trainAimDes;
        private String trainContent;
        private String feedbackProblem;
        private String createTime;

        public TrainInfosBean() {

        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFeedbackProblem() {
            return feedbackProblem;
        }

        public long getId() {
            return id;
        }

        public long getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getTrainAimDes() {
            return trainAimDes;
        }

        public String getTrainContent() {
            return trainContent;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFeedbackProblem(String feedbackProblem) {
            this.feedbackProblem = feedbackProblem;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setTrainAimDes(String trainAimDes) {
            this.trainAimDes = trainAimDes;
        }

        public void setTrainContent(String trainContent) {
            this.trainContent = trainContent;
        }

        @Override
        public int describeContents() {
            // Zero: only longs and strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is id, shop id, then the five strings; the constructor reads in this
            // exact order, so a change to one side must be made to the other.
            dest.writeLong(this.id);
            dest.writeLong(this.shopId);
            dest.writeString(this.shopName);
            dest.writeString(this.trainAimDes);
            dest.writeString(this.trainContent);
            dest.writeString(this.feedbackProblem);
            dest.writeString(this.createTime);
        }

        /**
         * Null strings written by writeString come back as null here.
         */
        protected TrainInfosBean(Parcel in) {
            this.id = in.readLong();
            this.shopId = in.readLong();
            this.shopName = in.readString();
            this.trainAimDes = in.readString();
            this.trainContent = in.readString();
            this.feedbackProblem = in.readString();
            this.createTime = in.readString();
        }

        /**
         * Found by its name when the outer bean reads its list, so it must stay public, static and
         * named CREATOR.
         */
        public static final Parcelable.Creator<TrainInfosBean> CREATOR = new Parcelable.Creator<TrainInfosBean>() {
            @Override
            public TrainInfosBean createFromParcel(Parcel source) {
                return new TrainInfosBean(source);
            }

            @Override
            public TrainInfosBean[] newArray(int size) {
                return new TrainInfosBean[size];
            }
        };
    }
}
