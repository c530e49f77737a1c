/*
 * Shows reversal-order approvals in a CommonListFragment and serves as the view for
 * AddedCouponPresenter, which is created in onInitViews and reaches this class through
 * setPresenter. Loading calls loadRechargeList with a cursor: -1 for a fresh load, otherwise the
 * approvalId of the last row shown. Results come back through showRechargeCoupons into
 * onListLoaded. A tap opens ReversalOrderDetailActivity with the approval id, and a RESULT_OK
 * carrying an approvalId removes every row with that id.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist.reversal;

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
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist.recharge.RechargeCouponHolder;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.reversalOrder.detail.ReversalOrderDetailActivity;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.List;

/**
 * Reversal-order approvals, paged like the recharge list by a cursor of approval ids. A withdrawn
 * order leaves the list.
 */
public class ReversalOrderListFragment extends CommonListFragment implements AddedCouponContract.View {

    /**
     * Request code for the detail screen, checked in onActivityResult.
     */
    private static final int REQUEST_DETAIL = 18;

    private AddedCouponContract.Presenter presenter;

    public static ReversalOrderListFragment newInstance() {
        return new ReversalOrderListFragment();
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        setContainerBackground(R.color.background_color);
        // The instance is not kept here; presenter is set only through setPresenter, and until
        // then loadPage and loadNextPage do nothing.
        new AddedCouponPresenter(this);
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        // Rows reuse the recharge holder, since reversal items are RechargeCouponItemBean objects
        // too.
        return RechargeCouponHolder.class;
    }

    @Override
    public String getEmptyText() {
        return getActivity().getString(R.string.empty_data);
    }

    /**
     * A fresh load always starts from the -1 cursor.
     */
    @Override
    public void loadPage(int nextPage) {
        if (presenter != null) {
            presenter.loadRechargeList(-1);
        }
    }

    @Override
    public void loadNextPage(int nextPage) {
        List<RechargeCouponItemBean> items = getAdapter().getItems();
        // With no rows there is no cursor, so load-more is switched off instead of sending a
        // request.
        if (Util.isEmpty(items)) {
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        if (presenter != null) {
            // The last row's approvalId is the cursor; for example, rows ending with approvalId 57
            // send 57.
            presenter.loadRechargeList(items.get(items.size() - 1).getApprovalId());
        }
    }

    @Override
    public void onItemClicked(Object item) {
        RechargeCouponItemBean data = (RechargeCouponItemBean) item;
        // An approvalId of 0 cannot identify a detail, so the tap only shows an error toast.
        if (data.getApprovalId() == 0) {
            Toasts.shortToast("接口返回 approvalId 错误");
            return;
        }
        startActivityForResult(ReversalOrderDetailActivity.createIntent(getActivity(), data.getApprovalId()), REQUEST_DETAIL);
    }

    @Override
    public void setPresenter(@NonNull AddedCouponContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Left empty: this screen only uses the recharge-style list.
     */
    @Override
    public void showRecordList(CouponRecordListBean couponRecordListBean) {
    }

    @Override
    public void showRechargeCoupons(List<RechargeCouponItemBean> items) {
        // Each page, first or later, is handed to onListLoaded.
        onListLoaded(items);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAIL && resultCode == Activity.RESULT_OK && data != null) {
            int approvalId = data.getIntExtra("approvalId", 0);
            // 0 is the default for a missing extra and identifies no row, so nothing is removed.
            if (approvalId == 0) return;
            // Rebuilds the list without the rows that carry that approvalId instead of removing by
            // position, so duplicates of the id go too.
            getAdapter().setItems(Stream.of((List<RechargeCouponItemBean>) getAdapter().getItems())
                    .filterNot(item -> item.getApprovalId() == approvalId)
                    .collect(Collectors.toList()));
        }
    }
}
