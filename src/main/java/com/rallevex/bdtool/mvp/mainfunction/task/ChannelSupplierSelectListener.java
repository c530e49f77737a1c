/*
 * Routes selection-dialog callbacks for one channel supplier. onDismissed hands the items to
 * SelectDialogHelper.showSingleSelect and onExclusiveSelected hands them to showMultiSelect, each
 * time with this listener as the callback. onSelected forwards the final list, with the stored
 * context, supplier and type, to TaskDetailChannelListHolder.onCouponTypeSelected.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.content.Context;

import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.SelectDialogHelper;

import java.util.List;

public final class ChannelSupplierSelectListener implements DialogUtils.OnMySelectedListener {
    /**
     * Holds the context, supplier and type unchanged, so that every selection made through this
     * listener reaches onCouponTypeSelected with the same values.
     */
    public ChannelSupplierSelectListener(Context context, SupplierInfoBean supplierInfo, int type) {
        this.context = context;
        this.supplierInfo = supplierInfo;
        this.type = type;
    }

    public final Context context;
    public final SupplierInfoBean supplierInfo;
    public final int type;

    @Override
    public void onDismissed(List items) {
        SelectDialogHelper.showSingleSelect(this, items);
    }

    @Override
    public void onExclusiveSelected(List items, boolean isCurrentSelectExclusive) {
        SelectDialogHelper.showMultiSelect(this, items, isCurrentSelectExclusive);
    }

    @Override
    public final void onSelected(List items) {
        TaskDetailChannelActivity.TaskDetailChannelListHolder.onCouponTypeSelected(context, supplierInfo, type, items);
    }
}
