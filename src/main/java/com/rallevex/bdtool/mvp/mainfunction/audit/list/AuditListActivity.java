/*
 * Shows suppliers to audit as a paged, pull-to-refresh list in one of two row styles chosen by
 * listType. Loading goes through the presenter, which answers through showAuditList or
 * onRequestComplete. The page field is the shared cursor. Refresh, a filter change, a local
 * broadcast and a RESULT_OK from a started screen all reset it to 1, and only a full page moves it
 * on. Tapping a row opens its summary; the search icon and the map button open other screens.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.list;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.VerifyDetail;
import com.rallevex.bdtool.mvp.mainfunction.audit.summary.AuditSummaryActivity;
import com.rallevex.bdtool.mvp.search.audit.SearchAuditActivity;
import com.rallevex.bdtool.view.AuditFilterSortView;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Arrays;

import java.util.List;

public class AuditListActivity extends BaseToolbarActivity implements AuditListContract.View {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list_content)
    ListView contentLstv;
    @BindView(R.id.view_loading)
    View loadingView;
    @BindView(R.id.filter_sort_view)
    AuditFilterSortView filterSortView;

    private AuditListContract.Presenter presenter;
    /**
     * 1 selects remainingAdapter and any other value selects distanceAdapter, both here and in
     * showAuditList, onRequestComplete and onItemClick.
     */
    private int listType = 1;//列表类型
    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;
    private View footerView;
    private int statusFilter = 0;
    private int regionFilter = 0;
    private ModelAdapter<VerifyDetail> remainingAdapter;
    private ModelAdapter<VerifyDetail> distanceAdapter;
    private AuditListRefreshReceiver refreshReceiver = new AuditListRefreshReceiver();

    private void setupRefreshLayout() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.loadList(regionFilter, statusFilter, listType, page);
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Page is not changed here, because showAuditList already moved it past the last
                // full page.
                presenter.loadList(regionFilter, statusFilter, listType, page);
            }
        });
        remainingAdapter = new ModelAdapter<>(getActivity(), AuditRemainingListHolder.class);
        distanceAdapter = new ModelAdapter<>(getActivity(), AuditDistanceListHolder.class);
        // The list starts on the remaining adapter to match the default listType of 1. Load more
        // stays off until a full first page arrives.
        refreshLayout.bindListView(contentLstv, remainingAdapter);
        refreshLayout.setEnableLoadMore(false);
    }

    private void hideLoadingView(){
        // Only the first response swaps the loading view for the list; later calls find it already
        // gone.
        if (loadingView.getVisibility() == View.VISIBLE){
            loadingView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestComplete() {
        // Runs when a request fails or returns no content. If that was the first page, the list
        // of the current type is emptied and load more is turned off.
        if (1 == page) {
            refreshLayout.setEnableLoadMore(false);
            (1 == listType ? remainingAdapter : distanceAdapter).clear();
        }
        refreshLayout.finishLoadMore();
        refreshLayout.setRefreshing(false);
        hideLoadingView();
    }

    @Override
    public void showAuditList(int totalPage, List<VerifyDetail> verifyLst) {
        //先移除“没有更多”的底部视图
        contentLstv.removeFooterView(footerView);

        // Page 1 replaces the current rows and later pages append to them.
        if (1 == listType){
            if (1 == page) {
                remainingAdapter.setItems(verifyLst);
            } else {
                remainingAdapter.addItems(verifyLst);
            }
        }else{
            if (1 == page) {
                distanceAdapter.setItems(verifyLst);
            } else {
                distanceAdapter.addItems(verifyLst);
            }
        }

        //返回的列表最大的数量10
        if (Arrays.isEmpty(verifyLst) || verifyLst.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
            // The footer is added as not selectable, so tapping it does not count as an item
            // click.
            contentLstv.addFooterView(footerView, null, false);
        } else {
            page++;
            refreshLayout.setEnableLoadMore(true);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.setRefreshing(false);
        hideLoadingView();
    }

    @Override
    public void setPresenter(@NonNull AuditListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts. The one started here is 200 from onItemClick, so a summary
        // screen finishing with RESULT_OK reloads from page 1.
        if (resultCode == Activity.RESULT_OK){
            page = 1;
            presenter.loadList(regionFilter, statusFilter, listType, page);
        }
    }

    @OnClick(R.id.fab_map)
    void onClickFabMap() {
        startActivity(intent(AuditMapActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.audit);
        addActionBarIcon(R.mipmap.ic_search_black, new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View view) {
                ActivityOptionsCompat compat;
                // The tapped icon is shared with the search screen under the transition name from
                // resources, so the two screens animate between each other.
                compat = ActivityOptionsCompat.makeSceneTransitionAnimation(AuditListActivity.this, view,
                        AuditListActivity.this.getString(R.string.transition_name_search));
                AuditListActivity.this.getActivity().startActivity(AuditListActivity.this.intent(SearchAuditActivity.class), compat.toBundle());
            }
        });

        // Registered here and unregistered in onDestroy, so reload broadcasts are handled only
        // while the activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter(getString(R.string.broadcast_refresh_audit_list)));
        setupRefreshLayout();

        //没有更多数据时显示的底部视图
        footerView = View.inflate(getActivity(), R.layout.footer_no_more_customers, null);

        // Must come after setupRefreshLayout and the footer inflation. The constructor calls
        // setPresenter, which fills presenter, and the load that follows answers into the adapters
        // and the footer.
        new AuditListPresenter(this, this);
        presenter.loadList(regionFilter, statusFilter, listType, page);
        filterSortView.setOnSelectedListener(new AuditFilterSortView.OnSelectListener() {
            @Override
            public void onSelect(int status, int region, int type) {
                page = 1;
                listType = type;
                statusFilter = status;
                regionFilter = region;

                // Only the list's adapter is swapped; the other adapter keeps its old rows until
                // its type is loaded again.
                if (listType == 1){
                    refreshLayout.setAdapter(remainingAdapter);
                }else{
                    refreshLayout.setAdapter(distanceAdapter);
                }
                // Shows the spinner and blocks load more until the page-1 response arrives.
                refreshLayout.setRefreshing(true);
                refreshLayout.setEnableLoadMore(false);
                presenter.loadList(regionFilter, statusFilter, listType, page);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    @OnItemClick(R.id.list_content)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VerifyDetail verifyDetail;
        if (listType == 1){
            verifyDetail = remainingAdapter.getItem(position);
        }else{
            verifyDetail = distanceAdapter.getItem(position);
        }
        long supplierId = verifyDetail.getSupplierId();
        startActivityForResult(AuditSummaryActivity.createIntent(getActivity(), supplierId), 200);
    }

    class AuditListRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with the broadcast_refresh_audit_list action reloads the current filters
            // from page 1, just like a pull to refresh.
            page = 1;
            presenter.loadList(regionFilter, statusFilter, listType, page);
        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_audit_list;
    }
}
