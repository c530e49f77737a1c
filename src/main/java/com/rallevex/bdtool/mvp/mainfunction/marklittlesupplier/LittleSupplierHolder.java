/*
 * Binds one LittleSupplier to a row of item_little_supplier: init finds the name, phone and
 * address views once, and update copies the three supplier fields into them whenever the row shows
 * an item.
 */
package com.rallevex.bdtool.mvp.mainfunction.marklittlesupplier;

import android.view.View;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.LittleSupplier;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * One supplier found by the little-supplier search: name, phone and address.
 */
@ItemViewId(R.layout.item_little_supplier)
public class LittleSupplierHolder extends ModelAdapter.ViewHolder<LittleSupplier> {

    TextView nameTv;
    TextView phoneTv;
    TextView addressTv;

    @Override
    public void init(View convertView) {
        super.init(convertView);
        nameTv = (TextView) convertView.findViewById(R.id.tv_supplier_name);
        phoneTv = (TextView) convertView.findViewById(R.id.tv_supplier_phone);
        addressTv = (TextView) convertView.findViewById(R.id.tv_supplier_address);
    }

    @Override
    public void update(LittleSupplier item, ModelAdapter<LittleSupplier> modelAdapter) {
        // Values are set as given, with no fallback for empty fields, unlike the daojia holder.
        nameTv.setText(item.getSupplierName());
        phoneTv.setText(item.getSupplierPhone());
        addressTv.setText(item.getSupplierAddress());
    }
}
