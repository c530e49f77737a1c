/*
 * Adapts DialogUtils' multi-callback listener to a single activity method, so the dialog only sees
 * the interface. The activity reference is set once in the constructor and is the only state the
 * listener holds.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import com.rallevex.bdtool.utils.DialogUtils;

import java.util.List;

/**
 * Passes the final filter selection to NewMytippingActivity.onFilterChosen. The other callbacks go
 * to the interface defaults.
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
        // These explicit super calls run the interface defaults, so removing either override
        // leaves behaviour unchanged.
        DialogUtils.OnMySelectedListener.super.onExclusiveSelected(selected, clearClicked);
    }

    @Override
    public void onDismissed(List selectedList) {
        DialogUtils.OnMySelectedListener.super.onDismissed(selectedList);
    }
}
