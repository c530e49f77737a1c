/*
 * Binds PointCommonListActivity's title, list, two buttons and empty-state layout to the inflated
 * view. Both button clicks go to the activity's onViewClicked(View), which tells them apart by id.
 * unbind reverses this once: it clears the fields, removes the button listeners and then lets the
 * base binding release its part.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class PointCommonListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PointCommonListActivity target;

  /**
   * Kept so unbind can remove the cancel button's click listener.
   */
  private View cancelView;

  private View confirmView;

  @UiThread
  public PointCommonListActivity_ViewBinding(PointCommonListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pointSelectTitle = Utils.findRequiredViewAsType(source, R.id.point_select_title, "field 'pointSelectTitle'", TextView.class);
    target.pointSelectLv = Utils.findRequiredViewAsType(source, R.id.point_select_lv, "field 'pointSelectLv'", ListView.class);
    View view;
    // Throws if the layout lacks this id; the quoted text names the field and the method in that
    // message.
    view = Utils.findRequiredView(source, R.id.point_select_cancle, "field 'pointSelectCancle' and method 'onViewClicked'");
    target.pointSelectCancle = Utils.castView(view, R.id.point_select_cancle, "field 'pointSelectCancle'", Button.class);
    cancelView = view;
    // Debouncing filters out rapid repeat taps, so a quick double tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_select_confirm, "field 'pointSelectConfirm' and method 'onViewClicked'");
    target.pointSelectConfirm = Utils.castView(view, R.id.point_select_confirm, "field 'pointSelectConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemNoDataLayout = Utils.findRequiredViewAsType(source, R.id.item_no_data_layout, "field 'itemNoDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PointCommonListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first so a second unbind throws instead of clearing the views twice.
    this.target = null;

    target.pointSelectTitle = null;
    target.pointSelectLv = null;
    target.pointSelectCancle = null;
    target.pointSelectConfirm = null;
    target.itemNoDataLayout = null;

    // Each listener is detached before its reference is dropped, because afterwards nothing here
    // can reach that view.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // Runs last so the base binding clears its own fields after this class has cleared its own.
    super.unbind();
  }
}
