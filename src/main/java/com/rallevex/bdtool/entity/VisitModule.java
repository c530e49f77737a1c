/*
 * Holds a tree of VisitModuleBean nodes, each with an id, a name, two string values, an int
 * required flag and a list of child nodes of the same type. The top-level list is parcelled with
 * writeList and read back into a fresh ArrayList using a class loader. Each node parcels its own
 * children with writeTypedList, which recurses through VisitModuleBean.writeToParcel down to nodes
 * whose child list is empty or null. Reading mirrors this through the CREATOR.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VisitModule implements Parcelable {


    /**
     * Starts empty, so getVisitModule returns a non-null list unless setVisitModule was given
     * null.
     */
    private List<VisitModuleBean> visitModule = new ArrayList<>();

    public List<VisitModuleBean> getVisitModule() {
        return visitModule;
    }

    public void setVisitModule(List<VisitModuleBean> visitModule) {
        this.visitModule = visitModule;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList tags each node with its class name, which is why the Parcel constructor passes
        // VisitModuleBean's class loader.
        dest.writeList(this.visitModule);
    }

    public VisitModule() {
    }

    protected VisitModule(Parcel in) {
        this.visitModule = new ArrayList<VisitModuleBean>();
        // readList appends into the list created on the previous line, so this field is non-null
        // after reading.
        in.readList(this.visitModule, VisitModuleBean.class.getClassLoader());
    }

    public static final Creator<VisitModule> CREATOR = new Creator<VisitModule>() {
        @Override
        public VisitModule createFromParcel(Parcel source) {
            return new VisitModule(source);
        }

        @Override
        public VisitModule[] newArray(int size) {
            return new VisitModule[size];
        }
    };

    public static class VisitModuleBean implements Parcelable {


        private int id;
        private String name;
        private String value;
        private String strValue;

        private int required;

        /**
         * Defaults to an empty list, but after a Parcel round trip it is null if a null list was
         * written, because createTypedArrayList returns null in that case.
         */
        private List<VisitModuleBean> child = new ArrayList<>();

        public List<VisitModuleBean> getChild() {
            return child;
        }

        public void setChild(List<VisitModuleBean> child) {
            this.child = child;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRequired() {
            return required;
        }

        public void setRequired(int required) {
            this.required = required;
        }

        public String getStrValue() {
            return strValue;
        }

        public void setStrValue(String strValue) {
            this.strValue = strValue;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Includes child, and each child's own toString includes its children, so the output
         * covers the whole subtree.
         */
        @Override
        public String toString() {
            return "VisitModuleBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", value='" + value + '\'' +
                    ", strValue='" + strValue + '\'' +
                    ", required=" + required +
                    ", child=" + child +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.required);
            dest.writeString(this.value);
            dest.writeString(this.strValue);
            // Each child is written by its own writeToParcel, so the whole subtree follows its
            // parent in the stream. The tree must not contain a cycle, or this recursion does not
            // end.
            dest.writeTypedList(this.child);
        }

        public VisitModuleBean() {
        }

        /**
         * Reads in the order id, name, required, value, strValue, child, matching writeToParcel;
         * required precedes value in the stream even though it is declared after strValue.
         */
        protected VisitModuleBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.required = in.readInt();
            this.value = in.readString();
            this.strValue = in.readString();
            // Passing VisitModuleBean.CREATOR makes this constructor recurse once per child node,
            // mirroring the untagged writeTypedList.
            this.child = in.createTypedArrayList(VisitModuleBean.CREATOR);
        }

        public static final Parcelable.Creator<VisitModuleBean> CREATOR = new Parcelable.Creator<VisitModuleBean>() {
            @Override
            public VisitModuleBean createFromParcel(Parcel source) {
                return new VisitModuleBean(source);
            }

            @Override
            public VisitModuleBean[] newArray(int size) {
                return new VisitModuleBean[size];
            }
        };
    }
}
