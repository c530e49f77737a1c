/*
 * Shows the detail of one price-adjustment request, identified by the int passed under "id", as a
 * column of foldable ItemBar sections appended to scrollMainLayout. onCreate fetches the rule and
 * then builds the merchant, target and rule sections. The rule part is either one section when
 * rule.isWholeLocal() is true, or an order section plus a waybill section. After that, three
 * requests run in a chain: approval progress, then whether the request may be withdrawn, and only
 * when that answer is "true" a withdraw button; a successful withdrawal rewrites the progress
 * nodes. The fields rule, supplierPage and approvalFlowView are shared state that the later
 * callbacks and click handlers read.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.constants.AdjustType;
import com.rallevex.bdtool.entity.yunfei.DingYunDanDetailBean;
import com.rallevex.bdtool.entity.yunfei.FreightDistance;
import com.rallevex.bdtool.entity.yunfei.ShenHeJinduBean;
import com.rallevex.bdtool.entity.yunfei.YunFeiRuleBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.ItemBar;
import com.rallevex.bdtool.view.ItemBarUtil;
import com.rallevex.bdtool.view.flownode.FlowNodeBean;
import com.rallevex.bdtool.view.flownode.FlowNodeView;
import com.pelbeza.commons.tools.Toasts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 运费调整详情页
 */

public class YunFeiTiaoZhengXiangQingActivity extends BaseToolbarActivity {
    /**
     * Read from the "id" extra in onCreate and reused by every later request, so the fetch, the
     * progress load, the cancel check and the withdrawal all address the same request.
     */
    int ruleId = 0;
    /**
     * Set only inside the detail callback, and every add...Bar method dereferences it, so none of
     * them may run before that callback succeeds.
     */
    YunFeiRuleBean rule;
    @BindView(R.id.scroll_main_layout) LinearLayout scrollMainLayout;
    @BindView(R.id.scroll_parent_layout) LinearLayout scrollParentLayout;
    /**
     * Copied from the rule. When it is true the withdraw click asks for confirmation first;
     * otherwise it withdraws at once.
     */
    private boolean approvalEffective;
    List<ShenHeJinduBean> approvalProgressList;
    /**
     * Kept so recallRule can replace its nodes after a withdrawal. It stays null when the progress
     * list was null or empty.
     */
    FlowNodeView approvalFlowView;

