/*
 * Binds CompareFragment's title, link and row-container views from the fragment's root view and
 * clears them on unbind. A second unbind call throws instead of clearing twice.
 */
package com.rallevex.bdtool.mvp.maincustomer.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class CompareFragment_ViewBinding implements Unbinder {
    private CompareFragment target;

    @UiThread
    public CompareFragment_ViewBinding(CompareFragment target, View source) {
        this.target = target;

        target.tvPlatformName = Utils.findRequiredViewAsType(source, R.id.tv_platform_name, "field 'tvPlatformName'", TextView.class);
        target.tvPlatformSee = Utils.findRequiredViewAsType(source, R.id.tv_platform_see, "field 'tvPlatformSee'", TextView.class);
        target.llCompareInfo = Utils.findRequiredViewAsType(source, R.id.ll_compare_info, "field 'llCompareInfo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompareFragment target = this.target;
        // Guards against a second unbind after the target has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPlatformName = null;
        target.tvPlatformSee = null;
        target.llCompareInfo = null;
    }
}
