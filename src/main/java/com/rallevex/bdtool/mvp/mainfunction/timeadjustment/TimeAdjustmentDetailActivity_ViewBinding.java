/*
 * Binds the activity's five layout views by id into its fields, using required lookups that fail
 * when a view or its type is missing, and clears those fields again on unbind. The base binding
 * handles the toolbar views first on bind and last on unbind. Unbinding twice throws, because
 * target is nulled on the first call.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class TimeAdjustmentDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, so it also serves as the already-unbound flag.
     */
    private TimeAdjustmentDetailActivity target;

    @UiThread
    public TimeAdjustmentDetailActivity_ViewBinding(TimeAdjustmentDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.scrollMainLayout = Utils.findRequiredViewAsType(source, R.id.scroll_main_layout, "field 'scrollMainLayout'", LinearLayout.class);
        target.scrollParentLayout = Utils.findRequiredViewAsType(source, R.id.scroll_parent_layout, "field 'scrollParentLayout'", LinearLayout.class);
        target.llTimeAdjustmentOption = Utils.findRequiredViewAsType(source, R.id.ll_time_adjustment_option, "field 'llTimeAdjustmentOption'", LinearLayout.class);
        target.btTimeAdjustmentRefuse = Utils.findRequiredViewAsType(source, R.id.bt_time_adjustment_refuse, "field 'btTimeAdjustmentRefuse'", Button.class);
        target.btTimeAdjustmentPass = Utils.findRequiredViewAsType(source, R.id.bt_time_adjustment_pass, "field 'btTimeAdjustmentPass'", Button.class);
    }

    @Override
    public void unbind() {
        TimeAdjustmentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollMainLayout = null;
        target.scrollParentLayout = null;
        target.llTimeAdjustmentOption = null;
        target.btTimeAdjustmentRefuse = null;
        target.btTimeAdjustmentPass = null;

        // The subclass fields are cleared before the base binding releases its own.
        super.unbind();
    }
}
