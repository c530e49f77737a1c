/*
 * Binds ReviewRejectedActivity's list, refresh layout and empty-text fields after the superclass
 * constructor binds the toolbar views. unbind clears these three fields first and then delegates
 * to the superclass; a second call throws because target is already null.
 */
package com.rallevex.bdtool.mvp.maintodo.reviewrejected;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.RefreshLayout;

public class ReviewRejectedActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ReviewRejectedActivity target;

  @UiThread
  public ReviewRejectedActivity_ViewBinding(ReviewRejectedActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.contentLv = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'contentLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewRejectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLv = null;
    target.refreshLayout = null;
    target.emptyTv = null;

    // Runs last so the base toolbar bindings are released after this class's own fields.
    super.unbind();
  }
}
