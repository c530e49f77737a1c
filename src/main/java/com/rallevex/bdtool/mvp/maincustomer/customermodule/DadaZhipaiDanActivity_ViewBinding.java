/*
 * Binds the date fields and the list of DadaZhipaiDanActivity to views found in the source view,
 * and wires both date fields to onViewClicked; unbind undoes this. A missing or wrongly typed view
 * makes construction fail through the Utils lookup calls.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class DadaZhipaiDanActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DadaZhipaiDanActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewTimeLeft;

  private View viewTimeRight;

  @UiThread
  public DadaZhipaiDanActivity_ViewBinding(final DadaZhipaiDanActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_time_left, "field 'tvTimeLeft' and method 'onViewClicked'");
    target.tvTimeLeft = Utils.castView(view, R.id.tv_time_left, "field 'tvTimeLeft'", TextView.class);
    viewTimeLeft = view;
    // Debouncing drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_right, "field 'tvTimeRight' and method 'onViewClicked'");
    target.tvTimeRight = Utils.castView(view, R.id.tv_time_right, "field 'tvTimeRight'", TextView.class);
    viewTimeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lvZhipai = Utils.findRequiredViewAsType(source, R.id.lv_zhipai, "field 'lvZhipai'", ListView.class);
  }

  @Override
  public void unbind() {
    DadaZhipaiDanActivity target = this.target;
    // A second unbind is rejected because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeLeft = null;
    target.tvTimeRight = null;
    target.lvZhipai = null;

    viewTimeLeft.setOnClickListener(null);
    viewTimeLeft = null;
    viewTimeRight.setOnClickListener(null);
    viewTimeRight = null;

    // The parent binding is released last, after this class's own views.
    super.unbind();
  }
}
