/*
 * Loads paged appeal lists for one type and mode and reports each page to the list view. pageIndex
 * is the shared state: refresh resets it to 1, loadMore moves it forward before asking, and
 * requestList sends whatever page it holds. Each callback compares the page it asked for with
 * pageIndex when the reply arrives. So a refresh issued while a later page is in flight wins.
 */
package com.rallevex.bdtool.mvp.mainfunction.approve;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.AppealToApproveBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

import java.util.List;

public class ApproveToAppealPresenter implements ApproveToAppealContract.Presenter {

    private ApproveToAppealContract.View view;
    private Activity activity;
    /**
     * Page most recently requested; failed later pages move it back.
     */
    private int pageIndex;
    private int type;
    private int mode;

    public ApproveToAppealPresenter(ApproveToAppealContract.View uploadView, Activity act, int type, int mode) {
        this.view = uploadView;
        this.activity = act;
        this.type = type;
        this.mode = mode;
        uploadView.setPresenter(this);
    }

    @Override
    public void refresh() {
        pageIndex = 1;
        requestList();
    }

    @Override
    public void loadMore() {
        // The index moves forward before the request; if that page fails, the callbacks move it
        // back.
        pageIndex++;
        requestList();
    }


    void requestList() {
        // The callbacks report the page that was requested, not pageIndex when the response arrives.
        final int page = pageIndex;
        BdApi.getRestClientV1().listApprovals(page, type, mode)
                .enqueue(new BdCallback(activity) {
                    @Override
                    protected void showRequestError(Retrofit2Error retrofit2Error) {
                        super.showRequestError(retrofit2Error);
                        // The step back happens only if nothing changed pageIndex meanwhile, and
                        // never for page 1. Example: loadMore to page 3 fails while pageIndex is
                        // still 3, so it returns to 2 and the next loadMore asks for 3 again.
                        if (pageIndex == page && page > 1) {
                            pageIndex--;
                        }
                        view.showLoadError(page);
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody responseBody) {
                        super.onBusinessFailure(responseBody);
                        if (pageIndex == page && page > 1) {
                            pageIndex--;
                        }
                        view.showLoadError(page);
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        // A later page asked for before a refresh is dropped; the refresh's page 1
                        // replaces the rows.
                        if (page > pageIndex) {
                            return;
                        }
                        // Example of the check above: page 2 is in flight, then refresh sets
                        // pageIndex to 1, so the page 2 reply (2 > 1) is skipped. Page 1 replies
                        // always get through.
                        AppealToApproveBean approveBean = responseBody.getContentAs(AppealToApproveBean.class);
                        int page_count = approveBean.getTotalPage();
                        List<AppealToApproveBean.ApproveToAppealDetailBean> data = approveBean.getData();
                        // page, not the current pageIndex, is reported, so the view replaces or
                        // appends based on the request that produced this data.
                        view.showList(page, page_count, approveBean.getTotalCount(), data);
                    }
                });
    }
}
