/*
 * Runs one screen that creates, edits or shows a single visit-feedback record, held in the shared
 * visitBean field. onCreate reads the bean, the role and an optional supplier JSON from the
 * intent. A record with an id is fetched through loadVisit; a new one is prepared through
 * loadVisitContext. Both paths end in refreshViews, which shapes the form from the feedback type
 * and canEdit. Pickers started with startActivityForResult write back into visitBean in
 * onActivityResult, which re-renders the form. The confirm button validates per type, copies the
 * inputs into visitBean and posts it to one of three endpoints.
 */
package com.rallevex.bdtool.mvp.maincustomer.kavisit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.SearchBdBean;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.kavisit.KAVisitBean;
import com.rallevex.bdtool.entity.nkacka.NkaCkaBrandListBean;
import com.rallevex.bdtool.entity.shangjiku.PotentialSupplierBean;
import com.rallevex.bdtool.entity.shangjiku.SiHaiShanghuBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.company.ChooseAddressActivity;
import com.rallevex.bdtool.mvp.search.customer.SearchActivity;
import com.rallevex.bdtool.mvp.search.nkacka.SearchNKACKABrandActivity;
import com.rallevex.bdtool.mvp.search.people.SearchBDActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.LocationUtil;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.utils.gson.GsonUtils;
import com.rallevex.bdtool.view.PunchCardView;
import com.rallevex.bdtool.view.datepick.PhoneDatePickerDialog;
import com.pelbeza.commons.tools.Toasts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import retrofit2.Call;

public class KAAddVisitActivity extends BaseToolbarActivity {

    @BindView(R.id.tv_visit_addr_type)
    TextView tvVisitAddrType;
    @BindView(R.id.et_kavisit_supplier_name)
    EditText etKavisitSupplierName;
    @BindView(R.id.et_kavisit_supplier_brand)
    EditText etKavisitSupplierBrand;
    @BindView(R.id.tv_kavisit_supplier_position)
    TextView tvKavisitSupplierPosition;
    @BindView(R.id.iv_supplier_arrow_right)
    ImageView ivSupplierArrowRight;
    @BindView(R.id.iv_brand_arrow_right)
    ImageView ivBrandArrowRight;
    @BindView(R.id.iv_address_arrow_right)
    ImageView ivAddressArrowRight;
    @BindView(R.id.et_kavisit_contact_name)
    EditText etKavisitContactName;
    @BindView(R.id.et_kavisit_contact_position)
    EditText etKavisitContactPosition;
    @BindView(R.id.et_kavisit_contact_number)
    EditText etKavisitContactNumber;
    /**
     * Holds one KaVisitRivalView row per added rival entry, newest first. collectFormData and the
     * confirm handler walk its children in order to build the list that is submitted.
     */
    @BindView(R.id.ll_kavisit_rival_layout)
    LinearLayout llKavisitRivalLayout;
    /**
     * Filled once by refreshViews with one label per rivalBrandOptions entry, in list order. Each
     * label's tag holds an Integer count of rows added for that brand, and addRivalBrand finds the
     * label by index brandId - 1.
     */
    @BindView(R.id.ll_kavisit_rival_add_layout)
    FlowLayout llKavisitRivalAddLayout;
    @BindView(R.id.ll_kavisit_method)
    LinearLayout llKavisitMethod;
    @BindView(R.id.tv_kavisit_method)
    TextView tvKavisitMethod;
    /**
     * Shows the punch location and map. Its mapView must receive the activity's onResume, onPause
     * and onDestroy calls, which the lifecycle overrides at the end forward to it.
     */
    @BindView(R.id.punch_card_view)
    PunchCardView punchCardView;
    @BindView(R.id.ll_kavisit_aim_layout)
    LinearLayout llKavisitAimLayout;
    @BindView(R.id.et_kavisit_aim_select)
    TextView etKavisitAimSelect;
    @BindView(R.id.ll_kavisit_kp_layout)
    LinearLayout llKavisitKpLayout;
    /**
     * Its visible text is the only link back to the decision-maker id during collection: the label
     * is matched by name against decisionMakerOptions, so changing the option labels changes what
     * gets saved.
     */
    @BindView(R.id.et_kavisit_kp_select)
    TextView etKavisitKpSelect;
    @BindView(R.id.et_kavisit_aim_extra_arrow)
    ImageView etKavisitAimExtraArrow;
    /**
     * Serves two roles picked by selectPurpose: a read-only picker that opens the BD search for
     * purpose 4, or a free multi-line text input for purpose 6.
     */
    @BindView(R.id.et_kavisit_aim_extra_value)
    EditText etKavisitAimExtraValue;
    @BindView(R.id.tv_kavisit_aim_extra_name)
    TextView tvKavisitAimExtraName;
    @BindView(R.id.ll_kavisit_aim_extra)
    LinearLayout llKavisitAimExtra;
    @BindView(R.id.ll_kavisit_result_layout)
    LinearLayout llKavisitResultLayout;
    @BindView(R.id.tv_kavisit_result_select)
    TextView tvKavisitResultSelect;
    @BindView(R.id.ll_kavisit_result_extra_layout)
    LinearLayout llKavisitResultExtraLayout;
    @BindView(R.id.tv_kavisit_result_extra_name)
    TextView tvKavisitResultExtraName;
    @BindView(R.id.et_kavisit_allcity_order_count)
    EditText etKavisitAllcityOrderCount;
    @BindView(R.id.et_kavisit_shop_order_count)
    EditText etKavisitShopOrderCount;
    @BindView(R.id.et_kavisit_perform_unreceive_time)
    EditText etKavisitPerformUnreceiveTime;
    @BindView(R.id.et_kavisit_perform_unreceive_rate)
    EditText etKavisitPerformUnreceiveRate;
    @BindView(R.id.et_kavisit_perform_send_rate)
    EditText etKavisitPerformSendRate;
    @BindView(R.id.et_kavisit_perform_other)
    EditText etKavisitPerformOther;
    @BindView(R.id.et_kavisit_new_shop_count)
    EditText etKavisitNewShopCount;
    @BindView(R.id.et_kavisit_allcity_shop_count)
    EditText etKavisitAllcityShopCount;
    @BindView(R.id.et_kavisit_new_shop_open_time)
    TextView etKavisitNewShopOpenTime;
    @BindView(R.id.et_kavisit_feedback)
    EditText etKavisitFeedback;
    @BindView(R.id.tv_kavisit_add_rival_tips)
    TextView tvKavisitAddRivalTips;
    /**
     * Holds the reason text that is shown and required only when the achievement id is 2 or 4.
     */
    @BindView(R.id.tv_kavisit_result_extra_value)
    EditText tvKavisitResultExtraValue;
    @BindView(R.id.tv_kavisit_cancel)
    TextView tvKavisitCancel;
    @BindView(R.id.tv_kavisit_confirm)
    TextView tvKavisitConfirm;
    /**
     * Root passed to setViewEnable in read-only mode, so every leaf view inside the scroll area
     * becomes disabled.
     */
    @BindView(R.id.sl_kavisit_scroll)
    ScrollView slKavisitScroll;
    /**
     * Its trimmed text being empty is what the type-8 confirm check treats as "no market chosen".
     */
    @BindView(R.id.professionalMarketTv)
    TextView professionalMarketTv;
    @BindView(R.id.professionalMarketSelectLl)
    LinearLayout professionalMarketSelectLl;
    /**
     * fillSupplierFields always disables this field when supplier info is present, so the phone
     * comes only from the intent's supplier data.
     */
    @BindView(R.id.registerPhoneEt)
    EditText registerPhoneEt;
    @BindView(R.id.marketSupplierEt)
    EditText marketSupplierEt;
    @BindView(R.id.counterNumEt)
    EditText counterNumEt;
    @BindView(R.id.floorNumEt)
    EditText floorNumEt;
    @BindView(R.id.ivNeedWheeled)
    ImageView ivNeedWheeled;
    @BindView(R.id.needWheeledTv)
    TextView needWheeledTv;
    /**
     * Shown only in the type-8 branch of refreshViews; for other types it keeps its layout
     * visibility.
     */
    @BindView(R.id.professionalMarketLL)
    LinearLayout professionalMarketLL;
    @BindView(R.id.ll_supplier_name_layout)
    LinearLayout llSupplierNameLayout;
    @BindView(R.id.brandNameLl)
    LinearLayout brandNameLl;
    @BindView(R.id.supplierAddressLl)
    LinearLayout supplierAddressLl;
    @BindView(R.id.ivMarketSelect)
    ImageView ivMarketSelect;

