/*
 * Binds and clears BaseWebActivity's optional title view. The constructor finds tv_base_title in
 * the source view and assigns it to titleTv; unbind clears it.
 */
package com.rallevex.bdtool.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class BaseWebActivity_ViewBinding implements Unbinder {
    private BaseWebActivity target;

    @UiThread public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
        this.target = target;

        // The lookup is optional: a missing view leaves titleTv null.
        target.titleTv = Utils.findOptionalViewAsType(source, R.id.tv_base_title, "field 'titleTv'", TextView.class);
    }

    @Override @CallSuper public void unbind() {
        BaseWebActivity target = this.target;
        // A second unbind throws, because the first call drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
    }
}
