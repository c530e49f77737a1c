/*
 * Binds the tv_name TextView of a ChooseVisitTypeActivity.VisitTypeHolder into its nameTV field,
 * and unbind nulls that field and the stored target so the holder no longer refers to the view.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.aim;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class ChooseVisitTypeActivity$VisitTypeHolder_ViewBinding implements Unbinder {
  private ChooseVisitTypeActivity.VisitTypeHolder target;

  @UiThread
  public ChooseVisitTypeActivity$VisitTypeHolder_ViewBinding(
      ChooseVisitTypeActivity.VisitTypeHolder target, View source) {
    this.target = target;

    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseVisitTypeActivity.VisitTypeHolder target = this.target;
    // Calling unbind twice throws, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
  }
}
