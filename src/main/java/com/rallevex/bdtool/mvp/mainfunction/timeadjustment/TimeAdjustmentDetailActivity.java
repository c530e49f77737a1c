/*
 * Shows the detail of one time-efficiency adjustment request and lets the viewer pass or refuse
 * it. The id and type extras set by newIntent drive everything. loadDetail clears the scroll
 * container, fetches the detail from one of two endpoints chosen by type, and appends sections for
 * suppliers, time rules, the reason and the approval flow, in that order. The pass and refuse
 * buttons call submitAudit, which on every callback outcome reloads the detail and posts an
 * empty-keyword search event through EventBus. A generation counter ties each response to the
 * latest load, so only the newest one fills the container.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.timeadjustment.AdjustmentApplyAddRequest;
import com.rallevex.bdtool.entity.timeadjustment.TimeAdjustmentResultDetail;
import com.rallevex.bdtool.entity.yunfei.ShenHeJinduBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.view.ItemBar;
import com.rallevex.bdtool.view.ItemBarUtil;
import com.rallevex.bdtool.view.flownode.FlowNodeBean;
import com.rallevex.bdtool.view.flownode.FlowNodeView;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TimeAdjustmentDetailActivity extends BaseToolbarActivity {

    @BindView(R.id.scroll_main_layout)
    LinearLayout scrollMainLayout;
    @BindView(R.id.scroll_parent_layout)
    LinearLayout scrollParentLayout;
    @BindView(R.id.ll_time_adjustment_option)
    LinearLayout llTimeAdjustmentOption;
    @BindView(R.id.bt_time_adjustment_refuse)
    Button btTimeAdjustmentRefuse;
    @BindView(R.id.bt_time_adjustment_pass)
    Button btTimeAdjustmentPass;
    FlowNodeView flowView;
    int counter = 0;
    /**
     * Bumped by each loadDetail call. A response whose captured value no longer matches is
     * dropped, so if a reload starts before an earlier request returns, the emptied container does
     * not get two sets of sections appended.
     */
    private int loadGeneration = 0;

    @Override
    protected int contentView() {
        return R.layout.activity_time_adjustment_detail;
    }

    /**
     * Sends the decision for the request named by the id extra, or 0 if that extra is absent.
     * onCreate passes 2 with no reason for pass, and 3 with the dialog text for refuse, the same
     * codes addApproveFlow reads back as passed and refused.
     */
    private void submitAudit(int passed, String refuseReason) {
        AdjustmentApplyAddRequest adjustmentApplyAddRequest = new AdjustmentApplyAddRequest();
        adjustmentApplyAddRequest.setId(getIntent().getIntExtra("id", 0));
        adjustmentApplyAddRequest.setPassed(passed);
        adjustmentApplyAddRequest.setRefuseReason(refuseReason);
        BdApi.getRestClientV1().addSupplierTimeEfficiencyApprove(adjustmentApplyAddRequest).enqueue(new BdCallback() {
            @Override
            protected void showRequestError(Retrofit2Error error) {
                // The error and business-failure paths still reload and post the event, so the
                // screen and any subscriber to TimeAdjustmentSearchEvent resync with the server
                // whatever the outcome.
                super.showRequestError(error);
                loadDetail();
                TimeAdjustmentSearchEvent timeAdjustmentSearchEvent = new TimeAdjustmentSearchEvent();
                timeAdjustmentSearchEvent.setKeyword("");
                EventBus.getDefault().post(timeAdjustmentSearchEvent);
            }

            @Override
            protected void onBusinessFailure(ResponseBody response) {
                super.onBusinessFailure(response);
                loadDetail();
                TimeAdjustmentSearchEvent timeAdjustmentSearchEvent = new TimeAdjustmentSearchEvent();
                timeAdjustmentSearchEvent.setKeyword("");
                EventBus.getDefault().post(timeAdjustmentSearchEvent);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                // Only success shows a toast; the other two paths defer to the base handlers
                // before reloading.
                Toasts.shortToast("操作成功");
                loadDetail();
                TimeAdjustmentSearchEvent timeAdjustmentSearchEvent = new TimeAdjustmentSearchEvent();
                timeAdjustmentSearchEvent.setKeyword("");
                EventBus.getDefault().post(timeAdjustmentSearchEvent);
            }
        });
    }

    /**
     * Type 0 reads the apply detail. Any other type reads the approve detail, which also decides
     * whether the action bar is shown.
     */
    private void loadDetail() {
        int type = getIntent().getIntExtra("type", 0);
        // Clearing first makes every load rebuild all sections from scratch instead of stacking
        // them under the old ones.
        scrollMainLayout.removeAllViews();
        // Captured per request so the callbacks can tell whether a newer load has started since.
        final int generation = ++loadGeneration;
        if (type == 0) {
            BdApi.getRestClientV1().getSupplierTimeEfficiencyApplyDetail(getIntent().getIntExtra("id", 0)).enqueue(new BdCallback() {
                @Override
                protected void onBusinessSuccess(ResponseBody response) {
                    if (generation != loadGeneration) {
                        return;
                    }
                    // A null detail skips every section and leaves the container empty. Each list
                    // or text is checked on its own, so a missing piece just omits its section.
                    TimeAdjustmentResultDetail detail = response.getContentAs(TimeAdjustmentResultDetail.class);
                    if (detail != null && detail.getSuppliers() != null) {
                        addSuppliers(detail.getSuppliers());
                    }
                    if (detail != null && detail.getRules() != null) {
                        addTimeRules(detail.getRules(), detail);
                    }
                    if (detail != null && !TextUtils.isEmpty(detail.getApplyReason())) {
                        addApplyReason(detail.getApplyReason());
                    }
                    if (detail != null && detail.getApproves() != null) {
                        addApproveFlow(detail.getApproves());
                    }
                }
            });
        } else {
            BdApi.getRestClientV1().getSupplierTimeEfficiencyApproveDetail(getIntent().getIntExtra("id", 0)).enqueue(new BdCallback() {
                @Override
                protected void onBusinessSuccess(ResponseBody response) {
                    if (generation != loadGeneration) {
                        return;
                    }
                    TimeAdjustmentResultDetail detail = response.getContentAs(TimeAdjustmentResultDetail.class);
                    if (detail != null) {
                        // The buttons show only when the screen was opened with type 1 and the
                        // server reports hasApprove 1; type 2, or hasApprove 0, hides them. A null
                        // detail leaves the visibility as it was.
                        if (1 == type && 1 == detail.getHasApprove()) {
                            llTimeAdjustmentOption.setVisibility(View.VISIBLE);
                        } else {
                            llTimeAdjustmentOption.setVisibility(View.GONE);
                        }
                    }
                    if (detail != null && detail.getSuppliers() != null) {
                        addSuppliers(detail.getSuppliers());
                    }
                    if (detail != null && detail.getRules() != null) {
                        addTimeRules(detail.getRules(), detail);
                    }
                    if (detail != null && !TextUtils.isEmpty(detail.getApplyReason())) {
                        addApplyReason(detail.getApplyReason());
                    }
                    if (detail != null && detail.getApproves() != null) {
                        addApproveFlow(detail.getApproves());
                    }
                }
            });
        }
    }

    /**
     * The tag is stored as the type extra that loadDetail branches on; 1 is the only value that
     * can reveal the action buttons.
     */
    public static Intent newIntent(Activity activity, int id, int tag) {
        Intent intent = new Intent(activity, TimeAdjustmentDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", tag);
        return intent;
    }

    /**
     * Builds one ItemBar whose content layout holds a single inflated row showing the reason text.
     */
    private void addApplyReason(String applyReason) {
        LinearLayout contentLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_time_adjustment_desc, null);
        ItemBar applyReasonItemBar = new ItemBar(this, "调整说明", "", contentLayout);
        LinearLayout applyReasonLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_time_adjustment_desc_item, null);
        TextView textView = applyReasonLayout.findViewById(R.id.tv_time_adjustment_desc_time_desc);
        textView.setText(applyReason);
        contentLayout.addView(applyReasonLayout);
        scrollMainLayout.addView(applyReasonItemBar);
    }

    /**
     * Lists a line per rule, then the start and end times. An empty start or end leaves its
     * TextView blank but still adds it, so both labels always appear.
     */
    private void addTimeRules(List<TimeAdjustmentResultDetail.RulesBean> rules, TimeAdjustmentResultDetail detail) {
        LinearLayout contentLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_time_adjustment_time_rule, null);
        ItemBar timeRulesItemBar = new ItemBar(this, "时效规则", "", contentLayout);
        LinearLayout timeRuleLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_time_adjustment_time_rule_item, null);
        TextView tips = new TextView(this);
        tips.setText("时效明细");
        timeRuleLayout.addView(tips);
        for (int i = 0; i < rules.size(); i++) {
            TextView content = new TextView(this);
            content.setTextColor(Color.parseColor("#FF0D1E40"));
            // For example, fromPoint 3, toPoint 5 and value 30 render as "3km-5km，30分钟", while a
            // toPoint of 99999 or more prints ∞ in place of the number.
            content.setText(rules.get(i).getFromPoint() + "km-" + (rules.get(i).getToPoint() < 99999 ? rules.get(i).getToPoint() : "∞") + "km，" + rules.get(i).getValue() + "分钟");
            timeRuleLayout.addView(content);
        }

        TextView timeFrom = new TextView(this);
        timeFrom.setText("开始时间");
        timeRuleLayout.addView(timeFrom);
        TextView timeFromContent = new TextView(this);
        timeFromContent.setTextColor(Color.parseColor("#FF0D1E40"));
        if (!TextUtils.isEmpty(detail.getEffectStart())) {
            timeFromContent.setText(detail.getEffectStart());
        }
        timeRuleLayout.addView(timeFromContent);

        TextView timeTo = new TextView(this);
        timeTo.setText("结束时间");
        timeRuleLayout.addView(timeTo);
        TextView timeToContent = new TextView(this);
        timeToContent.setTextColor(Color.parseColor("#FF0D1E40"));
        if (!TextUtils.isEmpty(detail.getEffectEnd())) {
            timeToContent.setText(detail.getEffectEnd());
        }
        timeRuleLayout.addView(timeToContent);
        contentLayout.addView(timeRuleLayout);
        scrollMainLayout.addView(timeRulesItemBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("时效调整审批");
        // 添加时效规则
        // 添加调整门店和id
        // 显示审核进度
        loadDetail();
        btTimeAdjustmentPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAudit(2, null);
            }
        });
        btTimeAdjustmentRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm callback reads the typed reason from the view's tag and submits it
                // with status 3. The cancel listener is null, so only the confirm action submits
                // anything.
                DialogUtils.showTipsDialog(TimeAdjustmentDetailActivity.this,
                        -1,
                        "请填写驳回此申请的原因",
                        "请填写驳回原因",
                        128,
                        "确定驳回",
                        "取消",
                        view -> submitAudit(3, (String) view.getTag()),
                        null);
            }
        });
    }

    /**
     * Adds one row per supplier. A missing name keeps the layout's default text, while the id line
     * is always set.
     */
    public void addSuppliers(List<TimeAdjustmentResultDetail.SuppliersBean> suppliers) {
        // 显示调整门店信息
        LinearLayout shopsLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_yunfei_tiaozheng_shanghu, null);
        ItemBar shopsItemBar = new ItemBar(this, "商户信息", "", shopsLayout);
        for (int i = 0; i < suppliers.size(); i++) {
            LinearLayout shopsContentLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_time_adjustment_time_shop_item, null);
            TextView shopName = shopsContentLayout.findViewById(R.id.tv_view_time_adjustment_time_shop_item_name);
            TextView shopId = shopsContentLayout.findViewById(R.id.tv_view_time_adjustment_time_shop_item_id);
            if (!TextUtils.isEmpty(suppliers.get(i).getSupplierName())) {
                shopName.setText(suppliers.get(i).getSupplierName());
            }
            shopId.setText("门店ID：" + suppliers.get(i).getSupplierId());
            shopsLayout.addView(shopsContentLayout);
        }
        scrollMainLayout.addView(shopsItemBar);
    }

    /**
     * Converts each approval record into a FlowNodeBean made of a result label, detail lines and a
     * display state, keeping the server's order, then wraps the FlowNodeView in an ItemBar.
     */
    public void addApproveFlow(List<TimeAdjustmentResultDetail.ApprovesBean> approves) {
        FlowNodeBean[] beans = new FlowNodeBean[approves.size()];
        for (int i = 0; i < approves.size(); i++) {
            ShenHeJinduBean verifyBean = new ShenHeJinduBean();
            String desc = "";
            String operatorString = "";
            String approveTime = "";
            int state = 3;
            // The status maps to a display state: 2 gives 1, 3 gives 2, and 0, 1 and 4 give 3. An
            // unlisted status keeps state 3 and an empty description. Only a refusal labels its
            // note as a rejection reason.
            switch (approves.get(i).getApproveStatus()) {
                case 0: // 未开始
                    verifyBean.setVerifyResult("未开始");
                    desc = prefixedOrDefault(desc, approves.get(i).getHandleContent(), "说明: ");
                    state = 3;
                    break;
                case 1: // 待审批
                    verifyBean.setVerifyResult("待审批");
                    desc = prefixedOrDefault(desc, approves.get(i).getHandleContent(), "说明: ");
                    state = 3;
                    break;
                case 2: // 通过
                    verifyBean.setVerifyResult("通过");
                    desc = prefixedOrDefault(desc, approves.get(i).getHandleContent(), "说明: ");
                    state = 1;
                    break;
                case 3: // 驳回
                    verifyBean.setVerifyResult("驳回");
                    desc = prefixedOrDefault(desc, approves.get(i).getHandleContent(), "驳回原因: ");
                    state = 2;
                    break;
                case 4: // 撤回
                    verifyBean.setVerifyResult("撤回");
                    desc = prefixedOrDefault(desc, approves.get(i).getHandleContent(), "说明: ");
                    state = 3;
                    break;
            }
            // The concatenation always contains a space, so it is never empty and the approver
            // line is always added. For example, node name A with no operator yields "审批人: A ".
            operatorString = prefixedOrDefault(operatorString, approves.get(i).getNodeName() + " " + (!TextUtils.isEmpty(approves.get(i).getHandleOperateName()) ? approves.get(i).getHandleOperateName() : ""), "审批人: ");
            // 仅已处理（通过/驳回）的节点显示审批时间
            approveTime = TextUtils.isEmpty(approves.get(i).getApproveTime()) || state == 3
                    ? ""
                    : approves.get(i).getApproveTime();
            // The lines keep a fixed order of note, approver, then time, and empty ones are left
            // out.
            List<String> titles = new ArrayList<>();
            if (!TextUtils.isEmpty(desc)) {
                titles.add(desc);
            }
            if (!TextUtils.isEmpty(operatorString)) {
                titles.add(operatorString);
            }
            if (!TextUtils.isEmpty(approveTime)) {
                titles.add(approveTime);
            }
            beans[i] = new FlowNodeBean(verifyBean.getVerifyResult(), titles, state);
        }
        // Holds the view from the latest load; each reload replaces it.
        flowView = new FlowNodeView(this, beans).setUniformPadding(ItemBarUtil.dp12);
        ItemBar itemBar = new ItemBar(this, "审核进度", "", flowView);
        scrollMainLayout.addView(itemBar);
        // This is the only section unfolded when it is built.
        itemBar.getItemBarFoldableView().unfold(0L);
    }

    /**
     * Returns prefix plus value when value is non-empty, otherwise def. For example, ("", "late",
     * "说明: ") gives "说明: late", and a null value gives "".
     */
    private String prefixedOrDefault(String def, String value, String prefix) {
        return !TextUtils.isEmpty(value) ? prefix + value : def;
    }
}
