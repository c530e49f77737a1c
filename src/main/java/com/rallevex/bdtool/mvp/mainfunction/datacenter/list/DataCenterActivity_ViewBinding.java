/*
 * Connects DataCenterActivity's tab strip, pager and title to their views after the base toolbar
 * binding runs, and routes title clicks to clickTitle. unbind clears these fields and the
 * listener, then hands off to the base unbind.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class DataCenterActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DataCenterActivity target;

  private View titleView;

  @UiThread
  public DataCenterActivity_ViewBinding(final DataCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mPager'", ViewPagerFixed.class);
    titleView = Utils.findRequiredView(source, R.id.tv_title, "field 'titleTV' and method 'clickTitle'");
    target.titleTV = Utils.castView(titleView, R.id.tv_title, "field 'titleTV'", TextView.class);
    // DebouncingOnClickListener drops extra taps until the main thread has handled the first, so a
    // quick double tap calls clickTitle once.
    titleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle();
      }
    });
  }

  @Override
  public void unbind() {
    DataCenterActivity target = this.target;
    // A second unbind throws IllegalStateException, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mPager = null;
    target.titleTV = null;

    // Removing the listener keeps a late tap from calling clickTitle on the unbound activity.
    titleView.setOnClickListener(null);
    titleView = null;

    super.unbind();
  }
}
