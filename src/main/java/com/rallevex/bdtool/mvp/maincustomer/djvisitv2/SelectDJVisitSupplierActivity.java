/*
 * Searchable picker that returns one supplier or shop to the calling screen. createIntent stores
 * urlType in the intent. Each search reads urlType again and uses it to choose between two list
 * endpoints, then passes the rows to the base class through showPage. Rows are drawn by
 * DJVisitListSelectHolder. Tapping a row ends the screen with RESULT_OK and the bean under the
 * "djvisit_supplier" extra. The choice comes back only through setResult, so this screen is useful
 * when it is started for a result.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2;

import android.app.Activity;
import android.content.Intent;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.newdjvisit.DJVisitSupplierBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.rallevex.bdtool.mvp.search.CommonSearchPresenter;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.List;

// 选择到家拜访的供应商
public class SelectDJVisitSupplierActivity extends BaseSearchActivity<DJVisitSupplierBean> {

    /**
     * urlType picks the endpoint in search: 1 lists supplier owners, and 0 or any other value
     * lists suppliers.
     */
    public static Intent createIntent(Activity context, int urlType) {
        Intent intent = new Intent(context, SelectDJVisitSupplierActivity.class);
        intent.putExtra("urlType", urlType);
        return intent;
    }

    /**
     * This field is overwritten from the intent at the start of every search, so its initial 0 is
     * never used for a request.
     */
    private int urlType = 0;

    @Override
    protected void onSupplierItemClick(DJVisitSupplierBean bean, int itemPosition) {
        Intent intent = new Intent();
        // The bean goes into the result intent as an extra, so DJVisitSupplierBean must be
        // Parcelable or Serializable for this putExtra overload to apply.
        intent.putExtra("djvisit_supplier", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<DJVisitSupplierBean>> createViewHolderClass() {
        return DJVisitListSelectHolder.class;
    }

    @Override
    protected void setupFilter(int fType, int fStatus) {
        setSearchHint("请输入门店名/ID");
        new CommonSearchPresenter(this, this, "djvisitsearch");
    }

    @Override
    public void search(String keyWord, int page) {
        // A missing extra falls back to 0, the suppliers endpoint.
        urlType = getIntentExtras().getInt("urlType", 0);

        switch (urlType) {
            // default sits directly above case 0 and falls through into it, so an unknown urlType
            // behaves like 0.
            default:
            case 0:
                BdApi.getRestClientV1().listDaojiaTourSuppliers(page, keyWord).enqueue(new BdCallback(this, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        List<DJVisitSupplierBean> supplierBeans = responseBody.getContentAsList(DJVisitSupplierBean.class);
                        // A full page signals there may be more rows: page 3 returning 10 items
                        // calls showPage(4, rows), while 7 items calls showPage(3, rows).
                        showPage(supplierBeans.size() >= 10 ? page + 1 : page, supplierBeans);
                    }
                });
                break;
            case 1:
                // The owners endpoint takes the same page and keyword, and its response is handled
                // exactly like case 0, with the same threshold of 10.
                BdApi.getRestClientV1().listDaojiaTourSupplierOwners(page, keyWord).enqueue(new BdCallback(this, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        List<DJVisitSupplierBean> supplierBeans = responseBody.getContentAsList(DJVisitSupplierBean.class);
                        showPage(supplierBeans.size() >= 10 ? page + 1 : page, supplierBeans);
                    }
                });
                break;
        }

    }

    @Override
    protected boolean onSupplierItemLongClick(DJVisitSupplierBean bean, int itemPosition) {
        // Returning false leaves long presses unhandled by this screen.
        return false;
    }

    @Override
    protected void onPageChanged(int selectPageIndex) {

    }

    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }
}
