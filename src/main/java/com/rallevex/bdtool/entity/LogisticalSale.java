/*
 * Holds nine string values (needAccepted, NeedFetch, Delivering, Finished, Canceled, Expired,
 * unFinished, appointedNeedAccepted and Total) with getters and setters that pass them through
 * unchanged, and parcels them for Android. Because every value is a string, nothing is parsed or
 * checked, and a null value stays null through a parcel round trip.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LogisticalSale implements Parcelable {

    private String needAccepted;
    /**
     * Several fields start with an upper-case letter, and each accessor pair such as getNeedFetch
     * and setNeedFetch is matched to its field by hand.
     */
    private String NeedFetch;
    private String Delivering;
    private String Finished;
    private String Canceled;
    private String Expired;
    private String unFinished;
    private String appointedNeedAccepted;
    private String Total;

    public String getAppointedNeedAccepted() {
        return appointedNeedAccepted;
    }

    public String getCanceled() {
        return Canceled;
    }

    public String getDelivering() {
        return Delivering;
    }

    public String getExpired() {
        return Expired;
    }

    public String getFinished() {
        return Finished;
    }

    public String getNeedAccepted() {
        return needAccepted;
    }

    public String getNeedFetch() {
        return NeedFetch;
    }

    public String getTotal() {
        return Total;
    }

    public String getUnFinished() {
        return unFinished;
    }

    public void setAppointedNeedAccepted(String appointedNeedAccepted) {
        this.appointedNeedAccepted = appointedNeedAccepted;
    }

    public void setCanceled(String Canceled) {
        this.Canceled = Canceled;
    }

    public void setDelivering(String Delivering) {
        this.Delivering = Delivering;
    }

    public void setExpired(String Expired) {
        this.Expired = Expired;
    }

    public void setFinished(String Finished) {
        this.Finished = Finished;
    }

    public void setNeedAccepted(String needAccepted) {
        this.needAccepted = needAccepted;
    }

    public void setNeedFetch(String NeedFetch) {
        this.NeedFetch = NeedFetch;
    }

    public void setTotal(String Total) {
        this.Total = Total;
    }

    public void setUnFinished(String unFinished) {
        this.unFinished = unFinished;
    }

    /**
     * Leaves all nine strings null until their setters run.
     */
    public LogisticalSale() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Makes nine writeString calls in field declaration order, and the constructor reads nine
        // strings in the same order. Since all nine are strings, a swapped pair would not fail; it
        // would silently place Delivering's value under Finished, for example.
        dest.writeString(this.needAccepted);
        dest.writeString(this.NeedFetch);
        dest.writeString(this.Delivering);
        dest.writeString(this.Finished);
        dest.writeString(this.Canceled);
        dest.writeString(this.Expired);
        dest.writeString(this.unFinished);
        dest.writeString(this.appointedNeedAccepted);
        dest.writeString(this.Total);
    }

    /**
     * Protected; outside code rebuilds instances through CREATOR, which calls this constructor.
     */
    protected LogisticalSale(Parcel in) {
        this.needAccepted = in.readString();
        this.NeedFetch = in.readString();
        this.Delivering = in.readString();
        this.Finished = in.readString();
        this.Canceled = in.readString();
        this.Expired = in.readString();
        this.unFinished = in.readString();
        this.appointedNeedAccepted = in.readString();
        this.Total = in.readString();
    }

    /**
     * Android looks up this public static final CREATOR field by reflection to rebuild instances
     * and typed arrays.
     */
    public static final Parcelable.Creator<LogisticalSale> CREATOR = new Parcelable.Creator<LogisticalSale>() {
        @Override
        public LogisticalSale createFromParcel(Parcel source) {
            return new LogisticalSale(source);
        }

        @Override
        public LogisticalSale[] newArray(int size) {
            return new LogisticalSale[size];
        }
    };
}
