/*
 * Shows a paged, filterable list of suppliers for one supplier category, and lets the user open,
 * search, close or unlink entries. Startup is a chain of callbacks: setPresenter starts locating;
 * showLocating loads cargo types; showCargoTypes loads the agreement JSON; showAgreement builds
 * the filter panel. The first page is requested when locating succeeds for most users, and only
 * after the filters are built for high-level users. Filter and sort clicks in FilterSortViewV2
 * reach onItemClick2, which copies the chosen ids into the presenter and reloads. Paging state
 * lives in pageNo, which showSuppliers advances and reloadFirstPage resets.
 */
package com.rallevex.bdtool.mvp.maincustomer.privatesupplier;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.UIUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.constants.FilterType;
import com.rallevex.bdtool.entity.CargoType;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.ckanka.KASupplierListBean;
import com.rallevex.bdtool.entity.ckanka.MainAccountInfoBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.search.brand.SearchMainAccountActivity;
import com.rallevex.bdtool.mvp.search.customer.SearchActivity;
import com.rallevex.bdtool.mvp.search.nkacka.SearchKASupplierActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.FilterSortViewV2;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view half of PrivateLogisticsContract and as the listener for the pinned filter bar.
 * The supplierCategory read in onCreate picks the row holder, the filter groups, the click targets
 * and the long-press actions throughout the class.
 */
public class PrivateLogisticsListActivity extends BaseToolbarActivity implements PrivateLogisticsContract.View, FilterSortViewV2.OnItemClickListener {
    @BindView(R.id.tv_empty) TextView emptyView;
    @BindView(R.id.refreshLayout) RefreshLayout refreshLayout;
    @BindView(R.id.list_content) ListView contentLstv;
    @BindView(R.id.top_filter_sort_view) FilterSortViewV2 topFilterSortViewv2;
    @BindView(R.id.view_loading) View loadingView;
    @BindView(R.id.tv_loading) TextView loadingTv;
    @BindView(R.id.fab_map) FloatingActionButton mapFab;

    /**
     * Holds the location bar and the filter and sort tags, added as a non-selectable list header.
     * Its top position drives the pinning logic in the scroll listener.
     */
    private View headerView;
    private TextView customerCountView;
    private TextView locationAddrView;
    private View footerView;

    private int locationBarOffset;      // 位置栏距离屏幕顶部部的偏移量，用于实现悬浮效果
    private boolean locationReady = false;      // 当前是否定位成功
    private boolean dataChanged = false;      // 列表数据是否发生了变化，用于优化返回刷新逻辑

    private ImageView searchIcon;

    /**
     * The next page to request, not the last page shown: showSuppliers increments it after each
     * page that has more to follow, and reloadFirstPage resets it to 1.
     */
    private int pageNo = 1;
    private ModelAdapter adapter;
    private PrivateLogisticsContract.Presenter presenter;

    private int supplierCategory;   // 供应商类目
    private long customerId;    // 客户ID
    /**
     * Comes from the "cityId" extra and stays -1 when that extra is absent, which is the case for
     * intents built by newIntent. It is passed into every setSortParams call.
     */
    private int cityId = -1;

    /**
     * Starts empty and is replaced in showCargoTypes by the server list with a leading id-0 "全部"
     * entry, before setupFilters reads it.
     */
    List<CargoType> cargoTypes = new ArrayList<>();
    /**
     * Filled by showAgreement and parsed again by setupFilters and onItemClick2 for high-level
     * users, whose "type" field decides whether the "负责人" group exists and how group indexes
     * shift.
     */
    String subordinateJson = "";

    /**
     * The first link in the startup chain: it stores the presenter, switches the loading text to
     * the locating message and asks for a location right away.
     */
    @Override
    public void setPresenter(@NonNull PrivateLogisticsContract.Presenter presenter) {
        this.presenter = presenter;
        loadingTv.setText(R.string.locating);
        this.presenter.startLocating();
    }

    @Override
    public void showCargoTypes(List<CargoType> cargoTypes) {
        // Adds the id-0 "全部" entry at index 0 of the list it receives, so a non-null list passed
        // in gains an entry. A null list becomes a one-entry list, so the cargo filter group is
        // never empty.
        if (cargoTypes != null) {
            cargoTypes.add(0, new CargoType(0, "全部"));
        } else {
            cargoTypes = new ArrayList<>();
            cargoTypes.add(0, new CargoType(0, "全部"));
        }
        this.cargoTypes = cargoTypes;

        // Loading the agreement comes next; its callback showAgreement is what finally builds the
        // filter panel.
        presenter.loadAgreement();
    }

