/*
 * Looks up the pager and tab views of ChooseMaterialTypeActivity by id after the base toolbar
 * bindings are made, and clears them again in unbind.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.choosetype;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class ChooseMaterialTypeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ChooseMaterialTypeActivity target;

  @UiThread
  public ChooseMaterialTypeActivity_ViewBinding(ChooseMaterialTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks the id or if the view there is not of the requested class.
    target.pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ChooseMaterialTypeActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabLayout = null;

    super.unbind();
  }
}
