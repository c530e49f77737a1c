package com.rallevex.bdtool.mvp.maintodo.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.utils.NotificationUtil;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Container;

/**
 * Base for detail lists with pull-to-refresh and load-more. Subclasses supply the adapter and the
 * data loading.
 */
public abstract class TodoMsgDetailListActivity extends BaseToolbarActivity {

    /**
     * Receives the adapter item of a clicked row.
     */
    public interface TodoItemListener {
        void onItemSelected(Object object);
    }

    @BindView(R.id.ls_content)
    ListView mListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_top_tips)
    TextView topTipsTv;

    private TodoItemListener itemListener;

    /**
     * 子类实现具体业务逻辑
     */
    public abstract void refreshData();

    /**
     * 子类实现具体业务逻辑
     */
    public abstract void loadMore();

    /**
     * 子类实现相应的adpater
     */
    public abstract ModelAdapter createAdapter();

    /**
     * Call this after each refresh or load-more finishes. hasMore decides whether load-more stays
     * enabled, and the top tips are hidden.
     */
    protected void finishLoading(boolean hasMore) {
        mRefreshLayout.setEnableLoadMore(hasMore);
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setRefreshing(false);
        showTopTips(null);
        progressOperation().showContent();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_todo_msg_detail_list;
    }

    public void setupRefreshLayout() {
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        mRefreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // createAdapter is called here, once per setupRefreshLayout call.
        mRefreshLayout.bindListView(mListView, createAdapter());
        // Load-more stays off until finishLoading(true).
        mRefreshLayout.setEnableLoadMore(false);
    }

    public void setItemListener(TodoItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * A null or empty string hides the tips bar.
     */
    protected void showTopTips(@Nullable String tips) {
        if (TextUtils.isEmpty(tips)) {
            topTipsTv.setVisibility(View.GONE);
        } else {
            topTipsTv.setText(tips);
            topTipsTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupRefreshLayout();
        // The progress view stays up until finishLoading shows the content.
        progressOperation().showProgress();
        refreshData();
    }

    @OnItemClick(R.id.ls_content)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows with a negative id, such as header or footer rows, are ignored.
        if (id < 0) {
            return;
        }
        if (itemListener != null) {
            itemListener.onItemSelected(parent.getAdapter().getItem(position));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Transfer notifications are cancelled every time the screen comes to the front.
        NotificationUtil.cancelTransferNotifications(Container.getContext());
    }
}
