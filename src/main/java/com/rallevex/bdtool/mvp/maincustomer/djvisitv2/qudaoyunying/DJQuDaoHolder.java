/*
 * Renders one channel-operation visit record into a list row. ModelAdapter creates the holder for
 * the item_dj_qudao_visit_record layout. The generated binding then fills the six TextView fields,
 * and update copies the record's values into them behind fixed Chinese labels. The fields must be
 * bound before update runs.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2.qudaoyunying;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.newdjvisit.DJQuDaoVisitRecordBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * Introduction: 渠道运营拜访记录的item
 */
@ItemViewId(R.layout.item_dj_qudao_visit_record)
public class DJQuDaoHolder extends ModelAdapter.ViewHolder<DJQuDaoVisitRecordBean> {

    @BindView(R.id.tv_qudao_visit_time)
    TextView tvQudaoVisitTime;
    @BindView(R.id.tv_qudao_visit_shop_name)
    TextView tvQudaoVisitShopName;
    @BindView(R.id.tv_qudao_visit_shop_id)
    TextView tvQudaoVisitShopId;
    @BindView(R.id.tv_qudao_visit_is_teacher)
    TextView tvQudaoVisitIsTeacher;
    @BindView(R.id.tv_qudao_visit_wuliao_feedback)
    TextView tvQudaoVisitWuliaoFeedback;
    @BindView(R.id.tv_qudao_visit_xundian_feedback)
    TextView tvQudaoVisitXundianFeedback;

    /**
     * Each call overwrites all six texts, so a reused row keeps nothing from the record it showed
     * before. For the four labelled lines, a null getter value appears as the word null, because
     * Java string concatenation converts it.
     */
    @Override
    public void update(DJQuDaoVisitRecordBean model, ModelAdapter<DJQuDaoVisitRecordBean> host) {
        tvQudaoVisitTime.setText(model.getCreateDate());
        tvQudaoVisitShopName.setText(model.getShopName());
        tvQudaoVisitShopId.setText("门店ID: " + model.getSupplierId());
        tvQudaoVisitIsTeacher.setText("是否带教: " + model.getIsTeach());
        tvQudaoVisitWuliaoFeedback.setText("物料反馈: " + model.getMaterialDesc());
        tvQudaoVisitXundianFeedback.setText("巡店反馈: " + model.getCruisDesc());
    }

}
