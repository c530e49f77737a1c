/*
 * Describes one distance band of a freight price adjustment with boxed Float start, end and
 * addition, and turns a list of bands into display text. It is Parcelable and writes the three
 * values with writeValue, so nulls survive. DingYunDanDetailBean rebuilds its wholeFreightDesc
 * list through this CREATOR.
 */
package com.rallevex.bdtool.entity.yunfei;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订运单设置的详情计算调价
 */
public class FreightDistance implements Parcelable {
    private Float start;
    private Float end;
    private Float addition;

    public FreightDistance(){}

    /**
     * Returns the fixed placeholder text for a null or empty list. Otherwise it returns a header
     * line followed by one line per band, where an end of -1 marks an open-ended band. Example:
     * bands (0, 3, 2) and (3, -1, 5) give the header, then a 0.0 km to 3.0 km line with 2.0 and a
     * newline, then an above-3.0 km line with 5.0. The values print this way because Float appends
     * through toString.
     */
    public static String listFreightToContent(List<FreightDistance> distanceList) {

        if (distanceList == null || distanceList.isEmpty()) {
            return "未修改";
        }

        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder.append("按距离调价\n");
        for (int i = 0; i < distanceList.size(); i++) {
            FreightDistance currentDistance = distanceList.get(i);
            // Unboxes getEnd() for the comparison, so a band with a null end throws
            // NullPointerException. A null start or addition is instead appended as the text null.
            if (currentDistance.getEnd() == -1) {
                // This branch adds no newline, so text for any band after it continues on the same
                // line.
                contentBuilder.append("当距离为").append(currentDistance.getStart()).append("km以上时，调价")
                        .append(currentDistance.getAddition()).append("元");
            } else {
                contentBuilder.append("当距离为").append(currentDistance.getStart()).append("km-")
                        .append(currentDistance.getEnd()).append("km时，调价")
                        .append(currentDistance.getAddition()).append("元")
                        .append("\n");
            }
        }
        return contentBuilder.toString();
    }

    public Float getAddition() {
        return addition;
    }

    public Float getEnd() {
        return end;
    }

    public Float getStart() {
        return start;
    }

    public void readFromParcel(Parcel source) {
        this.start = (Float) source.readValue(Float.class.getClassLoader());
        this.end = (Float) source.readValue(Float.class.getClassLoader());
        this.addition = (Float) source.readValue(Float.class.getClassLoader());
    }

    public void setAddition(Float addition) {
        this.addition = addition;
    }

    public void setEnd(Float end) {
        this.end = end;
    }

    public void setStart(Float start) {
        this.start = start;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.start);
        dest.writeValue(this.end);
        dest.writeValue(this.addition);
    }

    /**
     * Reads start, end and addition in the order writeToParcel writes them, each through readValue
     * to match writeValue.
     */
    protected FreightDistance(Parcel in) {
        this.start = (Float) in.readValue(Float.class.getClassLoader());
        this.end = (Float) in.readValue(Float.class.getClassLoader());
        this.addition = (Float) in.readValue(Float.class.getClassLoader());
    }

    public static final Creator<FreightDistance> CREATOR = new Creator<FreightDistance>() {
        @Override
        public FreightDistance createFromParcel(Parcel source) {
            return new FreightDistance(source);
        }

        @Override
        public FreightDistance[] newArray(int size) {
            return new FreightDistance[size];
        }
    };
}
