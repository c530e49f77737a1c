package com.rallevex.bdtool.mvp.maintodo.daodianerror.chargeremind;

import android.os.Bundle;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.DaodianErrorBean;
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

public class DaodianErrorActivity extends TodoMsgDetailListActivity
        implements Observer, TodoMsgDetailListActivity.TodoItemListener{
    /**
     * Assigned only in createAdapter, which the base activity must call before any page response
     * is handled.
     */
    private ModelAdapter<DaodianErrorBean> adapter;

    /**
     * The 1-based index of the page loadMore will request; refreshData sets it back to 1.
     */
    private int pageIndex = 1;

    private void loadPage(final int page) {
        // Each request asks for ten rows. The callback reads pageIndex rather than the page
        // argument when choosing between replacing and appending.
        BdApi.getRestClientV1().listVisitExceptionWaitdo(page, 10).enqueue(new BdCallback(this) {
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
                List<DaodianErrorBean> beans = successInfo.getContentChildsAs(
                        "visitShopExceptionList", DaodianErrorBean.class);
                // Page 1 replaces the rows, so an empty page 1 clears them; later pages append.
                if (!Arrays.isEmpty(beans)) {
                    if (pageIndex == 1) {
                        adapter.setItems(beans);
                    } else {
                        adapter.addItems(beans);
                    }
                } else if (pageIndex == 1) {
                    adapter.setItems(new ArrayList<DaodianErrorBean>());
                }
                // A missing totalPage reads as 0 and stops loading. With totalPage 2, a success on
                // pageIndex 1 sets it to 2 and allows more loading; a success on 2 calls
                // finishLoading(false) and leaves it at 2.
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
        DaodianErrorBean bean = (DaodianErrorBean) item;
        // Only supplierId comes from the tapped row; the other arguments are fixed.
        startActivity(CustomerDetailActivity.createIntent(this, 1, 1,
                0L, bean.getSupplierId(), 0));
    }

    @Override
    public ModelAdapter createAdapter() {
        if (adapter == null) {
            adapter = new ModelAdapter<>(this, DaodianErrorViewHolder.class);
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
        loadPage(pageIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setItemListener(this);
        setTitle("今日到店异常提醒");
        TodoObservable.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addObserver call in onCreate, so the shared singleton drops its reference
        // to this activity.
        TodoObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Code 6 signals new visit exceptions; arg is unboxed, so it must be a non-null Integer.
        if (6 == (Integer) arg) {
            showTopTips("您有新的到店异常！下拉刷新查看。");
        }
    }
}
