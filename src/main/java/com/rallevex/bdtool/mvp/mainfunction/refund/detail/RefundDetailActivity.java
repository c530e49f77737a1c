/*
 * Shows the detail of one refund: the activity is started with a refund id in its extras, fetches
 * that refund from the server, then fills the bound views from the result. onCreate reads the id
 * and passes it to loadRefundDetail, whose callback stores the response in refundDetail and calls
 * bindRefundDetail. bindRefundDetail sets the fixed fields, then walks a four-stage progress flow
 * (submit, city manager review, supplier confirmation, payout) according to the refund status. The
 * phone click reads the same refundDetail field, so it does nothing until the request has
 * succeeded.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.RefundDetail;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.DialogUtils;

/**
 * 描述：退款详情页
 */
public class RefundDetailActivity extends BaseToolbarActivity {

    @BindView(R.id.tv_id_name)
    TextView tvIdName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_method)
    TextView tvRefundMethod;
    @BindView(R.id.tv_account_info)
    TextView tvAccountInfo;
    @BindView(R.id.divider_bank_info)
    View dividerBankInfo;
    @BindView(R.id.tv_bank_info)
    TextView tvBankInfo;
    @BindView(R.id.ll_bank_info)
    LinearLayout llBankInfo;
    @BindView(R.id.tv_submit_rs)
    TextView tvSubmitRs;
    @BindView(R.id.tv_city_manager_status)
    TextView tvCityManagerStatus;
    @BindView(R.id.iv_city_manager_status)
    ImageView ivCityManagerStatus;
    @BindView(R.id.iv_city_manager_flow_arrow)
    ImageView ivCityMangerFlowArrow;
    @BindView(R.id.tv_city_manager_rs)
    TextView tvCityManagerRs;
    @BindView(R.id.tv_supplier_confirm_status)
    TextView tvSupplierConfirmStatus;
    @BindView(R.id.iv_supplier_confirm_status)
    ImageView ivSupplierConfirmStatus;
    @BindView(R.id.iv_supplier_confirm_flow_arrow)
    ImageView ivSupplierConfirmFlowArrow;
    @BindView(R.id.tv_supplier_confirm_rs)  // 商家确认结果
            TextView tvSupplierConfirmRs;
    @BindView(R.id.tv_pay_money_status)
    TextView tvPayMoneyStatus;
    @BindView(R.id.iv_pay_money_status)
    ImageView ivPayMoneyStatus;
    @BindView(R.id.tv_pay_money_rs)
    TextView tvPayMoneyRs;
    @BindView(R.id.divider_failed_reason)
    View dividerFailedReason;
    @BindView(R.id.tv_failed_reason)
    TextView failedReasonTv;

    /**
     * Null until the detail request succeeds; bindRefundDetail runs only after it is set, and
     * clickPhone returns early while it is still null.
     */
    private RefundDetail refundDetail;

    @Override
    protected int contentView() {
        return R.layout.activity_refund_detail;
    }

    /**
     * The id is stored under the key "id", the same key onCreate reads, so the two must change
     * together.
     */
    public static Intent newIntent(Activity activity, long refundId) {
        Intent intent = new Intent(activity, RefundDetailActivity.class);
        intent.putExtra("id", refundId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.refund_detail);
        // A missing extra yields -1, which loadRefundDetail treats as invalid and closes the
        // screen.
        long refundId = getIntentExtras().getLong("id", -1);
        loadRefundDetail(refundId);
    }

    private void loadRefundDetail(long refundId) {
        // Any negative id, including the -1 default, finishes the activity without a request; zero
        // is still sent to the server.
        if (refundId < 0) {
            finish();
            return;
        }
        // The request runs asynchronously and only onBusinessSuccess is overridden here; any other
        // outcome is left to BdCallback, and refundDetail then stays null.
        BdApi.getRestClientV1()
                .getSupplierRefundDetail(refundId)
                .enqueue(new BdCallback(this) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        refundDetail = response.getContentAs(RefundDetail.class);
                        bindRefundDetail();
                    }
                });
    }

    /**
     * Each mark method styles one stage: the status label gets the 6498fb or ff9738 rounded
     * background plus selected state, and its icon is made visible. The approved and confirmed
     * variants keep the icon's existing image and switch the stage's flow arrow; the rejected
     * variants set the orange refuse icon instead.
     */
    private void markCityManagerApproved() {
        tvCityManagerStatus.setBackgroundResource(R.drawable.bg_6498fb_solid_round);
        tvCityManagerStatus.setSelected(true);
        ivCityManagerStatus.setVisibility(View.VISIBLE);
        ivCityMangerFlowArrow.setImageResource(R.mipmap.ic_flow_arrow);
    }

    private void markCityManagerRejected() {
        tvCityManagerStatus.setBackgroundResource(R.drawable.bg_ff9738_solid_round);
        tvCityManagerStatus.setSelected(true);
        ivCityManagerStatus.setImageResource(R.mipmap.ic_refuse_orange);
        ivCityManagerStatus.setVisibility(View.VISIBLE);
    }

    /**
     * The payout stage has no flow arrow, so its two variants differ only in background and icon
     * image (refuse versus pass).
     */
    private void markPayMoneyFailed() {
        tvPayMoneyStatus.setBackgroundResource(R.drawable.bg_ff9738_solid_round);
        tvPayMoneyStatus.setSelected(true);
        ivPayMoneyStatus.setImageResource(R.mipmap.ic_refuse_orange);
        ivPayMoneyStatus.setVisibility(View.VISIBLE);
    }

    private void markPayMoneySucceeded() {
        tvPayMoneyStatus.setBackgroundResource(R.drawable.bg_6498fb_solid_round);
        tvPayMoneyStatus.setSelected(true);
        ivPayMoneyStatus.setImageResource(R.mipmap.ic_pass_green);
        ivPayMoneyStatus.setVisibility(View.VISIBLE);
    }

    private void markSupplierConfirmed() {
        tvSupplierConfirmStatus.setBackgroundResource(R.drawable.bg_6498fb_solid_round);
        tvSupplierConfirmStatus.setSelected(true);
        ivSupplierConfirmStatus.setVisibility(View.VISIBLE);
        ivSupplierConfirmFlowArrow.setImageResource(R.mipmap.ic_flow_arrow);
    }

    private void markSupplierRejected() {
        tvSupplierConfirmStatus.setBackgroundResource(R.drawable.bg_ff9738_solid_round);
        tvSupplierConfirmStatus.setSelected(true);
        ivSupplierConfirmStatus.setImageResource(R.mipmap.ic_refuse_orange);
        ivSupplierConfirmStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after refundDetail is set. It only ever makes views visible (bank rows, failure
     * reason), never hides them, so it expects one call per loaded refund.
     */
    private void bindRefundDetail() {
        tvIdName.setText(refundDetail.getIdNameStr());
        tvPhone.setText(R.string.supplier_phone);
        // Reason codes 1 to 5 map to fixed texts; any other code leaves tvRefundReason as it was.
        switch (refundDetail.getRefundReason()) {
            case 1:
                tvRefundReason.setText("停止营业");
                break;
            case 2:
                tvRefundReason.setText("商户不再合作");
                break;
            case 3:
                tvRefundReason.setText("商户被查违规");
                break;
            case 4:
                tvRefundReason.setText("商户审核未通过");
                break;
            case 5:
                tvRefundReason.setText("充错账户");
                break;
        }
        // getAccountInfo() is dereferenced directly, so the response must carry account info for
        // both account types.
        tvAccountInfo.setText(refundDetail.getAccountInfo().getAccountStr());
        // Account type 1 shows the Alipay label; every other value is treated as a bank card and
        // reveals the bank row and its divider.
        if (refundDetail.getAccountType() == 1) {
            tvRefundMethod.setText("支付宝");
        } else {
            tvRefundMethod.setText("银行卡");
            tvBankInfo.setText(refundDetail.getAccountInfo().getBankInfo());
            llBankInfo.setVisibility(View.VISIBLE);
            dividerBankInfo.setVisibility(View.VISIBLE);
        }
        // The failure reason row and its divider appear only for a non-empty reason;
        // TextUtils.isEmpty counts both null and "" as empty.
        if (!TextUtils.isEmpty(refundDetail.getFailReason())) {
            failedReasonTv.setText(refundDetail.getFailReason());
            failedReasonTv.setVisibility(View.VISIBLE);
            dividerFailedReason.setVisibility(View.VISIBLE);
        }
        // The status code marks how far the refund has moved: each case writes the text of every
        // stage reached so far, puts the status time under the current stage and marks the decided
        // stages. For example, status 4 gives submit "提交成功", city manager "审核通过" marked approved,
        // and supplier "商家驳回" plus the time, marked rejected, while payout stays untouched. Codes
        // outside 1 to 7 change none of the stage views.
        switch (refundDetail.getRefundStatus()) {
            case 1:
                // stageText is declared here but is in scope for the whole switch block, so later cases
                // assign it without declaring it.
                String stageText = "提交成功" + "\n" + refundDetail.getRefundStatusTime();
                tvSubmitRs.setText(stageText);
                // Only the submit stage is done, so the city manager stage shows pending review
                // and no mark method runs.
                tvCityManagerRs.setText("待审核");
                break;
            case 2:
                tvSubmitRs.setText("提交成功");
                stageText = "审核通过" + "\n" + refundDetail.getRefundStatusTime();
                tvCityManagerRs.setText(stageText);
                tvSupplierConfirmRs.setText("待确认");
                markCityManagerApproved();
                break;
            case 3:
                tvSubmitRs.setText("提交成功");
                stageText = "审核驳回" + "\n" + refundDetail.getRefundStatusTime();
                tvCityManagerRs.setText(stageText);
                // A city manager rejection ends the flow: the supplier and payout stages are left
                // untouched.
                markCityManagerRejected();
                break;
            case 4:
                tvSubmitRs.setText("提交成功");
                tvCityManagerRs.setText("审核通过");
                stageText = "商家驳回" + "\n" + refundDetail.getRefundStatusTime();
                tvSupplierConfirmRs.setText(stageText);
                markCityManagerApproved();
                markSupplierRejected();
                break;
            case 5:
                tvSubmitRs.setText("提交成功");
                tvCityManagerRs.setText("审核通过");
                stageText = "商家确认" + "\n" + refundDetail.getRefundStatusTime();
                tvSupplierConfirmRs.setText(stageText);
                // The supplier has confirmed, so payout shows as in progress without a status
                // mark.
                tvPayMoneyRs.setText("打款中");
                markCityManagerApproved();
                markSupplierConfirmed();
                break;
            case 6:
                tvSubmitRs.setText("提交成功");
                tvCityManagerRs.setText("审核通过");
                tvSupplierConfirmRs.setText("商家确认");
                stageText = "打款成功" + "\n" + refundDetail.getRefundStatusTime();
                tvPayMoneyRs.setText(stageText);
                markCityManagerApproved();
                markSupplierConfirmed();
                markPayMoneySucceeded();
                break;
            case 7:
                tvSubmitRs.setText("提交成功");
                tvCityManagerRs.setText("审核通过");
                tvSupplierConfirmRs.setText("商家确认");
                stageText = "打款失败" + "\n" + refundDetail.getRefundStatusTime();
                tvPayMoneyRs.setText(stageText);
                markCityManagerApproved();
                markSupplierConfirmed();
                markPayMoneyFailed();
                break;


        }
    }

    @OnClick(R.id.tv_phone)
    void clickPhone() {
        // Taps before loading succeeds are ignored. The dialog dials the supplier phone from the
        // response, while tvPhone itself shows a fixed string resource.
        if (refundDetail == null) return;
        DialogUtils.showBdCallDialog(this, refundDetail.getSupplierPhone());

    }
}
