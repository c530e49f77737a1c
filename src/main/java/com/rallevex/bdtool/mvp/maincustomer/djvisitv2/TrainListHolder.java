/*
 * Renders one training session row: update writes the session time, shop name, shop ID, merchant
 * ID, merchant name and shop address with fixed prefixes, then sets the action label to "添加" and
 * styles it. The setters let the owner show or hide that label, change its text and attach a click
 * handler. The generated binding must fill all seven view fields before update runs.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.newdjvisit.TrainListBean;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_dj_train)
public class TrainListHolder extends ModelAdapter.ViewHolder<TrainListBean> {
    @BindView(R.id.tv_train_time)
    TextView tvTrainTime;
    @BindView(R.id.tv_train_shop_name)
    TextView tvTrainShopName;
    @BindView(R.id.tv_train_shop_id)
    TextView tvTrainShopId;
    @BindView(R.id.tv_train_vender_id)
    TextView tvTrainVenderId;
    @BindView(R.id.tv_train_vender_name)
    TextView tvTrainVenderName;
    @BindView(R.id.tv_train_shop_address)
    TextView tvTrainShopAddress;
    @BindView(R.id.tv_train_switch_shop)
    TextView tvTrainSwitchShop;

    @Override
    public void update(TrainListBean bean, ModelAdapter<TrainListBean> adapter) {
        // Each prefixed line turns a null getter result into the literal text "null", for example
        // "门店ID: null".
        tvTrainTime.setText("场次时间: " + bean.getCreateTime());
        tvTrainShopName.setText(bean.getShopName());
        tvTrainShopId.setText("门店ID: " + bean.getShopId());
        tvTrainVenderId.setText("商户ID: " + bean.getVenderId());
        tvTrainVenderName.setText("商家名称: " + bean.getVenderName());
        tvTrainShopAddress.setText("门店地址: " + bean.getShopAddress());
        // The label is reset to "添加" on every update, so text set through setSwitchShopText lasts
        // only until this row is next rebound.
        tvTrainSwitchShop.setText("添加");
        Utils.applyTextColorRounded(tvTrainSwitchShop, 8.0F);
    }

    public void setSwitchShopVisible(boolean visible) {
        this.tvTrainSwitchShop.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSwitchShopClickListener(View.OnClickListener listener) {
        // A null listener is skipped, which leaves any handler attached earlier in place.
        if (null != listener) {
            tvTrainSwitchShop.setOnClickListener(listener);
        }
    }

    public void setSwitchShopText(String switchShopText) {
        this.tvTrainSwitchShop.setText(switchShopText);
    }
}
