/*
 * Shows one coupon-issue audit record and lets the viewer withdraw it or approve or reject it,
 * depending on the enterType passed in through newIntent. onCreate reads auditId and enterType,
 * sets up the bottom buttons, then calls loadDetail. When that request succeeds, the parsed record
 * is stored in detail, the withdraw button state is adjusted, and bindDetail appends every section
 * to scrollMainLayout. bindDetail then calls loadSubAccountCounts, which fills accountView, a view
 * that bindDetail itself created. The button handlers rely on detail for the verify-flow id, and a
 * successful submitAudit or withdraw returns RESULT_OK and closes the screen.
 */
package com.rallevex.bdtool.mvp.maincustomer.coupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.CouponRecordDetailBean;
import com.rallevex.bdtool.entity.CustomerAccountBean;
import com.rallevex.bdtool.entity.LeaveVerifyFlow;
import com.rallevex.bdtool.entity.yunfei.YunFeiAddSupplierBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.view.ItemBar;
import com.rallevex.bdtool.view.ItemBarUtil;
import com.rallevex.bdtool.view.flownode.FlowNodeBean;
import com.rallevex.bdtool.view.flownode.FlowNodeView;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CouponAuditDetailActivity extends BaseToolbarActivity {


    @BindView(R.id.scroll_main_layout)
    LinearLayout scrollMainLayout;
    @BindView(R.id.refuseApplyTv)
    Button refuseApplyTv;
    @BindView(R.id.withdrawBtn)
    Button withdrawBtn;
    /**
     * Assigned only in bindDetail and written to later by loadSubAccountCounts, so the count
     * request has to start after bindDetail has created this view.
     */
    View accountView;
    /**
     * Stays 0 until onCreate reads it from the launch extras; it is the key for every request this
     * screen makes.
     */
    private int auditId = 0;
    /**
     * 1 means withdraw mode: withdrawBtn calls withdraw. 2 shows the reject button and turns
     * withdrawBtn into approve. Any value other than 1 sends withdrawBtn down the approve-dialog
     * path.
     */
    private int enterType = 0;
    /**
     * Null until loadDetail parses a record; the approve and reject paths check for null first and
     * show a toast instead of going on.
     */
    private CouponRecordDetailBean detail;

    /**
     * Inflates one row per entry, in list order, with the supplier name and a store-ID label, and
     * appends it to parentView; an empty list adds nothing.
     */
    private void addSupplierViews(List<YunFeiAddSupplierBean> snapshotEntities, ViewGroup parentView, TextView countTv) {
        for (int i = 0; i < snapshotEntities.size(); i++) {
            LinearLayout item = (LinearLayout) LayoutInflater.from(CouponAuditDetailActivity.this).inflate(R.layout.view_yunfei_tiaozheng_shanghu_item, null);
            TextView supplierName = item.findViewById(R.id.yunfei_tiaozheng_shanghu_name);
            TextView supplierIDX = item.findViewById(R.id.yunfei_tiaozheng_shanghu_id);
            supplierName.setText(snapshotEntities.get(i).getSupplierName());
            supplierIDX.setText("门店ID: " + snapshotEntities.get(i).getSupplierId());
            parentView.addView(item);
        }
    }

    /**
     * The extra keys "auditId" and "entertype" must match the keys onCreate reads back.
     */
    public static Intent newIntent(Activity callerActivity, int auditId, int enterType) {
        Intent intent = new Intent(callerActivity, CouponAuditDetailActivity.class);
        intent.putExtra("auditId", auditId);
        intent.putExtra("entertype", enterType);
        return intent;
    }

    private void onApproveClick(View v) {
        // Op 2 approves with no reason; it matches verify status 2, which showVerifyFlow renders
        // as approved.
        submitAudit(2, "", detail);
    }

    private void onRejectClick(View v) {
        // The dialog hands back the typed reason as the view's tag. TextUtils.isEmpty treats a
        // null tag like an empty one, so both show a toast and send nothing.
        String reason = (String) v.getTag();
        if (TextUtils.isEmpty(reason)) {
            Toasts.shortToast("请输入驳回原因");
            return;
        }
        // Op 3 rejects; it matches verify status 3, which showVerifyFlow renders as rejected.
        submitAudit(3, reason, detail);
    }

    /**
     * The title, the price row and the "查看更多" link all open the same reference dialog for the
     * detail captured in bindDetail.
     */
    private void onPriceInfoClick(CouponRecordDetailBean detail, View v) {
        showMerchantReferenceDialog(detail);
    }

    private void onAfterPriceInfoClick(CouponRecordDetailBean detail, View v) {
        showMerchantReferenceDialog(detail);
    }


    private void onMoreInfoClick(CouponRecordDetailBean detail, View v) {
        showMerchantReferenceDialog(detail);
    }

    /**
     * Sends the audit id, the op code, the reason and the verifyFlowId taken from detail's audit
     * process list. Only the business-success path is handled here. It shows a toast and returns
     * RESULT_OK with the id under "auditid", a key that differs in case from the launch extra
     * "auditId", then finishes.
     */
    public void submitAudit(final int op, String reason, final CouponRecordDetailBean detail) {
        BdApi.getRestClientV1().verifyCoupon(auditId, op, detail.getAuditProcessList().getVerifyFlowId(), reason)
                .enqueue(new BdCallback(CouponAuditDetailActivity.this, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        Toasts.shortToast("审核成功");
                        Intent intent = new Intent();
                        intent.putExtra("auditid", auditId);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    public void withdraw() {
        // Removes the record by auditId alone, so no loaded detail is needed. On success it
        // returns the same result contract as submitAudit.
        BdApi.getRestClientV1().deleteCouponRecord(auditId).enqueue(new BdCallback(CouponAuditDetailActivity.this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                Toasts.shortToast("撤回成功");
                Intent intent = new Intent();
                intent.putExtra("auditid", auditId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected int contentView() {
        return R.layout.activity_direct_coupon_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("直接发券详情");
        auditId = getIntentExtras().getInt("auditId");
        enterType = getIntentExtras().getInt("entertype");
        // Audit mode shows the reject button and relabels withdrawBtn to approve.
        if (enterType == 2) {
            refuseApplyTv.setVisibility(View.VISIBLE);
            withdrawBtn.setText("通过申请");
        }

        // Withdraw mode starts with the button disabled; loadDetail turns it back on only if the
        // record allows rollback.
        if (enterType == 1) {
            withdrawBtn.setEnabled(false);
            withdrawBtn.setClickable(false);
        }
        // Called after the buttons are set up so that loadDetail's rollback check can override the
        // disabled state.
        loadDetail();
    }


    @OnClick({R.id.refuseApplyTv, R.id.withdrawBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refuseApplyTv:
                if (detail == null) {
                    Toasts.shortToast("详情数据获取失败");
                    return;
                }
                DialogUtils.showTipsDialog(CouponAuditDetailActivity.this, R.mipmap.icon_warning, "请输入驳回原因:", "请输入驳回原因", 100, "提交", "取消", this::onRejectClick, null);
                break;
            case R.id.withdrawBtn:
                // Withdrawing skips the detail check because it needs only auditId. Approving
                // needs detail for the verify-flow id.
                if (enterType == 1) {
                    withdraw();
                } else {
                    if (detail == null) {
                        Toasts.shortToast("详情数据获取失败");
                        return;
                    }
                    DialogUtils.showTipsDialogWithButtons(CouponAuditDetailActivity.this, R.mipmap.icon_warning, "通过审核?", "确定", "取消", this::onApproveClick, null
                    );
                }
                break;
            default:
                break;
        }
    }

    /**
     * The parsed record is stored even when null; in that case nothing is bound, and later clicks
     * hit the null toasts.
     */
    public void loadDetail() {
        BdApi.getRestClientV1().getCouponRecordDetail(auditId).enqueue(new BdCallback(CouponAuditDetailActivity.this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                detail = responseBody.getContentAs(CouponRecordDetailBean.class);
                if (detail == null) {
                    return;
                }

                if (detail.getAuditProcessList() != null) {
                    // In withdraw mode the button is enabled only when canRollback equals 1. For
                    // example, canRollback 0 leaves it disabled and swaps its background to the
                    // gray drawable.
                    if (enterType == 1) {
                        withdrawBtn.setEnabled(detail.getAuditProcessList().getCanRollback() == 1);
                        withdrawBtn.setClickable(detail.getAuditProcessList().getCanRollback() == 1);
                        if (detail.getAuditProcessList().getCanRollback() != 1) {
                            withdrawBtn.setBackground(ContextCompat.getDrawable(CouponAuditDetailActivity.this, R.drawable.bg_new_gray_solid_round));
                        }
                    }
                }
                // bindDetail only appends views and never removes any, so each call adds another
                // full set of sections.
                bindDetail(detail);
            }
        });
    }

    public void loadSubAccountCounts(long supplierId) {

        // A supplier id of 0 shows a toast and sends no request.
        if (supplierId == 0) {
            Toasts.shortToast("supplierId 未被赋值");
            return;
        }

        BdApi.getRestClientV1().getCouponSupplierInfo(supplierId).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // Each count defaults to 0 and is replaced only when the response value is an
                // Integer. A value of any other type keeps 0. An exception part-way through keeps
                // the values read before it and leaves the rest at 0.
                int childUnUsedCountInt = 0;
                int mainUnUsedCountInt = 0;
                int openPlatformIdInt = 0;

                try {
                    Object childUnUsedCount = responseBody.getContentAsObject().get("couponUnusedCount");
                    Object mainUnUsedCount = responseBody.getContentAsObject().get("couponUnusedMasterCount");
                    Object openPlatformId = responseBody.getContentAsObject().get("openPlatformId");
                    if (childUnUsedCount instanceof Integer) {
                        childUnUsedCountInt = (Integer) childUnUsedCount;
                    }
                    if (mainUnUsedCount instanceof Integer) {
                        mainUnUsedCountInt = (Integer) mainUnUsedCount;
                    }
                    if (openPlatformId instanceof Integer) {
                        openPlatformIdInt = (Integer) openPlatformId;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TextView tv_1 = (TextView) accountView.findViewById(R.id.tv_1);
                TextView tv_2 = accountView.findViewById(R.id.tv_2);
                // An openPlatformId of 0 or less shows a single count. Otherwise both counts are
                // shown; for example, couponUnusedMasterCount 3, couponUnusedCount 5 and
                // openPlatformId 7 give "主账号: 3" and "子账号: 5".
                if (openPlatformIdInt <= 0) {
                    tv_1.setVisibility(View.VISIBLE);
                    tv_2.setVisibility(View.GONE);
                    tv_1.setText(" " + childUnUsedCountInt);
                } else {
                    tv_1.setVisibility(View.VISIBLE);
                    tv_2.setVisibility(View.VISIBLE);
                    tv_1.setText("主账号: " + mainUnUsedCountInt);
                    tv_2.setText("子账号: " + childUnUsedCountInt);
                }
            }
        });
    }

    /**
     * Builds one blank-line-separated text block from the recent metrics: average daily orders,
     * the 5- and 15-minute unaccepted rates in percent, average fee and average distance.
     */
    public void showMerchantReferenceDialog(CouponRecordDetailBean detail) {
        if (detail == null) {
            return;
        }
        int number = -1;
        String text = "日均单量:    " + detail.getDadaThirtyRecentVO().getFinishOrderAvg() + "单" + "\n\n5分钟未接单率:    " + detail.getDadaThirtyRecentVO().getFiveMinNoReceivedOrdRate() + "%" + "\n\n15分钟未接单率:    " + detail.getDadaThirtyRecentVO().getFifteenMinNoReceivedOrdRate() + "%" + "\n\n单均运费:    " + detail.getDadaThirtyRecentVO().getDadaDeliverFeeAvg() + "元" + "\n\n单均距离:    " + detail.getDadaThirtyRecentVO().getDistanceAvg() + "KM";

        // When the flag equals 1, a note is appended saying today's data has not been updated and
        // yesterday's figures are still shown.
        if (detail.getDadaThirtyRecentVO().getIsAfterYestoday() == 1) {
            text = text + "\n\n今日达达数据还未更新，当前展示的仍是昨日数据";
        }
        DialogUtils.showTipsDialogWithTitle(CouponAuditDetailActivity.this, number, "商户参考信息", text, "知道了", null);
    }

    /**
     * Builds one flow node per entry in list order and appends the whole flow as a new bar at the
     * end of scrollMainLayout.
     */
    public void showVerifyFlow(List<LeaveVerifyFlow> list) {
        FlowNodeBean[] nodeBeans = new FlowNodeBean[list.size()];
        for (int i = 0; i < list.size(); i++) {
            LeaveVerifyFlow flow = list.get(i);

            String verifyStatusText = "";
            int status = 2;
            // Maps the server status to a node style. 0 and 1 are pending and get 3, 2 is approved
            // and gets 1, 3 (rejected) and 4 (withdrawn) both get 2, and any other value gets 3
            // with empty text.
            switch (flow.getVerifyStatus()) {
                case 0:
                case 1:
                    status = 3;
                    verifyStatusText = "待审批";
                    break;
                case 2:
                    status = 1;
                    verifyStatusText = "已通过";
                    break;
                case 3:
                    status = 2;
                    verifyStatusText = "已驳回";
                    break;
                case 4:
                    status = 2;
                    verifyStatusText = "已撤回";
                    break;
                default:
                    status = 3;
                    verifyStatusText = "";
                    break;
            }
            String verifyInfo = "";
            // Role name plus the approver's name when one is present; for example, role "R" and
            // approver "A" give "审批人: R A". Because of the prefix this line is never empty, so it
            // is always added.
            String approver = "审批人: " + flow.getRoleName() + (TextUtils.isEmpty(flow.getApprover()) ? "" : " " + flow.getApprover());
            String verifyTime = "";
            if (!TextUtils.isEmpty(flow.getVerifyTime())) {
                verifyTime = flow.getVerifyTime();
            }
            if (!TextUtils.isEmpty(flow.getVerifyInfo())) {
                verifyInfo = "说明: " + flow.getVerifyInfo();
            }

            // Description lines are added in a fixed order: note, approver, then time. The note
            // and the time are skipped when empty.
            List<String> descList = new ArrayList<>();
            if (!TextUtils.isEmpty(verifyInfo)) {
                descList.add(verifyInfo);
            }

            if (!TextUtils.isEmpty(approver)) {
                descList.add(approver);
            }
            if (!TextUtils.isEmpty(verifyTime)) {
                descList.add(verifyTime);
            }
            nodeBeans[i] = new FlowNodeBean(verifyStatusText, descList, status);
        }
        FlowNodeView flowNodeView = new FlowNodeView(CouponAuditDetailActivity.this, nodeBeans).setUniformPadding(ItemBarUtil.dp12);
        ItemBar flowItem = new ItemBar(CouponAuditDetailActivity.this, "审核进度", "", flowNodeView);
        flowItem.setTitleTextStyle(Typeface.BOLD);
        scrollMainLayout.addView(flowItem);
        flowItem.getItemBarFoldableView().unfold(0);
    }

    public void showSupplierSection(CouponRecordDetailBean detail) {
        // The record's single supplier is wrapped in a one-element list so that the shared row
        // builder can be reused; the "more" entry is then hidden.
        List<YunFeiAddSupplierBean> selectedList = new ArrayList<YunFeiAddSupplierBean>();
        YunFeiAddSupplierBean supplierBean = new YunFeiAddSupplierBean(detail.getSupplierId(),detail.getSupplierName());
        selectedList.add(supplierBean);
        LinearLayout item = (LinearLayout) LayoutInflater.from(CouponAuditDetailActivity.this).inflate(R.layout.view_yunfei_tiaozheng_shanghu, null);
        ItemBar container = new ItemBar(CouponAuditDetailActivity.this, "发券商户", "", item);
        container.setTitleTextStyle(Typeface.BOLD);
        LinearLayout supplierView = (LinearLayout) item.findViewById(R.id.yunfei_tiaozheng_shanghu_layout);
        TextView addTv = (TextView) item.findViewById(R.id.yunfei_tiaozheng_shanghu_more);
        addSupplierViews(selectedList, supplierView, addTv);
        addTv.setVisibility(View.GONE);
        container.getItemBarFoldableView().unfold(0);

        scrollMainLayout.addView(container);
    }

    /**
     * Sections are appended in display order: supplier, reference, application, coupon package,
     * then verify flow. The verify flow is shown only when the audit process list is present and
     * has entries.
     */
    public void bindDetail(CouponRecordDetailBean detail) {
        // One variable is reused for the reference, application and coupon-package bars; each is
        // reassigned only after the previous bar has been added to the layout.
        ItemBar supplierItemBar;
        //show supplier section
        showSupplierSection(detail);
        //show reference section
        TextView refTitle = ItemBarUtil.createTitle(CouponAuditDetailActivity.this, "竞对单均价格");
        supplierItemBar = new ItemBar(CouponAuditDetailActivity.this, "参考信息", "", refTitle);
        supplierItemBar.setTitleTextStyle(Typeface.BOLD);

        // Competitor prices are shown only when the competition info exists and its id is above 0.
        // Both the title and the value row then open the reference dialog.
        if (detail.getCompetitionInfoVO() != null && detail.getCompetitionInfoVO().getId() > 0) {
            View jingduiPriceValue = ItemBarUtil.createTwoColumnView(CouponAuditDetailActivity.this, "补贴前: " + detail.getCompetitionInfoVO().getBiddingDeliverFeeAvg() + "元", "补贴后: " + detail.getCompetitionInfoVO().getBiddingAfterDeliverFeeAvg() + "元");
            supplierItemBar.attachFoldView(jingduiPriceValue);
            refTitle.setOnClickListener(v -> onPriceInfoClick(detail, v));
            jingduiPriceValue.setOnClickListener(v -> onAfterPriceInfoClick(detail, v));
            supplierItemBar.attachFoldView(ItemBarUtil.createTitle(CouponAuditDetailActivity.this, "达达单均价格"));
            // The "before" figure comes from the recent average delivery fee and the "after"
            // figure from the competition baseline.
            supplierItemBar.attachFoldView(ItemBarUtil.createTwoColumnView(CouponAuditDetailActivity.this, "补贴前: " + detail.getDadaThirtyRecentVO().getDadaDeliverFeeAvg() + "元", "补贴后: " + detail.getCompetitionInfoVO().getDadaCouponBaseline() + "元"));
        }

        supplierItemBar.attachFoldView(ItemBarUtil.createTitle(CouponAuditDetailActivity.this, "优惠券剩余数量"));
        // Starts as an empty two-column view; loadSubAccountCounts fills it in asynchronously once
        // bindDetail finishes.
        accountView = ItemBarUtil.createTwoColumnView(CouponAuditDetailActivity.this, "", "");
        supplierItemBar.attachFoldView(accountView);

        CustomerAccountBean accountBean = detail.getAccountInfo();

        supplierItemBar.attachFoldView(ItemBarUtil.createTitle(CouponAuditDetailActivity.this, "商家账户信息"));
        if (accountBean != null) {
            // The payer line gets "(主)" when isMaster equals 1, and the supplier flag is drawn as
            // a colored tag.
            supplierItemBar.attachFoldView(ItemBarUtil.createLabelTagView(CouponAuditDetailActivity.this, "付款" + ((accountBean.getIsMaster() == 1) ? "(主)" : "") + "：" + accountBean.getAccountId(), "商户标识：", " " + accountBean.getSupplierFlag() + " ", getResources().getColor(R.color.c_00cb83)));
            // MessageFormat formats numbers for the default locale, so a balance of 1234.5 shows
            // as "1,234.5" under an English locale.
            supplierItemBar.attachFoldView(ItemBarUtil.createTwoColumnView(this, MessageFormat.format("运费余额：{0}元", accountBean.getAccountBalance()), MessageFormat.format("红包余额：{0}元", accountBean.getRedPacketBalance())));
        } else {
            // Without account info the same rows are shown with "-" placeholders, which keeps the
            // section layout fixed.
            supplierItemBar.attachFoldView(ItemBarUtil.createLabelTagView(CouponAuditDetailActivity.this, "付款：-", "商户标识：", "-", getResources().getColor(R.color.c_00cb83)));
            supplierItemBar.attachFoldView(ItemBarUtil.createTwoColumnView(this, "运费余额：-", "红包余额：-"));
        }

        supplierItemBar.attachFoldView(ItemBarUtil.createTitle(CouponAuditDetailActivity.this, "其他信息"));
        supplierItemBar.attachFoldView(ItemBarUtil.createTwoColumnView(CouponAuditDetailActivity.this, "剩余网格预算：" + detail.getDivisionLeftAmount() + "元", "剩余城市预算：" + detail.getCityLeftAmount() + "元"));
        supplierItemBar.attachFoldView(ItemBarUtil.createTwoColumnView(CouponAuditDetailActivity.this, "本月发券次数：" + detail.getCouponFrequency() + "次", "本月发券金额：" + detail.getCouponAmount() + "元"));
        supplierItemBar.getItemBarFoldableView().unfold(0);
        supplierItemBar.setFoldMode(false);
        // The right-hand link opens the same reference dialog as the price rows.
        supplierItemBar.setRightText("查看更多", v -> onMoreInfoClick(detail, v));
        scrollMainLayout.addView(supplierItemBar);

        //show apply section
        supplierItemBar = new ItemBar(CouponAuditDetailActivity.this, "申请信息", "", ItemBarUtil.createTitle(CouponAuditDetailActivity.this, "发券目的"));
        supplierItemBar.setTitleTextStyle(Typeface.BOLD);
        supplierItemBar.attachFoldView(ItemBarUtil.createDefaultLabel(CouponAuditDetailActivity.this, detail.getCouponAimName()));
        supplierItemBar.attachFoldView(ItemBarUtil.createTitle(CouponAuditDetailActivity.this, "预计单量（15日日均）"));
        supplierItemBar.attachFoldView(ItemBarUtil.createDefaultLabel(CouponAuditDetailActivity.this, detail.getCouponExpectationEffect() + "单"));

        // A null type or name becomes an empty string. The label is the name followed directly by
        // the type; for example, name "X" and type "Y" give "XY".
        String objectType = detail.getCouponObjectType() == null ? "" : detail.getCouponObjectType();
        String objectName = detail.getObjectName() == null ? "" : detail.getObjectName();

        String objectTypeName = objectType.equals("") ? "" : objectName + String.format("%s", objectType);

        // The subject rows appear only when the type is non-empty, even if the name is empty.
        if (objectType.length() > 0) {
            supplierItemBar.attachFoldView(ItemBarUtil.createTitle(CouponAuditDetailActivity.this, "发券主体"));
            supplierItemBar.attachFoldView(ItemBarUtil.createDefaultLabel(CouponAuditDetailActivity.this, "" + objectTypeName));
        }
        supplierItemBar.attachFoldView(ItemBarUtil.createTitle(CouponAuditDetailActivity.this, "备注信息"));
        supplierItemBar.attachFoldView(ItemBarUtil.createDefaultLabel(CouponAuditDetailActivity.this, detail.getComment()));

        supplierItemBar.getItemBarFoldableView().unfold(0);
        scrollMainLayout.addView(supplierItemBar);

        //show coupon package section
        supplierItemBar = new ItemBar(CouponAuditDetailActivity.this, "券包信息", "", ItemBarUtil.createTitle(CouponAuditDetailActivity.this, "消耗预算"));
        supplierItemBar.setTitleTextStyle(Typeface.BOLD);

        // Double.toString prints 200 as "200.0". It switches to E notation from 10^7 upward, for
        // example "1.0E7元".
        supplierItemBar.attachFoldView(ItemBarUtil.createDefaultLabel(CouponAuditDetailActivity.this, Double.toString(detail.getCouponPackageAmount()) + "元"));
        supplierItemBar.attachFoldView(ItemBarUtil.createTitle(CouponAuditDetailActivity.this, "券包配置"));

        // Each coupon becomes a line reading "name，count张，价值sum元". Lines are joined by newlines
        // with none after the last, and a null list leaves the label empty.
        StringBuilder couponPackageInfo = new StringBuilder();
        if (detail.getCouponInfos() != null) {
            List<CouponRecordDetailBean.CouponInfo> couponInfo = detail.getCouponInfos();
            for (int i = 0; i < couponInfo.size(); i++) {
                couponPackageInfo.append(couponInfo.get(i).getCouponName());
                couponPackageInfo.append("，");
                couponPackageInfo.append(couponInfo.get(i).getCouponCount());
                couponPackageInfo.append("张");
                couponPackageInfo.append("，");
                couponPackageInfo.append("价值").append(couponInfo.get(i).getCouponMoneySum()).append("元");
                if (i != couponInfo.size() - 1) {
                    couponPackageInfo.append("\n");
                }
            }
        }
        supplierItemBar.attachFoldView(ItemBarUtil.createDefaultLabel(CouponAuditDetailActivity.this, couponPackageInfo.toString()));

        supplierItemBar.getItemBarFoldableView().unfold(0);
        scrollMainLayout.addView(supplierItemBar);

        if (detail.getAuditProcessList() != null && !Util.isEmpty(detail.getAuditProcessList().getData())) {
            //show verify flow
            showVerifyFlow(detail.getAuditProcessList().getData());
        }
        // Runs last because it writes into accountView, which was created earlier in this method.
        loadSubAccountCounts(detail.getSupplierId());
    }
}
