package com.rallevex.bdtool.mvp.maintodo.firstorder;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.NewFirstOrder;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.maintodo.base.TodoMsgDetailListActivity;
import com.rallevex.bdtool.observable.TodoObservable;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Arrays;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class NewFirstOrderActivity extends TodoMsgDetailListActivity implements Observer {

    /**
     * Created lazily once, then filled by each loadPage callback.
     */
    private ModelAdapter<NewFirstOrder> adapter;

    /**
     * The page to request next, starting at 1. It is incremented only by a successful response
     * that reports more pages.
     */
    private int page = 1;

    @Override
    public ModelAdapter createAdapter() {
        if (adapter == null) {
            adapter = new ModelAdapter<>(this, NewFirstOrderListHolder.class);
        }
        return adapter;
    }

    /**
     * For notify times on the current day only HH:mm is kept. Other days become "M月d日 HH:mm", with
     * the year removed by cutting at index 5, which assumes a four-digit year. Both formatters
     * follow the default locale and time zone.
     */
    private void formatNotifyTimes(@NonNull List<NewFirstOrder> list) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M'月'd'日'", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String todayTimeStr = dateFormat.format(System.currentTimeMillis());
        for (NewFirstOrder item : list) {
            String timeStr = dateFormat.format(item.getNotifyTime());
            if (todayTimeStr.equals(timeStr)) {
                item.setFormatTimeStr(timeFormat.format(item.getNotifyTime()));
            } else {
                // drop the "yyyy-" prefix for days other than today
                item.setFormatTimeStr(timeStr.substring(5, timeStr.length()) + " " + timeFormat.format(item.getNotifyTime()));
            }
        }
    }

    @Override
    public void refreshData() {
        page = 1;
        loadPage(page);
    }

    @Override
    public void loadMore() {
        // The page value here was already advanced by the last successful load.
        loadPage(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("新商户首单");
        // Paired with deleteObserver in onDestroy, so this activity stops receiving updates once
        // it is destroyed.
        TodoObservable.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TodoObservable.getInstance().deleteObserver(this);
    }

    private void loadPage(int page) {
        BdApi.getRestClientV1().listWaitdoFirstOrders(page, 10).enqueue(new BdCallback(this) {
            @Override
            protected void showRequestError(Retrofit2Error retrofit2Error) {
                super.showRequestError(retrofit2Error);
                showTopTips("获取数据失败,请重新下拉刷新!");
            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {
                super.onBusinessFailure(body);
                showTopTips("获取数据失败,请重新下拉刷新!");
            }

            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                // Reads the child list under "supplierFirstOrderList" in the response content.
                List<NewFirstOrder> newFirstOrders = body.getContentChildsAs("supplierFirstOrderList", NewFirstOrder.class);
                if (!Arrays.isEmpty(newFirstOrders)) {
                    formatNotifyTimes(newFirstOrders);
                    if (NewFirstOrderActivity.this.page == 1) {
                        adapter.setItems(newFirstOrders);
                    } else {
                        adapter.addItems(newFirstOrders);
                    }
                } else if (NewFirstOrderActivity.this.page == 1) {
                    adapter.setItems(new ArrayList<NewFirstOrder>());
                }
                // A missing totalPage reads as 0 and ends paging. With totalPage 2, page 1
                // advances to 2 and reports more, and page 2 reports no more.
                int totalPage = body.getContentAsObject().optInt("totalPage");
                if (NewFirstOrderActivity.this.page < totalPage) {
                    NewFirstOrderActivity.this.page += 1;
                    finishLoading(true);
                } else {
                    finishLoading(false);
                }
            }
        });
    }

    @Override
    public void update(Observable o, Object pageId) {
        // The notification argument must unbox to an int. Only id 3 shows the tip.
        if (3 == (int) pageId) {
            showTopTips("您有新商户发单了！下拉刷新查看。");
        }
    }
}
