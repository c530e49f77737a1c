/*
 * Fills one row of the time adjustment approval list from an AdjustmentApproveListBean.DataBean.
 * update first uses the item's type to choose between showing the apply button and showing the
 * refusal reason. It then writes each labelled text field and finally styles the status badge from
 * applyStatus. Every optional field is written on both branches, either with its value or with an
 * empty string, so no text from an earlier item remains in the view.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.timeadjustment.AdjustmentApproveListBean;
import com.rallevex.bdtool.view.StrokeTextView;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_time_adjustment_list_holder)
public class TimeAdjustmentApproveListHolder extends ModelAdapter.ViewHolder<AdjustmentApproveListBean.DataBean> {

    //申请时间
    @BindView(R.id.tv_item_adjustment_apply_time)
    TextView tvTimeAdjustmentApplyTime;
    //申请状态
    @BindView(R.id.stv_item_adjustment_apply_status)
    StrokeTextView stvTimeAdjustmentApplyStatus;
    //商户名称
    @BindView(R.id.tv_item_adjustment_shop_name)
    TextView tvTimeAdjustmentShopName;
    //门店id
    @BindView(R.id.tv_item_adjustment_shop_id)
    TextView tvTimeAdjustmentShopId;
    //申请人员
    @BindView(R.id.tv_item_adjustment_apply_human)
    TextView tvTimeAdjustmentApplyHuman;
    //生效时间
    @BindView(R.id.tv_item_adjustment_effect_time)
    TextView tvTimeAdjustmentEffectTime;
    //结束时间
    @BindView(R.id.tv_item_adjustment_over_time)
    TextView tvTimeAdjustmentOverTime;
    //驳回原因
    @BindView(R.id.tv_item_adjustment_refuse_reason)
    TextView tvTimeAdjustmentRefuseReason;
    /**
     * Shown only for type 1 items and hidden for type 2; its text is not set here.
     */
    @BindView(R.id.stv_item_adjustment_apply)
    StrokeTextView stvTimeAdjustmentApply;

    @Override
    public void update(AdjustmentApproveListBean.DataBean data, ModelAdapter<AdjustmentApproveListBean.DataBean> modelAdapter) {

        // Only types 1 and 2 are handled here. Any other type leaves the visibility of the button
        // and the reason view unchanged.
        int applyType = data.getType();
        switch (applyType) {
            case 1:// 待审核
                stvTimeAdjustmentApply.setVisibility(View.VISIBLE);
                tvTimeAdjustmentRefuseReason.setVisibility(View.GONE);
                break;
            case 2:// 已审核
                stvTimeAdjustmentApply.setVisibility(View.GONE);
                tvTimeAdjustmentRefuseReason.setVisibility(View.VISIBLE);
                // The reason text is written only when it is non-empty. Otherwise the view is
                // cleared.
                if (!TextUtils.isEmpty(data.getRefuseReason())) {
                    // Only type 2 rows write the reason. A type 1 row hides the view and leaves
                    // its text as it was.
                    tvTimeAdjustmentRefuseReason.setText("驳回原因：" + data.getRefuseReason());
                } else {
                    tvTimeAdjustmentRefuseReason.setText("");
                }
                break;
        }

        // TextUtils.isEmpty is true for both null and "". Every optional field below follows the
        // same rule: an empty value clears the existing text.
        if (!TextUtils.isEmpty(data.getApplyTime())) {
            // The label is part of the text itself, so an empty value yields an empty view rather
            // than a bare label.
            tvTimeAdjustmentApplyTime.setText("申请时间: " + data.getApplyTime());
        } else {
            tvTimeAdjustmentApplyTime.setText("");
        }
        if (!TextUtils.isEmpty(data.getSupplierName())) {
            tvTimeAdjustmentShopName.setText(data.getSupplierName());
        } else {
            tvTimeAdjustmentShopName.setText("");
        }

        // The store ID is written unconditionally, unlike the neighbouring optional fields, so it
        // is overwritten on every bind.
        tvTimeAdjustmentShopId.setText("门店ID：" + data.getSupplierId());

        if (!TextUtils.isEmpty(data.getBdName())) {
            tvTimeAdjustmentApplyHuman.setText("申请人员：" + data.getBdName());
        } else {
            tvTimeAdjustmentApplyHuman.setText("");
        }
        if (!TextUtils.isEmpty(data.getEffectStart())) {
            tvTimeAdjustmentEffectTime.setText("生效时间：" + data.getEffectStart());
        } else {
            tvTimeAdjustmentEffectTime.setText("");
        }
        if (!TextUtils.isEmpty(data.getEffectEnd())) {
            tvTimeAdjustmentOverTime.setText("结束时间：" + data.getEffectEnd());
        } else {
            tvTimeAdjustmentOverTime.setText("");
        }

        // Each known status sets the label and applies one color to both stroke and text, keeping
        // the outline and the label matched.
        int applyStatus = data.getApplyStatus();
        // Statuses 0, 1, 4 and 5 and the default branch share one color, while 2 and 3 each have
        // their own.
        switch (applyStatus) {
            case 0:// 未开始
                stvTimeAdjustmentApplyStatus.setText("未开始");
                stvTimeAdjustmentApplyStatus.setStrokeColor(Color.parseColor("#FF008CFF"));
                stvTimeAdjustmentApplyStatus.setTextColor(Color.parseColor("#FF008CFF"));
                break;
            case 1:// 待审批
                stvTimeAdjustmentApplyStatus.setText("待审批");
                stvTimeAdjustmentApplyStatus.setStrokeColor(Color.parseColor("#FF008CFF"));
                stvTimeAdjustmentApplyStatus.setTextColor(Color.parseColor("#FF008CFF"));
                break;
            case 2://通过
                stvTimeAdjustmentApplyStatus.setText("通过");
                stvTimeAdjustmentApplyStatus.setStrokeColor(Color.parseColor("#FF00CB83"));
                stvTimeAdjustmentApplyStatus.setTextColor(Color.parseColor("#FF00CB83"));
                break;
            case 3://驳回
                stvTimeAdjustmentApplyStatus.setText("驳回");
                stvTimeAdjustmentApplyStatus.setStrokeColor(Color.parseColor("#FFE64600"));
                stvTimeAdjustmentApplyStatus.setTextColor(Color.parseColor("#FFE64600"));
                break;
            case 4://撤回
                stvTimeAdjustmentApplyStatus.setText("撤回");
                stvTimeAdjustmentApplyStatus.setStrokeColor(Color.parseColor("#FF008CFF"));
                stvTimeAdjustmentApplyStatus.setTextColor(Color.parseColor("#FF008CFF"));
                break;
            case 5://审批中
                stvTimeAdjustmentApplyStatus.setText("审批中");
                stvTimeAdjustmentApplyStatus.setStrokeColor(Color.parseColor("#FF008CFF"));
                stvTimeAdjustmentApplyStatus.setTextColor(Color.parseColor("#FF008CFF"));
                break;
            // An unknown status, for example 7, lands here and is shown exactly like status 1,
            // with the same label and color.
            default:
                stvTimeAdjustmentApplyStatus.setText("待审批");
                stvTimeAdjustmentApplyStatus.setStrokeColor(Color.parseColor("#FF008CFF"));
                stvTimeAdjustmentApplyStatus.setTextColor(Color.parseColor("#FF008CFF"));
                break;
        }

    }
}
