/*
 * Fills one row of the appeal list: applicant name, appeal date with one of two shift labels,
 * submission time, and either a time-left text or a status tag, depending on the list type. The
 * type is the object the fragment set on the adapter, so every row in one list is drawn the same
 * way.
 */
package com.rallevex.bdtool.mvp.mainfunction.approve;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.AppealToApproveBean;
import com.rallevex.bdtool.view.StatusTagView;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.text.SimpleDateFormat;
import java.util.Date;

@ItemViewId(R.layout.item_fragment_appealtoapprove)
public class ApproveToAppealViewHolder extends ModelAdapter.ViewHolder<AppealToApproveBean.ApproveToAppealDetailBean> {

    /**
     * Item times are Unix seconds and are multiplied by 1000 for Date; both formats use the
     * device's default time zone.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_approve_attendance_time)
    TextView tvApproveAttendanceTime;
    @BindView(R.id.tv_approve_appeal_time)
    TextView tvApproveAppealTime;
    @BindView(R.id.tv_item_lefttime)
    TextView tvItemLefttime;
    @BindView(R.id.status_tag_view)
    StatusTagView statusTagView;

    @Override
    public void update(AppealToApproveBean.ApproveToAppealDetailBean item, ModelAdapter<AppealToApproveBean.ApproveToAppealDetailBean> adapter) {
        // Unboxed from the adapter's object, so the adapter must hold an int before any row is
        // drawn.
        int type = (int) adapter.getObject();
        switch (type) {
            case 1:
                statusTagView.setVisibility(View.GONE);
                tvItemLefttime.setVisibility(View.VISIBLE);
                long startTime = System.currentTimeMillis() / 1000;
                // Seconds since the appeal started. Example: 30 h 20 min ago gives 109200 s; the
                // floor of 30.33 h is 30, so 72 − 30 = 42 hours are shown, and the value goes
                // negative after 72 hours.
                float leftTime = startTime - item.getStartTime();
                // hours remaining out of a 72-hour approval window
                double totalTime = 3 * 24;
                double leftHour = totalTime - Math.floor(leftTime / 60 / 60);
                tvItemLefttime.setText(String.format(adapter.getContext().getString(R.string.approve_time_left), leftHour));

                break;
            // Types 2 and 3 hide the time-left text and show status tags 3 and 4. Any other type
            // leaves both views as the recycled row had them.
            case 3:
                statusTagView.setVisibility(View.VISIBLE);
                tvItemLefttime.setVisibility(View.GONE);
                statusTagView.setStatus(4);
                break;
            case 2:
                statusTagView.setVisibility(View.VISIBLE);
                tvItemLefttime.setVisibility(View.GONE);
                statusTagView.setStatus(3);
                break;
        }
        tvItemName.setText(item.getBdName());
        // An appealType of 1 picks the first label, and any other value picks the second.
        String sb = dateFormat.format(new Date(item.getAppealDate() * 1000L))
                +
                (item.getAppealType() == 1 ? "上班" : "下班");
        tvApproveAttendanceTime.setText(sb);
        tvApproveAppealTime.setText(dateTimeFormat.format(new Date(item.getStartTime() * 1000L)));
    }

}