    /**
     * The extra key "id" must match the key onCreate reads.
     */
    public static Intent newIntent(Activity activity, int id) {
        Intent intent = new Intent(activity, YunFeiTiaoZhengXiangQingActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override protected int contentView() {
        return R.layout.activity_scroll_empty;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("运费调整详情");
        ruleId = getIntentExtras().getInt("id");
        // 获取运费调整详情
        BdApi.getRestClientV1().getFreightApprovalDetail(ruleId).enqueue(new BdCallback() {
            // Sections are appended in call order, so the screen shows merchants, then target,
            // then rules, and last the progress section that arrives in the later callback. A null
            // rule leaves the page empty and starts no follow-up requests.
            @Override protected void onBusinessSuccess(ResponseBody data) {
                rule = data.getContentAs(YunFeiRuleBean.class);
                if (rule != null) {
                    approvalEffective = rule.isApprovalEffective();
                    addSupplierBar();
                    addAdjustTargetBar();
                    if (rule.isWholeLocal()) {
                        addWholeLocalRuleBar();
                    } else {
                        addOrderFreightRuleBar();
                        addWaybillFreightRuleBar();
                    }
                    loadApprovalProgress();
                }
            }
        });
    }

    /**
     * Used instead of the order and waybill sections. The title bar has empty tips and a click
     * listener that does nothing. When hasNewRule() is true, a small orange status text and a
     * warning row are added. A whole-freight id of 0 is shown as an empty value.
     */
    private void addWholeLocalRuleBar() {
        String title = getResources().getString(R.string.order_shipping_price_adjustment);
        String tips = "";

        ItemBar wholeLocalRuleBar = new ItemBar(this, title, tips, v -> {});

        if (rule.hasNewRule()) {
            wholeLocalRuleBar.setStatusText("已被洪流更新");
            wholeLocalRuleBar.setStatusTextColor(ContextCompat.getColor(this, R.color.color_ff9600));
            wholeLocalRuleBar.setStatusTextSize(9);
        }

        wholeLocalRuleBar.attachFoldView(ItemBarUtil.createCenteredRow(this, getString(R.string.rule_id), rule.getWholeFreightId() != 0 ? String.valueOf(rule.getWholeFreightId()) : ""));

        wholeLocalRuleBar.attachFoldView(ItemBarUtil.createTopAlignedRow(this, "调价内容：", FreightDistance.listFreightToContent(rule.getWholeFreightRuleDesc())));

        wholeLocalRuleBar.attachFoldView(ItemBarUtil.createCenteredRow(this, "回退校验日期", rule.getNextBackTime()));

        if (rule.hasNewRule()) {
            wholeLocalRuleBar.attachFoldView(ItemBarUtil.createWarningRow(this, "当前调价申请已被更新，以洪流侧生效规则为准"));
        }

        // 全城自动展开详情
        wholeLocalRuleBar.getItemBarFoldableView().unfold(0L);

        scrollMainLayout.addView(wholeLocalRuleBar);
    }

    /**
     * 添加撤回按钮
     */
    private void addRecallButton() {
        // Inflated with a null root, so the view has no layout params until addView assigns the
        // parent's defaults.
        LinearLayout lyt = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_yunfei_tiaozheng_detail_bottom_layout, null);
        TextView recallBtn = lyt.findViewById(R.id.view_yunfei_tiaozheng_recall);
        recallBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // An already effective request needs confirmation, and recallRule then runs only
                // from the dialog's confirm button; cancel has no listener and does nothing.
                if (YunFeiTiaoZhengXiangQingActivity.this.approvalEffective) {
                    DialogUtils.showTipsDialogWithButtons(YunFeiTiaoZhengXiangQingActivity.this,
                            R.drawable.icon_warning,
                            "请确认是" + "否撤回当前已生效的申请？撤回后，7天后才可申请该部分商家的运费调价",
                            "确定",
                            "取消",
                            new View.OnClickListener() {
                                @Override public void onClick(View view) {
                                    recallRule(lyt);
                                }
                            },
                            null);
                } else {
                    recallRule(lyt);
                }
            }
        });
        // Added to scrollParentLayout rather than to the section list, then pinned to the bottom.
        scrollParentLayout.addView(lyt);
        // The params are read only after addView, because before that they are null; the cast
        // holds because the parent is a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lyt.getLayoutParams();
        linearParams.gravity = Gravity.BOTTOM;
        lyt.setLayoutParams(linearParams);
    }

    /**
     * Runs only after the progress request. The button is added only when the response content is
     * exactly the string "true".
     */
    private void loadRecallAvailability() {
        BdApi.getRestClientV1().checkFreightApprovalCancelable(ruleId).enqueue(new BdCallback() {
            @Override protected void onBusinessSuccess(ResponseBody data) {
                if (data.getContent().equals("true")) {
                    addRecallButton();
                }
            }
        });
    }

    private void loadApprovalProgress() {
        BdApi.getRestClientV1().getFreightApprovalFlowDetail(ruleId).enqueue(new BdCallback() {
            @Override protected void onBusinessSuccess(ResponseBody data) {
                approvalProgressList = data.getContentAsList(ShenHeJinduBean.class);
                // A null or empty list adds no progress section, yet the cancel check still runs,
                // so a withdraw button can appear while approvalFlowView is null.
                if (approvalProgressList != null && approvalProgressList.size() > 0) {
                    addApprovalProgressBar();
                }
                loadRecallAvailability();
            }
        });
    }

    /**
     * On success it keeps only the nodes with status 1 and appends a withdrawn node with status 3,
     * stamped with the current time, then hides the button bar. Example: nodes with states 1, 1, 3
     * become 1, 1 followed by the new withdrawn node. Both steps are skipped when approvalFlowView
     * is null, so only the toast shows.
     */
    private void recallRule(LinearLayout lyt) {
        BdApi.getRestClientV1().cancelFreightApprovalFlow(ruleId).enqueue(new BdCallback() {
            @Override protected void onBusinessSuccess(ResponseBody data) {
                Toasts.shortToast("撤回成功");
                if (null != approvalFlowView) {
                    List<FlowNodeBean> nodes = new ArrayList<>();
                    for (FlowNodeBean node : approvalFlowView.getNodes()) {
                        if (node.getStatus() == 1) {
                            nodes.add(node);
                        }
                    }
                    // The pattern uses the device's default locale and time zone.
                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                    nodes.add(new FlowNodeBean("已撤回", Arrays.asList(time), 3));

                    approvalFlowView.setNodes(nodes.toArray(new FlowNodeBean[0]));
                    lyt.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 添加“运费调整目标”导航
     */
    public void addAdjustTargetBar() {
        // Codes 1 to 3 each map to a goal label. Any other value leaves the text after the prefix
        // empty.
        int adjustTarget = rule.getTarget();
        String adjustTargetStr = "";
        switch (adjustTarget) {
            case 1:
                adjustTargetStr = "提升收入";
                break;
            case 2:
                adjustTargetStr = "改善UE";
                break;
            case 3:
                adjustTargetStr = "改善履约";
                break;
        }
        ItemBar adjustTargetBar =
                new ItemBar(this, "运费调整目标", "", ItemBarUtil.createTitle(this, "调整目的：" + adjustTargetStr));

        if (!TextUtils.isEmpty(rule.getAdjustRemark())) {
            adjustTargetBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, "备注：" + rule.getAdjustRemark()));
        }

        // Only codes 1, 2 and 3 get a type row, so findLabelByCode is never asked for any other
        // code here.
        if (Arrays.asList(1, 2, 3).contains(rule.getAdjustType())) {
            adjustTargetBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, "调整类型：" + AdjustType
                    .findLabelByCode(rule.getAdjustType())));
        }

        // Values are concatenated as returned, giving three lines. For example 5, 10 and an effect
        // time yield an order line ending "5%", a no-pickup line ending "10%", and the time line.
        String targetStr = "15日日均单量预计上升" +
                rule.getOrderTarget() +
                "%\n15日15分钟未接单率预计下降" +
                rule.getFetchTarget() +
                "%\n生效时间：" +
                rule.getEffectTime();
        adjustTargetBar.attachFoldView(ItemBarUtil.createLabel(this, targetStr, ItemBarUtil.dp16));

        scrollMainLayout.addView(adjustTargetBar);
    }

    /**
     * 添加审批进度等部分
     */
    public void addApprovalProgressBar() {
        // Builds one flow node per progress item, in the same order. The verify result picks the
        // node state: passed gives 1, rejected gives 2, and pending, withdrawn or any other text
        // keeps 3. Only non-empty lines go into the contents, in the order remark, approver, time.
        // Example: a rejected item with remark X, no node name and a time yields state 2 with the
        // lines "驳回原因: X" and the time.
        FlowNodeBean[] progressNodes = new FlowNodeBean[approvalProgressList.size()];
        for (int i = 0; i < approvalProgressList.size(); i++) {
            ShenHeJinduBean item = approvalProgressList.get(i);
            int touchState = 3;
            String remark = "";
            switch (item.getVerifyResult()) {
                case "已通过":
                    touchState = 1;
                    if (!TextUtils.isEmpty(item.getRemark())) {
                        remark = "说明: " + item.getRemark();
                    }
                    break;
                case "待审批":
                case "已撤回":
                    touchState = 3;
                    if (!TextUtils.isEmpty(item.getRemark())) {
                        remark = "说明: " + item.getRemark();
                    }
                    break;
                case "已驳回":
                    touchState = 2;
                    if (!TextUtils.isEmpty(item.getRemark())) {
                        remark = "驳回原因: " + item.getRemark();
                    }
                    break;
            }

            // The approver line requires a non-empty node name; the verifier name is appended as
            // returned.
            String verifyName = "";
            if (!TextUtils.isEmpty(item.getNodeName())) {
                verifyName = "审批人: " + item.getNodeName() + " " + item.getVerifyName();
            }
            String verifyTime = "";
            if (!TextUtils.isEmpty(item.getVerifyTime())) {
                verifyTime = item.getVerifyTime();
            }
            List<String> contents = new ArrayList<>();
            if (!TextUtils.isEmpty(remark)) {
                contents.add(remark);
            }
            if (!TextUtils.isEmpty(verifyName)) {
                contents.add(verifyName);
            }
            if (!TextUtils.isEmpty(verifyTime)) {
                contents.add(verifyTime);
            }
            progressNodes[i] = new FlowNodeBean(item.getVerifyResult(), contents, touchState);
        }

        // Stored in the field so that a later withdrawal can rewrite these nodes.
        approvalFlowView = new FlowNodeView(this, progressNodes).setUniformPadding(ItemBarUtil.dp12);
        ItemBar approvalProgressBar = new ItemBar(this, "审核进度", "", approvalFlowView);
        scrollMainLayout.addView(approvalProgressBar);
        approvalProgressBar.getItemBarFoldableView().unfold(0L);
    }

    /**
     * 添加“运单规则”导航
     */
    public void addWaybillFreightRuleBar() {
        DingYunDanDetailBean yunDan = rule.YunDan();
        addFreightRuleBar(yunDan);
    }

    /**
     * 添加“订单规则”导航
     */
    public void addOrderFreightRuleBar() {
        DingYunDanDetailBean dingDan = rule.DingDan();
        addFreightRuleBar(dingDan);
    }

    /**
     * Shared by the order and waybill sections, and a null bean adds nothing. Rule type 1 selects
     * the order title; every other type selects the waybill title. The distance, weight and
     * peak-time lists must be non-null, since their sizes are read directly.
     */
    public void addFreightRuleBar(DingYunDanDetailBean target) {
        if (target == null) {
            return;
        }
        String title;
        if (target.getRuleType() == 1) {
            title = getResources().getString(R.string.order_freight_rule);
        } else {
            title = getResources().getString(R.string.waybill_freight_rule);
        }

        String tips = "";
        ItemBar ruleBar =
                new ItemBar(this, title, tips, ItemBarUtil.createTitle(this, getResources().getString(R.string.rule_name)));

        ruleBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, target.getTitle()));

        ruleBar.attachFoldView(ItemBarUtil.createCenteredRow(this, getString(R.string.rule_id), target.getId() != 0 ? String.valueOf(target.getId()) : ""));

        ruleBar.attachFoldView(ItemBarUtil.createCenteredRow(this, "基础运费", Utils.floatToString(target.getStartPrice()) + " 元"));

        // 距离加价规则
        ruleBar.attachFoldView(ItemBarUtil.createTitle(this, "距离加价"));
        // Each condition becomes one line, joined by newlines with no trailing one. An end of
        // exactly 99999 is shown as ∞. For example, conditions 0–3 km and 3–99999 km give two
        // lines, and the second one ends at ∞.
        StringBuilder distancePriceStr = new StringBuilder();
        for (int i = 0; i < target.getDistanceAddCondition().size(); i++) {
            DingYunDanDetailBean.AddConditionBean item = target.getDistanceAddCondition().get(i);
            distancePriceStr.append(Utils.floatToString(item.getStart().floatValue()) +
                    " km - " +
                    (item.getEnd() == 99999 ? "∞" : Utils.floatToString(item.getEnd())) +
                    " km,  每 " +
                    Utils.floatToString(item.getInterval().floatValue()) +
                    " km 加价 " +
                    Utils.floatToString(item.getPerAdd().floatValue()) +
                    " 元");
            if (i != target.getDistanceAddCondition().size() - 1) {
                distancePriceStr.append("\n");
            }
        }
        ruleBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, distancePriceStr.toString()));

        // 重量加价规则
        ruleBar.attachFoldView(ItemBarUtil.createTitle(this, "重量加价"));
        // Same line format as the distance block, but in kg.
        StringBuilder weightPriceStr = new StringBuilder();
        for (int i = 0; i < target.getWeightAddCondition().size(); i++) {
            DingYunDanDetailBean.AddConditionBean item = target.getWeightAddCondition().get(i);
            weightPriceStr.append(Utils.floatToString(item.getStart().floatValue()) +
                    " kg - " +
                    (item.getEnd() == 99999 ? "∞" : Utils.floatToString(item.getEnd().floatValue())) +
                    " kg,  每 " +
                    Utils.floatToString(item.getInterval().floatValue()) +
                    " kg 加价 " +
                    Utils.floatToString(item.getPerAdd().floatValue()) +
                    " 元");
            if (i != target.getWeightAddCondition().size() - 1) {
                weightPriceStr.append("\n");
            }
        }
        ruleBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, weightPriceStr.toString()));

        // 加价时段
        ruleBar.attachFoldView(ItemBarUtil.createTitle(this, "加价时段"));
        // Start and end are shown through Utils.formatDuration, one line per period, joined the
        // same way.
        StringBuilder timePeriodPriceStr = new StringBuilder();
        for (int i = 0; i < target.getPeakTimeCondition().size(); i++) {
            DingYunDanDetailBean.PeakTimeConditionBean item = target.getPeakTimeCondition().get(i);
            timePeriodPriceStr.append(Utils.formatDuration(item.getStart()) +
                    " - " +
                    Utils.formatDuration(item.getEnd()) +
                    " , 加价 " +
                    Utils.floatToString(item.getPerAdd()) +
                    " 元");
            if (i != target.getPeakTimeCondition().size() - 1) {
                timePeriodPriceStr.append("\n");
            }
        }
        ruleBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, timePeriodPriceStr.toString()));

        // 优质物流加价
        ruleBar.attachFoldView(ItemBarUtil.createTitle(this, "优质物流加价"));
        ruleBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, "订单零售, 加价 " + Utils.floatToString(target.getHighQualityOrder()) + " 元"));
        ruleBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, "商户包月, 加价 " + Utils.floatToString(target.getHighQualitySupplier()) + " 元"));

        // 运费封顶
        ruleBar.attachFoldView(ItemBarUtil.createCenteredRow(this, "运费封顶", Utils.floatToString(target.getDeliverMax()) + " 元"));

        scrollMainLayout.addView(ruleBar);
    }

    /**
     * 添加“涉及供应商”导航
     */
    public void addSupplierBar() {
        // Target types 1, 3 and 4 list the rule's merchants ten at a time with a more button, and
        // a null merchant list adds no section. Type 2 shows the single merchant from
        // getMerchantName and getMerchantId. Any other type adds nothing.
        LinearLayout supplierLayout =
                (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_yunfei_tiaozheng_shanghu, null);
        switch (rule.getTargetType()) {
            case 1:
            case 4:
            case 3:
                if (rule.getSupplierInfo() == null) {
                    return;
                }

                ItemBar supplierBar =
                        new ItemBar(this, "运费调整商户(" + rule.getSupplierInfo().size() + "家)", "", supplierLayout);

                final LinearLayout layout =
                        (LinearLayout) supplierLayout.findViewById(R.id.yunfei_tiaozheng_shanghu_layout);
                final TextView moreBtn = (TextView) supplierLayout.findViewById(R.id.yunfei_tiaozheng_shanghu_more);
                // Shows the first page and advances supplierPage to 1, so the count below is size
                // minus 10.
                addSupplierItems(layout, moreBtn);

                // Example with 25 merchants: the button first reads 15 remaining. The next click
                // adds items 10–19 and shows 5 remaining. The third click adds 20–24, and the
                // count reaches -5, which hides the button.
                if (rule.getSupplierInfo().size() > 10) {
                    moreBtn.setVisibility(View.VISIBLE);
                    if (rule.getSupplierInfo().size() - supplierPage * 10 <= 0) {
                        moreBtn.setVisibility(View.GONE);
                    }
                    moreBtn.setText("查看更多(剩余" + (rule.getSupplierInfo().size() - supplierPage * 10) + "家)");
                    moreBtn.setOnClickListener(v -> onMoreSupplierClick(layout, moreBtn, v));
                } else {
                    moreBtn.setVisibility(View.GONE);
                }

                scrollMainLayout.addView(supplierBar);

                break;
            case 2:
                // 指定大客户
                ItemBar selectSupplierToAdd = new ItemBar(this, "运费调整大客户", "", supplierLayout);
                final LinearLayout customerLayout =
                        (LinearLayout) supplierLayout.findViewById(R.id.yunfei_tiaozheng_shanghu_layout);
                // A null button is fine here because the type 2 branch of addSupplierItems never
                // touches it.
                addSupplierItems(customerLayout, null);
                scrollMainLayout.addView(selectSupplierToAdd);
                break;
        }
    }

    /**
     * Number of ten-item pages already shown. It starts at 0, grows by one on each type 1, 3 or 4
     * call of addSupplierItems, and is never reset.
     */
    int supplierPage = 0;

    private void onMoreSupplierClick(LinearLayout layout, TextView moreBtn, View view) {
        addSupplierItems(layout, moreBtn);
    }

    /**
     * Hides the button once no merchant is left, though the text is still updated after hiding.
     */
    private void updateMoreSupplierText(TextView moreBtn) {
        if (rule.getSupplierInfo().size() - supplierPage * 10 <= 0) {
            moreBtn.setVisibility(View.GONE);
        }
        moreBtn.setText("查看更多(剩余" + (rule.getSupplierInfo().size() - supplierPage * 10) + "家)");
    }

    /**
     * For types 1, 3 and 4, adds the items at indexes supplierPage*10 up to but not including
     * (supplierPage+1)*10, skipping indexes past the list end. It then advances the page and
     * refreshes the button, which must be non-null on this path. For type 2 it adds one row and
     * leaves supplierPage unchanged.
     */
    public void addSupplierItems(ViewGroup layout, TextView moreBtn) {
        if (rule == null) {
            return;
        }
        switch (rule.getTargetType()) {
            case 1:
            case 4:
            case 3:
                for (int i = supplierPage * 10; i < (supplierPage + 1) * 10; i++) {
                    if (i < rule.getSupplierInfo().size()) {
                        LinearLayout item =
                                (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_yunfei_tiaozheng_shanghu_item, null);
                        TextView name = item.findViewById(R.id.yunfei_tiaozheng_shanghu_name);
                        TextView id = item.findViewById(R.id.yunfei_tiaozheng_shanghu_id);

                        name.setText(rule.getSupplierInfo().get(i).getSupplierName());
                        id.setText("门店ID: " + rule.getSupplierInfo().get(i).getSupplierId());
                        layout.addView(item);
                    }
                }
                supplierPage++;
                updateMoreSupplierText(moreBtn);
                break;
            case 2:
                LinearLayout item =
                        (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_yunfei_tiaozheng_shanghu_item, null);
                TextView name = item.findViewById(R.id.yunfei_tiaozheng_shanghu_name);
                TextView id = item.findViewById(R.id.yunfei_tiaozheng_shanghu_id);
                name.setText(rule.getMerchantName());
                id.setText("门店ID: " + rule.getMerchantId());
                layout.addView(item);
        }
    }
}
