/*
 * Search screen for land-match suppliers, built on BaseSearchActivity. It supplies the search
 * hint, the row holder class and a presenter, and opens the customer detail screen when a result
 * is tapped. Keyword changes, page changes and long clicks add no behavior here.
 */
package com.rallevex.bdtool.mvp.maincustomer.luodipei;

import android.app.Activity;
import android.content.Intent;

import com.rallevex.bdtool.entity.LuoDiPeiListBean;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.pelbeza.commons.adapter.ModelAdapter;

public class LuoDiPeiSearchActivity extends BaseSearchActivity<LuoDiPeiListBean.LandMatchListBean> {
    /**
     * Stores the two ints as intent extras under the keys extra_supplier_type and
     * extra_supplier_category.
     */
    public static Intent createIntent(Activity activity, int supplier_type, int supplier_category) {
        Intent intent = new Intent(activity, LuoDiPeiSearchActivity.class);
        intent.putExtra("extra_supplier_type", supplier_type);
        intent.putExtra("extra_supplier_category", supplier_category);
        return intent;
    }

    @Override
    protected void setupFilter(int supplier_type, int supplier_category) {
        setSearchHint("站点名称/ID/电话");

        // The new presenter is not kept in a field here. It receives this activity as both view
        // and activity, with luodipeisearch as its history key.
        new LuoDiPeiSearchPresenter(this, this, "luodipeisearch");
    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<LuoDiPeiListBean.LandMatchListBean>> createViewHolderClass() {
        return LuoDiPeiHolder.class;
    }

    @Override
    protected void onKeywordTextChanged(CharSequence sequence, int i, int i1, int i2) {

    }

    @Override
    protected void onSupplierItemClick(LuoDiPeiListBean.LandMatchListBean landMatchListBean, int i) {
        // Opens the detail screen for the tapped row's supplier id. The other arguments are fixed
        // values passed through as written.
        startActivity(CustomerDetailActivity.createIntent(this.getActivity(), 1, 9, 0L, landMatchListBean.getSupplierId(), 1));
    }

    @Override
    protected boolean onSupplierItemLongClick(
            LuoDiPeiListBean.LandMatchListBean landMatchListBean, int i) {
        // Returning false leaves the long click unconsumed.
        return false;
    }

    @Override
    protected void onPageChanged(int i) {

    }
}
