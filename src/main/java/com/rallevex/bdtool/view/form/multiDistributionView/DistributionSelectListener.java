/*
 * Connects DialogUtils selection callbacks to one DistributionInputView: a confirmed pick goes to
 * the row's selectItem, while dismissal and exclusive-selection events are passed, together with
 * this listener, to SelectDialogHelper.
 */
package com.rallevex.bdtool.view.form.multiDistributionView;

import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.SelectDialogHelper;

import java.util.List;

public final class DistributionSelectListener implements DialogUtils.OnMySelectedListener {
    public final DistributionInputView view;
    public DistributionSelectListener(DistributionInputView view) {
        this.view = view;
    }
    @Override
    public final void onSelected(List list) {
        // The list is passed on unchanged, and the row reads only its first element.
        this.view.selectItem(list);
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