    /**
     * On page 1 the old rows are dropped and the empty view is shown. On later pages the rows
     * already shown are kept and only the spinners stop.
     */
    @Override
    public void hideLoading() {
        if (1 == pageNo) {
            refreshLayout.setEnableLoadMore(false);
            adapter.clear();
            emptyView.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.setRefreshing(false);
        hideLoadingView();
    }

    /**
     * Marks the location as known, which makes refreshData reload instead of locating again, and
     * shows the search icon.
     */
    @Override
    public void showLocating() {
        locationReady = true;
        loadingTv.setText(R.string.loading_supplier_list);
        searchIcon.setVisibility(View.VISIBLE);

        // High-level users skip this load; showAgreement requests their first page once the
        // manager filter exists.
        if (!Utils.isHighLevelUser())
            reloadFirstPage();
        presenter.loadCargoTypes();
    }

    /**
     * Clears the location flag so the next refresh or result locates again before any page load,
     * and shows the failure in the header.
     */
    @Override
    public void hideLocating() {
        locationReady = false;
        loadingTv.setText(R.string.locating);
        Toasts.shortToastWarn("获取定位位置失败");
        locationAddrView.setText(R.string.locate_failed);
        refreshLayout.setRefreshing(false);
        hideLoadingView();
    }

    /**
     * Removes by index into the adapter's own item list, which has no header row, then sets
     * dataChanged so that going back reports RESULT_OK to the caller.
     */
    @Override
    public void removeItemAt(int position) {
        adapter.getItems().remove(position);
        adapter.notifyDataSetChanged();
        Toasts.shortToastSuccess("操作成功");
        dataChanged = true;
    }

    /**
     * Despite its name, this shows a modal message dialog rather than a toast.
     */
    @Override
    public void showToast(String msg) {
        DialogUtils.showMessageDialog(this, msg);
    }

    /**
     * Swaps the full-screen loading overlay for the list the first time loading ends; later calls
     * do nothing because the overlay is already gone.
     */
    private void hideLoadingView() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the three extras that onCreate reads. It never sets "cityId", so lists opened this way
     * use cityId -1.
     */
    public static Intent newIntent(Context context, int supplierCategory, String title, Long customerId) {
        return new Intent(context, PrivateLogisticsListActivity.class)
                .putExtra("supplierCategory", supplierCategory)
                .putExtra("title", title)
                .putExtra("customerId", customerId);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_private_supplier_list;
    }

    /**
     * Any RESULT_OK reloads the list; the only request this class starts is the search screen with
     * code 111. dataChanged is set so the result passes on to this screen's caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (locationReady) {
                // The spinner is shown only when a reload will follow at once; otherwise
                // refreshData first asks for a location.
                refreshLayout.setRefreshing(true);
            }
            refreshData();
            dataChanged = true;
        }
    }

    /**
     * After any change, back sets RESULT_OK and finishes; otherwise the default back behaviour
     * runs and no result is set.
     */
    @Override
    public void onBackPressed() {
        if (dataChanged) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * All views and listeners are set up before the presenter is built, because setPresenter
     * immediately writes to loadingTv and starts locating.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getIntentExtras().getString("title"));
        supplierCategory = getIntentExtras().getInt("supplierCategory", -1);
        customerId = getIntentExtras().getLong("customerId", -1);
        cityId = getIntentExtras().getInt("cityId", -1);
        // Stored as a negative value. Example: a 48px location bar gives -48, used as a top
        // margin, a scroll distance (negated) and a list selection offset.
        locationBarOffset = -getResources().getDimensionPixelOffset(R.dimen.location_bar_height);
        initSearchAction();
        initHeaderView();
        initRefreshLayout();
        initItemLongClick();

        // Type 0 is used for the KA categories 10 and 11, and 2 for all others. The constructor's
        // result is discarded; the presenter field is set only through setPresenter.
        int type = 2;
        if (supplierCategory == 11 || supplierCategory == 10) {
            type = 0;
        }

        new PrivateLogisticsListPresenter(this, this,
                supplierCategory, type, 0,
                1, 0, "ALL", "ALL", customerId);
    }

    /**
     * Runs after the cargo types have been stored, so setupFilters can read both this.cargoTypes
     * and the just-saved JSON.
     */
    @Override
    public void showAgreement(String subordinateJson) {
        DevUtil.d("onGetSubordinate", subordinateJson);
        this.subordinateJson = subordinateJson;
        JSONObject jsonObject = JSON.parseObject(subordinateJson);
        int type = jsonObject.getInteger("type");
        // Sets the default sort parameters (city, no selection, 0) before any page is loaded;
        // onItemClick2 overwrites them later for the default category.
        presenter.setSortParams(cityId, -1, 0L);
        setupFilters(cargoTypes);
        // 高层管理员不请求客户列表，最后调 setupFilters 时再请求，以便排序条件加载出来
        if (Utils.isHighLevelUser())
            reloadFirstPage();
    }

