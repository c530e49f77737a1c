/*
 * Binds the three text views of a LiuzhuanHolder row to the views found by id in its row layout,
 * and releases them again in unbind. The constructor stores the holder as target, and unbind
 * clears it first, so unbind works once and throws IllegalStateException on any later call.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class ShangjikuJiluFragment$LiuzhuanHolder_ViewBinding implements Unbinder {
  private ShangjikuJiluFragment.LiuzhuanHolder target;

  @UiThread
  public ShangjikuJiluFragment$LiuzhuanHolder_ViewBinding(ShangjikuJiluFragment.LiuzhuanHolder target,
      View source) {
    this.target = target;

    // The lookup fails if the layout lacks this id or the view is not a TextView, and the quoted
    // field name is used in that error message.
    target.tvShangjikuJiluVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_shangjiku_jilu_visit_time, "field 'tvShangjikuJiluVisitTime'", TextView.class);
    target.tvShangjikuJiluShopName = Utils.findRequiredViewAsType(source, R.id.tv_shangjiku_jilu_shop_name, "field 'tvShangjikuJiluShopName'", TextView.class);
    target.tvShangjikuJiluExtra = Utils.findRequiredViewAsType(source, R.id.tv_shangjiku_jilu_extra, "field 'tvShangjikuJiluExtra'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangjikuJiluFragment.LiuzhuanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind call reach the check above
    // instead of nulling the fields again.
    this.target = null;

    target.tvShangjikuJiluVisitTime = null;
    target.tvShangjikuJiluShopName = null;
    target.tvShangjikuJiluExtra = null;
  }
}
