/*
 * Shows direct coupon application audit records as a paged list built on CommonListFragment, with
 * DirectCouponHolder drawing each row. onInitViews creates an AddedCouponPresenter for this view,
 * and the fragment keeps the presenter that arrives through setPresenter. Page requests from
 * loadPage or loadNextPage go to loadRecordList. The result comes back through showRecordList and
 * is passed to applyListData together with the total page count. Tapping a row opens the audit
 * detail screen for that record.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist.direct;

import androidx.annotation.NonNull;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListFragment;
import com.rallevex.bdtool.entity.CouponRecordListBean;
import com.rallevex.bdtool.entity.coupon.RechargeCouponItemBean;
import com.rallevex.bdtool.mvp.maincustomer.coupon.CouponAuditDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist.AddedCouponContract;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist.AddedCouponPresenter;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.List;

public class DirectCouponListFragment extends CommonListFragment implements AddedCouponContract.View {

    private AddedCouponContract.Presenter presenter;

    public static DirectCouponListFragment newInstance(){
        return new DirectCouponListFragment();
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public Class<? extends ModelAdapter.ViewHolder> getViewHolderClass() {
        return DirectCouponHolder.class;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        setContainerBackground(R.color.background_color);
        // The instance is not stored here. The fragment can only reach the presenter after
        // setPresenter has been called with it.
        new AddedCouponPresenter(this);
    }

    @Override
    public void onItemClicked(Object item) {
        CouponRecordListBean.ApplicationAuditVOSBean data = (CouponRecordListBean.ApplicationAuditVOSBean) item;
        // The item is cast without a check, so it must be the ApplicationAuditVOSBean type that
        // DirectCouponHolder binds.
        startActivity(CouponAuditDetailActivity.newIntent(getActivity(), data.getAuditId(), 1));
    }

    @Override
    public String getEmptyText() {
        return getActivity().getString(R.string.empty_data);
    }

    @Override
    public void loadPage(int nextPage) {
        // Before a presenter has been set, the request is silently dropped.
        if(presenter != null)
        presenter.loadRecordList(nextPage);
    }

    @Override
    public void setPresenter(@NonNull AddedCouponContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadNextPage(int nextPage) {
        // Uses the same page number and the same path as loadPage, so both calls end in
        // loadRecordList.
        loadPage(nextPage);
    }

    @Override
    public void showRechargeCoupons(List<RechargeCouponItemBean> dataList) {

    }

    @Override
    public void showRecordList(CouponRecordListBean data) {
        // The total page count goes with the rows so the base list can decide whether more pages
        // remain.
        applyListData(data.getApplicationAuditVOS(), data.getTotalPage());
    }

}
