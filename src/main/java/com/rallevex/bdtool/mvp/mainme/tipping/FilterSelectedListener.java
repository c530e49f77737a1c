package com.rallevex.bdtool.mvp.mainme.tipping;

import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.MySelectedListenerDefaults;

import java.util.List;

/**
 * Passes the final filter selection to NewMytippingActivity.onFilterChosen. The other callbacks go
 * to the shared defaults.
 */
public final class FilterSelectedListener implements DialogUtils.OnMySelectedListener {

    public final NewMytippingActivity activity;

    public FilterSelectedListener(NewMytippingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(List selected) {
        activity.onFilterChosen(selected);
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
