/*
 * Search screen for picking a supplier to visit. It plugs a SearchVisitPresenter and
 * SearchVisitSupplierViewHolder rows into the shared search activity, giving the presenter the
 * device coordinates from PhoneInfo. When the user taps a supplier, it hands that supplier back to
 * the caller as an activity result and closes.
 */
package com.rallevex.bdtool.mvp.search.customer;

import android.app.Activity;
import android.content.Intent;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.pelbeza.commons.adapter.ModelAdapter;

public class SearchVisitActivity extends BaseSearchActivity<SupplierInfoBean> {

    /**
     * Only the supplier type is carried here; the chosen supplier comes back through setResult in
     * onSupplierItemClick.
     */
    public static Intent createIntent(Activity activity, int supplierType) {
        Intent intent = new Intent(activity, SearchVisitActivity.class);
        intent.putExtra("extra_supplier_type", supplierType);
        return intent;
    }

    @Override
    protected void setupFilter(int supplierType, int supplierCategory) {
        // The presenter is not kept in a field here, and lat and lng are read once, when the
        // filter is set up.
        new SearchVisitPresenter(this, this, supplierType, PhoneInfo.lat, PhoneInfo.lng);
    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<SupplierInfoBean>> createViewHolderClass() {
        return SearchVisitSupplierViewHolder.class;
    }

    @Override
    protected boolean onSupplierItemLongClick(SupplierInfoBean supplier, int viewID) {
        return false;
    }

    @Override
    protected void onSupplierItemClick(SupplierInfoBean supplier, int supplierType) {
        Intent intent = new Intent();
        intent.putExtra("extra_supplier_info", supplier);
        intent.putExtra("extra_supplier_type", supplierType);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onPageChanged(int lastItemPosition) {

    }

    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }

}
