/*
 * Attaches the search row holder's name and description fields to views in the row layout, and
 * clears them on unbind.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.groupsearch;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class GroupOrBrandSearchHolder_ViewBinding implements Unbinder {
  private GroupOrBrandSearchHolder target;

  @UiThread
  public GroupOrBrandSearchHolder_ViewBinding(GroupOrBrandSearchHolder target, View source) {
    this.target = target;

    // Each view is found by id in source and cast to the field's type.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupOrBrandSearchHolder target = this.target;
    // Unbinding twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.tvDescription = null;
  }
}
