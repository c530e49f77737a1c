/*
 * Binds the fragment's ListView and passes each item click on to
 * ChooseMaterialTypeFragment.onItemClick; unbind clears the field and removes the listener.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.choosetype;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class ChooseMaterialTypeFragment_ViewBinding implements Unbinder {
  private ChooseMaterialTypeFragment target;

  /**
   * Kept apart from target.listView so that unbind can still reach the view to remove the listener
   * after the field is set to null.
   */
  private View listViewHandle;

  @UiThread
  public ChooseMaterialTypeFragment_ViewBinding(final ChooseMaterialTypeFragment target,
      View source) {
    this.target = target;

    View view;

    // One lookup serves both the field and the click method, so the error text names both if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.lv_list, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.lv_list, "field 'listView'", ListView.class);
    listViewHandle = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMaterialTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    ((AdapterView<?>) listViewHandle).setOnItemClickListener(null);
    listViewHandle = null;
  }
}
