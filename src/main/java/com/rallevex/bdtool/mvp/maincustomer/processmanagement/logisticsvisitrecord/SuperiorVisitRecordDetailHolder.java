/*
 * Binds one subordinate's summary to a list row: name, work name, and today's and the week's visit
 * counts.
 */
package com.rallevex.bdtool.mvp.maincustomer.processmanagement.logisticsvisitrecord;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.LogisticVisitRecordBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_superior_visit_record_detail)
public class SuperiorVisitRecordDetailHolder extends ModelAdapter.ViewHolder<LogisticVisitRecordBean.WorkLineFeedBackBean.SubordinateFeedBacksBean> {

    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.postTv)
    TextView postTv;
    @BindView(R.id.todayVisitCountTv)
    TextView todayVisitCountTv;
    @BindView(R.id.weekVisitTotalCountTv)
    TextView weekVisitTotalCountTv;

    @Override
    public void update(LogisticVisitRecordBean.WorkLineFeedBackBean.SubordinateFeedBacksBean itemData,
                       ModelAdapter<LogisticVisitRecordBean.WorkLineFeedBackBean.SubordinateFeedBacksBean> adapter) {
        nameTv.setText(itemData.getName());
        postTv.setText(itemData.getWorkName());
        // Appending an empty string turns the count into text, so setText cannot treat an int
        // value as a string resource id.
        todayVisitCountTv.setText(itemData.getTodayFeedBacks() + "");
        weekVisitTotalCountTv.setText(itemData.getWeekFeedBacks() + "");
    }
}
