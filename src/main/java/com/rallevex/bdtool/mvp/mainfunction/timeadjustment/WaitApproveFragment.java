/*
 * Shows paged time-adjustment approval records filtered by a type and a keyword. The type comes
 * from the constructor or, after re-creation, from the arguments. loadPage turns the type into an
 * approval status and stamps it on each record, and onItemClicked passes it on to the detail
 * screen. Keywords arrive as TimeAdjustmentSearchEvent posts on EventBus between onCreate and
 * onDestroy, and each one triggers onRefreshData.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListFragment;
import com.rallevex.bdtool.entity.timeadjustment.AdjustmentApproveListBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.pelbeza.commons.adapter.ModelAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WaitApproveFragment extends CommonListFragment implements TimeAdjustmentApproveContract.View {

    private TimeAdjustmentApproveContract.Presenter presenter;

    /**
     * Stays 0 under the empty constructor until onCreate reads it from the arguments.
     */
    private int type;

    public WaitApproveFragment() {
    }

    /**
     * Writes type into the arguments as well as into the field.
     */
    public WaitApproveFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * Empty until the first search event, so the first loads send an empty keyword.
     */
    private String keyword = "";

    public static WaitApproveFragment newInstance(int type) {
        return new WaitApproveFragment(type);
    }

    @Override
    public void onItemClicked(Object item) {
        // The cast expects every list item to be a DataBean, as loadPage supplies.
        startActivity(TimeAdjustmentDetailActivity.newIntent(getActivity(),
                ((AdjustmentApproveListBean.DataBean) item).getId(), type));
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
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return TimeAdjustmentApproveListHolder.class;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        setContainerBackground(R.color.background_color);
        // The created presenter is not stored here; the field is set only through setPresenter.
        new TimeAdjustmentApprovePresenter(this);
    }

    @Override
    public void loadPage(int page) {
        // Type 1 requests approval status 1 and any other type requests status 2. Each request
        // sends the current keyword.
        int approvalStatus = 1 == type? 1: 2;
        BdApi.getRestClientV1().listSupplierTimeEfficiencyApprove(approvalStatus, keyword, page, 10).enqueue(new BdCallback() {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                AdjustmentApproveListBean allBean = responseBody.getContentAs(AdjustmentApproveListBean.class);
                for (AdjustmentApproveListBean.DataBean dataBean : allBean.getData()) {
                    // Stamps the fragment's type on each record before the list receives them.
                    dataBean.setType(type);
                }
                onListLoaded(allBean.getData());
            }

        });
    }

    @Override
    public void setPresenter(@NonNull TimeAdjustmentApproveContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadNextPage(int page) {
        // A next page goes through the same request with the page number passed unchanged.
        loadPage(page);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system re-creates through the empty constructor gets its type back from
        // the arguments.
        type = getArguments().getInt("type");
        // Registered for as long as the fragment exists, matching the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void receiveRefreshMessage(TimeAdjustmentSearchEvent event) {
        // Stored before onRefreshData, so any load that follows sends the new keyword.
        keyword = event.getKeyword();
        onRefreshData();
    }
}
