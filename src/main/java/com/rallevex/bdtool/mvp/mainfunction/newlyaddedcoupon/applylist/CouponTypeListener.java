/*
 * Bridges dialog callbacks to `AddedCouponListActivity`: a final selection is forwarded to
 * `onCouponTypeSelected`. Dismissal and exclusive-selection events pass the list, with this
 * listener, to `SelectDialogHelper`'s single- or multi-select display.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.applylist;

import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.SelectDialogHelper;

import java.util.List;

public final class CouponTypeListener implements DialogUtils.OnMySelectedListener {

    public final AddedCouponListActivity activity;

    public CouponTypeListener(AddedCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed(List list) {
        SelectDialogHelper.showSingleSelect(this, list);
    }

    @Override
    public void onExclusiveSelected(List list, boolean exclusive) {
        SelectDialogHelper.showMultiSelect(this, list, exclusive);
    }

    @Override
    public final void onSelected(List supplierList) {
        this.activity.onCouponTypeSelected(supplierList);
    }
}
