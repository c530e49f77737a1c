/*
 * Fills one work-order list row. init caches the four labels of the row's view, and update writes
 * an order's station, issue, vendor and creation time into them. The creation time is formatted
 * with a formatter owned by the holder.
 */
package com.rallevex.bdtool.mvp.mainfunction.workorder.list;

import android.view.View;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.daojia.WorkOrder;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One work order row: station, issue, vendor and creation time.
 */
@ItemViewId(R.layout.item_daojia_work_order)
public class DaojiaWorkOrderHolder extends ModelAdapter.ViewHolder<WorkOrder.WorkOrderInfo> {

    /**
     * One formatter per holder is reused for every item the holder binds. It formats in the
     * device's default time zone; Locale.CHINA affects only the locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    TextView tvStation;
    TextView tvDesc;
    TextView tvVender;
    TextView tvTime;

    @Override
    public void init(View convertView) {
        super.init(convertView);
        // The views are looked up once here, so update only sets text.
        tvStation = (TextView) convertView.findViewById(R.id.tv_station);
        tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
        tvVender = (TextView) convertView.findViewById(R.id.tv_vender);
        tvTime = (TextView) convertView.findViewById(R.id.tv_time);
    }

    @Override
    public void update(WorkOrder.WorkOrderInfo item, ModelAdapter<WorkOrder.WorkOrderInfo> modelAdapter) {
        tvStation.setText(item.getStationName());
        tvDesc.setText(item.getIssueDesc());
        tvVender.setText(item.getVenderName());
        // createTime is passed to Date unchanged, so it is read as epoch milliseconds; for
        // example, 60000 is one minute after the epoch, at minute precision.
        tvTime.setText(dateFormat.format(new Date(item.getCreateTime())));
    }
}
