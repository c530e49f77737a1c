/*
 * Connects NewDaojiaAuditListHolder to its row layout. The constructor looks up the four text
 * views and the ll_click_content view by id and stores them in the holder's fields. It also routes
 * taps on the content view to clickContent. unbind undoes this and may run only once.
 */
package com.rallevex.bdtool.mvp.maintodo.daojiaaudio;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class NewDaojiaAuditListHolder_ViewBinding implements Unbinder {
    private NewDaojiaAuditListHolder target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View clickContentView;

    @UiThread
    public NewDaojiaAuditListHolder_ViewBinding(final NewDaojiaAuditListHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field if the layout lacks the
        // id or the view has another type.
        target.tvNotifyTime = Utils.findRequiredViewAsType(source, R.id.tv_notify_time, "field 'tvNotifyTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_click_content, "method 'clickContent'");
        clickContentView = view;
        // DebouncingOnClickListener ignores further taps that arrive right after one has been
        // handled, which prevents opening the detail screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickContent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewDaojiaAuditListHolder target = this.target;
        // A second call to unbind, or a call after clearing, throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNotifyTime = null;
        target.tvName = null;
        target.tvAddressName = null;
        target.tvOrderStatus = null;

        // Removing the listener keeps the view from calling into a holder whose bindings are
        // cleared.
        clickContentView.setOnClickListener(null);
        clickContentView = null;
    }
}
