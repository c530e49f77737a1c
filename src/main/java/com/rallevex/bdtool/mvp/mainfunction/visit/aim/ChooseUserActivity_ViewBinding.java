/*
 * Wires ChooseUserActivity's list after the base toolbar bindings: it finds android.R.id.list,
 * stores it as listView and forwards each item click to the activity's onItemClick. unbind undoes
 * this, clearing the field and the click listener before delegating to the base unbind.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.aim;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class ChooseUserActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ChooseUserActivity target;

  private View clickableListView;

  @UiThread
  public ChooseUserActivity_ViewBinding(final ChooseUserActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the layout lacks the
    // list.
    view = Utils.findRequiredView(source, android.R.id.list, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, android.R.id.list, "field 'listView'", ListView.class);
    // The view is kept apart from target.listView so unbind can still detach the listener after
    // that field has been nulled.
    clickableListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    ((AdapterView<?>) clickableListView).setOnItemClickListener(null);
    clickableListView = null;

    super.unbind();
  }
}
