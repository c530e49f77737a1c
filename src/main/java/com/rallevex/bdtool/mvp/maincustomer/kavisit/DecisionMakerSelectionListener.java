/*
 * Connects a DialogUtils selection dialog to KAAddVisitActivity. A confirmed choice list is handed
 * to applyDecisionMaker. The dismissed and exclusive callbacks give this listener and the list,
 * plus the exclusive flag where present, to SelectDialogHelper's single-select and multi-select
 * calls.
 */
package com.rallevex.bdtool.mvp.maincustomer.kavisit;

import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.SelectDialogHelper;

import java.util.List;

public final class DecisionMakerSelectionListener implements DialogUtils.OnMySelectedListener {
    public final KAAddVisitActivity activity;

    public DecisionMakerSelectionListener(KAAddVisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(List list) {
        this.activity.applyDecisionMaker(list);
    }

    @Override
    public void onDismissed(List list) {
        SelectDialogHelper.showSingleSelect(this, list);
    }

    @Override
    public void onExclusiveSelected(List list, boolean exclusive) {
        SelectDialogHelper.showMultiSelect(this, list, exclusive);
    }
}
