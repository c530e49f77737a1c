package com.rallevex.bdtool.mvp.search.customer;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

/**
 * Binds a SupplierInfoBean to item_supplier_list. No binding is declared in this class.
 */
@ItemViewId(R.layout.item_supplier_list)
public class SearchSupplierHolder extends ModelAdapter.ViewHolder<SupplierInfoBean> {

}
