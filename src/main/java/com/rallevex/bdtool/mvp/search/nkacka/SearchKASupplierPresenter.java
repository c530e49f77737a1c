/*
 * Searches suppliers by keyword for a brand through the V1 REST client, 10 per page, and shows
 * each page in the view. The action and brandId fields, set once in the constructor, pick the
 * endpoint in doSearch. On a business success, handleResponse reads the "data" list and the
 * "totalPage" value from the response content and calls view.showPage. retrySearch repeats the
 * same call.
 */
package com.rallevex.bdtool.mvp.search.nkacka;

import android.app.Activity;
import android.text.TextUtils;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.ckanka.KASupplierListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.search.BaseSearchContract;
import com.rallevex.bdtool.mvp.search.BaseSearchPresenter;

import java.util.List;

import retrofit2.Call;

public class SearchKASupplierPresenter extends BaseSearchPresenter {
    int action;
    long brandId;

    public SearchKASupplierPresenter(BaseSearchContract.View view, Activity activity, int supplierType, double lat, double lng, String tag, int action, long brandId) {
        super(view, activity, supplierType, lat, lng, tag);
        this.action = action;
        this.brandId = brandId;
    }

    private void handleResponse(ResponseBody response) {
        List<KASupplierListBean> supplierInfoBeans = response.getContentChildsAs("data", KASupplierListBean.class);
        int totalPage = response.getContentAsObject().optInt("totalPage");
        view.showPage(totalPage, supplierInfoBeans);
    }

    @Override
    public void doSearch(String keyword, int page) {
        // Nothing is sent for an empty or null keyword, so the view keeps what it showed before.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Call<ResponseBody> call;
        // Action 0 searches the suppliers of one brand. Any other action uses the KA supplier
        // search. Both ask for pages of 10.
        if (action == 0) {
            call = BdApi.getRestClientV1().listBrandSuppliers(brandId, keyword, 0, 0, 0, -1, page, 10);
        } else {
            call = BdApi.getRestClientV1().searchSupplierBindBrands(keyword, page, 10, brandId);
        }

        // Unlike the visit search, the flag passed to BdCallback is true for every page. The error
        // paths keep the base callback's handling, and only success reaches handleResponse.
        call.enqueue(new BdCallback(activity, true) {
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
