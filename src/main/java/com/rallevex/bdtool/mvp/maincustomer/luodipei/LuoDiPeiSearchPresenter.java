/*
 * Runs land-match keyword searches for the search screen. doSearch requests one page of ten
 * results near the phone's stored position and hands the total page count and the list to the
 * view. retrySearch sends the same request again.
 */
package com.rallevex.bdtool.mvp.maincustomer.luodipei;

import android.app.Activity;
import android.text.TextUtils;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.LuoDiPeiListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.search.BaseSearchContract;
import com.rallevex.bdtool.mvp.search.BaseSearchPresenter;

public class LuoDiPeiSearchPresenter extends BaseSearchPresenter{

    public LuoDiPeiSearchPresenter(BaseSearchContract.View view, Activity activity, String historyKey) {
        super(view, activity, historyKey);
    }

    @Override
    public void doSearch(String keyword, int page) {
        // A null or empty keyword returns at once, with no request and no view callback.
        if(TextUtils.isEmpty(keyword)) {
            return;
        }
        // The position comes from PhoneInfo's static lat and lng, read at the moment the call is
        // made. Page size is fixed at 10.
        BdApi.getRestClientV1().listLandmatches(-1,-1,-1, page, 10, PhoneInfo.lat,
                PhoneInfo.lng, keyword).
                enqueue(new BdCallback() {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        LuoDiPeiListBean luoDiPeiListBean = responseBody.getContentAs(LuoDiPeiListBean.class);
                        view.showPage(luoDiPeiListBean.getTotalPage(), luoDiPeiListBean.getLandMatchList());
                    }
                });
    }

    @Override
    public void retrySearch(String keyword, int page) {
        doSearch(keyword, page);
    }
}
