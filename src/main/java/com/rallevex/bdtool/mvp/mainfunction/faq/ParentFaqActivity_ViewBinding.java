/*
 * Binds the activity's FAQ list view and routes its item clicks to onItemClick, on top of the base
 * toolbar bindings done by the superclass.
 */
package com.rallevex.bdtool.mvp.mainfunction.faq;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class ParentFaqActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ParentFaqActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View listView;

  @UiThread
  public ParentFaqActivity_ViewBinding(final ParentFaqActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click method; it throws if lv_faq is absent, and
    // castView throws if that view is not a ListView.
    view = Utils.findRequiredView(source, R.id.lv_faq, "field 'faqLv' and method 'onItemClick'");
    target.faqLv = Utils.castView(view, R.id.lv_faq, "field 'faqLv'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Forwards the click with all four arguments unchanged.
        target.onItemClick(parent, itemView, position, id);
      }
    });
  }

  @Override
  public void unbind() {
    ParentFaqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws at the check above.
    this.target = null;

    target.faqLv = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
