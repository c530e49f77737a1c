/*
 * Extends the toolbar activity's binder: the parent binds its views first, then this binder adds
 * the empty container, and unbind clears this class's field before handing off to the parent.
 */
package com.rallevex.bdtool.mvp.newmain;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class BottomShowActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private BottomShowActivity target;

    @UiThread
    public BottomShowActivity_ViewBinding(BottomShowActivity target, View source) {
        // Runs first so the base toolbar views are bound before this class's own lookup.
        super(target, source);
        this.target = target;

        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BottomShowActivity target = this.target;
        // Guards against a second unbind before the parent's cleanup runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyLayout = null;

        // Called last so the parent releases its own bindings after this class's field is cleared.
        super.unbind();
    }
}
