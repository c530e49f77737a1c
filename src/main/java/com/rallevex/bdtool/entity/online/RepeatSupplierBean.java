package com.rallevex.bdtool.entity.online;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable page of possible duplicate suppliers: a count plus the rows in content.
 */
public class RepeatSupplierBean implements Parcelable {

    private int count;
    private List<NewRepeatBean> content;

    public RepeatSupplierBean() {}

    public List<NewRepeatBean> getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public void setContent(List<NewRepeatBean> content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * A row parcels as supplierId, address, phone and name, in that order.
     */
    public static class NewRepeatBean implements Parcelable {

        private String address;
        private String name;
        private String phone;
        private int supplierId;

        public NewRepeatBean() {}

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        /**
         * Must keep the same order as writeToParcel below. A mismatch shifts every later field.
         */
        protected NewRepeatBean(Parcel in) {
            supplierId = in.readInt();
            address = in.readString();
            phone = in.readString();
            name = in.readString();
        }

        public static final Creator<NewRepeatBean> CREATOR = new Creator<NewRepeatBean>() {
            @Override
            public NewRepeatBean createFromParcel(Parcel in) {
                return new NewRepeatBean(in);
            }

            @Override
            public NewRepeatBean[] newArray(int size) {
                return new NewRepeatBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(supplierId);
            dest.writeString(address);
            dest.writeString(phone);
            dest.writeString(name);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        // writeList stores each element together with its class, so reading needs a class loader
        // that can find NewRepeatBean.
        dest.writeList(content);
    }

    /**
     * Reads count and then the list, matching writeToParcel.
     */
    protected RepeatSupplierBean(Parcel in) {
        count = in.readInt();
        // A fresh list is filled in place, so content is a non-null list after unparceling.
        content = new ArrayList<>();
        in.readList(content, NewRepeatBean.class.getClassLoader());
    }

    public static final Creator<RepeatSupplierBean> CREATOR = new Creator<RepeatSupplierBean>() {
        @Override
        public RepeatSupplierBean createFromParcel(Parcel in) {
            return new RepeatSupplierBean(in);
        }

        @Override
        public RepeatSupplierBean[] newArray(int size) {
            return new RepeatSupplierBean[size];
        }
    };
}
