/*
 * Records a channel-operation visit to a store. The user picks a store, punches in within 500
 * metres of it, and fills a form with staff counts, trainee blocks, picker figures and three photo
 * groups; the photos are uploaded and the visit is then posted. With pageStatus 1 (new entry), a
 * draft kept in SharedPreferences under the class's simple name, plus that name with "shop" for
 * the store, is restored and re-saved every 2 seconds by a self-rescheduling Handler. With
 * pageStatus 2 (detail), the record is fetched by id, pushed through the same restoreDraft path,
 * and every form control is made read-only. onCreate builds photo views and picker watchers first,
 * then applies the page status, then wires the staff-count watchers.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2.qudaoyunying;

import android.annotation.SuppressLint;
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
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.newdjvisit.DJQuDaoYunyingBean;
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
import com.rallevex.bdtool.view.form.AfterInputViewClickListener;
import com.rallevex.bdtool.view.form.AfterInputViewUtils;
import com.rallevex.bdtool.view.form.FormControl;
import com.rallevex.bdtool.view.form.InputJumpType;
import com.rallevex.bdtool.view.form.InputValueType;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.TitleContainerView;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

//渠道运营
public class DJQuDaoYunYingActivity extends BaseToolbarActivity {

    /**
     * Holds the single store row built by showSupplier, which clears it before adding a new one.
     */
    @BindView(R.id.ll_select_supplier_layout)
    LinearLayout llSelectSupplierLayout;
    @BindView(R.id.tv_add_supplier)
    TextView tvAddSupplier;
    @BindView(R.id.ll_form_layout)
    LinearLayout llFormLayout;
    @BindView(R.id.ll_photo_layout_mentouzhao)
    LinearLayout llPhotoLayoutMentouzhao;
    @BindView(R.id.ll_photo_layout_wuliao)
    LinearLayout llPhotoLayoutWuliao;
    @BindView(R.id.ll_photo_layout_jianhuocang)
    LinearLayout llPhotoLayoutJianhuocang;
    @BindView(R.id.punch_card)
    PunchCardView punchCard;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * Currently chosen store. It is null until picked, restored from a draft or rebuilt from a
     * server record, and punching and submitting both refuse to proceed while it is null.
     */
    private DJVisitSupplierBean supplier;

    /**
     * An empty or null value means no punch has completed; onSubmitClick blocks submission until a
     * reverse-geocoded address lands here.
     */
    private String punchAddress = null;
    /**
     * Coordinates of the last successful punch, with 0 meaning none. They are saved in the draft
     * as "lat" and sent with the bean.
     */
    private double punchLat;
    private double punchLon;
    /**
     * Created in initPhotoViews; onActivityResult hands each result to these three views.
     */
    TakePhotoView shopHeaderPhotoView; //门头照
    TakePhotoView materialPhotoView;//物料
    TakePhotoView pickPhotoView;//拣货仓
    @BindView(R.id.tv_dingdan_lyl)
    TextView tvDingdanLyl;
    @BindView(R.id.tv_jianhuo_lyl)
    TextView tvJianhuoLyl;
    @BindView(R.id.tv_wenti_ddl)
    TextView tvWentiDdl;
    @BindView(R.id.tv_quehuolv)
    TextView tvQuehuolv;
    @BindView(R.id.storeAllWinNumberCountTv)
    TextView storeAllWinNumberCountTv;//合计
    /**
     * These three counts are summed by updateTotalCount. They are updated by the input watchers
     * and set directly by restoreDraft.
     */
    private int storeFullTimeEmpCount;    //门店全职员工(人)
    private int storePartTimeEmpCount; //门店兼职员工(人)
    private int storeBrandSalesCount;  //品牌促销员(人)
    /**
     * 1 means a new entry with draft autosave; 2 means a read-only detail view of a saved record.
     */
    private int pageStatus;
    /**
     * Used only in detail mode, to fetch the record.
     */
    private long recordId;
    @BindView(R.id.storeFullTimeEmpTv)
    InputView storeFullTimeEmpTv;
    @BindView(R.id.storePartTimeEmpTv)
    InputView storePartTimeEmpTv;
    @BindView(R.id.storeBrandSalesTv)
    InputView storeBrandSalesTv;

    /**
     * Refreshed from FormUtils.getFormControls on submit, save and restore; the detail callback
     * iterates the list that restoreDraft assigns at its end.
     */
    List<FormControl> formControls;

    /**
     * Opens new-entry mode; the id -1 is passed along but only detail mode reads the id.
     */
    public static Intent createIntent(Activity activity) {
        return createIntentWithStatus(activity, 1, -1);

    }

    /**
     * Both extras are read back in initFromPageStatus, so the key names must match there.
     */
    public static Intent createIntentWithStatus(Activity activity, int pageStatus, long id) {
        Intent intent = new Intent(activity, DJQuDaoYunYingActivity.class);
        intent.putExtra("pageStatus", pageStatus);
        intent.putExtra("id", id);
        return intent;
    }


    /**
     * 根据页面状态，处理不同的界面
     */
    private void initFromPageStatus() {
        pageStatus = getIntentExtras().getInt("pageStatus");
        recordId = getIntentExtras().getLong("id");
        if (pageStatus == 1) {//新增页
            // Restores only when a draft string exists under this class's simple name.
            String data = draftPrefs.getString(getClass().getSimpleName(), null);
            if (data != null) {
                restoreDraft(null);
            }
            // Starts the autosave loop; the first save happens 2 seconds later, and the handler
            // schedules each following one itself.
            autoSaveHandler.sendEmptyMessageDelayed(1, 2000);
        }

        if (pageStatus == 2) {//详情页

            if (getIntentExtras().getInt("pageStatus") == 2) {
                // Detail mode hides submit, so the screen can only be viewed.
                btSubmit.setVisibility(View.GONE);
            }
            // The record arrives asynchronously; restoreDraft must run first because it sets
            // punchLat/punchLon and assigns formControls, which the next two steps use.
            BdApi.getRestClientV1().getTourChannelDetail(recordId).enqueue(new BdCallback(this, true) {
                @Override
                protected void onBusinessSuccess(ResponseBody body) {
                    DJQuDaoYunyingBean djQuDaoYunyingBean = body.getContentAs(DJQuDaoYunyingBean.class);
                    restoreDraft(djQuDaoYunyingBean);
                    punchCard.showPunchPoint(false, new LatLng(punchLat, punchLon));
                    for (FormControl formControl : formControls) {
                        formControl.setEditable(false);
                    }
                }
            });
        }
    }

    /**
     * Installed after initFromPageStatus, so a draft restored in new mode fills the fields before
     * these watchers exist; restoreDraft therefore sets the three counts itself.
     */
    private void initTextWatchers() {
        punchCard.setPunchClickListener(view -> onPunchClick(view));
        tvAddSupplier.setOnClickListener(view -> onSelectSupplierClick(view));
        storeFullTimeEmpTv.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field counts as zero in the total.
                if (TextUtils.isEmpty(storeFullTimeEmpTv.getText())) {
                    storeFullTimeEmpCount = 0;
                    updateTotalCount(false);
                    return;
                }
                // For example, typing "3" stores 3 and refreshes the total with defaultEmpty
                // false, so a zero total shows "0" rather than a blank.
                storeFullTimeEmpCount = Integer.valueOf(storeFullTimeEmpTv.getText());
                updateTotalCount(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        storePartTimeEmpTv.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule as the full-time field: an empty field counts as zero.
                if (TextUtils.isEmpty(storePartTimeEmpTv.getText())) {
                    storePartTimeEmpCount = 0;
                    updateTotalCount(false);
                    return;
                }
                storePartTimeEmpCount = Integer.valueOf(storePartTimeEmpTv.getText());
                updateTotalCount(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        storeBrandSalesTv.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule again for brand promoters.
                if (TextUtils.isEmpty(storeBrandSalesTv.getText())) {
                    storeBrandSalesCount = 0;
                    updateTotalCount(false);
                    return;
                }
                storeBrandSalesCount = Integer.valueOf(storeBrandSalesTv.getText());
                updateTotalCount(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Adds the three counts. For example, 2, 1 and 0 give "3". The total is blank only when
     * defaultEmpty is true and the sum is 0; restoreDraft uses that case when all three stored
     * values are empty.
     */
    private void updateTotalCount(boolean defaultEmpty) {
        int totalCount = storeFullTimeEmpCount + storePartTimeEmpCount + storeBrandSalesCount;
        storeAllWinNumberCountTv.setText((defaultEmpty && totalCount == 0) ? "" : String.valueOf(totalCount));
    }

    private void removeFormView(TitleContainerView titleContainerView, View view) {
        // Drops the trainee container from the current form controls. teachIndex is not lowered
        // here, so later blocks keep counting up.
        FormUtils.removeControl(FormUtils.getFormControls(this), titleContainerView);
    }


    private void onPunchAddressFound(RegeocodeResult result) {
        // Setting punchAddress is what marks the punch as done for onSubmitClick.
        punchAddress = result.getRegeocodeAddress().getFormatAddress();
        punchCard.updateAddress(punchAddress, true);
    }

    private void onPunchClick(View view) {
        // A store must be chosen first, because its coordinates are the reference point for the
        // distance check.
        if (supplier == null) {
            Toasts.shortToast("请先添加门店");
            return;
        }
        // calculateLineDistance returns metres. A position 600 m from the store shows the warning
        // and records nothing.
        if (AMapUtils.calculateLineDistance(
                new LatLng(punchCard.getLatlng().latitude, punchCard.getLatlng().longitude),
                new LatLng(supplier.getLat(), supplier.getLng())) > 500) {

            DialogUtils.showTipsDialogWithTitle(this, R.mipmap.icon_warning, "提示",
                    "当前位置距离培训位置大于500米,无法打卡,请移动到培训位置附近后重试!", "我知道了", null);
            return;
        }
        if (punchCard.getLocation() != null) {
            DialogUtils.showTipsDialogWithTitle(this, R.mipmap.icon_pass, "提示",
                    "打卡成功!", "我知道了", null);
            // Coordinates are stored at once, but punchAddress is only filled when the geocode
            // callback returns, so submission stays blocked until then.
            punchLat = punchCard.getLatlng().latitude;
            punchLon = punchCard.getLatlng().longitude;
            punchCard.getCurrentAddress(result -> onPunchAddressFound(result));
        } else {
            DialogUtils.showTipsDialogWithTitle(this, R.mipmap.icon_warning, "提示",
                    "打卡失败!请重试", "我知道了", null);
        }
    }

    /**
     * Separates the store-selection result from photo results in onActivityResult.
     */
    private int supplierRequestCode = 1234;

    private void onSelectSupplierClick(View view) {
        Intent intent = new Intent(this, SelectDJVisitSupplierActivity.class);
        // The chosen store comes back through onActivityResult under the key "djvisit_supplier".
        startActivityForResult(intent, supplierRequestCode);
    }

    private void onChangeSupplierClick(View view) {
        Intent intent = new Intent(this, SelectDJVisitSupplierActivity.class);
        startActivityForResult(intent, supplierRequestCode);
    }

    /**
     * On success, submitted is set so that onDestroy clears both draft keys again after stopping
     * autosave; a save landing between this removal and destroy therefore cannot leave a stale
     * draft.
     */
    public void submitVisit(DJQuDaoYunyingBean bean) {
        BdApi.getRestClientV1().addTourChannel(bean).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                submitted = true;
                draftPrefs.edit().remove(getClass().getSimpleName()).commit();
                draftPrefs.edit().remove(getClass().getSimpleName() + "shop").commit();
                Toasts.shortToast("添加成功");
                finish();
            }
        });
    }


    @SuppressLint("SetTextI18n")
    public void showSupplier(DJVisitSupplierBean supplier) {
        // Only one store row is shown at a time, so the old row is removed first.
        llSelectSupplierLayout.removeAllViews();
        DJVisitListSelectHolder djVisitSelectHolder = new DJVisitListSelectHolder();
        if (pageStatus != 2) {//不是详情页
            // The map reference point is moved only outside detail mode; detail mode shows the
            // recorded punch point instead.
            punchCard.setMainPoint(new LatLng(supplier.getLat(), supplier.getLng()));
        }
        View shopView = djVisitSelectHolder.getConvertView(supplier);
        llSelectSupplierLayout.addView(shopView);

        //切换门店相关
        punchAddress = null;
        // A punch belongs to the previous store, so choosing a store wipes it. restoreDraft
        // therefore restores punch values only after calling this method.
        punchLat = 0;
        punchLon = 0;
        punchCard.setAddress("暂未打卡");
        djVisitSelectHolder.setSwitchShopClickListener(view -> onChangeSupplierClick(view));

        djVisitSelectHolder.setSwitchShopText("切换门店");
        //底部数据栏
        tvDingdanLyl.setText("订单履约率: " + supplier.getOrderPerformanceRate() + "%");
        tvJianhuoLyl.setText("拣货履约率: " + supplier.getPickPerformanceRate() + "%");
        tvWentiDdl.setText("问题订单率: " + supplier.getProblemOrderRate() + "%");
        tvQuehuolv.setText("缺货出: " + supplier.getShortageRate() + "%");
        // Detail mode hides the switch-store action.
        djVisitSelectHolder.setSwitchShopVisible(pageStatus == 2 ? false : true);
    }

    /**
     * Builds a trainee block of five inputs and inserts it before the "巡店反馈" title. restoreDraft
     * calls it once per saved teachList entry so fillFormValues finds matching controls. The title
     * number comes from teachIndex, which rises after each insert.
     */
    @OnClick(R.id.ll_teach_list_item)
        //添加带教
    public void addTeachList() {
        TitleContainerView teachListTitleContainerView = new TitleContainerView(this,
                "带教人" + teachIndex,
                "teachList",
                R.mipmap.ic_dustbin,
                InputValueType.LIST);
        teachListTitleContainerView.setRightClickListener(view -> removeFormView(teachListTitleContainerView, view));
        // In detail mode the delete button is hidden, so blocks cannot be removed.
        if (pageStatus == 2)
            teachListTitleContainerView.setRightVisib(View.GONE);//详情页右侧删除按钮不可见

        //带教人
        InputView teachName = new InputView(this,
                "teachName",
                "带教人",
                "请输入",
                "",
                "",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                InputJumpType.EDIT,
                -1,
                -1,
                "",
                "",
                InputValueType.String,
                true);
        //联系电话
        InputView contactPhone = new InputView(this,
                "teachContact",
                "联系电话",
                "请输入",
                "",
                "",
                InputType.TYPE_CLASS_NUMBER,
                InputJumpType.EDIT,
                11,
                1,
                "",
                "",
                InputValueType.String,
                true);
        //带教类型
        InputView type = new InputView(this,
                "relationType",
                "带教类型",
                "请选择",
                "选择带教类型|4001,拉新店员带教|4002,履约店员带教",
                InputValueType.Integer,
                true);
        //带教目的
        InputView purpose = new InputView(this,
                "teachAim",
                "带教目的",
                "请先选择带教类型",
                "",
                InputValueType.Integer,
                true);
        // The purpose options depend on the chosen type, so purpose starts with the hint
        // "请先选择带教类型" and has no options.
        type.setAfterClickListener(new AfterInputViewClickListener() {
            @Override
            public void onClick(View inputView) {
                AfterInputViewUtils.bindAfterInputClick(this, inputView);
            }

            @Override
            public void onSelect(List<IdNameBean> chosenIdNames, boolean finished) {
                // Only the first chosen id counts: 4001 gives five purposes, 4002 gives three, and
                // any other id leaves purpose unchanged.
                if (finished) {
                    purpose.setInputHintText("请选择");
                    if (chosenIdNames.get(0).getId() == 4001) {
                        purpose.setInputAction("选择带教目的|1,复购|2,人效|3,拉新流程|4,利益点讲解|5,活动同步");
                    }
                    if (chosenIdNames.get(0).getId() == 4002) {
                        purpose.setInputAction("选择带教目的|1,拣货流程|2,补货流程|3,交接流程");
                    }
                }
            }
        });
        //带教反馈
        InputView teachFeedback = new InputView(this,
                "teachFeedback",
                "带教反馈",
                "请输入",
                "",
                "",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                InputJumpType.JUMP_EDIT,
                300,
                1,
                "带教反馈",
                "请填写带教反馈",
                InputValueType.String,
                true);
        // Only the last input of the block draws a bottom line.
        teachFeedback.setInputShowBottomLine(true);
        teachListTitleContainerView.addContent(teachName);
        teachListTitleContainerView.addContent(contactPhone);
        teachListTitleContainerView.addContent(type);
        teachListTitleContainerView.addContent(purpose);
        teachListTitleContainerView.addContent(teachFeedback);
        //插入(加在 "巡店反馈"之前)
        FormUtils.insertViewBeforeTitle(teachListTitleContainerView, "巡店反馈", llFormLayout);
        teachIndex++;
    }

    /**
     * Starts at 1, so the first block is titled "带教人1".
     */
    int teachIndex = 1;

    /**
     * 初始化表单
     */
    public void initPhotoViews() {
        //添加门头照
        shopHeaderPhotoView = new TakePhotoView(this, 3, 10, 1);
        // The form keys match the bean's shopHeaderPics, materialPics and pickPics fields, which
        // onSubmitClick reads as local paths before uploading.
        llPhotoLayoutMentouzhao.addView(shopHeaderPhotoView);
        shopHeaderPhotoView.setFormKey("shopHeaderPics");
        shopHeaderPhotoView.setViewTitle("门头照");

        //添加物料
        materialPhotoView = new TakePhotoView(this, 6, 20, 1);
        llPhotoLayoutWuliao.addView(materialPhotoView);
        materialPhotoView.setFormKey("materialPics");
        materialPhotoView.setViewTitle("物料");
        //添加拣货仓
        pickPhotoView = new TakePhotoView(this, 10, 30, 1);
        llPhotoLayoutJianhuocang.addView(pickPhotoView);
        pickPhotoView.setFormKey("pickPics");
        pickPhotoView.setViewTitle("拣货仓");
        // These controls are looked up by key among the form controls already in the layout when
        // onCreate runs this method.
        InputView pickerNeed = (InputView) FormUtils.findControlByKey(FormUtils.getFormControls(this), "promotionPickerNeed");
        InputView pickerActual = (InputView) FormUtils.findControlByKey(FormUtils.getFormControls(this), "promotionPickerActual");
        InputView pickerNeedRate = (InputView) FormUtils.findControlByKey(FormUtils.getFormControls(this), "pickerNeedRate");
        // The rate is computed from the two picker fields and never typed by the user.
        pickerNeedRate.setInputEnable(false);
        pickerNeed.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // With either field empty no rate can be computed, so the rate is cleared.
                if (TextUtils.isEmpty(pickerNeed.getText()) || TextUtils.isEmpty(pickerActual.getText())) {
                    pickerNeedRate.setInputText("");
                    return;
                }
                // getFormValue(true) is cast to Long, so these fields must yield Long values.
                long need = (Long) pickerNeed.getFormValue(true);
                long actual = (Long) pickerActual.getFormValue(true);
                // Avoids dividing by zero: a need of 0 shows "0".
                if (need == 0) {
                    pickerNeedRate.setInputText("0");
                    return;
                }
                // Rate = (need − actual) / need × 100, rounded half up to 2 places. For example,
                // need 3 and actual 2 give 100/3 ≈ 33.333, shown as "33.33". Actual above need
                // gives a negative value.
                BigDecimal bigDecimal = new BigDecimal((need - actual) * 100 * 1.0f / need).setScale(2, BigDecimal.ROUND_HALF_UP);
                pickerNeedRate.setInputText(bigDecimal.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Mirrors the need watcher, so editing either field recomputes the rate.
        pickerActual.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(pickerNeed.getText()) || TextUtils.isEmpty(pickerActual.getText())) {
                    pickerNeedRate.setInputText("");
                    return;
                }
                long need = (Long) pickerNeed.getFormValue(true);
                long actual = (Long) pickerActual.getFormValue(true);
                if (need == 0) {
                    pickerNeedRate.setInputText("0");
                    return;
                }
                BigDecimal bigDecimal = new BigDecimal((need - actual) * 100 * 1.0f / need).setScale(2, BigDecimal.ROUND_HALF_UP);
                pickerNeedRate.setInputText(bigDecimal.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both store and photo requests.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == supplierRequestCode) {
            // The selected store replaces the current one, and showSupplier resets the punch.
            supplier = data.getParcelableExtra("djvisit_supplier");
            showSupplier(supplier);
        }
        // Each OK result, including the store result, is passed to every photo handler;
        // FormUtils.handlePhotoResult decides which ones it acts on.
        FormUtils.handlePhotoResult(this, shopHeaderPhotoView, requestCode, data);//门头照
        FormUtils.handlePhotoResult(this, materialPhotoView, requestCode, data);//物料
        FormUtils.handlePhotoResult(this, pickPhotoView, requestCode, data);//拣货仓
    }


    /**
     * Tapping the total's label shows an explanatory dialog.
     */
    @OnClick({R.id.storeAllWinNumberTv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.storeAllWinNumberTv:
                DialogUtils.showTitledMessage(
                        DJQuDaoYunYingActivity.this,
                        getResources().getString(R.string.win_win_store_tips_title),
                        getResources().getString(R.string.win_win_store_tips_content),
                        getResources().getString(R.string.known),
                        null
                );
                break;
        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_dj_qudao_yunying;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("渠道运营拜访");
        // The order matters: picker watchers need the form controls, restoreDraft fills fields
        // before the count watchers exist, and the watchers are then wired last.
        initPhotoViews();
        initFromPageStatus();
        initTextWatchers();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view follows the activity lifecycle.
        if (punchCard.mapView != null) {
            punchCard.mapView.onDestroy();
        }
        // Stops autosave before the draft keys are removed, so no queued save can write them back.
        if (autoSaveHandler != null) {
            autoSaveHandler.removeCallbacksAndMessages(null);
            autoSaveHandler = null;
        }
        if (draftPrefs != null) {
            // Only a successful submit discards the draft; otherwise it stays for the next visit
            // to this screen.
            if (submitted) {
                draftPrefs.edit().remove(getClass().getSimpleName()).commit();
                draftPrefs.edit().remove(getClass().getSimpleName() + "shop").commit();
            }
            draftPrefs = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded so the map view pauses and resumes with the screen.
        punchCard.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        punchCard.mapView.onResume();
    }

    @OnClick({R.id.bt_submit})
    public void onSubmitClick(View view) {
        // Checks run in order (store, punch, form validation), and the first failure stops
        // submission.
        formControls = FormUtils.getFormControls(this);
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
        // The bean is built from form values, then filled with the user, store, punch coordinates
        // and the store's four rates.
        DJQuDaoYunyingBean bean = FormUtils.getFormBean(DJQuDaoYunyingBean.class, formControls);
        if (supplier != null) {
            bean.setBdName(User.get().getUserName());
            bean.setShopName(supplier.getShopName());
            bean.setSupplierId(supplier.getId());
        }
        bean.setLat(punchLat);
        bean.setLon(punchLon);
        bean.setBdId((long) User.get().getUserId());
        bean.setShortageRate(supplier.getShortageRate());
        bean.setPickPerformanceRate(supplier.getPickPerformanceRate());
        bean.setOrderPerformanceRate(supplier.getOrderPerformanceRate());
        bean.setProblemOrderRate(supplier.getProblemOrderRate());
        // Clears any id the form bean carried, so the record is added rather than tied to an
        // existing id.
        bean.setId(null);
        // Local paths are captured now so attachPicsAndSubmit can swap them for uploaded URLs.
        List<String> shopHeaderPics = bean.getShopHeaderPics();
        final List<String> materialPics = bean.getMaterialPics();
        final List<String> pickPics = bean.getPickPics();

        // All three lists are uploaded in one call, and the callback reports success plus the
        // uploaded files.
        Utils.uploadPhotos(this, (uploaded, files) -> {
                    attachPicsAndSubmit(bean, shopHeaderPics, materialPics, pickPics, uploaded, files);
                },
                shopHeaderPics, materialPics, pickPics);

    }

    private void attachPicsAndSubmit(DJQuDaoYunyingBean supplement,
                                     List<String> shopHeaderPics, List<String> materialPics, List<String> pickPics,
                                     boolean uploaded, List<UploadPhotoTask.UpPhotoBean> files) {
        // If the upload fails, nothing is posted and the screen stays open with its draft.
        if (!uploaded) {
            return;
        }
        // Each local path list is mapped to URLs using the upload results before posting.
        supplement.setShopHeaderPics(Utils.mapLocalPathsToUrls(shopHeaderPics, files));
        supplement.setMaterialPics(Utils.mapLocalPathsToUrls(materialPics, files));
        supplement.setPickPics(Utils.mapLocalPathsToUrls(pickPics, files));
        submitVisit(supplement);
    }

    /**
     * Draft storage: the form JSON is kept under the class's simple name and the store JSON under
     * that name plus "shop".
     */
    private SharedPreferences draftPrefs = Container.getPreference("daojiavisitv2");
    /**
     * Set only by a successful submit; read by onDestroy.
     */
    private boolean submitted = false;

    /**
     * Each message saves and queues the next one 2 seconds later, so saving continues until
     * onDestroy removes the messages.
     */
    private Handler autoSaveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            saveDraft();
            DJQuDaoYunYingActivity.this.autoSaveHandler.sendEmptyMessageDelayed(1, 2000);
            DevUtil.d("autosave", "正在保存");
        }
    };

    /**
     * A null model means restore the local draft; a non-null model is a server record turned into
     * the same map shape. In draft mode the counts are stored as strings; in record mode they are
     * ints.
     */
    public void restoreDraft(DJQuDaoYunyingBean model) {
        Map<String, Object> data = null;
        if (model == null) {
            String content = draftPrefs.getString(getClass().getSimpleName(), "");
            data = JSON.parseObject(content).getInnerMap();
        } else {
            data = JSON.parseObject(JSON.toJSONString(model)).getInnerMap();
        }
        if (data == null) return;
        if (model == null) {
            // The store is shown before the punch fields are set, because showSupplier resets
            // them.
            String shopJson = draftPrefs.getString(getClass().getSimpleName() + "shop", null);
            if (shopJson != null) {
                supplier = JSON.parseObject(draftPrefs.getString(getClass().getSimpleName() + "shop", ""), DJVisitSupplierBean.class);
                showSupplier(supplier);
            }
            // Missing keys fall back to defaults, for example no "lat" gives 0.
            punchAddress = (String) Utils.mapGetOr(data, "punchAddress", "");
            punchLat = Double.valueOf(Utils.mapGetOr(data, "lat", "0").toString());
            punchLon = Double.valueOf(Utils.mapGetOr(data, "lon", "0").toString());
            punchCard.setAddress(punchAddress);
        } else {
            // A server record has no stored store bean, so one is rebuilt from the record's
            // fields. The record's coordinates serve both as the store point and as the punch
            // point.
            supplier = new DJVisitSupplierBean();
            supplier.setShopName(model.getShopName());
            supplier.setShopAdd(model.getShopAddress());
            supplier.setId(model.getSupplierId());
            supplier.setLat(model.getLat());
            supplier.setLng(model.getLon());
            supplier.setShortageRate(model.getShortageRate());
            supplier.setPickPerformanceRate(model.getPickPerformanceRate());
            supplier.setOrderPerformanceRate(model.getOrderPerformanceRate());
            supplier.setProblemOrderRate(model.getProblemOrderRate());
            showSupplier(supplier);
            punchLat = model.getLat();
            punchLon = model.getLon();
            // The address is resolved asynchronously from the saved coordinates.
            punchCard.getAddressAt(new LatLng(punchLat, punchLon), result -> onPunchAddressResolved(result));
        }
        //加载上次打卡点
        if (punchLat > 0 && getIntentExtras().getInt("pageStatus") != 2) {
            // Treats latitude above 0 as a past punch and marks it on the map, except in detail
            // mode.
            punchCard.addPunchMarker(new LatLng(punchLat, punchLon), "上次打卡点", R.color.text_gray, R.mipmap.map_road_node);
        }
        //重构带教人列表
        JSONArray teachItemList = JSON.parseArray(JSON.toJSONString(
                Utils.mapGetOr(data, "teachList", Arrays.asList())));
        // Only the entry count is used here: one empty block per entry, so fillFormValues can
        // place each entry's values.
        if (teachItemList != null) {
            for (Object o : teachItemList) {
                addTeachList();
            }
        }
        // NumberFormatException is caught and printed; counts parsed before the failure keep their
        // new values, and fillFormValues still runs.
        try {
            if (data.get("storeFullTimeEmp") != null && !TextUtils.isEmpty("" + data.get("storeFullTimeEmp"))) {
                if (model == null) {
                    storeFullTimeEmpCount = Integer.valueOf((String) data.get("storeFullTimeEmp"));
                } else {
                    storeFullTimeEmpCount = (int) data.get("storeFullTimeEmp");
                }
            }
            if (data.get("storePartTimeEmp") != null && !TextUtils.isEmpty("" + data.get("storePartTimeEmp"))) {
                if (model == null) {
                    storePartTimeEmpCount = Integer.valueOf((String) data.get("storePartTimeEmp"));
                } else {
                    storePartTimeEmpCount = (int) data.get("storePartTimeEmp");
                }
            }
            if (data.get("storeBrandSales") != null && !TextUtils.isEmpty("" + data.get("storeBrandSales"))) {
                if (model == null) {
                    storeBrandSalesCount = Integer.valueOf((String) data.get("storeBrandSales"));
                } else {
                    storeBrandSalesCount = (int) data.get("storeBrandSales");
                }
            }
            // The total stays blank only when all three stored values print as empty strings.
            updateTotalCount(TextUtils.isEmpty("" + data.get("storeFullTimeEmp")) &&
                    TextUtils.isEmpty("" + data.get("storePartTimeEmp")) &&
                    TextUtils.isEmpty("" + data.get("storeBrandSales")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Uses freshly collected controls so the trainee blocks just added are filled; this also
        // assigns formControls for the detail callback.
        FormUtils.fillFormValues(formControls = FormUtils.getFormControls(this), data);
    }

    private void onPunchAddressResolved(RegeocodeResult result) {
        punchAddress = result.getRegeocodeAddress().getFormatAddress();
        // punchAddress is stored even when empty, but the card's text changes only for a non-empty
        // address.
        if (!TextUtils.isEmpty(punchAddress)) {
            punchCard.setAddress(punchAddress);
        }
    }

    public void saveDraft() {
        formControls = FormUtils.getFormControls(this);
        // Form values are collected, then the punch fields are added under the keys restoreDraft
        // reads back.
        Map<String, Object> data = FormUtils.getFormValues(formControls, false);
        data.put("lat", punchLat);
        data.put("lon", punchLon);
        data.put("punchAddress", punchAddress);
        // commit writes synchronously, every 2 seconds while the screen is open.
        draftPrefs.edit().putString(getClass().getSimpleName(), JSON.toJSONString(data)).commit();
        // With no store chosen, the "shop" key keeps whatever was saved earlier.
        if (supplier != null) {
            draftPrefs.edit().putString(getClass().getSimpleName() + "shop", JSON.toJSONString(supplier)).commit();
        }
    }

}
