/*
 * A swipe layout that adds load-more on a ListView child. dispatchTouchEvent records the raw Y of
 * each press and release; when the list's scroll goes idle and canLoadMore holds, startLoadMore
 * shows the footer's text and spinner, sets the loading flag and calls OnLoadListener. The caller
 * must call finishLoadMore to clear the flag before another load can start. The ListView is bound
 * by bindListView(ListView, ListAdapter) or, failing that, found among the children on first
 * layout; scroll events are passed on to an optional OnScrollListener.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.utils.ButterKnife;

/**
 * 加载更多封装的控件
 *
 */

public class RefreshLayout extends ImprovedSwipeLayout implements AbsListView.OnScrollListener {

    // data
    private boolean loading = false;
    private boolean enableLoadMore = false;
    /**
     * Raw screen coordinates, so an upward finger drag leaves downY larger than upY.
     */
    private int upY; // ‘抬起事件’时的Y坐标
    private int downY; // ‘按下事件’时的Y坐标
    private int touchSlop; // 滑到这个高度才能算是滑动

    private ListView listView;
    private View loadMoreView;
    private TextView loadMoreText;
    private ProgressBar progressBar;


    private OnLoadListener onLoadListener;
    private OnScrollListener onScrollListener;
    private Context context;


    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 判断是否可以加载更多
     */
    private boolean canLoadMore() {
        // isRefreshing comes from the superclass. Example with touchSlop 24: press at 900 and
        // release at 870 gives 30, which is enough; a downward drag gives a negative value and
        // never loads.
        return enableLoadMore && !loading && !isRefreshing() && isAtBottom() && hasScrolledEnough();
    }

    /**
     * 找到RefreshLayout里面的ListView
     */
    private void findListView() {
        final int childs = getChildCount();
        for (int i = 0; i < childs; i++) {
            if (getChildAt(i) instanceof ListView) {
                bindListView((ListView) getChildAt(i));
                return;
            }
        }
        throw new IllegalArgumentException("must have a ListView in the child views");
    }

    /**
     * 与ListView绑定
     */
    private void bindListView(ListView listView) {
        this.listView = listView;
        this.listView.setOnScrollListener(this);
        // Inflated with no parent; it is attached as a list footer only in setAdapter and
        // setEnableLoadMore.
        loadMoreView = View.inflate(context, R.layout.view_load_more, null);
        loadMoreText = ButterKnife.findView(loadMoreView, R.id.tv_load_more);
        progressBar = ButterKnife.findView(loadMoreView, R.id.progress_bar_loading);
    }

    /**
     * 是否滚动到底部了
     */
    private boolean isAtBottom() {
        // getCount includes footers, so with 20 rows, one footer and no headers the last visible
        // position must reach 21 - 1 - 1 = 19, the last data row.
        return listView != null
                && listView.getLastVisiblePosition() >= listView.getCount() - listView.getFooterViewsCount() - 1;
    }

    /**
     * 是否滑动的距离足以算作一次滑动
     */
    private boolean hasScrolledEnough() {
        return (downY - upY) >= touchSlop;
    }

    /**
     * 加载完成后调用此方法
     */
    public void finishLoadMore() {
        // Zeroing both Y values means the next load needs a fresh upward drag; the footer itself
        // stays attached and only its text and spinner are hidden.
        if (loading) {
            loading = false;
            upY = downY = 0;
            loadMoreText.setText("加载更多");
            progressBar.setVisibility(View.INVISIBLE);
        }
        if(loadMoreText.getVisibility()==View.VISIBLE){
            progressBar.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded before passing the event on, so the values are captured even when the
                // ListView consumes the touch.
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                upY = (int) event.getRawY();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 初始化时需调用此方法
     */
    public void bindListView(ListView listView, ListAdapter adapter) {
        bindListView(listView);
        setAdapter(adapter);
    }

    /**
     * 是否允许加载更多
     */
    public boolean getEnableLoadMore() {
        return enableLoadMore;
    }

    /**
     * Public, so callers can start a load without the canLoadMore checks; the footer views only
     * exist after a ListView has been bound.
     */
    public void startLoadMore() {
        // The loading flag blocks repeat requests until finishLoadMore.
        if (loading) {
            return;
        }
        loading = true;
        loadMoreText.setVisibility(View.VISIBLE);
        loadMoreText.setText("正在加载中...");
        progressBar.setVisibility(View.VISIBLE);
        if (onLoadListener != null) {
            onLoadListener.onLoadMore();
        }
    }

    /**
     * 当view布局时调用查找ListView方法。
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Falls back to finding a ListView child when bindListView was not called; throws if there is
        // none.
        if (listView == null) {
            findListView();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading is only considered once scrolling has stopped, not on each scroll step.
        if (scrollState == SCROLL_STATE_IDLE && canLoadMore()) {
            startLoadMore();
        }
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * 需要通过此方法来设置adapter，而不是直接调用ListView.setAdapter
     */
    public void setAdapter(ListAdapter adapter) {
        if (listView == null) {
            throw new RuntimeException("Forget call RefreshLayout.bindListView() ? ");
        }

        // Adding the footer before setAdapter makes the ListView wrap the adapter in a
        // HeaderViewListAdapter, which lets setEnableLoadMore add and remove the footer later; it
        // is removed right away so it only shows when load-more is enabled.
        if (adapter instanceof HeaderViewListAdapter) { // 已经包裹过的不需要再包裹
            listView.setAdapter(adapter);
        } else {
            listView.addFooterView(loadMoreView,null,false);
            listView.setAdapter(adapter);
            listView.removeFooterView(loadMoreView);
        }
    }

    /**
     * 设置是否可以加载更多
     */
    public void setEnableLoadMore(boolean enable) {
        // Needs a bound ListView. The footer is added only when the list has no footers at all, so
        // repeat calls never add it twice, but a list that already has some other footer never
        // gets it.
        enableLoadMore = enable;
        if(!enableLoadMore){
            listView.removeFooterView(loadMoreView);
        }else{
            if(listView.getFooterViewsCount()==0){
                listView.addFooterView(loadMoreView,null,false);
            }
        }
    }

    /**
     * 设置上拉加载监听
     */
    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    /**
     * 上拉加载监听接口
     */
    public interface OnLoadListener {
        void onLoadMore();
    }

    /**
     * 滚动监听接口
     */
    public interface OnScrollListener {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        void onScrollStateChanged(AbsListView view, int scrollState);
    }
}
