/*
 * Binds the single result TextView of a KAholder row from its item view and clears it on unbind,
 * which throws if called a second time.
 */
package com.rallevex.bdtool.mvp.maincustomer.ka;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class KASearchActivity$KAholder_ViewBinding implements Unbinder {
  private KASearchActivity.KAholder holder;

  @UiThread
  public KASearchActivity$KAholder_ViewBinding(KASearchActivity.KAholder target, View source) {
    this.holder = target;

    target.tvKaSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_ka_search_result, "field 'tvKaSearchResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KASearchActivity.KAholder target = this.holder;
    // A null holder means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.tvKaSearchResult = null;
  }
}
