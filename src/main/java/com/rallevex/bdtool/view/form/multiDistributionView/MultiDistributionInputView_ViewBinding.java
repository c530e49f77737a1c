/*
 * Attaches the order-count field, the row container and the add button of a
 * MultiDistributionInputView by looking each up by id in the source view, and sets those fields
 * back to null on unbind.
 */
package com.rallevex.bdtool.view.form.multiDistributionView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.form.InputView;

public class MultiDistributionInputView_ViewBinding implements Unbinder {
    private MultiDistributionInputView target;

    @UiThread
    public MultiDistributionInputView_ViewBinding(MultiDistributionInputView target, View source) {
        this.target = target;

        // Each lookup fails if its id is missing from the layout or the view found has a different
        // type.
        target.orderOfDayIpv = Utils.findRequiredViewAsType(source, R.id.orderOfDayIpv, "field 'orderOfDayIpv'", InputView.class);
        target.multiItemsLayout = Utils.findRequiredViewAsType(source, R.id.multi_items_layout, "field 'multiItemsLayout'", LinearLayout.class);
        target.multiItemAdd = Utils.findRequiredViewAsType(source, R.id.multi_item_add, "field 'multiItemAdd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiDistributionInputView target = this.target;
        // A second unbind throws, because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderOfDayIpv = null;
        target.multiItemsLayout = null;
        target.multiItemAdd = null;
    }
}
