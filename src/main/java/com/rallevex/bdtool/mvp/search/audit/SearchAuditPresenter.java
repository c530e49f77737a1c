/*
 * Runs supplier-audit keyword searches on the V2 REST client and hands the VerifyDetail results to
 * the search view. doSearch sends the request, and its callback pushes the parsed list into
 * view.showPage. retrySearch simply reissues the same keyword and page.
 */
package com.rallevex.bdtool.mvp.search.audit;

import android.app.Activity;
import android.text.TextUtils;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.VerifyDetail;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.search.BaseSearchContract;
import com.rallevex.bdtool.mvp.search.BaseSearchPresenter;

import java.util.List;

public class SearchAuditPresenter extends BaseSearchPresenter {
    public SearchAuditPresenter(BaseSearchContract.View view, Activity activity) {
        super(view, activity, "searchauditsupplier");
    }

    @Override
    public void doSearch(String keyword, int pageIndex) {
        // An empty or null keyword sends no request and leaves the view untouched.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Pages are requested 30 records at a time, and the callback flag is set to true for every
        // page.
        BdApi.getRestClientV2().searchVerifySupplier(keyword, 30, pageIndex)
                .enqueue(new BdCallback(activity, true) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody errorBody) {
                        super.onBusinessFailure(errorBody);
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        // A success without content returns quietly, so the view keeps whatever it
                        // showed before.
                        if (responseBody == null || responseBody.getContent() == null) {
                            return;
                        }
                        List<VerifyDetail> list = responseBody.getContentChildsAs("supplierAuditList", VerifyDetail.class);
                        // The page count is always reported as 1, whatever page was asked for; the
                        // list is read from supplierAuditList.
                        view.showPage(1, list);
                    }
                });
    }

    @Override
    public void retrySearch(String keyword, int pageIndex) {
        doSearch(keyword, pageIndex);
    }
}
