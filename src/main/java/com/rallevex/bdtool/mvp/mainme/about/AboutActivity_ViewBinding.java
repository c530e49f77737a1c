/*
 * Binds AboutActivity's version TextView from the source view when constructed and clears it on
 * unbind, chaining to the base toolbar binding both times.
 */
package com.rallevex.bdtool.mvp.mainme.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AboutActivity target;

  @UiThread public AboutActivity_ViewBinding(AboutActivity target, View source) {
    super(target, source);
    this.target = target;
    // Looks up R.id.tv_version and casts it to TextView; the description string is used in Butter
    // Knife's error if the view is missing or of another type.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionTv'", TextView.class);
  }

  @Override public void unbind() {
    AboutActivity target = this.target;
    // target is nulled below, so a second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.versionTv = null;
    super.unbind();
  }
}
