/*
 * Binds emptyLayout for the visit-type screen after the parent binding has bound the toolbar
 * views. unbind releases the reference and the field, then calls the parent's unbind. Calling it
 * again throws.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class DjV2VisitTypeSelectActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private DjV2VisitTypeSelectActivity activity;

    @UiThread
    public DjV2VisitTypeSelectActivity_ViewBinding(DjV2VisitTypeSelectActivity activity, View source) {
        // The parent binding must run first so the inherited toolbar views are in place.
        super(activity, source);

        this.activity = activity;

        activity.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DjV2VisitTypeSelectActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.emptyLayout = null;

        // The parent is unbound last, after this class's own field is cleared.
        super.unbind();
    }
}
