/*
 * Shows the paged list of channel-operation visit records. CommonListActivity gets its title,
 * empty-list text and row holder from the overrides below. loadPage requests 10 records per page
 * from listTourChannels and passes them to applyListData along with the page number to use next.
 * Tapping a row opens DJQuDaoYunYingActivity for that record's id, with status 2.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2.qudaoyunying;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.newdjvisit.DJQuDaoVisitRecordBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.List;

/**
 * <p>
 * 描述：渠道运营拜访记录列表
 */
public class DJQuDaoVisitRecordListActivity extends CommonListActivity {

    @Override
    public void onItemClicked(Object o) {
        // The cast relies on every list item being a DJQuDaoVisitRecordBean, as returned by
        // loadPage.
        DJQuDaoVisitRecordBean djQuDaoVisitRecordBean = (DJQuDaoVisitRecordBean) o;
        startActivity(DJQuDaoYunYingActivity.createIntentWithStatus(this, 2, djQuDaoVisitRecordBean.getId()));
    }

    @Override
    public String getTitleText() {
        return "渠道运营拜访记录";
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
        return DJQuDaoHolder.class;
    }

    @Override
    public void loadPage(int page) {
        // The page size of 10 here has to match the full-page check in onBusinessSuccess.
        BdApi.getRestClientV1().listTourChannels(10, page).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                // For example, if page 3 returns 10 records, applyListData receives 4; if it
                // returns 7, it receives 3 again.
                List<DJQuDaoVisitRecordBean> records = responseBody.getContentAsList(DJQuDaoVisitRecordBean.class);
                // a full page means there may be more to load
                applyListData(records, records.size() >= 10 ? page + 1 : page);
            }
        });
    }

    @Override
    public void loadNextPage(int page) {
        // Later pages use the same request and callback as the first load, so both keep the same
        // page size and the same next-page rule.
        loadPage(page);
    }

}
