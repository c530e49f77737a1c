/*
 * A plain, non-Parcelable holder for one ranking entry: bd id, rank, name, image text, city, money
 * and country rank, plus a hasClick flag. Instances are built with the seven-argument constructor
 * or the empty one and then changed through the setters. No accessor derives or validates
 * anything.
 */
package com.rallevex.bdtool.entity.mytipping;

public class TippingRankBean {

    private int bdId;
    private int rank;
    private String name;
    private String img;
    private String city;
    /**
     * Boxed Double, so it may be null. Unboxing it into a double throws NullPointerException.
     */
    private Double money;
    /**
     * Not a constructor parameter, so every new instance starts as false, and only setHasClick
     * changes it.
     */
    private boolean hasClick = false;
    public boolean isHasClick() {
        return hasClick;
    }

    public void setHasClick(boolean hasClick) {
        this.hasClick = hasClick;
    }
    private int countryRank;

    public int getBdId() {
        return bdId;
    }

    public void setBdId(int bdId) {
        this.bdId = bdId;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public int getCountryRank() {
        return countryRank;
    }

    public void setCountryRank(int countryRank) {
        this.countryRank = countryRank;
    }

    /**
     * The arguments must follow the order bdId, rank, name, img, city, money, countryRank.
     * Swapping rank and countryRank, both ints, still compiles but stores each in the other's
     * field.
     */
    public TippingRankBean(int bdId, int rank, String name, String img, String city, Double money, int countryRank) {
        this.bdId = bdId;
        this.rank = rank;
        this.name = name;
        this.img = img;
        this.city = city;
        this.money = money;
        this.countryRank = countryRank;
    }

    public TippingRankBean() {
    }
}
