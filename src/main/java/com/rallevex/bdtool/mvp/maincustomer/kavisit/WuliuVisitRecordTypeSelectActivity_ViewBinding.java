/*
 * Binds WuliuVisitRecordTypeSelectActivity's emptyLayout from the activity view after the base
 * class binding runs. The required-view lookup fails if the layout has no empty_layout.
 */
package com.rallevex.bdtool.mvp.maincustomer.kavisit;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class WuliuVisitRecordTypeSelectActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private WuliuVisitRecordTypeSelectActivity target;

  @UiThread
  public WuliuVisitRecordTypeSelectActivity_ViewBinding(WuliuVisitRecordTypeSelectActivity target,
      View view) {
    super(target, view);
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(view, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WuliuVisitRecordTypeSelectActivity target = this.target;
    // Target is nulled before clearing, so a repeated unbind throws. This class releases its field
    // before the base class does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;

    super.unbind();
  }
}
