/*
 * Binds the supplier fragment's single container view and clears it on unbind; a second unbind
 * throws.
 */
package com.rallevex.bdtool.mvp.newmain;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class HomeSupplierFragment_ViewBinding implements Unbinder {
    private HomeSupplierFragment target;

    @UiThread
    public HomeSupplierFragment_ViewBinding(HomeSupplierFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks this id.
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSupplierFragment target = this.target;
        // The cleared target makes a repeated unbind fail immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field stops the fragment from using the container after unbind.
        target.emptyLayout = null;
    }
}
