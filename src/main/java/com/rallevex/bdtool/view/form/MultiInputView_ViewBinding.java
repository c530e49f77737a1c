/*
 * Binds the two MultiInputView fields to views found by id under the source view, and unbind
 * clears them again; the binding holds the target only until unbind, which may run once.
 */
package com.rallevex.bdtool.view.form;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class MultiInputView_ViewBinding implements Unbinder {
    private MultiInputView target;

    @UiThread
    public MultiInputView_ViewBinding(MultiInputView target, View source) {
        this.target = target;

        // The field name string only appears in the exception thrown when the id is missing or the
        // view has another type.
        target.multiItemsLayout = Utils.findRequiredViewAsType(source, R.id.multi_items_layout, "field 'multiItemsLayout'",
                LinearLayout.class);
        target.multiItemAdd = Utils.findRequiredViewAsType(source, R.id.multi_item_add, "field 'multiItemAdd'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiInputView target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiItemsLayout = null;
        target.multiItemAdd = null;
    }
}
