/*
 * Holds a nullable Integer id and a label name and carries them across Android Parcels.
 * writeToParcel writes the id with writeValue and then the name; the Parcel constructor and
 * readFromParcel read them back in that same order.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProblemLabel implements Parcelable {
    /**
     * id
     */
    private Integer id;
    /**
     * name
     */
    private String problemLabelName;

    public ProblemLabel(Integer id, String problemLabelName){
        this.id = id;
        this.problemLabelName = problemLabelName;
    }

    public Integer getId() {
        return id;
    }

    public String getProblemLabelName() {
        return problemLabelName;
    }

    public void readFromParcel(Parcel source) {
        // readValue reads the type tag that writeValue stored, so an Integer comes back and the
        // cast succeeds; the Long class loader is not needed to load an Integer.
        id = (Integer) source.readValue(Long.class.getClassLoader());
        problemLabelName = source.readString();

    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProblemLabelName(String problemLabelName) {
        this.problemLabelName = problemLabelName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts a null id, and readValue then returns null, so a missing id survives
        // the round trip.
        dest.writeValue(this.id);
        dest.writeString(this.problemLabelName);
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public ProblemLabel() {
    }

    /**
     * Reads must follow the write order exactly, id first and then name, or the name would be read
     * from the id's bytes.
     */
    protected ProblemLabel(Parcel in) {
        this.id = (Integer) in.readValue(Long.class.getClassLoader());
        this.problemLabelName = in.readString();
    }

    public static final Parcelable.Creator<ProblemLabel> CREATOR = new Parcelable.Creator<ProblemLabel>() {
        @Override
        public ProblemLabel createFromParcel(Parcel source) {
            return new ProblemLabel(source);
        }

        @Override
        public ProblemLabel[] newArray(int size) {
            return new ProblemLabel[size];
        }
    };
}
