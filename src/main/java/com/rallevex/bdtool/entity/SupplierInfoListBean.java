/*
 * Holds one page of a supplier list plus its paging totals and two page-wide values, pageId and
 * useVisitTemplate, and moves it across components as a Parcelable. On each call, getSupplierList
 * copies those two values onto every item, so items read through it carry the list's current
 * settings. The protected constructor and readFromParcel both read the six values in
 * writeToParcel's order.
 */
package com.rallevex.bdtool.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SupplierInfoListBean implements Parcelable {

	private int totalPage;
	private String businessSuppliers;
	private int totalCount;
	private List<SupplierInfoBean> supplierList;
	private int useVisitTemplate;
	private int pageId;

	public SupplierInfoListBean() {
	}

	public String getBusinessSuppliers() {
		return businessSuppliers;
	}

	public int getPageId() {
		return pageId;
	}

	public List<SupplierInfoBean> getSupplierList() {
		// A null list is returned as null with nothing stamped; an empty list is returned as is.
		if (supplierList == null) {
			return null;
		}
		// each item carries the page id and template flag of its list
		for (SupplierInfoBean info : supplierList) {
			info.setPageId(pageId);
			info.setUseVisitTemplate(useVisitTemplate);
		}
		// The same list object is returned and its items were changed in place, so any other
		// holder of this list sees the new values too.
		return supplierList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public int getUseVisitTemplate() {
		return useVisitTemplate;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Refills this instance in the same order as the constructor; createTypedArrayList yields null
	 * when a null list was written.
	 */
	public void readFromParcel(Parcel in) {
		totalPage = in.readInt();
		businessSuppliers = in.readString();
		totalCount = in.readInt();
		supplierList = in.createTypedArrayList(SupplierInfoBean.CREATOR);
		useVisitTemplate = in.readInt();
		pageId=in.readInt();
	}

	public void setBusinessSuppliers(String businessSuppliers) {
		this.businessSuppliers = businessSuppliers;
	}

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	public void setSupplierList(List<SupplierInfoBean> supplierList) {
		this.supplierList = supplierList;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public void setUseVisitTemplate(int useVisitTemplate) {
		this.useVisitTemplate = useVisitTemplate;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.totalPage);
		dest.writeString(this.businessSuppliers);
		dest.writeInt(this.totalCount);
		dest.writeTypedList(this.supplierList);
		dest.writeInt(this.useVisitTemplate);
		dest.writeInt(this.pageId);
	}

	protected SupplierInfoListBean(Parcel in) {
		this.totalPage = in.readInt();
		this.businessSuppliers = in.readString();
		this.totalCount = in.readInt();
		this.supplierList = in.createTypedArrayList(SupplierInfoBean.CREATOR);
		this.useVisitTemplate = in.readInt();
		this.pageId=in.readInt();
	}

	public static final Creator<SupplierInfoListBean> CREATOR = new Creator<SupplierInfoListBean>() {
		@Override
		public SupplierInfoListBean createFromParcel(Parcel source) {
			return new SupplierInfoListBean(source);
		}

		@Override
		public SupplierInfoListBean[] newArray(int size) {
			return new SupplierInfoListBean[size];
		}
	};
}
