/*
 * Attaches the fragment's function grid, the HeaderGridView with id function_gridview, and
 * detaches it on unbind.
 */
package com.rallevex.bdtool.mvp.mainfunction;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.HeaderGridView;

public class NewFunctionFragment_ViewBinding implements Unbinder {
  private NewFunctionFragment target;

  @UiThread
  public NewFunctionFragment_ViewBinding(NewFunctionFragment target, View source) {
    this.target = target;

    target.functionGridView = Utils.findRequiredViewAsType(source, R.id.function_gridview, "field 'functionGridView'", HeaderGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFunctionFragment target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field lets the fragment release its grid view.
    target.functionGridView = null;
  }
}
