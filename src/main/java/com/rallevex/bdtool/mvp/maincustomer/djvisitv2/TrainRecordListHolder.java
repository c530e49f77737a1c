/*
 * Renders one past training record: update writes the time as it is, the shop name, and the shop
 * ID, training aim description, training content and problem feedback with fixed prefixes. The row
 * has no action label or setters. The generated binding must fill the view fields before update
 * runs.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.newdjvisit.TrainRecordListBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_dj_train_record)
public class TrainRecordListHolder extends ModelAdapter.ViewHolder<TrainRecordListBean.TrainInfosBean> {
    @BindView(R.id.tv_train_time)
    TextView tvTrainTime;
    @BindView(R.id.tv_train_shop_name)
    TextView tvTrainShopName;
    @BindView(R.id.tv_train_shop_id)
    TextView tvTrainShopId;
    @BindView(R.id.tv_train_vender_id)
    TextView tvTrainVenderId;
    @BindView(R.id.tv_train_aim)
    TextView tvTrainAim;
    @BindView(R.id.tv_train_content)
    TextView tvTrainContent;
    @BindView(R.id.tv_train_feedback)
    TextView tvTrainFeedback;

    @Override
    public void update(TrainRecordListBean.TrainInfosBean bean, ModelAdapter<TrainRecordListBean.TrainInfosBean> adapter) {
        // The time is shown with no prefix, unlike the prefixed lines below.
        tvTrainTime.setText(bean.getCreateTime());
        tvTrainShopName.setText(bean.getShopName());
        tvTrainShopId.setText("门店ID: " + bean.getShopId());
        // Prefixed values show the literal "null" when the getter returns null.
        tvTrainAim.setText("培训目的: " + bean.getTrainAimDes());
        tvTrainContent.setText("培训内容: " + bean.getTrainContent());
        tvTrainFeedback.setText("问题反馈: " + bean.getFeedbackProblem());

    }
}
