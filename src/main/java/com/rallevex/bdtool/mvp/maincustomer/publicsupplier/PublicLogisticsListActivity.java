/*
 * Lists public logistics suppliers around the device location. A header shows the address, filter
 * and sort, and RefreshLayout handles pull-to-refresh and load-more. onCreate builds the header,
 * the list and the toolbar search, then constructs the presenter. setPresenter stores the
 * presenter and starts a locate through refresh. The presenter answers through showLocating,
 * showLocateFailed, showSuppliers and showLoadError. pageIndex is the next page to request:
 * reloadFromStart resets it to 1, and showSuppliers replaces the rows on page 1, appends them on
 * later pages and advances pageIndex while pages remain. A pinned copy of the filter and sort bar
 * is shown or hidden as the header scrolls.
 */
package com.rallevex.bdtool.mvp.maincustomer.publicsupplier;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.utils.UIUtil;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.search.customer.SearchActivity;
import com.rallevex.bdtool.view.FilterSortViewV2;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Toasts;

import java.util.List;

public class PublicLogisticsListActivity extends BaseToolbarActivity implements PublicLogisticsListContract.View, FilterSortViewV2.OnItemClickListener {

    /**
     * Set in setPresenter; every refresh, filter change and page load goes through it.
     */
    private PublicLogisticsListContract.Presenter presenter;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.list_content)
    ListView contentLstv;

    @BindView(R.id.top_filter_sort_view)
    FilterSortViewV2 topFilterSortViewV2;

    @BindView(R.id.view_loading)
    View loadingView;
    @BindView(R.id.tv_loading)
    TextView loadingTv;
    @BindView(R.id.tv_empty)
    TextView emptyView;

    /**
     * headerView scrolls with the list; footerView is added only after the last page.
     */
    private View headerView, footerView;
    private TextView locateAddrTv;
    private ModelAdapter<SupplierInfoBean> adapter;
    /**
     * True after showLocating and false after showLocateFailed; refreshData uses it to choose
     * between reloading suppliers and locating again.
     */
    private boolean locating = false;
    /**
     * Page number the next loadSuppliers call asks for; it starts at 1.
     */
    private int pageIndex = 1;
    /**
     * Negative height of the location bar, set in onCreate. With a 48 px bar it is -48, and a
     * header top above -48 means part of the bar is still on screen.
     */
    private int headerOffset;
    private View searchAction;

    @Override
    protected int contentView() {
        return R.layout.activity_public_logistics_list;
    }

    private void initHeaderView() {
        //地址header
        headerView = View.inflate(this, R.layout.header_customer_list, null);
        headerView.findViewById(R.id.tv_customer_count).setVisibility(View.GONE);
        headerView.findViewById(R.id.divider_today_customer).setVisibility(View.GONE);
        locateAddrTv = (TextView) headerView.findViewById(R.id.tv_location_addr);
        TextView sortTv = headerView.findViewById(R.id.tv_sort);

        headerView.findViewById(R.id.iv_locate_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a refresh is running, so only one locate starts at a
                // time.
                if (refreshLayout.isRefreshing()) return;
                refreshLayout.setRefreshing(true);
                // This text stays until the locate result rewrites the address line.
                locateAddrTv.setText(R.string.loading);
                presenter.refresh();
            }
        });
        //筛选、排序
        headerView.findViewById(R.id.fl_tag_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the list by the bar height over 200 ms. After 300 ms, once that scroll
                // has ended, it opens the filter panel of the pinned bar.
                contentLstv.smoothScrollBy(-headerOffset, 200);
                contentLstv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        topFilterSortViewV2.setVisibility(View.VISIBLE);
                        topFilterSortViewV2.toggleFilterDetail();
                    }
                }, 300);
            }
        });

        headerView.findViewById(R.id.fl_tag_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the filter tag, but it opens the sort panel.
                contentLstv.smoothScrollBy(-headerOffset, 200);
                contentLstv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        topFilterSortViewV2.setVisibility(View.VISIBLE);
                        topFilterSortViewV2.toggleSortDetail();
                    }
                }, 300);
            }
        });
        // isSelectable is false, so the header row is not selectable as a list item.
        contentLstv.addHeaderView(headerView, null, false);
        //获取footer view的高度，拉高footer的高度。
        footerView = View.inflate(getActivity(), R.layout.footer_no_more_customers, null);
        // Posted so that the measured heights are ready. The footer is stretched to the content
        // height minus the toolbar and the location bar.
        footerView.post(new Runnable() {
            @Override
            public void run() {
                // The activity may have finished before the posted runnable runs.
                if (getActivity() == null || getActivity().isFinishing()) return;
                int totalHeight = getActivity().getWindow().findViewById(android.R.id.content).getMeasuredHeight()
                        - getToolbar().getMeasuredHeight()
                        - (int) getResources().getDimension(R.dimen.location_bar_height);
                footerView.setMinimumHeight(totalHeight);
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Requests pageIndex, which showSuppliers has already moved past the last page
                // loaded.
                presenter.loadSuppliers(pageIndex);
            }
        });

        refreshLayout.setOnScrollListener(new RefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (headerView == null) return;
                // While the full-screen loading view is showing, the pinned bar keeps its state.
                if (loadingView.getVisibility() == View.VISIBLE) return;
                // Example with a -48 offset: a header top of -20 hides the pinned bar, and a top
                // of -60, or any first visible row after the header, shows it.
                if (firstVisibleItem == 0 && headerView.getTop() > headerOffset) {
                    if (topFilterSortViewV2.getVisibility() == View.VISIBLE)
                        topFilterSortViewV2.setVisibility(View.GONE);
                } else {
                    if (topFilterSortViewV2.getVisibility() == View.GONE)
                        topFilterSortViewV2.setVisibility(View.VISIBLE);
                }
            }
        });
        adapter = new ModelAdapter<>(this, PublicLogisticsListHolder.class);
        // The refresh spinner ends 100 dp down from the top.
        refreshLayout.setProgressViewEndTarget(false, UIUtil.dip2pixel(this, 100));
        refreshLayout.bindListView(contentLstv, adapter);
        // Load-more stays off until showSuppliers finds that more pages exist.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * The category from the intent is passed to the search screen, and the toolbar icon is used as
     * the shared element of the transition.
     */
    private void initToolbarSearch(final int supplierCategory) {
        searchAction = addActionBarIcon(R.mipmap.ic_search_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        getActivity(), searchAction, getString(R.string.transition_name_search));
                startActivity(SearchActivity.createIntent(getActivity(), 2, supplierCategory, false),
                        options.toBundle());
            }
        });
    }

    /**
     * Ends any load-more in progress and turns it off, resets pageIndex to 1 and requests the
     * first page. It also copies PhoneInfo.locateAddr into the header and hides the empty text.
     */
    private void reloadFromStart() {
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);
        pageIndex = 1;
        presenter.loadSuppliers(pageIndex);
        locateAddrTv.setText(PhoneInfo.locateAddr);
        emptyView.setVisibility(View.GONE);
    }

    private void initFilterSort() {
        topFilterSortViewV2.setVisibility(View.VISIBLE);
        // The presenter receives the ids, not the labels, through onItemClick2; 全部 (id 0) and 距离最近
        // (id 1) start selected.
        topFilterSortViewV2.addSingleChoiceGroup("物流服务",
                new FilterSortViewV2.Item(0, "全部", true),
                new FilterSortViewV2.Item(2, "普通物流", false),
                new FilterSortViewV2.Item(1, "优质物流", false));
        topFilterSortViewV2.addSortItem(new FilterSortViewV2.Item(1, "距离最近", true));
        topFilterSortViewV2.addSortItem(new FilterSortViewV2.Item(2, "按订单量", false));
        topFilterSortViewV2.addSortItem(new FilterSortViewV2.Item(3, "按取消率", false));
        topFilterSortViewV2.setItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntentExtras().getString("title"));
        // Yields -1 when the intent has no category.
        final int supplierCategory = getIntentExtras().getInt("supplierCategory", -1);
        // Stored as a negative value so it can serve directly as a position above the top of the
        // list.
        headerOffset = -getResources().getDimensionPixelOffset(R.dimen.location_bar_height);
        initHeaderView();
        initRefreshLayout();
        initToolbarSearch(supplierCategory);
        // The constructed object is not kept here; the activity gets its reference in
        // setPresenter.
        new PublicLogisticsListPresenter(this, this, supplierCategory, 0, 1);
        initFilterSort();
    }

    @OnItemClick(R.id.list_content)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView reports an id of -1 for header and footer rows, so taps on them are ignored.
        if (id < 0) return;

        // The list's own adapter wraps the header, so position counts the header row.
        SupplierInfoBean supplierInfoBean = (SupplierInfoBean) parent.getAdapter().getItem(position);
        startActivity(CustomerDetailActivity.createIntent(this, 1,
                2, 0l, supplierInfoBean.getSupplierId(), 0));

    }

    @Override
    public void setPresenter(@NonNull PublicLogisticsListContract.Presenter presenter) {
        this.presenter = presenter;
        // The loading view shows the locating text while the first refresh runs.
        this.loadingTv.setText(R.string.locating);
        this.presenter.refresh();
    }

    @Override
    public void onItemClick2(FilterSortViewV2.Item item) {
        // Every item tap sends the filter of group 0 and the current sort to the presenter. Only
        // OK or a sort choice closes the panel and reloads.
        presenter.applyFilter(topFilterSortViewV2.getSelectedFilterId(0));
        presenter.applySort(topFilterSortViewV2.getSortSelectedId());

        // The sort label in the header mirrors the sort that was chosen.
        if (item.getType() == FilterSortViewV2.ItemType.SORT) {
            ((TextView) headerView.findViewById(R.id.tv_sort)).setText(item.getText());
        }

        if (item.getType() == FilterSortViewV2.ItemType.OK || item.getType() == FilterSortViewV2.ItemType.SORT) {
            topFilterSortViewV2.close();
            autoRefresh();
        }
    }

    private void autoRefresh() {
        refreshLayout.setRefreshing(true);
        refreshData();
        // Places the header at headerOffset, so the location bar sits above the top of the list.
        contentLstv.setSelectionFromTop(0, headerOffset);
    }

    /**
     * Swaps the full-screen loading view for the list. This happens only once, on the first result
     * or failure.
     */
    private void hideLoadingView() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void refreshData() {
        // After a successful locate, the list reloads from page 1 at the same location; otherwise
        // the presenter locates again.
        if (locating) {
            reloadFromStart();
        } else {
            presenter.refresh();
        }
    }

    @Override
    public void showLocating() {
        // The locate succeeded: the loading text changes, search becomes visible and page 1 is
        // requested.
        locating = true;
        this.loadingTv.setText(R.string.loading_supplier_list);
        searchAction.setVisibility(View.VISIBLE);
        reloadFromStart();
    }

    @Override
    public void showLocateFailed() {
        // Clearing locating means the next pull-to-refresh locates again.
        locating = false;
        loadingTv.setText(R.string.locating);

        Toasts.shortToastWarn("获取定位位置失败");
        locateAddrTv.setText(R.string.locate_failed);

        refreshLayout.setRefreshing(false);
        hideLoadingView();
    }

    @Override
    public void showSuppliers(int totalPage, List<SupplierInfoBean> suppliers) {
        // The footer is removed first and added back only on the last page, so it appears once, at
        // the bottom.
        contentLstv.removeFooterView(footerView);

        // Example with totalPage 3: page 1 replaces the rows and pageIndex becomes 2; page 2
        // appends and pageIndex becomes 3; page 3 appends, pageIndex stays 3, load-more turns off
        // and the footer is added.
        if (1 == pageIndex) adapter.setItems(suppliers);
        else adapter.addItems(suppliers);

        if (pageIndex < totalPage) {
            pageIndex++;
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
            contentLstv.addFooterView(footerView, null, false);
        }

        refreshLayout.finishLoadMore();
        refreshLayout.setRefreshing(false);
        hideLoadingView();
    }

    @Override
    public void showLoadError() {
        // Only a failed first page clears the rows and shows the empty text. A failed later page
        // keeps the rows and pageIndex, so the next load-more asks for the same page.
        if (1 == pageIndex) {
            refreshLayout.setEnableLoadMore(false);
            adapter.clear();
            emptyView.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.setRefreshing(false);
        hideLoadingView();
    }
}
