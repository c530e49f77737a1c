/*
 * Binds the checkbox of one row holder in the selection list by looking it up in the row's view,
 * and clears it again on unbind. Binding throws if the checkbox id is absent. A second unbind
 * throws because the first one nulls target.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class PointCommonListActivity$CommonHolder_ViewBinding implements Unbinder {
  private PointCommonListActivity.CommonHolder target;

  @UiThread
  public PointCommonListActivity$CommonHolder_ViewBinding(PointCommonListActivity.CommonHolder target,
      View source) {
    this.target = target;

    target.pointSelectItemCb = Utils.findRequiredViewAsType(source, R.id.point_select_item_cb, "field 'pointSelectItemCb'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PointCommonListActivity.CommonHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // No listener is detached here, since the holder attaches its own in update.
    target.pointSelectItemCb = null;
  }
}
