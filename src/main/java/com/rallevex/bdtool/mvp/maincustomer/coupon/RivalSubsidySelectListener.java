/*
 * Adapts a selection dialog's callbacks to RivalInfoActivity. A confirmed selection is handed to
 * onCompetitorPicked. The dismiss and exclusive-select callbacks forward this listener and the
 * list to SelectDialogHelper's single-select and multi-select helpers.
 */
package com.rallevex.bdtool.mvp.maincustomer.coupon;

import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.SelectDialogHelper;

import java.util.List;

public final class RivalSubsidySelectListener implements
        DialogUtils.OnMySelectedListener {

    /**
     * The screen that gets the picked items. It is set once in the constructor and never replaced.
     */
    public final RivalInfoActivity activity;

    public RivalSubsidySelectListener(RivalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(List list) {
        this.activity.onCompetitorPicked(list);
    }

    @Override
    public void onDismissed(List selectedList) {
        SelectDialogHelper.showSingleSelect(this, selectedList);
    }

    @Override
    public void onExclusiveSelected(List selectedList, boolean isUpdate) {
        SelectDialogHelper.showMultiSelect(this, selectedList, isUpdate);
    }
}
