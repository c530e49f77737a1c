/*
 * A list row for a SupplierInfoBean, inflated from the item_distributor layout named in the
 * annotation. Each update writes the supplier name into the bound nameTv and ignores the adapter
 * argument.
 */
package com.rallevex.bdtool.mvp.maincustomer.kavisit;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

@ItemViewId(R.layout.item_distributor)
public class ProfessionalMarketHolder extends ModelAdapter.ViewHolder<SupplierInfoBean> {

    @BindView(R.id.nameTv)
    TextView nameTv;

    @Override
    public void update(SupplierInfoBean model, ModelAdapter<SupplierInfoBean> adapter) {
        nameTv.setText(model.getSupplierName());
    }
}
