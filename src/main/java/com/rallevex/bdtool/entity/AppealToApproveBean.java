/*
 * Wraps one page of appeals for approval: a list of summary entries plus a total count and a page
 * count. The wrapper itself is a plain bean without Parcelable support, while each
 * ApproveToAppealDetailBean can be parcelled on its own, so single entries can go through a Parcel
 * but the page cannot. Each entry writes seven fields in a fixed order, and its protected Parcel
 * constructor reads them back in that same order.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppealToApproveBean {
    /**
     * Returned by reference, so changing the list changes this page object.
     */
    private List<ApproveToAppealDetailBean> data;

    /**
     * Both totals are stored as given; nothing here checks that they agree with the size of data.
     */
    private int totalCount;
    private int totalPage;

    public List<ApproveToAppealDetailBean> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setData(List<ApproveToAppealDetailBean> data) {
        this.data = data;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * createTime, appealDate and startTime are ints, so any time value they hold must fit in 32
     * signed bits.
     */
    public static class ApproveToAppealDetailBean implements Parcelable {
        private int bdId;
        private int appealType;
        private int createTime;
        private int appealDate;
        private int startTime;
        private String bdName;
        private int appealId;

        public int getAppealDate() {
            return appealDate;
        }

        public int getAppealId() {
            return appealId;
        }

        public int getAppealType() {
            return appealType;
        }

        public int getBdId() {
            return bdId;
        }

        public String getBdName() {
            return bdName;
        }

        public int getCreateTime() {
            return createTime;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setAppealDate(int appealDate) {
            this.appealDate = appealDate;
        }

        public void setAppealId(int appealId) {
            this.appealId = appealId;
        }

        public void setAppealType(int appealType) {
            this.appealType = appealType;
        }

        public void setBdId(int bdId) {
            this.bdId = bdId;
        }

        public void setBdName(String bdName) {
            this.bdName = bdName;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is five ints (bdId, appealType, createTime, appealDate, startTime), then
         * bdName, then appealId; moving one line without the matching read would shift every later
         * value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.bdId);
            dest.writeInt(this.appealType);
            dest.writeInt(this.createTime);
            dest.writeInt(this.appealDate);
            dest.writeInt(this.startTime);
            dest.writeString(this.bdName);
            dest.writeInt(this.appealId);
        }

        public ApproveToAppealDetailBean() {
        }

        /**
         * Mirrors writeToParcel; for example, reading bdName before startTime would take
         * startTime's int bytes as string data.
         */
        protected ApproveToAppealDetailBean(Parcel in) {
            this.bdId = in.readInt();
            this.appealType = in.readInt();
            this.createTime = in.readInt();
            this.appealDate = in.readInt();
            this.startTime = in.readInt();
            this.bdName = in.readString();
            this.appealId = in.readInt();
        }

        /**
         * CREATOR is the static field Android uses to rebuild single entries and arrays of them.
         */
        public static final Parcelable.Creator<ApproveToAppealDetailBean> CREATOR = new Parcelable.Creator<ApproveToAppealDetailBean>() {
            @Override
            public ApproveToAppealDetailBean createFromParcel(Parcel source) {
                return new ApproveToAppealDetailBean(source);
            }

            @Override
            public ApproveToAppealDetailBean[] newArray(int size) {
                return new ApproveToAppealDetailBean[size];
            }
        };
    }
}
