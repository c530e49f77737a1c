/*
 * Screen with three tabs listing coupon applications: direct, reversal and recharge. It also
 * starts new applications. The add button opens a type dialog whose choice comes back through
 * `CouponTypeListener` into `onCouponTypeSelected`, which starts the matching form for a result.
 * When a form returns `RESULT_OK`, `onActivityResult` maps its request code to a tab, and the page
 * adapter reloads that tab's list.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.flyco.tablayout.SlidingTabLayout;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.mvp.maincustomer.coupon.CouponAddActivity;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.rechargeapply.RechargeRebateActivity;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.reversalOrder.add.AddReversalOrderActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 已申请发券列表
 */
public class AddedCouponListActivity extends BaseToolbarActivity {

    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPagerFixed;

    /**
     * Created in `setupPager` during `initView`; `onActivityResult` uses it to reload a tab.
     */
    private AddedCouponPageAdapter pageAdapter;

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, AddedCouponListActivity.class);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_added_coupon_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.coupon_apply);
        setupPager();
    }

    /**
     * The tab strip takes its tabs from the pager's adapter, so the adapter is set before the
     * pager is linked.
     */
    private void setupPager() {
        pageAdapter = new AddedCouponPageAdapter(getSupportFragmentManager());
        viewPagerFixed.setAdapter(pageAdapter);
        slidingTabLayout.setViewPager(viewPagerFixed);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes equal the type ids used in the dialog, and each maps to its tab: 1→0, 3→1,
        // 2→2. For example, a recharge form returning OK with code 2 reloads tab 2 from page 1.
        // Results that are not `RESULT_OK` change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    pageAdapter.refreshFragment(0);
                    break;
                case 2:
                    pageAdapter.refreshFragment(2);
                    break;
                case 3:
                    pageAdapter.refreshFragment(1);
                    break;
                case 17:
                    // The result intent must carry a parcelable "supplier", or the next line
                    // fails. The add screen opened from it is started without expecting a result.
                    SupplierInfoBean supplierInfoBean = data.getParcelableExtra("supplier");
                    startActivity(CouponAddActivity.newIntent(getActivity(), supplierInfoBean.getSupplierId(), 1));
                    break;
            }
        }
    }

    /**
     * Item ids double as the request codes in `openSelectedType`. The items are listed in tab
     * order: direct (1), reversal (3), recharge (2).
     */
    @OnClick(R.id.addedApplyBtn)
    public void onClick(View v) {
        List<IdNameBean> itemList = new ArrayList<>();
        itemList.add(new IdNameBean(1, getString(R.string.direct_added_coupon)));
        itemList.add(new IdNameBean(3, getString(R.string.reversal_added_coupon)));
        itemList.add(new IdNameBean(2, getString(R.string.recharge_added_coupon)));
        DialogUtils.showIdNameChoiceDialog(this, "请选择发券类型", itemList, false,
                new CouponTypeListener(this));
    }


    /**
     * Entry point called by `CouponTypeListener.onSelected` with the dialog's chosen items.
     */
    public void onCouponTypeSelected(List list) {
        openSelectedType(list);
    }

    /**
     * Only the first chosen item counts. A null or empty list, or an id other than 1, 2 or 3,
     * starts nothing. The direct form gets supplier id `0L` here, unlike the supplier-specific
     * start in `onActivityResult`.
     */
    private void openSelectedType(List list) {
        if (Util.isEmpty(list))
            return;

        if (((IdNameBean) list.get(0)).getId() == 1) {
            //直接发券
            startActivityForResult(CouponAddActivity.newIntent(getActivity(), 0L, 1), 1);
        } else if (((IdNameBean) list.get(0)).getId() == 3) {
            //冲单返券
            startActivityForResult(AddReversalOrderActivity.newIntent(this), 3);
        } else if (((IdNameBean) list.get(0)).getId() == 2) {
            //充值返券
            startActivityForResult(RechargeRebateActivity.createIntent(this), 2);
        }
    }
}
