/*
 * Binds the tip text, tab strip and pager of a TippingPagerActivity on top of the base toolbar
 * binding. The constructor lets the superclass bind its views first, and unbind clears this
 * class's fields before handing on to super.unbind. A second unbind throws because the target
 * reference is nulled first.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.google.android.material.tabs.TabLayout;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class TippingPagerActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private TippingPagerActivity target;

  @UiThread
  public TippingPagerActivity_ViewBinding(TippingPagerActivity target, View source) {
    super(target, source);
    this.target = target;

    target.tvCommonTip = Utils.findRequiredViewAsType(source, R.id.tv_common_tip, "field 'tvCommonTip'", TextView.class);
    target.vpTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'vpTabs'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPagerFixed.class);
  }

  @Override
  public void unbind() {
    TippingPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTip = null;
    target.vpTabs = null;
    target.vp = null;

    // Called last, after this class has cleared its own fields and checked its own cleared state.
    super.unbind();
  }
}
