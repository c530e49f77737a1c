/*
 * Binds the history row's single text view to SearchHistoryViewHolder and clears it on unbind. The
 * constructor fails if the id is missing or the view is not a TextView.
 */
package com.rallevex.bdtool.mvp.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class SearchHistoryViewHolder_ViewBinding implements Unbinder {
  private SearchHistoryViewHolder target;

  @UiThread
  public SearchHistoryViewHolder_ViewBinding(SearchHistoryViewHolder target, View source) {
    this.target = target;

    target.mSearchHistoryTv = Utils.findRequiredViewAsType(source, R.id.tv_search_history, "field 'mSearchHistoryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryViewHolder target = this.target;
    // A second unbind throws instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchHistoryTv = null;
  }
}
