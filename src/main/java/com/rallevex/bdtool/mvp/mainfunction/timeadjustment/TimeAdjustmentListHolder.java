/*
 * Fills one row of the adjustment list from an AdjustmentListBean.DataBean: date, shop, applicant
 * and reason texts, plus a coloured status badge. The fields are bound to views of the item
 * layout, and update rewrites every one of them on each call. Each text field is set on both the
 * filled and the empty branch, and the optional views are hidden first, so a row never shows data
 * from an earlier binding.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.timeadjustment.AdjustmentListBean;
import com.rallevex.bdtool.view.StrokeTextView;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * Des 时效调整列表项
 */
@ItemViewId(R.layout.item_time_adjustment_list_holder)
public class TimeAdjustmentListHolder extends ModelAdapter.ViewHolder<AdjustmentListBean.DataBean> {

    /**
     * Each view field is assigned by TimeAdjustmentListHolder_ViewBinding from the matching id in
     * the item layout.
     */
    @BindView(R.id.tv_item_adjustment_apply_time)
    TextView tvTimeAdjustmentApplyTime;

    @BindView(R.id.stv_item_adjustment_apply_status)
    StrokeTextView stvTimeAdjustmentApplyStatus;

    @BindView(R.id.tv_item_adjustment_shop_name)
    TextView tvTimeAdjustmentShopName;

    @BindView(R.id.tv_item_adjustment_shop_id)
    TextView tvTimeAdjustmentShopId;

    @BindView(R.id.tv_item_adjustment_apply_human)
    TextView tvTimeAdjustmentApplyHuman;

    @BindView(R.id.tv_item_adjustment_effect_time)
    TextView tvTimeAdjustmentEffectTime;

    @BindView(R.id.tv_item_adjustment_over_time)
    TextView tvTimeAdjustmentOverTime;

    @BindView(R.id.tv_item_adjustment_refuse_reason)
    TextView tvTimeAdjustmentRefuseReason;

    @BindView(R.id.stv_item_adjustment_apply)
    StrokeTextView stvTimeAdjustmentApply;


    @Override
    public void update(AdjustmentListBean.DataBean dataBean, ModelAdapter<AdjustmentListBean.DataBean> modelAdapter) {
        // Both optional views start hidden; update only ever shows the refuse reason again, so the
        // apply button stays hidden.
        stvTimeAdjustmentApply.setVisibility(View.GONE);
        tvTimeAdjustmentRefuseReason.setVisibility(View.GONE);
        //驳回原因
        if (!TextUtils.isEmpty(dataBean.getRefuseReason())) {
            tvTimeAdjustmentRefuseReason.setVisibility(View.VISIBLE);
            tvTimeAdjustmentRefuseReason.setText("驳回原因："+dataBean.getRefuseReason());
        }
        //申请时间
        if (!TextUtils.isEmpty(dataBean.getApplyTime())) {
            tvTimeAdjustmentApplyTime.setText("申请时间: "+dataBean.getApplyTime());
        } else {
            tvTimeAdjustmentApplyTime.setText("");
        }
        //门店名
        if (!TextUtils.isEmpty(dataBean.getSupplierName())) {
            tvTimeAdjustmentShopName.setText(dataBean.getSupplierName());
        } else {
            tvTimeAdjustmentShopName.setText("");
        }
        //门店ID
        tvTimeAdjustmentShopId.setText("门店ID："+dataBean.getSupplierId());
        //申请人员
        if (!TextUtils.isEmpty(dataBean.getBdName())) {
            tvTimeAdjustmentApplyHuman.setText("申请人员："+dataBean.getBdName());
        } else {
            tvTimeAdjustmentApplyHuman.setText("");
        }
        //生效时间
        if (!TextUtils.isEmpty(dataBean.getEffectStart())) {
            tvTimeAdjustmentEffectTime.setText("生效时间："+dataBean.getEffectStart());
        } else {
            tvTimeAdjustmentEffectTime.setText("");
        }
        //结束时间
        if (!TextUtils.isEmpty(dataBean.getEffectEnd())) {
            tvTimeAdjustmentOverTime.setText("结束时间："+dataBean.getEffectEnd());
        } else {
            tvTimeAdjustmentOverTime.setText("");
        }
        //申请状态 0未开始 1待审批 2通过 3驳回 4撤回 5审批中
        int status = dataBean.getApplyStatus();
        // Codes 0, 1, 4 and 5 share one colour, 2 and 3 each have their own, and the stroke always
        // matches the text colour. Any other code falls to default and shows the same label and
        // colour as 1, so status 7 displays as pending approval.
        switch (status) {
            case 0:
                stvTimeAdjustmentApplyStatus.setText("未开始");
                stvTimeAdjustmentApplyStatus.setStrokeColor(Color.parseColor("#FF008CFF"));
                stvTimeAdjustmentApplyStatus.setTextColor(Color.parseColor("#FF008CFF"));
                break;
            case 1:
                stvTimeAdjustmentApplyStatus.setText("待审批");
                stvTimeAdjustmentApplyStatus.setStrokeColor(Color.parseColor("#FF008CFF"));
                stvTimeAdjustmentApplyStatus.setTextColor(Color.parseColor("#FF008CFF"));
                break;
            case 2:
                stvTimeAdjustmentApplyStatus.setText("通过");
                stvTimeAdjustmentApplyStatus.setStrokeColor(Color.parseColor("#FF00CB83"));
                stvTimeAdjustmentApplyStatus.setTextColor(Color.parseColor("#FF00CB83"));
                break;
            case 3:
                stvTimeAdjustmentApplyStatus.setText("驳回");
                stvTimeAdjustmentApplyStatus.setStrokeColor(Color.parseColor("#FFE64600"));
                stvTimeAdjustmentApplyStatus.setTextColor(Color.parseColor("#FFE64600"));
                break;
            case 4:
                stvTimeAdjustmentApplyStatus.setText("撤回");
                stvTimeAdjustmentApplyStatus.setStrokeColor(Color.parseColor("#FF008CFF"));
                stvTimeAdjustmentApplyStatus.setTextColor(Color.parseColor("#FF008CFF"));
                break;
            case 5:
                stvTimeAdjustmentApplyStatus.setText("审批中");
                stvTimeAdjustmentApplyStatus.setStrokeColor(Color.parseColor("#FF008CFF"));
                stvTimeAdjustmentApplyStatus.setTextColor(Color.parseColor("#FF008CFF"));
                break;
            default:
                stvTimeAdjustmentApplyStatus.setText("待审批");
                stvTimeAdjustmentApplyStatus.setStrokeColor(Color.parseColor("#FF008CFF"));
                stvTimeAdjustmentApplyStatus.setTextColor(Color.parseColor("#FF008CFF"));
                break;
        }
    }

}
