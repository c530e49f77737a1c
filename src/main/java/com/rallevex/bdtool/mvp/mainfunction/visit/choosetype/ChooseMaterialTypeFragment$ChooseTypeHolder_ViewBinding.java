/*
 * Binds the three views of one ChooseTypeHolder row from the row view and releases them on unbind.
 * Unlike the activity bindings, it has no base binding to chain to.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.choosetype;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class ChooseMaterialTypeFragment$ChooseTypeHolder_ViewBinding implements Unbinder {
  private ChooseMaterialTypeFragment.ChooseTypeHolder target;

  @UiThread
  public ChooseMaterialTypeFragment$ChooseTypeHolder_ViewBinding(
      ChooseMaterialTypeFragment.ChooseTypeHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id, so all three views must exist even when the
    // description block will be hidden.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
    target.extraContentLL = Utils.findRequiredViewAsType(source, R.id.ll_extra_content, "field 'extraContentLL'", LinearLayout.class);
    target.extraDescTV = Utils.findRequiredViewAsType(source, R.id.tv_extra_desc, "field 'extraDescTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMaterialTypeFragment.ChooseTypeHolder target = this.target;
    // Guards against unbinding twice: the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.extraContentLL = null;
    target.extraDescTV = null;
  }
}
