/*
 * Lists recharge coupon applications using cursor paging instead of page numbers, with
 * RechargeCouponHolder drawing each row. A refresh through loadPage asks the presenter for items
 * with minId -1. Load-more takes the approvalId of the last item in the adapter as the next minId.
 * Batches arrive through showRechargeCoupons and go to onListLoaded. Tapping a row opens the
 * detail screen for a result. When that screen returns RESULT_OK with a nonzero approvalId, the
 * matching row is removed from the adapter.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist.recharge;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListFragment;
import com.rallevex.bdtool.entity.CouponRecordListBean;
import com.rallevex.bdtool.entity.coupon.RechargeCouponItemBean;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist.AddedCouponContract;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist.AddedCouponPresenter;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.detail.RechargeCouponDetailActivity;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.List;

public class RechargeCouponListFragment extends CommonListFragment implements AddedCouponContract.View {

    private AddedCouponContract.Presenter presenter;

    public static RechargeCouponListFragment newInstance(){
        return new RechargeCouponListFragment();
    }

    @Override
    public void onItemClicked(Object item) {
        RechargeCouponItemBean data = (RechargeCouponItemBean) item;
        // An approvalId of 0 cannot identify a detail record, so the fragment shows a toast and
        // does not navigate.
        if (data.getApprovalId() == 0) {
            Toasts.shortToast("接口返回 approvalId 错误");
            return;
        }
        // Request code 17 must match the check in onActivityResult, or removing the row after a
        // result will not happen.
        startActivityForResult(RechargeCouponDetailActivity.newIntent(getActivity(), data.getApprovalId()), 17);
    }
    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return RechargeCouponHolder.class;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        setContainerBackground(R.color.background_color);
        new AddedCouponPresenter(this);
    }

    @Override
    public String getEmptyText() {
        return getActivity().getString(R.string.empty_data);
    }

    @Override
    public void showRechargeCoupons(List<RechargeCouponItemBean> dataList) {
        // Each batch is handed to CommonListFragment's onListLoaded, which decides how it joins
        // the list.
        onListLoaded(dataList);
    }

    @Override
    public void showRecordList(CouponRecordListBean data) {

    }

    @Override
    public void loadPage(int nextPage) {
        // The page number is ignored. A minId of -1 always requests the first batch.
        fetchPage(-1);
    }

    private void fetchPage(int minId) {
        if (presenter != null) {
            presenter.loadCouponItems(minId);
        }
    }

    @Override
    public void setPresenter(@NonNull AddedCouponContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadNextPage(int nextPage) {
        List<RechargeCouponItemBean> items = getAdapter().getItems();
        // With no rows there is no cursor to continue from, so load-more is turned off and no
        // request is made.
        if (Util.isEmpty(items)) {
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        // The last row's id is the cursor. For rows with approvalIds 40, 35 and 31, the next
        // request is loadCouponItems(31).
        int minId = items.get(items.size() - 1).getApprovalId();
        fetchPage(minId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            // A missing extra reads as 0, which means there is nothing to remove.
            int approvalId = data.getIntExtra("approvalId", 0);
            if (approvalId == 0) return;

            // Builds a new list without every row whose id matches. For ids 40, 35 and 31 with
            // approvalId 35, the list becomes 40 and 31, and notifyDataSetChanged then redraws it.
            getAdapter().setItems(Stream.of((List<RechargeCouponItemBean>) getAdapter().getItems()).filterNot(item -> item.getApprovalId() == approvalId)
                .collect(Collectors.toList()));
            getAdapter().notifyDataSetChanged();
        }
    }
}
