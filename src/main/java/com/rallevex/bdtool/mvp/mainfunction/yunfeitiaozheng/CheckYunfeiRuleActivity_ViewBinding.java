/*
 * Generated view binding that assigns the activity's scroll container after the base toolbar
 * bindings and clears it again on unbind.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class CheckYunfeiRuleActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CheckYunfeiRuleActivity target;

  @UiThread
  public CheckYunfeiRuleActivity_ViewBinding(CheckYunfeiRuleActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this id or the view is not a LinearLayout, so the activity layout
    // must provide it.
    target.scrollMainLayout = Utils.findRequiredViewAsType(source, R.id.scroll_main_layout, "field 'scrollMainLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckYunfeiRuleActivity target = this.target;
    // A second unbind throws instead of silently doing nothing; the field is cleared before the
    // base class unbinds its own views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollMainLayout = null;

    super.unbind();
  }
}
