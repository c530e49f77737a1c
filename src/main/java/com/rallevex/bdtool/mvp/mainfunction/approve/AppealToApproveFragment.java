/*
 * Shows one tab of appeals to approve as a paged, pull-to-refresh list, with the tab's type taken
 * from the fragment arguments. onViewCreated reads the type, builds the list presenter with mode
 * 2, sets up the refresh layout and adapter, and asks for page 1. The presenter answers through
 * showList or showLoadError. Tapping a row opens the detail screen for that appeal. For type 1 the
 * list reloads on every resume, and each result sends its total count to the host activity as the
 * pending count.
 */
package com.rallevex.bdtool.mvp.mainfunction.approve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseBdtoolFragment;
import com.rallevex.bdtool.entity.AppealToApproveBean;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.List;

public class AppealToApproveFragment extends BaseBdtoolFragment implements ApproveToAppealContract.View {
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.view_loading)
    LinearLayout viewLoading;
    ApproveToAppealContract.Presenter presenter;
    private ModelAdapter<AppealToApproveBean.ApproveToAppealDetailBean> adapter;
    /**
     * Read from the arguments in onViewCreated. It is handed to the adapter for the row holders
     * and decides resume refreshes and pending-count updates.
     */
    private int type;

    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        // The adapter carries the type as its shared object, so this must run after type is read
        // in onViewCreated.
        adapter = new ModelAdapter<>(getActivity(), ApproveToAppealViewHolder.class);
        adapter.setObject(type);
        refreshLayout.bindListView(list, adapter);
        // Load-more starts off; showList turns it on only while pages remain.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * The type is stored under the key onViewCreated reads, so the fragment should be built here;
     * otherwise getArguments() is null there.
     */
    public static AppealToApproveFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        AppealToApproveFragment fragment = new AppealToApproveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_appealtoapprove;
    }

    @OnItemClick(R.id.list)
    public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        AppealToApproveBean.ApproveToAppealDetailBean item = adapter.getItem(position);
        Intent intent = AppealToApproveDetailActivity.getStartIntent(getActivity(), item.getAppealId());
        startActivity(intent);
    }

    @Override
    public void setPresenter(@NonNull ApproveToAppealContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoadError(int page) {
        // A failed first page hides the list, while a failed later page leaves the rows already
        // shown.
        if (page == 1) {
            list.setVisibility(View.GONE);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showList(int pageIndex, int totalPage, int totalCount, List<AppealToApproveBean.ApproveToAppealDetailBean> pageData) {
        viewLoading.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        // Page 1 replaces the rows and later pages append. With no data, the rows are cleared only
        // when the server reports zero items in total.
        if (pageData != null) {
            if (pageIndex == 1) {
                adapter.setItems(pageData);
            } else {
                adapter.addItems(pageData);
            }
        } else {
            if (totalCount == 0) {
                adapter.clear();
            }
        }
        // Example: page 2 of 3 keeps load-more on, and page 3 of 3 turns it off.
        refreshLayout.setEnableLoadMore(pageIndex < totalPage);
        refreshLayout.finishLoadMore();
        refreshLayout.setRefreshing(false);
        // Only the type-1 tab reports its total. The host is cast to AppealToApproveActivity, so a
        // type-1 fragment must live in that activity.
        if (getActivity() != null && type == 1) {
            ((AppealToApproveActivity) getActivity()).setPendingCount(totalCount);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onViewCreated, so the presenter exists here; a type-1 tab reloads page
        // 1 each time it comes back to the foreground.
        if (type == 1) {
            presenter.refresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getInt("type");
        // The presenter's constructor also calls setPresenter with itself, so both assignments
        // hold the same object.
        presenter = new ApproveToAppealPresenter(this, getActivity(), type, 2);
        initRefreshLayout();
        presenter.refresh();
    }

}
