/*
 * Shows the details of one reversal-order coupon approval and lets the user withdraw it or view
 * its budget deduction. initData reads approvalId from the launching Intent, creates the presenter
 * (which registers itself through setPresenter) and asks it to load the detail. When the presenter
 * calls showCouponDetail, four sections are appended to scrollMainLayout: activity info,
 * suppliers, coupon packages and the approval flow. The supplier list is paged three entries at a
 * time, and pageIndex is shared between addSupplierItems and updateMoreButton. A successful
 * withdraw finishes the activity with RESULT_OK, and budget rows are shown in a dialog.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.reversalOrder.detail;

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

public class ReversalOrderDetailActivity extends BaseToolbarActivity implements ReversalOrderDetailContract.View {

    @BindView(R.id.scroll_main_layout)
    LinearLayout scrollMainLayout;
    @BindView(R.id.scroll_parent_layout)
    LinearLayout scrollParentLayout;
    private ReversalOrderDetailContract.Presenter presenter;
    /**
     * Id read in initData and used for every presenter request; it is also returned in the result
     * Intent after a withdraw.
     */
    private int approvalId = 0;
    /**
     * Number of supplier pages already rendered. Page n covers list indices n*3 up to n*3+2, and
     * each addSupplierItems call increases it by one.
     */
    private int pageIndex = 0;

    /**
     * The extra key must match the one initData reads back, otherwise approvalId stays 0.
     */
    public static Intent createIntent(Activity context, int approvalId) {
        Intent intent = new Intent(context, ReversalOrderDetailActivity.class);
        intent.putExtra("approvalId", approvalId);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_recharge_coupon_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("冲单返券活动详情");
    }

    @Override
    protected void initData() {
        super.initData();
        approvalId = getIntentExtras().getInt("approvalId");
        // The constructor calls setPresenter(this), which fills the presenter field, so it must
        // run before loadDetail or presenter would still be null.
        new ReversalOrderDetailPresenter(this, this);
        presenter.loadDetail(approvalId);
    }

    @Override
    public void setPresenter(@NonNull ReversalOrderDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Takes a View only so it can be passed as a method reference to the confirm button of the
     * dialog; the view is not used.
     */
    private void withdrawApproval(View view) {
        presenter.withdraw(approvalId);
    }


    // Appends the next page of three suppliers to the list
    private void addSupplierItems(List<YunFeiAddSupplierBean> list, ViewGroup listLayout, TextView moreSuppliers) {
        // Example: on the first call pageIndex is 0, so indices 0 to 2 are covered; on the second
        // call indices 3 to 5. With 7 suppliers the third call adds only index 6 because of the
        // size check below.
        int maxItems = (pageIndex + 1) * 3;

        for (int i = pageIndex * 3; i < maxItems; i++) {
            if (i < list.size()) {
                LinearLayout shanghu = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_yunfei_tiaozheng_shanghu_item, null);
                TextView mingcheng = shanghu.findViewById(R.id.yunfei_tiaozheng_shanghu_name);
                TextView shanghuID = shanghu.findViewById(R.id.yunfei_tiaozheng_shanghu_id);
                mingcheng.setText(list.get(i).getSupplierName());
                shanghuID.setText("门店ID: " + list.get(i).getSupplierId());
                listLayout.addView(shanghu);
            }
        }

        // Incremented even when fewer than three items were added, and updateMoreButton reads the
        // new value to compute the remaining count.
        pageIndex += 1;

        updateMoreButton(list, moreSuppliers);
    }

    /**
     * The clicked button argument is ignored, and each click appends the next page of three.
     */
    private void onMoreSuppliersClick(List<YunFeiAddSupplierBean> list, @NonNull LinearLayout listLayout, TextView moreSuppliers, View button) {
        addSupplierItems(list, listLayout, moreSuppliers);
    }

    private void addActivityInfo(RechargeCouponApplyBean detail) {
        ItemBar activityInfo = new ItemBar(this, "活动信息", "",
                ItemBarUtil.createTitle(this, "活动名称"));
        activityInfo.setTitleTextStyle(Typeface.BOLD);
        activityInfo.attachFoldView(ItemBarUtil.createDefaultLabel(this, detail.getTitle()));
        activityInfo.attachFoldView(ItemBarUtil.createTitle(this, "活动时间"));

        StringBuilder startAndEndDate = new StringBuilder();
        // Dates arrive as integers in compact year-month-day form, are parsed from their decimal
        // string and reformatted with dots. A value of 0 or below skips that half. If the start
        // parses, " - " is appended even when the end is missing, and a parse failure only logs
        // and leaves that part out.
        if (detail.getStartDate() > 0) {
            try {
                Date date = DateFormatConstant.yearMonthDayCompactFormat.parse(String.valueOf(detail.getStartDate()));
                startAndEndDate.append(DateFormatConstant.yearMonthDayDotFormat.format(date));
                startAndEndDate.append(" - ");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (detail.getEndDate() > 0) {
            try {
                Date date = DateFormatConstant.yearMonthDayCompactFormat.parse(String.valueOf(detail.getEndDate()));
                startAndEndDate.append(DateFormatConstant.yearMonthDayDotFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        activityInfo.attachFoldView(ItemBarUtil.createDefaultLabel(this, startAndEndDate.toString()));
        activityInfo.attachFoldView(ItemBarUtil.createTitle(this, "单量目标"));
        activityInfo.attachFoldView(ItemBarUtil.createDefaultLabel(this, "日均" + detail.getOrderCountGoal() + "单"));
        activityInfo.attachFoldView(ItemBarUtil.createTitle(this, "备注信息"));
        activityInfo.attachFoldView(ItemBarUtil.createDefaultLabel(this, detail.getDesc()));
        scrollMainLayout.addView(activityInfo);
    }

    private void addCouponInfo(List<RechargeCouponApplyBean.CouponActivityListDTO> couponList) {

        // A null or empty list adds no coupon section.
        if (Util.isEmpty(couponList)) return;

        for (int i = 0; i < couponList.size(); i++) {
            RechargeCouponApplyBean.CouponActivityListDTO couponBean = couponList.get(i);
            // One foldable section is built per coupon activity, each holding its own gear lines
            // and total.
            ItemBar couponInfo = new ItemBar(this, "活动券包", "",
                    ItemBarUtil.createTitle(this, "券包配置"));
            couponInfo.setTitleTextStyle(Typeface.BOLD);
            List<RechargeCouponApplyBean.CouponActivityListDTO.CouponGearListDTO> couponGearList = couponBean.getCouponGearList();
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < couponGearList.size(); j++) {
                RechargeCouponApplyBean.CouponActivityListDTO.CouponGearListDTO couponGearListDTO = couponGearList.get(j);
                // The builder is cleared for every gear, so each label holds exactly one gear:
                // name, count and value.
                sb.setLength(0);
                sb.append(couponGearListDTO.getCouponName());
                sb.append("，");
                sb.append(couponGearListDTO.getCount());
                sb.append("张，");
                sb.append("价值");
                sb.append(couponGearListDTO.getSumMoney());
                sb.append("元");
                couponInfo.attachFoldView(ItemBarUtil.createDefaultLabel(this, sb.toString()));
            }
            couponInfo.attachFoldView(ItemBarUtil.createTitle(this, "券包总额"));
            couponInfo.attachFoldView(ItemBarUtil.createDefaultLabel(this, couponBean.getTotalCost() + "元"));
            scrollMainLayout.addView(couponInfo);
        }
    }

    private void updateMoreButton(List<YunFeiAddSupplierBean> supplierAddedBeen, TextView moreSuppliers) {
        // Remaining = size minus pageIndex*3. Example: 7 suppliers after 2 pages gives 1, so the
        // button stays and shows 1 left. After 3 pages it gives -2 and the button is hidden,
        // though the text is still updated.
        if ((supplierAddedBeen.size() - pageIndex * 3) <= 0) {
            moreSuppliers.setVisibility(View.GONE);
        }
        moreSuppliers.setText("查看更多(剩余" + (supplierAddedBeen.size() - pageIndex * 3) + "家)");
    }

    /**
     * Both buttons reach this method through the binding class, which dispatches on the view id.
     */
    @OnClick({R.id.withdrawBtn, R.id.budgetDeductionBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdrawBtn:
                // Asks for confirmation first. Only the confirm button has a callback, which calls
                // withdrawApproval, and cancel passes null.
                DialogUtils.showTipsDialogWithButtons(this, R.mipmap.icon_warning, "确认撤回申请?", "确定", "取消", this::withdrawApproval, null);
                break;
            case R.id.budgetDeductionBtn:
                presenter.loadBudgetDetails(approvalId);

                break;
            default:
                break;
        }
    }

    public void addApprovalFlow(List<LeaveVerifyFlow> leaveVerifyFlows) {

        // The array is index-aligned with the flow list, with one node per step.
        FlowNodeBean[] flowNodeBeans = new FlowNodeBean[leaveVerifyFlows.size()];
        for (int i = 0; i < leaveVerifyFlows.size(); i++) {
            LeaveVerifyFlow leaveVerifyFlow = leaveVerifyFlows.get(i);
            int status;
            String text;
            // Maps the step status to a node status and label: 0 and 1 are pending (3), 2 is
            // passed (1), 3 rejected and 4 withdrawn both give 2, and any other value is pending
            // with an empty label.
            switch (leaveVerifyFlow.getVerifyStatus()) {
                case 0:
                case 1:
                    status = 3;
                    text = "待审批";
                    break;
                case 2:
                    status = 1;
                    text = "已通过";
                    break;
                case 3:
                    status = 2;
                    text = "已驳回";
                    break;
                case 4:
                    status = 2;
                    text = "已撤回";
                    break;
                default:
                    status = 3;
                    text = "";
                    break;
            }

            // The approver line always starts with its prefix, so it is never empty and is always
            // included below. The approver name is appended only when present.
            String approver = "审批人: " + leaveVerifyFlow.getRoleName() + (TextUtils.isEmpty(leaveVerifyFlow.getApprover()) ? "" : (" " + leaveVerifyFlow.getApprover()));
            String time = TextUtils.isEmpty(leaveVerifyFlow.getVerifyTime()) ? ""
                    : leaveVerifyFlow.getVerifyTime();
            String description = TextUtils.isEmpty(leaveVerifyFlow.getVerifyInfo()) ? "" : ("说明: " + leaveVerifyFlow.getVerifyInfo());

            // Lines are ordered as description, then approver, then time, and empty description or
            // time are left out.
            List<String> descriptionList = new ArrayList<>();
            if (!TextUtils.isEmpty(description)) {
                descriptionList.add(description);
            }
            if (!TextUtils.isEmpty(approver)) {
                descriptionList.add(approver);
            }
            if (!TextUtils.isEmpty(time)) {
                descriptionList.add(time);
            }
            flowNodeBeans[i] = new FlowNodeBean(text, descriptionList, status);
        }

        FlowNodeView verifyFlow = new FlowNodeView(this, flowNodeBeans).setUniformPadding(ItemBarUtil.dp12);

        ItemBar verifyFlowBar = new ItemBar(this, "审核进度", "", verifyFlow);
        verifyFlowBar.setTitleTextStyle(Typeface.BOLD);
        scrollMainLayout.addView(verifyFlowBar);
        // The flow section is unfolded as soon as it is added to the layout.
        verifyFlowBar.getItemBarFoldableView().unfold(0L);
    }

    public void addSupplierList(Map<Long, String> map) {

        // Display order follows the map's iteration order.
        Iterator<Map.Entry<Long, String>> iterator = map.entrySet().iterator();
        List<YunFeiAddSupplierBean> supplierList = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<Long, String> next = iterator.next();
            supplierList.add(new YunFeiAddSupplierBean(next.getKey(), next.getValue()));
        }

        LinearLayout shanghuzhuanyong = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_yunfei_tiaozheng_shanghu, null);
        int shangHuTotal = supplierList.size();
        ItemBar shanghuzhuanyongBar = new ItemBar(this, "活动商户(" + shangHuTotal + "家)", "", shanghuzhuanyong);
        shanghuzhuanyongBar.setTitleTextStyle(Typeface.BOLD);

        LinearLayout shanghuLayout = shanghuzhuanyong.findViewById(R.id.yunfei_tiaozheng_shanghu_layout);
        TextView moreSuppliers = shanghuzhuanyong.findViewById(R.id.yunfei_tiaozheng_shanghu_more);
        // Renders the first page at once, leaving pageIndex at 1.
        addSupplierItems(supplierList, shanghuLayout, moreSuppliers);
        // The button is shown only when there are more than three suppliers. Example: 5 suppliers
        // gives a remaining count of 5 - 3 = 2. The listener captures the list and layouts so
        // later clicks keep appending to the same section.
        if (shangHuTotal > 3) {
            moreSuppliers.setVisibility(View.VISIBLE);
            if ((shangHuTotal - pageIndex * 3) <= 0) {
                moreSuppliers.setVisibility(View.GONE);
            }
            moreSuppliers.setText("查看更多(剩余" + (shangHuTotal - pageIndex * 3) + "家)");
            moreSuppliers.setOnClickListener(view -> onMoreSuppliersClick(supplierList, shanghuLayout, moreSuppliers, view));
        } else {
            moreSuppliers.setVisibility(View.GONE);
        }
        scrollMainLayout.addView(shanghuzhuanyongBar);

    }

    @Override
    public void onWithdrawResult(String result) {
        // The presenter passes the raw response content. Only the literal "fail" counts as
        // failure, and any other value, including null, is treated as success.
        if (TextUtils.equals(result, "fail")) {
            Toasts.shortToast("撤回申请失败");
            return;
        }
        Toasts.shortToast("撤回申请成功");
        Intent data = new Intent();
        // The result carries the approvalId so the calling screen can tell which approval was
        // withdrawn.
        data.putExtra("approvalId", approvalId);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showBudgetDetails(List<CouponTopUpCheckBean.CouponTopUpCheckListDTO> checkListDTOS) {
        // A null list, for example one that could not be converted, shows an error toast. An empty
        // list still opens the dialog.
        if (checkListDTOS == null) {
            Toasts.shortToast("接口获取数据错误");
            return;
        }
        DialogUtils.showBudgetDeductionDialog(this, "预算扣除明细", "", checkListDTOS, false, false, "", "确定", null);

    }

    @Override
    public void showCouponDetail(RechargeCouponApplyBean couponApplyBean) {
        // Section order on screen follows this call order. The last call needs
        // getAuditProcessList() and its data to be non-null.
        addActivityInfo(couponApplyBean);
        addSupplierList(couponApplyBean.getSupplierMap());
        addCouponInfo(couponApplyBean.getCouponActivityList());
        addApprovalFlow(couponApplyBean.getAuditProcessList().getData());
    }
}
