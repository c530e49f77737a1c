/*
 * Shows the user's training visit records as a paged list and opens the read-only detail of a
 * tapped record. Each page request asks the server for ten records at the given page index. The
 * records and the total page count then go to the base list, which uses them for display and
 * further paging.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2;

import android.app.Activity;
import android.content.Intent;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.newdjvisit.TrainRecordListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;

public class DJNewTrainVisitRecordListActivity extends CommonListActivity {

    public static Intent createIntent(Activity context) {
        return new Intent(context,DJNewTrainVisitRecordListActivity.class);
    }

    @Override public void onItemClicked(Object position) {
        // Status 2 opens the visit screen in view-only mode for the tapped record's id. The
        // clicked item arrives as Object and is cast to a record bean.
        startActivity(DJStaffTrainVisitActivity.createIntentWithStatus(this, 2, ((TrainRecordListBean.TrainInfosBean) position).getId()));
    }

    @Override public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return TrainRecordListHolder.class;
    }

    @Override public void loadPage(int pageIndex) {
        BdApi.getRestClientV1().listTrainInfo(10,pageIndex).enqueue(new BdCallback(this,true){
            @Override protected void onBusinessSuccess(ResponseBody response) {
                TrainRecordListBean record = response.getContentAs(TrainRecordListBean.class);
                applyListData(record.getTrainInfos(),record.getTotalPage());
            }
        });
    }

    /**
     * Next pages use the same request as the first page, with only the index raised.
     */
    @Override public void loadNextPage(int pageIndex) {
        loadPage(pageIndex);
    }

    @Override public String getEmptyText() {
        return "暂无数据";
    }

    @Override public String getTitleText() {
        return "拜访记录";
    }

    @Override public int getTitleRes() {
        return 0;
    }
}
