/*
 * Binds the visit activity's views with ButterKnife. It looks up the punch card and submit button
 * in the source view, failing if either is missing, and routes submit clicks through a debouncing
 * listener to onSubmitClick. unbind clears both fields and the listener, then defers to the base
 * binding. A second unbind throws because the target has already been cleared.
 */
package com.rallevex.bdtool.mvp.maincustomer.kavisit.wuliudailishang;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.PunchCardView;

public class WuLiuDaiLiShangFuNengAddVisitActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private WuLiuDaiLiShangFuNengAddVisitActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View submitButtonView;

  @UiThread
  public WuLiuDaiLiShangFuNengAddVisitActivity_ViewBinding(
      final WuLiuDaiLiShangFuNengAddVisitActivity target, View source) {
    super(target, source);

    this.target = target;

    target.punchCard = Utils.findRequiredViewAsType(source, R.id.punch_card, "field 'punchCard'", PunchCardView.class);
    View view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onSubmitClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WuLiuDaiLiShangFuNengAddVisitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.punchCard = null;
    target.btSubmit = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    super.unbind();
  }
}
