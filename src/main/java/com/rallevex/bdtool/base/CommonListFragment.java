/*
 * Fragment counterpart of the paged list screen. On view creation it resets paging, builds the
 * list with refresh and load-more listeners and a ModelAdapter, then loads page 1 unless
 * shouldLoadOnCreate returns true. The subclass fetches data in loadPage and loadNextPage and
 * returns results through onListLoaded or applyListData. Those methods fill the adapter, advance
 * page and stop both indicators. It also answers DataRefreshListener by reloading page 1.
 */
package com.rallevex.bdtool.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.progress.DataRefreshListener;

import java.util.List;

public abstract class CommonListFragment extends BaseBdtoolFragment implements CommonListListener, DataRefreshListener {
    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.list)
    public ListView listview;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.tv_common_tip)
    TextView tvCommonTip;
    @BindView(R.id.tv_bottom_tips)
    TextView tvBottomTips;
    @BindView(R.id.container)
    public LinearLayout container;
    @BindView(R.id.ll_bottom_layout)
    public LinearLayout llBottomLayout;

    public ModelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Public, created in initListView and null until onViewCreated has run.
     */
    public ModelAdapter adapter;

    /**
     * Page to request on the next load-more; while it is 1 the next result replaces the whole
     * list.
     */
    private int page = 1;


    /**
     * Called from onViewCreated each time the view is made, so a recreated view gets a new
     * adapter.
     */
    public void initListView() {
        emptyView.setText(getEmptyText());
        listview.setEmptyView(emptyView);

        final int dividerColor = getDividerColor();
        final int dividerHeight = getDividerHeight();
        if (0 != dividerColor) {
            listview.setDivider(new ColorDrawable(dividerColor));
        }
        if (dividerHeight > 0) {
            listview.setDividerHeight(dividerHeight);
        }

        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1, then calls showLoadingProgress, which here hands this
                // fragment to ListListenerUtils.finishList.
                resetPage();

                loadPage(page);
                showLoadingProgress();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Uses the counter that applyListData advanced after the last full page.
                loadNextPage(page);
            }
        });

        // getActivity supplies the context, so this needs the fragment attached, as it is during
        // onViewCreated.
        adapter = new ModelAdapter(getActivity(), getViewHolderClass());
        refreshLayout.bindListView(listview, adapter);
    }

    public void resetPage() {
        page = 1;
    }

    public void setContainerBackground(int colorRes) {
        if (null != container) {
            container.setBackgroundColor(ContextCompat.getColor(getActivity(), colorRes));
        }
    }

    /**
     * Null or empty content hides the bottom tip; otherwise it is shown with the text.
     */
    public void setBottomTip(String content) {
        tvBottomTips.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        tvBottomTips.setText(content);
    }

    public void setRefreshEnabled(boolean enable) {
        if (null != refreshLayout) {
            refreshLayout.setEnabled(enable);
        }
    }

    /**
     * Stops the load-more footer and the swipe spinner; there is no separate progress state to
     * switch here.
     */
    public void finishLoading() {
        refreshLayout.finishLoadMore();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Null is ignored. Example: with page 3 and 10 rows maxPage becomes 4, so page moves to 4 and
     * load-more stays on. With 9 rows maxPage stays 3 and load-more is turned off.
     */
    public void onListLoaded(List items) {
        if (null == items) {
            return;
        }

        // a full page of 10 items means there may be a next page
        int currPage = page;
        if (items.size() >= 10) {
            ++currPage;
        }
        applyListData(items, currPage);
    }

    public void applyListData(List items, int maxPage) {
        // Results are dropped when unbind has cleared refreshLayout or initListView has not yet
        // created the adapter.
        if (null == refreshLayout || null == adapter) return;
        // A null list leaves the rows as they are but still updates paging and stops the
        // indicators.
        if (null != items) {
            if (1 == page) {
                adapter.setItems(items);
            } else {
                adapter.addItems(items);
            }
        }

        if (page < maxPage) {
            ++page;
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

        finishLoading();
    }

    @OnItemClick(R.id.list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (id < 0) return;
        Object item = parent.getAdapter().getItem(position);
        onItemClicked(item);
    }

    /**
     * Reloads page 1 without touching the swipe spinner or any progress view.
     */
    @Override
    public void onRefreshData() {
        resetPage();
        loadPage(1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Resetting here means a recreated view starts again from page 1 before the list is
        // rebuilt.
        resetPage();
        initListView();
        onInitViews();

        if (!shouldLoadOnCreate()) {
            loadPage(1);
        }
    }

    @Override
    public void showLoadingProgress() {
        ListListenerUtils.finishList(this);
    }

    /**
     * This layout must contain every id the binding looks up, since a missing required view makes
     * binding throw.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list_ll;
    }

    public void onInitViews() {
    }

    public int getDividerColor() {
        return 0;
    }

    public int getDividerHeight() {
        return -1;
    }


    @Override
    public String getTitleText() {
        return ListListenerUtils.emptyText(this);
    }

    /**
     * When true, no page is requested after the view is created.
     */
    public boolean shouldLoadOnCreate() {
        return false;
    }

    @Override
    public void onItemLongClicked(Object item) {
        ListListenerUtils.applyListValue(this, item);
    }
}
