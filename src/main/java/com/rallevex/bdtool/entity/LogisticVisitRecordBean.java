/*
 * Holds one result page made of the ints total and totalPage, one WorkLineFeedBackBean summary and
 * a list of FeedbackInfosBean entries. The summary in turn holds city and war name lists and a
 * list of SubordinateFeedBacksBean with today and week counts per person. Every class here is
 * Parcelable. The outer writeToParcel hands the nested objects to Parcel, which calls their own
 * writeToParcel, so the whole tree is written in one pass and rebuilt through each class's
 * CREATOR. In each class, the reads in the protected Parcel constructor must keep the exact order
 * and types of that class's writes.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LogisticVisitRecordBean implements Parcelable {


    /**
     * Static nested, so it needs no outer instance and Parcel can build it alone through its
     * CREATOR; the outer class writes it with writeParcelable.
     */
    public static class WorkLineFeedBackBean implements Parcelable {


        /**
         * Leaf of the tree: it holds only primitives and strings, which are written and read one
         * by one with no nested objects.
         */
        public static class SubordinateFeedBacksBean implements Parcelable {

            private long bdId;
            private String name;
            private String workName;
            private int todayFeedBacks;
            private int weekFeedBacks;

            /**
             * bdId is stored, set and parceled as a long, but this getter casts it to int, which
             * keeps only the low 32 bits; WorkLineFeedBackBean.getBdId returns the full long.
             */
            public int getBdId() {
                return (int)bdId;
            }

            public String getName() {
                return name;
            }

            public int getTodayFeedBacks() {
                return todayFeedBacks;
            }

            public int getWeekFeedBacks() {
                return weekFeedBacks;
            }

            public String getWorkName() {
                return workName;
            }

            public void setBdId(long bdId) {
                this.bdId = bdId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTodayFeedBacks(int todayFeedBacks) {
                this.todayFeedBacks = todayFeedBacks;
            }

            public void setWeekFeedBacks(int weekFeedBacks) {
                this.weekFeedBacks = weekFeedBacks;
            }

            public void setWorkName(String workName) {
                this.workName = workName;
            }

            public SubordinateFeedBacksBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes a long, two strings and then two ints; the constructor below must read
                // the same types in the same order, or every later value shifts.
                dest.writeLong(this.bdId);
                dest.writeString(this.name);
                dest.writeString(this.workName);
                dest.writeInt(this.todayFeedBacks);
                dest.writeInt(this.weekFeedBacks);
            }

            protected SubordinateFeedBacksBean(Parcel in) {
                this.bdId = in.readLong();
                this.name = in.readString();
                this.workName = in.readString();
                this.todayFeedBacks = in.readInt();
                this.weekFeedBacks = in.readInt();
            }

            /**
             * Used when WorkLineFeedBackBean's readList rebuilds each subordinate entry; Parcel
             * reaches it through the class loader passed to that readList.
             */
            public static final Parcelable.Creator<SubordinateFeedBacksBean> CREATOR = new Parcelable.Creator<SubordinateFeedBacksBean>() {
                @Override
                public SubordinateFeedBacksBean createFromParcel(Parcel source) {
                    return new SubordinateFeedBacksBean(source);
                }

                @Override
                public SubordinateFeedBacksBean[] newArray(int size) {
                    return new SubordinateFeedBacksBean[size];
                }
            };
        }

        private long bdId;
        private String name;
        private String workName;
        private int todayFeedBacks;
        private int weekFeedBacks;
        private List<String> cityNames;
        private List<String> warNames;
        private List<SubordinateFeedBacksBean> subordinateFeedBacks;

        public long getBdId() {
            return bdId;
        }

        public List<String> getCityNames() {
            return cityNames;
        }

        public String getName() {
            return name;
        }

        public List<SubordinateFeedBacksBean> getSubordinateFeedBacks() {
            return subordinateFeedBacks;
        }

        public int getTodayFeedBacks() {
            return todayFeedBacks;
        }

        public List<String> getWarNames() {
            return warNames;
        }

        public int getWeekFeedBacks() {
            return weekFeedBacks;
        }

        public String getWorkName() {
            return workName;
        }

        public void setBdId(long bdId) {
            this.bdId = bdId;
        }

        public void setCityNames(List<String> cityNames) {
            this.cityNames = cityNames;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSubordinateFeedBacks(List<SubordinateFeedBacksBean> subordinateFeedBacks) {
            this.subordinateFeedBacks = subordinateFeedBacks;
        }

        public void setTodayFeedBacks(int todayFeedBacks) {
            this.todayFeedBacks = todayFeedBacks;
        }

        public void setWarNames(List<String> warNames) {
            this.warNames = warNames;
        }

        public void setWeekFeedBacks(int weekFeedBacks) {
            this.weekFeedBacks = weekFeedBacks;
        }

        public void setWorkName(String workName) {
            this.workName = workName;
        }

        public WorkLineFeedBackBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.bdId);
            dest.writeString(this.name);
            dest.writeString(this.workName);
            dest.writeInt(this.todayFeedBacks);
            dest.writeInt(this.weekFeedBacks);
            // writeStringList writes a count and then each string. writeList writes each element
            // along with its class name, which lets readList rebuild SubordinateFeedBacksBean
            // items later.
            dest.writeStringList(this.cityNames);
            dest.writeStringList(this.warNames);
            dest.writeList(this.subordinateFeedBacks);
        }

        protected WorkLineFeedBackBean(Parcel in) {
            this.bdId = in.readLong();
            this.name = in.readString();
            this.workName = in.readString();
            this.todayFeedBacks = in.readInt();
            this.weekFeedBacks = in.readInt();
            // createStringArrayList allocates a new ArrayList for each name list, so the lists
            // read here are new objects, not the ones that were written.
            this.cityNames = in.createStringArrayList();
            this.warNames = in.createStringArrayList();
            // The list is created first because readList only appends into an existing list. The
            // SubordinateFeedBacksBean class loader lets Parcel resolve each element's class and
            // use its CREATOR. The field is never null after this constructor, even though the
            // setter accepts null.
            this.subordinateFeedBacks = new ArrayList<SubordinateFeedBacksBean>();
            in.readList(this.subordinateFeedBacks, SubordinateFeedBacksBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<WorkLineFeedBackBean> CREATOR = new Parcelable.Creator<WorkLineFeedBackBean>() {
            @Override
            public WorkLineFeedBackBean createFromParcel(Parcel source) {
                return new WorkLineFeedBackBean(source);
            }

            @Override
            public WorkLineFeedBackBean[] newArray(int size) {
                return new WorkLineFeedBackBean[size];
            }
        };
    }

    /**
     * Flat record of one feedback entry: ids are long, feedbackType and visitType are int and
     * every other value is a String, with no nested objects.
     */
    public static class FeedbackInfosBean implements Parcelable {

        private long id;
        private int feedbackType;
        private String achievementVal;
        private String purposeVal;
        private long bdId;
        private String bdName;
        private long supplierId;
        private String supplierName;
        private long brandId;
        private String brandName;
        private String time;
        private int visitType;
        private String feedback;

        public String getAchievementVal() {
            return achievementVal;
        }

        public long getBdId() {
            return bdId;
        }

        public String getBdName() {
            return bdName;
        }

        public long getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getFeedback() {
            return feedback;
        }

        public int getFeedbackType() {
            return feedbackType;
        }

        public long getId() {
            return id;
        }

        public String getPurposeVal() {
            return purposeVal;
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

        public int getVisitType() {
            return visitType;
        }

        public void setAchievementVal(String achievementVal) {
            this.achievementVal = achievementVal;
        }

        public void setBdId(long bdId) {
            this.bdId = bdId;
        }

        public void setBdName(String bdName) {
            this.bdName = bdName;
        }

        public void setBrandId(long brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setFeedback(String feedback) {
            this.feedback = feedback;
        }

        public void setFeedbackType(int feedbackType) {
            this.feedbackType = feedbackType;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setPurposeVal(String purposeVal) {
            this.purposeVal = purposeVal;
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

        public void setVisitType(int visitType) {
            this.visitType = visitType;
        }


        public FeedbackInfosBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes thirteen values in a fixed sequence: long, int, String, String, long, String,
            // long, String, long, String, String, int, String. The constructor below mirrors it,
            // so a new field must be added at the same position in both.
            dest.writeLong(this.id);
            dest.writeInt(this.feedbackType);
            dest.writeString(this.achievementVal);
            dest.writeString(this.purposeVal);
            dest.writeLong(this.bdId);
            dest.writeString(this.bdName);
            dest.writeLong(this.supplierId);
            dest.writeString(this.supplierName);
            dest.writeLong(this.brandId);
            dest.writeString(this.brandName);
            dest.writeString(this.time);
            dest.writeInt(this.visitType);
            dest.writeString(this.feedback);
        }

        protected FeedbackInfosBean(Parcel in) {
            this.id = in.readLong();
            this.feedbackType = in.readInt();
            this.achievementVal = in.readString();
            this.purposeVal = in.readString();
            this.bdId = in.readLong();
            this.bdName = in.readString();
            this.supplierId = in.readLong();
            this.supplierName = in.readString();
            this.brandId = in.readLong();
            this.brandName = in.readString();
            this.time = in.readString();
            this.visitType = in.readInt();
            this.feedback = in.readString();
        }

        /**
         * Rebuilds entries when the outer class calls readList with the FeedbackInfosBean class
         * loader.
         */
        public static final Parcelable.Creator<FeedbackInfosBean> CREATOR = new Parcelable.Creator<FeedbackInfosBean>() {
            @Override
            public FeedbackInfosBean createFromParcel(Parcel source) {
                return new FeedbackInfosBean(source);
            }

            @Override
            public FeedbackInfosBean[] newArray(int size) {
                return new FeedbackInfosBean[size];
            }
        };
    }

    /**
     * total and totalPage are plain ints and are parceled first, before the nested objects.
     */
    private int total;
    private int totalPage;
    private WorkLineFeedBackBean workLineFeedBack;
    private List<FeedbackInfosBean> feedbackInfos;

    public List<FeedbackInfosBean> getFeedbackInfos() {
        return feedbackInfos;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public WorkLineFeedBackBean getWorkLineFeedBack() {
        return workLineFeedBack;
    }

    public void setFeedbackInfos(List<FeedbackInfosBean> feedbackInfos) {
        this.feedbackInfos = feedbackInfos;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setWorkLineFeedBack(WorkLineFeedBackBean workLineFeedBack) {
        this.workLineFeedBack = workLineFeedBack;
    }

    /**
     * Leaves workLineFeedBack and feedbackInfos null; only the Parcel constructor guarantees a
     * non-null feedbackInfos.
     */
    public LogisticVisitRecordBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the two ints first. Next comes the summary through writeParcelable, which records
        // its class name and also accepts null. The feedback list goes last through writeList, and
        // flags pass through to the nested write.
        dest.writeInt(this.total);
        dest.writeInt(this.totalPage);
        dest.writeParcelable(this.workLineFeedBack, flags);
        dest.writeList(this.feedbackInfos);
    }

    protected LogisticVisitRecordBean(Parcel in) {
        this.total = in.readInt();
        this.totalPage = in.readInt();
        // readParcelable needs a class loader that can see WorkLineFeedBackBean to resolve the
        // class name that writeParcelable stored, and it yields null if null was written.
        this.workLineFeedBack = in.readParcelable(WorkLineFeedBackBean.class.getClassLoader());
        // Uses the same pattern as subordinateFeedBacks: a new list is created and then filled, so
        // feedbackInfos is non-null after unparceling.
        this.feedbackInfos = new ArrayList<FeedbackInfosBean>();
        in.readList(this.feedbackInfos, FeedbackInfosBean.class.getClassLoader());
    }

    /**
     * Entry point Parcel uses to rebuild the whole tree; it calls the protected constructor, which
     * in turn rebuilds the nested summary and list.
     */
    public static final Parcelable.Creator<LogisticVisitRecordBean> CREATOR = new Parcelable.Creator<LogisticVisitRecordBean>() {
        @Override
        public LogisticVisitRecordBean createFromParcel(Parcel source) {
            return new LogisticVisitRecordBean(source);
        }

        @Override
        public LogisticVisitRecordBean[] newArray(int size) {
            return new LogisticVisitRecordBean[size];
        }
    };
}