    /**
     * Categories 5, 101 and 102 get no long-press handler at all, so long presses there do
     * nothing.
     */
    private void initItemLongClick() {
        if (5 == supplierCategory) {
            return;
        }
        if (supplierCategory == 101 || supplierCategory == 102) {
            return;
        }
        contentLstv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Header and footer rows give a negative id through the ListView's header wrapper
                // adapter; returning true consumes the press without acting.
                if (id < 0) {
                    return true;
                }
                // Category 11 consumes the long press but offers no action, while category 10,
                // which shares its holder and filters, can delete.
                if (supplierCategory == 11) {
                    return true;
                }
                // Category 10 rows are KASupplierListBean items; confirming unlinks the store from
                // the brand through deleteSupplier.
                if (supplierCategory == 10) {
                    KASupplierListBean supplierInfoBean = (KASupplierListBean) parent.getAdapter().getItem(position);
                    DialogUtils.showTipsDialogWithButtons(
                            getActivity(),
                            R.mipmap.icon_warning,
                            "是否确认删除"
                                    + supplierInfoBean.getBrandSupplierName()
                                    + "(ID: " + supplierInfoBean.getBrandSupplierId() + ")"
                                    + "和品牌"
                                    + supplierInfoBean.getBrandName()
                                    + "(ID: " + customerId + ")的关联关系?",
                            "确认",
                            "取消",
                            view1 -> deleteSupplier(supplierInfoBean, parent, position, view1),
                            null);
                } else if (7 == supplierCategory) {
                    // Category 7 confirms and then asks the presenter to remove the supplier,
                    // passing the row id rather than the header-shifted list position.
                    final SupplierInfoBean supplierInfoBean = (SupplierInfoBean) parent.getAdapter().getItem(position);
                    DialogUtils.showConfirmCancelShopMark(getActivity(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.removeSupplier(supplierInfoBean.getSupplierId(), (int) id);
                        }
                    });
                } else {
                    final SupplierInfoBean supplierInfoBean = (SupplierInfoBean) parent.getAdapter().getItem(position);
                    DialogUtils.showCloseShopConfirm(getActivity(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The supplier is closed only when its seven-day order count is
                            // exactly 0; any other count shows a message dialog and makes no
                            // request.
                            if (supplierInfoBean.getSevenOrderCount() == 0) {
                                presenter.cancelSupplier(supplierInfoBean.getSupplierId(), (int) id);
                            } else {
                                showToast("商户近期有发单，不符合标记关店条件。请确认关店7天后再来操作");
                            }
                        }
                    });
                }
                // Returning true stops the same press from also firing onItemClick.
                return true;
            }
        });
    }

    /**
     * Calls the unlink API directly, without the presenter, and updates the list only after the
     * server reports business success.
     */
    private void deleteSupplier(
            KASupplierListBean supplierInfoBean,
            AdapterView<?> parent, int position, View view1
    ) {
        BdApi.getRestClientV1().removeSupplierFromBrand(customerId, supplierInfoBean.getBrandSupplierId())
                .enqueue(new BdCallback(getActivity(), true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        Toasts.shortToast("删除成功");
                        // Removes by object rather than by index, so the position, which counts
                        // the header row, is never used against the adapter's own list.
                        // dataChanged is not set here.
                        adapter.getItems().remove(parent.getAdapter().getItem(position));
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Wires pull-to-refresh, load-more and scroll handling, then picks the row holder for the
     * category and binds it to the list.
     */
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
                // Requests pageNo, which showSuppliers has already moved on to the next page to
                // fetch.
                presenter.loadPage(pageNo);
            }
        });
        refreshLayout.setOnScrollListener(new RefreshLayout.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Skips pinning while the loading overlay is up or before the header exists.
                if (null == headerView || loadingView.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Keeps the filter bar shifted up by the bar height while the header's location
                // bar is still partly visible. Example: with offset -48, a header top of -10 gives
                // margin -48; a top of -60 or any later first row gives margin 0, pinning the bar
                // at the top.
                if (firstVisibleItem == 0 && headerView.getTop() > locationBarOffset) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topFilterSortViewv2.getLayoutParams();
                    params.topMargin = locationBarOffset;
                    topFilterSortViewv2.setLayoutParams(params);
                } else {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) topFilterSortViewv2.getLayoutParams();
                    params.topMargin = 0;
                    topFilterSortViewv2.setLayoutParams(params);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });
        // Category 101 rows are MainAccountInfoBean, 10 and 11 are KASupplierListBean, and the
        // rest are SupplierInfoBean; the casts in the click handlers rely on this pairing.
        if (supplierCategory == 101) {
            adapter = new ModelAdapter<>(getActivity(), MainAccountListHolder.class);
        } else if (supplierCategory == 11 || supplierCategory == 10) {
            adapter = new ModelAdapter<>(getActivity(), KASupplierListHolder.class);
        } else {
            adapter = new ModelAdapter<>(getActivity(), NewPrivateSupplierListHolder.class);
        }
        // Sets the starting "orderCountFilter" handed to the adapter as its shared object;
        // onItemClick2 replaces the map on each filter click.
        HashMap<String, Integer> integerHashMap = new HashMap<>();
        if (supplierCategory == 11 || supplierCategory == 10) {
            integerHashMap.put("orderCountFilter", 0);
        } else {
            integerHashMap.put("orderCountFilter", 2);
        }
        adapter.setObject(integerHashMap);

        refreshLayout.setProgressViewEndTarget(false, UIUtil.dip2pixel(this, 100));
        refreshLayout.bindListView(contentLstv, adapter);
        // Load-more stays off until showSuppliers learns that more than one page exists.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initHeaderView() {
        headerView = View.inflate(getActivity(), R.layout.header_customer_list, null);
        customerCountView = (TextView) headerView.findViewById(R.id.tv_customer_count);
        customerCountView.setTextColor(getResources().getColor(R.color.c_666666));
        customerCountView.setTextSize(16);
        locationAddrView = (TextView) headerView.findViewById(R.id.tv_location_addr);
        TextView sortView = (TextView) headerView.findViewById(R.id.tv_sort);
        // Ignored while a refresh is already running, so repeated taps do not start overlapping
        // location requests.
        headerView.findViewById(R.id.iv_locate_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshLayout.isRefreshing()) {
                    return;
                }
                refreshLayout.setRefreshing(true);
                locationAddrView.setText(R.string.loading);
                presenter.startLocating();
            }
        });
        headerView.findViewById(R.id.fl_tag_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls down by the bar height so the location bar leaves the screen and the
                // pinned filter bar is in place. The 300ms delay outlasts the 200ms scroll before
                // the panel opens.
                contentLstv.smoothScrollBy(-locationBarOffset, 200);
                contentLstv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        topFilterSortViewv2.toggleFilterDetail();
                    }
                }, 300);
            }
        });
        headerView.findViewById(R.id.fl_tag_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentLstv.smoothScrollBy(-locationBarOffset, 200);
                contentLstv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        topFilterSortViewv2.toggleSortDetail();
                    }
                }, 300);
            }
        });
        // Passing false makes the header non-selectable; the header still takes list position 0,
        // which is why handlers read items through parent.getAdapter().
        contentLstv.addHeaderView(headerView, null, false);
        // Inflated once and kept, so showSuppliers can remove and re-add the same footer instance.
        footerView = View.inflate(getActivity(), R.layout.footer_no_more_customers, null);
    }

    /**
     * Opens the detail screen with arguments chosen by the category; negative ids (header or
     * footer) are ignored.
     */
    @OnItemClick(R.id.list_content)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (id < 0) {
            return;
        }

        if (supplierCategory == 101) {
            MainAccountInfoBean mainAccountInfoBean = (MainAccountInfoBean) parent.getAdapter().getItem(position);
            startActivity(CustomerDetailActivity.createIntent(this, 2, supplierCategory, 0, mainAccountInfoBean.getEnterpriseId(), supplierCategory));
            return;
        } else if (supplierCategory == 11 || supplierCategory == 10) {
            KASupplierListBean kaSupplierListBean = (KASupplierListBean) parent.getAdapter().getItem(position);
            startActivity(CustomerDetailActivity.createIntent(this, 1, 1, 0, kaSupplierListBean.getBrandSupplierId(), supplierCategory));
            return;
        }
        // Category 102 passes type 2 with its own category; all other SupplierInfoBean categories
        // pass type 1 and 1.
        int newType = supplierCategory == 102 ? 2 : 1;
        SupplierInfoBean supplierInfoBean = (SupplierInfoBean) parent.getAdapter().getItem(position);
        startActivity(CustomerDetailActivity.createIntent(this, newType, newType == 2 ? supplierCategory : 1, 0, supplierInfoBean.getSupplierId(), supplierCategory));
    }

    /**
     * With a known location this reloads page 1; otherwise it starts locating, and the reload
     * waits for the location result.
     */
    private void refreshData() {
        if (locationReady) {
            reloadFirstPage();
        } else {
            presenter.startLocating();
        }
    }

    /**
     * Resets paging before the request, so a late showSuppliers call counts as page 1 and replaces
     * rows instead of appending.
     */
    private void reloadFirstPage() {
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);
        pageNo = 1;
        presenter.loadPage(1);
        // Shows the last located address held in PhoneInfo.locateAddr each time page 1 is
        // requested.
        locationAddrView.setText(PhoneInfo.locateAddr);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Used after filter OK or a sort pick; the negative top offset scrolls the header's location
     * bar out of view, leaving the pinned filter bar at the top.
     */
    private void refreshAndScrollTop() {
        refreshLayout.setRefreshing(true);
        refreshData();
        contentLstv.setSelectionFromTop(0, locationBarOffset);
    }

    /**
     * Adds the search icon to the toolbar; its click opens a search screen suited to the category
     * with a shared-element transition.
     */
    @SuppressLint("RestrictedApi")
    private void initSearchAction() {
        searchIcon = addActionBarIcon(R.mipmap.ic_search_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), searchIcon, getString(R.string.transition_name_search));
                // Categories 101 and 102 count as BD here, and the search screen receives the
                // inverse flag.
                boolean isBD = supplierCategory == 101 || supplierCategory == 102;
                if (supplierCategory == 101) {
                    // Every search uses request code 111, and its RESULT_OK is handled in
                    // onActivityResult by reloading.
                    startActivityForResult(SearchMainAccountActivity.createIntent(getActivity(), supplierCategory, supplierCategory, !isBD, 0, null), 111, compat.toBundle());
                } else if (supplierCategory == 11 || supplierCategory == 10) {
                    startActivityForResult(SearchKASupplierActivity.createIntent(getActivity(), 1, supplierCategory, !isBD, 0, customerId), 111, compat.toBundle());
                } else {
                    startActivityForResult(SearchActivity.createIntentWithAction(getActivity(), 1, supplierCategory, !isBD, 0, cityId, 1), 111, compat.toBundle());
                }
            }
        });
    }

    /**
     * An empty total hides the count view instead of leaving a blank line.
     */
    @Override
    public void showTotal(@NonNull String total) {
        customerCountView.setText(total);
        customerCountView.setVisibility(TextUtils.isEmpty(total) ? View.GONE : View.VISIBLE);
    }

    /**
     * Example with maxCount 3: page 1 arrives and pageNo becomes 2 with load-more on; page 2 makes
     * it 3; when page 3 arrives, 3 < 3 fails, so load-more turns off and the footer is shown.
     */
    @Override
    public <T> void showSuppliers(int maxCount, @Nullable List<T> list) {
        // Removing first ensures the footer appears at most once and only below the last page.
        contentLstv.removeFooterView(footerView);
        if (null != list) {
            if (1 == pageNo) {
                // Page 1 replaces the rows and later pages append. A null list leaves the rows
                // alone but still advances pageNo.
                adapter.setItems(list);
            } else {
                adapter.addItems(list);
            }
        }
        if (pageNo < maxCount) {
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

    /**
     * Group order sets the index that onItemClick2 reads with getSelectedFilterId, so adding,
     * removing or reordering groups here must be mirrored there.
     */
    public void setupFilters(List<CargoType> cargoTypes) {
        // Clears old groups and sort items so repeated calls do not stack duplicates.
        topFilterSortViewv2.clearAll();
        topFilterSortViewv2.setItemClickListener(this);
        // 高层管理员先添加负责人筛选
        if (Utils.isHighLevelUser()) {
            // The JSON is parsed only for high-level users. Type 0 adds no manager group, which
            // keeps onItemClick2's offset at 0.
            JSONObject jsonObject = JSON.parseObject(subordinateJson);
            if (jsonObject.getInteger("type") != 0) {
                List<FilterSortViewV2.Item> regionTopList = new ArrayList<>();
                Map<String, Object> regionMap = jsonObject.getJSONObject("filterMap").getInnerMap();
                List<String> keys = new ArrayList<>();
                Iterator<String> it = regionMap.keySet().iterator();
                while(it.hasNext()){// hashMap.keySet()返回的是所有key的值
                    String str = it.next();// 获取hashMap的所有key值
                    keys.add(str);
                }
                // Keys are sorted as strings, so "10" comes before "2". Each key must be a numeric
                // string, since Integer.valueOf throws on anything else.
                Collections.sort(keys, (o1, o2) -> o1.compareTo(o2));
                for (String key : keys) {
                    // The entry whose text is "全部" starts selected; the other entries start
                    // unselected.
                    regionTopList.add(new FilterSortViewV2.Item(
                            Integer.valueOf(key),
                            (String) regionMap.get(key),
                            ((String) regionMap.get(key)).equals("全部"))
                    );
                }
                topFilterSortViewv2.addSingleChoiceGroup("负责人", regionTopList.toArray(new FilterSortViewV2.Item[0]));
            }
        }
        //其他筛选
        if (supplierCategory == 101) {
            // Category 101 has two groups, order count then brand; onItemClick2 reads them at
            // offset and offset+1.
            topFilterSortViewv2.addSingleChoiceGroup(
                    "发单数量",
                    new FilterSortViewV2.Item(2, "7日单量", true),
                    new FilterSortViewV2.Item(1, "今日单量", false)
            );
            topFilterSortViewv2.addSingleChoiceGroup(
                    "品牌",
                    new FilterSortViewV2.Item(0, "全部", true),
                    new FilterSortViewV2.Item(1, "有品牌", false),
                    new FilterSortViewV2.Item(-1, "无品牌", false)
            );
        } else if (supplierCategory == 102) {
            topFilterSortViewv2.addSingleChoiceGroup(
                    "发单数量",
                    new FilterSortViewV2.Item(2, "7日单量", true),
                    new FilterSortViewV2.Item(1, "今日单量", false)
            );
            topFilterSortViewv2.addSingleChoiceGroup(
                    "物流标签",
                    new FilterSortViewV2.Item(0, "全部", true),
                    new FilterSortViewV2.Item(2, "普通物流", false),
                    new FilterSortViewV2.Item(1, "优质物流", false)
            );
            // Category 102 has three groups: order count, logistics, then cargo, at offset,
            // offset+1 and offset+2.
            List<FilterSortViewV2.Item> cargoTypeItems = new ArrayList<>();
            for (CargoType cargoType : cargoTypes) {
                cargoTypeItems.add(new FilterSortViewV2.Item(cargoType.getCargoTypeId(), cargoType.getCargoTypeName(), cargoType.getCargoTypeId() == 0));
            }
            topFilterSortViewv2.addSingleChoiceGroup(
                    "品类筛选",
                    cargoTypeItems.toArray(new FilterSortViewV2.Item[0])
            );
        } else if (supplierCategory == 11 || supplierCategory == 10) {
            topFilterSortViewv2.addSingleChoiceGroup(
                    "数据周期",
                    new FilterSortViewV2.Item(0, "7日", true),
                    new FilterSortViewV2.Item(1, "30日", false),
                    new FilterSortViewV2.Item(2, "60日", false)
            );
            topFilterSortViewv2.addSingleChoiceGroup(
                    "商户状态",
                    new FilterSortViewV2.Item(0, "全部", true),
                    new FilterSortViewV2.Item(1, "首单前", false),
                    new FilterSortViewV2.Item(2, "提成周期内", false),
                    new FilterSortViewV2.Item(3, "提成周期外", false)
            );
            List<FilterSortViewV2.Item> cargoTypeItems = new ArrayList<>();
            for (CargoType cargoType : cargoTypes) {
                cargoTypeItems.add(new FilterSortViewV2.Item(cargoType.getCargoTypeId(), cargoType.getCargoTypeName(), cargoType.getCargoTypeId() == 0));
            }
            topFilterSortViewv2.addSingleChoiceGroup(
                    "品类筛选",
                    cargoTypeItems.toArray(new FilterSortViewV2.Item[0])
            );
        } else {
            topFilterSortViewv2.addSingleChoiceGroup(
                    "发单数量",
                    new FilterSortViewV2.Item(2, "7日单量", true),
                    new FilterSortViewV2.Item(1, "今日单量", false)
            );
            // This group and "商户周期" are added with addFilterGroup, and onItemClick2 reads their
            // picks through getSelectedIdsText for setFilterRange.
            topFilterSortViewv2.addFilterGroup(
                    "商户类型",
                    true,
                    new FilterSortViewV2.Item(0, "全部", true),
                    new FilterSortViewV2.Item(10, "P1", false),
                    new FilterSortViewV2.Item(11, "P2", false),
                    new FilterSortViewV2.Item(12, "P3", false),
                    new FilterSortViewV2.Item(13, "P4", false),
                    new FilterSortViewV2.Item(5, "NKA", false),
                    new FilterSortViewV2.Item(6, "CKA", false),
                    new FilterSortViewV2.Item(14, "新增", false),
                    new FilterSortViewV2.Item(15, "召回", false)
            );
            topFilterSortViewv2.addFilterGroup(
                    "商户周期",
                    true,
                    new FilterSortViewV2.Item(0, "全部", true),
                    new FilterSortViewV2.Item(1, "未发首单", false),
                    new FilterSortViewV2.Item(2, "提成周期内", false),
                    new FilterSortViewV2.Item(3, "绩效周期内", false),
                    new FilterSortViewV2.Item(4, "流失待激活", false)
            );
            // Item ids are AreaManageProps ordinals, so onItemClick2 maps the picked id back with
            // values()[id].name(). Example: picking "KA" gives KA.ordinal() and sends "KA".
            topFilterSortViewv2.addSingleChoiceGroup(
                    "商户属性",
                    new FilterSortViewV2.Item(FilterType.AreaManageProps.ALL.ordinal(), "全部", true),
                    new FilterSortViewV2.Item(FilterType.AreaManageProps.DJ.ordinal(), "到家", false),
                    new FilterSortViewV2.Item(FilterType.AreaManageProps.KA.ordinal(), "KA", false),
                    new FilterSortViewV2.Item(FilterType.AreaManageProps.A.ordinal(), "A类", false),
                    new FilterSortViewV2.Item(FilterType.AreaManageProps.B.ordinal(), "B类", false)
            );
            List<FilterSortViewV2.Item> cargoTypeItems = new ArrayList<>();
            for (CargoType cargoType : cargoTypes) {
                cargoTypeItems.add(new FilterSortViewV2.Item(cargoType.getCargoTypeId(), cargoType.getCargoTypeName(), cargoType.getCargoTypeId() == 0));
            }
            topFilterSortViewv2.addSingleChoiceGroup(
                    "品类筛选",
                    cargoTypeItems.toArray(new FilterSortViewV2.Item[0])
            );
            topFilterSortViewv2.addSingleChoiceGroup(
                    "物流服务",
                    new FilterSortViewV2.Item(0, "全部", true),
                    new FilterSortViewV2.Item(2, "普通物流", false),
                    new FilterSortViewV2.Item(1, "优质物流", false)
            );
        }
        // Categories 10 and 11 get eight sort options with short labels for the header; the others
        // get distance or order count, both without labels.
        if (supplierCategory == 11 || supplierCategory == 10) {
            topFilterSortViewv2.addSortItem(new FilterSortViewV2.Item(1, "距离最近", "距离最近", true));
            topFilterSortViewv2.addSortItem(new FilterSortViewV2.Item(2, "完成单量从高到低", "单量降序", false));
            topFilterSortViewv2.addSortItem(new FilterSortViewV2.Item(3, "完成单量从低到高", "单量升序", false));
            topFilterSortViewv2.addSortItem(new FilterSortViewV2.Item(4, "15分钟未接单率从高到低", "未接单率降序", false));
            topFilterSortViewv2.addSortItem(new FilterSortViewV2.Item(5, "15分钟未接单率从低到高", "未接单率升序", false));
            topFilterSortViewv2.addSortItem(new FilterSortViewV2.Item(6, "取消单率从高到低", "取消单率降序", false));
            topFilterSortViewv2.addSortItem(new FilterSortViewV2.Item(7, "取消单率从低到高", "取消单率升序", false));
            topFilterSortViewv2.addSortItem(new FilterSortViewV2.Item(8, "门店与品牌绑定时间从近到远", "绑定时间降序", false));
        } else {
            topFilterSortViewv2.addSortItem(new FilterSortViewV2.Item(1, "距离最近", true));
            topFilterSortViewv2.addSortItem(new FilterSortViewV2.Item(2, "按订单量", false));
        }
    }

    /**
     * Each click copies the current panel state into the presenter, but only OK and sort clicks
     * close the panel and reload.
     */
    @Override
    public void onItemClick2(FilterSortViewV2.Item item) {
        int type = 0;
        if (Utils.isHighLevelUser())
            type = JSON.parseObject(subordinateJson).getInteger("type");
        // Offset is 1 exactly when setupFilters added the "负责人" group, so every other group index
        // shifts by one.
        int offset = type != 0 ? 1 : 0;
        if (supplierCategory == 101) {
            presenter.setFilter(
                    topFilterSortViewv2.getSelectedFilterId(offset),
                    0,
                    0,
                    topFilterSortViewv2.getSelectedFilterId(1 + offset),
                    "ALL",
                    "ALL"
            );
        } else if (supplierCategory == 102) {
            presenter.setFilter(
                    topFilterSortViewv2.getSelectedFilterId(offset),
                    topFilterSortViewv2.getSelectedFilterId(1 + offset),
                    topFilterSortViewv2.getSelectedFilterId(2 + offset),
                    0,
                    "ALL",
                    "ALL"
            );
        } else if (supplierCategory == 11 || supplierCategory == 10) {
            presenter.setFilter(
                    topFilterSortViewv2.getSelectedFilterId(offset),
                    0,
                    topFilterSortViewv2.getSelectedFilterId(2 + offset),
                    topFilterSortViewv2.getSelectedFilterId(1 + offset),
                    "",
                    ""
            );
        } else {
            // Type 1 sends the chosen manager id as the third setSortParams argument, while type 2
            // below sends it as the second.
            if (type == 1) {
                presenter.setSortParams(cityId, -1, topFilterSortViewv2.getSelectedFilterId(0));
                // With the manager group at 0, the groups are: 1 order count, 2 商户类型, 3 商户周期,
                // 4 商户属性, 5 cargo, 6 logistics.
                presenter.setFilter(
                        topFilterSortViewv2.getSelectedFilterId(1),
                        topFilterSortViewv2.getSelectedFilterId(6),
                        topFilterSortViewv2.getSelectedFilterId(5),
                        0,
                        "ALL",
                        FilterType.AreaManageProps.values()[topFilterSortViewv2.getSelectedFilterId(4)].name());
                // Sends the text from the two multi-select groups, "商户类型" and "商户周期".
                presenter.setFilterRange(
                        topFilterSortViewv2.getSelectedIdsText(2), topFilterSortViewv2.getSelectedIdsText(3));
            } else if (type == 2) {
                // Same group layout as type 1, but the manager id goes into the second
                // setSortParams argument and the third is 0.
                presenter.setSortParams(cityId, topFilterSortViewv2.getSelectedFilterId(0), 0);
                presenter.setFilter(
                        topFilterSortViewv2.getSelectedFilterId(1),
                        topFilterSortViewv2.getSelectedFilterId(6),
                        topFilterSortViewv2.getSelectedFilterId(5),
                        0,
                        "ALL",
                        FilterType.AreaManageProps.values()[topFilterSortViewv2.getSelectedFilterId(4)].name());
                presenter.setFilterRange(topFilterSortViewv2.getSelectedIdsText(2), topFilterSortViewv2.getSelectedIdsText(3));
            } else {
                // Without the manager group: 0 order count, 1 商户类型, 2 商户周期, 3 商户属性, 4 cargo,
                // 5 logistics.
                presenter.setFilter(
                        topFilterSortViewv2.getSelectedFilterId(0),
                        topFilterSortViewv2.getSelectedFilterId(5),
                        topFilterSortViewv2.getSelectedFilterId(4),
                        0,
                        "ALL",
                        FilterType.AreaManageProps.values()[topFilterSortViewv2.getSelectedFilterId(3)].name()
                );
                presenter.setFilterRange(
                        topFilterSortViewv2.getSelectedIdsText(1), topFilterSortViewv2.getSelectedIdsText(2));
            }
        }
        // The sort choice is sent on every click, not just sort clicks, so it stays in step with
        // the filters.
        presenter.setBusinessType(topFilterSortViewv2.getSortSelectedId());
        // The first group after any "负责人" group drives the row holders' count display. The
        // defaults match those set in initRefreshLayout: 7日 has id 0 and 7日单量 has id 2.
        HashMap<String, Integer> integerHashMap = new HashMap<>();
        integerHashMap.put("orderCountFilter", topFilterSortViewv2.getSelectedFilterId(offset));
        adapter.setObject(integerHashMap);
        // The header's sort text prefers the item's short label and falls back to its full text
        // when there is no label.
        if (item.getType() == FilterSortViewV2.ItemType.SORT) {
            TextView sortView = (TextView) headerView.findViewById(R.id.tv_sort);
            sortView.setText(TextUtils.isEmpty(item.getLabel()) ? item.getText() : item.getLabel());
        }
        // Other item types only change presenter state, which the next OK or sort click uses when
        // it reloads from page 1.
        if (item.getType() == FilterSortViewV2.ItemType.OK || item.getType() == FilterSortViewV2.ItemType.SORT) {
            topFilterSortViewv2.close();
            refreshAndScrollTop();
        }
    }
}
