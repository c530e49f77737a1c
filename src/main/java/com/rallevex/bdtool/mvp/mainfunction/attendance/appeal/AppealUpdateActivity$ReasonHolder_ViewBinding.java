/*
 * Binds the single text view of an appeal reason row onto an AppealUpdateActivity.ReasonHolder and
 * releases it on unbind. unbind can run only once, because a second call finds the target already
 * cleared and throws.
 */
package com.rallevex.bdtool.mvp.mainfunction.attendance.appeal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class AppealUpdateActivity$ReasonHolder_ViewBinding implements Unbinder {
    private AppealUpdateActivity.ReasonHolder target;

    @UiThread
    public AppealUpdateActivity$ReasonHolder_ViewBinding(AppealUpdateActivity.ReasonHolder target, View source) {
        this.target = target;

        // Fails at once if the row layout has no view with this id or if that view is not a
        // TextView.
        target.tvItemAppealReason = Utils.findRequiredViewAsType(source, R.id.tv_item_appeal_reason, "field 'tvItemAppealReason'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppealUpdateActivity.ReasonHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemAppealReason = null;
    }
}
