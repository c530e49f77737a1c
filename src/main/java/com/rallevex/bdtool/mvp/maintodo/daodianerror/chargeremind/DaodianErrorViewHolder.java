/*
 * Renders one visit-exception row: DaodianErrorActivity's adapter creates this holder, the
 * matching binding class fills its four TextViews, and update writes the bean's merchant name, ID,
 * address and exception ratio into them.
 */
package com.rallevex.bdtool.mvp.maintodo.daodianerror.chargeremind;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.DaodianErrorBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_daodianerror_holder)
public class DaodianErrorViewHolder extends ModelAdapter.ViewHolder<DaodianErrorBean> {

    @BindView(R.id.daodianerror_name)
    TextView name;

    @BindView(R.id.daodianerror_id)
    TextView id;

    @BindView(R.id.daodianerror_address)
    TextView address;

    @BindView(R.id.daodianerror_rate)
    TextView rate;

    @Override
    public void update(DaodianErrorBean bean, ModelAdapter<DaodianErrorBean> modelAdapter) {
        name.setText(bean.getSupplierName());
        id.setText("商户ID："+bean.getSupplierId());
        address.setText(bean.getSupplierAddress());
        // The ratio is appended exactly as the bean returns it, with no formatting applied here.
        rate.setText("到店异常比例："+bean.getExceptionRatio());
    }
}
