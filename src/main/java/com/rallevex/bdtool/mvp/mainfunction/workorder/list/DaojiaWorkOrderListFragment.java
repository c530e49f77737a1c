/*
 * Shows the work orders of one status as a paged list. The list base class asks for pages through
 * loadPage, the presenter fetches them, and showWorkOrders hands each result back to the list and
 * passes the tab counts to the host activity. The status comes only from the arguments that
 * newInstance sets, and the presenter reference arrives only through setPresenter. The fragment
 * must therefore be created with newInstance, and page requests made before setPresenter are
 * dropped. Opening an order starts the detail screen for a result, and a RESULT_OK return reloads
 * the list.
 */
package com.rallevex.bdtool.mvp.mainfunction.workorder.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListFragment;
import com.rallevex.bdtool.entity.daojia.WorkOrder;
import com.rallevex.bdtool.mvp.mainfunction.workorder.detail.WorkOrderDetailActivity;
import com.pelbeza.commons.adapter.ModelAdapter;

/**
 * Work orders of one status (0 pending, 1 in progress, 2 closed), ten a page. Each loaded page
 * also reports the tab counts to the hosting list activity.
 */
public class DaojiaWorkOrderListFragment extends CommonListFragment implements DaojiaWorkOrderListContract.View {

    /**
     * Request code that onActivityResult checks, so results from other screens do not trigger a
     * reload.
     */
    private static final int REQUEST_DETAIL = 21;

    private int status;
    private DaojiaWorkOrderListContract.Presenter presenter;

    public static DaojiaWorkOrderListFragment newInstance(int status) {
        DaojiaWorkOrderListFragment fragment = new DaojiaWorkOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the arguments from newInstance, getArguments returns null and this line throws.
        status = getArguments().getInt("status");
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        setContainerBackground(R.color.background_color);
        // The new presenter is not stored here; the fragment can use it only after setPresenter
        // has been called with it.
        new DaojiaWorkOrderListPresenter(this, getActivity());
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return DaojiaWorkOrderHolder.class;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.empty_data);
    }

    @Override
    public void loadPage(int page) {
        // A page asked for before setPresenter is ignored and not retried later.
        if (presenter != null) {
            presenter.loadOrders(status, page);
        }
    }

    @Override
    public void loadNextPage(int page) {
        loadPage(page);
    }

    @Override
    public void onItemClicked(Object o) {
        // Every item in this list must be a WorkOrderInfo; any other type throws
        // ClassCastException here.
        WorkOrder.WorkOrderInfo info = (WorkOrder.WorkOrderInfo) o;
        startActivityForResult(WorkOrderDetailActivity.newIntent(getActivity(), info.getId()), REQUEST_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen reports a claimed or answered order with RESULT_OK.
        if (requestCode == REQUEST_DETAIL && resultCode == Activity.RESULT_OK) {
            onRefreshData();
        }
    }

    @Override
    public void setPresenter(@NonNull DaojiaWorkOrderListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showWorkOrders(WorkOrder workOrder) {
        if (workOrder == null) {
            // A null result only ends the loading state and leaves the list as it was.
            finishLoading();
            return;
        }
        // Counts are reported only when the host is a DaojiaWorkOrderListActivity; under any other
        // activity the list still loads.
        if (getActivity() instanceof DaojiaWorkOrderListActivity) {
            ((DaojiaWorkOrderListActivity) getActivity()).updateCounts(workOrder.getWaitReceiveCount(), workOrder.getDoingCount());
        }
        onListLoaded(workOrder.getWorkOrderVOList());
    }
}
