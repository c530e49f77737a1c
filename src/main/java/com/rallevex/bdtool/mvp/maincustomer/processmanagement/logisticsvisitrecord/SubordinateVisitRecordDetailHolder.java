/*
 * Binds one visit record to a list row, filling seven text views with its time, supplier name,
 * visit type, visit BD, purpose, achievement and feedback; each labeled line is prefixed with a
 * string resource.
 */
package com.rallevex.bdtool.mvp.maincustomer.processmanagement.logisticsvisitrecord;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.LogisticVisitRecordBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_subordinate_visit_record_detail)
public class SubordinateVisitRecordDetailHolder extends ModelAdapter.ViewHolder<LogisticVisitRecordBean.FeedbackInfosBean> {

    @BindView(R.id.visitTimeTv)
    TextView visitTimeTv;
    @BindView(R.id.shopNameTv)
    TextView shopNameTv;
    @BindView(R.id.visitTypeTv)
    TextView visitTypeTv;
    @BindView(R.id.visitBDTv)
    TextView visitBDTv;
    @BindView(R.id.visitPurposeTv)
    TextView visitPurposeTv;
    @BindView(R.id.visitAchievementTv)
    TextView visitAchievementTv;
    @BindView(R.id.feedbackContentTv)
    TextView feedbackContentTv;

    /**
     * Each labeled line is built as label plus value with "%s%s", so a null value shows as the
     * text null after the label.
     */
    @Override
    public void update(LogisticVisitRecordBean.FeedbackInfosBean itemData,
                       ModelAdapter<LogisticVisitRecordBean.FeedbackInfosBean> adapter) {
        visitTimeTv.setText(itemData.getTime());
        shopNameTv.setText(itemData.getSupplierName());
        // Visit type 1 reads 上门 and 2 reads 电话; any other code leaves only the label.
        visitTypeTv.setText(String.format("%s%s", adapter.getContext().getString(R.string.visit_type2),
                itemData.getVisitType() == 1 ? "上门" : itemData.getVisitType() == 2 ? "电话" : ""));
        visitBDTv.setText(String.format("%s%s", adapter.getContext().getString(R.string.visit_bd_colon2),
                itemData.getBdName()));
        feedbackContentTv.setText(String.format("%s%s", adapter.getContext().getString(R.string.feedback_content),
                itemData.getFeedback()));
        visitPurposeTv.setText(String.format("%s%s", adapter.getContext().getString(R.string.visit_purpose_colon),
                itemData.getPurposeVal()));
        visitAchievementTv.setText(String.format("%s%s", adapter.getContext().getString(R.string.visit_achievement),
                itemData.getAchievementVal()));
    }
}
