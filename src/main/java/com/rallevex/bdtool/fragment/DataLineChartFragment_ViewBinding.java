/*
 * Connects DataLineChartFragment to its layout. The constructor looks up each required view in
 * source and stores it in the fragment's fields. It routes both radio buttons' check changes to
 * onDayCheckChange and the landscape button's clicks to onLandscapeClicked. It also keeps its own
 * references to the views that have listeners. unbind uses those references to detach the
 * listeners and clear the fragment's fields.
 */
package com.rallevex.bdtool.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

import lecho.lib.hellocharts.view.LineChartView;

public class DataLineChartFragment_ViewBinding implements Unbinder {
  private DataLineChartFragment target;

  /**
   * The listener views are kept separately so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View rbChoose1View;

  private View rbChoose2View;

  private View landscapeView;

  /**
   * Each findRequired call throws if the id is missing from source or the view has the wrong type.
   */
  @UiThread
  public DataLineChartFragment_ViewBinding(final DataLineChartFragment target, View source) {
    this.target = target;

    target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tvChartTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rb_choose1, "field 'rbChoose1' and method 'onDayCheckChange'");
    target.rbChoose1 = Utils.castView(view, R.id.rb_choose1, "field 'rbChoose1'", RadioButton.class);
    rbChoose1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onDayCheckChange(Utils.castParam(p0, "onCheckedChanged", 0, "onDayCheckChange", 0, RadioButton.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_choose2, "field 'rbChoose2' and method 'onDayCheckChange'");
    target.rbChoose2 = Utils.castView(view, R.id.rb_choose2, "field 'rbChoose2'", RadioButton.class);
    rbChoose2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onDayCheckChange(Utils.castParam(p0, "onCheckedChanged", 0, "onDayCheckChange", 0, RadioButton.class), p1);
      }
    });
    target.rgChange = Utils.findRequiredViewAsType(source, R.id.rg_change, "field 'rgChange'", RadioGroup.class);
    target.lcv = Utils.findRequiredViewAsType(source, R.id.lcv, "field 'lcv'", LineChartView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_landscape, "method 'onLandscapeClicked'");
    landscapeView = view;
    // The debouncing listener drops clicks that come too quickly after the last one, which keeps a
    // double tap from opening the landscape screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLandscapeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind call throw instead of running the cleanup again.
    DataLineChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChartTitle = null;
    target.rbChoose1 = null;
    target.rbChoose2 = null;
    target.rgChange = null;
    target.lcv = null;
    target.tvTotal = null;

    ((CompoundButton) rbChoose1View).setOnCheckedChangeListener(null);
    rbChoose1View = null;
    ((CompoundButton) rbChoose2View).setOnCheckedChangeListener(null);
    rbChoose2View = null;
    landscapeView.setOnClickListener(null);
    landscapeView = null;
  }
}
