/*
 * Connects a RankTagListHolder's tvName to the tv_name view of one list row, and unbind detaches
 * it. The holder's update method relies on this binding having run for its row.
 */
package com.rallevex.bdtool.mvp.mainfunction.ranking.tag;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class RankTagListFragment$RankTagListHolder_ViewBinding implements Unbinder {
  private RankTagListFragment.RankTagListHolder target;

  @UiThread
  public RankTagListFragment$RankTagListHolder_ViewBinding(RankTagListFragment.RankTagListHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankTagListFragment.RankTagListHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
