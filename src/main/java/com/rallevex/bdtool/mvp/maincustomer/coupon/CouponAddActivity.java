/*
 * Runs the screen where a user applies for a direct coupon grant to one supplier, gathering
 * reference data from the server and then submitting the form for audit. A supplier comes either
 * from the launch intent or from the search screen (request 17), and addSupplier inserts a row for
 * it and calls loadSupplier. loadSupplier fires several independent requests whose callbacks fill
 * the views in whatever order they return: purposes, the open-platform flag, average freight,
 * 30-day fee data, and month info, which sets biddingId and then asks for unused coupon counts.
 * Returning from the rival-info screen (request 34) reloads that data, so a newly created bidding
 * record can unlock submission. The fields supplierId, biddingId, roleType and forceSubmitReason
 * are shared by the loaders, the click handlers and the submit callback.
 */
package com.rallevex.bdtool.mvp.maincustomer.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.CompetitionInfoBean;
import com.rallevex.bdtool.entity.CouponSupplierMonthInfo;
import com.rallevex.bdtool.entity.CustomerAccountBean;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.SupplierCouponDadaBean;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.coupon.AverageFreightBean;
import com.rallevex.bdtool.entity.coupon.CouponBudgetModel;
import com.rallevex.bdtool.entity.coupon.DirectCouponRequestBean;
import com.rallevex.bdtool.entity.coupon.RechargeCouponApplyBean;
import com.rallevex.bdtool.flutter.coupon.CouponBudgetActivity;
import com.rallevex.bdtool.flutter.coupon.CouponFlutterActivity;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng.AddSupplierView;
import com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng.YunfeiSupplierSearchActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.FormUtils;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.FoldAbleView;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.multiinputview.MultiActivityGearInputView;
import com.rallevex.bdtool.view.form.multiinputview.MultiCouponGearInputView;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponAddActivity extends BaseCouponActivity {
    /**
     * Log tag, used only when the average freight arrives.
     */
    private final String tag = this.getClass().getSimpleName();
    /**
     * Holds the coupon-package gear rows; it receives the supplier's average freight and is
     * cleared when the supplier row is removed.
     */
    @BindView(R.id.activity_gear_view)
    MultiActivityGearInputView mActivityGearInputView;
    /**
     * Shown only after the open-platform check answers "true", with its options built by
     * buildMasterOptions; removing the supplier clears its input and option beans.
     */
    @BindView(R.id.couponMaster)
    InputView couponMaster;
    @BindView(R.id.couponPurposeTV)
    InputView couponPurposeTV;
    /**
     * Hidden when the supplier row is removed and shown again once month info arrives for a
     * supplier.
     */
    @BindView(R.id.consultInfoLL)
    LinearLayout consultInfoLL;
    /**
     * With an open-platform id this shows the master account's unused count; otherwise it shows
     * the single unused count alone.
     */
    @BindView(R.id.tvAccountMaster1)
    TextView tvAccountMaster1;
    /**
     * Visible only when the supplier has an open-platform id greater than 0.
     */
    @BindView(R.id.tvAccountChild1)
    TextView tvAccountChild1;
    @BindView(R.id.tv_before_subsidy)
    TextView tvBeforeSubsidy;
    @BindView(R.id.tv_after_subsidy)
    TextView tvAfterSubsidy;
    @BindView(R.id.tv_dada_before_subsidy)
    TextView tvDadaBeforeSubsidy;
    @BindView(R.id.tv_dada_after_subsidy)
    TextView tvDadaAfterSubsidy;
    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;
    @BindView(R.id.tv_supplier_identifier)
    TextView tvSupplierIdentifier;
    @BindView(R.id.tv_freight_account_remain)
    TextView tvFreightAccountRemain;
    @BindView(R.id.tv_red_package_remain)
    TextView tvRedPackageRemain;
    @BindView(R.id.couponCountThisMonthTv)
    TextView couponCountThisMonthTv;
    @BindView(R.id.tv_supplier_coupon_times)
    TextView tvSupplierCouponTimes;
    /**
     * Holds one row per added supplier plus a trailing child that stays last. New rows are
     * inserted before that child, so a count of 1 or less means no supplier has been added.
     */
    @BindView(R.id.addSupplierLl)
    LinearLayout addSupplierLl;
    @BindView(R.id.addTipsTv)
    TextView addTipsTv;
    @BindView(R.id.tv_coupon_detail)
    TextView tvCouponDetail;
    @BindView(R.id.tv_rival_add)
    TextView tvRivalAdd;

    @BindView(R.id.tv_supplier_finish_order_count)
    TextView tvSupplierFinishOrderCount;
    @BindView(R.id.tv_supplier_finish_order_proportion)
    TextView tvSupplierFinishOrderProportion;
    @BindView(R.id.tv_supplier_5_min_no_order_proportion)
    TextView tvSupplier5MinNoOrderProportion;
    @BindView(R.id.tv_supplier_ue)
    TextView tvSupplierUe;
    @BindView(R.id.tv_grid_data)
    TextView tvGridData;
    @BindView(R.id.tv_grid_finish_order_count)
    TextView tvGridFinishOrderCount;
    @BindView(R.id.tv_grid_finish_order_proportion)
    TextView tvGridFinishOrderProportion;
    @BindView(R.id.tv_grid_5_min_no_order_proportion)
    TextView tvGrid5MinNoOrderProportion;
    @BindView(R.id.tv_grid_ue)
    TextView tvGridUe;
    @BindView(R.id.tv_supplier_order_count_proportion)
    TextView tvSupplierOrderCountProportion;
    @BindView(R.id.tv_real_consume_count)
    TextView tvRealConsumeCount;
    @BindView(R.id.tv_real_consume_amount)
    TextView tvRealConsumeAmount;


    /**
     * 0 means no supplier is chosen. The loaders show a toast and skip the request when they get
     * 0, and addSupplier overwrites this with the picked supplier's id.
     */
    private long supplierId = 0L;
    /**
     * Read from the intent and only passed on to the rival-info screen.
     */
    private int customerType = 0;
    /**
     * Empty except during retrySubmit. An empty value sends submitType "1"; a typed reason sends
     * "2" and goes out with the request.
     */
    private String forceSubmitReason = "";
    /**
     * 1 skips the open-platform check and gives supplier rows the customer label set; it goes back
     * to 0 when the supplier row is removed.
     */
    private int roleType = 0;

    /**
     * Set from each month-info response. While it is 0, non-agent users cannot submit.
     */
    private int biddingId;

    @BindView(R.id.fold_able_view)
    FoldAbleView foldAbleView;

    @BindView(R.id.item_bar_right_img)
    ImageView rightImage;

    /**
     * Hidden once a supplier row exists and shown again when that row is deleted, so at most one
     * supplier is picked at a time.
     */
    @BindView(R.id.selectSupplierLl)
    LinearLayout selectSupplierLl;

    /**
     * Filled from the "supplier" extra. When it is non-null, every added row hides its right-side
     * control.
     */
    public SupplierInfoBean supplierInfo;

    private void loadCouponBudgets() {
        if (User.get().isAgent()){
            // 加盟不需要预算相关查询
            return;
        }
        // Requests budgets with argument 0 and shows them only when the list is non-empty; a
        // failed or empty answer leaves the budget area untouched.
        BdApi.getRestClientV1().getPeopleBudget(0).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<CouponBudgetModel> budgets = responseBody.getContentAsList(CouponBudgetModel.class);
                if (!Util.isEmpty(budgets)) {
                    showCouponBudgets(budgets);
                }
            }
        });
    }

    /**
     * Starts all per-supplier requests without waiting on any of them, so the views fill in
     * whatever order the responses arrive. The shop id list holds the id as text, for example 123
     * becomes ["123"].
     */
    private void loadSupplier(long supplierId) {
        loadSupplierCouponData(supplierId);
        loadCouponPurposes(supplierId);
        // Customer-role screens (roleType 1) never show the coupon master picker, so the
        // open-platform check is skipped for them.
        if (roleType != 1) {
            loadOpenPlatformFlag(supplierId);
        }

        List<String> shopIds = new ArrayList<>();
        shopIds.add(supplierId + "");
        setShopIds(shopIds);

        loadAverageFreight(supplierId + "");
    }

    /**
     * The server answers with the text "true" or "false". Only those two values change the master
     * picker's visibility; anything else leaves it as it was.
     */
    private void loadOpenPlatformFlag(long supplierId) {
        BdApi.getRestClientV1().checkSupplierFromOpen(supplierId).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                String isOpenPlatform = responseBody.getContent();
                if (isOpenPlatform.equals("true")) {
                    buildMasterOptions(true);
                    couponMaster.setVisibility(View.VISIBLE);
                }
                if (isOpenPlatform.equals("false")) {
                    couponMaster.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The purpose list is turned into the purpose picker's action string by applyPurposeOptions.
     */
    private void loadCouponPurposes(long supplierId) {
        BdApi.getRestClientV1().getCouponPurposeList(supplierId).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<IdNameBean> couponPurpose = responseBody.getContentAsList(IdNameBean.class);
                applyPurposeOptions(couponPurpose);
            }
        });
    }

    /**
     * Acts only for id 0. addSupplier passes a real id, which leaves the gear rows alone, while
     * removal passes 0 to clear them and zero the average freight.
     */
    private void resetGearInput(long supplierId) {
        if (supplierId == 0) {
            new ArrayList<>();
            mActivityGearInputView.resetChildren();
            mActivityGearInputView.setAverageFreight(0);
        }
    }

    /**
     * Empties both the typed value and the stored option beans, so a stale choice cannot be
     * submitted for the next supplier.
     */
    private void resetCouponMaster() {
        couponMaster.clearInput();
        couponMaster.clearOriginBeans();
    }

    /**
     * Builds the two open-platform choices with ids 1 (master account shared with sub-accounts)
     * and 2 (sub-accounts only). Passing false yields an empty list, which applyMasterOptions
     * reports with a toast; the only caller here passes true.
     */
    private void buildMasterOptions(boolean isOpenPlatform) {
        List<IdNameBean> opOptions = new ArrayList<>();
        IdNameBean opBean = new IdNameBean();

        if (isOpenPlatform) {
            opBean.setId(1);
            opBean.setName("开放平台主账号（主子账号共用）");
            opOptions.add(opBean);

            IdNameBean opChildBean = new IdNameBean();
            opChildBean.setId(2);
            opChildBean.setName("开放平台主账号下的子账号（仅子账号使用）");
            opOptions.add(opChildBean);
        }

        applyMasterOptions(opOptions);
    }

    private void resetRoleType() {
        roleType = 0;
    }

    /**
     * Each label falls back to "--" when its value is null. The whole call is skipped for a null
     * argument, but loadMonthInfo always passes a non-null bean.
     */
    private void showMonthStats(CouponSupplierMonthInfo supplierMonthInfo) {
        if(supplierMonthInfo!=null) {
            // 商家数据
            tvSupplierFinishOrderCount.setText("完成单量：" + (supplierMonthInfo.getSupplierCompleteOrderCount() != null ? supplierMonthInfo.getSupplierCompleteOrderCount() : "--"));
            tvSupplierFinishOrderProportion.setText("完单率：" + (supplierMonthInfo.getSupplierCompleteOrderProportion() != null ? supplierMonthInfo.getSupplierCompleteOrderProportion() : "--"));
            tvSupplier5MinNoOrderProportion.setText("5min未接单率:" + (supplierMonthInfo.getSupplierFiveMinUnfinishOrderProportion() != null ? supplierMonthInfo.getSupplierFiveMinUnfinishOrderProportion() : "--"));
            tvSupplierUe.setText("UE：" + (supplierMonthInfo.getSupplierUe() != null ? supplierMonthInfo.getSupplierUe() : "--"));
            // 网格数据
            tvGridData.setText("网格数据：" + (supplierMonthInfo.getAreaName() != null ? supplierMonthInfo.getAreaName() : "--"));
            tvGridFinishOrderCount.setText("网格完成单量：" + (supplierMonthInfo.getAreaCompleteOrderCount() != null ? supplierMonthInfo.getAreaCompleteOrderCount() : "--"));
            tvGridFinishOrderProportion.setText("网格完单率：" + (supplierMonthInfo.getAreaCompleteOrderProportion() != null ? supplierMonthInfo.getAreaCompleteOrderProportion() : "--"));
            tvGrid5MinNoOrderProportion.setText("网格5min未接单率:\n" + (supplierMonthInfo.getAreaFiveMinUnfinishOrderProportion() != null ? supplierMonthInfo.getAreaFiveMinUnfinishOrderProportion() : "--"));
            tvGridUe.setText("网格UE：" + (supplierMonthInfo.getAreaUe() != null ? supplierMonthInfo.getAreaUe() : "--"));
            // 商家单量占比
            tvSupplierOrderCountProportion.setText("商户单量占比：" + (supplierMonthInfo.getSupplierAreaCompleteOrderProportion() != null ? supplierMonthInfo.getSupplierAreaCompleteOrderProportion() : "--"));
            // 实际消耗张数
            tvRealConsumeCount.setText("实际消耗张数：" + (supplierMonthInfo.getActualCouponCount() != null ? supplierMonthInfo.getActualCouponCount() : "--"));
            // 实际消耗金额
            tvRealConsumeAmount.setText("实际消耗金额：" + (supplierMonthInfo.getActualCouponAmount() != null ? supplierMonthInfo.getActualCouponAmount() : "--"));
        }
    }


    /**
     * The picker's action string is a title followed by "|id,name" for each option. For ids 1 and
     * 2 this gives "title|1,nameA|2,nameB". An empty list only shows a toast and leaves the old
     * action in place.
     */
    private void applyMasterOptions(List<IdNameBean> opOptions) {
        if (Util.isEmpty(opOptions)) {
            Toasts.shortToast("获取发券主体为空");
        } else {
            StringBuilder masterOptionAction = new StringBuilder();
            masterOptionAction.append("发券主体");

            for (IdNameBean masterOption : opOptions) {
                masterOptionAction.append("|");
                masterOptionAction.append(masterOption.getId());
                masterOptionAction.append(",");
                masterOptionAction.append(masterOption.getName());
            }

            couponMaster.setInputAction(masterOptionAction.toString());
        }
    }

    /**
     * Uses the same "title|id,name|…" format as applyMasterOptions. An empty or missing purpose
     * list shows a toast and keeps the previous options.
     */
    private void applyPurposeOptions(List<IdNameBean> couponPurposes) {
        if (Util.isEmpty(couponPurposes)) {
            Toasts.shortToast("获取发券目的为空");
        } else {
            StringBuilder master = new StringBuilder();
            master.append("发券目的");

            for (IdNameBean item : couponPurposes) {
                master.append("|");
                master.append(item.getId());
                master.append(",");
                master.append(item.getName());
            }

            couponPurposeTV.setInputAction(master.toString());
        }
    }

    /**
     * Starts the screen with roleType 0 and no preset supplier row; a positive supplierId still
     * triggers loadSupplier in onCreate.
     */
    public static Intent newIntent(Context context, long supplierId, int customerType) {
        return newIntentWithRole(context, supplierId, customerType, 0, null);
    }

    /**
     * The extra keys here are the ones onCreate reads. "supplier" is optional, and when present it
     * is added as the initial supplier row.
     */
    public static Intent newIntentWithRole(Context context, long supplierId, int customerType, int roleType, SupplierInfoBean supplierInfo) {
        Intent intent = new Intent(context, CouponAddActivity.class);
        intent.putExtra("supplierId", supplierId);
        intent.putExtra("customerType", customerType);
        intent.putExtra("roleType", roleType);
        if (supplierInfo != null) {
            intent.putExtra("supplier", supplierInfo);
        }
        return intent;
    }

    /**
     * Puts the same extras as newIntentWithRole.
     */
    public static Intent newIntentForSupplier(Context context, long supplierId, int customerType, int roleType, SupplierInfoBean supplierInfo) {
        Intent intent = new Intent(context, CouponAddActivity.class);
        intent.putExtra("supplierId", supplierId);
        intent.putExtra("customerType", customerType);
        intent.putExtra("roleType", roleType);
        if (supplierInfo != null) {
            intent.putExtra("supplier", supplierInfo);
        }
        return intent;
    }

    /**
     * A null body is replaced by an empty bean, so the consult panel and account labels still
     * render, and biddingId is taken from that empty bean.
     */
    private void loadMonthInfo(long supplierId) {
        BdApi.getRestClientV1().getSupplierMonthCoupon(supplierId).enqueue(new BdCallback() {

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                CouponSupplierMonthInfo couponSupplierMonthInfo = responseBody.getContentAs(CouponSupplierMonthInfo.class);
                if (couponSupplierMonthInfo == null) {
                    couponSupplierMonthInfo = new CouponSupplierMonthInfo();
                }
                consultInfoLL.setVisibility(View.VISIBLE);
                // Refreshed on every load, including the reload after returning from the
                // rival-info screen, and this value gates submitCoupon.
                biddingId = couponSupplierMonthInfo.getBiddingId();
                showAccountInfo(couponSupplierMonthInfo);
                showMonthStats(couponSupplierMonthInfo);

            }
        });
    }

    /**
     * Looks for a city id for the budget screen. It reads child 0 of the supplier container only
     * when that child is an AddSupplierView whose extra data is a SupplierInfoBean. Otherwise, or
     * if any step throws, cityId stays null and the budget screen opens without one.
     */
    @Override
    public void onCouponClick()
    {
        int addPosition = addSupplierLl.getChildCount() - 1;
        Integer cityId=null;
        if(addPosition>=0){
            try {//跳转发券预算需要cityID
                View childAt = addSupplierLl.getChildAt(0);
                if (childAt instanceof AddSupplierView) {
                    AddSupplierView addSupplierView = (AddSupplierView) childAt;
                    if(addSupplierView.getExtraData() instanceof SupplierInfoBean) {
                        SupplierInfoBean supplierInfoBean =(SupplierInfoBean) addSupplierView.getExtraData();
                        cityId = supplierInfoBean.getCityId();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        startActivity(CouponBudgetActivity.createIntent(this, cityId));
    }


    /**
     * Request 17 is the supplier search started from addSupplierTv. Request 34 is the rival-info
     * screen started by openRivalInfo, and it reloads supplier data whatever the result code, so a
     * new biddingId is picked up.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 17:
                if (resultCode == RESULT_OK) {
                    // The search screen returns the picked supplier as a parcelable under
                    // "supplier".
                    SupplierInfoBean supplier = data.getParcelableExtra("supplier");
                    addSupplier(supplier);
                }
                break;
            case 34:
                loadSupplierCouponData(supplierId);
                break;
        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_addcoupon;
    }

    /**
     * The extras are read before any loading because loadSupplier and addSupplier depend on
     * roleType. When the intent carries both a positive supplierId and a "supplier" extra, the
     * supplier data is requested twice: once here and once inside addSupplier.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supplierId = getIntentExtras().getLong("supplierId");
        customerType = getIntentExtras().getInt("customerType");
        roleType = getIntentExtras().getInt("roleType", 0);
        setTitle(R.string.title_direct_added_coupon);

        // 处理梯度默认展示
        LinearLayout mActivityItemParentViewGroup = mActivityGearInputView.getActivityItemParentViewGroup();
        // Only the first gear row is retitled; the cast assumes the gear view's first child is a
        // MultiCouponGearInputView.
        if (mActivityItemParentViewGroup.getChildCount() > 0) {
            MultiCouponGearInputView couponGearInputView = (MultiCouponGearInputView) mActivityItemParentViewGroup.getChildAt(0);
            couponGearInputView.setGearPosTitle("券包配置");
        }

        if (supplierId > 0) {
            loadSupplier(supplierId);
        }

        // A preset supplier is inserted as a row right away; because supplierInfo is now non-null,
        // that row hides its right-side control.
        supplierInfo = getIntent().getParcelableExtra("supplier");
        if (supplierInfo != null) {
            addSupplier(supplierInfo);
        }

        // Budgets do not depend on the supplier, so they are requested once, after the supplier
        // loads have started.
        loadCouponBudgets();
    }

    @OnClick({
            R.id.tv_supplier_detail,
            R.id.tv_rival_add,
            R.id.tv_coupon_detail,
            R.id.item_bar_right_img,
            R.id.addSupplierTv,
            R.id.tv_rival_right
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addSupplierTv: { // 供应商搜索
                // Request code 17 must match the branch in onActivityResult that adds the returned
                // supplier.
                startActivityForResult(YunfeiSupplierSearchActivity.createAddCouponIntent(this, 1, new ArrayList<>()), 17);
            }
            break;
            case R.id.tv_rival_add:
                openRivalInfo();
                break;
            case R.id.item_bar_right_img: {
                // The icon is picked from the state before the toggle: a folded view gets the up
                // arrow because it is about to unfold.
                if (foldAbleView.isFolded()) {
                    rightImage.setImageResource(R.mipmap.ic_arrow_up_gray);
                } else {
                    rightImage.setImageResource(R.mipmap.ic_arrow_down_gray);
                }
                foldAbleView.toggle();
            }
            break;
            case R.id.tv_supplier_detail: {
                // Uses the field supplierId, which addSupplier updates, so the detail screen shows
                // the currently chosen supplier.
                startActivity(CustomerDetailActivity.createCustomerIntent(this, 1, null, supplierId, 3, null, null));
            }
            break;
            case R.id.tv_coupon_detail: {
                startActivity(CouponFlutterActivity.createSupplierListIntent(this, supplierId));
            }
            break;
            case R.id.tv_rival_right:
                // This click is the only path to submitCoupon here; retrySubmit also calls it for
                // a forced resubmit.
                submitCoupon();
                break;
        }
    }

    /**
     * Checks run in order: a supplier row must exist, non-agents need a nonzero biddingId (created
     * through the rival-info screen), then the form controls must validate. Each failed check
     * returns before any request is made.
     */
    public void submitCoupon() {
        if (addSupplierLl.getChildCount() <= 1) {
            Toasts.shortToast(getResources().getString(R.string.toast_empty_supplier));
            return;
        }
        if (!User.get().isAgent() && biddingId == 0) {
            Toasts.shortToast("请新增竞对信息后,再次提交");
            return;
        }
        if (!FormUtils.validateFormControls(FormUtils.getFormControls(this), true)) {
            return;
        }

        // Builds the request bean from the same form controls that were just validated.
        DirectCouponRequestBean requestForm = FormUtils.getFormBean(DirectCouponRequestBean.class, FormUtils.getFormControls(this));
        // Only the first coupon activity entry is sent; an empty list falls to the "coupon package
        // input error" toast.
        RechargeCouponApplyBean.CouponActivityListDTO couponActivityListDTO = requestForm.getCouponActivityList().size() > 0 ? requestForm.getCouponActivityList().get(0) : null;
        if (couponActivityListDTO != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("supplierId", supplierId);
            params.put("biddingId", biddingId);
            params.put("couponAim", requestForm.getCouponAim());
            params.put("couponExpectationEffect", requestForm.getCouponExpectationEffect());
            params.put("couponInfos", couponActivityListDTO.getCouponGearList());
            params.put("couponComment", requestForm.getCouponComment());
            params.put("forceSubmitReason", forceSubmitReason);
            // "2" marks a forced submit and is used only when retrySubmit has put a reason into
            // forceSubmitReason.
            params.put("submitType", TextUtils.isEmpty(forceSubmitReason) ? "1" : "2");
            params.put("couponObjectType", requestForm.getCouponObjectType());

            BdApi.getRestClientV1().submitCouponApplicationAudit(params).enqueue(new BdCallback(this, true) {
                // Takes the reason the user typed from the clicked view's tag and resubmits the
                // whole form. forceSubmitReason is cleared once that submit is sent, so a later
                // submit from this screen goes out with submitType "1" again.
                private void retrySubmit(View view) {
                    forceSubmitReason = (String) view.getTag();
                    submitCoupon();
                    forceSubmitReason = "";
                }

                @Override
                protected void onBusinessSuccess(ResponseBody body) {
                    // The body carries a code and a message. 1 closes the screen with RESULT_OK, 2
                    // shows the message in a warning dialog, 3 offers a forced resubmit, and any
                    // other code does nothing. A missing code or message raises JSONException,
                    // which is printed, and no dialog appears.
                    JSONObject jsonObject = body.getContentAsObject();
                    try {
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        switch (code) {
                            case 1:
                                Toasts.shortToast("提交成功");
                                setResult(RESULT_OK);
                                finish();
                                break;
                            case 2:
                                DialogUtils.showTipsDialogWithTitle(CouponAddActivity.this, R.mipmap.icon_warning, "", message, "确定", null);
                                break;
                            case 3: // 可强制提交提示
                                // The dialog takes a reason of up to 100 characters. Its confirm
                                // callback gets a view whose tag holds the typed text, which
                                // retrySubmit reads before submitting again.
                                DialogUtils.showTipsDialog(CouponAddActivity.this, R.mipmap.icon_warning, message + "\n\n如仍要提交,请输入原因:",
                                        "请输入强制提交原因", 100, "仍要提交", "返回修改", v -> {
                                            retrySubmit(v);
                                        }, null);
                                break;
                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Toasts.shortToast("券包配置输入错误");
        }
    }

    /**
     * Only the first bean's average fee is used. For example, 8.5 is passed to the gear view,
     * which stores it for its rows, and an empty list leaves the previous value in place.
     */
    public void loadAverageFreight(String ids) {
        BdApi.getRestClientV1().getCouponSuppliersDadaFreight(ids).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<AverageFreightBean> averageFreightBeans = responseBody.getContentAsList(AverageFreightBean.class);
                if (!Util.isEmpty(averageFreightBeans)) {
                    AverageFreightBean averageFreightBean = averageFreightBeans.get(0);
                    double averageFreight = averageFreightBean.getDadaDeliverFeeAvg();
                    Log.i(tag, "获取单均运费：" + averageFreight);
                    mActivityGearInputView.setAverageFreight(averageFreight);
                }
            }
        });
    }

    /**
     * Reads "competitionInfoVO" as JSON for fastjson and "distanceThirtyAvg" as last month's
     * average fee. A missing key is printed and leaves the bean null or the fee 0, and the rival
     * screen still opens with request code 34.
     */
    public void openRivalInfo() {
        BdApi.getRestClientV1().getCompetitionInfoSupplier(supplierId)
                .enqueue(new BdCallback(this, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        CompetitionInfoBean competitionInfoBean = null;
                        double lastMonthDeliveryFeeAvg = 0;
                        try {
                            String competition = responseBody.getContentAsObject().getString("competitionInfoVO");
                            competitionInfoBean = JSON.parseObject(competition, CompetitionInfoBean.class);
                            lastMonthDeliveryFeeAvg = responseBody.getContentAsObject().getDouble("distanceThirtyAvg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A bean whose supplierId is 0 is treated as no existing record, so the
                        // rival screen opens empty rather than prefilled.
                        if (competitionInfoBean == null || competitionInfoBean.getSupplierId() == 0) {
                            competitionInfoBean = null;
                        }
                        startActivityForResult(RivalInfoActivity.getLaunchIntent(CouponAddActivity.this, competitionInfoBean, supplierId, customerType, lastMonthDeliveryFeeAvg, 1), 34);
                    }
                });
    }

    /**
     * The row index is the container's current child count. roleType 1 swaps in the customer label
     * and user-id prefix. The row keeps the whole bean as extra data, which onCouponClick later
     * reads for the city id.
     */
    void addSupplier(SupplierInfoBean supplierInfoBean) {
        AddSupplierView view = new AddSupplierView(this, 1, addSupplierLl.getChildCount(), supplierInfoBean.getSupplierName(), supplierInfoBean.getSupplierId());
        if (roleType == 1) {
            view = new AddSupplierView(this, 1, addSupplierLl.getChildCount(), supplierInfoBean.getSupplierName(), supplierInfoBean.getSupplierId(), "客户", "用户ID: ");
        }
        if (supplierInfo == null) {
            view.getYunfeiAddSupplierMainLayout().setRightVisib(View.VISIBLE);
        } else {
            view.getYunfeiAddSupplierMainLayout().setRightVisib(View.GONE);
        }
        view.setExtraData(supplierInfoBean);
        view.getBottomLl().setVisibility(View.GONE);
        view.setOnDelClick(v -> onSupplierRemoved(v));
        // Inserting at childCount - 1 keeps the trailing add control last, which the count checks
        // in submitCoupon and below rely on.
        addSupplierLl.addView(view, addSupplierLl.getChildCount() - 1);
        // Two or more children means at least one supplier row plus the trailing child, so the
        // picker is hidden.
        if (addSupplierLl.getChildCount() >= 2) {
            selectSupplierLl.setVisibility(View.GONE);
        }

        // The new id replaces supplierId before loading, so every later click handler and loader
        // works on this supplier.
        supplierId = supplierInfoBean.getSupplierId();
        resetGearInput(supplierId);
        loadSupplier(supplierId);
    }

    /**
     * Undoes what addSupplier set up on screen: shows the picker again, hides the consult panel,
     * clears the gear rows and master choice, resets roleType to 0, and sends an empty shop id
     * list.
     */
    private void onSupplierRemoved(View v) {
        addSupplierLl.removeView(v);
        selectSupplierLl.setVisibility(View.VISIBLE);
        consultInfoLL.setVisibility(View.GONE);
        resetGearInput(0L);
        resetCouponMaster();
        resetRoleType();

        List<String> shopIds = new ArrayList<>();
        setShopIds(shopIds);
    }

    /**
     * The 30-day request and the month-info request run in parallel. For id 0 this shows a toast
     * and neither request is sent.
     */
    public void loadSupplierCouponData(long supplierId) {
        if (supplierId == 0) {
            Toasts.shortToast("supplierId 未被赋值");
            return;
        }
        BdApi.getRestClientV1().getDadaThirtyInfoSupplier(supplierId).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                SupplierCouponDadaBean supplierCouponDadaBean = responseBody.getContentAs(SupplierCouponDadaBean.class);
                if (supplierCouponDadaBean != null) {
                    // Fills only the "before subsidy" label; the matching "after subsidy" label is
                    // filled from month info in showAccountInfo.
                    tvDadaBeforeSubsidy.setText("补贴前: " + " " + supplierCouponDadaBean.getDadaDeliverFeeAvg() + "元");
                }
            }
        });
        loadMonthInfo(supplierId);
    }

    /**
     * Shows the supplier's unused coupon counts, with an id of 0 handled by a toast as in
     * loadSupplierCouponData.
     */
    public void loadUnusedCouponCounts(long supplierId) {
        if (supplierId == 0) {
            Toasts.shortToast("supplierId 未被赋值");
            return;
        }
        BdApi.getRestClientV1().getCouponSupplierInfo(supplierId).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                Object unUsedCount;
                int count = 0, masterCount = 0;
                int openPlatformId = 0;
                try {
                    unUsedCount = responseBody.getContentAsObject().get("couponUnusedCount");
                    Object unUsedMasterCount = responseBody.getContentAsObject().get("couponUnusedMasterCount");
                    Object opPlatformId = responseBody.getContentAsObject().get("openPlatformId");
                    // Each value is used only when it arrives as an Integer; any other type, or a
                    // missing key, leaves it at 0.
                    if (unUsedCount instanceof Integer) {
                        count = (int) unUsedCount;
                    }
                    if (unUsedMasterCount instanceof Integer) {
                        masterCount = (int) unUsedMasterCount;
                    }
                    if (opPlatformId instanceof Integer) {
                        openPlatformId = (int) opPlatformId;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // With openPlatformId 7, masterCount 3 and count 5, the labels show master 3 and
                // child 5. With openPlatformId 0 the master label shows only "5" and the child
                // label is hidden.
                if (openPlatformId > 0) {
                    tvAccountMaster1.setVisibility(View.VISIBLE);
                    tvAccountChild1.setVisibility(View.VISIBLE);
                    tvAccountMaster1.setText("主账号: " + masterCount);
                    tvAccountChild1.setText("子账号: " + count);
                } else {
                    tvAccountMaster1.setVisibility(View.VISIBLE);
                    tvAccountChild1.setVisibility(View.GONE);
                    tvAccountMaster1.setText(count + "");
                }
            }
        });
    }

    /**
     * Shows the month's bidding fees, account data and coupon totals. It then starts the
     * unused-count request for the field supplierId, so it expects that field to already hold the
     * supplier that this info belongs to.
     */
    public void showAccountInfo(CouponSupplierMonthInfo supplierMonthInfo) {
        // 补贴前
        if (supplierMonthInfo.getBiddingId() == 0) {
            tvBeforeSubsidy.setText("暂无");
            tvAfterSubsidy.setVisibility(View.GONE);

        } else {
            tvBeforeSubsidy.setText("补贴前: " + " " + supplierMonthInfo.getBiddingDeliverFeeAvg() + "元");
            tvAfterSubsidy.setVisibility(View.VISIBLE);
            tvAfterSubsidy.setText("补贴后: " + " " + supplierMonthInfo.getBiddingAfterDeliverFeeAvg() + "元");
        }
        // 补贴后
        tvDadaAfterSubsidy.setText("补贴后: " + " " + supplierMonthInfo.getDadaCouponBaseline() + "元");

        CustomerAccountBean mCustomerAccount = supplierMonthInfo.getAccountInfo();
        // 商户标识
        Utils.applyTextColorRounded(this.tvSupplierIdentifier, 4.0F);
        if (mCustomerAccount != null) {

            String isMaster = "";
            // Only the value 1 adds the master marker to the payment account label.
            if (mCustomerAccount.getIsMaster() == 1) {
                isMaster = "(主)";
            }
            this.tvPayAccount.setText("付款" + isMaster + "：" + mCustomerAccount.getAccountId());
            this.tvSupplierIdentifier.setText(" " + mCustomerAccount.getSupplierFlag() + " ");
            // MessageFormat formats the Double with the default locale's number format, so 1234.5
            // shows as "1,234.5" in an English locale.
            this.tvFreightAccountRemain.setText(MessageFormat.format("运费余额：{0}元", Double.valueOf(mCustomerAccount.getAccountBalance())));
            this.tvRedPackageRemain.setText(MessageFormat.format("红包余额：{0}元", Double.valueOf(mCustomerAccount.getRedPacketBalance())));
        }

        this.couponCountThisMonthTv.setText(MessageFormat.format("本月发券张数：{0}张", supplierMonthInfo.getCouponTotalCount()));
        this.tvSupplierCouponTimes.setText(MessageFormat.format("本月发券金额：{0}元", supplierMonthInfo.getCouponAmount()));
        // Uses the field supplierId rather than a value from this bean, so the counts are fetched
        // for the supplier currently set on the screen.
        loadUnusedCouponCounts(supplierId);

    }

}
