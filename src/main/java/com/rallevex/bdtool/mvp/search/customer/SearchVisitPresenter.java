/*
 * Runs keyword searches for visit suppliers through the V4 REST client and pushes each page of
 * results to the view. doSearch sends the request asynchronously with the type, page and
 * coordinates given to the constructor. On a business success, handleResponse turns the body into
 * a SupplierInfoListBean and calls view.showPage with its total page count and supplier list.
 * retrySearch just repeats doSearch with the same arguments.
 */
package com.rallevex.bdtool.mvp.search.customer;

import android.app.Activity;
import android.text.TextUtils;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.SupplierInfoListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.search.BaseSearchContract;
import com.rallevex.bdtool.mvp.search.BaseSearchPresenter;

import java.util.List;

public class SearchVisitPresenter extends BaseSearchPresenter {

    public SearchVisitPresenter(BaseSearchContract.View view, Activity activity, int supplierType, double lat, double lng) {
        // The last argument is a fixed tag string for this search.
        super(view, activity, supplierType, lat, lng, "searchvisitsupplier");
    }

    private void handleResponse(ResponseBody response) {
        SupplierInfoListBean supplierInfoListBean = response.getContentAs(SupplierInfoListBean.class);
        List<SupplierInfoBean> supplierInfoBeans = supplierInfoListBean.getSupplierList();
        view.showPage(supplierInfoListBean.getTotalPage(), supplierInfoBeans);
    }

    @Override
    public void doSearch(String keyword, int page) {
        // An empty or null keyword sends nothing and leaves the view unchanged.
        if (TextUtils.isEmpty(keyword))
            return;

        BdApi.getRestClientV4().searchSupplier(keyword, type, 1, page, lat, lng, 0, -1, 0L, 1)
                .enqueue(new BdCallback(activity, page == 1) {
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
