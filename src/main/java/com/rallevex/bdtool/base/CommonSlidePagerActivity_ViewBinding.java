/*
 * Butter Knife binding that fills the tab strip, pager and page layout of a
 * CommonSlidePagerActivity from its view tree, and clears them again on unbind.
 */
package com.rallevex.bdtool.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velvafen.mobile.library.view.ViewPagerFixed;
import com.flyco.tablayout.SlidingTabLayout;
import com.rallevex.bdtool.R;

public class CommonSlidePagerActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CommonSlidePagerActivity target;

  @UiThread
  public CommonSlidePagerActivity_ViewBinding(CommonSlidePagerActivity target, View source) {
    // The parent binding runs first and fills the toolbar activity's own fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPagerFixed.class);
    target.commonPageLayout = Utils.findRequiredViewAsType(source, R.id.common_page_layout, "field 'commonPageLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonSlidePagerActivity target = this.target;
    // A second unbind call fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.vp = null;
    target.commonPageLayout = null;

    // The parent's fields are cleared after this class's own fields.
    super.unbind();
  }
}
