/*
 * Fetches one page of suppliers to audit and hands it to the view. A response with content goes to
 * showAuditList. Network errors, business failures and empty bodies all end in onRequestComplete.
 * The constructor registers the presenter with the view, so creating it is all the view needs to
 * get one.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.list;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.VerifyDetail;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

import java.util.List;

public class AuditListPresenter implements AuditListContract.Presenter {
    private AuditListContract.View view;
    private Activity activity;

    public AuditListPresenter(AuditListContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void loadList(int regionId, int status, int listType, int page) {
        // Region and status are swapped into the API's parameter order here. The page size of 10
        // matches the short-page test in showAuditList.
        BdApi.getRestClientV2().listVerifySuppliers(status, regionId, listType, page, 10).enqueue(new BdCallback(activity){
            @Override
            protected void showRequestError(Retrofit2Error error) {
                // The base callback's handling runs first, before the view leaves its loading
                // state.
                super.showRequestError(error);
                view.onRequestComplete();
            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {
                super.onBusinessFailure(body);
                view.onRequestComplete();
            }

            @Override
            protected void onBusinessSuccess(ResponseBody bd) {
                // When the body or its content is null, only onRequestComplete is
                // called.
                if (bd != null && bd.getContent() != null){
                    int totalPage = bd.getContentAsObject().optInt("totalPage");
                    List<VerifyDetail> verifyLst = bd.getContentChildsAs("supplierAuditList", VerifyDetail.class);
                    view.showAuditList(totalPage, verifyLst);
                } else {
                    view.onRequestComplete();
                }
            }
        });
    }
}
