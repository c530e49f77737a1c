/*
 * Binds the same three text view ids as the change-log row, this time for a ShangjikuBaifangHolder
 * row, since both holders inflate one shared layout. The constructor sets the fields from source,
 * and unbind clears them once and throws IllegalStateException if it is called again.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class ShangjikuJiluFragment$ShangjikuBaifangHolder_ViewBinding implements Unbinder {
  private ShangjikuJiluFragment.ShangjikuBaifangHolder target;

  @UiThread
  public ShangjikuJiluFragment$ShangjikuBaifangHolder_ViewBinding(
      ShangjikuJiluFragment.ShangjikuBaifangHolder target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView makes this lookup fail, with the quoted field
    // name in the message.
    target.tvShangjikuJiluVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_shangjiku_jilu_visit_time, "field 'tvShangjikuJiluVisitTime'", TextView.class);
    target.tvShangjikuJiluShopName = Utils.findRequiredViewAsType(source, R.id.tv_shangjiku_jilu_shop_name, "field 'tvShangjikuJiluShopName'", TextView.class);
    target.tvShangjikuJiluExtra = Utils.findRequiredViewAsType(source, R.id.tv_shangjiku_jilu_extra, "field 'tvShangjikuJiluExtra'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangjikuJiluFragment.ShangjikuBaifangHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what turns a repeated unbind into the exception above.
    this.target = null;

    target.tvShangjikuJiluVisitTime = null;
    target.tvShangjikuJiluShopName = null;
    target.tvShangjikuJiluExtra = null;
  }
}
