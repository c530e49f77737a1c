/*
 * Binds one staff trip summary row: name, distance and date, each behind a fixed label, plus a
 * status badge. The badge's text and styling come from the exception flag, where 0 means a normal
 * location and 1 an abnormal one.
 */
package com.rallevex.bdtool.mvp.staffmanage;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.staffmanage.StaffTripBean;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_staff_track)
public class StaffTrackHolder extends ModelAdapter.ViewHolder<StaffTripBean.TripInfoListBean> {

    @BindView(R.id.tv_track_name)
    TextView tvTrackName;
    @BindView(R.id.tv_track_info)
    TextView tvTrackInfo;
    @BindView(R.id.tv_track_distance)
    TextView tvTrackDistance;
    @BindView(R.id.tv_track_time)
    TextView tvTrackTime;

    @Override
    public void update(StaffTripBean.TripInfoListBean itemData, ModelAdapter<StaffTripBean.TripInfoListBean> parent) {
            tvTrackName.setText(itemData.getBdName());
            // The distance is cast to int before formatting, which drops any fraction; for
            // example, 1234.9 becomes 1234.
            tvTrackDistance.setText("轨迹里程: " + Utils.formatDistance((int) itemData.getDistance()));
            tvTrackTime.setText("轨迹时间: " + itemData.getCalDt());

            //0正常，1异常
        if(itemData.getIsException() == 0){
            tvTrackInfo.setText("位置正常");
            tvTrackInfo.setTextColor(parent.getContext().getResources().getColor(R.color.c_00cb83));
            Utils.applyTextColorRounded(tvTrackInfo, 8.0F);
        }
        if(itemData.getIsException() == 1){
            tvTrackInfo.setText("位置异常");
            tvTrackInfo.setTextColor(parent.getContext().getResources().getColor(R.color.white));
            // The exception badge uses white text on a filled rounded background, while the normal
            // badge uses green text with the rounded text-color style.
            Utils.setRoundedFill(tvTrackInfo, parent.getContext().getResources().getColor(R.color.c_e64600),8.0F);
        }

    }
}
