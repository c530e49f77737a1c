/*
 * Binds TestActivity's mainBlueBt from the source view on construction and clears that reference
 * on unbind before the base binding clears its own.
 */
package com.rallevex.bdtool;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class TestActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mainBlueBt = Utils.findRequiredViewAsType(source, R.id.main_blue_bt, "field 'mainBlueBt'", Button.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind finds target null and throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainBlueBt = null;

    super.unbind();
  }
}
