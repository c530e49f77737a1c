package com.rallevex.bdtool.mvp.maintodo.chargeremind;

import android.os.Bundle;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.ChargeRemindBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maintodo.base.TodoMsgDetailListActivity;
import com.rallevex.bdtool.observable.TodoObservable;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Arrays;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/***
 * 充值提醒
 */
public class ChargeRemindActivity extends TodoMsgDetailListActivity
        implements Observer, TodoMsgDetailListActivity.TodoItemListener {

    /**
     * Built lazily by createAdapter; loadPage's callback writes into it, so createAdapter must
     * have run before a response arrives.
     */
    private ModelAdapter<ChargeRemindBean> adapter;

    /**
     * The 1-based next page to request; refreshData resets it, and it advances only after a
     * successful response.
     */
    private int pageIndex = 1;

    /**
     * The request sends page, but the callback decides between replacing and appending, and picks
     * the next page, from the pageIndex field. Failures only show a tip and leave pageIndex
     * unchanged.
     */
    private void loadPage(final int page) {
        BdApi.getRestClientV1().listRechargeNotices(page, 10).enqueue(new BdCallback(this) {

            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                showTopTips("获取数据失败,请重新下拉刷新!");
            }

            @Override
            protected void onBusinessFailure(ResponseBody failureInfo) {
                super.onBusinessFailure(failureInfo);
                showTopTips("获取数据失败,请重新下拉刷新!");
            }

            @Override
            protected void onBusinessSuccess(ResponseBody successInfo) {
                List<ChargeRemindBean> beans = successInfo.getContentChildsAs(
                        "rechargeNoticeList", ChargeRemindBean.class);
                // While pageIndex is 1 the list replaces the items, so an empty page 1 clears
                // them; later pages append.
                if (!Arrays.isEmpty(beans)) {
                    if (pageIndex == 1) {
                        adapter.setItems(beans);
                    } else {
                        adapter.addItems(beans);
                    }
                } else if (pageIndex == 1) {
                    adapter.setItems(new ArrayList<ChargeRemindBean>());
                }

                // optInt yields 0 when totalPage is absent, which ends loading. Example: with
                // totalPage 3, a success at pageIndex 1 moves it to 2 and keeps loading enabled;
                // at pageIndex 3 it stays 3 and finishLoading(false) is called.
                int total = successInfo.getContentAsObject().optInt("totalPage");
                if (pageIndex < total) {
                    pageIndex += 1;
                    finishLoading(true);
                } else {
                    finishLoading(false);
                }
            }
        });
    }


    @Override
    public void onItemSelected(Object item) {
        ChargeRemindBean bean = (ChargeRemindBean) item;
        startActivity(CustomerDetailActivity.createIntent(this, 1,
                1, 0L, bean.getSupplierId(), 0));
    }

    @Override
    public ModelAdapter createAdapter() {
        if (adapter == null) {
            adapter = new ModelAdapter<>(this, ChargeMindViewHolder.class);
        }
        return adapter;
    }

    @Override
    public void refreshData() {
        pageIndex = 1;
        loadPage(1);
    }

    @Override
    public void loadMore() {
        // The last success already advanced pageIndex, so this fetches the page after the ones
        // shown.
        loadPage(pageIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setItemListener(this);
        setTitle("可能的流失商户");
        // Registered here and removed in onDestroy, so the shared observable stops calling a
        // destroyed activity.
        TodoObservable.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TodoObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // arg must be a non-null Integer because it is cast and unboxed; code 5 marks a new
        // recharge reminder, and other codes are ignored.
        if (5 == (Integer) arg) {
            showTopTips("您有新的充值提醒！下拉刷新查看。");
        }
    }
}
