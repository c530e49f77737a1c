/*
 * Binding class for RefuseReasonDialog: the constructor requires a ListView with id list in the
 * source view and fails with a message naming field lv when that view is absent or of another
 * type. unbind first checks that a target is present.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class RefuseReasonDialog_ViewBinding implements Unbinder {
  private RefuseReasonDialog target;

  @UiThread
  public RefuseReasonDialog_ViewBinding(RefuseReasonDialog target, View source) {
    ListView view;
    view = Utils.findRequiredViewAsType(source, R.id.list, "field 'lv'", ListView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
