/*
 * Lists the orders for one order status and cargo type, page by page, with pull to refresh, load
 * more, a date filter and a search icon. onCreate reads the status, title and cargo type id from
 * the intent, builds the list, then lets the presenter fetch page 1. The presenter answers through
 * showOrders or onLoadFinished. The field page is shared state: it is reset to 1 by refresh and by
 * the date filter, and advanced by showOrders when more pages remain.
 */
package com.rallevex.bdtool.mvp.mainfunction.orderflow.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.OrderInfo;
import com.rallevex.bdtool.mvp.maincustomer.order.detail.OrderDetailActivity;
import com.rallevex.bdtool.mvp.maincustomer.order.list.OrderListViewHolder;
import com.rallevex.bdtool.mvp.search.order.SearchOrderFlowActivity;
import com.rallevex.bdtool.view.OrderFlowFilterSortView;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.Date;
import java.util.List;

public class OrderFlowListActivity extends BaseToolbarActivity implements OrderFlowListContract.View {

    @BindView(R.id.filter_sort_view)
    OrderFlowFilterSortView filterSortView;
    @BindView(R.id.lv_order_flow_list)
    ListView lvOrderFlowList;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.view_loading)
    View loadingView;

    private ModelAdapter<OrderInfo> orderAdapter;
    private View footerView;

    private String title;
    private int orderStatus;
    /**
     * The page for the next request, not the last one shown. showOrders compares it with totalPage
     * before it is advanced.
     */
    private int page = 1;
    /**
     * A time in milliseconds. It defaults to now in onCreate and is replaced by the filter view's
     * chosen date.
     */
    private long filterTime;
    private int cargoTypeId;

    private ImageView searchIcon;

    private OrderFlowListContract.Presenter presenter;

    @Override
    protected int contentView() {
        return R.layout.activity_order_flow_list;
    }

    /**
     * The extra keys here must match those read in onCreate. A missing int extra reads back as 0.
     */
    public static Intent createIntent(Activity activity, int orderStatus, String title, int cargoTypeId) {
        Intent i = new Intent(activity, OrderFlowListActivity.class);
        i.putExtra("extra_order_status", orderStatus);
        i.putExtra("extra_title", title);
        i.putExtra("extra_cargotype", cargoTypeId);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntentExtras();
        orderStatus = extras.getInt("extra_order_status");
        cargoTypeId = extras.getInt("extra_cargotype");
        title = extras.getString("extra_title");
        filterTime = new Date().getTime();

        setTitle(title);
        initSearchButton();
        initRefreshAndList();

        // The footer is attached only after the last page arrives, to mark the end of the list.
        footerView = View.inflate(getActivity(), R.layout.footer_no_more_customers, null);
        TextView tvFooter = (TextView) footerView.findViewById(R.id.tv_footer);
        tvFooter.setText("没有更多订单了");

        // The constructor calls setPresenter(this), which assigns presenter. It must run before
        // loadOrders, or presenter is null.
        new OrderFlowListPresenter(this, this, orderStatus);
        presenter.loadOrders(page, filterTime, cargoTypeId);

        filterSortView.setOnSelectListener(new OrderFlowFilterSortView.OnSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                // Going back to page 1 makes showOrders replace the rows instead of appending them
                // to results for the previous date.
                page = 1;
                filterTime = date.getTime();
                presenter.loadOrders(page, filterTime, cargoTypeId);
            }
        });
    }

    private void initRefreshAndList() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing restarts at page 1 with the current date filter and cargo type.
                page = 1;
                presenter.loadOrders(page, filterTime, cargoTypeId);
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // The page is not changed here. showOrders already advanced it after the previous
                // page loaded.
                presenter.loadOrders(page, filterTime, cargoTypeId);
            }
        });
        orderAdapter = new ModelAdapter<>(this, OrderListViewHolder.class);
        refreshLayout.bindListView(lvOrderFlowList, orderAdapter);
        // Load more stays off until a response reports more than one page.
        refreshLayout.setEnableLoadMore(false);
        lvOrderFlowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The only extra view is a footer after the rows, so position maps straight to an
                // adapter item. The footer was added as not selectable.
                startActivity(OrderDetailActivity.createIntent(OrderFlowListActivity.this, orderAdapter.getItem(position).getOrderId()));
            }
        });
    }

    private void initSearchButton() {
        searchIcon = addActionBarIcon(R.mipmap.ic_search_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), searchIcon, getString(R.string.transition_name_search));
                startActivity(intent(SearchOrderFlowActivity.class), options.toBundle());
            }
        });
    }

    private void updateLoadingState() {
        // The full-screen loading view is swapped for the list only on the first finished load.
        // Later loads leave visibility as it is.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showOrders(List<OrderInfo> orderInfos, int totalPage) {
        // The footer is removed first, so a later response that adds it never leaves two footers
        // on the list.
        lvOrderFlowList.removeFooterView(footerView);

        // Page 1 replaces the list. Later pages append to it.
        if (page == 1) {
            orderAdapter.setItems(orderInfos);
        } else {
            orderAdapter.addItems(orderInfos);
        }

        // With totalPage 3: page 1 enables load more and becomes 2, and page 2 becomes 3. At page
        // 3, load more turns off and the footer is added. A totalPage of 0 counts as the last
        // page.
        if (page < totalPage) {
            refreshLayout.setEnableLoadMore(true);
            page++;
        } else {
            refreshLayout.setEnableLoadMore(false);
            lvOrderFlowList.addFooterView(footerView, null, false);
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.finishLoadMore();
        updateLoadingState();
    }

    @Override
    public void onLoadFinished() {
        // If page 1 failed or came back empty, the old rows are cleared. A failed later page keeps
        // the rows already shown.
        if (page == 1) {
            refreshLayout.setEnableLoadMore(false);
            orderAdapter.clear();
        }
        refreshLayout.finishLoadMore();
        refreshLayout.setRefreshing(false);
        updateLoadingState();
    }

    @Override
    public void setPresenter(@NonNull OrderFlowListContract.Presenter presenter) {
        // Called from the presenter's constructor. loadOrders depends on this having run.
        this.presenter = presenter;
    }
}
