/*
 * Shows rejected audit entries fetched through a presenter in pages of ten, with pull-to-refresh
 * and load-more from RefreshLayout. Paging is keyed on the rejectId of the last loaded row:
 * lastRejectId 0 requests the first page and makes the next response replace the list, while any
 * other value appends. onCreate creates the presenter, which hands itself back through
 * setPresenter before the first loadData; showList and showError are its callbacks. A refresh or a
 * new intent resets lastRejectId to 0 and reloads.
 */
package com.rallevex.bdtool.mvp.maintodo.reviewrejected;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.RejectedMessage;
import com.rallevex.bdtool.observable.TodoObservable;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Util;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ReviewRejectedActivity extends BaseToolbarActivity implements ReviewRejectedContract.View, Observer {

    @BindView(R.id.list_content)
    ListView contentLv;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView emptyTv;

    @Override
    protected int contentView() {
        return R.layout.activity_review_rejected;
    }

    private ReviewRejectedContract.Presenter presenter;
    /**
     * 0 marks a first-page request; after each non-empty response it holds the last row's
     * rejectId, which is sent as the cursor for the next page.
     */
    private long lastRejectId = 0;
    private ModelAdapter<RejectedMessage> adapter;
    /**
     * True until the first response or error, so hideLoading swaps the progress view for content
     * only once.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.supplier_review_rejected);
        TodoObservable.getInstance().addObserver(this);
        // The presenter constructor calls setPresenter, so the field is set before loadData runs
        // below.
        new ReviewRejectedPresenter(this);
        loading = true;
        // Must precede loadData because showList and showError use the adapter and refreshLayout
        // configured here.
        initRefresh();
        loadData(lastRejectId);
        progressOperation().showProgress();
    }

    private void loadData(long rejectId) {
        presenter.loadRejectedPage(rejectId);
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        adapter = new ModelAdapter<>(this, ReviewRejectedHolder.class);
        refreshLayout.bindListView(contentLv, adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lastRejectId = 0;
                loadData(lastRejectId);
                emptyTv.setVisibility(View.GONE);
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoadMore() {
                loadData(lastRejectId);
            }
        });
        // Load-more starts disabled and is only enabled once a response shows there may be more
        // rows.
        refreshLayout.setEnableLoadMore(false);
    }

    private void hideLoading() {
        if (loading) {
            loading = false;
            progressOperation().showContent();
        }
    }

    /**
     * Registered as an observer, but notifications are received and ignored.
     */
    @Override
    public void update(Observable o, Object arg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TodoObservable.getInstance().deleteObserver(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        lastRejectId = 0;
        emptyTv.setVisibility(View.GONE);
        loadData(lastRejectId);
    }

    @Override
    public void setPresenter(@NonNull ReviewRejectedContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showList(ResponseBody body) {
        hideLoading();
        // A missing body or content is handled the same way as a failed request.
        if (body == null || body.getContent() == null) {
            showError();
            return;
        }
        List<RejectedMessage> data = body.getContentAsList(RejectedMessage.class);
        if (lastRejectId == 0) {
            adapter.setItems(data);
            if (Util.isEmpty(data)) {
                emptyTv.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.addItems(data);
        }
        if (data.size() != 0) {
            setResult(RESULT_OK);
            refreshLayout.setEnableLoadMore(true);
            // Example: a page of ten whose last row has rejectId 57 makes the next load request
            // listShopAuditRejects(57, 10).
            lastRejectId = data.get(data.size() - 1).getRejectId();
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        refreshLayout.setRefreshing(false);
        // Fewer than ten rows in total means the first page was short, so load-more stays off;
        // once ten or more rows are shown, only an empty page turns it off.
        if (adapter.getItems().size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showError() {
        hideLoading();
        refreshLayout.finishLoadMore();
        refreshLayout.setRefreshing(false);
        // The empty text appears only when nothing is listed, so a failed load-more leaves
        // existing rows visible.
        if (adapter.getItems().isEmpty()) {
            emptyTv.setVisibility(View.VISIBLE);
        }
    }
}
