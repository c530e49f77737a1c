package com.rallevex.bdtool.mvp.mainfunction.audit.auditaddr;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseMapActivity;
import com.rallevex.bdtool.entity.VerifyAddr;
import com.rallevex.bdtool.entity.VerifyInfo;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.LocationUtil;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.SoftInputUtil;
import com.pelbeza.commons.tools.Toasts;

/**
 * Description: 商户地址审核页，同时是【开始审核】的页面
 */

public class AuditAddrMapActivity extends BaseMapActivity implements AMap.OnMapLoadedListener,
        AMapLocationListener,
        AMap.InfoWindowAdapter,
        LocationSource,
        AuditAddrMapContract.View {

    @BindView(R.id.tv_supplier_name)
    TextView supplierNameTv;
    @BindView(R.id.ll_delivery_addr)
    View llDeliveryAddr;
    @BindView(R.id.tv_delivery_addr)
    TextView deliveryAddrTv;
    @BindView(R.id.iv_addr_tip)
    ImageView addrTipIv;
    @BindView(R.id.iv_center)
    ImageView centerIv;
    @BindView(R.id.tv_refuse)
    TextView refuseTv;
    @BindView(R.id.tv_pass)
    TextView passTv;
    @BindView(R.id.tv_confirm_modify)
    TextView confirmModifyTv;
    @BindView(R.id.ll_bottom_operation)
    LinearLayout bottomOperationLl;
    @BindView(R.id.tv_start_audit)
    TextView startAuditTv;
    @BindView(R.id.stub_modify_audit_addr)
    ViewStub modifyAuditAddrViewStub;

    private View nextActionView;  // 标题栏上的【下一步】按钮

    private EditText modifyAddrEt;  // 输入修改地址的Edittext

    /**
     * 供应商设置的地址的标记
     */
    private Marker supplierAddrMarker;

    /**
     * 可拖动修改地址Marker
     */
    private Marker draggableMarker;

    private AuditAddrMapContract.Presenter presenter;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;

    private boolean mapLoaded;

    /**
     * 是否第一次定位，定位成功后根据情况缩放地图
     */
    private boolean firstLocate = true;

    private boolean addrLocked = false;  // 地址有编辑，锁定操作按钮
    private boolean cameraMoveIgnored = false;  // 地图移动监听失效

    private VerifyAddr verifyAddr;  // 待审核地址信息
    private LatLng supplierLatLng;  // 供应商地址坐标
    private String addressText;  // 当前待审核的地址文本

    private boolean inProtectedPeriod; // 是否在保护期内

    private LocationUtil locationUtil = new LocationUtil(0);
    private boolean showReceiveTaskView;
    private long verifyId;

    @Override
    protected int contentView() {
        return R.layout.activity_audit_addr_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the "verify_detail" extra is missing, onCreate stops here. No markers, map
        // listeners or presenter are set up in that case.
        verifyAddr = getIntentExtras().getParcelable("verify_detail");
        if (verifyAddr == null)
            return;
        verifyId = getIntentExtras().getLong("verify_id");

        showReceiveTaskView = getIntentExtras().getBoolean("show_receive_task_view");
        // The start-audit button and the audit buttons are never shown together.
        // onStartAuditSuccess later swaps them the same way.
        if (showReceiveTaskView){
            startAuditTv.setVisibility(View.VISIBLE);
            bottomOperationLl.setVisibility(View.GONE);
        }else {
            startAuditTv.setVisibility(View.GONE);
            bottomOperationLl.setVisibility(View.VISIBLE);
        }

        inProtectedPeriod = getIntentExtras().getBoolean("extra_is_in_protected");

        supplierNameTv.setText(verifyAddr.getSupplierName());
        // With a new address waiting for audit, the corrected text is shown and edited.
        // supplierLatLng still holds the original coordinates.
        addressText = verifyAddr.hasWaitingAuditAddr() ? verifyAddr.getCorrectAddress() : verifyAddr.getAddress();
        supplierLatLng = new LatLng(verifyAddr.getLat(), verifyAddr.getLng());

        setTitle(R.string.shop_addr_audit);
        deliveryAddrTv.setText(addressText);

        // showCorrectStatusDialog runs before any location fix arrives. For status 1 it sets
        // addrLocked first, so onLocationChanged never re-enables the pass button.
        initMapListeners();
        initMyLocationStyle();
        addSupplierAddrMarker();
        showCorrectStatusDialog();

        // The constructor calls setPresenter on this view, and that call is what fills the
        // presenter field.
        new AuditAddrMapPresenter(this, this, verifyAddr.getContactId(), verifyAddr.getSupplierId(), inProtectedPeriod);
    }

    private void initMyLocationStyle() {
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setZoomGesturesEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.parseColor("#0078ef"));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.parseColor("#200078ef"));
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        map.setMyLocationStyle(myLocationStyle);
    }

    private void initMapListeners() {
        map.setOnMapLoadedListener(this);
        map.setInfoWindowAdapter(this);
        map.setLocationSource(this);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        // Enabling the my-location layer makes the map call activate() on this LocationSource.
        map.setMyLocationEnabled(true);
    }

    private void addSupplierAddrMarker() {
        // 有待审核的新地址时，额外标出新地址，原地址换用旧地址图标
        int markerIcon;
        if (verifyAddr.hasWaitingAuditAddr()) {
            MarkerOptions tipMarkerOption =
                    new MarkerOptions().title("位置待审核")
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_marker))
                            .position(verifyAddr.getWaitingAuditLatLng())
                            .draggable(false);
            map.addMarker(tipMarkerOption).showInfoWindow();

            markerIcon = R.mipmap.ic_marker_suppier_addr_before;
        } else
            markerIcon = R.mipmap.ic_marker_supplier_addr;
        supplierAddrMarker = map.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(markerIcon))
                .position(supplierLatLng)
                .draggable(false));
    }

    public static Intent getStartIntent(Activity context, VerifyAddr detailAddr, long verifyId,boolean showReceiveTaskView,boolean inProtectedPeriod) {
        Intent intent = new Intent(context, AuditAddrMapActivity.class);
        intent.putExtra("verify_detail", detailAddr);
        intent.putExtra("verify_id",verifyId);
        intent.putExtra("show_receive_task_view",showReceiveTaskView);
        intent.putExtra("extra_is_in_protected",inProtectedPeriod);
        return intent;
    }

    /**
     * The client is built only once. A repeat activate replaces the listener but keeps the running
     * client.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            AMapLocationClientOption locationOption =
                    new AMapLocationClientOption();
            locationOption.setLocationMode(
                    AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Fixes repeat every 3000 ms until deactivate.
            locationOption.setInterval(3000);
            locationOption.setLocationCacheEnable(true);
            locationOption.setNeedAddress(true);  // 是否返回地址
            locationClient = new AMapLocationClient(this);
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        locationChangedListener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that arrive after deactivate are dropped.
        if (locationChangedListener == null)
            return;
        if (aMapLocation != null) {
            // Only error code 0 counts as a fix. Other codes are only logged.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                locationChangedListener.onLocationChanged(aMapLocation);
                locationUtil.onLocationResult(aMapLocation);
                // The camera fits once, on the first fix. If the map is not loaded yet,
                // firstLocate is still cleared and onMapLoaded does the fit instead.
                if (mapLoaded && firstLocate) {
                    // 把BD和供应商都显示到屏幕上
                    moveCameraToBounds();
                }
                firstLocate = false;

                // Skipped while the address is locked, so edit mode and waiting status keep pass
                // hidden or unchanged.
                if (!addrLocked) {
                    // Distance is taken from PhoneInfo, not from aMapLocation.
                    LatLng currentLatLng = new LatLng(PhoneInfo.lat, PhoneInfo.lng);
                    // calculateLineDistance returns metres. With accuracy 500, a distance of 480
                    // enables pass and 520 disables it.
                    if (AMapUtils.calculateLineDistance(currentLatLng, supplierLatLng) <=
                            verifyAddr.getAccuracy()) {
                        addrTipIv.setVisibility(View.GONE);
                        passTv.setEnabled(true);
                    } else {
                        addrTipIv.setVisibility(View.VISIBLE);
                        passTv.setEnabled(false);
                    }
                }
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                DevUtil.e("zf", "Location ERR:" + errText);
            }
        }
    }

    @Override
    public void onMapLoaded() {
        // This covers a fix that arrived before the map finished loading.
        if (PhoneInfo.hasLocated())
            moveCameraToBounds();
        mapLoaded = true;
        centerIv.setVisibility(View.VISIBLE);
    }

    /**
     * 把BD和供应商都显示到屏幕上
     */
    private void moveCameraToBounds() {
        if (supplierLatLng == null)
            return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder()
                .include(new LatLng(PhoneInfo.lat, PhoneInfo.lng))
                .include(supplierLatLng);
        if (verifyAddr.hasWaitingAuditAddr())
            builder.include(verifyAddr.getWaitingAuditLatLng());  // 已提交待审核的新地址

        // The 20 is padding in pixels around the bounds.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 20));
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = View.inflate(this, R.layout.view_map_marker_info, null);
        TextView tipsTv = (TextView) view.findViewById(R.id.tv_tips);
        // Every marker uses this layout. Only the title "位置待审核" gets the down-arrow background, so
        // that text must match the titles set in addSupplierAddrMarker and onModifyAddrSuccess.
        String title = marker.getTitle();
        if ("位置待审核".equals(title))
            tipsTv.setBackgroundResource(R.mipmap.ic_addr_wait_audit_arrow_down);

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * 点击当前位置按钮，地图移动到BD当前位置
     */
    @OnClick(R.id.iv_center)
    void clickCenter() {
        if (PhoneInfo.hasLocated()) {
            map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(PhoneInfo.lat, PhoneInfo.lng)));
        }
    }

    /**
     * 根据供应商地址审核状态，显示不同信息对话框
     */
    private void showCorrectStatusDialog() {
        // Status 2 and 3 only show a dialog. Status 1 locks the address and hides pass and refuse.
        // Any other value shows nothing.
        switch (verifyAddr.getCorrectAddressStatus()) {
            case 2:
                // 驳回
                DialogUtils.showModifyAddrRefused(this);
                break;
            case 3:
                // 审核通过
                DialogUtils.showModifyAddrPassed(this);
                break;
            case 1:
                // 新地址已提交，待审核中
                addrLocked = true;
                addrTipIv.setImageResource(R.mipmap.ic_addr_wait_audit_arrow_up);
                refuseTv.setVisibility(View.GONE);
                passTv.setVisibility(View.GONE);
                DialogUtils.showModifyAddrSubmitted(this, null);
                break;
        }
    }

    /**
     * 【拒绝】下拉菜单
     */
    @OnClick(R.id.tv_refuse)
    void clickAuditRefuse() {
        View contentView = View.inflate(getActivity(), R.layout.popup_audit_addr_refuse, null);

        final PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is needed for outside touches to dismiss the popup on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // 修改地址
        contentView.findViewById(R.id.tv_modify_addr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                enterModifyMode();
            }
        });
        // 地址重复
        contentView.findViewById(R.id.tv_duplicate_addr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The duplicate result is sent by local broadcast, and this screen closes without
                // going through the presenter.
                VerifyInfo verifyInfo = new VerifyInfo(verifyId, 3, 3, "重复商户", "", 3);
                Intent intent = new Intent(getString(R.string.broadcast_addr_duplicate));
                intent.putExtra("extra_verify_info", verifyInfo);
                LocalBroadcastManager.getInstance(AuditAddrMapActivity.this).sendBroadcast(intent);
                finish();
            }
        });
        // The popup is offset 20 px right and 4 px down from the refuse button.
        popupWindow.showAsDropDown(refuseTv, 20, 4);
    }

    /**
     * 进入修改地址模式
     */
    private void enterModifyMode() {
        // ViewStub.inflate can run only once. Re-entry is blocked because the refuse button is
        // hidden here.
        addrLocked = true;  // 锁定【通过】、【拒绝】按钮
        llDeliveryAddr.setVisibility(View.GONE);
        addrTipIv.setVisibility(View.GONE);
        refuseTv.setVisibility(View.GONE);
        passTv.setVisibility(View.GONE);

        setTitle(R.string.modify_shop_addr);
        nextActionView = addActionBarText(getString(R.string.next), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edited text is kept in addressText, which clickConfirmModify later submits.
                addressText = modifyAddrEt.getEditableText().toString();
                deliveryAddrTv.setText(addressText);

                nextActionView.setVisibility(View.GONE);
                SoftInputUtil.closeSoftInput(modifyAddrEt);
                modifyAuditAddrViewStub.setVisibility(View.GONE);
                confirmModifyTv.setVisibility(View.VISIBLE);
                llDeliveryAddr.setVisibility(View.VISIBLE);

                supplierAddrMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_suppier_addr_before));
                // The marker is created on the first press and reused on later presses.
                if (draggableMarker == null) {
                    draggableMarker = map.addMarker(new MarkerOptions()
                            .title("把钉子钉到正确的商户坐标上")
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_marker))
                            .draggable(true));
                }
                // The marker follows the map centre while the map moves. The submitted position is
                // the camera target, not the marker's own position.
                map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        // 移动Marker到地图中心
                        if (!cameraMoveIgnored)
                            draggableMarker.setPosition(map.getCameraPosition().target);
                    }

                    @Override
                    public void onCameraChangeFinish(CameraPosition cameraPosition) {

                    }
                });
                draggableMarker.setPosition(map.getCameraPosition().target);
                draggableMarker.showInfoWindow();
            }
        });

        modifyAddrEt = (EditText) modifyAuditAddrViewStub.inflate().findViewById(R.id.edt_modify_addr);
        modifyAddrEt.setText(addressText);
        // addressText must not be null here. The cursor goes to the end of the text.
        modifyAddrEt.setSelection(addressText.length());
        SoftInputUtil.openSoftInput(modifyAddrEt);
    }

    /**
     * 确认修改此地址
     */
    @OnClick(R.id.tv_confirm_modify)
    void clickConfirmModify() {
        DialogUtils.showConfirmModifyShopAddr(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This freezes the marker while the request is in flight. onModifyFailed clears
                // it; on success it stays set.
                cameraMoveIgnored = true;
                LatLng latLng = map.getCameraPosition().target;
                presenter.submitCorrectAddr(addressText, latLng.latitude, latLng.longitude);
            }
        });
    }

    /**
     * 【通过】
     */
    @OnClick(R.id.tv_pass)
    void clickPass() {
        // Only verifyId is passed to the next screen.
        startActivity(AuditSupplierAddrActivity.newIntent(this, verifyId));
        finish();
    }

    /**
     * 修改地址提交成功
     */
    @Override
    public void onModifyAddrSuccess() {
        // Removing the listener keeps the marker at the submitted spot.
        map.setOnCameraChangeListener(null);
        DialogUtils.showModifyAddrSubmitted(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                supplierAddrMarker.setIcon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_marker_supplier_addr));
                addrTipIv.setImageResource(R.mipmap.ic_addr_wait_audit_arrow_up);
                addrTipIv.setVisibility(View.VISIBLE);
                draggableMarker.setTitle("位置待审核");
                draggableMarker.showInfoWindow();
            }
        });
        confirmModifyTv.setVisibility(View.GONE);
        setTitle(R.string.shop_addr_audit);
    }

    /**
     * 提交地址修改失败
     */
    @Override
    public void onModifyFailed() {
        cameraMoveIgnored = false;
    }

    @OnClick(R.id.tv_start_audit)
    void onClickStartAudit() {
        DialogUtils.showAuditTaskNotice(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.startAudit();
            }
        });
    }

    @Override
    public void onStartAuditSuccess() {
        Toasts.shortToast("请尽快审核!");
        bottomOperationLl.setVisibility(View.VISIBLE);
        startAuditTv.setVisibility(View.GONE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(getString(R.string.broadcast_task_received)));
    }

    @OnClick(R.id.iv_phone)
    void clickPhone() {
        DialogUtils.showBdCallDialog(this, verifyAddr.getSupplierPhone());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops and releases the location client if the map has not already done so.
        deactivate();
    }

    @Override
    public void setPresenter(@NonNull AuditAddrMapContract.Presenter presenter) {
        this.presenter = presenter;
    }

}
