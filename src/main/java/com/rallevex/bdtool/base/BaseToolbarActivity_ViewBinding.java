/*
 * Binds and clears BaseToolbarActivity's optional title view. The constructor finds tv_base_title
 * in the source view and stores it in the public titleTv field; unbind sets it back to null.
 */
package com.rallevex.bdtool.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class BaseToolbarActivity_ViewBinding implements Unbinder {
    private BaseToolbarActivity target;

    @UiThread public BaseToolbarActivity_ViewBinding(BaseToolbarActivity target, View source) {
        this.target = target;

        // The lookup is optional: layouts without this id leave titleTv null, which onTitleChanged
        // checks for.
        target.titleTv = Utils.findOptionalViewAsType(source, R.id.tv_base_title, "field 'titleTv'", TextView.class);
    }

    @Override @CallSuper public void unbind() {
        BaseToolbarActivity target = this.target;
        // A second unbind throws, because the first call drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
    }
}
