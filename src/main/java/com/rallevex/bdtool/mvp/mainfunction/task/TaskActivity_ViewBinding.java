/*
 * Binds TaskActivity's tab strip and pager after the base toolbar binding, and clears both on
 * unbind. A lookup throws if the tabs or vp id is missing or holds another view type. A second
 * unbind throws because target is already null.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class TaskActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private TaskActivity target;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mPager'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    TaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mPager = null;

    super.unbind();
  }
}
