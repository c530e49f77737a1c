/*
 * Binds and clears BaseMapActivity's optional title view. The constructor finds tv_base_title in
 * the source view and stores it in the activity's titleTv; unbind clears that field.
 */
package com.rallevex.bdtool.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class BaseMapActivity_ViewBinding implements Unbinder {
    private BaseMapActivity target;

    @UiThread public BaseMapActivity_ViewBinding(BaseMapActivity target, View source) {
        this.target = target;

        // The lookup is optional: a layout without this id leaves titleTv null instead of failing.
        target.titleTv = Utils.findOptionalViewAsType(source, R.id.tv_base_title, "field 'titleTv'", TextView.class);
    }

    @Override @CallSuper public void unbind() {
        BaseMapActivity target = this.target;
        // A second unbind throws, because the first call drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
    }
}
