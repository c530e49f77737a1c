/*
 * Shows one shop row in a selectable list: update writes the shop name, a prefixed shop ID and a
 * prefixed address into three labels, then styles the trailing action label. The three public
 * setters let the owner show or hide that action label, change its text and attach its click
 * handler. The generated binding fills the view fields, and it must run before update, because
 * update dereferences every one of them. update never sets the action label's text, so text given
 * through setSwitchShopText stays when a row is rebound.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.newdjvisit.DJVisitSupplierBean;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_dj_visit_select)
public class DJVisitListSelectHolder extends ModelAdapter.ViewHolder<DJVisitSupplierBean> {
    @BindView(R.id.tv_dj_shop_name)
    TextView tvDjShopName;
    @BindView(R.id.tv_dj_shop_id)
    TextView tvDjShopId;
    @BindView(R.id.tv_dj_shop_address)
    TextView tvDjShopAddress;
    @BindView(R.id.tv_switch_shop)
    TextView tvSwitchShop;

    @Override
    public void update(DJVisitSupplierBean bean, ModelAdapter<DJVisitSupplierBean> adapter) {
        tvDjShopName.setText(bean.getShopName());
        tvDjShopId.setText("门店ID: " + bean.getId());
        tvDjShopAddress.setText("地址: " + bean.getShopAdd());
        // The rounded text-colour styling is re-applied on every update, whichever bean the row
        // now shows.
        Utils.applyTextColorRounded(tvSwitchShop, 8.0F);
    }


    public void setSwitchShopVisible(boolean visible) {
        this.tvSwitchShop.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSwitchShopClickListener(View.OnClickListener listener) {
        // A null listener is ignored rather than clearing the old one, so a handler set earlier
        // stays attached.
        if (null != listener) {
            tvSwitchShop.setOnClickListener(listener);
        }
    }

    public void setSwitchShopText(String switchShopText) {
        this.tvSwitchShop.setText(switchShopText);
    }
}
