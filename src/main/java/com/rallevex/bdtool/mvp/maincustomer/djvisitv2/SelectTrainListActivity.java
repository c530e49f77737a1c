/*
 * List screen that loads every training session in one request and returns the tapped one to its
 * caller. loadPage turns off refresh and calls an endpoint that takes no page argument, and
 * loadNextPage does nothing, so the list is always a single page. onItemClicked ends the screen
 * with RESULT_OK and the chosen TrainListBean under the "trainshop" extra.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2;

import android.app.Activity;
import android.content.Intent;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.base.CommonListActivity;
import com.rallevex.bdtool.entity.newdjvisit.TrainListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.List;

public class SelectTrainListActivity extends CommonListActivity {

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, SelectTrainListActivity.class);
    }

    @Override
    public void onItemClicked(Object item) {
        // The cast holds because applyListData below only ever receives TrainListBean items. Any
        // other item type would throw ClassCastException here.
        TrainListBean trainListBean = (TrainListBean) item;
        Intent intent = new Intent();
        intent.putExtra("trainshop", trainListBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public String getTitleText() {
        return "培训场次选择";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return TrainListHolder.class;
    }

    @Override
    public void loadPage(int page) {
        // Refresh is turned off on every load, since the single request below already returns the
        // full list.
        setRefreshEnabled(false);
        // The page argument is not sent. The request always fetches the whole list.
        BdApi.getRestClientV1().listTrainRecords().enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                List<TrainListBean> dataList = responseBody.getContentAsList(TrainListBean.class);
                // The full result is applied with a fixed 1, whatever page was asked for.
                applyListData(dataList, 1);
            }
        });
    }

    @Override
    public void loadNextPage(int page) {

    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }
}
