/*
 * Fills one row of the recharge reminder list: the adapter built in ChargeRemindActivity creates
 * this holder, the binding class assigns its four TextViews, and update copies a
 * ChargeRemindBean's fields into them.
 */
package com.rallevex.bdtool.mvp.maintodo.chargeremind;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.ChargeRemindBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * The annotation names the row layout the adapter inflates, and each of the four ids bound below
 * must exist in that layout for binding to succeed.
 */
@ItemViewId(R.layout.item_chargemind_holder)
public class ChargeMindViewHolder extends ModelAdapter.ViewHolder<ChargeRemindBean> {

    @BindView(R.id.chargeremind_name)
    TextView name;

    @BindView(R.id.chargeremind_id)
    TextView id;

    @BindView(R.id.chargeremind_address)
    TextView address;

    @BindView(R.id.chargeremind_time)
    TextView time;

    @Override
    public void update(ChargeRemindBean chargeRemindBean, ModelAdapter<ChargeRemindBean> modelAdapter) {
        name.setText(chargeRemindBean.getSupplierName());
        id.setText("商户ID："+chargeRemindBean.getSupplierId());
        address.setText(chargeRemindBean.getSupplierAddress());
        time.setText("预计余额可用时间："+chargeRemindBean.getUseableDay());
    }

}
