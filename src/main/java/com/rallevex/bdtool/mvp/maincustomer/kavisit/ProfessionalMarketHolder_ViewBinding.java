/*
 * Binds the holder's nameTv from the row view and releases it on unbind. It has no base binding,
 * so nothing else is bound or cleared.
 */
package com.rallevex.bdtool.mvp.maincustomer.kavisit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class ProfessionalMarketHolder_ViewBinding implements Unbinder {
  private ProfessionalMarketHolder target;

  @UiThread
  public ProfessionalMarketHolder_ViewBinding(ProfessionalMarketHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionalMarketHolder target = this.target;
    // Nulling target before clearing the field makes any second unbind fail with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
