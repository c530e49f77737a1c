/*
 * Renders one visit record as a list row: the top text views show the record's creation time, shop
 * name, shop ID and three relation fields, each with a fixed label, and a nested LinearLayout is
 * rebuilt with one inflated child row per TeachInfo. The adapter calls update each time a row is
 * bound, and the view fields must already be filled by the generated binding.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2.lvyue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.newdjvisit.DJLvYueAddBean;
import com.rallevex.bdtool.entity.newdjvisit.DJLvYueVisitRecordBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Util;

@ItemViewId(R.layout.item_dj_lvyue_visit_record)
public class DJLvYueVisitRecordHolder extends ModelAdapter.ViewHolder<DJLvYueVisitRecordBean> {
    @BindView(R.id.tv_lvyue_visit_time)
    TextView tvLvyueVisitTime;
    @BindView(R.id.tv_lvyue_visit_shop_name)
    TextView tvLvyueVisitShopName;
    @BindView(R.id.tv_lvyue_visit_shop_id)
    TextView tvLvyueVisitShopId;
    @BindView(R.id.tv_lvyue_visit_xitong)
    TextView tvLvyueVisitXitong;
    @BindView(R.id.tv_lvyue_visit_liucheng)
    TextView tvLvyueVisitLiucheng;
    @BindView(R.id.tv_lvyue_visit_guize)
    TextView tvLvyueVisitGuize;
    @BindView(R.id.tv_lvyue_visit_child_layout)
    LinearLayout tvLvyueVisitChildLayout;

    @Override
    public void update(DJLvYueVisitRecordBean model, ModelAdapter<DJLvYueVisitRecordBean> adapter) {
        tvLvyueVisitTime.setText(model.getCreateTime());
        tvLvyueVisitShopName.setText(model.getShopName());
        // String concatenation turns a null value into the literal text "null" after the label.
        tvLvyueVisitShopId.setText("门店ID: " + model.getShopId());
        tvLvyueVisitXitong.setText("系统相关: " + model.getSystemRelation());
        tvLvyueVisitLiucheng.setText("流程相关: " + model.getProcessRelation());
        tvLvyueVisitGuize.setText("规则相关: " + model.getRuleRelation());
        // Rows are reused across models, so without clearing, children from a previously bound
        // record would stay and new ones would pile up under them.
        tvLvyueVisitChildLayout.removeAllViews();
        if (!Util.isEmpty(model.getTeachInfos())) {

            for (DJLvYueAddBean.TeachInfo teachInfo : model.getTeachInfos()) {
                // Inflating with a null parent ignores the layout params on the child XML root;
                // addView then gives the child the LinearLayout's default params.
                View child = LayoutInflater.from(adapter.getContext()).inflate(R.layout.item_dj_lvyue_visit_record_child, null);
                TextView teachName = child.findViewById(R.id.tv_lvyue_visit_child_teach_name);
                teachName.setText("带教人: "+teachInfo.getTeachName());
                TextView teachAim = child.findViewById(R.id.tv_lvyue_visit_child_teach_aim);
                teachAim.setText("带教目的: "+teachInfo.getTeachAimDes());
                TextView teachFeedback = child.findViewById(R.id.tv_lvyue_visit_child_teach_feedback);
                teachFeedback.setText("带教反馈: "+teachInfo.getTeachFeedback());
                // Children are appended in list order, so the first TeachInfo appears at the top.
                tvLvyueVisitChildLayout.addView(child);
            }
        }
    }
}
