/*
 * Search screen for NkaCka brands, running on the shared search activity with
 * NkaCkaListActivity.BrandlistHolder rows and a SearchNkaCkaPresenter. The action extra, read in
 * onCreate, decides what a tap does. Action 4 returns the tapped brand to the caller as a result
 * and closes the screen. Any other value opens the customer detail screen for that brand while
 * this screen stays open.
 */
package com.rallevex.bdtool.mvp.search.nkacka;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.entity.nkacka.NkaCkaBrandListBean;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maincustomer.nkacka.NkaCkaListActivity;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.pelbeza.commons.adapter.ModelAdapter;

public class SearchNKACKABrandActivity extends BaseSearchActivity<NkaCkaBrandListBean.DataBean> {

    public static Intent createIntent(Activity activity, int supplierType, int supplierCategory, int action, boolean isSupportLongClick) {
        Intent intent = new Intent(activity, SearchNKACKABrandActivity.class);
        intent.putExtra("extra_supplier_type", supplierType);
        intent.putExtra("extra_supplier_category", supplierCategory);
        intent.putExtra("extra_support_long_click", isSupportLongClick);
        intent.putExtra("action", action);
        return intent;
    }

    /**
     * This overload puts no action extra, so onCreate reads 0 and a tap opens the detail screen.
     */
    public static Intent createIntent(Activity activity, int supplierType, int supplierCategory, boolean isSupportLongClick) {
        Intent intent = new Intent(activity, SearchNKACKABrandActivity.class);
        intent.putExtra("extra_supplier_type", supplierType);
        intent.putExtra("extra_supplier_category", supplierCategory);
        intent.putExtra("extra_support_long_click", isSupportLongClick);
        return intent;
    }

    /**
     * Holds 0 until onCreate reads the extra; onSupplierItemClick branches on this value.
     */
    int action = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = getIntentExtras().getInt("action");
        setTitle("搜索品牌");
    }

    @Override
    protected void setupFilter(int supplierType, int supplierCategory) {
        setSearchHint("请输入品牌ID或名称");
        // Unlike the KA search, this presenter takes no action or brand id, only the supplier type
        // and a fixed tag.
        new SearchNkaCkaPresenter(this, this, supplierType, PhoneInfo.lat, PhoneInfo.lng, "nkackasearchbrand");
    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<NkaCkaBrandListBean.DataBean>> createViewHolderClass() {
        return NkaCkaListActivity.BrandlistHolder.class;
    }

    @Override
    protected boolean onSupplierItemLongClick(NkaCkaBrandListBean.DataBean brand, int viewID) {
        return false;
    }

    @Override
    protected void onSupplierItemClick(NkaCkaBrandListBean.DataBean brand, int position) {
        if (action == 4) {
            Intent intent = new Intent();
            intent.putExtra("brand", brand);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // A brand type of 0 passes 11 and any other type passes 10; the brand id goes in the
            // slot where the KA search passes its brand supplier id.
            startActivity(CustomerDetailActivity.createIntent(this, 1, brand.getBrandType() == 0 ? 11 : 10, 0L, brand.getBrandId(),0));
        }
    }

    @Override
    protected void onPageChanged(int lastItemPosition) {

    }

    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }
}
