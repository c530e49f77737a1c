/*
 * Binds the month header and list view of NewPerformanceActivity on top of the fields its base
 * class binds.
 */
package com.rallevex.bdtool.mvp.mainme.newperformance;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class NewPerformanceActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private NewPerformanceActivity target;

  @UiThread
  public NewPerformanceActivity_ViewBinding(NewPerformanceActivity target, View source) {
    // super runs first, so the parent's bindings exist before this class adds its own.
    super(target, source);

    this.target = target;

    target.newPerformanceMonth = Utils.findRequiredViewAsType(source, R.id.new_performance_month, "field 'newPerformanceMonth'", TextView.class);
    target.newPerformanceListview = Utils.findRequiredViewAsType(source, R.id.new_performance_listview, "field 'newPerformanceListview'", ListView.class);
  }

  /**
   * Clears this class's fields and then hands off to super.unbind; a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    NewPerformanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPerformanceMonth = null;
    target.newPerformanceListview = null;

    super.unbind();
  }
}
