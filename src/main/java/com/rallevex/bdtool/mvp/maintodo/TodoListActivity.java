package com.rallevex.bdtool.mvp.maintodo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.NotifyBean;
import com.rallevex.bdtool.mvp.maintodo.passaudit.NewAuditPassedActivity;
import com.rallevex.bdtool.mvp.maintodo.reviewrejected.ReviewRejectedActivity;
import com.rallevex.bdtool.mvp.maintodo.todolist.MessageContract;
import com.rallevex.bdtool.mvp.maintodo.todolist.MessagePresenter;
import com.rallevex.bdtool.mvp.notification.NotificationActivity;
import com.rallevex.bdtool.view.RefreshLayout;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Toasts;

import java.util.List;

public class TodoListActivity extends BaseToolbarActivity implements MessageContract.View {

    @BindView(R.id.ls_content)
    ListView mListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(android.R.id.empty)
    View emptyView;

    private ModelAdapter<NotifyBean> notifyAdapter;
    private MessageContract.Presenter presenter;

    @Override
    protected int contentView() {
        return R.layout.fragment_todo;
    }

    private void initRefreshLayout(ModelAdapter<NotifyBean> adapter) {
        mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mRefreshLayout.bindListView(mListView, adapter);
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Each message reloads the list, and loadData queues the next message, so the reload repeats
     * for as long as the handler is alive.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            loadData();
        }
    };

    private void scheduleRefresh() {
        // Dropping any pending message 17 first keeps at most one timer queued, so manual
        // refreshes don't stack extra reloads.
        refreshHandler.removeMessages(17);
        // 300 * 1000L = 300000 ms, which is five minutes after the latest load.
        refreshHandler.sendEmptyMessageDelayed(17, 300 * 1000L);
    }

    /**
     * Every load restarts the five-minute countdown.
     */
    public void loadData() {
        presenter.loadNotifications();
        scheduleRefresh();
    }

    @Override
    public void setPresenter(@NonNull MessageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showNotifications(List<NotifyBean> model) {
        notifyAdapter.setItems(model);
        // The swipe spinner is stopped only after the new items are set.
        mRefreshLayout.setRefreshing(false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These codes match those passed in onItemClick: 34 for notifications and 51 for both
        // audit screens. Other results are ignored.
        if (requestCode == 34 || requestCode == 51) {
            if (resultCode == RESULT_OK) {
                loadData();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_message);
        mListView.setEmptyView(emptyView);
        // presenter must be set by this point, because loadData below calls it directly.
        new MessagePresenter(this);
        notifyAdapter = new ModelAdapter<>(getActivity(), TodoListHolder.class);
        initRefreshLayout(notifyAdapter);
        // The first load also starts the periodic refresh timer.
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Clearing the queue stops a delayed reload from firing after destroy.
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler = null;
        super.onDestroy();
    }

    @OnItemClick(R.id.ls_content)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NotifyBean notifyBean = notifyAdapter.getItem(position);
        if (notifyBean == null) {
            return;
        }
        // msgType 0, 1 and 2 open their own screens. Any other value only shows a toast.
        switch (notifyBean.getMsgType()) {
            case 0: {
                startActivityForResult(new Intent(getActivity(), NotificationActivity.class), 34);
                break;
            }
            case 1: {
                startActivityForResult(new Intent(getActivity(), NewAuditPassedActivity.class), 51);
                break;
            }
            case 2: {
                startActivityForResult(new Intent(getActivity(), ReviewRejectedActivity.class), 51);
                break;
            }
            default:
                Toasts.shortToast("msgType 类型错误");
                break;
        }
    }
}
