/*
 * Renders one freight-adjustment approval record. update writes the apply time, a status badge
 * whose outline and text colour follow the numeric status, the rule descriptions and ids, the
 * effective time and an optional reason. A whole-order flag picks between two arrangements of the
 * same views: one combined rule with an expanded freight breakdown, or separate order and waybill
 * rules, each with its own id. Each branch restores the visibility of the views the other branch
 * hides, so a recycled row shows only what the current record needs.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.yunfei.FreightDistance;
import com.rallevex.bdtool.entity.yunfei.YunFeiShenheListItemBean;
import com.rallevex.bdtool.view.StrokeTextView;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_yunfei_list_holder)
public class YunFeiListHolder extends ModelAdapter.ViewHolder<YunFeiShenheListItemBean> {

    @BindView(R.id.tv_yunfei_tiaozheng_apply_time)
    TextView tvYunfeiTiaozhengApplyTime;
    @BindView(R.id.tv_yunfei_tiaozheng_status)
    StrokeTextView tvYunfeiTiaozhengStatus;
    @BindView(R.id.tv_yunfei_dingdan_tiaozheng_title)
    TextView tvYunfeiDingdanTiaozhengTitle;
    @BindView(R.id.tv_yunfei_dingdan_tiaozheng_id)
    TextView tvYunfeiDingdanTiaozhengId;
    @BindView(R.id.tv_yunfei_yundan_tiaozheng_title)
    TextView tvYunfeiYundanTiaozhengTitle;
    @BindView(R.id.tv_yunfei_yundan_tiaozheng_id)
    TextView tvYunfeiYundanTiaozhengId;
    @BindView(R.id.resultTv)
    TextView resultTv;
    @BindView(R.id.tv_yunfei_yundan_tiaozheng_effect_time)
    TextView tvYunfeiYundanTiaozhengEffectTime;
    @BindView(R.id.linear_freight_adjust)
    LinearLayout linearFreightAdjust;
    @BindView(R.id.tv_linear_freight_adjust_content)
    TextView tvLinearFreightAdjustContent;

    @Override
    public void update(YunFeiShenheListItemBean yunFeiShenheListItemBean, ModelAdapter<YunFeiShenheListItemBean> modelAdapter) {
        tvYunfeiTiaozhengApplyTime.setText("申请时间: "+yunFeiShenheListItemBean.getApprovalTime());

        String statusDesc=yunFeiShenheListItemBean.getStatusDesc();
        int strokeColor;
        int textColor;
        // colours chosen by approval status code
        switch (yunFeiShenheListItemBean.getStatus()) {
            // Codes 1 and 2 map to the success green, 3 and 4 to the warning red, 5 to 7 to the
            // tips colour, and any other code, including 0, to the main blue. For example, status
            // 4 gives a red outline and red text.
            case 1:
            case 2:
                strokeColor =R.color.c_green_success;
                textColor =R.color.c_green_success;
                break;
            case 3:
            case 4:
                strokeColor =R.color.c_red_warning;
                textColor =R.color.c_red_warning;
                break;
            case 5:
            case 6:
            case 7:
                strokeColor =R.color.text_tips;
                textColor =R.color.text_tips;
                break;
            default:
                strokeColor =R.color.c_blue_main;
                textColor =R.color.c_blue_main;
                break;
        }
        tvYunfeiTiaozhengStatus.setText(statusDesc);
        tvYunfeiTiaozhengStatus.setStrokeAndTextColor(strokeColor, textColor);

        // In the whole-order case, the order title view carries the combined rule. Its id goes
        // into the waybill id view, the slot that otherwise shows the waybill rule's id.
        if (yunFeiShenheListItemBean.getIsWhole()) {
            tvYunfeiDingdanTiaozhengTitle.setText("订运调价: " + yunFeiShenheListItemBean.getWholeDesc());
            tvYunfeiYundanTiaozhengTitle.setVisibility(View.GONE);
            linearFreightAdjust.setVisibility(View.VISIBLE);
            tvLinearFreightAdjustContent.setText(FreightDistance.listFreightToContent(yunFeiShenheListItemBean.getAdjustRuleDesc()));
            // An empty or null id shows "未生成" in place of the id.
            tvYunfeiYundanTiaozhengId.setText(!TextUtils.isEmpty(yunFeiShenheListItemBean.getWholeId()) ? "规则ID: " + yunFeiShenheListItemBean.getWholeId() : "规则ID: 未生成");
            tvYunfeiDingdanTiaozhengId.setVisibility(View.GONE);
        } else {
            // Empty descriptions fall back to "未修改" and empty ids to "未生成", so each label always
            // has text after its prefix.
            tvYunfeiDingdanTiaozhengTitle.setText("订单运费规则: " + (TextUtils.isEmpty(yunFeiShenheListItemBean.getBillDesc()) ? "未修改" : yunFeiShenheListItemBean.getBillDesc()));
            tvYunfeiDingdanTiaozhengId.setText(TextUtils.isEmpty(yunFeiShenheListItemBean.getBillId()) ? "规则ID: 未生成" : "规则ID: " + yunFeiShenheListItemBean.getBillId());
            tvYunfeiYundanTiaozhengTitle.setText("运单运费规则: " + (!TextUtils.isEmpty(yunFeiShenheListItemBean.getOrderDesc()) ? yunFeiShenheListItemBean.getOrderDesc() : "未修改"));
            tvYunfeiYundanTiaozhengId.setText(!TextUtils.isEmpty(yunFeiShenheListItemBean.getOrderId()) ? "规则ID: " + yunFeiShenheListItemBean.getOrderId() : "规则ID: 未生成");
            tvYunfeiYundanTiaozhengTitle.setVisibility(View.VISIBLE);
            tvYunfeiDingdanTiaozhengId.setVisibility(View.VISIBLE);
            linearFreightAdjust.setVisibility(View.GONE);
        }

        tvYunfeiYundanTiaozhengEffectTime.setText("生效时间: "+yunFeiShenheListItemBean.getEffectTime());
        // The reason row takes space only when a reason exists. Hiding it in the empty case also
        // clears a reason left by a previously bound record.
        if (TextUtils.isEmpty(yunFeiShenheListItemBean.getReason())){
            resultTv.setVisibility(View.GONE);
        }else{
            resultTv.setVisibility(View.VISIBLE);
            resultTv.setText("原因: "+yunFeiShenheListItemBean.getReason());
        }
    }
}
