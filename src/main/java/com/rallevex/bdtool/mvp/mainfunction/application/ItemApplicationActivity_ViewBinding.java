/*
 * Connects the two menu entries of ItemApplicationActivity to its click handlers and later
 * releases them. The constructor looks up each view by id and installs a debouncing listener that
 * calls the matching handler. unbind undoes this exactly once before the base binding releases its
 * own part.
 */
package com.rallevex.bdtool.mvp.mainfunction.application;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class ItemApplicationActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private ItemApplicationActivity target;

    private View viewAskForLeave;
    private View viewPublicErrand;

    @UiThread
    public ItemApplicationActivity_ViewBinding(final ItemApplicationActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string is used only in the exception findRequiredView raises when the
        // layout lacks this id.
        view = Utils.findRequiredView(source, R.id.tv_ask_for_leave, "method 'onClickAskForLeave'");
        viewAskForLeave = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap runs the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAskForLeave();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_public_errand, "method 'onClickPublicErrand'");
        viewPublicErrand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPublicErrand();
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared on the first call, so a second unbind fails here instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewAskForLeave.setOnClickListener(null);
        viewAskForLeave = null;
        viewPublicErrand.setOnClickListener(null);
        viewPublicErrand = null;

        super.unbind();
    }
}
