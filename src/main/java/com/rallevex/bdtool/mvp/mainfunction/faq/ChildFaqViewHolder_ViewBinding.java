/*
 * Finds the row's container and text view in the item layout for the holder and nulls them on
 * unbind; a missing or mistyped view throws during lookup.
 */
package com.rallevex.bdtool.mvp.mainfunction.faq;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class ChildFaqViewHolder_ViewBinding implements Unbinder {
  private ChildFaqViewHolder target;

  @UiThread
  public ChildFaqViewHolder_ViewBinding(ChildFaqViewHolder target, View source) {
    this.target = target;

    target.itemLl = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'itemLl'", LinearLayout.class);
    target.faqTv = Utils.findRequiredViewAsType(source, R.id.tv_faq, "field 'faqTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildFaqViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.itemLl = null;
    target.faqTv = null;
  }
}
