/*
 * Connects AddPointActivity's fields to views in the inflated layout, sends three clicks to the
 * activity's onViewClicked handlers, and undoes both on unbind. The constructor looks up each
 * required view in source, casts it to the field's widget type and stores it on the target. The
 * three clickable views are also kept in private fields so unbind can detach their listeners
 * later. unbind runs after the constructor and may run only once; it ends by letting the base
 * binding release its own views.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class AddPointActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set by the constructor and cleared first in unbind, so a second unbind finds null and throws.
   */
  private AddPointActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in the
   * target's ivAddpointSee.
   */
  private View seeButton;

  private View addButton;

  private View selectedParentLayout;

  @UiThread
  public AddPointActivity_ViewBinding(AddPointActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type; the quoted text
    // names the field in that error message.
    target.listLeft = Utils.findRequiredViewAsType(source, R.id.list_left, "field 'listLeft'", ListView.class);
    target.listRight = Utils.findRequiredViewAsType(source, R.id.list_right, "field 'listRight'", ListView.class);
    target.listPointSelected = Utils.findRequiredViewAsType(source, R.id.list_point_selected, "field 'listPointSelected'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_addpoint_see, "field 'ivAddpointSee' and method 'onViewClicked'");
    target.ivAddpointSee = Utils.castView(view, R.id.bt_addpoint_see, "field 'ivAddpointSee'", Button.class);
    seeButton = view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap reaches
    // onViewClicked once. The clicked view is passed so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddpointCount = Utils.findRequiredViewAsType(source, R.id.tv_addpoint_count, "field 'tvAddpointCount'", TextView.class);
    target.rlSelectedLayout = Utils.findRequiredViewAsType(source, R.id.rl_selected_layout, "field 'rlSelectedLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_addpoint_add, "field 'btAddpointAdd' and method 'onViewClicked'");
    target.btAddpointAdd = Utils.castView(view, R.id.bt_addpoint_add, "field 'btAddpointAdd'", Button.class);
    addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSelectedListLayout = Utils.findRequiredViewAsType(source, R.id.ll_selected_list_layout, "field 'llSelectedListLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_selected_list_parent_layout, "field 'llSelectedListParentLayout' and method 'onViewClicked'");
    target.llSelectedListParentLayout = Utils.castView(view, R.id.ll_selected_list_parent_layout, "field 'llSelectedListParentLayout'", LinearLayout.class);
    selectedParentLayout = view;
    // Unlike the two buttons, this tap calls the no-argument onViewClicked overload, so that
    // handler cannot tell which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddPointActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other work so a repeat call fails at the null check above instead of
    // touching released views.
    this.target = null;

    target.listLeft = null;
    target.listRight = null;
    target.listPointSelected = null;
    target.ivAddpointSee = null;
    target.tvAddpointCount = null;
    target.rlSelectedLayout = null;
    target.btAddpointAdd = null;
    target.llSelectedListLayout = null;
    target.llSelectedListParentLayout = null;

    // Removing the listeners drops the anonymous classes that hold target, so they no longer keep
    // the activity reachable through these views.
    seeButton.setOnClickListener(null);
    seeButton = null;
    addButton.setOnClickListener(null);
    addButton = null;
    selectedParentLayout.setOnClickListener(null);
    selectedParentLayout = null;

    // Called last so the base binding releases its views only after this class has cleared its
    // own.
    super.unbind();
  }
}
