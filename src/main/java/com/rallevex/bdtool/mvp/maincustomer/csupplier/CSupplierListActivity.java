/*
 * Lists suppliers page by page, with filter and sort controls, pull-to-refresh, and load-more.
 * onCreate sets up the adapter, the filter groups and the refresh layout, then starts the first
 * load. Refresh, a filter confirmation or a sort choice resets pageIndex to 1. Load-more advances
 * it. requestSupplierList reads the current filter and sort ids and asks for one page. Page 1
 * replaces the list, and later pages are appended. Load-more is enabled only when a full page came
 * back. Tapping a row opens CSupplierDetailActivity for that supplier.
 */
package com.rallevex.bdtool.mvp.maincustomer.csupplier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.CSupplierInfo;
import com.rallevex.bdtool.entity.CustomerCategory;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.view.FilterSortViewV2;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.List;

public class CSupplierListActivity extends BaseToolbarActivity
        implements FilterSortViewV2.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    @BindView(R.id.view_filter_sort)
    FilterSortViewV2 viewFilterSort;
    @BindView(R.id.list_content)
    ListView lvContent;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    ModelAdapter<CSupplierInfo> adapter;

    /**
     * Page size sent with every request. A reply with exactly this many rows counts as "maybe
     * more".
     */
    final int pageSize = 10;
    /**
     * One-based page number, shared by refresh and load-more. Its value when a reply arrives
     * decides between replace and append.
     */
    int pageIndex = 1;
    CustomerCategory category;

    private void setupRefreshLayout() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.bindListView(lvContent, adapter);
        // Load-more stays off until the first successful page shows that a full page came back.
        refreshLayout.setEnableLoadMore(false);
    }

    private void setupFilterSort() {
        viewFilterSort.setVisibility(View.VISIBLE);
        viewFilterSort.addSingleChoiceGroup("注册时间",
                new FilterSortViewV2.Item(1, "本月注册", true),
                new FilterSortViewV2.Item(0, "全部", false));
        viewFilterSort.addSingleChoiceGroup("用户类别",
                new FilterSortViewV2.Item(0, "全部", true),
                new FilterSortViewV2.Item(1, "个人用户", false),
                new FilterSortViewV2.Item(2, "商户", false));
        viewFilterSort.addSortItem(new FilterSortViewV2.Item(0, "按30日发单量", true));
        viewFilterSort.addSortItem(new FilterSortViewV2.Item(1, "按注册时间", false));
        viewFilterSort.setItemClickListener(this);
    }

    private void requestSupplierList() {
        // Indexes 0 and 1 follow the order of the addSingleChoiceGroup calls in setupFilterSort,
        // so reordering the groups changes which value fills each request parameter.
        int registerType = viewFilterSort.getSelectedFilterId(0);
        int sortType = viewFilterSort.getSortSelectedId();
        int supplierType = viewFilterSort.getSelectedFilterId(1);
        BdApi.getRestClientV1().listCsuppliers(registerType, sortType, supplierType, pageIndex, pageSize)
                .enqueue(new BdCallback(this) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        refreshLayout.setRefreshing(false);
                        // Both failure paths stop the spinner and switch to the failed state, so
                        // the screen is not left loading.
                        progressOperation().showFailed();
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody response) {
                        super.onBusinessFailure(response);
                        refreshLayout.setRefreshing(false);
                        progressOperation().showFailed();
                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody response) {
                        List<CSupplierInfo> rivalInfoList = response.getContentChildsAs("cSupplierInfoList", CSupplierInfo.class);
                        // Page 1 replaces the list, so a refresh or a filter change drops old
                        // rows. Any later page appends to them.
                        if (pageIndex == 1) {
                            adapter.setItems(rivalInfoList);
                        } else {
                            adapter.addItems(rivalInfoList);
                        }

                        progressOperation().showContent();
                        refreshLayout.setRefreshing(false);
                        // With pageSize 10, a reply of 10 rows enables load-more. A reply of 7
                        // disables it, since the server ran out.
                        refreshLayout.setEnableLoadMore(rivalInfoList.size() == pageSize);
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    protected int contentView() {
        return R.layout.activity_c_supplier_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing category extra leaves category null, and the next line throws.
        category = (CustomerCategory) getIntentExtras().getSerializable("extra_custom_category");
        setTitle(category.getSupplierCategoryName());

        // The adapter must exist before setupRefreshLayout, which binds the list view together
        // with this adapter.
        adapter = new ModelAdapter<>(this, CSupplierViewHolder.class);
        lvContent.setAdapter(adapter);

        setupFilterSort();
        setupRefreshLayout();
        // The first load runs only after the filters exist, because requestSupplierList reads
        // their selected ids.
        onRefreshData();
    }

    @OnItemClick(R.id.list_content)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter directly, so the clicked row's supplier is passed to
        // the detail screen.
        Intent intent = CSupplierDetailActivity.newIntent(this, adapter.getItem(position));
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // Advances before the request, so the reply is appended to the rows already shown.
        pageIndex++;
        requestSupplierList();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the reply replace the list.
        pageIndex = 1;
        requestSupplierList();
    }

    @Override
    public void onRefreshData() {
        // Shows the full-screen progress state, unlike a pull refresh, which relies only on the
        // swipe spinner.
        progressOperation().showProgress();
        onRefresh();
    }

    @Override
    public void onItemClick2(FilterSortViewV2.Item item) {
        // Only the OK and sort item types close the panel and reload. Other clicks change the
        // selection without sending a request.
        if (item.getType() == FilterSortViewV2.ItemType.OK || item.getType() == FilterSortViewV2.ItemType.SORT) {
            viewFilterSort.close();
            onRefreshData();
        }
    }

}
