/*
 * Runs order searches for SearchOrderFlowActivity. Each non-empty keyword is sent with its page to
 * the V1 order search endpoint. A successful reply is turned into a list of OrderInfo and a page
 * total, which are pushed to the view through showPage. Request and business failures get the
 * shared callback's default handling, and a retry repeats the same search.
 */
package com.rallevex.bdtool.mvp.search.order;

import android.app.Activity;
import android.text.TextUtils;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.OrderInfo;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.search.BaseSearchContract;
import com.rallevex.bdtool.mvp.search.BaseSearchPresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchOrderFlowPresenter extends BaseSearchPresenter {

    public SearchOrderFlowPresenter(BaseSearchContract.View view, Activity activity) {
        super(view, activity, "searchorderflow");
    }

    @Override
    public void doSearch(String keyword, int page) {
        // A null or empty keyword sends no request and leaves the view as it was.
        if(TextUtils.isEmpty(keyword)) {
            return;
        }
        // page goes with the keyword, so load-more asks for the next page.
        BdApi.getRestClientV1().searchOrderCategory(keyword, page).enqueue(new BdCallback(activity, true) {

            // This override and the next only call the superclass, so failures get BdCallback's
            // default handling.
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
                // A null body or null content shows nothing: showPage is not called at all.
                if(body!=null && body.getContent()!=null) {
                    List<OrderInfo> orderInfos = body.getContentChildsAs("orderInfos", OrderInfo.class);
                    // A missing orderInfos list becomes an empty one, so the view always receives
                    // a non-null list.
                    if (orderInfos==null) {
                        orderInfos = new ArrayList<>();
                    }
                    // optInt yields 0 when totalPage is absent, so a reply with only orderInfos
                    // reports 0 pages.
                    int totalPage = body.getContentAsObject().optInt("totalPage");
                    view.showPage(totalPage, orderInfos);
                }
            }
        });
    }

    @Override
    public void retrySearch(String keyword, int page) {
        doSearch(keyword, page);
    }
}
