/*
 * Looks up SearchBdBean records by keyword for SearchBDActivity. doSearch sends the keyword to the
 * V2 mail search endpoint. On business success, handleResult parses the content as a SearchBdBean
 * list and shows it as the only page. Failures keep BdCallback's default handling, and a retry
 * reruns the same search.
 */
package com.rallevex.bdtool.mvp.search.people;

import android.app.Activity;
import android.text.TextUtils;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.SearchBdBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.search.BaseSearchContract;
import com.rallevex.bdtool.mvp.search.BaseSearchPresenter;

import java.util.List;

public class SearchBDPresenter extends BaseSearchPresenter {

    public SearchBDPresenter(BaseSearchContract.View view, Activity activity, int selectedProvider, double lat, double lng, String latlngKey) {
        // The provider and coordinates are only handed to the base presenter; this class's request
        // uses none of them.
        super(view, activity, selectedProvider, lat, lng, latlngKey);
    }

    private void handleResult(ResponseBody responseBody) {
        List<SearchBdBean> infos = responseBody.getContentAsList(SearchBdBean.class);
        // The page total is always 1: every reply is shown as one complete page, whatever page was
        // asked for.
        view.showPage(1, infos);
    }


    @Override
    public void doSearch(String keyword, int page) {
        if(TextUtils.isEmpty(keyword)) {
            return;
        }
        // Only the keyword is sent, so the page argument has no effect on this request.
        BdApi.getRestClientV2().searchBdMail(keyword).enqueue(new BdCallback(activity, true) {
            @Override
            protected void showRequestError(Retrofit2Error retrofit2Error) {
                super.showRequestError(retrofit2Error);
            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {
                super.onBusinessFailure(body);
            }

            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                handleResult(body);
            }
        });
    }

    @Override
    public void retrySearch(String keyword, int page) {
        doSearch(keyword, page);
    }

}
