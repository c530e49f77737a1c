/*
 * Binds one hourly track record to a row of the track detail list. It builds an address line,
 * shows the time and exception text, then picks the row's marker icon and exception text color
 * from where the record sits in the adapter's list. The first item gets the end marker and the
 * last gets the start marker. Rows in between show a normal or an exception marker from the
 * record's exception flag. The connecting dot layout is hidden only on the last row.
 */
package com.rallevex.bdtool.mvp.staffmanage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.staffmanage.StaffTrackMapBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_map_track_detail)
public class StaffMapTrackDetailHolder extends ModelAdapter.ViewHolder<StaffTrackMapBean.BdMapHourRecordListBean> {

    @BindView(R.id.iv_map_item_detail_process)
    ImageView ivMapItemDetailProcess;
    @BindView(R.id.ll_map_item_detail_dot_layout)
    LinearLayout llMapItemDetailDotLayout;
    @BindView(R.id.iv_map_item_detail_address)
    TextView ivMapItemDetailAddress;
    @BindView(R.id.iv_map_item_detail_time)
    TextView ivMapItemDetailTime;
    @BindView(R.id.iv_map_item_detail_exception)
    TextView ivMapItemDetailException;


    @Override
    public void update(StaffTrackMapBean.BdMapHourRecordListBean itemData, ModelAdapter<StaffTrackMapBean.BdMapHourRecordListBean> parent) {
        // String concatenation turns any null part into the text "null": for example, city "X", a
        // null district and street "Y" give "XnullY". The next check catches that and shows the
        // fallback message instead.
        String address = itemData.getCityName() + itemData.getDistrict() + itemData.getStreet();
        if(TextUtils.isEmpty(address) || address.contains("null")){
            address = "无法获取位置信息";
        }
        ivMapItemDetailAddress.setText(address);
        ivMapItemDetailTime.setText(itemData.getTime());
        ivMapItemDetailException.setText(itemData.getException());

        // Position is found by reference equality against the adapter's own list, so itemData must
        // be the very object stored there. A one-item list takes this branch, so that row shows
        // the end marker with the dots visible.
        if(parent.getItems().get(0) == itemData){
            ivMapItemDetailProcess.setImageResource(R.mipmap.track_end);
            ivMapItemDetailException.setTextColor(parent.getContext().getResources().getColor(R.color.text_light_gray));
            llMapItemDetailDotLayout.setVisibility(View.VISIBLE);
        }else if(parent.getItems().get(parent.getItems().size() -1) == itemData){
            ivMapItemDetailProcess.setImageResource(R.mipmap.track_start);
            ivMapItemDetailException.setTextColor(parent.getContext().getResources().getColor(R.color.text_light_gray));
            llMapItemDetailDotLayout.setVisibility(View.GONE);

        }else {
            // Only a flag of exactly 0 counts as normal; any other value gets the exception marker
            // and the orange-red text color.
            if (itemData.getIsException() == 0){
                ivMapItemDetailProcess.setImageResource(R.mipmap.process_normal);
                ivMapItemDetailException.setTextColor(parent.getContext().getResources().getColor(R.color.text_light_gray));
            }else {
                ivMapItemDetailProcess.setImageResource(R.mipmap.process_exception);
                ivMapItemDetailException.setTextColor(parent.getContext().getResources().getColor(R.color.c_e64600));
            }
            llMapItemDetailDotLayout.setVisibility(View.VISIBLE);

        }

    }
}
