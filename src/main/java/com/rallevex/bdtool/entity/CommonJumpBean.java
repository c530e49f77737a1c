/*
 * Describes a navigation target and carries it through a Parcel. It holds a name, a type, an icon
 * and separate Android and iOS URIs, plus a nested JumpOtherBean and a list of untyped parameters.
 * writeToParcel and the Parcel constructor walk the fields in one shared order: six strings, then
 * the nested bean, then the parameter list. CREATOR connects the Android framework to that
 * constructor, and JumpOtherBean follows the same pattern for its single string.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommonJumpBean implements Parcelable{
    private String jumpChildId;
    private String jumpName;
    private String jumpType;
    private String jumpUriAndroid;
    private String jumpUriIos;
    private String jumpIcon;
    /**
     * May be null; writeParcelable and readParcelable both accept a null value, so a null comes
     * back as null.
     */
    private JumpOtherBean jumpOther;
    /**
     * Holds untyped values, and each must be a type that Parcel.writeValue accepts, or
     * writeToParcel throws a RuntimeException.
     */
    private List<Object> jumpParams;

    public String getJumpChildId() {
        return jumpChildId;
    }

    public String getJumpIcon() {
        return jumpIcon;
    }

    public String getJumpName() {
        return jumpName;
    }

    public JumpOtherBean getJumpOther() {
        return jumpOther;
    }

    /**
     * Returns the stored list, not a copy.
     */
    public List<Object> getJumpParams() {
        return jumpParams;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpUriAndroid() {
        return jumpUriAndroid;
    }

    public String getJumpUriIos() {
        return jumpUriIos;
    }

    public void setJumpChildId(String jumpChildId) {
        this.jumpChildId = jumpChildId;
    }

    public void setJumpIcon(String jumpIcon) {
        this.jumpIcon = jumpIcon;
    }

    public void setJumpName(String jumpName) {
        this.jumpName = jumpName;
    }

    public void setJumpOther(JumpOtherBean jumpOther) {
        this.jumpOther = jumpOther;
    }

    public void setJumpParams(List<Object> jumpParams) {
        this.jumpParams = jumpParams;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUriAndroid(String jumpUriAndroid) {
        this.jumpUriAndroid = jumpUriAndroid;
    }

    public void setJumpUriIos(String jumpUriIos) {
        this.jumpUriIos = jumpUriIos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six strings come first in this order, then jumpOther, then jumpParams; the Parcel
        // constructor reads them in this exact sequence.
        dest.writeString(this.jumpChildId);
        dest.writeString(this.jumpName);
        dest.writeString(this.jumpType);
        dest.writeString(this.jumpUriAndroid);
        dest.writeString(this.jumpUriIos);
        dest.writeString(this.jumpIcon);
        // writeParcelable records the object's class name before its content, so the reader can
        // find the matching CREATOR.
        dest.writeParcelable(this.jumpOther, flags);
        dest.writeList(this.jumpParams);
    }

    public CommonJumpBean() {
    }

    /**
     * Called through CREATOR with a Parcel positioned at the first string that writeToParcel
     * wrote.
     */
    protected CommonJumpBean(Parcel in) {
        this.jumpChildId = in.readString();
        this.jumpName = in.readString();
        this.jumpType = in.readString();
        this.jumpUriAndroid = in.readString();
        this.jumpUriIos = in.readString();
        this.jumpIcon = in.readString();
        // JumpOtherBean's class loader is passed so readParcelable can resolve the class name
        // written on the other side.
        this.jumpOther = in.readParcelable(JumpOtherBean.class.getClassLoader());
        // The parameter list is always replaced with a new ArrayList filled by readList, whatever
        // list type was set before parcelling.
        this.jumpParams = new ArrayList<Object>();
        in.readList(this.jumpParams, Object.class.getClassLoader());
    }

    /**
     * Static factory that Android looks up by name to rebuild this class from a Parcel.
     */
    public static final Parcelable.Creator<CommonJumpBean> CREATOR = new Parcelable.Creator<CommonJumpBean>() {
        @Override
        public CommonJumpBean createFromParcel(Parcel source) {
            return new CommonJumpBean(source);
        }

        @Override
        public CommonJumpBean[] newArray(int size) {
            return new CommonJumpBean[size];
        }
    };

    /**
     * Extra display settings attached to a jump: one string field, parcelled as that single
     * string.
     */
    public static class JumpOtherBean implements Parcelable{

        /**
         * navicolor : #fda901
         */

        private String navicolor;

        public String getNavicolor() {
            return navicolor;
        }

        public void setNavicolor(String navicolor) {
            this.navicolor = navicolor;
        }

        public JumpOtherBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This single string is the whole wire format, so reading it back takes only one
            // readString.
            dest.writeString(this.navicolor);
        }

        protected JumpOtherBean(Parcel in) {
            this.navicolor = in.readString();
        }

        /**
         * Used by readParcelable in CommonJumpBean's Parcel constructor to rebuild this bean.
         */
        public static final Parcelable.Creator<JumpOtherBean> CREATOR = new Parcelable.Creator<JumpOtherBean>() {
            @Override
            public JumpOtherBean createFromParcel(Parcel source) {
                return new JumpOtherBean(source);
            }

            @Override
            public JumpOtherBean[] newArray(int size) {
                return new JumpOtherBean[size];
            }
        };
    }
}
