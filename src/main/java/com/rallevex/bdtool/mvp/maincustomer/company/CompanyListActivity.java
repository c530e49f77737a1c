/*
 * Shows a paged list of companies for one supplier category, sorted by distance from the phone's
 * location, with a location header, a sticky sort bar and pull-to-refresh with load-more. The
 * presenter is created in onCreate and hands itself back through setPresenter, which starts
 * locating. A successful fix calls onLocateStart, which loads page 1, and each result comes back
 * through onDataLoaded or onLoadFailed. pageNo is shared between this view and the load-more
 * listener: it always holds the next page to request. The boolean locating records whether the
 * last locate attempt succeeded, and refreshData uses it to choose between reloading the list and
 * locating again.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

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
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.UIUtil;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.CustomerCategory;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.detail.SupplierDetailActivity;
import com.rallevex.bdtool.mvp.search.customer.SearchActivity;
import com.rallevex.bdtool.view.FilterSortViewV2;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Toasts;

import java.util.List;

public class CompanyListActivity extends BaseToolbarActivity implements CompanyListContract.View,
        FilterSortViewV2.OnItemClickListener {
    private CompanyListContract.Presenter presenter;
    @BindView(R.id.list_content)
    ListView contentLstv;
    @BindView(R.id.top_filter_sort_view)
    FilterSortViewV2 topFilterSortViewV2;
    private ModelAdapter<SupplierInfoBean> companyAdapter;
    @BindView(R.id.tv_loading)
    TextView loadingTv;
    /**
     * Set to true by onLocateStart and back to false by onLocateFailed, so refreshData can skip a
     * new locate once a fix exists.
     */
    private boolean locating = false;
    @BindView(R.id.tv_empty)
    TextView emptyView;
    private View footerView;
    private View headerView;
    private TextView locationAddrView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.view_loading)
    View loadingView;
    private View searchButton;

    @Override
    protected int contentView() {
        return R.layout.activity_company_list;
    }

    /**
     * Next page to request; it is reset to 1 by reloadFirstPage and only advanced by onDataLoaded
     * while more pages remain.
     */
    private int pageNo = 1;
    private int companyCount = 0;
    /**
     * Negative pixel offset, set in onCreate to minus twice the location bar height; the header
     * counts as scrolled away once its top passes this value.
     */
    private int scrollOffset;

    private void setupRefreshLayout() {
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
                // Requests pageNo, which onDataLoaded has already advanced past the last page
                // shown.
                presenter.loadPage(pageNo);
            }
        });
        refreshLayout.setOnScrollListener(new RefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Skipped while the full-screen loading view is up, so the sticky bar does not
                // flicker during the first load.
                if (headerView != null && loadingView.getVisibility() != View.VISIBLE) {
                    // With a 40 px location bar, scrollOffset is -80: a header top of -50 hides
                    // the sticky bar, and a header top of -90 (or any first row past the header)
                    // shows it.
                    if (firstVisibleItem == 0 && headerView.getTop() > scrollOffset) {
                        if (topFilterSortViewV2.getVisibility() == View.VISIBLE) {
                            topFilterSortViewV2.setVisibility(View.GONE);
                        }
                    } else {
                        if (topFilterSortViewV2.getVisibility() == View.GONE) {
                            topFilterSortViewV2.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        // The adapter is created here, so this method must run before anything that fills or
        // clears companyAdapter.
        companyAdapter = new ModelAdapter<>(this, ComPanyListHolder.class);
        refreshLayout.setProgressViewEndTarget(false, UIUtil.dip2pixel(this, 100.0F));
        refreshLayout.bindListView(contentLstv, companyAdapter);
        // Load-more stays off until onDataLoaded sees that more pages remain.
        refreshLayout.setEnableLoadMore(false);
    }

    private void setupHeaderView() {
        headerView = View.inflate(this, R.layout.header_company_list, null);

        TextView customerCountTv = headerView.findViewById(R.id.tv_company_count);
        // Starts from the count passed in the intent; onResume may later overwrite it with a fresh
        // count from the server.
        customerCountTv.setText("-----共" + companyCount + "家公司-----");
        headerView.findViewById(R.id.divider_today_customer).setVisibility(View.GONE);
        locationAddrView = headerView.findViewById(R.id.tv_location_addr);
        headerView.findViewById(R.id.iv_locate_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshLayout.isRefreshing()) {
                    return;
                }
                refreshLayout.setRefreshing(true);
                locationAddrView.setText(R.string.loading);
                // The result comes back through onLocateStart or onLocateFailed, and both of those
                // stop the refresh spinner.
                presenter.locate();
            }
        });
        headerView.findViewById(R.id.fl_tag_filter).setClickable(false);
        headerView.findViewById(R.id.fl_tag_filter).setEnabled(false);
        headerView.findViewById(R.id.fl_tag_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scrollOffset is negative, so this scrolls the list forward by two location-bar
                // heights in 200 ms, which pushes the header past the threshold and brings up the
                // sticky bar.
                contentLstv.smoothScrollBy(-scrollOffset, 200);
                contentLstv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        topFilterSortViewV2.toggleSortDetail();
                    }
                }, 300L);
            }
        });
        // A header added with isSelectable false has no real item id, which is why onItemClick
        // ignores negative ids.
        contentLstv.addHeaderView(headerView, null, false);

        footerView = View.inflate(getActivity(), R.layout.footer_no_more_customers, null);
        // Posted so that it runs after layout, when the window, toolbar and location bar have
        // measured heights.
        footerView.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // The footer's minimum height is the content area minus the toolbar and
                    // location bar, so the no-more footer fills the space below the location bar.
                    int height = getActivity().getWindow().findViewById(android.R.id.content).getMeasuredHeight()
                            - getToolbar().getMeasuredHeight()
                            - (int) getResources().getDimension(R.dimen.location_bar_height);
                    footerView.setMinimumHeight(height);
                }
            }
        });
    }

    private void setupSearchButton(final int supplierCategory) {
        searchButton = addActionBarIcon(R.mipmap.ic_search_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), searchButton, getString(R.string.transition_name_search));
                startActivity(SearchActivity.createIntent(getActivity(), 8, supplierCategory, false), optionsCompat.toBundle());
            }
        });
    }

    /**
     * Always restarts from page 1 and ends any pending load-more, so stale appends cannot follow a
     * refresh.
     */
    private void reloadFirstPage() {
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);
        pageNo = 1;
        presenter.loadPage(pageNo);
        locationAddrView.setText(PhoneInfo.locateAddr);
        emptyView.setVisibility(View.GONE);
    }

    private void setupFilterSortView() {
        topFilterSortViewV2.setVisibility(View.VISIBLE);
        topFilterSortViewV2.addSortItem(new FilterSortViewV2.Item(1, "距离最近", true));
        topFilterSortViewV2.setItemClickListener(this);
    }

    private void refreshData() {
        if (locating) {
            // A fix already exists, so reload the list with the last known coordinates.
            reloadFirstPage();
        } else {
            // No successful fix yet; onLocateStart will load the list if this attempt succeeds.
            presenter.locate();
        }
    }

    private void refreshAndScrollToTop() {
        refreshLayout.setRefreshing(true);
        refreshData();
        // Places the header's top at scrollOffset, which is scrolled up by two bar heights, so the
        // sticky sort bar stays visible after a re-sort.
        contentLstv.setSelectionFromTop(0, scrollOffset);
    }

    private void hideLoadingView() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.header_add_company)
    public void addclick(View v) {
        startActivity(AddCompanyActivity.createIntent(this, 8, null));
    }

    @Override
    public void onLoadFailed() {
        // Only a failed first page clears the list and shows the empty view. A failed later page
        // keeps its items and leaves pageNo unchanged, so the next load-more asks for the same
        // page again.
        if (1 == pageNo) {
            refreshLayout.setEnableLoadMore(false);
            companyAdapter.clear();
            emptyView.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.setRefreshing(false);
        hideLoadingView();
    }

    @Override
    public void onLocateStart() {
        locating = true;
        loadingTv.setText(R.string.loading_supplier_list);
        // The search icon stays hidden until a location fix succeeds.
        searchButton.setVisibility(View.VISIBLE);
        reloadFirstPage();
    }

    @Override
    public void onLocateFailed() {
        locating = false;
        loadingTv.setText(R.string.locating);
        Toasts.shortToastWarn("获取定位位置失败");
        locationAddrView.setText(R.string.locate_failed);
        refreshLayout.setRefreshing(false);
        hideLoadingView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntentExtras().getString("title"));
        int supplierCategory = getIntentExtras().getInt("supplierCategory", -1);
        companyCount = getIntentExtras().getInt("count", 0);
        // A location bar height of 40 px gives -80.
        scrollOffset = -getResources().getDimensionPixelOffset(R.dimen.location_bar_height) * 2;
        // The header and search button must exist before the presenter is created, because the
        // presenter's constructor starts locating and the locate callbacks use locationAddrView
        // and searchButton.
        setupHeaderView();
        setupRefreshLayout();
        setupSearchButton(supplierCategory);
        // The constructor calls setPresenter on this activity, so the presenter field is set
        // without keeping a reference here.
        new CompanyListPresenter(this, this, supplierCategory, 0, 1);
        setupFilterSortView();
    }

    @OnItemClick(R.id.list_content)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header and footer rows report a negative id. parent.getAdapter() is the adapter that
        // wraps the header, so position maps to the right item.
        if (id < 0) {
            return;
        }
        startActivity(SupplierDetailActivity.newIntent(this, ((SupplierInfoBean) parent.getAdapter().getItem(position)).getSupplierId(), 8));
    }

    boolean firstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume, because onCreate has already started locating.
        if (!firstResume) {
            refreshData();
            BdApi.getRestClientV4().getSupplierCategoryList(8).enqueue(new BdCallback(this) {
                @Override
                protected void onBusinessSuccess(ResponseBody data) {
                    List<CustomerCategory> mCustomerCategorys = data.getContentAsList(CustomerCategory.class);
                    if (mCustomerCategorys != null && mCustomerCategorys.size() > 0) {
                        for (CustomerCategory customerCategory : mCustomerCategorys) {
                            // Only the category whose name matches this fixed label updates the
                            // header count; the others are ignored.
                            if (customerCategory.getSupplierCategoryName().equals("我的所有潜客")) {
                                TextView customerCountTv = headerView.findViewById(R.id.tv_company_count);
                                customerCountTv.setText("-----共" + customerCategory.getSupplierCount() + "家潜客-----");
                            }
                        }
                    }
                }
            });

        }
        // Cleared after the check, so every later resume refreshes both the list and the count.
        firstResume = false;
    }


    @Override
    public void setPresenter(@NonNull CompanyListContract.Presenter presenter) {
        this.presenter = presenter;
        loadingTv.setText(R.string.locating);
        this.presenter.locate();
    }

    @Override
    public void onItemClick2(FilterSortViewV2.Item item) {
        // The selected sort id is pushed before any refresh, so the next page-1 request uses it.
        presenter.setSortId(topFilterSortViewV2.getSortSelectedId());
        if (item.getType() == FilterSortViewV2.ItemType.SORT) {
            ((TextView) headerView.findViewById(R.id.tv_sort)).setText(item.getText());
        }
        // Only OK and SORT clicks close the panel and reload from the top; other item types only
        // update the sort id.
        if (item.getType() == FilterSortViewV2.ItemType.OK || item.getType() == FilterSortViewV2.ItemType.SORT) {
            topFilterSortViewV2.close();
            refreshAndScrollToTop();
        }
    }

    @Override
    public void onDataLoaded(int totalPage, List<SupplierInfoBean> suppliers) {
        // Removed first so the footer is never added twice and does not stay in place while more
        // pages remain.
        contentLstv.removeFooterView(footerView);
        if (1 == pageNo) {
            companyAdapter.setItems(suppliers);
        } else {
            companyAdapter.addItems(suppliers);
        }
        // Example with totalPage 3: page 1 leaves pageNo at 2 with load-more on, and page 3 keeps
        // pageNo at 3 and adds the footer. A totalPage of 0 also lands in the else branch.
        if (pageNo < totalPage) {
            pageNo++;
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
            contentLstv.addFooterView(footerView, null, false);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.setRefreshing(false);
        hideLoadingView();
    }

}
