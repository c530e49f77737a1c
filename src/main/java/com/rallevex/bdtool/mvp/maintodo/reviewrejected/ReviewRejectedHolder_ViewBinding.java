/*
 * Connects ReviewRejectedHolder's five view fields to one row's layout and sends taps on the
 * content area to clickContent. The constructor looks up each required view and installs a
 * debouncing listener; unbind nulls the fields, detaches the listener and throws
 * IllegalStateException if called a second time.
 */
package com.rallevex.bdtool.mvp.maintodo.reviewrejected;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class ReviewRejectedHolder_ViewBinding implements Unbinder {
  private ReviewRejectedHolder target;

  private View clickContentView;

  @UiThread
  public ReviewRejectedHolder_ViewBinding(final ReviewRejectedHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the row layout or the view has another type,
    // naming the field in the message.
    target.tvNotifyTime = Utils.findRequiredViewAsType(source, R.id.tv_notify_time, "field 'tvNotifyTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.supplierIdTv = Utils.findRequiredViewAsType(source, R.id.supplierIdTv, "field 'supplierIdTv'", TextView.class);
    target.rejectedLayoutLl = Utils.findRequiredViewAsType(source, R.id.rejectedLayoutLl, "field 'rejectedLayoutLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_click_content, "method 'clickContent'");
    clickContentView = view;
    // Butterknife's debouncing listener ignores clicks until it re-enables itself on the next
    // main-thread post, so a double tap opens the detail screen once.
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
    ReviewRejectedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind is caught by the check above.
    this.target = null;

    target.tvNotifyTime = null;
    target.tvName = null;
    target.tvAddr = null;
    target.supplierIdTv = null;
    target.rejectedLayoutLl = null;

    // Detaching the listener drops its captured reference to the holder.
    clickContentView.setOnClickListener(null);
    clickContentView = null;
  }
}
