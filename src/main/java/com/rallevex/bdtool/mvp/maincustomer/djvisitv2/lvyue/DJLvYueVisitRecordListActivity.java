/*
 * Shows a paged list of visit records using the shared list screen. loadPage fetches 10 records
 * per request and hands them to applyListData along with the page number to use next. Tapping a
 * row opens DJLvYueXunDianActivity for that record's id.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2.lvyue;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.newdjvisit.DJLvYueVisitRecordBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.List;

public class DJLvYueVisitRecordListActivity extends CommonListActivity {
    @Override
    public void onItemClicked(Object object) {
        // The cast relies on the list holding only DJLvYueVisitRecordBean items, which loadPage
        // supplies.
        DJLvYueVisitRecordBean model = (DJLvYueVisitRecordBean) object;
        startActivity(DJLvYueXunDianActivity.createIntentForStatus(this,2, model.getId()));
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return DJLvYueVisitRecordHolder.class;
    }

    @Override
    public void loadPage(final int page) {
        // The page size of 10 here must stay equal to the threshold below, or the next-page check
        // breaks.
        BdApi.getRestClientV1().listPerformanceTours(10, page)
                .enqueue(new BdCallback() {
                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        // Example: page 3 returning 10 items passes 4 as the next page; returning
                        // 7 items passes 3.
                        List<DJLvYueVisitRecordBean> list = body.getContentAsList(DJLvYueVisitRecordBean.class);
                        // a full page of 10 means there may be another page
                        applyListData(list, list.size() >= 10 ? page + 1 : page);
                    }
                });
    }

    @Override
    public void loadNextPage(int page) {
        // Paging reuses the same request path as the first load.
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
        return "履约巡店拜访记录";
    }
}
