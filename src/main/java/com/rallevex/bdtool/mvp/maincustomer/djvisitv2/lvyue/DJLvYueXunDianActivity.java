/*
 * Runs a store-visit form for order-fulfillment checks, in two modes chosen by the "pageStatus"
 * extra: 1 creates a new visit and 2 shows a saved one read-only. In mode 1 a draft of the form,
 * the punch point and the chosen shop is saved to preferences every two seconds and restored on
 * the next open. The draft is cleared only after a successful submit. Submitting needs a shop, a
 * punch within 500 m of that shop and a valid form. Photos are uploaded first, their URLs are
 * joined into the bean, and then the visit is posted.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2.lvyue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.newdjvisit.DJLvYueAddBean;
import com.rallevex.bdtool.entity.newdjvisit.DJVisitSupplierBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.DJVisitListSelectHolder;
import com.rallevex.bdtool.mvp.maincustomer.djvisitv2.SelectDJVisitSupplierActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.FormUtils;
import com.rallevex.bdtool.utils.UploadPhotoTask;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.PunchCardView;
import com.rallevex.bdtool.view.TakePhotoView;
import com.rallevex.bdtool.view.form.FormControl;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.TitleContainerView;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class DJLvYueXunDianActivity extends BaseToolbarActivity {
    /**
     * Opens the page in add mode; -1 fills the id extra, which only view-only mode reads.
     */
    public static Intent createIntent(Activity activity) {
        return createIntentForStatus(activity, 1, -1);
    }

    public static Intent createIntentForStatus(Activity activity, int status, long id) {
        Intent intent = new Intent(activity, DJLvYueXunDianActivity.class);
        intent.putExtra("pageStatus", status);
        intent.putExtra("id", id);
        return intent;
    }

    @BindView(R.id.ll_form_layout)
    LinearLayout llFormLayout;
    @BindView(R.id.punch_card)
    PunchCardView punchCard;
    @BindView(R.id.ll_select_supplier_layout)
    LinearLayout llSelectSupplierLayout;
    @BindView(R.id.tv_add_supplier)
    TextView tvAddSupplier;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    List<FormControl> formControls;
    /**
     * Reverse-geocoded punch address; submit treats an empty value as "not punched yet".
     */
    private String address = null;
    TakePhotoView takePhotoView;
    @BindView(R.id.tv_wenti_ddl)
    TextView tvWentiDdl;//问题订单率: %
    @BindView(R.id.tv_dingdan_lyl)
    TextView tvDingdanLyl;//订单履约率 : %
    @BindView(R.id.tv_jianhuo_lyl)
    TextView tvJianhuoLyl;//拣货履约率 : %
    @BindView(R.id.tv_quehuolv)
    TextView tvQuehuolv;//缺货率 : %

    // 1 = add, 2 = view only
    int pageStatus;

    long visitId;
    DJVisitSupplierBean supplier;
    /**
     * Coordinates of the accepted punch; 0.0 means none, which restoreForm uses to skip the
     * previous-punch marker.
     */
    private double latitude, longitude;
    /**
     * Shared by the first shop pick and the switch-shop button, so both results go through the
     * same branch of onActivityResult.
     */
    int supplierRequestCode = 1234;//选门店请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("履约巡店拜访");

        pageStatus = getIntentExtras().getInt("pageStatus");

        visitId = getIntentExtras().getLong("id");
        punchCard.setPunchClickListener(this::onPunchClick);
        tvAddSupplier.setOnClickListener(this::onSelectSupplierClick);
        // Must run before any restoreForm call so the photo view sits inside its container and the
        // rate watchers are attached before the values are filled.
        initFormFields();

        if (pageStatus == 1) {
            // A draft exists only if save() ran in an earlier add-mode session that was not
            // submitted.
            if (prefs.getString(getClass().getSimpleName(), null) != null) {
                restoreForm(null);
            }
            // Starts the save loop, which reschedules itself until onDestroy removes its messages.
            autoSaveHandler.sendEmptyMessageDelayed(1, 2000);
        }

        if (pageStatus == 2) {
            btSubmit.setVisibility(View.GONE);
            BdApi.getRestClientV1().getPerformanceTourDetail(visitId).enqueue(
                    new BdCallback() {
                        @Override
                        protected void onBusinessSuccess(ResponseBody responseBody) {
                            DJLvYueAddBean bean = responseBody.getContentAs(DJLvYueAddBean.class);
                            restoreForm(bean);
                            // Runs after restoreForm, so the point shown is the stored punch
                            // location from the bean, not a live fix.
                            punchCard.showPunchPoint(false, new LatLng(latitude, longitude));
                            for (FormControl formControl : formControls) {
                                formControl.setEditable(false);
                            }
                        }
                    });
        }

    }

    private void onSelectSupplierClick(View view) {
        startActivityForResult(new Intent(this, SelectDJVisitSupplierActivity.class), supplierRequestCode);
    }

    /**
     * Accepts a punch only when a shop is chosen and the current map position is at most 500 m
     * from it, for example 480 m passes and 520 m is refused. The success dialog appears before
     * the address is known, and the address arrives later through onPunchAddressResolved.
     */
    private void onPunchClick(View view) {
        if (supplier == null) {
            Toasts.shortToast("请先添加门店");
            return;
        }
        boolean isInRadius = AMapUtils.calculateLineDistance(
                new LatLng(punchCard.getLatlng().latitude, punchCard.getLatlng().longitude),
                new LatLng(supplier.getLat(), supplier.getLng())) <= 500;
        if (!isInRadius) {
            DialogUtils.showTipsDialogWithTitle(this, R.mipmap.icon_warning, "提示"
                    , "当前位置距离培训位置大于500米,无法打卡,请移动到培训位置附近后重试!"
                    , "我知道了", null);
            return;
        }
        if (punchCard.getLocation() != null) {
            DialogUtils.showTipsDialogWithTitle(this, R.mipmap.icon_pass, "提示", "打卡成功!", "我知道了", null);
            latitude = punchCard.getLatlng().latitude;
            longitude = punchCard.getLatlng().longitude;
            punchCard.getCurrentAddress(this::onPunchAddressResolved);
        } else {
            DialogUtils.showTipsDialogWithTitle(this, R.mipmap.icon_warning, "提示", "打卡失败!请重试", "我知道了", null);
        }
    }

    /**
     * Used when showing a saved visit; an empty geocode result leaves the card text unchanged,
     * though the field is still overwritten.
     */
    private void onInitialAddressResolved(RegeocodeResult result) {
        address = result.getRegeocodeAddress().getFormatAddress();
        if (TextUtils.isEmpty(address)) return;
        punchCard.setAddress(address);
    }

    /**
     * Unlike the initial lookup, this writes the address to the card even when it is empty.
     */
    private void onPunchAddressResolved(RegeocodeResult result) {
        address = result.getRegeocodeAddress().getFormatAddress();
        punchCard.updateAddress(address, true);
    }

    /**
     * Puts the photo view into the container keyed "jian_huo_cang_zp" and reports its value under
     * "picPath", the key onSubmitClick later reads. It also makes the shortage-rate field
     * read-only, so that field is only computed from the two pick counts.
     */
    public void initFormFields() {
        takePhotoView = new TakePhotoView(this, 10, 30, 1);
        FormControl control = FormUtils.findControlByKey(FormUtils.getFormControls(this), "jian_huo_cang_zp");
        if (control != null && control instanceof TitleContainerView) {
            ((TitleContainerView) control).addContent(takePhotoView);
        }
        takePhotoView.setFormKey("picPath");
        takePhotoView.setViewTitle("拣货仓");

        InputView needPickNum = (InputView) FormUtils.findControlByKey(FormUtils.getFormControls(this), "needPickNum");
        InputView actualPickNum = (InputView) FormUtils.findControlByKey(FormUtils.getFormControls(this), "actualPickNum");
        InputView pickPeopleShortageRate = (InputView) FormUtils.findControlByKey(FormUtils.getFormControls(this), "pickPeopleShortageRate");
        pickPeopleShortageRate.setInputEnable(false);
        needPickNum.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both counts are needed; if either is empty the computed rate is cleared rather
                // than left stale.
                if (TextUtils.isEmpty(needPickNum.getText()) || TextUtils.isEmpty(actualPickNum.getText())){
                    pickPeopleShortageRate.setInputText("");
                    return;
                }

                long needNum = (long) needPickNum.getFormValue(true);
                long actualNum = (long) actualPickNum.getFormValue(true);
                // A needed count of 0 would divide by zero, so the rate is set to "0" instead.
                if (needNum==0)pickPeopleShortageRate.setInputText("0");
                else {
                    // Rate = 100 * (needed - actual) / needed, rounded half-up to two places:
                    // needed 40 and actual 37 gives 7.5, shown as "7.50", while needed 3 and
                    // actual 2 gives "33.33". An actual count above the needed count gives a
                    // negative rate.
                    pickPeopleShortageRate.setInputText(new BigDecimal(100*(needNum - actualNum) * 1.0f / needNum).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same computation as the needed-count watcher, so editing either field refreshes the
        // rate.
        actualPickNum.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(needPickNum.getText()) || TextUtils.isEmpty(actualPickNum.getText())){
                    pickPeopleShortageRate.setInputText("");
                    return;
                }
                long needNum = (long) needPickNum.getFormValue(true);
                long actualNum = (long) actualPickNum.getFormValue(true);
                if (needNum==0)pickPeopleShortageRate.setInputText("0");
                else {
                    pickPeopleShortageRate.setInputText(new BigDecimal(100*(needNum - actualNum) * 1.0f / needNum).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Set only by a successful submit; onDestroy keeps the draft unless this is true.
     */
    boolean submitted = false;

    @Override
    protected int contentView() {
        return R.layout.activity_dj_lvyue_xundian;
    }

    /**
     * Fills the form either from the saved draft (bean null) or from a server record. showSupplier
     * resets the address and coordinates, so the stored punch values are assigned after calling
     * it. The form controls are fetched again at the end because save, submit and view-only
     * locking all iterate this list.
     */
    public void restoreForm(DJLvYueAddBean bean) {
        Map<String, Object> values = null;
        if (bean == null) {
            values = JSON.parseObject(prefs.getString(this.getClass().getSimpleName(), "")).getInnerMap();
        } else {
            values = JSON.parseObject(JSON.toJSONString(bean)).getInnerMap();
        }
        if (values != null) {

            if (bean == null) {
                // The draft's punch fields are restored only together with its shop, because a
                // punch without a shop cannot be judged against the 500 m rule.
                if (prefs.getString(this.getClass().getSimpleName() + "shop", null) != null) {
                    supplier = JSON.parseObject(prefs.getString(this.getClass().getSimpleName() + "shop", ""), DJVisitSupplierBean.class);
                    showSupplier(supplier);
                    address = (String) Utils.mapGetOr(values, "punchAddress", "");
                    latitude = Double.valueOf(Utils.mapGetOr(values, "lat", "0").toString());
                    longitude = Double.valueOf(Utils.mapGetOr(values, "lng", "0").toString());
                    punchCard.setAddress(address);
                }
            } else {
                // Rebuilds the shop from the flat fields of the saved visit so showSupplier can
                // display it and its four rates.
                supplier = new DJVisitSupplierBean();
                supplier.setShopName(bean.getShopName());
                supplier.setId(bean.getShopId());
                supplier.setShopAdd(bean.getShopAddress());
                supplier.setLat(bean.getShopLat());
                supplier.setLng(bean.getShopLng());
                supplier.setShortageRate(bean.getShortageRate());
                supplier.setPickPerformanceRate(bean.getPickPerformanceRate());
                supplier.setOrderPerformanceRate(bean.getOrderPerformanceRate());
                supplier.setProblemOrderRate(bean.getProblemOrderRate());
                showSupplier(supplier);
                latitude = bean.getLat();
                longitude = bean.getLng();
                // The address of a saved visit is looked up again from its coordinates,
                // asynchronously.
                punchCard.getAddressAt(new LatLng(latitude, longitude), this::onInitialAddressResolved);
            }

            punchCard.setAddress(this.address);
            // Shows the earlier draft punch as a gray marker in add mode only; latitude 0 means
            // nothing was restored.
            if (latitude > 0 && pageStatus != 2) {
                punchCard.addPunchMarker(new LatLng(latitude, longitude), "上次打卡点", R.color.text_gray, R.mipmap.map_road_node);
            }
            formControls = FormUtils.getFormControls(this);
            FormUtils.fillFormValues(formControls, values);
        }
    }

    public void submitVisit(DJLvYueAddBean djLvYueAddBean) {
        BdApi.getRestClientV1().addPerformanceTour(djLvYueAddBean)
                .enqueue(new BdCallback() {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        // Marks the draft for deletion in onDestroy, which finish() triggers.
                        submitted = true;
                        Toasts.shortToast("添加成功");
                        finish();
                    }
                });
    }


    /**
     * Replaces the displayed shop card and clears any earlier punch, so after choosing or
     * switching a shop the user must punch again near the new one. The shop's four rates are
     * copied into the header labels, and the switch button is hidden in view-only mode.
     */
    public void showSupplier(DJVisitSupplierBean supplierBean) {
        llSelectSupplierLayout.removeAllViews();
        DJVisitListSelectHolder holder = new DJVisitListSelectHolder();
        if (pageStatus != 2) {
            punchCard.setMainPoint(new LatLng(supplierBean.getLat(), supplierBean.getLng()));
        }
        llSelectSupplierLayout.addView(holder.getConvertView(supplierBean));
        address = null;
        latitude = 0.0;
        longitude = 0.0;
        punchCard.setAddress("暂未打卡");
        holder.setSwitchShopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(DJLvYueXunDianActivity.this, SelectDJVisitSupplierActivity.class), supplierRequestCode);
            }
        });
        holder.setSwitchShopText("切换门店");
        tvDingdanLyl.setText("订单履约率: " + supplierBean.getOrderPerformanceRate() + "%");
        tvJianhuoLyl.setText("拣货履约率: " + supplierBean.getPickPerformanceRate() + "%");
        tvWentiDdl.setText("问题订单率: " + supplierBean.getProblemOrderRate() + "%");
        tvQuehuolv.setText("缺货出: " + supplierBean.getShortageRate() + "%");
        holder.setSwitchShopVisible(pageStatus != 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return here without changing the shop or the photos.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == supplierRequestCode) {
            supplier = data.getParcelableExtra("djvisit_supplier");
            showSupplier(supplier);
        }
        // Runs for every successful result, including the shop pick; FormUtils decides whether the
        // request code is a photo result.
        FormUtils.handlePhotoResult(this, takePhotoView, requestCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view inside the punch card needs the activity lifecycle forwarded to it, here
        // and in onPause and onDestroy.
        punchCard.mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (punchCard.mapView != null) punchCard.mapView.onDestroy();
        // Stopping the handler first keeps a pending autosave from writing the draft again after
        // it is removed below.
        if (autoSaveHandler != null) {
            autoSaveHandler.removeCallbacksAndMessages(null);
            autoSaveHandler = null;
        }
        if (prefs != null) {
            if (submitted) {
                prefs.edit().remove(this.getClass().getSimpleName()).commit();
                prefs.edit().remove(this.getClass().getSimpleName() + "shop").commit();
            }
            prefs = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        punchCard.mapView.onPause();
    }

    /**
     * Saves the form values without validation, plus the punch under the keys "lat", "lng" and
     * "punchAddress" that restoreForm reads back. The shop is stored under the class name plus
     * "shop" only once one is chosen, so a draft without a shop restores no punch.
     */
    public void save() {
        Map<String, Object> values = FormUtils.getFormValues(formControls = FormUtils.getFormControls(this), false);
        values.put("lat", latitude);
        values.put("lng", longitude);
        values.put("punchAddress", address);
        prefs.edit().putString(this.getClass().getSimpleName(), JSON.toJSONString(values)).commit();
        if (supplier != null)
            prefs.edit().putString(this.getClass().getSimpleName() + "shop", JSON.toJSONString(supplier)).commit();
    }

    /**
     * One preference file holds drafts for several pages; entries are keyed by the simple class
     * name.
     */
    SharedPreferences prefs = Container.getPreference("daojiavisitv2");
    Handler autoSaveHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            save();
            autoSaveHandler.sendEmptyMessageDelayed(1, 2000);
            DevUtil.d("autosave", "正在保存");
        }
    };

    /**
     * Checks run in order: shop, punch address (present only after geocoding finishes), then form
     * validation. The bean then takes the form values, the shop's identity, location and rates,
     * and the punch coordinates. The photo upload callback does the actual submit.
     */
    @OnClick(R.id.bt_submit)
    public void onSubmitClick(View view) {
        formControls = FormUtils.getFormControls(this);
        if (supplier == null) {
            Toasts.shortToast("请选择门店");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            Toasts.shortToast("请打卡");
            return;
        }
        if (!FormUtils.validateForm(formControls)) {
            return;
        }
        DJLvYueAddBean bean = FormUtils.getFormBean(DJLvYueAddBean.class, formControls);
        if (supplier != null) {
            bean.setShopName(supplier.getShopName());
            bean.setShopAddress(supplier.getShopAdd());
            bean.setShopId(supplier.getId());
            bean.setShopName(supplier.getShopName());
            // The vendor id is held as text on the shop and converted to a number for the request.
            bean.setVendorId(Long.valueOf(supplier.getVenderId()));
            bean.setShopLat(supplier.getLat());
            bean.setShopLng(supplier.getLng());
            bean.setVendorName(supplier.getVenderName());

            bean.setShortageRate(supplier.getShortageRate());
            bean.setPickPerformanceRate(supplier.getPickPerformanceRate());
            bean.setOrderPerformanceRate(supplier.getOrderPerformanceRate());
            bean.setProblemOrderRate(supplier.getProblemOrderRate());
        }
        bean.setLat(latitude);
        bean.setLng(longitude);
        FormControl imagesForm = FormUtils.findControlByKey(formControls, "picPath");
        Utils.uploadPhotos(DJLvYueXunDianActivity.this, (changed, ins) -> {
            uploadPhotosAndSubmit(bean, changed, ins);
        }, (List<String>) imagesForm.getValue());
    }

    /**
     * Does nothing when the upload callback's flag is false. Otherwise it joins the uploaded URLs
     * with commas in list order, for example two photos give "u1,u2", and then posts the visit.
     */
    private void uploadPhotosAndSubmit(DJLvYueAddBean djLvYueAddBean, boolean editing, List<UploadPhotoTask.UpPhotoBean> photoBeans) {
        if (!editing) {
            return;
        }
        String[] urls = new String[photoBeans.size()];
        for (int i = 0; i < photoBeans.size(); i++) {
            UploadPhotoTask.UpPhotoBean photo = photoBeans.get(i);
            urls[i] = photo.getUrl();
        }
        djLvYueAddBean.setPicPath(Utils.join(",", urls));
        submitVisit(djLvYueAddBean);
    }
}
