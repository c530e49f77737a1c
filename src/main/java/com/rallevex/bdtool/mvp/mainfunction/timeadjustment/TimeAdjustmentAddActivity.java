/*
 * Builds a supplier time-efficiency adjustment request on one screen. Tapping add opens a search
 * screen for a result, and each returned supplier becomes a row view inserted into the supplier
 * layout; a supplier whose ID is already there is skipped. For agent users, updateRuleFoldState
 * then locks or unlocks the two rule sections from each supplier's rule flags. Submitting runs
 * validateInput first, then gathers the supplier rows, rule list, start and end date-time pairs
 * and description into one request, and disables the button while the call runs. The children of
 * the supplier layout are the shared state that adding, removing, submitting and rule folding all
 * read.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.entity.timeadjustment.AdjustmentRequestTimeAdd;
import com.rallevex.bdtool.entity.yunfei.DingYunDanDetailBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng.AddSupplierView;
import com.rallevex.bdtool.utils.FormUtils;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.utils.onresult.OnAResult;
import com.rallevex.bdtool.view.form.FormControl;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.MultiInputView;
import com.rallevex.bdtool.view.form.SingleMultiInputView;
import com.rallevex.bdtool.view.form.TitleContainerView;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TimeAdjustmentAddActivity extends BaseToolbarActivity {
    @BindView(R.id.tv_time_adjustment_add_supplier)
    TextView tvTimeAdjustmentAddSupplier;
    @BindView(R.id.ll_time_adjustment_add_supplier_layout)
    LinearLayout llTimeAdjustmentAddSupplier;
    @BindView(R.id.ll__time_adjustment_select_supplier_layout)
    LinearLayout llTimeAdjustmentSelectSupplierLayout;
    @BindView(R.id.tv_time_adjustment_tips)
    TextView tvTimeAdjustmentTips;
    @BindView(R.id.itv_time_adjustment_add_supplier_desc)
    InputView itvTimeAdjustmentAddSupplierDesc;
    @BindView(R.id.miv_time_adjustment_add_supplier_rule)
    MultiInputView mivTimeAdjustmentAddSupplierRule;
    @BindView(R.id.stv_time_adjustment_add_supplier_start_time)
    SingleMultiInputView stvStartTime;
    @BindView(R.id.stv_time_adjustment_add_supplier_end_time)
    SingleMultiInputView stvEndTime;
    @BindView(R.id.tv_time_adjustment_add_supplier_submit)
    TextView tvTimeAdjustmentAddSupplierSubmit;

    /**
     * Set to 1 here and never changed in this class. Reading the returned supplier, the duplicate
     * check and the rule-flag collection all run only when it equals 1.
     */
    private int supplierType = 1;

    @Override
    protected int contentView() {
        return R.layout.activity_time_adjustment_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商户时效调整");
    }

    /**
     * Opens the supplier search screen with request code 10086 and handles its result in the
     * callback below. Any result other than RESULT_OK leaves the layout unchanged.
     */
    @OnClick(R.id.tv_time_adjustment_add_supplier)
    void tvTimeAdjustmentAddSupplierOnclick() {
        Utils.startActivityForResultCompat(this, TimeAdjustmentSearchActivity.newIntent(this),
                10086, new OnAResult() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            SupplierInfoBean supplier = null;
                            String supplierName = "";
                            long supplierId = 0;
                            if (supplierType == 1) {
                                // With RESULT_OK the search screen is expected to put the chosen
                                // supplier under the "supplier" extra, because its name and ID are
                                // read from it directly.
                                supplier = data.getParcelableExtra("supplier");
                                supplierName = supplier.getSupplierName();
                                supplierId = supplier.getSupplierId();
                            }

                            // The row is built before the duplicate check, and the current child
                            // count is passed as its index. If the supplier turns out to be a
                            // duplicate, this view is never added.
                            final AddSupplierTimeAdjustmentView itv = new AddSupplierTimeAdjustmentView(TimeAdjustmentAddActivity.this,
                                    supplierType,
                                    llTimeAdjustmentAddSupplier.getChildCount(),
                                    supplierName, supplierId);
                            // Keeping the whole bean as extra data lets the duplicate check,
                            // submit and rule folding read the ID, name and rule flags back from
                            // the row later.
                            itv.setExtraData(supplier);

                            itv.setOnDelClick(view -> removeSupplierView(view));
                            if (supplierType == 1) {
                                SupplierInfoBean supplierInfoBean = data.getParcelableExtra("supplier");
                                boolean isSameSupp = false;
                                // Compares supplier IDs against every existing row, and the
                                // instanceof test skips children that are not supplier rows.
                                // Example: with rows for IDs 5 and 7, picking 7 again sets
                                // isSameSupp and nothing is added.
                                for (int i = 0; i < llTimeAdjustmentAddSupplier.getChildCount(); i++) {
                                    View child = llTimeAdjustmentAddSupplier.getChildAt(i);
                                    if (child instanceof AddSupplierTimeAdjustmentView) {
                                        AddSupplierTimeAdjustmentView addSupplierTimeAdjustmentView = (AddSupplierTimeAdjustmentView) llTimeAdjustmentAddSupplier.getChildAt(i);
                                        SupplierInfoBean extraData = (SupplierInfoBean) addSupplierTimeAdjustmentView.getExtraData();
                                        if (extraData.getSupplierId() == supplierInfoBean.getSupplierId()) {
                                            isSameSupp = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isSameSupp) {
                                    // Inserting at childCount - 1 puts the new row just before the
                                    // layout's last child, so that child stays at the bottom.
                                    // Example: with 3 children the row goes in at index 2.
                                    llTimeAdjustmentAddSupplier.addView(itv, llTimeAdjustmentAddSupplier.getChildCount() - 1);
                                    // Only agent users get the rule sections re-evaluated after a
                                    // row is added.
                                    if (User.get().isAgent()) {
                                        updateRuleFoldState();
                                    }
                                }

                                // Two or more children means at least one row besides the last
                                // child, so the tip is hidden and the add button shows the
                                // continue-add text. Removing rows later does not bring either
                                // back.
                                if (llTimeAdjustmentAddSupplier.getChildCount() >= 2) {
                                    tvTimeAdjustmentTips.setVisibility(View.GONE);
                                    tvTimeAdjustmentAddSupplier.setText(getResources().getString(R.string.continue_add));
                                }
                            }

                        }
                    }

                    // Removing a row shows the select-supplier layout again. For agents it also
                    // re-runs updateRuleFoldState, so a section locked only by the removed
                    // supplier can unlock.
                    private void removeSupplierView(View view) {
                        llTimeAdjustmentAddSupplier.removeView(view);
                        llTimeAdjustmentSelectSupplierLayout.setVisibility(View.VISIBLE);
                        if (User.get().isAgent()) {
                            updateRuleFoldState();
                        }
                    }


                });
    }

    /**
     * If validation fails, the handler returns before the button is disabled, so the user can
     * correct the input and tap again.
     */
    @OnClick(R.id.tv_time_adjustment_add_supplier_submit)
    void tvTimeAdjustmentAddSupplierSubmitOnclick() {
        if (!validateInput()) {
            return;
        }
        // The button stays disabled until one of the callbacks below re-enables it, which keeps
        // repeated taps from sending more requests while one is in flight.
        tvTimeAdjustmentAddSupplierSubmit.setEnabled(false);

        AdjustmentRequestTimeAdd adjustmentRequestTimeAdd = new AdjustmentRequestTimeAdd();

        List<AdjustmentRequestTimeAdd.SuppliersBean> suppliersBeanList = new ArrayList<>();
        // Each supplier row adds its ID, plus its name when that is non-empty. Rows with an empty
        // name leave the name unset.
        for (int i = 0; i < llTimeAdjustmentAddSupplier.getChildCount(); i++) {
            if (llTimeAdjustmentAddSupplier.getChildAt(i) instanceof AddSupplierTimeAdjustmentView) {
                AddSupplierTimeAdjustmentView addSupplierTimeAdjustmentView = (AddSupplierTimeAdjustmentView) llTimeAdjustmentAddSupplier.getChildAt(i);
                SupplierInfoBean extraData = (SupplierInfoBean) addSupplierTimeAdjustmentView.getExtraData();

                AdjustmentRequestTimeAdd.SuppliersBean suppliersBean = new AdjustmentRequestTimeAdd.SuppliersBean();
                suppliersBean.setSupplierId(extraData.getSupplierId());
                if (!TextUtils.isEmpty(extraData.getSupplierName())) {
                    suppliersBean.setSupplierName(extraData.getSupplierName());
                }
                suppliersBeanList.add(suppliersBean);
            }
        }
        adjustmentRequestTimeAdd.setSuppliers(suppliersBeanList);

        List<AdjustmentRequestTimeAdd.RulesBean> rulesBeanList = new ArrayList<>();
        List<DingYunDanDetailBean.AddConditionBean> addFeeRule = new ArrayList<>();
        addFeeRule = (List<DingYunDanDetailBean.AddConditionBean>) mivTimeAdjustmentAddSupplierRule.getValue();
        // Each rule's start, end and perAdd map in order to fromPoint, toPoint and value. An empty
        // rule list sends an empty rules list.
        for (int i = 0; i < addFeeRule.size(); i++) {
            AdjustmentRequestTimeAdd.RulesBean rulesBean = new AdjustmentRequestTimeAdd.RulesBean();
            rulesBean.setFromPoint(addFeeRule.get(i).getStart());
            rulesBean.setToPoint(addFeeRule.get(i).getEnd());
            rulesBean.setValue(addFeeRule.get(i).getPerAdd());
            rulesBeanList.add(rulesBean);
        }
        adjustmentRequestTimeAdd.setRules(rulesBeanList);
        // A date-time is sent only when both parts are filled, joined by one space. Validation
        // requires both parts, so both fields are always present in the
        // request.
        if (!TextUtils.isEmpty(stvEndTime.getInput1Text()) && !TextUtils.isEmpty(stvEndTime.getInput2Text())) {
            adjustmentRequestTimeAdd.setEffectEnd(stvEndTime.getInput1Text() + " " + stvEndTime.getInput2Text());
        }
        if (!TextUtils.isEmpty(stvStartTime.getInput1Text()) && !TextUtils.isEmpty(stvStartTime.getInput2Text())) {
            adjustmentRequestTimeAdd.setEffectStart(stvStartTime.getInput1Text() + " " + stvStartTime.getInput2Text());
        }
        if (!TextUtils.isEmpty(itvTimeAdjustmentAddSupplierDesc.getText())) {
            adjustmentRequestTimeAdd.setApplyReason(itvTimeAdjustmentAddSupplierDesc.getText());
        }
        // Both failure callbacks keep the base error handling and re-enable submit. On success the
        // screen shows a toast, posts TimeAdjustmentRefreshEvent on the default EventBus for
        // listeners to reload, and then closes.
        BdApi.getRestClientV1().addSupplierTimeEfficiencyApply(adjustmentRequestTimeAdd).enqueue(new BdCallback() {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                tvTimeAdjustmentAddSupplierSubmit.setEnabled(true);
            }

            @Override
            protected void onBusinessFailure(ResponseBody responseBody) {
                super.onBusinessFailure(responseBody);
                tvTimeAdjustmentAddSupplierSubmit.setEnabled(true);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                tvTimeAdjustmentAddSupplierSubmit.setEnabled(true);
                Toasts.shortToast("添加成功");
                EventBus.getDefault().post(new TimeAdjustmentRefreshEvent());
                finish();
            }
        });


    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: at least one
     * supplier row, then the rules, then start time, end time and description.
     */
    private boolean validateInput() {
        boolean flag = false;
        for (int i = 0; i < llTimeAdjustmentAddSupplier.getChildCount(); i++) {
            if (llTimeAdjustmentAddSupplier.getChildAt(i) instanceof AddSupplierTimeAdjustmentView) {
                flag = true;
            }
        }
        if (!flag) {
            Toasts.shortToast("请至少添加一个商户");
            return false;
        }

        List<DingYunDanDetailBean.AddConditionBean> addFeeRule = new ArrayList<>();
        addFeeRule = (List<DingYunDanDetailBean.AddConditionBean>) mivTimeAdjustmentAddSupplierRule.getValue();
        // Every rule needs non-negative start, end and perAdd, and perAdd must rise strictly from
        // one rule to the next. Because preAdd starts at 0, the first perAdd must be above 0.
        // Example: 10, 20, 30 passes; 10, 10 fails on the second rule; 0 fails on the first.
        float preAdd = 0;
        for (int i = 0; i < addFeeRule.size(); i++) {
            if (addFeeRule.get(i).getStart() < 0 || addFeeRule.get(i).getEnd() < 0 || addFeeRule.get(i).getPerAdd() < 0) {
                Toasts.shortToast("时效规则填写有误");
                return false;
            }
            if (addFeeRule.get(i).getPerAdd() <= preAdd) {
                Toasts.shortToast("耗时必须逐级递增");
                return false;
            }
            preAdd = addFeeRule.get(i).getPerAdd();
        }

        // Each time field has two inputs and both are required. These are the two parts joined
        // with a space on submit.
        if (TextUtils.isEmpty(stvStartTime.getInput1Text()) || TextUtils.isEmpty(stvStartTime.getInput2Text())) {
            Toasts.shortToast("请填写开始时间");
            return false;
        }
        if (TextUtils.isEmpty(stvEndTime.getInput1Text()) || TextUtils.isEmpty(stvEndTime.getInput2Text())) {
            Toasts.shortToast("请填写结束时间");
            return false;
        }
        if (TextUtils.isEmpty(itvTimeAdjustmentAddSupplierDesc.getText())) {
            Toasts.shortToast("请填写调整说明");
            return false;
        }
        return true;
    }

    /**
     * Splits the current rows into suppliers whose order-rule flag is false and suppliers whose
     * bill-rule flag is false. It then takes the controls keyed "ruleDetails", with index 0 as the
     * bill-rule section and index 1 as the order-rule section. A section with no blocking supplier
     * becomes editable, foldable, unfolded and self-checking. Otherwise its values are cleared
     * and, if it is still foldable, it is folded, locked and given a title-tap message.
     */
    public void updateRuleFoldState() {
        List<SupplierInfoBean> orderRuleSuppList = new ArrayList<>();
        List<SupplierInfoBean> billRuleSuppList = new ArrayList<>();
        for (int i = 0; i < llTimeAdjustmentAddSupplier.getChildCount(); i++) {
            if (llTimeAdjustmentAddSupplier.getChildAt(i) instanceof AddSupplierTimeAdjustmentView) {
                AddSupplierTimeAdjustmentView addSupplierView = (AddSupplierTimeAdjustmentView) llTimeAdjustmentAddSupplier.getChildAt(i);
                // Flags are collected only for agent users with supplierType 1. For anyone else
                // both lists stay empty, so both sections end up editable and unfolded.
                if (supplierType == 1 && User.get().isAgent()) {
                    SupplierInfoBean extraData = (SupplierInfoBean) addSupplierView.getExtraData();
                    if (!extraData.isOrderRuleFlag()) {
                        orderRuleSuppList.add(extraData);
                    }
                    if (!extraData.isBillRuleFlag()) {
                        billRuleSuppList.add(extraData);
                    }
                }
            }
        }
        List<FormControl> formControls = FormUtils.getFormControls(this);
        List<FormControl> ruleDetails = FormUtils.findControlsByKey(formControls, "ruleDetails");
        // With no "ruleDetails" controls there is nothing to update. Otherwise index 0 is read,
        // and index 1 is read as well, so the list must hold at least two
        // entries.
        if(ruleDetails == null) {
            return;
        }
        billRuleSection:
        if(ruleDetails.get(0) instanceof TitleContainerView) {
            TitleContainerView billRule = (TitleContainerView) ruleDetails.get(0);
            // The section is editable exactly when no selected supplier blocks it.
            billRule.setEditable(billRuleSuppList.size() == 0);
            if (billRuleSuppList.size() == 0) {
                billRule.setFoldAble(true);
                billRule.refreshFoldListener();
                // Unfolds with a 300 ms duration and then turns self-check back on for every
                // control inside the section.
                billRule.getFoldView().unfold(300L);
                List<FormControl> viewFormControls = FormUtils.getViewFormControls(billRule, false);
                for (FormControl fc : viewFormControls) {
                    fc.setCheckSelf(true);
                }
            } else {
                List<FormControl> viewFormControls = FormUtils.getViewFormControls(billRule, false);
                for (FormControl fc : viewFormControls) {
                    // Clearing runs on every call that finds a blocker, even when the section is
                    // already locked. Values entered before a blocking supplier was added are
                    // therefore dropped.
                    fc.setValue("", "Sorry! I JUST WANT RESET THE VALUE 687^&*&sf234347897&*(^&^&%");
                }
                // An already-locked section is not collapsed again. This break leaves only the
                // first section, so the second control is still updated on this path.
                if (!billRule.getFoldAble()) {
                    break billRuleSection;
                }
                // Setting foldable to false is what the check above reads on the next call. The
                // lock steps therefore run once, until a call with no blockers sets foldable back
                // to true.
                billRule.getFoldView().fold(300L);
                billRule.setFoldAble(false);
                billRule.foldWithDelay(0L);
                // When tapped, the handler scans the layout again and collects children of type
                // AddSupplierView whose bill-rule flag is false. It shows their IDs comma-joined
                // in a toast.
                billRule.titleContainerTitleLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        List<SupplierInfoBean> blockedSuppliers = new ArrayList<>();
                        for (int i = 0; i < llTimeAdjustmentAddSupplier.getChildCount(); i++) {
                            if (llTimeAdjustmentAddSupplier.getChildAt(i) instanceof AddSupplierView) {
                                AddSupplierView addSupplierView = (AddSupplierView) llTimeAdjustmentAddSupplier.getChildAt(i);
                                if (supplierType == 1 && User.get().isAgent()) {
                                    SupplierInfoBean extraData = (SupplierInfoBean) addSupplierView.getExtraData();
                                    if (!extraData.isBillRuleFlag()) {
                                        blockedSuppliers.add(extraData);
                                    }
                                }
                            }
                        }
                        Toasts.shortToast("所选商户含平台自营商户(ID: " + Utils.joinList(",", Stream.of(blockedSuppliers).map(value -> value.getSupplierId() + "").collect(Collectors.toList())) + "),当前无法对这批商户的订单运费规则进行调整");
                    }
                });
                // Self-check is switched off for every control in the locked section.
                List<FormControl> lockedControls = FormUtils.getViewFormControls(billRule, false);
                for (FormControl fc : lockedControls) {
                    fc.setCheckSelf(false);
                }
            }

        }
        //控件2
        if(ruleDetails.get(1) instanceof TitleContainerView) {
            TitleContainerView orderRule = (TitleContainerView) ruleDetails.get(1);
            orderRule.setEditable(orderRuleSuppList.size() == 0);
            if (orderRuleSuppList.size() == 0) {
                orderRule.setFoldAble(true);
                orderRule.refreshFoldListener();
                orderRule.getFoldView().unfold(300);
                List<FormControl> viewFormControls = FormUtils.getViewFormControls(orderRule, false);
                for (FormControl fc : viewFormControls) {
                    fc.setCheckSelf(true);
                }
            } else {
                List<FormControl> viewFormControls = FormUtils.getViewFormControls(orderRule, false);
                for (FormControl fc : viewFormControls) {
                    fc.setValue("", "Sorry! I JUST WANT RESET THE VALUE 687^&*&sf234347897&*(^&^&%");
                }
                if (!orderRule.getFoldAble()) {
                    return;
                }
                orderRule.getFoldView().fold(300L);
                orderRule.setFoldAble(false);
                List<FormControl> lockedControls = FormUtils.getViewFormControls(orderRule, false);
                for (FormControl fc : lockedControls) {
                    fc.setCheckSelf(false);
                }
                // Like the first section's handler, this one scans again at tap time, but it
                // collects children whose order-rule flag is false.
                orderRule.titleContainerTitleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<SupplierInfoBean> blockedSuppliers = new ArrayList<>();
                        for (int i = 0; i < llTimeAdjustmentAddSupplier.getChildCount(); i++) {
                            if (llTimeAdjustmentAddSupplier.getChildAt(i) instanceof AddSupplierView) {
                                AddSupplierView addSupplierView = (AddSupplierView) llTimeAdjustmentAddSupplier.getChildAt(i);
                                if (supplierType == 1 && User.get().isAgent()) {
                                    SupplierInfoBean extraData = (SupplierInfoBean) addSupplierView.getExtraData();
                                    if (!extraData.isOrderRuleFlag()) {
                                        blockedSuppliers.add(extraData);
                                    }
                                }
                            }
                        }
                        Toasts.shortToast("所选商户含平台自营商户(ID: " + Utils.joinList(",", Stream.of(blockedSuppliers).map(value -> value.getSupplierId() + "").collect(Collectors.toList())) + "),当前无法对这批商户的运单运费规则进行调整");

                    }
                });
            }
        }

    }
}
