/*
 * Binds the recycle_view_photo view to mRecycleView, on top of the base toolbar bindings, and
 * clears it on unbind.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.material;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class MaterialPhotoListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MaterialPhotoListActivity target;

  @UiThread
  public MaterialPhotoListActivity_ViewBinding(MaterialPhotoListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view_photo, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MaterialPhotoListActivity target = this.target;
    // A second unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;

    super.unbind();
  }
}
