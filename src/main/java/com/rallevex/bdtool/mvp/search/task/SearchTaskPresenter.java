/*
 * Searches the suppliers attached to one task. doSearch sends the task id, keyword and page, plus
 * PhoneInfo's lat and lng, to the V3 task supplier search endpoint. It maps the reply to a
 * SupplierInfoListBean, whose total page count and supplier list go to the view. Failures use
 * BdCallback's default handling, and retrySearch repeats the request.
 */
package com.rallevex.bdtool.mvp.search.task;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.SupplierInfoListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.search.BaseSearchContract;
import com.rallevex.bdtool.mvp.search.BaseSearchPresenter;

public class SearchTaskPresenter extends BaseSearchPresenter {

    /**
     * Set once in the constructor and sent with every request.
     */
    long taskId;

    public SearchTaskPresenter(BaseSearchContract.View view, Activity activity, long taskId) {
        super(view, activity,"searchtasksupplier");
        this.taskId = taskId;
    }

    @Override
    public void doSearch(String keyword, int page) {
        // The keyword is passed as it is, so an empty keyword still sends a request. The other
        // numeric arguments are constants.
        BdApi.getRestClientV3().getTaskSupplierDetailBySearch(taskId, 2, keyword, 0, 1, 0, 0, page, PhoneInfo.lat, PhoneInfo.lng).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                SupplierInfoListBean supplierInfoListBean = body.getContentAs(SupplierInfoListBean.class);
                view.showPage(supplierInfoListBean.getTotalPage(), supplierInfoListBean.getSupplierList());
            }
        });
    }

    @Override
    public void retrySearch(String keyword, int page) {
        doSearch(keyword, page);
    }
}
