/*
 * Handles the sign action for the attendance map. The view hands it each location fix through
 * setLocation. When sign is called, it either blocks the request with a dialog because that fix is
 * judged a mock location, or sends the user id, current coordinates, sign type and address through
 * the business layer. A successful reply is parsed as SignSuccessInfo and passed back to the
 * view's showSignSuccess.
 */
package com.rallevex.bdtool.mvp.mainfunction.attendance.map;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.provider.Settings;
import android.view.View;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SignSuccessInfo;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.OnRequestListener;
import com.rallevex.bdtool.mvp.mainfunction.attendance.map.model.AttendanceMapBizImpl;
import com.rallevex.bdtool.mvp.mainfunction.attendance.map.model.IAttendanceMapBiz;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;

public class AttendanceMapPresenter implements AttendanceMapContract.Presenter {
	private int signType;
	private Activity activity;
	private AttendanceMapContract.View view;
	private IAttendanceMapBiz biz;
	/**
	 * The latest fix from the view; null until the first location callback arrives.
	 */
	private Location location;

	public AttendanceMapPresenter(AttendanceMapContract.View view, Activity activity, int signType) {
		this.activity = activity;
		this.view = view;
		this.signType = signType;
		biz = new AttendanceMapBizImpl();
		// Registers with the view so the view can call sign and setLocation.
		this.view.setPresenter(this);
	}

	@Override
	public void sign() {
		// Returns before any request is built, so a fix judged to be a mock location never reaches
		// the sign call.
		if (Utils.isMockLocation(location, activity)) {
			// 检测为模拟定位数据
			DialogUtils.showTipsDialogWithTitle(activity, R.mipmap.icon_warning, "提示", "请关闭位置模拟后打卡!", "去关闭", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Tries to open the developer settings screen directly; if starting it
						// throws, the catch opens the general settings screen instead.
						ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings");
						Intent intent = new Intent();
						intent.setComponent(cn);
						intent.setAction(Intent.ACTION_VIEW);
						activity.startActivity(intent);
					} catch (Exception e) {
						Intent intent = new Intent(Settings.ACTION_SETTINGS);
						activity.startActivity(intent);
					}
				}
			});
			return;
		}
		// Coordinates and address come from PhoneInfo, not from the stored location field.
		biz.requestAttendanceMap(activity, User.get().getUserId(), PhoneInfo.lat, PhoneInfo.lng,
				signType, PhoneInfo.locateAddr, new OnRequestListener() {
					@Override
					public void onResponse(ResponseBody responseBody) {

					}

					@Override
					public void onSuccess(ResponseBody responseBody) {
						SignSuccessInfo signSuccessInfo = responseBody.getContentAs(SignSuccessInfo.class);
						view.showSignSuccess(signSuccessInfo);
					}

					@Override
					public void onError(Retrofit2Error error) {

					}
				});
	}

	@Override
	public void setLocation(Location location) {
		this.location = location;
	}
}
