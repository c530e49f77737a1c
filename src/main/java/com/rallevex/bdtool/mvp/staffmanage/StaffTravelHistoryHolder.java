/*
 * Binds one trip record row: name, application time, city, start date, end date and reason, each
 * behind a fixed label. The status badge always reads as approved in green with the rounded
 * text-color style, whatever the record holds.
 */
package com.rallevex.bdtool.mvp.staffmanage;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.staffmanage.StaffTravelDetailBean;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_staff_travel_history)
public class StaffTravelHistoryHolder extends ModelAdapter.ViewHolder<StaffTravelDetailBean.TripRecordListBean> {

    @BindView(R.id.tv_travel_name)
    TextView tvTravelName;
    @BindView(R.id.tv_travel_status)
    TextView tvTravelStatus;
    @BindView(R.id.tv_travel_apply_time)
    TextView tvTravelApplyTime;
    @BindView(R.id.tv_travel_position)
    TextView tvTravelPosition;
    @BindView(R.id.tv_travel_start)
    TextView tvTravelStart;
    @BindView(R.id.tv_travel_end)
    TextView tvTravelEnd;
    @BindView(R.id.tv_travel_reason)
    TextView tvTravelReason;

    @Override
    public void update(StaffTravelDetailBean.TripRecordListBean itemData, ModelAdapter<StaffTravelDetailBean.TripRecordListBean> parent) {
            tvTravelName.setText(itemData.getBdName());
            //状态
            tvTravelStatus.setText("审核通过");
            // The status text and color are fixed and never read from itemData.
            tvTravelStatus.setTextColor(parent.getContext().getResources().getColor(R.color.c_00cb83));
            Utils.applyTextColorRounded(tvTravelStatus, 8.0F);
            // This is plain concatenation, so a null value from the record shows as "null" after
            // the label.
            tvTravelApplyTime.setText("申请时间: " + itemData.getApplicationTime());
            tvTravelPosition.setText("出差地点: " +itemData.getCityName());
            tvTravelStart.setText("开始日期: " + itemData.getBeginTime());
            tvTravelEnd.setText("结束日期: " + itemData.getEndTime());
            tvTravelReason.setText("出差事由: " +itemData.getOaDesc());

    }
}
