/*
 * Search screen that lists NewTippingDetailListBean rows using NewTippingHolder. It accepts only
 * numeric keywords, which it treats as supplier IDs. createIntent passes the filterType and
 * startDate extras that search reads back. Each query requests page-sized results, and the list
 * under the data child of the response is handed to onListReceived.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import android.app.Activity;
import android.content.Intent;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.mytipping.NewTippingDetailListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.rallevex.bdtool.mvp.search.CommonSearchPresenter;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SearchMyTippingSuppplierActivity extends BaseSearchActivity<NewTippingDetailListBean> {

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<NewTippingDetailListBean>> createViewHolderClass() {
        return NewTippingHolder.class;
    }

    /**
     * The extra keys set here must match the ones search reads; startDate is an int in the same
     * form as the date search builds when no startDate is given.
     */
    public static Intent createIntent(Activity activity, int filterType, int startDate) {
        Intent intent = new Intent(activity, SearchMyTippingSuppplierActivity.class);
        intent.putExtra("startDate", startDate);
        intent.putExtra("filterType", filterType);
        return intent;
    }

    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected void setupFilter(int cityId, int projectId) {
        // Sets a 16 dp margin on the left and right, converted to pixels for this screen's
        // density.
        setSupplierMargin(Util.dip2px(this, 16.0F), 0, Util.dip2px(this, 16.0F), 0);
        setSearchHint("请输入商户ID");
        // The presenter is given this activity twice and the key tippingsearch, and the instance
        // is not kept in a field here.
        new CommonSearchPresenter(this, this, "tippingsearch");
    }

    @Override
    protected void onPageChanged(int pageIndex) {
    }

    @Override
    protected boolean onSupplierItemLongClick(NewTippingDetailListBean item, int position) {
        return false;
    }

    @Override
    protected void onSupplierItemClick(NewTippingDetailListBean item, int position) {
    }

    /**
     * Keywords that are not integers never reach the network and only show a toast. A valid
     * keyword is parsed as a long supplier id. filterType falls back to -1, the third argument is
     * fixed at 1, and the page size is 10. The fallback date is formatted as yyyyMMdd and parsed
     * to an int, and Java evaluates it on every call even when the startDate extra is present.
     */
    @Override
    public void search(String keywords, int page) {
        if (Utils.isInteger(keywords)) {
            BdApi.getRestClientV1()
                    .getCommissionDetail(Long.valueOf(keywords), getIntentExtras().getInt("filterType", -1), 1,
                            getIntentExtras().getInt("startDate", Integer.valueOf((new SimpleDateFormat("yyyyMMdd")).format(new Date()))), page, 10)
                    .enqueue(new BdCallback() {
                        @Override
                        protected void onBusinessSuccess(ResponseBody responseBody) {
                            // Rows are read from the data child of the response content, not from
                            // the content root.
                            List<NewTippingDetailListBean> list = responseBody.getContentChildsAs("data", NewTippingDetailListBean.class);
                            onListReceived(list);
                        }
                    });
        } else {
            Toasts.shortToast("目前只支持商户ID搜索");
        }
    }

}
