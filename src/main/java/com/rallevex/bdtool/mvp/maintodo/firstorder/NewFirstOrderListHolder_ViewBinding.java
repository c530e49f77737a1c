/*
 * Links NewFirstOrderListHolder to its row layout. The constructor finds the four text views and
 * the ll_click_content view by id, assigns the text views to the holder and sends taps on the
 * content view to clickContent. unbind clears these links and throws if it is called a second
 * time.
 */
package com.rallevex.bdtool.mvp.maintodo.firstorder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class NewFirstOrderListHolder_ViewBinding implements Unbinder {
    private NewFirstOrderListHolder target;

    /**
     * Stored so that unbind can detach the click listener it set.
     */
    private View clickContentView;

    @UiThread
    public NewFirstOrderListHolder_ViewBinding(final NewFirstOrderListHolder target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is missing or the
        // view is not a TextView.
        target.tvNotifyTime = Utils.findRequiredViewAsType(source, R.id.tv_notify_time, "field 'tvNotifyTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_click_content, "method 'clickContent'");
        clickContentView = view;
        // The debouncing listener drops taps that follow one that was just handled, so the order
        // screen and request are not triggered twice at once.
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
        NewFirstOrderListHolder target = this.target;
        // Clearing twice is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNotifyTime = null;
        target.tvName = null;
        target.tvOrderName = null;
        target.tvOrderStatus = null;

        // Detaching the listener stops taps from reaching a holder whose view fields are now null.
        clickContentView.setOnClickListener(null);
        clickContentView = null;
    }
}
