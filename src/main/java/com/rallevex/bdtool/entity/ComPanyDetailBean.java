/*
 * Carries a company's detail record, with its nested visit records, between Android components
 * through a Parcel. Each class writes its fields in a fixed order in writeToParcel and reads them
 * back in the same order in its Parcel constructor, which its CREATOR calls. The two sequences
 * must be changed together, or every later field is misread. The outer object writes its visit
 * list with writeList, so each VisitRecordListBean is flattened by its own writeToParcel and
 * rebuilt through its own CREATOR. That bean writes its inspectPhotos list in the same way.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ComPanyDetailBean implements Parcelable {
    /**
     * Written with writeLong, so the read side must use readLong to stay aligned with the fields
     * that follow it.
     */
    private long supplierId;
    private String companyName;
    private String companyAddress;
    private String companyPhone;
    private String distanceWithLabel;
    private String staffNum;
    /**
     * bdId is an int while supplierId is a long, so the two use different Parcel calls and cannot
     * be swapped.
     */
    private int bdId;
    private String bdName;
    /**
     * After unparcelling this is always a fresh ArrayList, because the Parcel constructor creates
     * one before filling it.
     */
    private ArrayList<VisitRecordListBean> visitRecordList;

    public int getBdId() {
        return bdId;
    }

    public String getBdName() {
        return bdName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getDistanceWithLabel() {
        return distanceWithLabel;
    }

    public String getStaffNum() {
        return staffNum;
    }

    public long getSupplierId() {
        return supplierId;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public ArrayList<VisitRecordListBean> getVisitRecordList() {
        return visitRecordList;
    }

    public void setBdId(int bdId) {
        this.bdId = bdId;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public void setDistanceWithLabel(String distanceWithLabel) {
        this.distanceWithLabel = distanceWithLabel;
    }

    public void setStaffNum(String staffNum) {
        this.staffNum = staffNum;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public void setVisitRecordList(ArrayList<VisitRecordListBean> visitRecordList) {
        this.visitRecordList = visitRecordList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only content this flag
        // reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: supplierId, five strings, bdId, bdName, then the
        // visit list. The Parcel constructor reads in exactly this order.
        dest.writeLong(this.supplierId);
        dest.writeString(this.companyName);
        dest.writeString(this.companyAddress);
        dest.writeString(this.companyPhone);
        dest.writeString(this.distanceWithLabel);
        dest.writeString(this.staffNum);
        dest.writeInt(this.bdId);
        dest.writeString(this.bdName);
        // writeList writes the element count and then each element through writeValue, which for a
        // VisitRecordListBean records its class and calls its writeToParcel.
        dest.writeList(this.visitRecordList);
    }

    /**
     * Leaves every field at its default, 0 or null, for callers that fill the object with setters.
     */
    public ComPanyDetailBean() {
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. The Parcel must be positioned
     * at this object's first field.
     */
    protected ComPanyDetailBean(Parcel in) {
        this.supplierId = in.readLong();
        this.companyName = in.readString();
        this.companyAddress = in.readString();
        this.companyPhone = in.readString();
        this.distanceWithLabel = in.readString();
        this.staffNum = in.readString();
        this.bdId = in.readInt();
        this.bdName = in.readString();
        this.visitRecordList = new ArrayList<VisitRecordListBean>();
        // The list is created first because readList appends into an existing list. The class
        // loader lets Parcel find VisitRecordListBean's CREATOR for each element.
        in.readList(this.visitRecordList, VisitRecordListBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<ComPanyDetailBean> CREATOR = new Parcelable.Creator<ComPanyDetailBean>() {
        @Override
        public ComPanyDetailBean createFromParcel(Parcel source) {
            return new ComPanyDetailBean(source);
        }

        @Override
        public ComPanyDetailBean[] newArray(int size) {
            // Gives Parcel an array of the right type for reading arrays of this class; its
            // elements start null.
            return new ComPanyDetailBean[size];
        }
    };

    /**
     * One visit entry inside a company detail, parcelled the same way as its outer class, with its
     * photo list as the last item.
     */
    public static class VisitRecordListBean implements Parcelable {
        /**
         * visitBD :
         * visitAim :
         * visitPerson :
         * visitPhone :
         * visitJob : 店长
         * inspectPhotos : []
         * feedback : 好好好
         * visitResult : 继续中
         * visitTime :
         */

        private String visitBD;
        private String visitAim;
        private String visitPerson;
        private String visitPhone;
        private String visitJob;
        private String feedback;
        private String visitResult;
        private String visitTime;
        /**
         * Written last with writeList and read back with InspectPhoto's class loader, so its
         * elements must be values that Parcel can write.
         */
        private ArrayList<InspectPhoto> inspectPhotos;

        public String getFeedback() {
            return feedback;
        }

        public ArrayList<InspectPhoto> getInspectPhotos() {
            return inspectPhotos;
        }

        public String getVisitAim() {
            return visitAim;
        }

        public String getVisitBD() {
            return visitBD;
        }

        public String getVisitJob() {
            return visitJob;
        }

        public String getVisitPerson() {
            return visitPerson;
        }

        public String getVisitPhone() {
            return visitPhone;
        }

        public String getVisitResult() {
            return visitResult;
        }

        public String getVisitTime() {
            return visitTime;
        }

        public void setFeedback(String feedback) {
            this.feedback = feedback;
        }

        public void setInspectPhotos(ArrayList<InspectPhoto> inspectPhotos) {
            this.inspectPhotos = inspectPhotos;
        }

        public void setVisitAim(String visitAim) {
            this.visitAim = visitAim;
        }

        public void setVisitBD(String visitBD) {
            this.visitBD = visitBD;
        }

        public void setVisitJob(String visitJob) {
            this.visitJob = visitJob;
        }

        public void setVisitPerson(String visitPerson) {
            this.visitPerson = visitPerson;
        }

        public void setVisitPhone(String visitPhone) {
            this.visitPhone = visitPhone;
        }

        public void setVisitResult(String visitResult) {
            this.visitResult = visitResult;
        }

        public void setVisitTime(String visitTime) {
            this.visitTime = visitTime;
        }

        public VisitRecordListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eight strings in declaration order, then the photo list; the Parcel constructor must
            // read them in this same sequence.
            dest.writeString(this.visitBD);
            dest.writeString(this.visitAim);
            dest.writeString(this.visitPerson);
            dest.writeString(this.visitPhone);
            dest.writeString(this.visitJob);
            dest.writeString(this.feedback);
            dest.writeString(this.visitResult);
            dest.writeString(this.visitTime);
            dest.writeList(this.inspectPhotos);
        }

        protected VisitRecordListBean(Parcel in) {
            this.visitBD = in.readString();
            this.visitAim = in.readString();
            this.visitPerson = in.readString();
            this.visitPhone = in.readString();
            this.visitJob = in.readString();
            this.feedback = in.readString();
            this.visitResult = in.readString();
            this.visitTime = in.readString();
            // Allocated before readList so that readList has a list to append to, which leaves the
            // field non-null after reading.
            this.inspectPhotos = new ArrayList<InspectPhoto>();
            in.readList(this.inspectPhotos, InspectPhoto.class.getClassLoader());
        }

        /**
         * Lets writeList and readList in the outer class rebuild each visit record.
         */
        public static final Parcelable.Creator<VisitRecordListBean> CREATOR = new Parcelable.Creator<VisitRecordListBean>() {
            @Override
            public VisitRecordListBean createFromParcel(Parcel source) {
                return new VisitRecordListBean(source);
            }

            @Override
            public VisitRecordListBean[] newArray(int size) {
                return new VisitRecordListBean[size];
            }
        };
    }
}
