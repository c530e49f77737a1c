/*
 * Binds the list view of ChooseCompanyAimActivity and passes its item clicks to the activity's
 * onItemClick with the same four arguments. The list is also kept as listClickTarget so unbind can
 * remove the item listener. unbind clears the activity's field, removes the listener, then
 * releases the base toolbar bindings, and throws if called a second time.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class ChooseCompanyAimActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ChooseCompanyAimActivity activity;

  private View listClickTarget;

  @UiThread
  public ChooseCompanyAimActivity_ViewBinding(ChooseCompanyAimActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    // The list must exist under android.R.id.list and be a ListView, or binding throws.
    view = Utils.findRequiredView(source, android.R.id.list, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, android.R.id.list, "field 'listView'", ListView.class);
    listClickTarget = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCompanyAimActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.listView = null;

    ((AdapterView<?>) listClickTarget).setOnItemClickListener(null);
    listClickTarget = null;

    super.unbind();
  }
}
