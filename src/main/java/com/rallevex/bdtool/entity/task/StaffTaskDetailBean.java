/*
 * Carries a staff task's details (ids, name, count, validity window, type codes and a list of shop
 * entries) and lets Android pass them between components as a Parcel. writeToParcel and the
 * protected Parcel constructor must handle the fields in the same order with matching calls,
 * because a Parcel holds values only by position. The nested shop entry follows the same scheme
 * and travels inside the outer parcel through writeList and readList.
 */
package com.rallevex.bdtool.entity.task;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StaffTaskDetailBean implements Parcelable
{

	private String effectiveTime;
	private String expireTime;
	private Long taskId;
	private String taskName;
	private int taskObject;
	/**
	 * Package-private, unlike the other fields, and the only collection; it is flattened element
	 * by element when parcelled.
	 */
	List<TaskShopInfo> taskShopInfos;
	private int taskType;
	private Integer total;

	public String getEffectiveTime() {
		return effectiveTime;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public Long getTaskId() {
		return taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public int getTaskObject() {
		return taskObject;
	}

	public List<TaskShopInfo> getTaskShopInfos() {
		return taskShopInfos;
	}

	public int getTaskType() {
		return taskType;
	}

	public Integer getTotal() {
		return total;
	}

	public void setEffectiveTime(String effectiveTime) {
		this.effectiveTime = effectiveTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public void setTaskObject(int taskObject) {
		this.taskObject = taskObject;
	}

	public void setTaskShopInfos(List<TaskShopInfo> taskShopInfos) {
		this.taskShopInfos = taskShopInfos;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	@Override
	public int describeContents() {
		// Zero means the parcelled form holds no file descriptors or other special objects.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Boxed Long and Integer go through writeValue, which writes a type tag first and so can
		// carry null; the matching readValue calls in the constructor give back null for null.
		dest.writeValue(this.taskId);
		dest.writeString(this.taskName);
		dest.writeValue(this.total);
		dest.writeString(this.effectiveTime);
		dest.writeString(this.expireTime);
		// writeValue writes each element as a tagged Parcelable, so the reader needs
		// TaskShopInfo's class loader to find its CREATOR; a null list is written as a count of
		// -1.
		dest.writeList(this.taskShopInfos);
		dest.writeInt(this.taskType);
		// Fields go out in this order, not in declaration order; if the constructor reads in a
		// different sequence, every later value shifts and is read as the wrong type.
		dest.writeInt(this.taskObject);
	}

	public StaffTaskDetailBean() {
	}

	protected StaffTaskDetailBean(Parcel in) {
		this.taskId = (Long) in.readValue(Long.class.getClassLoader());
		this.taskName = in.readString();
		this.total = (Integer) in.readValue(Integer.class.getClassLoader());
		this.effectiveTime = in.readString();
		this.expireTime = in.readString();
		// readList appends into an existing list, so one is created first; for the -1 count of a
		// null list nothing is added, and the field ends up empty rather than null.
		this.taskShopInfos = new ArrayList<TaskShopInfo>();
		in.readList(this.taskShopInfos, TaskShopInfo.class.getClassLoader());
		this.taskType = in.readInt();
		this.taskObject = in.readInt();
	}

	public static final Creator<StaffTaskDetailBean> CREATOR = new Creator<StaffTaskDetailBean>() {
		@Override
		public StaffTaskDetailBean createFromParcel(Parcel source) {
			return new StaffTaskDetailBean(source);
		}

		@Override
		public StaffTaskDetailBean[] newArray(int size) {
			return new StaffTaskDetailBean[size];
		}
	};

	public static class TaskShopInfo implements Parcelable
	{

		private Long clerkId;
		private String clerkName;
		private int isComplete;
		private Long shopId;
		private String shopName;

		public Long getClerkId() {
			return clerkId;
		}

		public String getClerkName() {
			return clerkName;
		}

		public int getIsComplete() {
			return isComplete;
		}

		public Long getShopId() {
			return shopId;
		}

		public String getShopName() {
			return shopName;
		}

		public void setClerkId(Long clerkId) {
			this.clerkId = clerkId;
		}

		public void setClerkName(String clerkName) {
			this.clerkName = clerkName;
		}

		public void setIsComplete(int isComplete) {
			this.isComplete = isComplete;
		}

		public void setShopId(Long shopId) {
			this.shopId = shopId;
		}

		public void setShopName(String shopName) {
			this.shopName = shopName;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeValue(this.shopId);
			dest.writeString(this.shopName);
			dest.writeValue(this.clerkId);
			dest.writeString(this.clerkName);
			dest.writeInt(this.isComplete);
		}

		public TaskShopInfo() {
		}

		/**
		 * Same positional contract as the outer class: shopId, shopName, clerkId, clerkName,
		 * isComplete, mirroring writeToParcel above.
		 */
		protected TaskShopInfo(Parcel in) {
			this.shopId = (Long) in.readValue(Long.class.getClassLoader());
			this.shopName = in.readString();
			this.clerkId = (Long) in.readValue(Long.class.getClassLoader());
			this.clerkName = in.readString();
			this.isComplete = in.readInt();
		}

		public static final Parcelable.Creator<TaskShopInfo> CREATOR = new Parcelable.Creator<TaskShopInfo>() {
			@Override
			public TaskShopInfo createFromParcel(Parcel source) {
				return new TaskShopInfo(source);
			}

			@Override
			public TaskShopInfo[] newArray(int size) {
				return new TaskShopInfo[size];
			}
		};
	}
}
