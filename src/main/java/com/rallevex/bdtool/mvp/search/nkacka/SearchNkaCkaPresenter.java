/*
 * Searches NkaCka brands by keyword through the V1 REST client, 10 per page, using the supplier
 * type from the constructor. On a business success, handleResponse parses the body as an
 * NkaCkaBrandListBean and hands its total page count and data list to view.showPage. retrySearch
 * repeats doSearch with the same keyword and page.
 */
package com.rallevex.bdtool.mvp.search.nkacka;

import android.app.Activity;
import android.text.TextUtils;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.nkacka.NkaCkaBrandListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.search.BaseSearchContract;
import com.rallevex.bdtool.mvp.search.BaseSearchPresenter;

public class SearchNkaCkaPresenter extends BaseSearchPresenter {
    public SearchNkaCkaPresenter(BaseSearchContract.View view, Activity activity, int supplierType, double lat, double lng, String tag) {
        super(view, activity, supplierType, lat, lng, tag);
    }

    private void handleResponse(ResponseBody response) {
        NkaCkaBrandListBean nkaCkaBrandListBean = response.getContentAs(NkaCkaBrandListBean.class);
        view.showPage(nkaCkaBrandListBean.getTotalPage(), nkaCkaBrandListBean.getData());
    }

    @Override
    public void doSearch(String keyword, int page) {
        // An empty or null keyword returns before any request, leaving the view as it was.
        if (TextUtils.isEmpty(keyword))
            return;

        BdApi.getRestClientV1().listNckaSupplierBrands(keyword, type, page, 10)
                .enqueue(new BdCallback(activity, true) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody response) {
                        super.onBusinessFailure(response);
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        handleResponse(response);
                    }
                });
    }

    @Override
    public void retrySearch(String keyword, int page) {
        doSearch(keyword, page);
    }
}
