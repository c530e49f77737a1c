/*
 * Fills one row of the visit-record list with the record's creation date, agent name, a label for
 * its enable type and its feedback text.
 */
package com.rallevex.bdtool.mvp.maincustomer.kavisit.wuliudailishang;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.kavisit.WuLiuDaiLiShangFuNengVisitRecordBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_wl_dailishangfuneng_visit_record)
public class WuLiuDaiLiShangFuNengRecordHolder extends ModelAdapter.ViewHolder<WuLiuDaiLiShangFuNengVisitRecordBean> {


    @BindView(R.id.tv_dailishang_visit_time)
    TextView tvDailishangVisitTime;
    @BindView(R.id.tv_dailishang_visit_shop_name)
    TextView tvDailishangVisitShopName;
    @BindView(R.id.tv_dailishang_funeng_type)
    TextView tvDailishangFunengType;
    @BindView(R.id.tv_dailishang_feedback)
    TextView tvDailishangFeedback;

    /**
     * Enable types 1, 2 and 3 each get their own label, and any other value, including 0, gets the
     * fourth. For example, type 2 shows the second label. The type and feedback lines carry fixed
     * captions in front.
     */
    @Override
    public void update(WuLiuDaiLiShangFuNengVisitRecordBean model, ModelAdapter<WuLiuDaiLiShangFuNengVisitRecordBean> adapter) {
        tvDailishangVisitTime.setText(model.getCreateDate());
        tvDailishangVisitShopName.setText(model.getAgentName());
        String typeName = model.getEnableType() == 1 ? "培训" :
                model.getEnableType() == 2 ? "辅导" :
                        model.getEnableType() == 3 ? "约谈" : "陪访";
        tvDailishangFunengType.setText("赋能类型: " +typeName);
        tvDailishangFeedback.setText("反馈内容: " +model.getPickDesc());
    }


}
