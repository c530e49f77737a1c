/*
 * Binds the list, save button and tips text of VisitRemarkInfoActivity, and routes save-button
 * clicks to onViewClicked. This comes on top of what the toolbar base binding sets up.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class VisitRemarkInfoActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

  private VisitRemarkInfoActivity target;

  private View saveButtonView;

  @UiThread
  public VisitRemarkInfoActivity_ViewBinding(final VisitRemarkInfoActivity target, View source) {
    // The base binding runs first, so its views are bound before these. unbind mirrors this by
    // calling super.unbind last.
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_remark_info_recycleview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_remark_info_save, "field 'btRemarkInfoSave' and method 'onViewClicked'");
    target.btRemarkInfoSave = Utils.castView(view, R.id.bt_remark_info_save, "field 'btRemarkInfoSave'", Button.class);
    // The button view is kept so unbind can detach its click listener after the target's fields
    // are cleared.
    saveButtonView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap calls onViewClicked,
    // which saves and finishes, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvRemarkInfoTips = Utils.findRequiredViewAsType(source, R.id.tv_remark_info_tips, "field 'tvRemarkInfoTips'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitRemarkInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btRemarkInfoSave = null;
    target.tvRemarkInfoTips = null;

    // The listener captures target, so it is removed to stop a later click from reaching a
    // released activity.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    super.unbind();
  }
}
