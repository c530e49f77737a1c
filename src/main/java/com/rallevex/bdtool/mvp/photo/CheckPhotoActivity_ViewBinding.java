/*
 * Binds CheckPhotoActivity's photo view from the layout when constructed and clears it on unbind,
 * before the base binding unbinds its own views.
 */
package com.rallevex.bdtool.mvp.photo;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

import uk.co.senab.photoview.PhotoView;

public class CheckPhotoActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CheckPhotoActivity target;

  @UiThread
  public CheckPhotoActivity_ViewBinding(CheckPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if R.id.iv_photo_res is missing or is not a PhotoView.
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.iv_photo_res, "field 'photoIv'", PhotoView.class);
  }

  @Override
  public void unbind() {
    CheckPhotoActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoIv = null;

    super.unbind();
  }
}
