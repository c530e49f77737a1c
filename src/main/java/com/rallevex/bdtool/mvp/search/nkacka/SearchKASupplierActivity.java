/*
 * Search screen for KA suppliers, titled "搜索品牌", running on the shared search activity with
 * KASupplierListHolder rows. The action and brandId extras set by createIntent drive two things:
 * the presenter, which picks the request by action, and the click handling. With action 0, a tap
 * opens the customer detail screen for the supplier's brand supplier id and closes this screen.
 * Any other action returns a supplier with no brand name to the caller as a result.
 */
package com.rallevex.bdtool.mvp.search.nkacka;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.entity.ckanka.KASupplierListBean;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maincustomer.privatesupplier.KASupplierListHolder;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public class SearchKASupplierActivity extends BaseSearchActivity<KASupplierListBean> {
    public static Intent createIntent(Activity activity, int supplierType, int supplierCategory, boolean isSupportLongClick, int action, long brandId) {
        Intent intent = new Intent(activity, SearchKASupplierActivity.class);
        intent.putExtra("extra_supplier_type", supplierType);
        intent.putExtra("extra_supplier_category", supplierCategory);
        intent.putExtra("extra_support_long_click", isSupportLongClick);
        intent.putExtra("action", action);
        intent.putExtra("brandId", brandId);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("搜索品牌");
        // The adapter gets a map with orderCountFilter fixed at 0 plus the action extra; the null
        // check skips this when the base activity has no adapter.
        if (supplierAdapter != null) {
            Map<String, Integer> params = new HashMap<>();
            params.put("orderCountFilter", 0);
            params.put("action", getIntentExtras().getInt("action"));
            supplierAdapter.setObject(params);
        }
    }

    @Override
    protected void setupFilter(int supplierType, int supplierCategory) {
        setSearchHint("请输入商户ID/名称/手机号");
        // The tag and the action and brandId extras pass straight to the presenter; a missing
        // extra reads as 0 from the Bundle.
        new SearchKASupplierPresenter(this, this, supplierType, PhoneInfo.lat, PhoneInfo.lng, "nkackasearchsupplier",getIntentExtras().getInt("action"),getIntentExtras().getLong("brandId"));
    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<KASupplierListBean>> createViewHolderClass() {
        return KASupplierListHolder.class;
    }

    @Override
    protected boolean onSupplierItemLongClick(KASupplierListBean supplier, int viewID) {
        return false;
    }

    @Override
    protected void onSupplierItemClick(KASupplierListBean supplier, int position) {
        if (getIntentExtras().getInt("action") == 0) {
            startActivity(CustomerDetailActivity.createIntent(this, 1, 1, 0L, supplier.getBrandSupplierId(), supplierCategory));
            finish();
        } else {
            // With a non-zero action, tapping a supplier that already has a brand name does
            // nothing, and the screen stays open.
            if (TextUtils.isEmpty(supplier.getBrandName())) {
                Intent intent = new Intent();
                intent.putExtra("supplier", supplier);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }

    @Override
    protected void onPageChanged(int lastItemPosition) {

    }

    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }

}
