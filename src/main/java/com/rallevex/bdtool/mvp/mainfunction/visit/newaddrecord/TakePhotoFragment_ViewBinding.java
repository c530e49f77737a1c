/*
 * Binds the fragment's RecyclerView and inspection description TextView from the given root view
 * into its fields, and unbind clears them again.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class TakePhotoFragment_ViewBinding implements Unbinder {
  private TakePhotoFragment target;

  @UiThread
  public TakePhotoFragment_ViewBinding(TakePhotoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or if the view found there has another
    // class.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.tvInspectDesc = Utils.findRequiredViewAsType(source, R.id.tv_inspect_desc, "field 'tvInspectDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.tvInspectDesc = null;
  }
}
