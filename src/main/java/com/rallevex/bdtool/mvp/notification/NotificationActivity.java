/*
 * Shows the signed-in user's messages as a list with pull-to-refresh and load-more, both served by
 * the same request. onCreate finds the views, initRefresh wires the adapter and listeners, then
 * loadData sends the cursor in minMessageId. A successful response goes to showList, which
 * replaces or appends rows and moves the cursor down. A failed request or business error goes to
 * showError. Refresh and onNewIntent both reset the cursor to 0, so their response replaces the
 * list.
 */
package com.rallevex.bdtool.mvp.notification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.Message;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.WebViewActivity;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Util;

import java.util.List;

/**
 * The user's messages, newest first. Paging uses a cursor: 0 asks for the first page, and any other
 * value is the smallest message id already shown. A row with a detail URL opens it. Loading a page
 * sets RESULT_OK, so the caller refreshes its unread counts.
 */
public class NotificationActivity extends BaseToolbarActivity {

    ListView contentLv;
    RefreshLayout refreshLayout;
    TextView emptyTv;

    /**
     * After a non-empty page this holds the smallest messageId received so far, and it is the
     * value the next loadData sends.
     */
    private long minMessageId = 0;
    private ModelAdapter<Message> adapter;

    @Override
    protected int contentView() {
        return R.layout.activity_notification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的消息");
        contentLv = (ListView) findViewById(R.id.list_content);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        emptyTv = (TextView) findViewById(R.id.tv_empty);
        initRefresh();
        loadData();
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        adapter = new ModelAdapter<>(this, NotificationHolder.class);
        refreshLayout.bindListView(contentLv, adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor to 0 makes the response replace the list.
                minMessageId = 0;
                emptyTv.setVisibility(View.GONE);
                loadData();
            }
        });
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        // Load-more stays off until a page has returned rows, so scrolling to the bottom cannot
        // request more before the first response arrives.
        refreshLayout.setEnableLoadMore(false);
        contentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = adapter.getItem(position);
                // The adapter may return null for a position, and rows without a detail URL ignore
                // taps.
                if (message != null && !TextUtils.isEmpty(message.getDetailUrl())) {
                    startActivity(WebViewActivity.createIntent(NotificationActivity.this, message.getDetailUrl()));
                }
            }
        });
    }

    private void loadData() {
        // The cursor is read when the request is built, so a reset just before this call makes it
        // ask for the first page.
        BdApi.getRestClientV1().listMessages(minMessageId).enqueue(new BdCallback(this) {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                showList(body.getContentAsList(Message.class));
            }

            @Override
            protected void onBusinessFailure(ResponseBody body) {
                super.onBusinessFailure(body);
                showError();
            }

            @Override
            protected void showRequestError(Retrofit2Error error) {
                super.showRequestError(error);
                showError();
            }
        });
    }

    private void showList(List<Message> data) {
        // A cursor of 0 means this response is the first page, so it replaces any old rows; an
        // empty first page shows the empty text instead.
        if (minMessageId == 0) {
            adapter.setItems(data);
            if (Util.isEmpty(data)) {
                emptyTv.setVisibility(View.VISIBLE);
            }
        } else if (data != null) {
            adapter.addItems(data);
        }
        // An empty page ends paging by disabling load-more, and the cursor is left unchanged.
        if (!Util.isEmpty(data)) {
            setResult(RESULT_OK);
            refreshLayout.setEnableLoadMore(true);
            for (Message message : data) {
                // With cursor 0 the first message seeds the minimum. For example, ids 50, 49, 48
                // set the cursor to 50, then 49, then 48, and the next load sends 48.
                if (minMessageId == 0 || message.getMessageId() < minMessageId) {
                    minMessageId = message.getMessageId();
                }
            }
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // Both indicators are stopped, because this handler cannot tell whether a refresh or a
        // load-more started the request.
        refreshLayout.setRefreshing(false);
        refreshLayout.finishLoadMore();
    }

    private void showError() {
        refreshLayout.finishLoadMore();
        refreshLayout.setRefreshing(false);
        // An error while loading more keeps the rows already shown.
        if (adapter.getItems().isEmpty()) {
            emptyTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent restarts from the first page, like a pull to refresh.
        minMessageId = 0;
        emptyTv.setVisibility(View.GONE);
        loadData();
    }
}
