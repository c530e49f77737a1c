/*
 * Shows an attendance map where the user signs in or off. It reads the company locations, sign
 * type and sign record from the launching intent, then draws each company and the user's position
 * with a sign-in circle. The office sign button is enabled only when the nearest company is within
 * signRadius metres. The map calls activate to start a location client that reports a fix every 3
 * seconds, and each fix is passed to the presenter, redraws the map and rechecks the range. The
 * presenter sends the sign request and calls back showSignSuccess; deactivate stops location when
 * the map asks and in onDestroy.
 */
package com.rallevex.bdtool.mvp.mainfunction.attendance.map;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseMapActivity;
import com.rallevex.bdtool.entity.CompanyInfo;
import com.rallevex.bdtool.entity.SignInfo;
import com.rallevex.bdtool.entity.SignSuccessInfo;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.mainfunction.attendance.AttendanceActivity;
import com.rallevex.bdtool.mvp.mainfunction.attendance.outside.OutsideAttendanceActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.LocationUtil;
import com.pelbeza.commons.tools.DevUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AttendanceMapActivity extends BaseMapActivity implements AMap.OnMapLoadedListener,
		AMapLocationListener, LocationSource, AttendanceMapContract.View {

	/**
	 * Set once onMapLoaded runs; camera fitting in onLocationChanged is skipped until then, and
	 * onMapLoaded does the first fit itself if a fix already exists.
	 */
	private boolean mapLoaded;
	/**
	 * Non-null only between activate and deactivate; onLocationChanged ignores every fix while it
	 * is null.
	 */
	private LocationSource.OnLocationChangedListener locationChangedListener;
	private AMapLocationClient locationClient;//定位

	// 范围半径
	public static int signRadius = 150;

	private TextView signButton;
	private TextView outOfRangePrompt;

	/**
	 * Filled from the intent in onCreate and cleared in onDestroy; each fix is measured against
	 * these points and each redraw marks them.
	 */
	private ArrayList<CompanyInfo> companyInfos;

	private static String signTypeExtra = "extra_sign_type";
	private static String companyLatLngExtra = "extra_company_latlng";
	private static String signInfoExtra = "extra_sign_info";
	/**
	 * Compared with AttendanceActivity.SIGN_IN_TYPE and SIGN_OUT_TYPE to pick the title and to
	 * decide whether the early sign-off confirmation applies.
	 */
	private int signType;
	private SignInfo signInfo;

	private AttendanceMapContract.Presenter presenter;
	/**
	 * Formats the current time as hours and minutes so isBeforeSignOffTime can compare it with the
	 * HR-set sign-off time.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
	private LocationUtil locationUtil = new LocationUtil(0);

	private void initMap() {
		// Setting this activity as location source and turning on my-location makes the map call
		// activate, which starts the location client.
		map.setOnMapLoadedListener(this);

		//设置定位资源，显示定位蓝点
		map.setLocationSource(this);
		UiSettings uiSettings = map.getUiSettings();
		uiSettings.setMyLocationButtonEnabled(false);
		map.setMyLocationEnabled(true);
	}

	/**
	 * Cleared after the first successful fix so the camera is fitted only once and later fixes
	 * leave the user's panning alone.
	 */
	private boolean firstLocation = true;

	/**
	 * Adds one marker per company and opens each marker's info window.
	 */
	private void addCompanyMarkers() {
		for (final CompanyInfo companyInfo : companyInfos) {
			map.addMarker(new MarkerOptions()
					.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_company_location))
					.position(new LatLng(companyInfo.getLat(), companyInfo.getLng()))
					.draggable(false))
					.showInfoWindow();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All extras are read before the listeners are built because the click handlers use
		// signType and signInfo.
		companyInfos = getIntentExtras().getParcelableArrayList(companyLatLngExtra);
		signType = getIntentExtras().getInt(signTypeExtra);
		signInfo = getIntentExtras().getParcelable(signInfoExtra);
		if (signType == AttendanceActivity.SIGN_IN_TYPE) {
			setTitle(R.string.sign_in);
		} else {
			setTitle(R.string.sign_off);
		}
		// The presenter constructor calls setPresenter on this activity, so the presenter field is
		// set before any button can be pressed.
		new AttendanceMapPresenter(this, this, signType);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.BOTTOM;
		View signLayout = View.inflate(this, R.layout.view_attendance_sign, null);
		signButton = (TextView) signLayout.findViewById(R.id.tv_office_sign);
		signButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Signing off before the HR-set time first asks for confirmation; only the confirm
				// button goes on to the sign request.
				if (signType == AttendanceActivity.SIGN_OUT_TYPE && isBeforeSignOffTime(signInfo.getHrSetSignOffTime())) {
					DialogUtils.showSignOffEarlyConfirm(AttendanceMapActivity.this, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							presenter.sign();
						}
					});
				} else {
					presenter.sign();
				}
			}
		});
		signLayout.findViewById(R.id.tv_outside_sign).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The outside sign path asks the same early sign-off question before opening
				// OutsideAttendanceActivity with the same sign type.
				if (signType == AttendanceActivity.SIGN_OUT_TYPE && isBeforeSignOffTime(signInfo.getHrSetSignOffTime())) {
					DialogUtils.showSignOffEarlyConfirm(AttendanceMapActivity.this, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(OutsideAttendanceActivity.createIntent(AttendanceMapActivity.this, signType));
						}
					});
				} else {
					startActivity(OutsideAttendanceActivity.createIntent(AttendanceMapActivity.this, signType));
				}
			}
		});
		signLayout.findViewById(R.id.iv_focus).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Recentres on the last known coordinates and keeps the current zoom level.
				map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(PhoneInfo.lat, PhoneInfo.lng)));
			}
		});
		outOfRangePrompt = (TextView) signLayout.findViewById(R.id.tv_out_of_range_prompt);
		addContentView(signLayout, layoutParams);
		// Called last, after the sign views exist, because the location fixes it starts update
		// outOfRangePrompt and signButton.
		initMap();
	}

	public static Intent newIntent(Activity activity, List<CompanyInfo> companyInfos, SignInfo signInfo, int signType) {
		Intent intent = new Intent(activity, AttendanceMapActivity.class);
		// The list is cast to ArrayList, so callers must pass an ArrayList or this throws
		// ClassCastException.
		intent.putParcelableArrayListExtra(companyLatLngExtra, (ArrayList<? extends Parcelable>) companyInfos);
		intent.putExtra(signInfoExtra, signInfo);
		intent.putExtra(signTypeExtra, signType);
		return intent;
	}

	/**
	 * Compares times as plain numbers: at 09:05 the current value is 905, and with a target of
	 * "18:00" (1800) the result is true. The target must be in HH:mm form; parseInt throws on
	 * anything else.
	 */
	private boolean isBeforeSignOffTime(String target) {
		Date date = new Date();
		return timeToInt(timeFormat.format(date)) < timeToInt(target);
	}

	private int timeToInt(String time) {
		return Integer.parseInt(time.replace(":", ""));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Stops and destroys the location client in case the map has not already called
		// deactivate.
		deactivate();
		companyInfos = null;
	}

	/**
	 * Fits the camera to a box holding the user and the nearest company, with 15 pixels of
	 * padding, so both stay in view.
	 */
	private void zoomToFitBounds() {
		if (companyInfos != null) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			builder.include(new LatLng(PhoneInfo.lat, PhoneInfo.lng))
					.include(getNearestCompanyLatLng());
			LatLngBounds bounds = builder.build();
			map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 15));     // 动态更新地图SDK支持中心点与显示级别同时更新
		}
	}

	/**
	 * 显示自己位置的Marker
	 */
	public void showMyLocation() {
		map.addMarker(new MarkerOptions()
				.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location))
				.position(new LatLng(PhoneInfo.lat, PhoneInfo.lng))
				.draggable(false));
		// The circle uses signRadius metres, the same distance the range check in
		// onLocationChanged uses, so the office button is enabled when the nearest company marker
		// lies within this circle.
		map.addCircle(new CircleOptions()
				.center(new LatLng(PhoneInfo.lat, PhoneInfo.lng))
				.radius(signRadius)
				.fillColor(Color.parseColor("#4D6195FE"))
				.strokeColor(Color.TRANSPARENT));
	}

	/**
	 * 获取离自己位置最近的公司位置
	 */
	public LatLng getNearestCompanyLatLng() {
		// The value -1 marks that no company has been measured yet, since real distances are never
		// negative; an empty list returns null.
		float nearestDistance = -1;
		LatLng nearestPoint = null;
		for (int i = 0; i < companyInfos.size(); i++) {
			float distance = AMapUtils.calculateLineDistance(new LatLng(PhoneInfo.lat, PhoneInfo.lng),
					new LatLng(companyInfos.get(i).getLat(), companyInfos.get(i).getLng()));
			if (nearestDistance == -1) {
				nearestDistance = distance;
				nearestPoint = new LatLng(companyInfos.get(i).getLat(), companyInfos.get(i).getLng());
			} else {
				// Strict less-than keeps the earlier company when two are equally far away.
				if (distance < nearestDistance) {
					nearestPoint = new LatLng(companyInfos.get(i).getLat(), companyInfos.get(i).getLng());
					nearestDistance = distance;
				}
			}
		}
		return nearestPoint;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (locationChangedListener != null && amapLocation != null) {
			// Stored even for failed fixes, so the presenter's mock-location check sees the latest
			// result.
			presenter.setLocation(amapLocation);
			if (amapLocation.getErrorCode() == 0) {
				locationUtil.onLocationResult(amapLocation);
				// Clearing before redrawing keeps one set of markers and one circle instead of
				// adding another set on each 3-second fix.
				map.clear();
				addCompanyMarkers();
				showMyLocation();
				// Example: a nearest company 200 m away exceeds 150, so the prompt shows and the
				// office button is disabled; at 120 m the prompt hides and the button is enabled.
				if (AMapUtils.calculateLineDistance(new LatLng(PhoneInfo.lat, PhoneInfo.lng),
						getNearestCompanyLatLng()) > signRadius) {
					outOfRangePrompt.setVisibility(View.VISIBLE);
					signButton.setEnabled(false);
				} else {
					outOfRangePrompt.setVisibility(View.GONE);
					signButton.setEnabled(true);
				}
				// If the map has not loaded yet, no fit happens here but firstLocation is still
				// cleared; onMapLoaded then does the fit once the map is ready.
				if (mapLoaded && firstLocation) {
					zoomToFitBounds();
				}
				firstLocation = false;
			} else {
				String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
				DevUtil.e("zf", "Location ERR:" + errText);
			}
		}
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
		locationChangedListener = onLocationChangedListener;
		// Builds the client only once; a later activate call while a client exists just replaces
		// the listener.
		if (locationClient == null) {
			AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
			//高精度定位模式
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			//设置定位间隔，单位毫秒
			mLocationOption.setInterval(3000);
			mLocationOption.setLocationCacheEnable(true);
			//需要返回地址信息
			mLocationOption.setNeedAddress(true);
			locationClient = new AMapLocationClient(this);
			locationClient.setLocationListener(this);
			locationClient.setLocationOption(mLocationOption);
			locationClient.startLocation();  //启动定位
		}
	}

	@Override
	public void setPresenter(@NonNull AttendanceMapContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void deactivate() {
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		// Nulling the client lets a later activate build a fresh one.
		locationClient = null;
		locationChangedListener = null;
	}

	@Override
	public void onMapLoaded() {
		// Fits the camera only when a location is already known; otherwise the first fix in
		// onLocationChanged does it.
		if (PhoneInfo.hasLocated()) {
			zoomToFitBounds();
		}
		mapLoaded = true;
	}

	@Override
	public void showSignSuccess(SignSuccessInfo signSuccessInfo) {
		DialogUtils.showSignSuccessResult(this, signSuccessInfo, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// After the user confirms the success dialog, returns to MainActivity.
				startActivity(new Intent(AttendanceMapActivity.this, MainActivity.class));
			}
		});
	}
}
