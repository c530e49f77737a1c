/*
 * Connects DataCenterEditSortActivity to its layout. The constructor looks up the list and the
 * complete button in the given root view, stores them in the activity's fields, and routes button
 * clicks to clickCompleteEdit through a debouncing listener. unbind reverses this, clearing the
 * fields and the click listener, and may run only once per binding.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.sort;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class DataCenterEditSortActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DataCenterEditSortActivity target;

  private View completeEditView;

  @UiThread
  public DataCenterEditSortActivity_ViewBinding(final DataCenterEditSortActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    // Required lookups throw if the id is missing from the layout, so the failure shows up here
    // rather than later.
    view = Utils.findRequiredView(source, R.id.tv_complete_edit, "field 'tvCompleteEdit' and method 'clickCompleteEdit'");
    target.tvCompleteEdit = Utils.castView(view, R.id.tv_complete_edit, "field 'tvCompleteEdit'", TextView.class);
    completeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickCompleteEdit();
      }
    });
  }

  @Override
  public void unbind() {
    DataCenterEditSortActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvCompleteEdit = null;

    completeEditView.setOnClickListener(null);
    completeEditView = null;

    super.unbind();
  }
}
