/*
 * Renders one marketing store-tour visit record into a list row, including any number of teaching
 * entries. update sets the fixed texts and hides the material-feedback view. It then rebuilds the
 * child container from the record's TeachInfo list, inflating one child row per entry. Every
 * update begins by emptying the container, so child rows never carry over from an earlier record.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2.yingxiao;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.newdjvisit.DJYingXiaoRecordBean;
import com.rallevex.bdtool.entity.newdjvisit.DJYingXiaoVisitAddBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Util;

import java.util.List;

/**
 * Introduction: 营销巡店拜访记录的item
 */
@ItemViewId(R.layout.item_dj_yingxiao_visit_record)
public class DJYingXiaoRecordHolder extends ModelAdapter.ViewHolder<DJYingXiaoRecordBean> {

    @BindView(R.id.tv_yingxiao_visit_time)
    TextView tvYingxiaoVisitTime;
    @BindView(R.id.tv_yingxiao_visit_shop_name)
    TextView tvYingxiaoVisitShopName;
    @BindView(R.id.tv_yingxiao_visit_shop_id)
    TextView tvYingxiaoVisitShopId;
    @BindView(R.id.tv_yingxiao_visit_wuliao_feedback)
    TextView tvYingxiaoVisitWuliaoFeedback;
    @BindView(R.id.tv_yingxiao_visit_xundian)
    TextView tvYingxiaoVisitXundian;
    @BindView(R.id.ll_yingxiao_visit_teach_child_layout)
    LinearLayout llYingxiaoVisitTeachChildLayout;

    /**
     * The time and shop name are set without labels. The shop id and tour feedback are shown
     * behind Chinese labels, and a null value appears as the word null.
     */
    @Override
    public void update(DJYingXiaoRecordBean model, ModelAdapter<DJYingXiaoRecordBean> host) {
        tvYingxiaoVisitTime.setText(model.getCreateTime());
        tvYingxiaoVisitShopName.setText(model.getShopName());
        tvYingxiaoVisitShopId.setText("门店ID: " + model.getShopId());
        // Hidden on every update; this method never gives the material-feedback view any text.
        tvYingxiaoVisitWuliaoFeedback.setVisibility(View.GONE);
        tvYingxiaoVisitXundian.setText("巡店反馈: " + model.getTourShopFeedback());
        // Without this reset, rebinding would append to the old children. For example, a record
        // with 2 teaching entries followed by one with 1 would show 3 rows.
        llYingxiaoVisitTeachChildLayout.removeAllViews();
        List<DJYingXiaoVisitAddBean.TeachInfo> teachInfos = model.getTeachInfos();
        // When Util.isEmpty reports the list empty, no children are added and the container stays
        // empty after the reset above.
        if (!Util.isEmpty(teachInfos)) {
            for (DJYingXiaoVisitAddBean.TeachInfo teachInfo : teachInfos) {
                // Inflated without a parent, so the layout parameters on the child layout's root
                // are not applied. addView then gives the child the LinearLayout's default
                // parameters.
                View child = LayoutInflater.from(host.getContext()).inflate(R.layout.item_dj_lvyue_visit_record_child, null);
                TextView tvTeachMan = child.findViewById(R.id.tv_lvyue_visit_child_teach_name);
                TextView tvTeachAim = child.findViewById(R.id.tv_lvyue_visit_child_teach_aim);
                TextView tvTeachFeedBack = child.findViewById(R.id.tv_lvyue_visit_child_teach_feedback);
                tvTeachMan.setText("带教人: " + teachInfo.getTeachName());
                tvTeachAim.setText("带教目的: " + teachInfo.getTeachAimDes());
                tvTeachFeedBack.setText("带教反馈: " + teachInfo.getTeachFeedback());
                // Children are added in list order, so the teaching entries appear in the order
                // the record returns them.
                llYingxiaoVisitTeachChildLayout.addView(child);
            }
        }
    }
}
