/*
 * Holds a response made of three optional parts: a banner, an invite and an activity, each a
 * nested static value class with plain getters and setters. The outer class only stores references
 * to the nested objects, and each stays null until its setter is called. Invite fields mix naming
 * styles (invite_id, invite_title next to inviteUrl), so anything that maps keys by field name has
 * to use those exact spellings.
 */
package com.velvafen.mobile.library.pojo;

public class ActivityResponse {
	private BannerInfo bannerInfo;
	private InviteInfo inviteInfo;
	private ActivityInfo activityInfo;

	public ActivityInfo getActivityInfo() {
		return activityInfo;
	}

	public BannerInfo getBannerInfo() {
		return bannerInfo;
	}

	public InviteInfo getInviteInfo() {
		return inviteInfo;
	}

	public void setActivityInfo(ActivityInfo activityInfo) {
		this.activityInfo = activityInfo;
	}

	public void setBannerInfo(BannerInfo bannerInfo) {
		this.bannerInfo = bannerInfo;
	}

	public void setInviteInfo(InviteInfo inviteInfo) {
		this.inviteInfo = inviteInfo;
	}

	/**
	 * Invite part; invite_id is an int, so it reads 0 when never set, while the string fields read
	 * null.
	 */
	public static class InviteInfo {

		private int invite_id;
		private String invite_title;
		private String inviteUrl;

		public String getInviteUrl() {
			return inviteUrl;
		}

		public int getInvite_id() {
			return invite_id;
		}

		public String getInvite_title() {
			return invite_title;
		}

		public void setInviteUrl(String inviteUrl) {
			this.inviteUrl = inviteUrl;
		}

		public void setInvite_id(int invite_id) {
			this.invite_id = invite_id;
		}

		public void setInvite_title(String invite_title) {
			this.invite_title = invite_title;
		}

	}

	/**
	 * Banner part with an int id plus a name, description and two URL strings, all null until set.
	 */
	public static class BannerInfo {
		private int id;
		private String desc;
		private String name;
		private String bannerUrl;
		private String iconUrl;

		public String getBannerUrl() {
			return bannerUrl;
		}

		public String getDesc() {
			return desc;
		}

		public String getIconUrl() {
			return iconUrl;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setBannerUrl(String bannerUrl) {
			this.bannerUrl = bannerUrl;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

	/**
	 * Activity part with an int id, a name and a URL string; the id defaults to 0 when unset.
	 */
	public static class ActivityInfo {
		private int id;
		private String name;
		private String activityUrl;

		public String getActivityUrl() {
			return activityUrl;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setActivityUrl(String activityUrl) {
			this.activityUrl = activityUrl;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

}
