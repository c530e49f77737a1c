/*
 * Binds the iv_sample view from the activity's content to sampleIv, on top of the base toolbar
 * bindings, and clears that field again on unbind.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.material;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class MaterialExampleActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MaterialExampleActivity target;

  @UiThread
  public MaterialExampleActivity_ViewBinding(MaterialExampleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.sampleIv = Utils.findRequiredViewAsType(source, R.id.iv_sample, "field 'sampleIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MaterialExampleActivity target = this.target;
    // Unbinding works once: target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sampleIv = null;

    super.unbind();
  }
}
