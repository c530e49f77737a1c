/*
 * Shows the paged list of marketing store-tour visit records. CommonListActivity gets its title,
 * empty-list text and row holder from the overrides below. loadPage fetches pages from
 * listMarketTours and reads the records from the tourDetails child of the response. Tapping a row
 * opens DJYingXiaoXunDianActivity for that record's id, with status 2.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2.yingxiao;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.newdjvisit.DJYingXiaoRecordBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.List;

/**
 * <p>
 * 描述：营销巡店拜访记录列表
 */
public class DJYingXiaoVisitRecordListActivity extends CommonListActivity {

    @Override
    public void onItemClicked(Object o) {
        // The cast relies on every item being a DJYingXiaoRecordBean, as produced by loadPage.
        DJYingXiaoRecordBean djYingXiaoRecordBean = (DJYingXiaoRecordBean) o;
        startActivity(DJYingXiaoXunDianActivity.createIntentWithStatus(this, 2, djYingXiaoRecordBean.getId()));
    }

    @Override
    public String getTitleText() {
        return "营销巡店拜访记录";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return DJYingXiaoRecordHolder.class;
    }

    @Override
    public void loadPage(int page) {
        // Requests 10 records per page; this size has to match the full-page check in onBusinessSuccess.
        BdApi.getRestClientV1().listMarketTours(10, page).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // The records sit under the tourDetails child of the content, not in the content
                // itself as the channel list reads them. For example, if page 2 returns 10
                // records, the next page is 3; if it returns 4, it stays 2.
                List<DJYingXiaoRecordBean> records = responseBody.getContentChildsAs("tourDetails",DJYingXiaoRecordBean.class);
                // a full page means there may be more to load
                applyListData(records, records.size() >= 10 ? page + 1 : page);
            }
        });
    }

    @Override
    public void loadNextPage(int page) {
        // Later pages go through the same request and parsing path as the first load.
        loadPage(page);
    }

}
