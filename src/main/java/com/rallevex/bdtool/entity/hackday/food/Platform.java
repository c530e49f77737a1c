/*
 * Holds a record of id, name, sales, average delivery time, delivery fee, distance, minimum price
 * and a list of discount entries, and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must move the same eight values in the same order,
 * because a Parcel keeps no field names. The nested Discount type is parcelled through writeList
 * and readList using its own CREATOR. formatDiscount joins the discount texts into one
 * newline-separated string.
 */
package com.rallevex.bdtool.entity.hackday.food;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Platform implements Parcelable{

    public Platform() {
    }

    /**
     * The text fields stay null and the two floats stay 0 until a setter or the Parcel constructor
     * fills them.
     */
    private String id;
    private String name;
    private String sales;
    private String avg_delivery_time;
    private float delivery_fee;
    private String distance;
    private float min_price;

    /**
     * Null until setDiscounts is called, unless the object was rebuilt from a Parcel, where the
     * constructor always creates a list.
     */
    private List<Discount> discounts;

    /**
     * Builds one string with each discount's info on its own line and no trailing newline. With
     * infos "a", "b", "c" it returns "a\nb\nc". A null or empty list gives "". Because
     * StringBuilder.append(String) is used, a null info adds the text "null".
     */
    public String formatDiscount() {
        StringBuilder sb = new StringBuilder();
        if (discounts != null) {
            for (Discount discout : discounts) {
                sb.append(discout.getInfo());
                // The position comes from indexOf, which relies on equals; Discount does not
                // override equals, so instances are matched by identity. A newline is added only
                // when that position is before the last index.
                if (discounts.indexOf(discout) < discounts.size() - 1)
                    sb.append("\n");
            }
        }

        return sb.toString();
    }

    public String getAvg_delivery_time() {
        return avg_delivery_time;
    }

    public float getDelivery_fee() {
        return delivery_fee;
    }

    public List<Discount> getDiscounts() {
        return discounts;
    }

    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public float getMin_price() {
        return min_price;
    }

    public String getName() {
        return name;
    }

    public String getSales() {
        return sales;
    }

    public void setAvg_delivery_time(String avg_delivery_time) {
        this.avg_delivery_time = avg_delivery_time;
    }

    public void setDelivery_fee(float delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public void setDiscounts(List<Discount> discounts) {
        this.discounts = discounts;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMin_price(float min_price) {
        this.min_price = min_price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.sales);
        dest.writeString(this.avg_delivery_time);
        dest.writeFloat(this.delivery_fee);
        dest.writeString(this.distance);
        dest.writeFloat(this.min_price);
        dest.writeList(this.discounts);
    }

    /**
     * Only reached through CREATOR. Reads back in the exact sequence writeToParcel writes.
     */
    protected Platform(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.sales = in.readString();
        this.avg_delivery_time = in.readString();
        this.delivery_fee = in.readFloat();
        this.distance = in.readString();
        this.min_price = in.readFloat();
        // The list is created before readList runs because readList fills an existing list rather
        // than returning one.
        this.discounts = new ArrayList<Discount>();
        in.readList(this.discounts, Discount.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to rebuild Platform objects and arrays of them from
     * a Parcel.
     */
    public static final Parcelable.Creator<Platform> CREATOR = new Parcelable.Creator<Platform>() {
        @Override
        public Platform createFromParcel(Parcel source) {
            return new Platform(source);
        }

        @Override
        public Platform[] newArray(int size) {
            return new Platform[size];
        }
    };

    /**
     * Parcelable wrapper around one info string. Its CREATOR is what readList uses through the
     * class loader passed from the outer class.
     */
    public static class Discount implements Parcelable {

        public Discount() {
        }

        private String info;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // One string is the whole parcelled form, matching the single readString in the Parcel
            // constructor.
            dest.writeString(this.info);
        }

        protected Discount(Parcel in) {
            this.info = in.readString();
        }

        public static final Parcelable.Creator<Discount> CREATOR = new Parcelable.Creator<Discount>() {
            @Override
            public Discount createFromParcel(Parcel source) {
                return new Discount(source);
            }

            @Override
            public Discount[] newArray(int size) {
                return new Discount[size];
            }
        };
    }
}
