/*
 * Models one page of area visit records, with a record total, a page count and the records
 * themselves, and lets both the page and each record travel through an Android Parcel. The page
 * writes total, totalPage and then the list with writeList, and each VisitRecordVOSBean writes its
 * ten fields in a fixed order. Reading mirrors this: the page's protected constructor reads the
 * two ints and fills a fresh list, and each record's constructor reads its fields in the same
 * sequence. The CREATOR fields are what Android uses to rebuild either type.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AreaVisitBean implements Parcelable {
    private int total;
    private int totalPage;
    /**
     * Stored and returned by reference; the getter exposes the live list.
     */
    private List<VisitRecordVOSBean> visitRecordVOS;

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<VisitRecordVOSBean> getVisitRecordVOS() {
        return visitRecordVOS;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setVisitRecordVOS(List<VisitRecordVOSBean> visitRecordVOS) {
        this.visitRecordVOS = visitRecordVOS;
    }

    /**
     * One visit record: the supplier by long id and name, the BD name, the visit type, time and
     * address as text, lockingProblem, solution and solutionDesc as text, and an int record id.
     */
    public static class VisitRecordVOSBean implements Parcelable {
        private String lockingProblem;
        private String visitType;
        private String solution;
        private String bdName;
        /**
         * A String, not a number, so no time arithmetic or range check applies in this class.
         */
        private String time;
        private String address;
        private String solutionDesc;
        private int id;
        private long supplierId;
        private String supplierName;

        public String getAddress() {
            return address;
        }

        public String getBdName() {
            return bdName;
        }

        public int getId() {
            return id;
        }

        public String getLockingProblem() {
            return lockingProblem;
        }

        public String getSolution() {
            return solution;
        }

        public String getSolutionDesc() {
            return solutionDesc;
        }

        public long getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getTime() {
            return time;
        }

        public String getVisitType() {
            return visitType;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBdName(String bdName) {
            this.bdName = bdName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLockingProblem(String lockingProblem) {
            this.lockingProblem = lockingProblem;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        public void setSolutionDesc(String solutionDesc) {
            this.solutionDesc = solutionDesc;
        }

        public void setSupplierId(long supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setVisitType(String visitType) {
            this.visitType = visitType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is seven Strings (lockingProblem through solutionDesc), then int id, long
         * supplierId and last supplierName; the record's constructor reads exactly this sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.lockingProblem);
            dest.writeString(this.visitType);
            dest.writeString(this.solution);
            dest.writeString(this.bdName);
            dest.writeString(this.time);
            dest.writeString(this.address);
            dest.writeString(this.solutionDesc);
            dest.writeInt(this.id);
            dest.writeLong(this.supplierId);
            dest.writeString(this.supplierName);
        }

        public VisitRecordVOSBean() {
        }

        /**
         * Must match writeToParcel: if id were read before solutionDesc, the int would be taken
         * from where that string begins, and every later field would be misread.
         */
        protected VisitRecordVOSBean(Parcel in) {
            this.lockingProblem = in.readString();
            this.visitType = in.readString();
            this.solution = in.readString();
            this.bdName = in.readString();
            this.time = in.readString();
            this.address = in.readString();
            this.solutionDesc = in.readString();
            this.id = in.readInt();
            this.supplierId = in.readLong();
            this.supplierName = in.readString();
        }

        public static final Creator<VisitRecordVOSBean> CREATOR = new Creator<VisitRecordVOSBean>() {
            @Override
            public VisitRecordVOSBean createFromParcel(Parcel source) {
                return new VisitRecordVOSBean(source);
            }

            @Override
            public VisitRecordVOSBean[] newArray(int size) {
                return new VisitRecordVOSBean[size];
            }
        };
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * total and totalPage go first, then the list; writeList tags each record with its class, so
     * the reader needs a class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.totalPage);
        dest.writeList(this.visitRecordVOS);
    }

    public AreaVisitBean() {
    }

    protected AreaVisitBean(Parcel in) {
        this.total = in.readInt();
        this.totalPage = in.readInt();
        // A fresh ArrayList is needed because readList only appends into the list passed in; as a
        // result visitRecordVOS is non-null after unparcelling, even when it was null on the
        // writing side.
        this.visitRecordVOS = new ArrayList<VisitRecordVOSBean>();
        in.readList(this.visitRecordVOS, VisitRecordVOSBean.class.getClassLoader());
    }

    public static final Creator<AreaVisitBean> CREATOR = new Creator<AreaVisitBean>() {
        @Override
        public AreaVisitBean createFromParcel(Parcel source) {
            return new AreaVisitBean(source);
        }

        @Override
        public AreaVisitBean[] newArray(int size) {
            return new AreaVisitBean[size];
        }
    };
}
