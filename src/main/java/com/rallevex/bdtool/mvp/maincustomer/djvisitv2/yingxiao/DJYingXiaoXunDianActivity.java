/*
 * Records a marketing store-visit form, or shows a submitted one read-only, depending on the
 * pageStatus extra. In add mode, a draft kept in SharedPreferences is restored first. A
 * self-rescheduling Handler then saves it again every two seconds, and onDestroy deletes it only
 * after a successful submit. The user picks a store through SelectDJVisitSupplierActivity, must
 * punch in within 500 m of it, and fills the form, whose values FormUtils reads and writes by key.
 * Submitting validates the form, uploads the photos and then posts the bean; view mode loads the
 * detail from the server and disables every control.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2.yingxiao;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.newdjvisit.DJVisitSupplierBean;
import com.rallevex.bdtool.entity.newdjvisit.DJYingXiaoVisitAddBean;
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
import com.rallevex.bdtool.view.form.InputJumpType;
import com.rallevex.bdtool.view.form.InputValueType;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.TitleContainerView;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DJYingXiaoXunDianActivity extends BaseToolbarActivity {

    @BindView(R.id.ll_select_supplier_layout)
    LinearLayout llSelectSupplierLayout;

    @BindView(R.id.punch_card)
    PunchCardView punchCard;

    @BindView(R.id.tv_add_supplier)
    TextView tvAddSupplier;

    @BindView(R.id.ll_form_layout)
    LinearLayout llFormLayout;

    /**
     * Punch coordinates, where 0 means no punch yet. showSupplier resets them to 0, onPunchClick
     * sets them after a successful punch, and restoreForm reads them from a draft or a detail; the
     * last-punch marker is drawn only when punchLat is above 0.
     */
    private double punchLat, punchLng;
    /**
     * Non-empty only once a punch has been reverse-geocoded or restored, and onSubmitClick refuses
     * to submit while it is empty, so it acts as the punched flag.
     */
    private String punchAddress = null;

    @BindView(R.id.bt_submit)
    Button btSubmit;

    /**
     * Shows the sum of the three count fields below, kept in step by updateTotalCount.
     */
    @BindView(R.id.storeAllWinNumberCountTv)
    TextView storeAllWinNumberCountTv;

    @BindView(R.id.storeBrandSalesTv)
    InputView storeBrandSalesTv;

    @BindView(R.id.storeFullTimeEmpTv)
    InputView storeFullTimeEmpTv;

    @BindView(R.id.storePartTimeEmpTv)
    InputView storePartTimeEmpTv;

    TakePhotoView takePhotoView;

    /**
     * 1 添加页面
     * 2 查看页面
     */
    private int pageStatus;
    /**
     * Reassigned from FormUtils.getFormControls before each use so teach containers added or
     * removed later are included; view mode's loop that disables editing relies on restoreForm
     * having set it just before.
     */
    List<FormControl> formControls;

    /**
     * Add mode with no record; the -1 id is stored but only used when pageStatus is 2.
     */
    public static Intent createIntent(Activity activity) {
        return createIntentWithStatus(activity, 1, -1);
    }

    /**
     * pageStatus 1 opens an empty or draft-filled form, 2 opens the record with this id read-only.
     */
    public static Intent createIntentWithStatus(Activity activity, int pageStatus, long id) {
        Intent intent = new Intent(activity, DJYingXiaoXunDianActivity.class);
        intent.putExtra("pageStatus", pageStatus);
        intent.putExtra("id", id);
        return intent;
    }

    private long visitId;

    /**
     * The draft is restored synchronously here, before initListeners attaches the count watchers,
     * which is why restoreForm computes the counts and the total itself. The autosave loop starts
     * only in add mode, with its first save 2 seconds after opening.
     */
    private void initData2() {
        pageStatus = getIntentExtras().getInt("pageStatus");
        visitId = getIntentExtras().getLong("id");
        if (pageStatus == 1) {
            //添加界面
            //判断是否有历史数据
            if (preferences.getString(getClass().getSimpleName(), null) != null) {
                restoreForm(null);
            }
            autoSaveHandler.sendEmptyMessageDelayed(1, 2000);
        }
        if (pageStatus == 2) {
            //查看模式
            btSubmit.setVisibility(View.GONE);
            BdApi.getRestClientV1().getMarketTourDetail(visitId).enqueue(new BdCallback(this, true) {
                @Override
                protected void onBusinessSuccess(ResponseBody response) {
                    DJYingXiaoVisitAddBean djDetailBean = response.getContentAs(DJYingXiaoVisitAddBean.class);
                    // restoreForm assigns formControls at its end, so the loop below reaches every
                    // control, including the teach containers it adds.
                    restoreForm(djDetailBean);
                    // The punch point is shown at the coordinates restoreForm took from the
                    // detail.
                    punchCard.showPunchPoint(false, new LatLng(punchLat, punchLng));
                    for (FormControl formControl : formControls) {
                        formControl.setEditable(false);
                    }
                }
            });
        }
    }

    private void initListeners() {
        punchCard.setPunchClickListener(this::onPunchClick);
        tvAddSupplier.setOnClickListener(this::onSelectSupplierClick);
        // Each watcher turns its field into an int and recomputes the total with empty set to
        // false, so clearing all three fields shows 0 rather than a blank total.
        storeFullTimeEmpTv.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field counts as 0, so clearing the field removes its count from the
                // total.
                if (TextUtils.isEmpty(storeFullTimeEmpTv.getText())) {
                    fullTimeEmpCount = 0;
                    updateTotalCount(false);
                    return;
                }
                fullTimeEmpCount = Integer.valueOf(storeFullTimeEmpTv.getText());
                updateTotalCount(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same empty-as-zero rule as the full-time watcher, for the part-time count.
        storePartTimeEmpTv.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(storePartTimeEmpTv.getText())) {
                    partTimeEmpCount = 0;
                    updateTotalCount(false);
                    return;
                }
                partTimeEmpCount = Integer.valueOf(storePartTimeEmpTv.getText());
                updateTotalCount(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same empty-as-zero rule, for the brand sales count.
        storeBrandSalesTv.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(storeBrandSalesTv.getText())) {
                    brandSalesCount = 0;
                    updateTotalCount(false);
                    return;
                }
                brandSalesCount = Integer.valueOf(storeBrandSalesTv.getText());
                updateTotalCount(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The total is blank only when empty is true and the sum is 0. restoreForm passes true when
     * all three saved fields are empty so the hint text stays visible, while the watchers always
     * pass false. Example: full-time 3, part-time 2, brand sales 0 shows "5".
     */
    private void updateTotalCount(boolean empty) {
        int total = fullTimeEmpCount + partTimeEmpCount + brandSalesCount;
        storeAllWinNumberCountTv.setText(empty && total == 0 ? "" : String.valueOf(total));
    }

    /**
     * Adds one teach container with name, contact, aim and feedback inputs under the list key
     * teachInfos, inserted before the 巡店反馈 title. Its title uses teachCount, which starts at 1,
     * grows after each add and never shrinks on removal. So after adding two and removing the
     * first, the next is titled 带教人3. restoreForm calls this once per saved entry before filling
     * values.
     */
    @OnClick(R.id.bt_add_teach)
    public void addTeachList() {
        TitleContainerView titleContainerView = new TitleContainerView(this, "带教人" + teachCount, "teachInfos", R.mipmap.ic_dustbin, InputValueType.LIST);
        titleContainerView.setRightClickListener((v) -> onTeachRemoveClick(titleContainerView, v));
        // In view mode the delete button is hidden, so loaded entries cannot be removed.
        if (pageStatus == 2) {
            titleContainerView.setRightVisib(View.GONE);
        }
        InputView inputName = new InputView(this, "teachName", "带教人", "请输入", "", "",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, InputJumpType.EDIT, -1, -1, "", "", InputValueType.String, true);
        InputView inputContact = new InputView(this, "teachContact", "联系电话", "请输入", "", "",
                InputType.TYPE_CLASS_NUMBER, InputJumpType.EDIT, 11, 1, "", "", InputValueType.String, true);
        InputView inputTeachAim = new InputView(this, "teachAim", "带教目的", "请选择", "选择带教目的|1,复购|2,人效|3,拉新流程|4,利益点讲解|5,活动同步", InputValueType.String, true);
        InputView inputTeachFeedback = new InputView(this, "teachFeedback", "带教反馈", "请输入", "", "",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, InputJumpType.JUMP_EDIT, 300, 1, "带教反馈", "请填写带教反馈", InputValueType.String, true);
        inputTeachFeedback.setInputShowBottomLine(true);

        titleContainerView.addContent(inputName);
        titleContainerView.addContent(inputContact);
        titleContainerView.addContent(inputTeachAim);
        titleContainerView.addContent(inputTeachFeedback);

        FormUtils.insertViewBeforeTitle(titleContainerView, "巡店反馈", llFormLayout);
        teachCount++;
    }

    /**
     * Removes the container from the current form controls; the clicked view is not used.
     */
    private void onTeachRemoveClick(TitleContainerView containerView, View v) {
        FormUtils.removeControl(FormUtils.getFormControls(this), containerView);
    }

    /**
     * Only the info label is bound here, so the switch has a single case, which shows the
     * explanation dialog.
     */
    @OnClick(R.id.storeAllWinNumberTv)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.storeAllWinNumberTv:
                DialogUtils.showTitledMessage(this,
                        getResources().getString(R.string.win_win_store_tips_title),
                        getResources().getString(R.string.win_win_store_tips_content),
                        getResources().getString(R.string.known), null);
                break;
        }
    }

    /**
     * Called after a successful punch; setting punchAddress here is what lets onSubmitClick pass
     * its punch check.
     */
    private void onPunchAddressResolved(RegeocodeResult regeocodeResult) {
        this.punchAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        punchCard.updateAddress(punchAddress, true);
    }

    /**
     * Used in view mode to label the loaded punch point; an empty geocoded address leaves the card
     * text unchanged.
     */
    private void onPunchAddressLoaded(RegeocodeResult regeocodeResult) {
        punchAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        if (!TextUtils.isEmpty(punchAddress)) {
            punchCard.setAddress(punchAddress);
        }
    }

    /**
     * Checks run in order: a store must be chosen, the current position must be within 500 m of
     * the store coordinates, and the card must have a location. Example: 480 m goes on to the
     * location check, while 520 m shows the too-far dialog and records nothing.
     */
    private void onPunchClick(View view) {
        if (supplier == null) {
            Toasts.shortToast("请先添加门店");
            return;
        }
        LatLng posLatLng = new LatLng(punchCard.getLatlng().latitude, punchCard.getLatlng().longitude);
        LatLng supplierLatLng = new LatLng(supplier.getLat(), supplier.getLng());

        // Straight-line distance in meters between the card's current position and the store.
        float pal = AMapUtils.calculateLineDistance(posLatLng, supplierLatLng);
        if (pal > 500) {  //距离大于500米
            DialogUtils.showTipsDialogWithTitle(this, R.mipmap.icon_warning, "提示",
                    "当前位置距离培训位置大于500米,无法打卡,请移动到培训位置附近后重试!", "我知道了", null);
        } else {
            if (punchCard.getLocation() == null) {
                DialogUtils.showTipsDialogWithTitle(this, R.mipmap.icon_warning, "提示", "打卡失败!请重试",
                        "我知道了", null);
            } else {
                DialogUtils.showTipsDialogWithTitle(this, R.mipmap.icon_pass, "提示", "打卡成功!",
                        "我知道了", null);
                // The coordinates are recorded now, but punchAddress only when the asynchronous
                // reverse geocode returns, so submitting before that still asks for a punch.
                punchLat = punchCard.getLatlng().latitude;
                punchLng = punchCard.getLatlng().longitude;
                punchCard.getCurrentAddress(this::onPunchAddressResolved);
            }
        }
    }

    /**
     * Chosen store, null until picked in the selector or restored by restoreForm; punching and
     * submitting both require it.
     */
    DJVisitSupplierBean supplier;
    /**
     * Shared by the add button and the switch-store button, so both results land in the same
     * branch.
     */
    int supplierRequestCode = 1234;

    private void onSelectSupplierClick(View v) {
        Intent intent = SelectDJVisitSupplierActivity.createIntent(this, 1);
        startActivityForResult(intent, supplierRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored entirely, including photo results.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == supplierRequestCode) {
            // A new store also clears any earlier punch, because showSupplier resets the punch
            // fields.
            supplier = data.getParcelableExtra("djvisit_supplier");
            showSupplier(supplier);
        }

        // Every OK result, the store one included, is handed to FormUtils.handlePhotoResult
        // together with its request code.
        FormUtils.handlePhotoResult(this, takePhotoView, requestCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("营销巡店拜访");
        // The photo view is inserted before initData2 so the picPath control exists when a draft
        // is filled; listeners are attached last.
        initPhotoView();
        initData2();
        initListeners();
    }

    @Override
    protected void onResume() {
        // The map view is driven by this activity's resume, pause and destroy callbacks.
        super.onResume();
        punchCard.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        punchCard.mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (punchCard.mapView != null) {
            punchCard.mapView.onDestroy();
        }
        // Removing all pending messages ends the autosave loop, since each handled message
        // schedules the next one.
        if (autoSaveHandler != null) {
            autoSaveHandler.removeCallbacksAndMessages(null);
            autoSaveHandler = null;
        }
        if (preferences != null) {
            // The draft and the saved store are removed only after a successful submit; otherwise
            // they remain for the next add.
            if (submitted) {
                preferences.edit().remove(getClass().getSimpleName()).commit();
                preferences.edit().remove(getClass().getSimpleName() + "shop").commit();
            }
            preferences = null;
        }
    }

    /**
     * Current integer values of the three count fields, where an empty field counts as 0.
     */
    private int fullTimeEmpCount, partTimeEmpCount, brandSalesCount;

    /**
     * The photo view goes at index 1 of the wu_liao_zhao_pian container when that container
     * exists. Its form key picPath is how onSubmitClick and the draft find the photos.
     */
    public void initPhotoView() {
        takePhotoView = new TakePhotoView(DJYingXiaoXunDianActivity.this, 10, 30, 1);
        FormControl formControl = FormUtils.findControlByKey(FormUtils.getFormControls(this), "wu_liao_zhao_pian");
        if (formControl != null && formControl instanceof TitleContainerView) {
            ((TitleContainerView) formControl).addContentAt(takePhotoView, 1);
        }
        takePhotoView.setFormKey("picPath");
        takePhotoView.setViewTitle("拣货仓");
    }


    /**
     * Drafts live under two keys in this store. The simple class name holds the form values plus
     * punch data as JSON, and the same name with shop appended holds the chosen store.
     */
    private SharedPreferences preferences = Container.getPreference("daojiavisitv2");
    /**
     * Each message saves the draft and queues the next one 2 seconds later, forming a loop that
     * initData2 starts and onDestroy stops.
     */
    private Handler autoSaveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            saveDraft();
            autoSaveHandler.sendEmptyMessageDelayed(1, 2000);
            DevUtil.d("autosave", "正在保存");
        }
    };

    /**
     * Number used in the title of the next teach container.
     */
    int teachCount = 1;
    /**
     * Set only when the server accepts the visit; onDestroy then deletes the draft.
     */
    boolean submitted = false;


    @OnClick(R.id.bt_submit)
    public void onSubmitClick(View view) {
        // Fresh controls, so teach containers added since the last read are validated and
        // collected.
        formControls = FormUtils.getFormControls(this);

        // Checks stop at the first failure, in this order: store chosen, punch address present,
        // then form validation by FormUtils.
        if (supplier == null) {
            Toasts.shortToast("请选择门店");
            return;
        }
        if (TextUtils.isEmpty(punchAddress)) {
            Toasts.shortToast("请打卡");
            return;
        }
        if (!FormUtils.validateForm(formControls)) {
            return;
        }

        // Shop and vendor fields come from the chosen store and the position from the punch, not
        // from form inputs.
        DJYingXiaoVisitAddBean bean = FormUtils.getFormBean(DJYingXiaoVisitAddBean.class, formControls);
        if (supplier != null) {
            bean.setShopName(supplier.getShopName());
            bean.setShopAddress(supplier.getShopAdd());
            bean.setShopId(supplier.getId());
            bean.setShopName(supplier.getShopName());
            bean.setVenderId(Long.valueOf(supplier.getVenderId()));
            bean.setShopLat(supplier.getLat());
            bean.setShopLng(supplier.getLng());
            bean.setVenderName(supplier.getVenderName());
        }

        bean.setCityId(User.get().getCityId());
        bean.setLat(punchLat);
        bean.setLng(punchLng);

        // The picPath control's value is the list handed to the uploader; submission continues in
        // submitWithPhotos once the uploads finish.
        FormControl formControl = FormUtils.findControlByKey(formControls, "picPath");
        List uploadBeans = (List) formControl.getValue();
        Utils.uploadPhotos(this, (result, urlObjects) -> submitWithPhotos(bean, result, urlObjects), uploadBeans);
    }

    /**
     * A failed upload ends here without submitting. Otherwise each uploaded item's URL is joined
     * with commas, so two photos give "url1,url2" in picPath.
     */
    private void submitWithPhotos(DJYingXiaoVisitAddBean detailBean, boolean result, List urlObjects) {
        if (!result) {
            return;
        }
        String[] photoUrls = new String[urlObjects.size()];
        for (int i = 0; i < urlObjects.size(); i++) {
            UploadPhotoTask.UpPhotoBean url = (UploadPhotoTask.UpPhotoBean) urlObjects.get(i);
            photoUrls[i] = url.getUrl();
        }
        detailBean.setPicPath(Utils.join(",", photoUrls));

        submitVisit(detailBean);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_dj_yingxiao_xundian;
    }

    /**
     * Fills the form either from the draft (bean null) or from a server detail. The detail becomes
     * a map through a JSON round trip, so both cases use the same keys.
     */
    public void restoreForm(DJYingXiaoVisitAddBean bean) {
        //恢复表单：恢复草稿或填充详情数据
        Map formValues;
        if (bean == null) {
            JSONObject savedForm = JSON.parseObject(preferences.getString(getClass().getSimpleName(), ""));
            formValues = savedForm.getInnerMap();
        } else {
            formValues = JSON.parseObject(JSON.toJSONString(bean)).getInnerMap();
        }

        if (formValues != null) {
            if (bean == null) {
                // Store and punch data are restored only when a store was saved. showSupplier runs
                // first because it clears the punch fields, and the saved lat, lng and
                // punchAddress are put back after it.
                if (preferences.getString(getClass().getSimpleName() + "shop", null) != null) {
                    DJVisitSupplierBean supplier = JSON.parseObject(preferences.getString(getClass().getSimpleName() + "shop", ""), DJVisitSupplierBean.class);
                    this.supplier = supplier;
                    showSupplier(supplier);

                    punchAddress = (String) Utils.mapGetOr(formValues, "punchAddress", "");
                    // Missing coordinates default to 0, the no-punch value.
                    punchLat = Double.valueOf(Utils.mapGetOr(formValues, "lat", "0").toString());
                    punchLng = Double.valueOf(Utils.mapGetOr(formValues, "lng", "0").toString());
                    punchCard.setAddress(punchAddress);
                }
            } else {
                // In the detail case the store is rebuilt from the bean's shop fields. After
                // showSupplier clears the punch, the bean's coordinates are set and their address
                // is fetched by reverse geocoding.
                supplier = new DJVisitSupplierBean();
                supplier.setShopName(bean.getShopName());
                supplier.setId(bean.getShopId());
                supplier.setShopAdd(bean.getShopAddress());
                supplier.setLat(bean.getShopLat());
                supplier.setLng(bean.getShopLng());
                showSupplier(supplier);


                punchLat = bean.getLat();
                punchLng = bean.getLng();
                punchCard.getAddressAt(new LatLng(punchLat, punchLng), this::onPunchAddressLoaded);
            }

            // In add mode, a restored punch is shown as a gray last-punch marker.
            if (punchLat > 0) {
                if (pageStatus != 2) {
                    punchCard.addPunchMarker(new LatLng(punchLat, punchLng), "上次打卡点", R.color.text_gray, R.mipmap.map_road_node);
                }
            }

            // One teach container is added per saved entry so fillFormValues below finds a control
            // for each; a missing key defaults to an empty list and adds none.
            JSONArray parse = JSON.parseArray(JSON.toJSONString(Utils.mapGetOr(formValues, "teachInfos", Arrays.asList())));
            if (parse != null) {
                for (Object o : parse) {
                    addTeachList();
                }
            }

            try {
                // Draft values are parsed from strings and detail values are cast to Integer. A
                // NumberFormatException skips the remaining counts and the total update, but the
                // form is still filled below.
                if (formValues.get("storeFullTimeEmp") != null && !TextUtils.isEmpty("" + formValues.get("storeFullTimeEmp"))) {
                    if (bean == null) {
                        fullTimeEmpCount = Integer.valueOf((String) formValues.get("storeFullTimeEmp"));
                    } else {
                        fullTimeEmpCount = (Integer) formValues.get("storeFullTimeEmp");
                    }
                }
                if (formValues.get("storePartTimeEmp") != null && !TextUtils.isEmpty("" + formValues.get("storePartTimeEmp"))) {
                    if (bean == null) {
                        partTimeEmpCount = Integer.valueOf((String) formValues.get("storePartTimeEmp"));
                    } else {
                        partTimeEmpCount = (Integer) formValues.get("storePartTimeEmp");
                    }
                }
                if (formValues.get("storeBrandSales") != null && !TextUtils.isEmpty("" + formValues.get("storeBrandSales"))) {
                    if (bean == null) {
                        brandSalesCount = Integer.valueOf((String) formValues.get("storeBrandSales"));
                    } else {
                        brandSalesCount = (Integer) formValues.get("storeBrandSales");
                    }
                }
                //三项都为空时合计显示为空，以便显示提示文字
                boolean isStoreRoadFull = TextUtils.isEmpty("" + formValues.get("storeFullTimeEmp"));
                boolean isStoreRoadPart = TextUtils.isEmpty("" + formValues.get("storePartTimeEmp"));
                boolean isStoreZone = TextUtils.isEmpty("" + formValues.get("storeBrandSales"));
                boolean isEmpty = (isStoreRoadFull && isStoreRoadPart && isStoreZone);
                updateTotalCount(isEmpty);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


            // Controls are read again after the teach containers were added, then filled by key.
            formControls = FormUtils.getFormControls(this);
            FormUtils.fillFormValues(formControls, formValues);
        }
    }

    /**
     * Called from the autosave loop. Punch data is stored beside the form values under lat, lng
     * and punchAddress, where restoreForm looks for it. The store is written only once one has
     * been chosen.
     */
    public void saveDraft() {
        formControls = FormUtils.getFormControls(this);
        Map<String, Object> formValues = FormUtils.getFormValues(formControls, false);
        formValues.put("lat", punchLat);
        formValues.put("lng", punchLng);
        formValues.put("punchAddress", punchAddress);
        preferences.edit().putString(getClass().getSimpleName(),
                JSON.toJSONString(formValues)).commit();
        if (supplier != null) {
            preferences.edit().putString(getClass().getSimpleName() + "shop",
                    JSON.toJSONString(supplier)).commit();
        }
    }

    /**
     * submitted is set only on success, so a failed call keeps the draft. finish then leads to
     * onDestroy, which deletes it.
     */
    public void submitVisit(DJYingXiaoVisitAddBean bean) {
        BdApi.getRestClientV1().addMarketTour(bean).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                submitted = true;
                Toasts.shortToast("添加成功");
                finish();
            }
        });
    }

    /**
     * Replaces the store card and clears any punch, so choosing another store always needs a new
     * punch. In add mode the store also becomes the map's main point; in view mode the switch
     * button is hidden.
     */
    public void showSupplier(DJVisitSupplierBean supplier) {
        llSelectSupplierLayout.removeAllViews();
        DJVisitListSelectHolder djVisitListSelectHolder = new DJVisitListSelectHolder();
        if (pageStatus != 2) {
            punchCard.setMainPoint(new LatLng(supplier.getLat(), supplier.getLng()));
        }
        llSelectSupplierLayout.addView(djVisitListSelectHolder.getConvertView(supplier));
        punchAddress = null;
        punchLat = 0;
        punchLng = 0;
        punchCard.setAddress("暂未打卡");

        djVisitListSelectHolder.setSwitchShopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch button reuses the add button's selector and request code.
                Intent intent = SelectDJVisitSupplierActivity.createIntent(DJYingXiaoXunDianActivity.this, 1);
                startActivityForResult(intent, supplierRequestCode);
            }
        });
        djVisitListSelectHolder.setSwitchShopText("切换门店");
        djVisitListSelectHolder.setSwitchShopVisible(pageStatus != 2);
    }
}
