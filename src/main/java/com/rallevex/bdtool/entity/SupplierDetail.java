/*
 * Groups four nested Parcelable sections of a supplier's detail (basic info, a logistics sale
 * block, a home sale block and a home shop block) into one Parcelable. writeToParcel writes each
 * section with writeParcelable, and the Parcel constructor reads them back in the same order with
 * each section's own class loader. A null section comes back as null.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * 描述:供应商详情
 */
public class SupplierDetail implements Parcelable {

	private SupplierBasicInfo basicInfo;
	private LogisticalSale dadaSaleData;
	/**
	 * The capitalised name is used as it stands; its setter assigns it without this., which works
	 * because the parameter name differs by case.
	 */
	private HomeSale DaoJiaSaleData;
	private HomeShopDetail daoJiaShopDetail;

	public SupplierDetail() {
	}

	

	public SupplierBasicInfo getBasicInfo() {
		return basicInfo;
	}
	public LogisticalSale getDadaSaleData() {
		return dadaSaleData;
	}

	public HomeSale getDaoJiaSaleData() {
		return DaoJiaSaleData;
	}

	public HomeShopDetail getDaoJiaShopDetail() {
		return this.daoJiaShopDetail;
	}

	public void setBasicInfo(SupplierBasicInfo basicInfo) {
		this.basicInfo = basicInfo;
	}
	public void setDadaSaleData(LogisticalSale dadaSaleData) {
		this.dadaSaleData = dadaSaleData;
	}

	public void setDaoJiaSaleData(HomeSale daoJiaSaleData) {
		DaoJiaSaleData = daoJiaSaleData;
	}

	public void setDaoJiaShopDetail(HomeShopDetail daoJiaShopDetail) {
		this.daoJiaShopDetail = daoJiaShopDetail;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.basicInfo, flags);
		dest.writeParcelable(this.dadaSaleData, flags);
		dest.writeParcelable(this.DaoJiaSaleData, flags);
		dest.writeParcelable(this.daoJiaShopDetail, flags);
	}

	/**
	 * Each readParcelable needs the loader of that section's class so the class name stored in the
	 * Parcel can be resolved, and the four reads must stay in write order.
	 */
	protected SupplierDetail(Parcel in) {
		this.basicInfo = in.readParcelable(SupplierBasicInfo.class.getClassLoader());
		this.dadaSaleData = in.readParcelable(LogisticalSale.class.getClassLoader());
		this.DaoJiaSaleData = in.readParcelable(HomeSale.class.getClassLoader());
		this.daoJiaShopDetail = in.readParcelable(HomeShopDetail.class.getClassLoader());
	}

	public static final Creator<SupplierDetail> CREATOR = new Creator<SupplierDetail>() {
		@Override
		public SupplierDetail createFromParcel(Parcel source) {
			return new SupplierDetail(source);
		}

		@Override
		public SupplierDetail[] newArray(int size) {
			return new SupplierDetail[size];
		}
	};
}
