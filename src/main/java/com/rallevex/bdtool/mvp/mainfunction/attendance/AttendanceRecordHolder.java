/*
 * Row holder for AttendanceActivity's record list: init caches the three TextViews of a row once,
 * and update fills them from each AttendanceRecord the adapter binds.
 */
package com.rallevex.bdtool.mvp.mainfunction.attendance;

import android.view.View;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.AttendanceRecord;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * One day of attendance: the date, then the work-on and work-off punch with its status.
 */
@ItemViewId(R.layout.item_attendance_record)
public class AttendanceRecordHolder extends ModelAdapter.ViewHolder<AttendanceRecord> {

    TextView dateTv;
    TextView workOnTv;
    TextView workOffTv;

    @Override
    public void init(View convertView) {
        super.init(convertView);
        dateTv = (TextView) convertView.findViewById(R.id.tv_date);
        workOnTv = (TextView) convertView.findViewById(R.id.tv_work_on);
        workOffTv = (TextView) convertView.findViewById(R.id.tv_work_off);
    }

    @Override
    public void update(AttendanceRecord item, ModelAdapter<AttendanceRecord> modelAdapter) {
        dateTv.setText(item.getDate());
        workOnTv.setText(join(item.getWorkOnTime(), item.getWorkOnStatus()));
        workOffTv.setText(join(item.getWorkOffTime(), item.getWorkOffStatus()));
    }

    /**
     * Null parts become empty and the two are joined by one space. So a time of 09:02 with a null
     * status shows "09:02 ", and both null show a single space.
     */
    private static String join(String time, String status) {
        return (time == null ? "" : time) + " " + (status == null ? "" : status);
    }
}
