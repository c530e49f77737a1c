/*
 * Adapter that passes the list chosen in a DialogUtils picker, unchanged, to the held
 * AddSupplierView through its onSuppliersSelected method.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import com.rallevex.bdtool.utils.DialogUtils;

import java.util.List;

public final class SupplierSelectListener implements DialogUtils.OnMySelectedListener {
    public final AddSupplierView supplierView;

    public SupplierSelectListener(AddSupplierView addSupplierView) {
        this.supplierView = addSupplierView;
    }

    @Override
    public final void onSelected(List list) {
        this.supplierView.onSuppliersSelected(list);
    }
}
