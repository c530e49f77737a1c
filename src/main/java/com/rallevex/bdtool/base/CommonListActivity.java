/*
 * Base screen that shows a paged list with pull-to-refresh and load-more, leaving subclasses to
 * supply the row view holder and to fetch each page. onCreate sets the title and side margins and
 * lets the subclass read its inputs. It then builds the list through initListView and requests
 * page 1 unless shouldLoadOnCreate returns true. The subclass answers each loadPage or
 * loadNextPage call by passing rows to onListLoaded or applyListData. Those methods fill the
 * ModelAdapter, advance the page counter and close the loading indicators through finishLoading,
 * and the field page is shared by every one of these paths.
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
import butterknife.OnItemLongClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Util;

import java.util.List;

public abstract class CommonListActivity extends BaseToolbarActivity implements CommonListListener {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list)
    ListView listview;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.tv_common_tip)
    TextView tvCommonTip;
    @BindView(R.id.tv_bottom_tips)
    TextView tvBottomTips;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.ll_bottom_layout)
    public LinearLayout llBottomLayout;

    /**
     * Created in initListView and null before it runs, so getAdapter and applyListData depend on
     * onCreate having finished.
     */
    private ModelAdapter adapter;

    /**
     * Page to request on the next load-more; resetPage sets it to 1 in onCreate and only
     * applyListData moves it forward.
     */
    private int page;

    public void addViewAt(View view, int index) {
        container.addView(view, index);
    }

    public ModelAdapter getAdapter() {
        return adapter;
    }

    public void addView(View view) {
        container.addView(view);
    }

    public ListView getListView() {
        return listview;
    }

    public int getPage() {
        return page;
    }

    /**
     * Called once from onCreate before onInitViews, so subclasses can rely on getListView and
     * getAdapter inside that hook.
     */
    public void initListView() {
        emptyView.setText(getEmptyText());
        listview.setEmptyView(emptyView);

        final int dividerColor = getDividerColor();
        final int dividerHeight = getDividerHeight();
        // A color of 0 keeps the ListView's default divider, and a height of 0 or less, as the
        // default getDividerHeight returns, keeps the default height.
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
                // A swipe always restarts from page 1, so when the result arrives applyListData
                // replaces the adapter's rows instead of appending.
                resetPage();

                loadPage(page);
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Passes the counter that applyListData already advanced, for example 2 after a
                // full first page.
                loadNextPage(page);
            }
        });

        adapter = new ModelAdapter(this, getViewHolderClass());
        refreshLayout.bindListView(listview, adapter);
    }

    /**
     * Shows the spinner by hand and calls loadPage(1) directly, because
     * SwipeRefreshLayout.setRefreshing does not fire the refresh listener.
     */
    public void startRefresh() {
        refreshLayout.setRefreshing(true);
        resetPage();
        loadPage(1);
    }

    public void resetPage() {
        page = 1;
    }

    public void setContainerBackground(int colorRes) {
        if (null != container) {
            container.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        }
    }

    public void setRefreshEnabled(boolean enable) {
        if (null != refreshLayout) {
            refreshLayout.setEnabled(enable);
        }
    }

    public void setLoadMoreEnabled(boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    /**
     * Edits the existing layout params in place; a ClassCastException when the parent's params are
     * not LinearLayout ones, or any other exception, is only printed and the margins stay
     * unchanged.
     */
    public void setRefreshMargins(int left, int top, int right, int bottom) {
        try {
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) refreshLayout.getLayoutParams();
            layoutParams.bottomMargin = bottom;
            layoutParams.topMargin = top;
            layoutParams.rightMargin = right;
            layoutParams.leftMargin = left;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListPadding(int left, int top, int right, int bottom) {
        listview.setPadding(left, top, right, bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int titleRes = getTitleRes();
        if (titleRes > 0) {
            setTitle(titleRes);
        } else {
            if (TextUtils.isEmpty(getTitleText()))
                setTitle("");
            else
                setTitle(getTitleText());
        }
        // Left and right margins get the value Util.dip2px returns for 16, top and bottom are
        // zero; this runs in onCreate, before the first layout pass.
        int dp16 = Util.dip2px(this, 16.0F);
        setRefreshMargins(dp16, 0, dp16, 0);

        // Runs before initListView, so whatever it prepares is in place when getEmptyText,
        // getDividerColor and getViewHolderClass are queried.
        onPrepareExtras();

        resetPage();
        initListView();
        onInitViews();

        // Progress is shown even when shouldLoadOnCreate returns true and nothing is requested; in
        // this class only finishLoading and showLoadFailed move it on.
        progressOperation().showProgress();
        if (!shouldLoadOnCreate()) {
            loadPage(1);
        }
    }

    @OnItemClick(R.id.list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Negative ids, which ListView gives header and footer rows, are skipped before the
        // adapter is asked for the item; the item reaches the subclass untyped.
        if (id < 0) return;
        Object item = parent.getAdapter().getItem(position);
        onItemClicked(item);
    }

    @OnItemLongClick(R.id.list)
    public void onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Same negative-id rule as a normal click; the item goes to onItemLongClicked.
        if (id < 0) return;
        Object item = parent.getAdapter().getItem(position);
        onItemLongClicked(item);
    }

    /**
     * Unlike a swipe, this path brings back the full progress state before reloading page 1.
     */
    @Override
    public void onRefreshData() {
        super.onRefreshData();
        progressOperation().showProgress();
        resetPage();
        loadPage(1);
    }

    /**
     * A null or empty tip hides the banner; otherwise it is shown with the new text.
     */
    public void setCommonTip(String tip) {
        tvCommonTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        tvCommonTip.setText(tip);
        tvCommonTip.setSelected(true);
    }

    /**
     * Stops both the load-more footer and the swipe spinner, whichever started the request, and
     * switches the progress state back to the content.
     */
    public void finishLoading() {
        refreshLayout.finishLoadMore();
        refreshLayout.setRefreshing(false);

        progressOperation().showContent();
    }

    public void showLoadFailed() {
        progressOperation().showFailed();
    }

    /**
     * A null list is ignored and leaves every indicator running. Example: page 1 returns 10 rows,
     * so maxPage becomes 2 and load-more stays on. Page 2 then returns 4 rows, maxPage stays 2 and
     * load-more is turned off. A different page size needs applyListData called directly with its
     * own maxPage.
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

    /**
     * maxPage is the last page known to exist. Page 1 replaces the adapter's rows and later pages
     * append, so resetPage must come before loading a fresh list. The counter moves one step only
     * while it is below maxPage.
     */
    public void applyListData(List items, int maxPage) {
        if (1 == page) {
            adapter.setItems(items);
        } else {
            adapter.addItems(items);
        }

        if (page < maxPage) {
            ++page;
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

        finishLoading();
    }

    @Override
    public void showLoadingProgress() {
        ListListenerUtils.finishList(this);
    }

    @Override
    public String getTitleText() {
        return ListListenerUtils.emptyText(this);
    }

    /**
     * Hook run after initListView, when the list and adapter exist; empty by default.
     */
    public void onInitViews() {
    }

    public int getDividerColor() {
        return 0;
    }

    public int getDividerHeight() {
        return -1;
    }

    /**
     * The layout must contain every id bound for this class, since a missing required view makes
     * binding throw.
     */
    @Override
    protected int contentView() {
        return R.layout.activity_common_list_ll;
    }

    /**
     * By default a long press hands this screen and the item to ListListenerUtils.applyListValue.
     */
    @Override
    public void onItemLongClicked(Object item) {
        ListListenerUtils.applyListValue(this, item);
    }

    /**
     * When true, onCreate shows progress but requests no page.
     */
    public boolean shouldLoadOnCreate() {
        return false;
    }

    public void onPrepareExtras() {
    }
}
