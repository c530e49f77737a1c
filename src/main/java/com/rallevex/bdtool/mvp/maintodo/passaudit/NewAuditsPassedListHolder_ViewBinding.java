/*
 * Connects NewAuditsPassedListHolder's annotated fields to the views of one row and routes taps on
 * the content area to clickContent. The constructor looks up each required view by id and installs
 * the click listener; unbind clears the fields and the listener. unbind may run only once, because
 * it nulls target and a second call finds it null and throws IllegalStateException.
 */
package com.rallevex.bdtool.mvp.maintodo.passaudit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class NewAuditsPassedListHolder_ViewBinding implements Unbinder {
    private NewAuditsPassedListHolder target;

    /**
     * Kept so unbind can detach the listener it installed on this view.
     */
    private View clickContentView;

    @UiThread
    public NewAuditsPassedListHolder_ViewBinding(final NewAuditsPassedListHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the row layout or the view has
        // another type, naming the field in the message.
        target.tvNotifyTime = Utils.findRequiredViewAsType(source, R.id.tv_notify_time, "field 'tvNotifyTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_click_content, "method 'clickContent'");
        clickContentView = view;
        // Butterknife's debouncing listener ignores further clicks until it re-enables itself on
        // the next main-thread post, so a quick double tap opens the detail screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickContent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewAuditsPassedListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before clearing the fields so any repeated unbind hits the check above.
        this.target = null;

        target.tvNotifyTime = null;
        target.tvName = null;
        target.tvAddr = null;
        target.ivTag = null;

        // Removing the listener drops the anonymous listener's reference back to the holder.
        clickContentView.setOnClickListener(null);
        clickContentView = null;
    }
}
