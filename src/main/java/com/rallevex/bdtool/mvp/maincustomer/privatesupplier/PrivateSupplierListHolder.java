package com.rallevex.bdtool.mvp.maincustomer.privatesupplier;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * Row holder for SupplierInfoBean items, laid out from item_supplier_list.
 */
@ItemViewId(R.layout.item_supplier_list)
public class PrivateSupplierListHolder extends ModelAdapter.ViewHolder<SupplierInfoBean> {
}
