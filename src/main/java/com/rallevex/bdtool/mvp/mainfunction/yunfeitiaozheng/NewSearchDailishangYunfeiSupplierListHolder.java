/*
 * Fills one row of a supplier search list with the supplier's name, labelled distance and prefixed
 * address; the adapter inflates the layout named in the annotation and calls update for each item
 * it binds.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.new_search_dailishang_yunfei_supplier_holder)
public class NewSearchDailishangYunfeiSupplierListHolder extends ModelAdapter.ViewHolder<SupplierInfoBean> {
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_supplier_distance)
    TextView tvSupplierDistance;
    @BindView(R.id.tv_supplier_address)
    TextView tvSupplierAddress;

    @Override
    public void update(SupplierInfoBean item, ModelAdapter<SupplierInfoBean> adapter) {
        tvSupplierName.setText(item.getSupplierName());
        tvSupplierDistance.setText(item.getDistanceWithLabel());
        // Concatenation means a null address is shown as the text null after the prefix.
        tvSupplierAddress.setText("商户地址: " + item.getSupplierAddress());
    }
}
