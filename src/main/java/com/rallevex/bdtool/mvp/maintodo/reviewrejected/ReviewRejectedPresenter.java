/*
 * Requests rejected-audit pages of ten, keyed by the last seen rejectId, and forwards the outcome
 * to the view: a business success passes the raw body to showList and a business failure calls
 * showError. The constructor registers itself with the view through setPresenter.
 */
package com.rallevex.bdtool.mvp.maintodo.reviewrejected;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;

public class ReviewRejectedPresenter implements ReviewRejectedContract.Presenter {
    private final ReviewRejectedContract.View view;

    public ReviewRejectedPresenter(ReviewRejectedContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }


    @Override
    public void loadRejectedPage(long rejectId) {
        BdApi.getRestClientV1().listShopAuditRejects(rejectId, 10)
                .enqueue(new BdCallback() {
                    @Override
                    protected void onBusinessFailure(ResponseBody body) {
                        super.onBusinessFailure(body);
                        view.showError();
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        view.showList(body);
                    }
                });
    }
}
