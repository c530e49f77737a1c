package com.rallevex.bdtool.mvp.maintodo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.RefreshLayout;

public class TodoListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private TodoListActivity target;

  private View listContentView;

  @UiThread
  public TodoListActivity_ViewBinding(final TodoListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    // The message names both the field and the method, for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.ls_content, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.ls_content, "field 'mListView'", ListView.class);
    // Kept so unbind can detach the click listener.
    listContentView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    TodoListActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mListView = null;
    target.emptyView = null;

    ((AdapterView<?>) listContentView).setOnItemClickListener(null);
    listContentView = null;

    // The base toolbar bindings are released last, after this class's own fields.
    super.unbind();
  }
}
