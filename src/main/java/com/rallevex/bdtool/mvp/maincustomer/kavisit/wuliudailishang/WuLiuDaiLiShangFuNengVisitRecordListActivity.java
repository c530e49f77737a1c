/*
 * Shows a paged list of visit records fetched 10 at a time through listAgentTours, with rows drawn
 * by the record holder. Tapping a row opens the add-visit screen in detail mode (status 2) with
 * the record's id, so the record is shown read-only. Loading the next page reuses the same request
 * as the first page.
 */
package com.rallevex.bdtool.mvp.maincustomer.kavisit.wuliudailishang;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.kavisit.WuLiuDaiLiShangFuNengVisitRecordBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.List;

public class WuLiuDaiLiShangFuNengVisitRecordListActivity extends CommonListActivity {

    @Override
    public void onItemClicked(Object item) {
        startActivity(WuLiuDaiLiShangFuNengAddVisitActivity.createIntentWithStatus(this, 2, ((WuLiuDaiLiShangFuNengVisitRecordBean) item).getId()));
        //open detail activity
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return WuLiuDaiLiShangFuNengRecordHolder.class;
    }

    /**
     * A full page of 10 passes page + 1 to applyListData, and a shorter page passes the same page.
     * For example, page 3 returning 7 rows passes 3.
     */
    @Override
    public void loadPage(final int page) {
        BdApi.getRestClientV1().listAgentTours(10, page).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<WuLiuDaiLiShangFuNengVisitRecordBean> body = responseBody.getContentAsList(WuLiuDaiLiShangFuNengVisitRecordBean.class);
                applyListData(body, body.size() >= 10 ? page + 1 : page);
            }
        });
    }

    @Override
    public void loadNextPage(int page) {
        loadPage(page);
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getTitleText() {
        return "代理商赋能拜访记录";
    }
}
