package com.rallevex.bdtool.mvp.maintodo.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.RefreshLayout;

public class TodoMsgDetailListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private TodoMsgDetailListActivity target;

  private View listContentView;

  @UiThread
  public TodoMsgDetailListActivity_ViewBinding(final TodoMsgDetailListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.topTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_top_tips, "field 'topTipsTv'", TextView.class);
    // The message names both the field and the method, for the error raised when ls_content is
    // absent.
    view = Utils.findRequiredView(source, R.id.ls_content, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.ls_content, "field 'mListView'", ListView.class);
    // Kept so unbind can detach the click listener.
    listContentView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Calls go through the target, so a subclass override of onItemClick receives them.
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    TodoMsgDetailListActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTipsTv = null;
    target.mListView = null;
    target.mRefreshLayout = null;

    ((AdapterView<?>) listContentView).setOnItemClickListener(null);
    listContentView = null;

    // The base toolbar bindings are released last, after this class's own fields.
    super.unbind();
  }
}
