/*
 * Carries one supplier's delivery figures (fee, order and distance averages, two no-pickup rates,
 * a post-coupon fee average, an int flag and the supplier id) so they can be passed between
 * Android components as a Parcelable. An instance made by the no-arg constructor is filled through
 * the setters. Android rebuilds a copy through CREATOR, which calls the protected Parcel
 * constructor. That constructor and writeToParcel share one fixed order, with supplierId first
 * even though it is declared last.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * 描述:达达物流部分数据
 */
public class SupplierCouponDadaBean implements Parcelable {
	private double dadaDeliverFeeAvg;  //日均达达配送费
	private double finishOrderAvg ;     //日均单量
	private double fifteenMinNoReceivedOrdRate; // 15min未接单率
	private double distanceAvg;
	private double fiveMinNoReceivedOrdRate; //5min未接单率
	private double dadaDeliverFeeAvgAfterCoupon;//日均达达配送费（券后）
	/**
	 * Kept as an int rather than a boolean and parcelled with writeInt, so any value, not just 0
	 * or 1, survives the round trip unchanged.
	 */
	private int isAfterYestoday; //是否为昨日之后的数据 0否；1是
	private long supplierId;
	
	public SupplierCouponDadaBean() {
	}
	
	public double getDadaDeliverFeeAvg() {
		return dadaDeliverFeeAvg;
	}

	public double getDadaDeliverFeeAvgAfterCoupon() {
		return dadaDeliverFeeAvgAfterCoupon;
	}

	public double getDistanceAvg() {
		return distanceAvg;
	}

	public double getFifteenMinNoReceivedOrdRate() {
		return fifteenMinNoReceivedOrdRate;
	}

	public double getFinishOrderAvg() {
		return finishOrderAvg;
	}

	public double getFiveMinNoReceivedOrdRate() {
		return fiveMinNoReceivedOrdRate;
	}

	public int getIsAfterYestoday() {
		return isAfterYestoday;
	}

	public long getSupplierId() {
		return supplierId;
	}

	public void setDadaDeliverFeeAvg(double dadaDeliverFeeAvg) {
		this.dadaDeliverFeeAvg = dadaDeliverFeeAvg;
	}

	public void setDadaDeliverFeeAvgAfterCoupon(double dadaDeliverFeeAvgAfterCoupon) {
		this.dadaDeliverFeeAvgAfterCoupon = dadaDeliverFeeAvgAfterCoupon;
	}

	public void setDistanceAvg(double distanceAvg) {
		this.distanceAvg = distanceAvg;
	}

	public void setFifteenMinNoReceivedOrdRate(double fifteenMinNoReceivedOrdRate) {
		this.fifteenMinNoReceivedOrdRate = fifteenMinNoReceivedOrdRate;
	}

	public void setFinishOrderAvg(double finishOrderAvg) {
		this.finishOrderAvg = finishOrderAvg;
	}

	public void setFiveMinNoReceivedOrdRate(double fiveMinNoReceivedOrdRate) {
		this.fiveMinNoReceivedOrdRate = fiveMinNoReceivedOrdRate;
	}

	public void setIsAfterYestoday(int isAfterYestoday) {
		this.isAfterYestoday = isAfterYestoday;
	}

	public void setSupplierId(long supplierId) {
		this.supplierId = supplierId;
	}

	@Override
	public int describeContents() {
		// Zero means the parcelled content holds no file descriptors; all eight values are plain
		// numbers.
		return 0;
	}

	/**
	 * Field order here is the wire format. The Parcel constructor reads the same eight values in
	 * the same sequence, so adding, removing or reordering a field means changing both places
	 * together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.supplierId);
		dest.writeDouble(this.dadaDeliverFeeAvg);
		dest.writeDouble(this.finishOrderAvg);
		dest.writeDouble(this.fifteenMinNoReceivedOrdRate);
		dest.writeDouble(this.fiveMinNoReceivedOrdRate);
		dest.writeDouble(this.dadaDeliverFeeAvgAfterCoupon);
		dest.writeDouble(this.distanceAvg);
		dest.writeInt(this.isAfterYestoday);
	}

	/**
	 * Reached through CREATOR, this constructor expects the Parcel to be positioned at the start
	 * of this object's data, as writeToParcel left it.
	 */
	protected SupplierCouponDadaBean(Parcel in) {
		this.supplierId = in.readLong();
		this.dadaDeliverFeeAvg = in.readDouble();
		this.finishOrderAvg = in.readDouble();
		this.fifteenMinNoReceivedOrdRate = in.readDouble();
		this.fiveMinNoReceivedOrdRate = in.readDouble();
		this.dadaDeliverFeeAvgAfterCoupon = in.readDouble();
		this.distanceAvg = in.readDouble();
		this.isAfterYestoday = in.readInt();
	}

	/**
	 * Android looks this static field up by name when unparcelling. newArray lets it allocate
	 * arrays of this type; for example, newArray(3) gives three null slots.
	 */
	public static final Creator<SupplierCouponDadaBean> CREATOR = new Creator<SupplierCouponDadaBean>() {
		@Override
		public SupplierCouponDadaBean createFromParcel(Parcel source) {
			return new SupplierCouponDadaBean(source);
		}

		@Override
		public SupplierCouponDadaBean[] newArray(int size) {
			return new SupplierCouponDadaBean[size];
		}
	};
}
