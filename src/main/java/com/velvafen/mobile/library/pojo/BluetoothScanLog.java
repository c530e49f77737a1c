/*
 * Stores one Bluetooth scan sighting as a row of the bluetooth_scan_logs table through the xUtils
 * Table annotation. Each record pairs the local side (user id, this app's MAC address, creation
 * time) with the device that was found (its user id, app name and MAC address). The class has only
 * getters and setters, so every field is filled or changed solely through them and stays zero or
 * null until set.
 */
package com.velvafen.mobile.library.pojo;

import com.lidroid.xutils.db.annotation.Table;

@Table(name = "bluetooth_scan_logs")
public class BluetoothScanLog {
	private int id;
	private int userId;//当前uid
	private String macAddress;//当前app的物理地址
	private long createdTime;//创建的时间

	private int seekUserId;//搜索到设备的uid
	private String seekAppName;//搜索得到的app名
	private String seekMacAddress;//搜索到设备的mac地址

	public long getCreatedTime() {
		return createdTime;
	}

	public int getId() {
		return id;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public String getSeekAppName() {
		return seekAppName;
	}

	public String getSeekMacAddress() {
		return seekMacAddress;
	}

	public int getSeekUserId() {
		return seekUserId;
	}

	public int getUserId() {
		return userId;
	}

	public void setCreatedTime(long createdTime) {
		this.createdTime = createdTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public void setSeekAppName(String seekAppName) {
		this.seekAppName = seekAppName;
	}

	public void setSeekMacAddress(String seekMacAddress) {
		this.seekMacAddress = seekMacAddress;
	}

	public void setSeekUserId(int seekUserId) {
		this.seekUserId = seekUserId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
