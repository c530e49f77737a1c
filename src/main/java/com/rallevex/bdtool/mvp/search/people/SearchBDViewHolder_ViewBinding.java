/*
 * Binds and unbinds the four TextView fields of SearchBDViewHolder. The constructor looks each
 * view up by id in the row view, and unbind clears the fields again, so the two calls must pair up
 * one to one.
 */
package com.rallevex.bdtool.mvp.search.people;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class SearchBDViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private SearchBDViewHolder target;

  @UiThread
  public SearchBDViewHolder_ViewBinding(SearchBDViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the view or is not a TextView,
    // naming the field in its message.
    target.tvSearchBdName = Utils.findRequiredViewAsType(source, R.id.tv_search_bd_name, "field 'tvSearchBdName'", TextView.class);
    target.tvSearchBdId = Utils.findRequiredViewAsType(source, R.id.tv_search_bd_id, "field 'tvSearchBdId'", TextView.class);
    target.tvSearchBdPart = Utils.findRequiredViewAsType(source, R.id.tv_search_bd_part, "field 'tvSearchBdPart'", TextView.class);
    target.tvSearchBdEmail = Utils.findRequiredViewAsType(source, R.id.tv_search_bd_email, "field 'tvSearchBdEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBDViewHolder target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the holder no longer references the views after unbinding.
    target.tvSearchBdName = null;
    target.tvSearchBdId = null;
    target.tvSearchBdPart = null;
    target.tvSearchBdEmail = null;
  }
}
