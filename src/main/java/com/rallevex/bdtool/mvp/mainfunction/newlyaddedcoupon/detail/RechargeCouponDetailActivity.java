/*
 * Shows one recharge-coupon approval request and lets the user check its budget deduction or
 * withdraw it. initData reads approvalId and asks the presenter to load the detail.
 * showApplyDetail then appends four foldable sections to scrollMainLayout: basic info,
 * participating suppliers, coupon gears and audit progress. The supplier section is paged three at
 * a time, and pageIndex is the state shared by showSupplierMap, fillSupplierItems and
 * updateMoreButton. The buttons go through the presenter, and its replies come back through
 * showTopUpChecks and showDetailText.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.LeaveVerifyFlow;
import com.rallevex.bdtool.entity.coupon.CouponTopUpCheckBean;
import com.rallevex.bdtool.entity.coupon.RechargeCouponApplyBean;
import com.rallevex.bdtool.entity.yunfei.YunFeiAddSupplierBean;
import com.rallevex.bdtool.utils.DateFormatConstant;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.view.ItemBar;
import com.rallevex.bdtool.view.ItemBarUtil;
import com.rallevex.bdtool.view.flownode.FlowNodeBean;
import com.rallevex.bdtool.view.flownode.FlowNodeView;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RechargeCouponDetailActivity extends BaseToolbarActivity implements AddedCouponDetailContract.View {

    /**
     * Every show method appends its section to this container, so sections appear in the order
     * they are called.
     */
    @BindView(R.id.scroll_main_layout)
    LinearLayout scrollMainLayout;
    @BindView(R.id.scroll_parent_layout)
    LinearLayout scrollParentLayout;
    private AddedCouponDetailContract.Presenter presenter;

    /**
     * Stays 0 until initData reads the extra; it is then reused by both button actions and
     * returned in the result on a successful withdrawal.
     */
    private int approvalId = 0;
    /**
     * Counts supplier pages already rendered; it keeps its value across calls and is only ever
     * incremented.
     */
    private int pageIndex = 0;

    /**
     * Builds one section per gear, titled by its 1-based position, e.g. the second gear becomes
     * "活动档位2". A null or empty list adds nothing.
     */
    private void showCouponActivityList(List<RechargeCouponApplyBean.CouponActivityListDTO> couponActivityList) {
        if(Util.isEmpty(couponActivityList)) return;

        for(int i = 0; i < couponActivityList.size(); i++) {
            RechargeCouponApplyBean.CouponActivityListDTO gearBean = couponActivityList.get(i);
            ItemBar actGearBar = new ItemBar(this, "活动档位" + (i + 1), "", ItemBarUtil.createTitle(this, "档位金额"));
            actGearBar.setTitleTextStyle(Typeface.BOLD);
            actGearBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, gearBean.getGearMoney() + "元"));
            actGearBar.attachFoldView(ItemBarUtil.createTitle(this, "券包配置"));

            List<RechargeCouponApplyBean.CouponActivityListDTO.CouponGearListDTO> couponGearList = gearBean.getCouponGearList();
            // One builder is reused for every coupon line; setLength(0) clears it so each label
            // holds only its own coupon, e.g. "name，2张，价值20元".
            StringBuilder sb = new StringBuilder();
            for(int j = 0; j < couponGearList.size(); j++) {
                RechargeCouponApplyBean.CouponActivityListDTO.CouponGearListDTO item = couponGearList.get(j);
                sb.setLength(0);
                sb.append(item.getCouponName());
                sb.append("，");
                sb.append(item.getCount());
                sb.append("张，");
                sb.append("价值").append(item.getSumMoney());
                sb.append("元");
                actGearBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, sb.toString()));
            }

            actGearBar.attachFoldView(ItemBarUtil.createTitle(this, "券包总额"));
            actGearBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, gearBean.getTotalCost() + "元"));

            scrollMainLayout.addView(actGearBar);
        }
    }

    /**
     * Shows title, date range, participation limit and remark in one section.
     */
    private void showActivityBasicInfo(RechargeCouponApplyBean applyBean) {
        ItemBar baseInfoBar = new ItemBar(this, "活动基本信息", "", ItemBarUtil.createTitle(this, "活动名称"));
        baseInfoBar.setTitleTextStyle(Typeface.BOLD);
        baseInfoBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, applyBean.getTitle()));
        baseInfoBar.attachFoldView(ItemBarUtil.createTitle(this, "活动时间"));

        // Dates arrive as numbers, are turned into strings, parsed with the compact format and
        // re-printed with the dot format. A value of 0 or less, or one that fails to parse, is
        // left out. With only a start date the text ends in " - ", and with only an end date it
        // shows that date alone.
        StringBuilder sb = new StringBuilder();
        if (applyBean.getStartDate() > 0) {
            try {
                Date date = DateFormatConstant.yearMonthDayCompactFormat.parse(applyBean.getStartDate()+"");
                sb.append(DateFormatConstant.yearMonthDayDotFormat.format(date));
                sb.append(" - ");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (applyBean.getEndDate() > 0) {
            try {
                Date date = DateFormatConstant.yearMonthDayCompactFormat.parse(applyBean.getEndDate()+"");
                sb.append(DateFormatConstant.yearMonthDayDotFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        baseInfoBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, sb.toString()));
        baseInfoBar.attachFoldView(ItemBarUtil.createTitle(this, "参与限制"));
        baseInfoBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, applyBean.getLimit() + "次"));
        baseInfoBar.attachFoldView(ItemBarUtil.createTitle(this, "备注信息"));
        baseInfoBar.attachFoldView(ItemBarUtil.createDefaultLabel(this, applyBean.getDesc()));
        scrollMainLayout.addView(baseInfoBar);
    }

    /**
     * Builds the launch intent; the "approvalId" key must match the one read in initData and
     * written back in showDetailText.
     */
    public static Intent newIntent(Activity activity, int approvalId) {
        Intent intent = new Intent(activity, RechargeCouponDetailActivity.class);
        intent.putExtra("approvalId", approvalId);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_recharge_coupon_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        approvalId = getIntentExtras().getInt("approvalId");
        // The new instance is not stored here. The presenter field is filled through setPresenter,
        // and that must have happened by the next line, which uses it.
        new AddedCouponDetailPresenter(this, this);
        presenter.loadApplyDetail(approvalId);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("充值返券活动详情");
    }

    @Override
    public void setPresenter(@NonNull AddedCouponDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Turns each flow entry into a node. Status 0 or 1 becomes pending (type 3), 2 becomes passed
     * (type 1), 3 becomes rejected (type 2) and 4 becomes withdrawn (type 2). Any other status
     * gets an empty label and type 3.
     */
    public void showAuditProgress(List<LeaveVerifyFlow> verifyList) {
        FlowNodeBean[] nodeList = new FlowNodeBean[verifyList.size()];
        for (int i = 0; i < verifyList.size(); i++) {
            LeaveVerifyFlow bean = verifyList.get(i);
            int type;
            String statusStr;
            switch (bean.getVerifyStatus()) {
                case 0:
                case 1:
                    statusStr = "待审批";
                    type = 3;
                    break;
                case 2:
                    statusStr = "已通过";
                    type = 1;
                    break;
                case 3:
                    statusStr = "已驳回";
                    type = 2;
                    break;
                case 4:
                    statusStr = "已撤回";
                    type = 2;
                    break;
                default:
                    statusStr = "";
                    type = 3;
                    break;
            }

            String approver = "审批人: " + bean.getRoleName() + (TextUtils.isEmpty(bean.getApprover()) ? "" : " " + bean.getApprover());
            String opTime = "";
            if (!TextUtils.isEmpty(bean.getVerifyTime())) {
                opTime = bean.getVerifyTime();
            }
            String remark = "";
            if (!TextUtils.isEmpty(bean.getVerifyInfo())) {
                remark = "说明: " + bean.getVerifyInfo();
            }
            // Node lines are ordered remark, approver, time. A remark or time that is empty is
            // skipped.
            List<String> infoList = new ArrayList<>();
            if (!TextUtils.isEmpty(remark)) {
                infoList.add(remark);
            }
            if (!TextUtils.isEmpty(approver)) {
                infoList.add(approver);
            }
            if (!TextUtils.isEmpty(opTime)) {
                infoList.add(opTime);
            }
            nodeList[i] = new FlowNodeBean(statusStr, infoList, type);
        }
        FlowNodeView flowNodeView = new FlowNodeView(this, nodeList);
        flowNodeView.setUniformPadding(ItemBarUtil.dp12);
        ItemBar approvalBar = new ItemBar(this, "审核进度", "", flowNodeView);
        approvalBar.setTitleTextStyle(Typeface.BOLD);
        scrollMainLayout.addView(approvalBar);
        // Unfolds the audit section with 0L, so it is already open when shown.
        approvalBar.getItemBarFoldableView().unfold(0L);
    }

    /**
     * Copies map entries into supplier beans in the map's iteration order. The title shows the
     * full count, and the first page of three is rendered at once.
     */
    public void showSupplierMap(Map<Long, String> supplierMap) {
        Iterator<Map.Entry<Long, String>> it = supplierMap.entrySet().iterator();
        List<YunFeiAddSupplierBean> supplierList = new ArrayList<>();
        while (it.hasNext()) {
            Map.Entry<Long, String> item = it.next();
            supplierList.add(new YunFeiAddSupplierBean(item.getKey(), item.getValue()));
        }
        LinearLayout supplierLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.view_yunfei_tiaozheng_shanghu, null);
        int totalCount = supplierList.size();
        ItemBar supplierBar = new ItemBar(this, "活动参与商户(" + totalCount + "家)", "", supplierLayout);
        supplierBar.setTitleTextStyle(Typeface.BOLD);
        LinearLayout yunfei_tiaozheng_shanghu_layout = (LinearLayout)supplierLayout.findViewById(R.id.yunfei_tiaozheng_shanghu_layout);
        TextView moreView = (TextView)supplierLayout.findViewById(R.id.yunfei_tiaozheng_shanghu_more);
        int pageSize = 3;
        // Renders the page at the current pageIndex and advances it. When pageIndex starts at 0,
        // it is 1 afterwards.
        fillSupplierItems(supplierList, yunfei_tiaozheng_shanghu_layout, moreView);
        // With more than three suppliers a "more" link is shown. For 7 suppliers, after the first
        // fill the link reads 7 - 1*3 = 4 remaining.
        if(totalCount > pageSize) {
            moreView.setVisibility(View.VISIBLE);

            if(totalCount - pageIndex * pageSize <= 0) {
                moreView.setVisibility(View.GONE);
            }
            moreView.setText("查看更多(剩余" + (totalCount - pageIndex * pageSize) + "家)");
            // Each click appends the next page. For 7 suppliers the first click shows items 4–6 (1
            // left), and the second shows item 7 and hides the link.
            moreView.setOnClickListener(view -> onMoreSuppliersClick(supplierList, yunfei_tiaozheng_shanghu_layout, moreView, view));
        } else {
            // Three or fewer suppliers all fit on the first page, so no link is needed.
            moreView.setVisibility(View.GONE);
        }
        scrollMainLayout.addView(supplierBar);
    }

    /**
     * The budget button asks the presenter for the deduction checks directly. Withdraw first asks
     * for confirmation, and only the confirm button continues; cancel has no listener.
     */
    @OnClick({R.id.withdrawBtn, R.id.budgetDeductionBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.budgetDeductionBtn:
                presenter.loadTopUpChecks(approvalId);
                break;
            case R.id.withdrawBtn:
                String content = "确认撤回申请?";
                DialogUtils.showTipsDialogWithButtons(this, R.mipmap.icon_warning, content, "确定", "取消", view1 -> onWithdrawConfirm(view1),null);
                break;
        }
    }

    private void onMoreSuppliersClick(List<YunFeiAddSupplierBean> supplierList, LinearLayout supplierLayout, TextView moreView, View clickView) {
        fillSupplierItems(supplierList, supplierLayout, moreView);
    }

    // Adds the next page of three suppliers and advances the page index
    private void fillSupplierItems(List<YunFeiAddSupplierBean> supplierList, ViewGroup parentLayout, TextView moreView) {
        // Visits indexes pageIndex*3 up to pageIndex*3+2 and skips any past the end of the list.
        // For example, pageIndex 2 with 7 suppliers adds only index 6.
        for(int i = pageIndex * 3; i < (pageIndex + 1) * 3; i++) {
            if(i < supplierList.size()) {
                LinearLayout yunfei_tiaozheng_shanghu_item = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.view_yunfei_tiaozheng_shanghu_item, null);
                TextView yunfei_tiaozheng_shanghu_name = yunfei_tiaozheng_shanghu_item.findViewById(R.id.yunfei_tiaozheng_shanghu_name);
                TextView yunfei_tiaozheng_shanghu_id = yunfei_tiaozheng_shanghu_item.findViewById(R.id.yunfei_tiaozheng_shanghu_id);
                yunfei_tiaozheng_shanghu_name.setText(supplierList.get(i).getSupplierName());
                yunfei_tiaozheng_shanghu_id.setText("门店ID: " + supplierList.get(i).getSupplierId());
                parentLayout.addView(yunfei_tiaozheng_shanghu_item);
            }
        }
        pageIndex = pageIndex + 1;
        updateMoreButton(supplierList, moreView);
    }

    /**
     * Hides the link once nothing is left. The text is still rewritten, e.g. 5 suppliers after two
     * pages gives 5 - 6 = -1, but the view is already gone.
     */
    private void updateMoreButton(List<YunFeiAddSupplierBean> supplierList, TextView moreView) {
        int pageSize = 3;
        if(supplierList.size() - pageIndex * pageSize <= 0) {
            moreView.setVisibility(View.GONE);
        }
        moreView.setText("查看更多(剩余" + (supplierList.size() - pageIndex * pageSize) + "家)");
    }

    private void onWithdrawConfirm(View view) {
        // The withdrawal request goes through loadDetailText, and its reply arrives in
        // showDetailText.
        presenter.loadDetailText(approvalId);
    }

    @Override
    public void showTopUpChecks(List<CouponTopUpCheckBean.CouponTopUpCheckListDTO> checkList) {
        // A null list stands for a failed load: a toast is shown and no dialog opens.
        if(checkList == null) {
            Toasts.shortToast("接口获取数据错误");
            return;
        }
        DialogUtils.showBudgetDeductionDialog(this, "预算扣除明细", "", checkList, false, false, "", "确定", null);
    }

    @Override
    public void showDetailText(String text) {
        // Only the exact text "fail" counts as failure; any other reply is taken as success. The
        // success path returns approvalId with RESULT_OK so the caller can tell which request was
        // withdrawn, then closes the screen.
        if(TextUtils.equals(text, "fail")) {
            Toasts.shortToast("撤回申请失败");
        } else {
            Toasts.shortToast("撤回申请成功");

            Intent intent = new Intent();
            intent.putExtra("approvalId", this.approvalId);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The call order sets the on-screen order of the sections, because each call appends to
     * scrollMainLayout.
     */
    @Override
    public void showApplyDetail(RechargeCouponApplyBean applyBean) {
        showActivityBasicInfo(applyBean);
        showSupplierMap(applyBean.getSupplierMap());
        showCouponActivityList(applyBean.getCouponActivityList());
        showAuditProgress(applyBean.getAuditProcessList().getData());
    }
}
