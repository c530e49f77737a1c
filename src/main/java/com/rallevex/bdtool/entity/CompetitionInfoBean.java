/*
 * Holds one bidding-coupon record and carries it between Android components through a Parcel.
 * Callers fill it with the setters, or with the no-argument constructor followed by setters, and
 * read it back with the getters. writeToParcel writes the fields in a fixed order. The protected
 * Parcel constructor reads them back in exactly that order. CREATOR is the entry point Android
 * calls to rebuild an instance on the receiving side. Nothing here checks or derives values, so
 * the object holds whatever was last set.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

//竞价券信息
public class CompetitionInfoBean implements Parcelable {
    private int id;

    private int supplierId;

    private int biddingType;

    private String biddingFreightRule;

    private String biddingFreightRulePic;

    /**
     * Kept apart from biddingDeliverFeeAvgStr; no code here formats one from the other, so setting
     * the number leaves the string as it was, and the two can disagree.
     */
    private double biddingDeliverFeeAvg;

    private int biddingCouponType;

    /**
     * Like the fee average, this number has a separate string form in biddingDiscountStr that is
     * never updated from it.
     */
    private double biddingDiscount;

    private String biddingSupplierSubsidyComment;

    private String biddingSupplierSubsidyPic;

    private double biddingAfterDeliverFeeAvg;

    private double dadaCouponBaseline;

    /**
     * Stored as an int, so the parcel carries it with writeInt and the count stays within the int
     * range.
     */
    private int totalFinishOrder;

    private String biddingDeliverFeeAvgStr;

    private String biddingDiscountStr;

    private String biddingValidDate;

    private String biddingFreightRuleSplicePic;

    private String biddingSupplierSubsidySplicePic;

    public double getBiddingAfterDeliverFeeAvg() {
        return biddingAfterDeliverFeeAvg;
    }

    public int getBiddingCouponType() {
        return biddingCouponType;
    }

    public double getBiddingDeliverFeeAvg() {
        return biddingDeliverFeeAvg;
    }

    public String getBiddingDeliverFeeAvgStr() {
        return biddingDeliverFeeAvgStr;
    }

    public double getBiddingDiscount() {
        return biddingDiscount;
    }

    public String getBiddingDiscountStr() {
        return biddingDiscountStr;
    }

    public String getBiddingFreightRule() {
        return biddingFreightRule;
    }

    public String getBiddingFreightRulePic() {
        return biddingFreightRulePic;
    }

    public String getBiddingFreightRuleSplicePic() {
        return biddingFreightRuleSplicePic;
    }

    public String getBiddingSupplierSubsidyComment() {
        return biddingSupplierSubsidyComment;
    }

    public String getBiddingSupplierSubsidyPic() {
        return biddingSupplierSubsidyPic;
    }

    public String getBiddingSupplierSubsidySplicePic() {
        return biddingSupplierSubsidySplicePic;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public String getBiddingValidDate() {
        return biddingValidDate;
    }

    public double getDadaCouponBaseline() {
        return dadaCouponBaseline;
    }

    public int getId() {
        return id;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public int getTotalFinishOrder() {
        return totalFinishOrder;
    }

    public void setBiddingAfterDeliverFeeAvg(double biddingAfterDeliverFeeAvg) {
        this.biddingAfterDeliverFeeAvg = biddingAfterDeliverFeeAvg;
    }

    public void setBiddingCouponType(int biddingCouponType) {
        this.biddingCouponType = biddingCouponType;
    }

    public void setBiddingDeliverFeeAvg(double biddingDeliverFeeAvg) {
        this.biddingDeliverFeeAvg = biddingDeliverFeeAvg;
    }

    public void setBiddingDeliverFeeAvgStr(String biddingDeliverFeeAvgStr) {
        this.biddingDeliverFeeAvgStr = biddingDeliverFeeAvgStr;
    }

    public void setBiddingDiscount(double biddingDiscount) {
        this.biddingDiscount = biddingDiscount;
    }

    public void setBiddingDiscountStr(String biddingDiscountStr) {
        this.biddingDiscountStr = biddingDiscountStr;
    }

    public void setBiddingFreightRule(String biddingFreightRule) {
        this.biddingFreightRule = biddingFreightRule;
    }

    public void setBiddingFreightRulePic(String biddingFreightRulePic) {
        this.biddingFreightRulePic = biddingFreightRulePic;
    }

    public void setBiddingFreightRuleSplicePic(String biddingFreightRuleSplicePic) {
        this.biddingFreightRuleSplicePic = biddingFreightRuleSplicePic;
    }

    public void setBiddingSupplierSubsidyComment(String biddingSupplierSubsidyComment) {
        this.biddingSupplierSubsidyComment = biddingSupplierSubsidyComment;
    }

    public void setBiddingSupplierSubsidyPic(String biddingSupplierSubsidyPic) {
        this.biddingSupplierSubsidyPic = biddingSupplierSubsidyPic;
    }

    public void setBiddingSupplierSubsidySplicePic(String biddingSupplierSubsidySplicePic) {
        this.biddingSupplierSubsidySplicePic = biddingSupplierSubsidySplicePic;
    }

    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    public void setBiddingValidDate(String biddingValidDate) {
        this.biddingValidDate = biddingValidDate;
    }

    public void setDadaCouponBaseline(double dadaCouponBaseline) {
        this.dadaCouponBaseline = dadaCouponBaseline;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public void setTotalFinishOrder(int totalFinishOrder) {
        this.totalFinishOrder = totalFinishOrder;
    }

    /**
     * Returns 0 because no field is a file descriptor; the object holds only primitives and
     * strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format: the Parcel constructor must read the same types in
     * the same sequence. Adding, removing or reordering a field on one side only makes every later
     * read pick up the wrong bytes. For example, if writeDouble(biddingDeliverFeeAvg) came before
     * writeString(biddingFreightRulePic), the constructor's readString would consume the double's
     * bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.supplierId);
        dest.writeInt(this.biddingType);
        // Parcel.writeString accepts null and readString returns null for it, so unset string
        // fields survive the round trip as null.
        dest.writeString(this.biddingFreightRule);
        dest.writeString(this.biddingFreightRulePic);
        dest.writeDouble(this.biddingDeliverFeeAvg);
        dest.writeInt(this.biddingCouponType);
        dest.writeDouble(this.biddingDiscount);
        dest.writeString(this.biddingSupplierSubsidyComment);
        dest.writeString(this.biddingSupplierSubsidyPic);
        dest.writeDouble(this.biddingAfterDeliverFeeAvg);
        dest.writeDouble(this.dadaCouponBaseline);
        dest.writeInt(this.totalFinishOrder);
        dest.writeString(this.biddingDeliverFeeAvgStr);
        dest.writeString(this.biddingDiscountStr);
        dest.writeString(this.biddingValidDate);
        dest.writeString(this.biddingFreightRuleSplicePic);
        dest.writeString(this.biddingSupplierSubsidySplicePic);
    }

    /**
     * Leaves every field at its Java default (0, 0.0 or null) until a setter is called.
     */
    public CompetitionInfoBean() {
    }

    /**
     * Mirrors writeToParcel field by field; any change to one method needs the same change here.
     */
    protected CompetitionInfoBean(Parcel in) {
        this.id = in.readInt();
        this.supplierId = in.readInt();
        this.biddingType = in.readInt();
        this.biddingFreightRule = in.readString();
        this.biddingFreightRulePic = in.readString();
        this.biddingDeliverFeeAvg = in.readDouble();
        this.biddingCouponType = in.readInt();
        this.biddingDiscount = in.readDouble();
        this.biddingSupplierSubsidyComment = in.readString();
        this.biddingSupplierSubsidyPic = in.readString();
        this.biddingAfterDeliverFeeAvg = in.readDouble();
        this.dadaCouponBaseline = in.readDouble();
        this.totalFinishOrder = in.readInt();
        this.biddingDeliverFeeAvgStr = in.readString();
        this.biddingDiscountStr = in.readString();
        this.biddingValidDate = in.readString();
        this.biddingFreightRuleSplicePic = in.readString();
        this.biddingSupplierSubsidySplicePic = in.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR. newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<CompetitionInfoBean> CREATOR = new Creator<CompetitionInfoBean>() {
        @Override
        public CompetitionInfoBean createFromParcel(Parcel source) {
            return new CompetitionInfoBean(source);
        }

        @Override
        public CompetitionInfoBean[] newArray(int size) {
            return new CompetitionInfoBean[size];
        }
    };
}
