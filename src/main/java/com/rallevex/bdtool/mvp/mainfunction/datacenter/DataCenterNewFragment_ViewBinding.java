/*
 * Binds the fragment's tab strip and pager to their views by id, and nulls them again on unbind.
 * Each binding instance can be unbound once.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.rallevex.bdtool.R;

public class DataCenterNewFragment_ViewBinding implements Unbinder {
  private DataCenterNewFragment target;

  @UiThread
  public DataCenterNewFragment_ViewBinding(DataCenterNewFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing or the view has another type.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mPager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataCenterNewFragment target = this.target;
    // Clearing target first makes unbind one-shot, so a second call fails fast instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mPager = null;
  }
}
