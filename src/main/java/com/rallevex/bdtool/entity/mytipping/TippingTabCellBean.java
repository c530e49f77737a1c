/*
 * Holds a type, a child type, a title and a time text for one tab cell, and can be passed through
 * a Parcel. The public constructor takes all four values. writeToParcel writes them in declaration
 * order, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * order. toString lists all four fields.
 */
package com.rallevex.bdtool.entity.mytipping;

import android.os.Parcel;
import android.os.Parcelable;

public class TippingTabCellBean implements Parcelable {
    /**
     * The fields have package access, so code in this package can read or assign them directly
     * without going through the setters.
     */
    int type;
    int childtype;
    String title;
    String time;

    /**
     * The only public constructor, so creating an instance requires all four values.
     */
    public TippingTabCellBean(int type, int childtype, String title, String time) {
        this.type = type;
        this.childtype = childtype;
        this.title = title;
        this.time = time;
    }
    public int getChildtype() {
        return childtype;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setChildtype(int childtype) {
        this.childtype = childtype;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * For example, type 1, childtype 2, title "A" and a null time give TippingTabCellBean{type=1,
     * childtype=2, title='A', time='null'}.
     */
    @Override
    public String toString() {
        return "TippingTabCellBean{" +
                "type=" + type +
                ", childtype=" + childtype +
                ", title='" + title + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.childtype);
        dest.writeString(this.title);
        dest.writeString(this.time);
    }

    protected TippingTabCellBean(Parcel in) {
        this.type = in.readInt();
        this.childtype = in.readInt();
        this.title = in.readString();
        this.time = in.readString();
    }

    /**
     * Android locates this field by the name CREATOR to unparcel instances, so it must stay
     * public, static and keep that name.
     */
    public static final Creator<TippingTabCellBean> CREATOR = new Creator<TippingTabCellBean>() {
        @Override
        public TippingTabCellBean createFromParcel(Parcel source) {
            return new TippingTabCellBean(source);
        }

        @Override
        public TippingTabCellBean[] newArray(int size) {
            return new TippingTabCellBean[size];
        }
    };
}
