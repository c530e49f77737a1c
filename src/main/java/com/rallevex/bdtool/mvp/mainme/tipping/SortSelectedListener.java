package com.rallevex.bdtool.mvp.mainme.tipping;

import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.MySelectedListenerDefaults;

import java.util.List;

/**
 * Passes the final sort selection to NewMytippingActivity.onSortChosen. The other callbacks go to
 * the shared defaults.
 */
public final class SortSelectedListener implements DialogUtils.OnMySelectedListener {

    public final NewMytippingActivity activity;

    public SortSelectedListener(NewMytippingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(List selected) {
        activity.onSortChosen(selected);
    }

    @Override
    public void onExclusiveSelected(List selected, boolean clearClicked) {
        MySelectedListenerDefaults.showMultiSelect(this, selected, clearClicked);
    }

    @Override
    public void onDismissed(List selectedList) {
        MySelectedListenerDefaults.showSingleSelect(this, selectedList);
    }
}
