/*
 * Binds RankTagListActivity's tab strip and pager by id and type after the base binding runs.
 * unbind clears both fields and then delegates to the base unbind.
 */
package com.rallevex.bdtool.mvp.mainfunction.ranking.tag;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class RankTagListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private RankTagListActivity target;

  @UiThread
  public RankTagListActivity_ViewBinding(RankTagListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout mismatch shows up at bind time.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mPager'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    RankTagListActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mPager = null;

    super.unbind();
  }
}
