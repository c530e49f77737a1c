/*
 * Wires MainActivity's views from a source view by resource id and attaches its click handlers,
 * then tears all of it down in unbind. The constructor looks up each required view and stores it
 * in the activity's field. For six of those views it also keeps the view in a private field here
 * and installs a DebouncingOnClickListener that forwards to one activity method. unbind may run
 * only once: it clears the activity's fields, then detaches the six listeners through the private
 * references, and a second call throws.
 */
package com.rallevex.bdtool.mvp.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.rallevex.bdtool.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor; the other five view
   * fields below serve the same purpose.
   */
  private View funcNavView;

  private View customerNavView;

  private View myselfNavView;

  private View todoNavView;

  private View notifyView;

  private View bottomPlusView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a click listener: findRequiredView
    // fetches it once and castView checks its type, so a missing or wrongly typed view fails here
    // with the quoted field and method names in the message.
    View view;
    target.mainPager = Utils.findRequiredViewAsType(source, R.id.pager_main, "field 'mainPager'", ViewPagerFixed.class);
    target.todoNavTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_todo, "field 'todoNavTv'", TextView.class);
    target.redPointTv = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'redPointTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_nav_func, "field 'funcNavRb' and method 'funcNavChecked'");
    target.funcNavRb = Utils.castView(view, R.id.rb_nav_func, "field 'funcNavRb'", RadioButton.class);
    funcNavView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls funcNavChecked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.funcNavChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_nav_customer, "field 'customerNavRb' and method 'customerNavChecked'");
    target.customerNavRb = Utils.castView(view, R.id.rb_nav_customer, "field 'customerNavRb'", RadioButton.class);
    customerNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.customerNavChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_nav_myself, "field 'myselfNavRb' and method 'myselfNavChecked'");
    target.myselfNavRb = Utils.castView(view, R.id.rb_nav_myself, "field 'myselfNavRb'", RadioButton.class);
    myselfNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myselfNavChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nav_todo, "field 'rlNavTodo' and method 'clickTodoNav'");
    target.rlNavTodo = Utils.castView(view, R.id.rl_nav_todo, "field 'rlNavTodo'", RelativeLayout.class);
    todoNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTodoNav();
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_main_notify, "field 'ivMainNotify' and method 'clickNotify'");
    target.ivMainNotify = Utils.castView(view, R.id.iv_main_notify, "field 'ivMainNotify'", ImageView.class);
    notifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNotify();
      }
    });
    target.ivMainNotifyRed = Utils.findRequiredViewAsType(source, R.id.iv_main_notify_red, "field 'ivMainNotifyRed'", ImageView.class);
    // Bound as a field only; no listener is attached here, unlike the other nav buttons.
    target.rbNavPerformance = Utils.findRequiredViewAsType(source, R.id.rb_nav_performance, "field 'rbNavPerformance'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_bottom_plus, "field 'ivNavBottomPlus' and method 'onViewClicked'");
    target.ivNavBottomPlus = Utils.castView(view, R.id.iv_nav_bottom_plus, "field 'ivNavBottomPlus'", ImageView.class);
    bottomPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Kept as a plain View with no cast, so any widget type with this id is accepted.
    target.contentBg = Utils.findRequiredView(source, R.id.content_bg, "field 'contentBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Reading target into a local first lets this null check reject a second unbind with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainPager = null;
    target.todoNavTv = null;
    target.redPointTv = null;
    target.funcNavRb = null;
    target.customerNavRb = null;
    target.myselfNavRb = null;
    target.rlNavTodo = null;
    target.tvMainTitle = null;
    target.ivMainNotify = null;
    target.ivMainNotifyRed = null;
    target.rbNavPerformance = null;
    target.ivNavBottomPlus = null;
    target.contentBg = null;

    // Listeners are cleared through the retained views because the activity's own fields were
    // nulled above; removing them drops the anonymous listeners' references to the activity.
    funcNavView.setOnClickListener(null);
    funcNavView = null;
    customerNavView.setOnClickListener(null);
    customerNavView = null;
    myselfNavView.setOnClickListener(null);
    myselfNavView = null;
    todoNavView.setOnClickListener(null);
    todoNavView = null;
    notifyView.setOnClickListener(null);
    notifyView = null;
    bottomPlusView.setOnClickListener(null);
    bottomPlusView = null;
  }
}
