/*
 * Holds one visit history entry as five strings (feedback, bd, visit time, title and visit person)
 * and makes it Parcelable. writeToParcel writes them in that order, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NewVisitHistoryBean implements Parcelable {

    private String feedback;
    private String bd;
    /**
     * visitTime is kept as text; nothing here parses it or orders entries by it.
     */
    private String visitTime;
    private String title;
    private String visitPerson;

    public NewVisitHistoryBean() {
    }

    public String getBd() {
        return bd;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getTitle() {
        return title;
    }

    public String getVisitPerson() {
        return visitPerson;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setBd(String bd) {
        this.bd = bd;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisitPerson(String visitPerson) {
        this.visitPerson = visitPerson;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the getter order. The Parcel constructor must follow this
        // list, because all five fields are strings and a swap would move values between fields
        // without any error.
        dest.writeString(this.feedback);
        dest.writeString(this.bd);
        dest.writeString(this.visitTime);
        dest.writeString(this.title);
        dest.writeString(this.visitPerson);
    }

    protected NewVisitHistoryBean(Parcel in) {
        this.feedback = in.readString();
        this.bd = in.readString();
        this.visitTime = in.readString();
        this.title = in.readString();
        this.visitPerson = in.readString();
    }

    /**
     * newArray only allocates the array; createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<NewVisitHistoryBean> CREATOR = new Parcelable.Creator<NewVisitHistoryBean>() {
        @Override
        public NewVisitHistoryBean createFromParcel(Parcel source) {
            return new NewVisitHistoryBean(source);
        }

        @Override
        public NewVisitHistoryBean[] newArray(int size) {
            return new NewVisitHistoryBean[size];
        }
    };
}
