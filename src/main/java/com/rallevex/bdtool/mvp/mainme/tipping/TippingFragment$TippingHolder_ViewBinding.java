/*
 * Binds the single title TextView of TippingFragment.TippingHolder from a row view and clears it
 * in unbind. The lookup throws if the id is missing or is not a TextView.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class TippingFragment$TippingHolder_ViewBinding implements Unbinder {
    private TippingFragment.TippingHolder target;

    @UiThread
    public TippingFragment$TippingHolder_ViewBinding(TippingFragment.TippingHolder target, View source) {
        this.target = target;

        target.tvItemTippingTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_tipping_title, "field 'tvItemTippingTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TippingFragment.TippingHolder target = this.target;
        // A second unbind throws IllegalStateException rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemTippingTitle = null;
    }
}
