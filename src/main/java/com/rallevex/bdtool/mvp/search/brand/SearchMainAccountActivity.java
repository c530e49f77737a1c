/*
 * Search screen for main accounts, started from a brand with an action code. onCreate reads the
 * action, tags the adapter with a filter map that includes the action, keeps the passed
 * BrandInfoBean and always adds a submit-history button. setupFilter builds a SearchPresenter
 * whose search mode is the same action, so the action picks both the query and what a tapped
 * MainAccountInfoBean row does.
 */
package com.rallevex.bdtool.mvp.search.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.entity.ckanka.BrandInfoBean;
import com.rallevex.bdtool.entity.ckanka.MainAccountInfoBean;
import com.rallevex.bdtool.mvp.maincustomer.brand.BindBrandAndMainAccountActivity;
import com.rallevex.bdtool.mvp.maincustomer.brand.BrandAuditHistoryActivity;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maincustomer.privatesupplier.MainAccountListHolder;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.rallevex.bdtool.mvp.search.customer.SearchPresenter;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public class SearchMainAccountActivity extends BaseSearchActivity<MainAccountInfoBean> {
    /**
     * 0 opens the account's customer detail and 1 binds the brand to an account that has no brand
     * yet. Other values make a tap do nothing.
     */
    int action = 0;
    int customerType = 2;
    BrandInfoBean brandInfo;

    public static Intent createIntent(Activity activity, int type, int category, boolean supportLongClick, int action, BrandInfoBean brandInfo) {
        Intent i = new Intent(activity, SearchMainAccountActivity.class);
        i.putExtra("extra_supplier_type", type);
        i.putExtra("extra_supplier_category", category);
        i.putExtra("extra_support_long_click", supportLongClick);
        i.putExtra("action", action);
        i.putExtra("brandinfo", brandInfo);
        return i;
    }

    @Override
    protected void onSupplierItemClick(MainAccountInfoBean item, int position) {

        if (action == 0) {
            startActivity(CustomerDetailActivity.createIntent(this, customerType, position, 0L, item.getEnterpriseId(), supplierCategory));
        }

        if (action == 1) {
            // Accounts already bound to a brand are skipped, so tapping one does nothing.
            if (!item.isBindBrand()) {
                startActivity(BindBrandAndMainAccountActivity.createIntent(this, action, brandInfo, item));
            }
        }
    }

    @Override
    protected boolean onSupplierItemLongClick(MainAccountInfoBean item, int position) {
        return false;
    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<MainAccountInfoBean>> createViewHolderClass() {
        return MainAccountListHolder.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = getIntentExtras().getInt("action");
        setTitle("添加主账号");

        if (supplierAdapter != null) {
            Map map = new HashMap();
            map.put("orderCountFilter", 2);
            map.put("supplierCategory", supplierCategory);
            map.put("issearch", true);
            // Unlike the brand and supplier search screens, this map also carries the action code.
            map.put("action", action);
            supplierAdapter.setObject(map);
        }
        // The brand is kept for binding and for the history screen. It is read under the same
        // brandinfo key that createIntent writes.
        brandInfo = getIntentExtras().getParcelable("brandinfo");
        addActionBarText("提交历史", view -> openAuditHistory(view));

    }

    @Override
    protected void setupFilter(int type, int category) {
        setSearchHint("请输入主账号ID或名称");
        // Uses the search-mode constructor: the action read again from the extras becomes
        // searchMode. For category 101, any non-zero value selects listAllOpenEnterprises over
        // listOpenEnterprises.
        new SearchPresenter(this, this, type, category, PhoneInfo.lat, PhoneInfo.lng, "searchmain", getIntentExtras().getInt("action"));
    }

    private void openAuditHistory(View view) {
        // The history screen is keyed by the brand's id here, while SearchBrandActivity keys it by
        // the main account's enterprise id.
        startActivity(BrandAuditHistoryActivity.createIntent(this, action, brandInfo.getId()));
    }

    @Override
    protected void onPageChanged(int pageCount) {

    }

    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }
}
