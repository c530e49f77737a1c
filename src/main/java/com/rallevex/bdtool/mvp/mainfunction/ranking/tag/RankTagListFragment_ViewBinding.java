/*
 * Binds RankTagListFragment's list and empty view and routes list item clicks to the fragment's
 * onItemClick. unbind clears both fields and removes the click listener. The list view is also
 * kept in rankLvView, so unbind can still reach it after the target's field has been nulled.
 */
package com.rallevex.bdtool.mvp.mainfunction.ranking.tag;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class RankTagListFragment_ViewBinding implements Unbinder {
  private RankTagListFragment target;

  private View rankLvView;

  @UiThread
  public RankTagListFragment_ViewBinding(final RankTagListFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, so the error message names both
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.list, "field 'rankLv' and method 'onItemClick'");
    target.rankLv = Utils.castView(view, R.id.list, "field 'rankLv'", ListView.class);
    rankLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Passes all four click arguments through unchanged to the fragment's annotated handler.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankTagListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankLv = null;
    target.emptyView = null;

    ((AdapterView<?>) rankLvView).setOnItemClickListener(null);
    rankLvView = null;
  }
}
