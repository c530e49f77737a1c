/*
 * Binds DataCenterFragment's list and loading view by id and nulls them on unbind, which works
 * once and throws IllegalStateException on a second call.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class DataCenterFragment_ViewBinding implements Unbinder {
  private DataCenterFragment target;

  @UiThread
  public DataCenterFragment_ViewBinding(DataCenterFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, refreshData skips its view updates through its null check, while
    // showAreaList and onActivityResult would throw NullPointerException.
    target.listView = null;
    target.viewLoading = null;
  }
}
