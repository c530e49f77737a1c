/*
 * Lists private potential merchants with one sort title and one multi-choice type filter. Pages of
 * 10 are loaded through listProtectedPotentials and handed to onListLoaded. Clicking an item opens
 * the record screen with isPublic false. Filter titles are read back by position when a page is
 * requested, so the sort title must stay first and the type filter second.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.base.NewCommonListFilterActivity;
import com.rallevex.bdtool.entity.shangjiku.PrivatePotentialListBean;
import com.rallevex.bdtool.entity.shangjiku.SiHaiShanghuBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.SizeUtil;
import com.rallevex.bdtool.view.filter.FilterSortTitle;
import com.rallevex.bdtool.view.filter.FilterUtils;
import com.pelbeza.commons.adapter.ModelAdapter;

public class ShanghuSihaiActivity extends NewCommonListFilterActivity {
    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return ShangHuSiHaiHolder.class;
    }

    @Override
    public void onItemClicked(Object bean) {
        // The cast relies on the list being filled with SiHaiShanghuBean items.
        SiHaiShanghuBean siHaiShanghuBean = (SiHaiShanghuBean) bean;
        startActivity(ShangJiKuJiLuActivity.createIntent(ShanghuSihaiActivity.this, siHaiShanghuBean.getPotentialId(), false));
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // Title index 0. Item 10 (descending) starts selected, and getFirstId(0) sends the
        // selected id with every request.
        filterSortGroup.addTitle(FilterUtils.createSortTitle("全平台单量降序",
                FilterUtils.createGroupFromItems("全平台单量降序",
                        FilterUtils.createItem(10, "全平台单量降序", true),
                        FilterUtils.createItem(11, "全平台单量升序", false)
                )));

        // Title index 1. "全部类型" starts selected, and the request reads this group back through
        // getSelectedNames(1, 0).
        filterSortGroup.addTitle(FilterUtils.createFilterTitle("全部类型",
                FilterUtils.createMultiGroup("",true,
                        FilterUtils.createItem(0, "全部类型", true),
                        FilterUtils.createItem(1, "小b潜力", false),
                        FilterUtils.createItem(2, "小b非潜力", false),
                        FilterUtils.createItem(3, "流失待激活", false))));
        // This adds 8dp of top padding, converted to pixels, above the list.
        getListView().setPadding(0, SizeUtil.dp2px(ShanghuSihaiActivity.this, 8f), 0, 0);
    }


    @Override
    public void loadPage(int page) {
        fetchPrivatePotentials(page);
    }

    /**
     * The page size is fixed at 10, and the current sort and filter state is read each time a page
     * is requested.
     */
    private void fetchPrivatePotentials(int page) {
        BdApi.getRestClientV2()
                .listProtectedPotentials(filterSortGroup.getFirstId(0), filterSortGroup.getSelectedNames(1, 0), page, 10)
                .enqueue(new BdCallback(this, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        PrivatePotentialListBean contentAs = responseBody.getContentAs(PrivatePotentialListBean.class);
                        // The page content goes to the base class, which decides how it merges
                        // with earlier pages.
                        onListLoaded(contentAs.getContent());
                    }
                });
    }

    @Override
    protected void onSortTitleSelected(FilterSortTitle sortTitle) {
    }

    @Override
    public void loadNextPage(int page) {
        // The next page uses the same request as any other page.
        loadPage(page);

    }


    @Override
    protected void onFilterReset() {
        // Resetting the filters reloads from page 1.
        loadPage(1);
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getTitleText() {
        return "潜力私海商户";
    }
}