    /**
     * Copied from the bean in onCreate and never changed after. A value above 0 marks an existing
     * record: it selects loadVisit, the edit endpoint, and the locks on method and address in
     * refreshViews.
     */
    private long visitId = -1;
    /**
     * Snapshot of the incoming bean's potential id. loadVisitContext restores it after the server
     * response replaces visitBean for a joined supplier.
     */
    private long potentialId = -1;
    /**
     * Snapshot of the incoming feedback type, restored on the replaced bean in the same way so the
     * type-driven layout keeps working.
     */
    private int feedbackType = -1;
    /**
     * Stays 0 until a market is picked with request code 51. The confirm handler copies it and the
     * market label into the bean only when it is non-zero, so an unchanged market keeps the bean's
     * own values.
     */
    private long marketId;
    /**
     * Single model for the whole form. The value -1 in its int and double fields is treated
     * throughout as "not chosen yet", for example visit type, purpose, achievement, coordinates
     * and punch latitude.
     */
    private KAVisitBean visitBean;

    /**
     * The ids in these option lists are what gets stored in visitBean. The names are what the
     * bottom dialogs and the form display, and matching is done by id except for the decision
     * maker, which is matched by name.
     */
    List<IdNameBean> needWheeledOptions = Arrays.asList(new IdNameBean(1, "需要"),
            new IdNameBean(0, "不需要"));
    List<IdNameBean> visitMethodOptions = Arrays.asList(new IdNameBean(1, "上门"),
            new IdNameBean(2, "电话"));
    List<IdNameBean> purposeOptions = Arrays.asList(new IdNameBean(1, "新增拜访"),
            new IdNameBean(2, "二次拜访"), new IdNameBean(3, "问题处理"),
            new IdNameBean(4, "陪同拜访"), new IdNameBean(5, "日常维护"), new IdNameBean(6, "其他"));
    List<IdNameBean> decisionMakerOptions = Arrays.asList(new IdNameBean(0, "不是决策人"),
            new IdNameBean(1, "是决策人"));
    /**
     * The ids must run 1, 2, 3 and so on without gaps, in the same order as the list. refreshViews
     * adds the labels in this order and addRivalBrand looks them up at child index id - 1; for
     * example, id 3 maps to the third label.
     */
    List<IdNameBean> rivalBrandOptions = Arrays.asList(new IdNameBean(1, "美团"),
            new IdNameBean(2, "顺丰"), new IdNameBean(3, "365"), new IdNameBean(4, "UU"),
            new IdNameBean(5, "闪送"), new IdNameBean(6, "自配送"), new IdNameBean(7, "点我达"), new IdNameBean(8, "蜂鸟"));
    List<IdNameBean> achievementOptions = Arrays.asList(new IdNameBean(1, "有合作机会"),
            new IdNameBean(2, "无合作机会"), new IdNameBean(3, "问题已解决"),
            new IdNameBean(4, "问题未解决"));

    /**
     * The new-shop date is stored in the bean as an int made of eight digits, year then month then
     * day. The compact format converts between that int and a Date; the display format only
     * renders it.
     */
    SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * True for every new visit; for an existing record it comes from the bean's isCanEdit. When
     * false, refreshViews disables the form, onViewClicked ignores all taps, and the submit and
     * cancel buttons are hidden.
     */
    boolean canEdit = false;

    /**
     * Created at the end of onCreate; setupListeners must run after it exists, and the date click
     * checks it for null.
     */
    PhoneDatePickerDialog datePickerDialog;

    /**
     * Parsed from the JSON extra in onCreate and read only by fillSupplierFields, which returns at
     * once when it is null.
     */
    public SupplierInfoBean supplierInfo;
    /**
     * Reference point handed to the punch card map for in-person visits. It is updated when an
     * address or supplier is picked, and from the supplier coordinates for type 6.
     */
    public LatLng visitPoint;//拜访地点坐标
    /**
     * A value of 1 switches to the feedback-detail endpoint, forces type 8 on the loaded bean,
     * fills the market fields from supplierInfo, and relaxes some type-8 confirm checks.
     */
    public int roleType = 0;
    /**
     * Like the other two address pickers below, this uses request code 3333. onActivityResult then
     * decides from the feedback type whether the picked point becomes the supplier address or the
     * visit address.
     */
    private void openMarketAddressPicker(View view) {
        Intent intent = new Intent(this, ChooseAddressActivity.class);
        startActivityForResult(intent, 3333);
    }

    private void openSupplierAddressPicker(View view) {
        Intent intent = new Intent(this, ChooseAddressActivity.class);
        startActivityForResult(intent, 3333);
    }

    /**
     * Request code 51 routes the picked entry to the market branch of onActivityResult, which
     * shows its name and keeps its id in marketId.
     */
    private void openMarketSupplierSearch(View view) {
        Intent intent = SearchActivity.createIntentWithAction(
                getActivity(), 1, 1003, false,
                4, -1, 1);
        int requestCode = 51;
        startActivityForResult(intent, requestCode);
    }

    private void openPotentialAddressPicker(View view) {
        Intent intent = new Intent(this, ChooseAddressActivity.class);
        startActivityForResult(intent, 3333);
    }

    /**
     * Uses the bean's supplier coordinates and address, not the visit coordinates. refreshViews
     * attaches it to the address row only in read-only mode.
     */
    private void showNavigation(View view) {
        DialogUtils.showMapChooser(this, visitBean.getLat() + "", visitBean.getLng() + "", visitBean.getAddress());
    }


    /**
     * Callback of the bottom dialog; only the first entry of the returned list is used, and both
     * the label and the bean's id are set from it.
     */
    void applyNeedWheeled(List<IdNameBean> needWheeles) {
        needWheeledTv.setText(needWheeles.get(0).getName());
        visitBean.setNeedQuadicycle(needWheeles.get(0).getId());
    }

    /**
     * Delegates to selectVisitType so that a dialog pick and a re-render follow the same path.
     */
    void applyVisitMethod(List<IdNameBean> methods) {
        selectVisitType(methods.get(0));
    }

    void applyPurpose(List<IdNameBean> purposes) {
        selectPurpose(purposes.get(0));
    }


    /**
     * Sets the id straight away, while collectFormData later re-derives it from the label text;
     * both agree because the label set here is the option's name.
     */
    void applyDecisionMaker(List<IdNameBean> makers) {
        etKavisitKpSelect.setText(makers.get(0).getName());
        etKavisitKpSelect.setTextColor(getResources().getColor(R.color.c_333333));
        visitBean.setIsDecisionMaker(makers.get(0).getId());
    }

    /**
     * Delegates to selectAchievement, which also clears the stored reason when the choice changes.
     */
    void applyAchievement(List<IdNameBean> options) {
        selectAchievement(options.get(0));
    }


