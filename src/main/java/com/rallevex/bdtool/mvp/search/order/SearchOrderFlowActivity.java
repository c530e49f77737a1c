/*
 * Order search screen that looks up orders by ID. It reuses the shared search activity, draws each
 * result with the order list row holder, and opens the order detail screen for a tapped result.
 * The search itself is handed to SearchOrderFlowPresenter, which is built when the base class
 * calls setupFilter. Keyword edits and page changes need no extra work here, and long presses are
 * not consumed.
 */
package com.rallevex.bdtool.mvp.search.order;

import android.os.Bundle;

import com.rallevex.bdtool.entity.OrderInfo;
import com.rallevex.bdtool.mvp.maincustomer.order.detail.OrderDetailActivity;
import com.rallevex.bdtool.mvp.maincustomer.order.list.OrderListViewHolder;
import com.rallevex.bdtool.mvp.search.BaseSearchActivity;
import com.pelbeza.commons.adapter.ModelAdapter;

public class SearchOrderFlowActivity extends BaseSearchActivity<OrderInfo> {


    @Override
    protected void onKeywordTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onPageChanged(int page) {

    }

    @Override
    protected void onSupplierItemClick(OrderInfo orderInfo, int position) {
        // Only the order ID from the tapped result goes into the detail intent.
        startActivity(OrderDetailActivity.createIntent(this, orderInfo.getOrderId()));
    }

    @Override
    protected boolean onSupplierItemLongClick(OrderInfo orderInfo, int position) {
        return false;
    }

    @Override
    protected Class<? extends ModelAdapter.ViewHolder<OrderInfo>> createViewHolderClass() {
        return OrderListViewHolder.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInputSearchEt.setHint("请输入订单ID");
    }

    @Override
    protected void setupFilter(int selectedProvider, int selectedType) {
        // Both filter arguments are ignored. The presenter gets this activity both as its view and
        // as the Activity for its requests.
        new SearchOrderFlowPresenter(this, this);
    }
}
