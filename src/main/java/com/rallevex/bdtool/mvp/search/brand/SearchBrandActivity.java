/*
 * Search screen for brands, opened with an action code and an optional main account that together
 * decide what a tapped brand does. onCreate reads both from the intent extras, tags the adapter
 * with a filter map and, when allowed, adds a submit-history button. setupFilter creates the
 * SearchPresenter that fetches the BrandInfoBean rows drawn by BrandlistHolder.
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
import com.rallevex.bdtool.mvp.maincustomer.brand.BrandListActivity;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.rallevex.bdtool.mvp.search.customer.SearchPresenter;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public class SearchBrandActivity extends BaseSearchActivity<BrandInfoBean> {
    /**
     * Action code from the intent: 0 opens the brand's customer detail, 2 binds the brand to
     * mainAccount and 4 hides the history button. Any other value makes a tap do nothing.
     */
    int action = 0;
    /**
     * Page type passed to CustomerDetailActivity; it stays 2 on this screen.
     */
    int customerType = 2;
    MainAccountInfoBean mainAccount;

    /**
     * The extras written here are read back in onCreate and by the base class under the same keys,
     * so renaming a key on one side breaks the other.
     */
    public static Intent createIntent(Activity activity, int type, int category, boolean supportLongClick, int action, MainAccountInfoBean mainAccount) {
        Intent i = new Intent(activity, SearchBrandActivity.class);
        i.putExtra("extra_supplier_type", type);
        i.putExtra("extra_supplier_category", category);
        i.putExtra("extra_support_long_click", supportLongClick);
        i.putExtra("action", action);
        i.putExtra("maininfo", mainAccount);
        return i;
    }

    @Override
    protected void onSupplierItemClick(BrandInfoBean item, int position) {
        if (action == 0) {
            // The brand's own id is passed in the slot where the other search screens pass a
            // supplier id.
            startActivity(CustomerDetailActivity.createIntent(this, customerType, position, 0L, item.getId(), supplierCategory));
        }

        if (action == 2) {
            startActivity(BindBrandAndMainAccountActivity.createIntent(this, action, item, mainAccount));
        }
    }

    @Override
    protected boolean onSupplierItemLongClick(BrandInfoBean item, int position) {
        return false;
    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<BrandInfoBean>> createViewHolderClass() {
        return BrandListActivity.BrandlistHolder.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = getIntentExtras().getInt("action");
        // The history button dereferences this account, so it is added only when one was passed.
        mainAccount = getIntentExtras().getParcelable("maininfo");

        setTitle("关联品牌");

        // The filter map is attached only when supplierAdapter exists. It carries orderCountFilter
        // 2, the current category and an issearch flag.
        if (supplierAdapter != null) {
            Map map = new HashMap();
            map.put("orderCountFilter", 2);
            map.put("supplierCategory", supplierCategory);
            map.put("issearch", true);
            supplierAdapter.setObject(map);
        }
        // Action 4, or no main account, hides the submit-history button.
        if (action != 4 && mainAccount != null) {
            addActionBarText("提交历史", view ->
                    openAuditHistory(view)
            );
        }
    }

    @Override
    protected void setupFilter(int type, int category) {
        setSearchHint("请输入品牌ID或名称");
        // Uses the first SearchPresenter constructor, so 1 becomes the search dimension and
        // searchbrand the source name. The coordinates come from the static PhoneInfo fields.
        new SearchPresenter(this, this, type, category, PhoneInfo.lat, PhoneInfo.lng, 1, "searchbrand");
    }

    private void openAuditHistory(View view) {
        // Passes the action code on to the history screen together with the main account's
        // enterprise id.
        startActivity(BrandAuditHistoryActivity.createIntent(this, action, mainAccount.getEnterpriseId()));
    }

    @Override
    protected void onPageChanged(int pageCount) {

    }

    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }
}