    /**
     * Fills the market-visit fields from the supplier passed in the intent; phone and supplier
     * name are always copied. With a bean in read-only mode, empty market, floor and counter
     * values show as "/". The need-quadricycle id 0 shows the "no" label and any other value the
     * "yes" label. Editable mode only re-shows the selector arrows.
     */
    private void fillSupplierFields() {
        if (supplierInfo == null) {
            return;
        }
        String supplierLoginPhone = supplierInfo.getSupplierLoginPhone();
        registerPhoneEt.setEnabled(false);
        registerPhoneEt.setText(supplierLoginPhone);
        String supplierName = supplierInfo.getSupplierName();
        marketSupplierEt.setText(supplierName);
        professionalMarketSelectLl.setEnabled(canEdit);
        professionalMarketSelectLl.setClickable(canEdit);

        if (visitBean != null) {
            int needQuadicycle = visitBean.getNeedQuadicycle();
            if (!canEdit) {
                String marketName = visitBean.getMarketName();
                professionalMarketTv.setText(TextUtils.isEmpty(marketName) ? "/" : marketName);
                ivMarketSelect.setVisibility(View.GONE);
                if (needQuadicycle == 0) {
                    needWheeledTv.setText("不需要");
                } else {
                    needWheeledTv.setText("需要");
                }
                ivNeedWheeled.setVisibility(View.GONE);
                String supplierFloor = visitBean.getSupplierFloor();
                floorNumEt.setText(TextUtils.isEmpty(supplierFloor) ? "/" : supplierFloor);
                String supplierCounterNumber = visitBean.getSupplierCounterNumber();
                counterNumEt.setText(TextUtils.isEmpty(supplierCounterNumber) ? "/" : supplierCounterNumber);
            } else {
                ivNeedWheeled.setVisibility(View.VISIBLE);
                ivMarketSelect.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the current device location from the PhoneInfo static fields into the punch fields.
     * Submission of an in-person visit is blocked until punchLat is no longer -1. The card text
     * then changes to the re-punch label.
     */
    private void recordPunch() {
        visitBean.setPunchLat(PhoneInfo.lat);
        visitBean.setPunchLng(PhoneInfo.lng);
        visitBean.setPunchAddress(PhoneInfo.locateAddr);
        punchCardView.updateAddress(PhoneInfo.locateAddr, true);
        punchCardView.setPunchText("重新打卡");
    }

    /**
     * Shortcut for callers without supplier data: roleType is 0, so onCreate leaves supplierInfo
     * null.
     */
    public static Intent createVisitIntent(Context context, KAVisitBean bean) {
        return createVisitIntentWithSupplier(context, bean, null, 0);
    }

    /**
     * The supplier travels as a Gson JSON string rather than a Parcelable, and onCreate parses it
     * back. roleType is always put, so the default of 0 in onCreate applies only to intents built
     * elsewhere.
     */
    public static Intent createVisitIntentWithSupplier(Context context, KAVisitBean bean, SupplierInfoBean supplierInfoBean, int roleType) {
        Intent intent = new Intent(context, KAAddVisitActivity.class);
        intent.putExtra("kaVisitBean", bean);
        intent.putExtra("roleType", roleType);
        if (supplierInfoBean != null) {
            intent.putExtra("supplierInfoBean", GsonUtils.getInstance().toJson(supplierInfoBean));
        }
        return intent;
    }

    /**
     * Must run after datePickerDialog is created, because the first call would fail on a null
     * dialog; onCreate keeps this order.
     */
    private void setupListeners() {

        datePickerDialog.setOnDateSelectedListener(date -> onDatePicked(date));
        punchCardView.setPunchClickListener(view -> startPunch(view));
    }

    /**
     * Removes the row and lowers the brand label's count kept in its tag. For example, tag 2
     * becomes 1 and the text "name(1)"; tag 1 becomes 0 and the bare name. The catch covers a tag
     * that cannot be cast to int.
     */
    private void removeRivalBrand(TextView tv, String tvName, KaVisitRivalView rivalView) {
        llKavisitRivalLayout.removeView(rivalView);
        try {
            int oldCount = (int) tv.getTag();
            tv.setText(tvName + (oldCount - 1 == 0 ? "" : "(" + (oldCount - 1) + ")"));
            tv.setTag(oldCount - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The compact format turns the picked Date into an eight-digit string, and Utils.toInt stores
     * it as the int that refreshViews later parses back for display.
     */
    private void onDatePicked(Date date) {
        visitBean.setNewShopDate(Utils.toInt(compactDateFormat.format(date)));
        etKavisitNewShopOpenTime.setText(displayDateFormat.format(date));
    }

    /**
     * A punch is refused only when all four coordinates are -1 and the type is not 8, so type 8
     * can punch without any address. On a location fix, a point 500 m or more from the reference
     * asks for confirmation first; the punch is recorded only if the user confirms.
     */
    private void startPunch(View view) {
        if (visitBean.getLat() == -1 && visitBean.getLng() == -1 && visitBean.getVisitLat() == -1
                && visitBean.getVisitLng() == -1 && visitBean.getFeedbackType() != 8) {
            Toasts.shortToast("打卡前请先选择地址!");
            return;
        }
        BdApplication.locationUtil.startLocationWithListener(new LocationUtil.LocationListener() {
            @Override
            public void onLocationSuccess() {
                // Visit coordinates take priority and supplier coordinates are the fallback,
                // chosen per axis. For example, visitLat -1 with lat set uses lat.
                double lat = visitBean.getVisitLat() == -1 ? visitBean.getLat() : visitBean.getVisitLat();
                double lng = visitBean.getVisitLng() == -1 ? visitBean.getLng() : visitBean.getVisitLng();
                // 当前位置距拜访地址 500 米及以上时先提示确认
                if (AMapUtils.calculateLineDistance(new LatLng(lat, lng), new LatLng(PhoneInfo.lat, PhoneInfo.lng))
                        >= 500.0F && visitBean.getFeedbackType() != 8) {
                    // Only the confirm button's listener records the punch. Dismissing the dialog
                    // returns with the earlier punch values kept.
                    DialogUtils.showTipsDialogWithTitle(KAAddVisitActivity.this, R.mipmap.icon_warning, "提示",
                            getString(R.string.msg_warning_location), "确认", v -> recordPunch());
                    return;
                }
                recordPunch();
            }

            // A failed, timed-out or cached location leaves the previous punch values as they
            // were.
            @Override
            public void onLocationFailed() {
            }

            @Override
            public void onLocationTimeout() {
            }

            @Override
            public void onLocationCached() {
            }
        });
    }

    /**
     * Request code 1111: the result sets the supplier id and calls loadVisitContext, which then
     * fetches that supplier.
     */
    private void searchSupplier(View view) {
        startActivityForResult(SearchActivity.createIntentWithAction(getActivity(), 1, 1, false, 4, -1, 1), 1111);
    }

    /**
     * Request code 34: the result copies the chosen entry's name, address, coordinates, counts and
     * contact into the bean.
     */
    private void searchSupplierName(View view) {
        startActivityForResult(SearchActivity.createIntentWithAction(getActivity(), 1, 1002, false, 4, -1, 1), 34);
    }

    /**
     * Prepares a new visit in one of four ways, checked in order. Role 1 renders at once and fills
     * the market fields. A positive supplier id fetches the joined supplier and replaces the bean.
     * Type 6 fetches the potential supplier and copies its fields over. Any other case renders the
     * incoming bean unchanged. The network branches render only once the response has arrived.
     */
    public void loadVisitContext() {
        if (roleType == 1) {
            refreshViews();
            fillSupplierFields();
        } else if (visitBean.getSupplierId() > 0) {
            // if SUPPLIER exists
            BdApi.getRestClientV1().getJoinSupplierInfo(visitBean.getSupplierId())
                    .enqueue(new BdCallback(this, true) {
                        @Override
                        protected void onBusinessSuccess(ResponseBody result) {
                            // The response replaces the bean object as a whole, without merging.
                            // The snapshots from onCreate are therefore written back before
                            // rendering, so the type-driven layout and the potential id stay as
                            // they came in.
                            visitBean = result.getContentAs(KAVisitBean.class);
                            visitBean.setPotentialId(potentialId);
                            visitBean.setFeedbackType(feedbackType);
                            refreshViews();
                        }
                    });
        } else if (visitBean.getFeedbackType() == 6) {
            //潜在商户
            BdApi.getRestClientV1().getNotJoinSupplierInfo(visitBean.getPotentialId()).enqueue(new BdCallback(this, true) {
                @Override
                protected void onBusinessSuccess(ResponseBody responseBody) {
                    PotentialSupplierBean potentialSupplierBean = responseBody.getContentAs(PotentialSupplierBean.class);
                    visitBean.setSupplierName(potentialSupplierBean.getSupplierName());
                    visitBean.setAddress(potentialSupplierBean.getAddress());
                    visitBean.setLat(potentialSupplierBean.getLat());
                    visitBean.setLng(potentialSupplierBean.getLng());
                    // Reverse geocoding is asynchronous. The adcode arrives after refreshViews may
                    // already have run, which is harmless because the adcode is never shown. A
                    // null result or null address leaves the previous adcode.
                    LocationUtil.reverseGeocode(potentialSupplierBean.getLat(), potentialSupplierBean.getLng(), 10, new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                            if (result == null || result.getRegeocodeAddress() == null) {
                                return;
                            }
                            visitBean.setAdcode(result.getRegeocodeAddress().getAdCode());
                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult result, int rCode) {

                        }
                    });
                    visitBean.setContactName(potentialSupplierBean.getBossName());
                    visitBean.setContactInformation(potentialSupplierBean.getBossPhone());
                    // The counts arrive as strings. Empty values are skipped, and a non-numeric
                    // shop count throws before the order count is parsed, so both keep their
                    // earlier values in that case.
                    try {
                        if (!TextUtils.isEmpty(potentialSupplierBean.getShopCnt())) {
                            visitBean.setCityShopNumber(Integer.parseInt(potentialSupplierBean.getShopCnt()));
                        }
                        if (!TextUtils.isEmpty(potentialSupplierBean.getDailyOrderCnt())) {
                            visitBean.setCityDayOrder(Integer.parseInt(potentialSupplierBean.getDailyOrderCnt()));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    refreshViews();
                }
            });
        } else {
            refreshViews();
        }
    }


    /**
     * Fetches an existing record from one of two endpoints chosen by role. The response replaces
     * visitBean, and refreshViews must run before the rival rows are rebuilt, because it inflates
     * the brand labels that addRivalBrand indexes.
     */
    public void loadVisit(long visitId) {
        if (roleType == 1) {
            BdApi.getRestClientV1().getVisitFeedbackDetail(visitId)
                    .enqueue(new BdCallback(this, true) {
                        @Override
                        protected void onBusinessSuccess(ResponseBody result) {
                            visitBean = result.getContentAs(KAVisitBean.class);
                            // Role 1 records are always shown through the type-8 layout, whatever
                            // type the response carries.
                            visitBean.setFeedbackType(8);
                            refreshViews();
                            // Each saved rival entry is matched to an option by its order source;
                            // an entry whose source matches no option id adds no row.
                            for (KAVisitBean.ChildrenBiddingInfoFormsBean bean :
                                    visitBean.getChildrenBiddingInfoForms()) {
                                for (IdNameBean rivalBrand : rivalBrandOptions) {
                                    if (bean.getOrderSource() == rivalBrand.getId()) {
                                        addRivalBrand(rivalBrand.getId(), rivalBrand.getName(), bean);
                                    }
                                }
                            }
                            // Runs after refreshViews so the market, floor, counter and
                            // need-quadricycle fields from supplierInfo and the bean are applied
                            // last.
                            fillSupplierFields();
                        }
                    });
        } else {
            BdApi.getRestClientV1().getShopVisitFeedbackDetail(visitId)
                    .enqueue(new BdCallback(this, true) {
                        @Override
                        protected void onBusinessSuccess(ResponseBody result) {
                            // Same rebuild as the role-1 branch, except that the response's own
                            // feedback type is kept and no market fields are filled.
                            visitBean = result.getContentAs(KAVisitBean.class);
                            refreshViews();
                            for (KAVisitBean.ChildrenBiddingInfoFormsBean bean :
                                    visitBean.getChildrenBiddingInfoForms()) {
                                for (IdNameBean rivalBrand : rivalBrandOptions) {
                                    if (bean.getOrderSource() == rivalBrand.getId()) {
                                        addRivalBrand(rivalBrand.getId(), rivalBrand.getName(), bean);
                                    }
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Copies what the user typed back into visitBean. onActivityResult calls this before
     * refreshViews, which writes the bean into every view, so typed text survives a picker
     * round-trip. Supplier name and brand are copied only for types 2 and 8 and the brand for type
     * 4; purposeOthers only for purpose 6; the reason only for achievement 2 or 4.
     */
    public void collectFormData() {
        if (visitBean.getFeedbackType() == 2 || visitBean.getFeedbackType() == 8) {
            visitBean.setSupplierName(etKavisitSupplierName.getText().toString().trim());
            visitBean.setBrandName(etKavisitSupplierBrand.getText().toString().trim());
        }
        if (visitBean.getFeedbackType() == 4) {
            visitBean.setBrandName(etKavisitSupplierBrand.getText().toString().trim());
        }
        if (visitBean.getPurpose() == 6) {
            visitBean.setPurposeOthers(etKavisitAimExtraValue.getText().toString().trim());
        }
        if (visitBean.getAchievement() == 2 || visitBean.getAchievement() == 4) {
            visitBean.setFailReason(tvKavisitResultExtraValue.getText().toString().trim());
        }

        visitBean.setCityDayOrder(Utils.toInt(etKavisitAllcityOrderCount.getText().toString().trim()));
        visitBean.setSupplierDayOrder(Utils.toInt(etKavisitShopOrderCount.getText().toString().trim()));
        visitBean.setMissOrderTime(Utils.toInt(etKavisitPerformUnreceiveTime.getText().toString().trim()));
        visitBean.setMissOrderRate(Utils.toFloat(etKavisitPerformUnreceiveRate.getText().toString().trim()));
        visitBean.setDeliveryPerformanceRate(Utils.toFloat(etKavisitPerformSendRate.getText().toString().trim()));
        visitBean.setPerformanceOthers(etKavisitPerformOther.getText().toString().trim());
        visitBean.setContactName(etKavisitContactName.getText().toString().trim());
        visitBean.setContactPost(etKavisitContactPosition.getText().toString().trim());
        visitBean.setContactInformation(etKavisitContactNumber.getText().toString().trim());

        // When the label is still a hint or "/", no name matches and the bean keeps its previous
        // decision-maker id.
        for (IdNameBean bean : decisionMakerOptions) {
            if (etKavisitKpSelect.getText().toString().trim().equals(bean.getName())) {
                visitBean.setIsDecisionMaker(bean.getId());
                break;
            }
        }

        visitBean.setNewShopNumber(Utils.toInt(etKavisitNewShopCount.getText().toString().trim()));
        visitBean.setCityShopNumber(Utils.toInt(etKavisitAllcityShopCount.getText().toString().trim()));
        visitBean.setFeedback(etKavisitFeedback.getText().toString().trim());

        // Rivals
        List<KAVisitBean.ChildrenBiddingInfoFormsBean> children = new ArrayList<>();
        // Only KaVisitRivalView children are collected, in layout order, so the newest row comes
        // first in the submitted list.
        for (int i = 0; i < llKavisitRivalLayout.getChildCount(); i++) {
            if (llKavisitRivalLayout.getChildAt(i) instanceof KaVisitRivalView) {
                KAVisitBean.ChildrenBiddingInfoFormsBean childBean =
                        ((KaVisitRivalView) llKavisitRivalLayout.getChildAt(i)).getChildBean();
                children.add(childBean);
            }
        }
        visitBean.setChildrenBiddingInfoForms(children);
    }


    /**
     * Adds one rival row and bumps the brand label's count. For example, tag 0 becomes 1 and the
     * text becomes "name(1)". rivalChild is null for a row added by tapping a label, or the saved
     * entry when loadVisit rebuilds rows. The remove callback captures this same label, so removal
     * decrements the right counter.
     */
    public void addRivalBrand(int brandId, String brandName, KAVisitBean.ChildrenBiddingInfoFormsBean rivalChild) {
        // Requires refreshViews to have filled the label layout already, and relies on option ids
        // running from 1 in list order.
        TextView tv = (TextView) llKavisitRivalAddLayout.getChildAt(brandId - 1);
        int count = (int) tv.getTag();
        int newCount = count + 1;
        tv.setTag(newCount);
        tv.setText(brandName + "(" + newCount + ")");
        Utils.clearFocus2(this);
        KaVisitRivalView kvsView = new KaVisitRivalView(
                this,
                brandId,
                brandName,
                rivalChild,
                rivalView -> removeRivalBrand(tv, brandName, rivalView),
                canEdit
        );
        kvsView.setTag(brandId);
        // 最新插入的在最上面
        llKavisitRivalLayout.addView(kvsView, 0);
    }

    /**
     * Applies a purpose id to the label, the bean and the extra input. The companion BD and
     * purposeOthers are cleared only when the id differs from the stored one, so a re-render with
     * the stored purpose keeps them. The extra row is hidden first and shown again only for ids 4
     * and 6.
     */
    public void selectPurpose(IdNameBean option) {
        etKavisitAimSelect.setText(option.getName());
        etKavisitAimSelect.setTextColor(getResources().getColor(R.color.c_333333));
        if (visitBean.getPurpose() != option.getId()) {
            visitBean.setTogetherBdName("");
            visitBean.setTogetherBdId(-1);
            visitBean.setPurposeOthers("");
            etKavisitAimExtraValue.setText("");
        }
        visitBean.setPurpose(option.getId());
        llKavisitAimExtra.setVisibility(View.GONE);
        etKavisitAimExtraArrow.setVisibility(View.GONE);
        // Purpose 4 turns the extra field into a non-editable picker. Its click opens the BD
        // search with request code 4444, whose result fills the together-BD id and name.
        if (option.getId() == 4) {
            llKavisitAimExtra.setVisibility(View.VISIBLE);
            tvKavisitAimExtraName.setText("陪访BD: ");
            etKavisitAimExtraValue.setBackground(null);
            etKavisitAimExtraValue.setInputType(InputType.TYPE_NULL);
            etKavisitAimExtraValue.setFocusable(false);
            etKavisitAimExtraArrow.setVisibility(View.VISIBLE);
            etKavisitAimExtraValue.setHint("请选择");
            etKavisitAimExtraValue.setText(visitBean.getTogetherBdName());
            etKavisitAimExtraValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(SearchBDActivity.createIntent(KAAddVisitActivity.this,
                            0, 0, 4, false), 4444);
                }
            });
        }
        // Purpose 6 removes the picker listener and restores focusability and a text input type,
        // undoing what purpose 4 may have set on the same field.
        if (option.getId() == 6) {
            llKavisitAimExtra.setVisibility(View.VISIBLE);
            tvKavisitAimExtraName.setText("拜访目的补充: ");
            etKavisitAimExtraValue.setBackground(getResources().getDrawable(R.drawable.selector_bg_e3e3e3_round));
            etKavisitAimExtraValue.setOnClickListener(null);
            etKavisitAimExtraValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            etKavisitAimExtraValue.setFocusable(true);
            etKavisitAimExtraValue.setFocusableInTouchMode(true);
            etKavisitAimExtraValue.setHint("请填写拜访目的补充");
            etKavisitAimExtraValue.setText(visitBean.getPurposeOthers());
        }
    }


    /**
     * Applies a visit-method id. For role 1 in read-only mode, the in-person label also shows the
     * punch address. Choosing any method other than in-person hides the punch card and clears the
     * punch, so switching back requires a new punch.
     */
    public void selectVisitType(IdNameBean option) {
        String visitMethodStr = option.getName();
        if (roleType == 1) {
            if (visitBean != null) {
                if (option.getId() == 1) {//上门
                    if (!canEdit) {
                        visitMethodStr = option.getName() + " (" + visitBean.getPunchAddress() + ")";
                    }
                }
            }
        }
        tvKavisitMethod.setText(visitMethodStr);
        tvKavisitMethod.setTextColor(getResources().getColor(R.color.c_333333));
        visitBean.setVisitType(option.getId());
        if (option.getId() == 1) { // 上门
            punchCardView.setVisibility(View.VISIBLE);
            punchCardView.setAddress(visitBean.getPunchAddress());
            if (visitPoint != null) {
                punchCardView.setMainPoint(visitPoint);
            }
        } else { // 电话
            punchCardView.setVisibility(View.GONE);
            // reset punch
            visitBean.setPunchAddress("");
            visitBean.setPunchLat(-1);
            visitBean.setPunchLng(-1);
            punchCardView.setPunchText("点击打卡");
            punchCardView.setAddress("");
        }
    }

    /**
     * Applies an achievement id. A changed id clears the stored reason before it is copied into
     * the input. Ids 2 and 4 show the reason row with their own label and hint; other ids leave it
     * hidden.
     */
    public void selectAchievement(IdNameBean option) {
        llKavisitResultExtraLayout.setVisibility(View.GONE);
        if (visitBean.getAchievement() != option.getId()) {
            //改变了选择了之后清空输入框
            visitBean.setFailReason("");
        }
        tvKavisitResultExtraValue.setText(visitBean.getFailReason());
        tvKavisitResultSelect.setText(option.getName());
        visitBean.setAchievement(option.getId());
        if (option.getId() == 2) {
            llKavisitResultExtraLayout.setVisibility(View.VISIBLE);
            tvKavisitResultExtraName.setText("无合作机会原因: ");
            tvKavisitResultExtraValue.setHint("请输入无合作机会原因");
        }
        if (option.getId() == 4) {
            llKavisitResultExtraLayout.setVisibility(View.VISIBLE);
            tvKavisitResultExtraName.setText("问题未解决原因: ");
            tvKavisitResultExtraValue.setHint("请输入问题未解决原因");
        }
    }


    /**
     * Writes visitBean into every view and can run many times: after each load, after each picker
     * result, and on role-1 loads. The switch sets hints, input modes, arrows and click targets
     * per feedback type. The shared fields, the selection helpers and the read-only locking follow
     * it.
     */
    public void refreshViews() {
        if (visitBean.getFeedbackType() == 3 || visitBean.getFeedbackType() == 4) {
            tvVisitAddrType.setText("拜访地址");
        }
        // switch feedback type
        switch (visitBean.getFeedbackType()) {
            case 1: // 拜访商户
                etKavisitSupplierName.setBackground(null);
                etKavisitSupplierName.setInputType(InputType.TYPE_NULL);
                etKavisitSupplierName.setFocusable(false);
                etKavisitSupplierName.setHint("请选择商户");
                // The supplier picker is offered only when no supplier is set yet; a bean with a
                // supplier id keeps the name field inert.
                if (visitBean.getSupplierId() < 0) {
                    ivSupplierArrowRight.setVisibility(View.VISIBLE);
                    etKavisitSupplierName.setOnClickListener(v -> searchSupplier(v));
                }
                etKavisitSupplierBrand.setBackground(null);
                etKavisitSupplierBrand.setInputType(InputType.TYPE_NULL);
                etKavisitSupplierBrand.setFocusable(false);
                etKavisitSupplierBrand.setHint("选择商户后带出");
                tvKavisitSupplierPosition.setHint("选择商户后带出");
                break;
            case 2: // 新商家拜访
                etKavisitSupplierName.setBackground(null);
                etKavisitSupplierName.setInputType(InputType.TYPE_NULL);
                etKavisitSupplierName.setFocusable(false);
                etKavisitSupplierName.setHint("请选择商户");
                etKavisitSupplierBrand.setHint("请输入品牌名称");
                tvKavisitSupplierPosition.setHint("请选择商户地址");
                // The name search and the address picker are offered only on new visits; the
                // address picker also requires that no supplier id is set.
                if (visitId <= 0) { // ONLY visible on new visit
                    ivSupplierArrowRight.setVisibility(View.VISIBLE);
                    etKavisitSupplierName.setOnClickListener(v -> searchSupplierName(v));
                }
                if (visitBean.getSupplierId() < 0 && visitId <= 0) {
                    ivAddressArrowRight.setVisibility(View.VISIBLE);
                    tvKavisitSupplierPosition.setOnClickListener(v -> openSupplierAddressPicker(v));
                }
                break;
            case 3: // 品牌拜访
                llSupplierNameLayout.setVisibility(View.GONE);
                etKavisitSupplierBrand.setHint("请选择品牌");
                tvVisitAddrType.setText("拜访地址");
                tvKavisitSupplierPosition.setHint("请选择拜访地址");
                ivBrandArrowRight.setVisibility(View.VISIBLE);
                etKavisitSupplierBrand.setBackground(null);
                etKavisitSupplierBrand.setInputType(InputType.TYPE_NULL);
                etKavisitSupplierBrand.setFocusable(false);
                etKavisitSupplierBrand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(SearchNKACKABrandActivity.createIntent(
                                getActivity(), -1, 1, 4, false
                        ), 2222);
                    }
                });
                ivAddressArrowRight.setVisibility(View.VISIBLE);
                //拜访地址
                tvKavisitSupplierPosition.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(KAAddVisitActivity.this, ChooseAddressActivity.class);
                        //拜访地址
                        startActivityForResult(intent, 3333);
                    }
                });
                break;
            case 4: // 品牌地址拜访
                llSupplierNameLayout.setVisibility(View.GONE);
                etKavisitSupplierBrand.setHint("请填写品牌名称");
                tvVisitAddrType.setText("拜访地址");
                tvKavisitSupplierPosition.setHint("请选择拜访地址");
                ivBrandArrowRight.setVisibility(View.GONE);
                llSupplierNameLayout.setVisibility(View.GONE);
                ivAddressArrowRight.setVisibility(View.VISIBLE);
                //拜访地址
                tvKavisitSupplierPosition.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(KAAddVisitActivity.this, ChooseAddressActivity.class);
                        //拜访地址
                        startActivityForResult(intent, 3333);
                    }
                });
                break;
            case 6://商户库拜访
                etKavisitSupplierName.setBackground(null);
                etKavisitSupplierName.setInputType(InputType.TYPE_NULL);
                etKavisitSupplierName.setFocusable(false);
                etKavisitSupplierBrand.setHint("请填写品牌名称");
                ivSupplierArrowRight.setVisibility(View.GONE);
                // For type 6 the punch reference point is the supplier's own coordinates, set on
                // every render.
                visitPoint = new LatLng(visitBean.getLat(), visitBean.getLng());
                ivAddressArrowRight.setVisibility(View.VISIBLE);
                tvKavisitSupplierPosition.setOnClickListener(v -> openPotentialAddressPicker(v));
                break;
            case 7:
                etKavisitSupplierName.setBackground(null);
                etKavisitSupplierName.setInputType(InputType.TYPE_NULL);
                etKavisitSupplierName.setFocusable(false);
                etKavisitSupplierBrand.setBackground(null);
                etKavisitSupplierBrand.setInputType(InputType.TYPE_NULL);
                etKavisitSupplierBrand.setFocusable(false);
                break;
            case 8://专业市场拜访

                // Type 8 replaces the supplier name, brand and address rows with the market
                // section. The address listener below is set on a row that is hidden in this case.
                professionalMarketLL.setVisibility(View.VISIBLE);
                professionalMarketSelectLl.setOnClickListener(v -> openMarketSupplierSearch(v));


                etKavisitSupplierName.setHint("请输入商户名称");
                etKavisitSupplierBrand.setHint("请输入品牌名称");
                tvKavisitSupplierPosition.setHint("请选择商户地址");

                llSupplierNameLayout.setVisibility(View.GONE);
                brandNameLl.setVisibility(View.GONE);
                supplierAddressLl.setVisibility(View.GONE);
                if (visitBean.getSupplierId() < 0 && visitId <= 0) {
                    ivAddressArrowRight.setVisibility(View.VISIBLE);
                    tvKavisitSupplierPosition.setOnClickListener(v -> openMarketAddressPicker(v));
                }
                break;


            default:
                break;
        }
        // The address row shows the supplier address for types 1, 2, 6, 7 and 8 and the visit
        // address otherwise. This matches the 3333 result branch, which stores supplier
        // coordinates for types 1, 2, 6 and 8.
        etKavisitSupplierName.setText(visitBean.getSupplierName());
        etKavisitSupplierBrand.setText(visitBean.getBrandName());
        tvKavisitSupplierPosition.setText(
                (visitBean.getFeedbackType() == 1
                        || visitBean.getFeedbackType() == 2
                        || visitBean.getFeedbackType() == 8
                        || visitBean.getFeedbackType() == 6
                        || visitBean.getFeedbackType() == 7
                ) ? visitBean.getAddress() : visitBean.getVisitAddress()
        );

        etKavisitContactName.setText(visitBean.getContactName());
        etKavisitContactPosition.setText(visitBean.getContactPost());
        etKavisitContactNumber.setText(visitBean.getContactInformation());

        // The guard keeps labels from being added again on later renders, so the counts kept in
        // their tags persist between renders.
        if (llKavisitRivalAddLayout.getChildCount() <= 0) {
            for (final IdNameBean rivalBrand : rivalBrandOptions) {
                TextView rivalBrandTv = (TextView) LayoutInflater.from(this)
                        .inflate(R.layout.view_textview_visit_rival, null);
                rivalBrandTv.setText(rivalBrand.getName());
                rivalBrandTv.setTag(0); // count start from 0
                rivalBrandTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addRivalBrand(rivalBrand.getId(), rivalBrand.getName(), null);
                    }
                });
                llKavisitRivalAddLayout.addView(rivalBrandTv);
            }
        }
        // Re-applying stored ids through the selection helpers keeps dependent views in step, such
        // as the punch card and the extra inputs. A stored -1 matches no option and leaves the
        // hint.
        for (IdNameBean option : visitMethodOptions) {
            if (option.getId() == visitBean.getVisitType()) {
                selectVisitType(option);
                break;
            }
        }
        for (IdNameBean option : purposeOptions) {
            if (option.getId() == visitBean.getPurpose()) {
                selectPurpose(option);
                break;
            }
        }
        for (IdNameBean option : achievementOptions) {
            if (option.getId() == visitBean.getAchievement()) {
                selectAchievement(option);
                break;
            }
        }

        // In read-only mode a mismatch writes "/" but a later match overwrites it. For example,
        // stored 1: option 0 writes "/", then option 1 writes its name. Stored -1 leaves "/".
        for (IdNameBean bean : decisionMakerOptions) {
            if (bean.getId() == visitBean.getIsDecisionMaker()) {
                etKavisitKpSelect.setText(bean.getName());
                break;
            } else {
                if (!canEdit) {
                    etKavisitKpSelect.setText("/");
                }
            }
        }
        // Each numeric field is formatted with canEdit, so the read-only and editable displays of
        // the same stored value can differ.
        etKavisitAllcityOrderCount.setText(Utils.formatIntOrSlash(visitBean.getCityDayOrder(), canEdit));
        etKavisitShopOrderCount.setText(Utils.formatIntOrSlash(visitBean.getSupplierDayOrder(), canEdit));
        etKavisitPerformUnreceiveTime.setText(Utils.formatIntOrSlash(visitBean.getMissOrderTime(), canEdit));
        etKavisitPerformUnreceiveRate.setText(Utils.formatFloatOrSlash(visitBean.getMissOrderRate(), canEdit));
        etKavisitPerformSendRate.setText(Utils.formatFloatOrSlash(visitBean.getDeliveryPerformanceRate(), canEdit));
        etKavisitPerformOther.setText(visitBean.getPerformanceOthers());

        etKavisitNewShopCount.setText(Utils.formatIntOrSlash(visitBean.getNewShopNumber(), canEdit));
        etKavisitAllcityShopCount.setText(Utils.formatIntOrSlash(visitBean.getCityShopNumber(), canEdit));
        try {
            // A stored -1 means no date: the field is empty when editable and "/" when read-only.
            // Any other value is parsed as eight digits and shown in the display format; a parse
            // failure leaves the field's previous text.
            etKavisitNewShopOpenTime.setText(visitBean.getNewShopDate() == -1 ? (canEdit ? "" : "/") : displayDateFormat.format(compactDateFormat.parse("" + visitBean.getNewShopDate())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        etKavisitFeedback.setText(visitBean.getFeedback());
        // 已添加的拜访, 不让修改: 拜访方式
        if (visitId > 0 && canEdit) {
            // Existing records being edited cannot change their visit method or address, so the
            // punch card is hidden as well. Type 1 also locks the supplier name and type 3 the
            // brand.
            punchCardView.setVisibility(View.GONE);
            llKavisitMethod.setEnabled(false);
            tvKavisitSupplierPosition.setEnabled(false);
            if (visitBean.getFeedbackType() == 1) {
                etKavisitSupplierName.setEnabled(false);
            }
            if (visitBean.getFeedbackType() == 3) {
                etKavisitSupplierBrand.setEnabled(false);
            }
        }

        if (visitBean.getFeedbackType() == 1 && visitBean.getSupplierId() > 0 && visitBean.getBrandId() == -1) {
            // supplierId > 0且brandId为-1时, 商户无品牌, 不展示品牌提示
            etKavisitSupplierBrand.setHint("");
            etKavisitSupplierBrand.setText("");
        }


        // Read-only mode disables every leaf view through setViewEnable and only then re-enables
        // the address row. The order matters: re-enabling first would be undone, and the row would
        // not open navigation.
        if (!canEdit) {
            llKavisitRivalAddLayout.setVisibility(View.GONE);
            tvKavisitCancel.setVisibility(View.GONE);
            tvKavisitConfirm.setVisibility(View.GONE);
            punchCardView.setVisibility(View.GONE);
            tvKavisitAddRivalTips.setVisibility(View.GONE);
            tvKavisitMethod.setTextColor(getResources().getColor(R.color.c_333333));
            tvKavisitMethod.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            etKavisitKpSelect.setTextColor(getResources().getColor(R.color.c_333333));
            etKavisitNewShopOpenTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            setViewEnable(slKavisitScroll);
            ivAddressArrowRight.setVisibility(View.VISIBLE);
            tvKavisitSupplierPosition.setEnabled(true);
            tvKavisitSupplierPosition.setOnClickListener(v -> showNavigation(v));
        }
    }

    /**
     * Results without data or not marked OK are ignored. Each request code writes its picked
     * values into visitBean. Afterwards, except for request 34, the typed inputs are collected
     * before the re-render so they are not lost.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // The picked point becomes the supplier address for types 1, 2, 6 and 8 and the visit
        // address otherwise. Either way the punch is reset, because its distance check used the
        // old reference point.
        if (requestCode == 3333) {
            if (visitBean.getFeedbackType() == 1
                    || visitBean.getFeedbackType() == 2
                    || visitBean.getFeedbackType() == 8
                    || visitBean.getFeedbackType() == 6) {
                visitBean.setLat(data.getDoubleExtra("lat", -1));
                visitBean.setLng(data.getDoubleExtra("lng", -1));
                visitBean.setAddress(data.getStringExtra("address"));
                visitPoint = new LatLng(visitBean.getLat(), visitBean.getLng());
            } else {
                visitBean.setVisitLat(data.getDoubleExtra("lat", -1));
                visitBean.setVisitLng(data.getDoubleExtra("lng", -1));
                visitBean.setVisitAddress(data.getStringExtra("address"));
                visitPoint = new LatLng(visitBean.getVisitLat(), visitBean.getVisitLng());
            }
            visitBean.setAdcode(data.getStringExtra("adcode"));
            // reset punch
            visitBean.setPunchAddress("");
            visitBean.setPunchLat(-1);
            visitBean.setPunchLng(-1);
            punchCardView.setPunchText("点击打卡");
            punchCardView.setAddress("");
        } else if (requestCode == 4444) {
            // The name appears once refreshViews calls selectPurpose with the unchanged purpose,
            // which does not clear it.
            SearchBdBean bd = data.getParcelableExtra("bdinfo");
            visitBean.setTogetherBdId(bd.getBdId());
            visitBean.setTogetherBdName(bd.getName());

        } else if (requestCode == 2222) {
            // select brand
            NkaCkaBrandListBean.DataBean dataBean = data.getParcelableExtra("brand");
            visitBean.setBrandId(dataBean.getBrandId());
            visitBean.setBrandName(dataBean.getBrandName());

        } else if (requestCode == 1111) {
            // The supplier id is set before loadVisitContext so its positive-id branch fetches
            // this supplier. That response later replaces the bean that the following
            // collectFormData call writes into.
            SupplierInfoBean supplier = data.getParcelableExtra("supplier");
            visitBean.setSupplierId(supplier.getSupplierId());
            loadVisitContext();
            visitPoint = new LatLng(supplier.getLat(), supplier.getLng());
        } else if (requestCode == 51) {
            SupplierInfoBean market = data.getParcelableExtra("supplier");
            professionalMarketTv.setText(market.getSupplierName());
            marketId = market.getSupplierId();
        } else if (requestCode == 34) {
            // "-" marks a missing count and is skipped; other non-numeric values are caught.
            // collectFormData is skipped for this code because it would overwrite the contact and
            // counts just copied with the old field contents.
            SiHaiShanghuBean supplier = data.getParcelableExtra("SiHaiShanghuBean");
            visitBean.setPotentialId(supplier.getPotentialId());
            visitBean.setSupplierName(supplier.getSupplierName());
            visitBean.setAddress(supplier.getAddress());
            visitBean.setLat(supplier.getLat());
            visitBean.setLng(supplier.getLng());
            LocationUtil.reverseGeocode(supplier.getLat(), supplier.getLng(), 10, new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    if (result == null || result.getRegeocodeAddress() == null) {
                        return;
                    }
                    visitBean.setAdcode(result.getRegeocodeAddress().getAdCode());
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {

                }
            });
            try {
                if (!TextUtils.equals("-", supplier.getDailyOrderCnt())) {
                    visitBean.setCityDayOrder(Integer.parseInt(supplier.getDailyOrderCnt()));
                }
                if (!TextUtils.equals("-", supplier.getShopCnt())) {
                    visitBean.setCityShopNumber(Integer.parseInt(supplier.getShopCnt()));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            visitBean.setContactInformation(supplier.getBossPhone());
            visitBean.setContactName(supplier.getBossName());
        }

        if (requestCode != 34) {
            collectFormData();
        }
        refreshViews();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_kavisit;
    }


    /**
     * Reads the bean, supplier JSON and role from the extras; the bean must be present, since its
     * id is read at once. It snapshots id, potential id and type, sets canEdit and the title, and
     * starts the matching load. Only then are the date picker and its listener set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        visitBean = getIntentExtras().getParcelable("kaVisitBean");
        String supplierInfo = getIntentExtras().getString("supplierInfoBean");
        if (supplierInfo != null && supplierInfo.length() > 0) {
            this.supplierInfo = GsonUtils.getInstance().fromJson(supplierInfo, SupplierInfoBean.class);
        }
        roleType = getIntentExtras().getInt("roleType", 0);

        visitId = visitBean.getId();
        potentialId = visitBean.getPotentialId();
        feedbackType = visitBean.getFeedbackType();

        // Existing records take their editability from the bean; new visits are always editable.
        if (visitId > 0) {//已有拜访
            canEdit = visitBean.isCanEdit();
            setTitle(canEdit ? "编辑拜访详情" : "拜访详情");
            loadVisit(visitId);
        } else {//新增拜访
            canEdit = true;
            setTitle(
                    feedbackType == 8
                            ? "专业市场拜访"
                            : "新增拜访"
            );
            loadVisitContext();
        }


        // Hides the action buttons at once, since refreshViews may run only after an asynchronous
        // response.
        if (!canEdit) {
            tvKavisitCancel.setVisibility(View.GONE);
            tvKavisitConfirm.setVisibility(View.GONE);
        }
        Bundle args = new Bundle();
        args.putSerializable("DATE_TYPE", 1);
        datePickerDialog = PhoneDatePickerDialog.newInstance(args);
        setupListeners();

    }

    /**
     * Forwards the activity lifecycle to the punch card's map view, as the map view requires.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (punchCardView.mapView != null) {
            punchCardView.mapView.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unlike onDestroy, this and onResume call the map view without a null check.
        punchCardView.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        punchCardView.mapView.onResume();
    }

    /**
     * Every tap is ignored when canEdit is false, which also covers row layouts that setViewEnable
     * leaves enabled. Dialog picks go through the apply helpers, and the confirm case runs the
     * submit flow.
     */
    @OnClick({R.id.et_kavisit_new_shop_open_time,
            R.id.ll_kavisit_aim_layout,
            R.id.ll_kavisit_kp_layout,
            R.id.ll_kavisit_method,
            R.id.ll_kavisit_result_layout,
            R.id.tv_kavisit_cancel,
            R.id.tv_kavisit_confirm,
            R.id.needWheeledTv})

    public void onViewClicked(View view) {
        if (!canEdit) return;
        switch (view.getId()) {
            case R.id.needWheeledTv://是否需要四轮车
                DialogUtils.showBottomCheckDialog(KAAddVisitActivity.this, "是否需要四轮车", needWheeledOptions, false, selects -> applyNeedWheeled(selects));
                break;
            case R.id.ll_kavisit_method: // 拜访方式
                DialogUtils.showBottomCheckDialog(KAAddVisitActivity.this, "拜访方式", visitMethodOptions, false, selects -> applyVisitMethod(selects));
                break;
            case R.id.ll_kavisit_aim_layout: // 拜访目的
                DialogUtils.showBottomCheckDialog(KAAddVisitActivity.this, "拜访目的", purposeOptions, false, selects -> applyPurpose(selects));
                break;
            case R.id.ll_kavisit_kp_layout: // 是否是kp
                DialogUtils.showBottomCheckDialog(KAAddVisitActivity.this, "是否是KP信息", decisionMakerOptions, false, selects -> applyDecisionMaker(selects));
                break;
            case R.id.ll_kavisit_result_layout: // 拜访结果
                DialogUtils.showBottomCheckDialog(KAAddVisitActivity.this, "拜访结果", achievementOptions, false, selects -> applyAchievement(selects));
                break;
            case R.id.et_kavisit_new_shop_open_time:
                if (datePickerDialog != null) {
                    datePickerDialog.show(getFragmentManager(), "");
                }
                break;
            case R.id.tv_kavisit_cancel:
                DialogUtils.showTipsDialogWithButtons(this, R.mipmap.icon_warning,
                        "确定要取消拜访吗?", "确定", "取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }, null);
                break;
            // Checks run in a fixed order, and the first failure shows a toast and returns without
            // submitting. Type 8 needs a market, a counter number and a floor unless the role is
            // 1, and always needs a phone, a name and a need-quadricycle choice. Type-specific
            // supplier and brand checks follow, then method, punch, purpose and result.
            case R.id.tv_kavisit_confirm:
                if (visitBean.getFeedbackType() == 8) {
                    if (TextUtils.isEmpty(professionalMarketTv.getText().toString().trim()) && roleType != 1) {
                        Toasts.shortToast("请选择专业市场");
                        return;
                    }
                    // A zero marketId means no market was picked in this session, so the bean
                    // keeps the market it already had.
                    if (marketId != 0) {
                        visitBean.setMarketId(marketId);
                        visitBean.setMarketName(professionalMarketTv.getText().toString().trim());
                    }
                    if (TextUtils.isEmpty(registerPhoneEt.getText().toString().trim())) {
                        Toasts.shortToast("请输入商户注册手机号");
                        return;
                    }
                    visitBean.setSupplierMobile(registerPhoneEt.getText().toString().trim());

                    if (TextUtils.isEmpty(marketSupplierEt.getText().toString().trim())) {
                        Toasts.shortToast("请输入商家名称");
                        return;
                    }
                    visitBean.setSupplierName(marketSupplierEt.getText().toString().trim());

                    if (TextUtils.isEmpty(counterNumEt.getText().toString().trim()) && roleType != 1) {
                        Toasts.shortToast("请输入商户柜台编号");
                        return;
                    }
                    visitBean.setSupplierCounterNumber(counterNumEt.getText().toString().trim());

                    if (TextUtils.isEmpty(floorNumEt.getText().toString().trim()) && roleType != 1) {
                        Toasts.shortToast("请输入商户所在楼层");
                        return;
                    }
                    visitBean.setSupplierFloor(floorNumEt.getText().toString().trim());

                    if (TextUtils.isEmpty(needWheeledTv.getText().toString().trim())) {
                        Toasts.shortToast("请选择是否需要四轮车");
                        return;
                    }
                }
                if (visitBean.getFeedbackType() == 1 && visitBean.getSupplierId() <= 0) {
                    Toasts.shortToast("请选择拜访商户");
                    return;
                }
                // 商户
                if (visitBean.getFeedbackType() == 2) { // 新增商家
                    visitBean.setSupplierName(etKavisitSupplierName.getText().toString().trim());
                    visitBean.setBrandName(etKavisitSupplierBrand.getText().toString().trim());
                    if (TextUtils.isEmpty(visitBean.getSupplierName())) {
                        Toasts.shortToast("请填写商户名称");
                        return;
                    }
                    if (visitBean.getLat() == -1 || visitBean.getLng() == -1) {
                        Toasts.shortToast("请选择拜访商户地址");
                        return;
                    }
                }
                // 品牌
                if (visitBean.getFeedbackType() == 3) { // 品牌拜访
                    if (visitBean.getBrandId() <= 0) {
                        Toasts.shortToast("请选择品牌");
                        return;
                    }
                    if (visitBean.getVisitLat() == -1 || visitBean.getVisitLng() == -1) {
                        Toasts.shortToast("请选择拜访品牌地址");
                        return;
                    }
                }
                if (visitBean.getFeedbackType() == 4) {//品牌地址新增品牌
                    visitBean.setBrandName(etKavisitSupplierBrand.getText().toString().trim());
                    if (TextUtils.isEmpty(visitBean.getBrandName())) {
                        Toasts.shortToast("请填写品牌名称");
                        return;
                    }
                    if (visitBean.getVisitLat() == -1 || visitBean.getVisitLng() == -1) {
                        Toasts.shortToast("请选择拜访品牌地址");
                        return;
                    }
                }
                if (visitBean.getVisitType() == -1) {
                    Toasts.shortToast("请选择拜访方式");
                    return;
                }
                // Only the punch latitude is tested; recordPunch and the reset paths always set
                // latitude and longitude together.
                if (visitBean.getVisitType() == 1 && visitBean.getPunchLat() == -1) {
                    Toasts.shortToast("请打卡");
                    return;
                }
                if (visitBean.getPurpose() == -1) {
                    Toasts.shortToast("请选择拜访目的");
                    return;
                }
                if (visitBean.getPurpose() == 4 && visitBean.getTogetherBdId() == -1) {
                    Toasts.shortToast("请选择陪访人");
                    return;
                }
                if (visitBean.getPurpose() == 6) {
                    visitBean.setPurposeOthers(etKavisitAimExtraValue.getText().toString().trim());
                    if (TextUtils.isEmpty(visitBean.getPurposeOthers())) {
                        Toasts.shortToast("请填写拜访目的补充");
                        return;
                    }
                }
                if (visitBean.getAchievement() == -1) {
                    Toasts.shortToast("请选择拜访结果");
                    return;
                }
                if (visitBean.getAchievement() == 2 || visitBean.getAchievement() == 4) {
                    visitBean.setFailReason(tvKavisitResultExtraValue.getText().toString().trim());
                    if (TextUtils.isEmpty(visitBean.getFailReason())) {
                        Toasts.shortToast(
                                visitBean.getAchievement() == 2
                                        ? "请填写无合作机会原因"
                                        : "请填写问题未解决原因"
                        );
                        return;
                    }
                }
                // Nothing is sent until the user confirms. The handler then copies the shared
                // inputs into the bean, as collectFormData does, without the type-specific name
                // and brand copies already made by the checks above.
                DialogUtils.showTipsDialogWithButtons(this, R.mipmap.icon_warning,
                        "确定要提交拜访吗?", "确定", "取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // BASIC Views
                                visitBean.setCityDayOrder(Utils.toInt(etKavisitAllcityOrderCount.getText().toString().trim()));
                                visitBean.setSupplierDayOrder(Utils.toInt(etKavisitShopOrderCount.getText().toString().trim()));
                                visitBean.setMissOrderTime(Utils.toInt(etKavisitPerformUnreceiveTime.getText().toString().trim()));
                                visitBean.setMissOrderRate(Utils.toFloat(etKavisitPerformUnreceiveRate.getText().toString().trim()));
                                visitBean.setDeliveryPerformanceRate(Utils.toFloat(etKavisitPerformSendRate.getText().toString().trim()));
                                visitBean.setPerformanceOthers(etKavisitPerformOther.getText().toString().trim());
                                visitBean.setContactName(etKavisitContactName.getText().toString().trim());
                                visitBean.setContactPost(etKavisitContactPosition.getText().toString().trim());
                                visitBean.setContactInformation(etKavisitContactNumber.getText().toString().trim());

                                for (IdNameBean bean : decisionMakerOptions) {
                                    if (etKavisitKpSelect.getText().toString().trim().equals(bean.getName())) {
                                        visitBean.setIsDecisionMaker(bean.getId());
                                        break;
                                    }
                                }

                                visitBean.setNewShopNumber(Utils.toInt(etKavisitNewShopCount.getText().toString().trim()));
                                visitBean.setCityShopNumber(Utils.toInt(etKavisitAllcityShopCount.getText().toString().trim()));
                                visitBean.setFeedback(etKavisitFeedback.getText().toString().trim());

                                // Rivals
                                List<KAVisitBean.ChildrenBiddingInfoFormsBean> children = new ArrayList<>();
                                for (int i = 0; i < llKavisitRivalLayout.getChildCount(); i++) {
                                    if (llKavisitRivalLayout.getChildAt(i) instanceof KaVisitRivalView) {
                                        KAVisitBean.ChildrenBiddingInfoFormsBean childBean
                                                = ((KaVisitRivalView) llKavisitRivalLayout.getChildAt(i)).getChildBean();
                                        children.add(childBean);
                                    }
                                }
                                visitBean.setChildrenBiddingInfoForms(children);

                                // Types 6 and 7 are sent as 2 and 1, so the server only ever
                                // receives the type values shown here; this runs after the layout
                                // no longer depends on the type.
                                if (visitBean.getFeedbackType() == 6) {//提交前把类型改成新商户
                                    visitBean.setFeedbackType(2);
                                }

                                if (visitBean.getFeedbackType() == 7) {//提交前重置类型
                                    visitBean.setFeedbackType(1);
                                }

                                // Type 8 always goes to the market add endpoint. Otherwise an
                                // existing editable record is edited and anything else is added.
                                // On success the result is RESULT_OK and the screen closes.
                                Call<ResponseBody> reCall = null;
                                if (visitBean.getFeedbackType() == 8) {
                                    reCall = BdApi.getRestClientV1().addMarketVisitFeedback(visitBean);
                                } else {
                                    if (visitId > 0 && canEdit) {
                                        reCall = BdApi.getRestClientV1().editShopVisitFeedback(visitBean);
                                    } else {
                                        reCall = BdApi.getRestClientV1().addShopVisitFeedback(visitBean);
                                    }
                                }
                                reCall.enqueue(new BdCallback(KAAddVisitActivity.this, true) {
                                            @Override
                                            protected void onBusinessSuccess(ResponseBody okBody) {
                                                Toasts.shortToast("添加成功");
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        });
                            }
                        }, null);
                break;

        }
    }

    /**
     * Walks the view tree recursively and disables only leaf views. ViewGroups stay enabled, so
     * their click listeners still fire, which is why onViewClicked checks canEdit itself.
     */
    public void setViewEnable(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setViewEnable(((ViewGroup) view).getChildAt(i));
            }
        } else {
            view.setEnabled(false);
        }
    }
}
