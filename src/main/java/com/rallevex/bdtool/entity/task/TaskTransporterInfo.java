/*
 * Holds one transporter's record within a task and moves it between Android components as a
 * Parcel: contact and identity data, order and visit counters, area names, dates kept as strings,
 * status codes and a page number. writeToParcel, the protected constructor used by CREATOR and the
 * public readFromParcel all handle the same 21 fields in the same order with matching calls,
 * because a Parcel is read purely by position. readFromParcel refills an existing instance rather
 * than creating one. isUseVisitTemplate turns the int flag into a boolean.
 */
package com.rallevex.bdtool.entity.task;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskTransporterInfo implements Parcelable
{

	private String activeAreaName;
	private String areaName;
	private String createDt;
	private String feedBackResult;
	private int finishOrderCnt30d;	// 30日绩效（30日内累计完成订单数）
	private int isHasGuaranteeAmt;
	private int isSdpxOfflineTraning;
	private int pageId;
	private String idCardNum;
	/**
	 * Boxed, so it can be null in memory, but it is parcelled as a bare long; see writeToParcel.
	 */
	private Long latelyVisitTime;		// 拜访最新时间
	private int sevenPhoneCount; // 7日通话次数
	private int taskStatus;
	private int totalFinishOrderCnt;	// 累计完成订单
	private long transporterId;
	private String transporterLastOrderDt;	/* 最近一次完成订单日期 */
	private String transporterName;
	private long transporterPhone;
	private int useVisitTemplate; //是否使用拜访单模板
	private int visitCount;		// 拜访次数
	private int visitEffectiveCount;	// 有效拜访次数
	private String verifyDt;

	public String getActiveAreaName() {
		return activeAreaName;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getCreateDt() {
		return createDt;
	}

	public String getFeedBackResult() {
		return feedBackResult;
	}

	public int getFinishOrderCnt30d() {
		return finishOrderCnt30d;
	}

	public String getIdCardNum() {
		return idCardNum;
	}

	public int getIsHasGuaranteeAmt() {
		return isHasGuaranteeAmt;
	}

	public int getIsSdpxOfflineTraning() {
		return isSdpxOfflineTraning;
	}

	public Long getLatelyVisitTime() {
		return latelyVisitTime;
	}

	public int getPageId() {
		return pageId;
	}

	public int getSevenPhoneCount() {
		return sevenPhoneCount;
	}

	public int getTaskStatus() {
		return taskStatus;
	}

	public int getTotalFinishOrderCnt() {
		return totalFinishOrderCnt;
	}

	public long getTransporterId() {
		return transporterId;
	}

	public String getTransporterLastOrderDt() {
		return transporterLastOrderDt;
	}

	public String getTransporterName() {
		return transporterName;
	}

	public long getTransporterPhone() {
		return transporterPhone;
	}

	public int getUseVisitTemplate() {
		return useVisitTemplate;
	}

	public String getVerifyDt() {
		return verifyDt;
	}

	public int getVisitCount() {
		return visitCount;
	}

	public int getVisitEffectiveCount() {
		return visitEffectiveCount;
	}

	public boolean isUseVisitTemplate() {
		// True only when the flag is exactly 1; 0, 2 or -1 all give false.
		return 1 == useVisitTemplate ? true : false;
	}

	/**
	 * Overwrites every field of this instance from the parcel. Its reads must stay in step with
	 * writeToParcel and the constructor, so a field added to one of the three must be added to all
	 * three at the same position.
	 */
	public void readFromParcel(Parcel in) {
		transporterId = in.readLong();
		transporterName = in.readString();
		transporterPhone = in.readLong();
		idCardNum = in.readString();
		finishOrderCnt30d = in.readInt();
		totalFinishOrderCnt = in.readInt();
		transporterLastOrderDt = in.readString();
		verifyDt = in.readString();
		isSdpxOfflineTraning = in.readInt();
		isHasGuaranteeAmt = in.readInt();
		activeAreaName = in.readString();
		areaName = in.readString();
		createDt = in.readString();
		visitCount = in.readInt();
		visitEffectiveCount = in.readInt();
		taskStatus = in.readInt();
		// readLong never yields null, so a time written as 0L comes back as a Long of 0, not as
		// null.
		latelyVisitTime = in.readLong();
		sevenPhoneCount = in.readInt();
		feedBackResult = in.readString();
		useVisitTemplate = in.readInt();
		pageId = in.readInt();
	}

	public void setActiveAreaName(String activeAreaName) {
		this.activeAreaName = activeAreaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setCreateDt(String createDt) {
		this.createDt = createDt;
	}

	public void setFeedBackResult(String feedBackResult) {
		this.feedBackResult = feedBackResult;
	}

	public void setFinishOrderCnt30d(int finishOrderCnt30d) {
		this.finishOrderCnt30d = finishOrderCnt30d;
	}

	public void setIdCardNum(String idCardNum) {
		this.idCardNum = idCardNum;
	}

	public void setIsHasGuaranteeAmt(int isHasGuaranteeAmt) {
		this.isHasGuaranteeAmt = isHasGuaranteeAmt;
	}

	public void setIsSdpxOfflineTraning(int isSdpxOfflineTraning) {
		this.isSdpxOfflineTraning = isSdpxOfflineTraning;
	}

	public void setLatelyVisitTime(Long latelyVisitTime) {
		this.latelyVisitTime = latelyVisitTime;
	}

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	public void setSevenPhoneCount(int sevenPhoneCount) {
		this.sevenPhoneCount = sevenPhoneCount;
	}

	public void setTaskStatus(int taskStatus) {
		this.taskStatus = taskStatus;
	}

	public void setTotalFinishOrderCnt(int totalFinishOrderCnt) {
		this.totalFinishOrderCnt = totalFinishOrderCnt;
	}

	public void setTransporterId(long transporterId) {
		this.transporterId = transporterId;
	}

	public void setTransporterLastOrderDt(String transporterLastOrderDt) {
		this.transporterLastOrderDt = transporterLastOrderDt;
	}

	public void setTransporterName(String transporterName) {
		this.transporterName = transporterName;
	}

	public void setTransporterPhone(long transporterPhone) {
		this.transporterPhone = transporterPhone;
	}

	public void setUseVisitTemplate(int useVisitTemplate) {
		this.useVisitTemplate = useVisitTemplate;
	}

	public void setVerifyDt(String verifyDt) {
		this.verifyDt = verifyDt;
	}

	public void setVisitCount(int visitCount) {
		this.visitCount = visitCount;
	}

	public void setVisitEffectiveCount(int visitEffectiveCount) {
		this.visitEffectiveCount = visitEffectiveCount;
	}

	@Override
	public int describeContents() {
		// Zero means the parcelled form holds no file descriptors or other special objects.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// transporterId and transporterPhone are primitives, so writeLong needs no null handling
		// here, unlike latelyVisitTime further down.
		dest.writeLong(this.transporterId);
		// writeString accepts null and readString returns it as null, so the String fields need no
		// guard.
		dest.writeString(this.transporterName);
		dest.writeLong(this.transporterPhone);
		dest.writeString(this.idCardNum);
		dest.writeInt(this.finishOrderCnt30d);
		dest.writeInt(this.totalFinishOrderCnt);
		dest.writeString(this.transporterLastOrderDt);
		dest.writeString(this.verifyDt);
		dest.writeInt(this.isSdpxOfflineTraning);
		dest.writeInt(this.isHasGuaranteeAmt);
		dest.writeString(this.activeAreaName);
		dest.writeString(this.areaName);
		dest.writeString(this.createDt);
		dest.writeInt(this.visitCount);
		dest.writeInt(this.visitEffectiveCount);
		dest.writeInt(this.taskStatus);
		// a transporter that was never visited has no visit time
		dest.writeLong(this.latelyVisitTime != null ? this.latelyVisitTime : 0L);
		dest.writeInt(this.sevenPhoneCount);
		dest.writeString(this.feedBackResult);
		dest.writeInt(this.useVisitTemplate);
		dest.writeInt(this.pageId);
	}

	public TaskTransporterInfo() {
	}

	/**
	 * Reached through CREATOR.createFromParcel; reads the same sequence as writeToParcel into a
	 * fresh object.
	 */
	protected TaskTransporterInfo(Parcel in) {
		this.transporterId = in.readLong();
		this.transporterName = in.readString();
		this.transporterPhone = in.readLong();
		this.idCardNum = in.readString();
		this.finishOrderCnt30d = in.readInt();
		this.totalFinishOrderCnt = in.readInt();
		this.transporterLastOrderDt = in.readString();
		this.verifyDt = in.readString();
		this.isSdpxOfflineTraning = in.readInt();
		this.isHasGuaranteeAmt = in.readInt();
		this.activeAreaName = in.readString();
		this.areaName = in.readString();
		this.createDt = in.readString();
		this.visitCount = in.readInt();
		this.visitEffectiveCount = in.readInt();
		this.taskStatus = in.readInt();
		// Autoboxed from readLong, so the field is never null after this constructor.
		this.latelyVisitTime = in.readLong();
		this.sevenPhoneCount = in.readInt();
		this.feedBackResult = in.readString();
		this.useVisitTemplate = in.readInt();
		this.pageId = in.readInt();
	}

	public static final Creator<TaskTransporterInfo> CREATOR = new Creator<TaskTransporterInfo>() {
		@Override
		public TaskTransporterInfo createFromParcel(Parcel source) {
			return new TaskTransporterInfo(source);
		}

		@Override
		public TaskTransporterInfo[] newArray(int size) {
			// Lets Parcel allocate a typed array when an array of these records is read.
			return new TaskTransporterInfo[size];
		}
	};
}
