/*
 * Builds and submits one freight rule adjustment, either for a list of SupplierInfoBean rows (type
 * 1) or for one DakehuBean row (type 2), picked by the "type" extra written in createIntent. A
 * search screen returns each entry, and the entry becomes an AddSupplierView row inserted into
 * yunfeiAddSupplierLayout just before that layout's last child. A row can open its current rules
 * in CheckYunfeiRuleActivity or copy them into the form through BdApi calls. For agent users in
 * type 1, refreshRuleFolds reruns after rows change or the form is filled, and it locks or unlocks
 * the two "ruleDetails" form sections. submitRule merges the form and the rows into a
 * YunFeiRuleBean and posts it; if the server returns an error list, showForceSubmitDialog offers a
 * forced resubmission that carries a reason.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.yunfei.DakehuBean;
import com.rallevex.bdtool.entity.yunfei.DingYunDanDetailBean;
import com.rallevex.bdtool.entity.yunfei.YunFeiAddSupplierBean;
import com.rallevex.bdtool.entity.yunfei.YunFeiRuleBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.FormUtils;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.utils.onresult.OnAResult;
import com.rallevex.bdtool.view.form.FormControl;
import com.rallevex.bdtool.view.form.TitleContainerView;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class YunFeiTiaoZhengAddActivity extends BaseToolbarActivity {

    /**
     * Set once in onCreate from the "type" extra. A value of 1 means SupplierInfoBean rows and the
     * supplier or agent search; any other value takes the YunfeiDakehuSearchActivity search and
     * the city-based branches wherever the code tests only for 1.
     */
    private int targetType;
    /**
     * Holds the AddSupplierView rows plus one other child. Rows are always inserted at index
     * childCount - 1, so that child stays last, and the row count is childCount - 1, which is why
     * submitRule treats a count of 1 or less as empty.
     */
    @BindView(R.id.yunfei_add_supplier_layout)
    LinearLayout yunfeiAddSupplierLayout;
    @BindView(R.id.yunfei_add_supplier_submit)
    TextView yunfeiAddSupplierSubmit;
    @BindView(R.id.tcvWaybill)
    TitleContainerView tcvWaybill;
    @BindView(R.id.tcvOrder)
    TitleContainerView tcvOrder;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    /**
     * Holds the add control; it is hidden once the row limit is reached and shown again whenever a
     * row is deleted.
     */
    @BindView(R.id.ll_select_supplier_layout)
    LinearLayout llSelectSupplierLayout;
    @BindView(R.id.add_yunfei_type_tips)
    TextView addYunfeiTypeTips;
    @BindView(R.id.tv_add_supplier)
    TextView tvAddSupplier;

    /**
     * Becomes true the first time a row's template button is handled; after that, each later
     * template press asks for confirmation before refilling the form.
     */
    private boolean templateFilled = false;

    /**
     * The effect time is parsed with dateFormat and printed again with compactDateFormat, so the
     * effectTime query parameter carries only digits.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * The "type" key written here must match the key that onCreate reads back.
     */
    public static Intent createIntent(Activity activity, int type) {
        Intent intent = new Intent(activity, YunFeiTiaoZhengAddActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_yunfei_add;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        targetType = getIntentExtras().getInt("type");
        // Type 2 also relabels tvAddSupplier here; type 1 keeps the layout's label until its first
        // row is added.
        if (targetType == 1) {
            setTitle("商户运费调整");
            addYunfeiTypeTips.setText("请添加本次运费调整的商户");
        } else if (targetType == 2) {
            setTitle("大客户运费调整");
            addYunfeiTypeTips.setText(getResources().getString(R.string.title_add_big_customer));
            tvAddSupplier.setText(getResources().getString(R.string.msg_select));
        }
        bindClickListeners();
    }

    private void bindClickListeners() {
        tvAddSupplier.setOnClickListener(this::openSupplierSearch);
        // The submit button is left enabled at all times, because the empty-list, city and form
        // checks all run inside submitRule.
        yunfeiAddSupplierSubmit.setEnabled(true);
        yunfeiAddSupplierSubmit.setOnClickListener(this::submitRule);
    }

    /**
     * Opens the search screen that matches the type: for type 1 it opens the agent search when
     * User reports an agent and the supplier search otherwise, and for any other type it opens the
     * YunfeiDakehuSearchActivity search. In every case the picked entry comes back under the
     * "supplier" extra with request code 10086.
     */
    private void openSupplierSearch(final View btn) {
        Utils.startActivityForResultCompat(this, targetType == 1 ?
                (User.get().isAgent() ? YunfeiDailishangSearchActivity.createDailishangSearchIntent(this) : YunfeiSupplierSearchActivity.createSupplierSearchIntent(this)) : YunfeiDakehuSearchActivity.createDakehuSearchIntent(this), 10086, new OnAResult() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Results other than RESULT_OK are ignored, so no row is created.
                if (resultCode == Activity.RESULT_OK) {
                    Object extraData;
                    String name = "";
                    long id = 0;
                    if (targetType == 1) {
                        // For type 1 the "supplier" extra is read as a SupplierInfoBean, and for
                        // type 2 it is read as a DakehuBean; the row keeps that object as its
                        // extra data for later casts.
                        SupplierInfoBean supplierInfoBean = data.getParcelableExtra("supplier");
                        extraData = supplierInfoBean;
                        name = supplierInfoBean.getSupplierName();
                        id = supplierInfoBean.getSupplierId();
                    } else {
                        extraData = null;
                    }

                    if (targetType == 2) {
                        DakehuBean dakehuBean = data.getParcelableExtra("supplier");
                        extraData = dakehuBean;
                        name = dakehuBean.getMerchantName();
                        id = dakehuBean.getMerchantId();
                    }


                    // The current child count is passed in as the new row's index.
                    AddSupplierView addSupplierView = new AddSupplierView(YunFeiTiaoZhengAddActivity.this, targetType,
                            yunfeiAddSupplierLayout.getChildCount(), name, id);
                    addSupplierView.setExtraData(extraData);
                    // Deleting a row always shows the add control again, even when it was hidden
                    // by the row limit. For agents it also recomputes the section locks, because a
                    // blocking supplier may have just been removed.
                    addSupplierView.setOnDelClick(v -> {

                        yunfeiAddSupplierLayout.removeView(v);

                        llSelectSupplierLayout.setVisibility(View.VISIBLE);
                        if (User.get().isAgent())
                            refreshRuleFolds();

                    });
                    addSupplierView.setClickListener(v -> {

                        // The rule button and the template button share this listener and are told
                        // apart by view ID.
                        switch (v.getId()) {
                            // 先检测商户规则
                            case R.id.yunfei_add_supplier_rule:
                                if (targetType == 1) {
                                    // The supplier is read again from the result intent captured
                                    // when the row was created, so each row queries with the ID it
                                    // was added with.
                                    BdApi.getRestClientV1().getFreightApprovalBySupplier(((SupplierInfoBean) data.getParcelableExtra("supplier")).getSupplierId()).
                                            enqueue(new BdCallback() {
                                                @Override
                                                protected void onBusinessSuccess(ResponseBody body) {
                                                    List<DingYunDanDetailBean> details = body.getContentAsList(DingYunDanDetailBean.class);

                                                    // The fetched details are wrapped in an otherwise
                                                    // empty YunFeiRuleBean just so they can be shown
                                                    // read-only in CheckYunfeiRuleActivity.
                                                    YunFeiRuleBean yunFeiRuleBean = new YunFeiRuleBean();
                                                    yunFeiRuleBean.setRuleDetails(details);

                                                    startActivity(CheckYunfeiRuleActivity.createIntent(YunFeiTiaoZhengAddActivity.this, yunFeiRuleBean));

                                                }
                                            });
                                } else if (targetType == 2) {
                                    DakehuBean dakehuBean = data.getParcelableExtra("supplier");
                                    // Rules for this customer are fetched per city, so a picker of
                                    // the customer's cities is shown first (see showCityPicker).
                                    showCityPicker(dakehuBean);
                                }
                                break;
                            case R.id.yunfei_add_supplier_template:


                                // 二次确认
                                if (templateFilled) {
                                    // The form is overwritten only when this dialog is confirmed;
                                    // cancelling keeps the current values.
                                    DialogUtils.showConfirmTipsDialog(YunFeiTiaoZhengAddActivity.this, "当前页面已填充，确认要覆盖当前填充？", "确定", "取消", v1 -> {

                                        prefillFromResult(data, targetType);
                                    });
                                } else {
                                    prefillFromResult(data, targetType);
                                }

                                // The flag is set as soon as the click is handled, before any
                                // confirmation or network reply.
                                templateFilled = true;

                                break;
                            default:
                        }


                    });

                    // A supplier whose supplierId matches an existing row is dropped silently, but
                    // the hint and label updates below still run.
                    if (targetType == 1) {
                        SupplierInfoBean supplierInfoBean = data.getParcelableExtra("supplier");

                        boolean duplicate = false;
                        for (int i = 0; i < yunfeiAddSupplierLayout.getChildCount(); ++i) {
                            if (yunfeiAddSupplierLayout.getChildAt(i) instanceof AddSupplierView) {
                                // The cast is valid because in type 1 every row carries a
                                // SupplierInfoBean as its extra data.
                                if (((SupplierInfoBean) ((AddSupplierView) yunfeiAddSupplierLayout.getChildAt(i)).getExtraData()).getSupplierId() == supplierInfoBean.getSupplierId()) {
                                    duplicate = true;
                                    break;
                                }
                            }
                        }
                        if (!duplicate) {
                            yunfeiAddSupplierLayout.addView(addSupplierView, yunfeiAddSupplierLayout.getChildCount() - 1);
                            if (User.get().isAgent())
                                refreshRuleFolds();

                        }
                        // A count of 2 or more means at least one row besides the fixed last
                        // child, so the hint is hidden and the button is relabelled to continue
                        // adding.
                        if (yunfeiAddSupplierLayout.getChildCount() >= 2) {
                            addYunfeiTypeTips.setVisibility(View.GONE);
                            tvAddSupplier.setText(getResources().getString(R.string.continue_add));
                        }

                    } else {
                        // Type 2 has no duplicate check, because the add control is hidden right
                        // below, which allows only one row at a time until it is deleted.
                        yunfeiAddSupplierLayout.addView(addSupplierView, yunfeiAddSupplierLayout.getChildCount() - 1);
                    }

                    // Type 1 rows are capped at 50: 50 rows plus the fixed last child make 51
                    // children, which hides the add control. Type 2 hides it after a single row.
                    if (targetType == 2 || yunfeiAddSupplierLayout.getChildCount() >= 51) {
                        llSelectSupplierLayout.setVisibility(View.GONE);
                    }
                }
            }

        });
    }


    /**
     * Decides which "ruleDetails" sections may be edited. Index 0 is blocked by any row whose
     * isBillRuleFlag is false, and index 1 by any row whose isOrderRuleFlag is false. The block
     * lists fill only in type 1 agent mode, so otherwise both sections unlock. A non-null result
     * from findControlsByKey is expected to hold at least two controls.
     */
    public void refreshRuleFolds() {
        //通过商户配置,控制单项规则灰色(调整)选项是否可操作
        List<SupplierInfoBean> waybillRuleCannotAdjustSupplier = new ArrayList<>();
        List<SupplierInfoBean> orderRuleCannotAdjustSupplier = new ArrayList<>();

        for (int i = 0; i < yunfeiAddSupplierLayout.getChildCount(); ++i) {
            if (yunfeiAddSupplierLayout.getChildAt(i) instanceof AddSupplierView) {
                AddSupplierView addSupplierView = (AddSupplierView) yunfeiAddSupplierLayout.getChildAt(i);
                if (targetType == 1 && User.get().isAgent()) {
                    SupplierInfoBean supplierInfoBean = (SupplierInfoBean) addSupplierView.getExtraData();

                    if (!supplierInfoBean.isOrderRuleFlag()) {
                        orderRuleCannotAdjustSupplier.add(supplierInfoBean);
                    }
                    if (!supplierInfoBean.isBillRuleFlag()) {
                        waybillRuleCannotAdjustSupplier.add(supplierInfoBean);
                    }
                }
            }
        }
        // Both sections are looked up by their shared form key, and their order decides which flag
        // governs each one.
        List<FormControl> foundControlsByKey = FormUtils.findControlsByKey(FormUtils.getFormControls(YunFeiTiaoZhengAddActivity.this), "ruleDetails");
        if (foundControlsByKey == null) {
            return;
        }

        if (foundControlsByKey.get(0) instanceof TitleContainerView) {
            TitleContainerView vv = ((TitleContainerView) foundControlsByKey.get(0));
            // The section stays editable only while no row blocks it.
            vv.setEditable(waybillRuleCannotAdjustSupplier.size() == 0);

            // Unlocking makes the section foldable again, re-runs refreshFoldListener, unfolds it
            // over 300, and turns setCheckSelf back on for each control in it.
            if (waybillRuleCannotAdjustSupplier.size() == 0) {
                vv.setFoldAble(true);
                vv.refreshFoldListener();
                vv.getFoldView().unfold(300);
                List<FormControl> viewFormControls = FormUtils.getViewFormControls(vv, false);
                for (FormControl formControl : viewFormControls) {
                    formControl.setCheckSelf(true);
                }
            } else {
                // Locking first resets every control in the section through setValue, so values
                // filled earlier from a template are not submitted.
                List<FormControl> viewFormControls = FormUtils.getViewFormControls(vv, false);
                for (FormControl formControl : viewFormControls) {
                    formControl.setValue("", "Sorry! I JUST WANT RESET THE VALUE 687^&*&sf234347897&*(^&^&%");
                }
                // If the section is already locked, the locking steps below are skipped, and the
                // index 1 section is still refreshed on this call.
                if (vv.getFoldAble()) {
                // Folds the section shut and disables folding. The title click is replaced with a
                // toast that names the blocking suppliers, and setCheckSelf is turned off for the
                // section's controls.
                vv.getFoldView().fold(300);
                vv.setFoldAble(false);
                vv.foldWithDelay(0);
                vv.titleContainerTitleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The blocked list is rebuilt at click time, so the toast reflects the
                        // rows present when the title is tapped, not the rows present when the
                        // lock was applied.
                        List<SupplierInfoBean> supplierInfoBeans = new ArrayList<>();
                        for (int j = 0; j < yunfeiAddSupplierLayout.getChildCount(); ++j) {
                            if (yunfeiAddSupplierLayout.getChildAt(j) instanceof AddSupplierView) {
                                AddSupplierView addSupplierView = (AddSupplierView) yunfeiAddSupplierLayout.getChildAt(j);
                                if (targetType == 1 && User.get().isAgent()) {
                                    SupplierInfoBean supplierInfoBean = (SupplierInfoBean) addSupplierView.getExtraData();
                                    if (!supplierInfoBean.isBillRuleFlag())
                                        supplierInfoBeans.add(supplierInfoBean);
                                }

                            }
                        }
                        // Supplier IDs are joined with commas; for example, blocked IDs 12 and 34
                        // produce "12,34" inside the parentheses.
                        Toasts.shortToast("所选商户含平台自营商户(ID: " + Utils.joinList(",", Stream.of(supplierInfoBeans).map(x -> x.getSupplierId() + "").collect(Collectors.toList()))
                                + "),当前无法对这批商户的订单运费规则进行调整");
                    }
                });

                List<FormControl> orderRuleControls = FormUtils.getViewFormControls(vv, false);
                for (FormControl formControl : orderRuleControls) {
                    formControl.setCheckSelf(false);
                }
                }
            }

        }

        // Section 1 follows the same steps as section 0, checked against isOrderRuleFlag, but
        // without the foldWithDelay call and with setCheckSelf turned off before the click
        // listener is installed.
        if (foundControlsByKey.get(1) instanceof TitleContainerView) {
            TitleContainerView vv = ((TitleContainerView) foundControlsByKey.get(1));
            vv.setEditable(orderRuleCannotAdjustSupplier.size() == 0);
            if (orderRuleCannotAdjustSupplier.size() == 0) {
                vv.setFoldAble(true);
                vv.refreshFoldListener();
                vv.getFoldView().unfold(300);
                List<FormControl> viewFormControls = FormUtils.getViewFormControls(vv, false);
                for (FormControl formControl : viewFormControls) {
                    formControl.setCheckSelf(true);
                }
            } else {
                List<FormControl> viewFormControls = FormUtils.getViewFormControls(vv, false);
                for (FormControl formControl : viewFormControls) {
                    formControl.setValue("", "Sorry! I JUST WANT RESET THE VALUE 687^&*&sf234347897&*(^&^&%");
                }
                // If the section is already locked, the values have just been reset and the method
                // ends here, because this is its last step.
                if (!vv.getFoldAble())
                    return;

                vv.getFoldView().fold(300);
                vv.setFoldAble(false);

                List<FormControl> orderRuleControls = FormUtils.getViewFormControls(vv, false);
                for (FormControl formControl : orderRuleControls) {
                    formControl.setCheckSelf(false);
                }
                vv.titleContainerTitleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<SupplierInfoBean> supplierInfoBeans = new ArrayList<>();
                        for (int j = 0; j < yunfeiAddSupplierLayout.getChildCount(); ++j) {
                            if (yunfeiAddSupplierLayout.getChildAt(j) instanceof AddSupplierView) {
                                AddSupplierView addSupplierView = (AddSupplierView) yunfeiAddSupplierLayout.getChildAt(j);
                                if (targetType == 1 && User.get().isAgent()) {
                                    SupplierInfoBean supplierInfoBean = (SupplierInfoBean) addSupplierView.getExtraData();
                                    if (!supplierInfoBean.isOrderRuleFlag())
                                        supplierInfoBeans.add(supplierInfoBean);
                                }

                            }
                        }
                        // As above, the IDs are collected when the toast fires, from rows whose
                        // isOrderRuleFlag is false.
                        Toasts.shortToast("所选商户含平台自营商户(ID: " + Utils.joinList(",", Stream.of(supplierInfoBeans).map(x -> x.getSupplierId() + "").collect(Collectors.toList()))
                                + "),当前无法对这批商户的运单运费规则进行调整");
                    }
                });
            }


        }


    }

    /**
     * Fills the form from existing rules. Type 1 fetches them by supplier ID and passes the reply
     * to fillRuleForm. Type 2 first shows a city checklist and hands the choice to a
     * YunFeiSelectListener holding this activity and the merchant ID. The targetType parameter
     * hides the field of the same name.
     */
    public void prefillFromResult(Intent result, int targetType) {
        if (targetType == 1) {

            long id = ((SupplierInfoBean) result.getParcelableExtra("supplier")).getSupplierId();

            BdApi.getRestClientV1().getFreightApprovalBySupplier(id).enqueue(new BdCallback() {
                @Override
                protected void onBusinessSuccess(ResponseBody body) {
                    fillRuleForm(body);
                }

            });

        } else if (targetType == 2) {

            DakehuBean dakehuBean = result.getParcelableExtra("supplier");
            List<IdNameBean> idNameBeans = new ArrayList<>();
            // If the customer has no city list, a toast is shown and no dialog opens.
            if (Util.isEmpty(dakehuBean.getMerchantCityList())) {
                Toasts.shortToast("接口未返回城市列表");
                return;
            }
            for (DakehuBean.MerchantCity mc : dakehuBean.getMerchantCityList()) {
                // Each label adds the supplier count; for example, a city "A" with 3 suppliers is
                // shown as "A (3)家商户", and the count is also passed to IdNameBean.
                idNameBeans.add(new IdNameBean(mc.getCityId(), mc.getCityName() + " (" + mc.getSupplierCount() + ")家商户", mc.getSupplierCount()));
            }
            long id = dakehuBean.getMerchantId();

            DialogUtils.showBottomCheckDialog(YunFeiTiaoZhengAddActivity.this, "选择城市", idNameBeans, false, new YunFeiSelectListener(this, id));

        }

    }


    /**
     * Checks that rows exist and, for type 2, that a city is chosen, then validates the form. It
     * builds a YunFeiRuleBean from the form values and the rows, and posts it with force=0.
     */
    private void submitRule(final View btn) {
        // A count of 1 or less means only the fixed last child is present, so a toast for the
        // current type is shown and nothing is sent.
        if (yunfeiAddSupplierLayout.getChildCount() <= 1) {
            if (targetType == 1)
                Toasts.shortToast(getResources().getString(R.string.toast_empty_supplier));
            if (targetType == 2)
                Toasts.shortToast(getResources().getString(R.string.toast_empty_big_customer));
            return;

        } else if (targetType == 2) {

            int cnt = yunfeiAddSupplierLayout.getChildCount();

            // Only the first row is checked before the loop breaks, which matches type 2 keeping a
            // single row.
            for (int i = 0; i < cnt; ++i) {
                View view = yunfeiAddSupplierLayout.getChildAt(i);
                if (view instanceof AddSupplierView) {
                    if (TextUtils.isEmpty(((AddSupplierView) view).getInputSelectCityText())) {
                        Toasts.shortToast("请选择城市后提交");
                        return;
                    }
                    break;
                }
            }


        }

        // Stops at the first failed validation; the true argument is passed through to FormUtils
        // unchanged.
        if (!FormUtils.validateFormControls(FormUtils.getFormControls(YunFeiTiaoZhengAddActivity.this), true)) {
            return;
        }


        // The form values become the base bean, and the row data is added to it afterwards.
        final YunFeiRuleBean yunFeiRuleBean = FormUtils.getFormBean(YunFeiRuleBean.class, FormUtils.getFormControls(YunFeiTiaoZhengAddActivity.this));

        List<YunFeiAddSupplierBean> yunFeiAddSupplierBeans = new ArrayList<>();
        if (targetType == 1) {
            for (int i = 0; i < yunfeiAddSupplierLayout.getChildCount(); ++i) {
                if (yunfeiAddSupplierLayout.getChildAt(i) instanceof AddSupplierView) {
                    AddSupplierView addSupplierView = (AddSupplierView) yunfeiAddSupplierLayout.getChildAt(i);
                    SupplierInfoBean supplierInfoBean = (SupplierInfoBean) addSupplierView.getExtraData();
                    YunFeiAddSupplierBean yunFeiAddSupplierBean = new YunFeiAddSupplierBean();
                    yunFeiAddSupplierBean.setSupplierId(supplierInfoBean.getSupplierId());
                    yunFeiAddSupplierBean.setSupplierName(supplierInfoBean.getSupplierName());

                    // When kaType is null the supplier is sent with clientType 2; otherwise kaType
                    // is sent as it is.
                    yunFeiAddSupplierBean.setClientType(supplierInfoBean.getKaType() == null ? 2 : supplierInfoBean.getKaType());
                    yunFeiAddSupplierBeans.add(yunFeiAddSupplierBean);
                }
            }
            yunFeiRuleBean.setSupplierInfo(yunFeiAddSupplierBeans);
        }


        // Each row overwrites the merchant fields, so the last row wins; with the single type 2
        // row, that row's values are the ones sent.
        if (targetType == 2) {
            for (int i = 0; i < yunfeiAddSupplierLayout.getChildCount(); ++i) {
                if (yunfeiAddSupplierLayout.getChildAt(i) instanceof AddSupplierView) {
                    AddSupplierView addSupplierView = ((AddSupplierView) yunfeiAddSupplierLayout.getChildAt(i));
                    DakehuBean dakehuBean = ((DakehuBean) addSupplierView.getExtraData());
                    // getMerchantId is narrowed with intValue, which keeps only the low 32 bits of
                    // the ID.
                    yunFeiRuleBean.setMerchantId(dakehuBean.getMerchantId().intValue());
                    yunFeiRuleBean.setMerchantName(dakehuBean.getMerchantName());
                    // City IDs and names come from the row's selected cities in the same order, so
                    // the two lists line up index by index.
                    yunFeiRuleBean.setCityIds(Stream.of(addSupplierView.getSelectedCity()).map(x -> x.getId()).collect(Collectors.toList()));
                    yunFeiRuleBean.setCityStr(Stream.of(addSupplierView.getSelectedCity()).map(x -> x.getName()).collect(Collectors.toList()));
                }
            }
        }

        // A yyyy-MM-dd effect time is reparsed and printed as yyyyMMdd, then read as an int for
        // the query. A ParseException is only logged and leaves 0 in the query.
        int effectDate = 0;
        try {
            effectDate = Integer.parseInt(compactDateFormat.format(dateFormat.parse(yunFeiRuleBean.getEffectTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        yunFeiRuleBean.setTargetType(targetType);


        ////////////////////// 提交
        final int bindType = targetType;

        // The first attempt uses force=0, so the server can answer with a list of errors instead
        // of accepting the rule.
        BdApi.getRestClientV1().submitYunFeiRule("dada/freight/approve/add?force=0&bindType=" + bindType + "&effectTime=" + effectDate,
                yunFeiRuleBean).enqueue(new BdCallback(YunFeiTiaoZhengAddActivity.this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                // A plain "ok" body means the rule was accepted. Any other body is parsed as a
                // YunFeiRuleBean, and if that parse returns null the screen stays open with no
                // message.
                if ("ok".equals(body.getContent())) {
                    Toasts.shortToast("提交成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    YunFeiRuleBean item = body.getContentAs(YunFeiRuleBean.class);
                    if (item != null) {
                        // A non-empty error list starts the forced-submission path; an empty or
                        // missing list is treated as success.
                        if (item.getErrorList() != null && item.getErrorList().size() != 0) {
                            showForceSubmitDialog(item, yunFeiRuleBean, bindType);

                        } else {
                            Toasts.shortToast("提交成功");
                            setResult(RESULT_OK);
                            finish();
                        }

                    }
                }
            }
        });
    }

    /**
     * Shows the server errors one per line, with an input field for a reason and a limit of 100
     * passed to the dialog. Confirming resubmits the same bean with force=1; "返回修改" just closes
     * the dialog, so the form can be changed and submitted again.
     */
    private void showForceSubmitDialog(YunFeiRuleBean item, final YunFeiRuleBean yunFeiRuleBean, final int bindType) {
        DialogUtils.showInputTipsDialog(YunFeiTiaoZhengAddActivity.this, R.mipmap.icon_warning, null, Utils.join("\n", item.getErrorList().toArray(new String[0])), "若仍要提交,请输入原因", 100, "仍要提交", "返回修改", v -> {

            // The effect time is converted again in the same way as in submitRule, with 0 if
            // parsing fails.
            int effectDate = 0;
            try {
                effectDate = Integer.parseInt(compactDateFormat.format(dateFormat.parse(yunFeiRuleBean.getEffectTime())));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The reason entered in the dialog is read from the tag of the view passed to this
            // callback and stored as forceDesc on the bean.
            yunFeiRuleBean.setForceDesc(v.getTag().toString());
            // Inside this lambda, this still refers to the activity, so the callback is bound to
            // it exactly as in submitRule.
            BdApi.getRestClientV1().submitYunFeiRule("dada/freight/approve/add?force=1&bindType=" + bindType + "&effectTime=" + effectDate,
                    yunFeiRuleBean).enqueue(new BdCallback(this, true) {
                @Override
                protected void onBusinessSuccess(ResponseBody body) {
                    // Any business success closes the screen here, with no check of the body
                    // content.
                    Toasts.shortToast("提交成功");
                    setResult(RESULT_OK);
                    finish();
                }
            });

        }, null, true, false);
    }

    /**
     * Copies fetched rule details into the "ruleDetails" sections. The list is copied into a new
     * LinkedList before the bean is built. When exactly one detail comes back and its ruleType is
     * 2, the control at index 0 is removed first, so filling starts at the second section.
     * Afterwards agents recompute the locks, because the fill may have set values in a blocked
     * section.
     */
    private void fillRuleForm(ResponseBody body) {
        List<DingYunDanDetailBean> details = body.getContentAsList(DingYunDanDetailBean.class);

        if (details != null) {
            List<DingYunDanDetailBean> deepCopy = new LinkedList<DingYunDanDetailBean>();
            deepCopy.addAll(details);
            List<FormControl> foundControlsByKey = FormUtils.findControlsByKey(FormUtils.getFormControls(YunFeiTiaoZhengAddActivity.this), "ruleDetails");
            if (details.size() == 1 && details.get(0).getRuleType() == 2)
                foundControlsByKey.remove(0);
            YunFeiRuleBean yunFeiRuleBean = new YunFeiRuleBean();

            yunFeiRuleBean.setRuleDetails(deepCopy);
            // Sending the bean through fastjson turns it into a map keyed by its JSON field names,
            // and fillFormValues matches the controls against that map.
            com.alibaba.fastjson.JSONObject ruleJson = JSON.parseObject(JSON.toJSONString(yunFeiRuleBean));
            FormUtils.fillFormValues(foundControlsByKey, ruleJson.getInnerMap());

            if (User.get().isAgent())
                refreshRuleFolds();
        }

    }


    /**
     * Same city list as the type 2 branch of prefillFromResult, but the choice goes to a
     * YunFeiIdSelectListener instead.
     */
    private void showCityPicker(DakehuBean dakehuBean) {
        List<IdNameBean> idNameBeans = new ArrayList<>();

        if (Util.isEmpty(dakehuBean.getMerchantCityList())) {
            Toasts.shortToast("接口未返回城市列表");
            return;
        }
        for (DakehuBean.MerchantCity mc : dakehuBean.getMerchantCityList()) {
            idNameBeans.add(new IdNameBean(mc.getCityId(), mc.getCityName() + " (" + mc.getSupplierCount() + ")家商户", mc.getSupplierCount()));
        }
        long id = dakehuBean.getMerchantId();

        DialogUtils.showBottomCheckDialog(YunFeiTiaoZhengAddActivity.this, "选择城市", idNameBeans, false, new YunFeiIdSelectListener(this, id));

    }
    /**
     * Public entry point that forwards the chosen cities to openRuleForCity.
     */
    public void onCityCheckSelected(long id, List<IdNameBean> yunfeiAddSupplierSelectCity) {
        openRuleForCity(id, yunfeiAddSupplierSelectCity);
    }

    /**
     * Public entry point that forwards the chosen cities to fetchAndFillRuleForCity.
     */
    public void onCityFillSelected(long id, List<IdNameBean> cityIdNameBeans) {
        fetchAndFillRuleForCity(id, cityIdNameBeans);
    }


    /**
     * An empty or null city list only prints a stack trace of a locally created exception and
     * returns without a request.
     */
    private void openRuleForCity(long id, List<IdNameBean> cities) {
        if (cities == null || cities.size() == 0) {
            try {
                throw new Exception("获取城市数据为空");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Only the first chosen city's ID is sent, even when several cities were checked.
        BdApi.getRestClientV1().getFreightApprovalByMerchant(id, cities.get(0).getId()).
                enqueue(new BdCallback() {
                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        List<DingYunDanDetailBean> details = body.getContentAsList(DingYunDanDetailBean.class);

                        YunFeiRuleBean yunFeiRuleBean = new YunFeiRuleBean();
                        yunFeiRuleBean.setRuleDetails(details);
                        startActivity(CheckYunfeiRuleActivity.createIntent(YunFeiTiaoZhengAddActivity.this, yunFeiRuleBean));

                    }
                });
    }

    /**
     * Same guard and first-city-only request as openRuleForCity, but the reply fills the form
     * instead of opening the rule viewer.
     */
    private void fetchAndFillRuleForCity(long id, List<IdNameBean> cities) {
        if (cities == null || cities.size() == 0) {
            try {
                throw new Exception("获取城市数据为空");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        BdApi.getRestClientV1().getFreightApprovalByMerchant(id, cities.get(0).getId()).
                enqueue(new BdCallback() {
                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {

                        //填充运费配置数据
                        fillRuleForm(body);

                    }
                });
    }
}
