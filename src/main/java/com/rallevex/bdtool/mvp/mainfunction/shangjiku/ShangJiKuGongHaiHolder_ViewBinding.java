/*
 * Connects the holder's annotated fields to views inside a row and disconnects them again. The
 * constructor looks up each id in the source view and assigns it to the matching field, checking
 * the type where a specific class is required. unbind() nulls every field and the target, so
 * calling it a second time throws. This class must list exactly the holder's @BindView fields, so
 * a field added or renamed there needs a matching line here.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.StrokeTextView;

import org.apmem.tools.layouts.FlowLayout;

public class ShangJiKuGongHaiHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). A null value is what marks the bindings as
   * already cleared.
   */
  private ShangJiKuGongHaiHolder target;

  @UiThread
  public ShangJiKuGongHaiHolder_ViewBinding(ShangJiKuGongHaiHolder target, View source) {
    this.target = target;

    // The quoted field description is the text that findRequiredViewAsType reports when the id is
    // missing from the row or the view has another class.
    target.gonghaiChecker = Utils.findRequiredViewAsType(source, R.id.gonghai_checker, "field 'gonghaiChecker'", RadioButton.class);
    target.gonghaiSupplierName = Utils.findRequiredViewAsType(source, R.id.gonghai_supplier_name, "field 'gonghaiSupplierName'", TextView.class);
    target.gonghaiLiushiTag = Utils.findRequiredViewAsType(source, R.id.gonghai_liushi_tag, "field 'gonghaiLiushiTag'", StrokeTextView.class);
    target.noteTV = Utils.findRequiredViewAsType(source, R.id.noteTV, "field 'noteTV'", TextView.class);
    target.gonghaiMonthOrder = Utils.findRequiredViewAsType(source, R.id.gonghai_month_order, "field 'gonghaiMonthOrder'", TextView.class);
    target.gonghaiDistance = Utils.findRequiredViewAsType(source, R.id.gonghai_distance, "field 'gonghaiDistance'", TextView.class);
    target.gonghaiPeisongMethod = Utils.findRequiredViewAsType(source, R.id.gonghai_peisong_method, "field 'gonghaiPeisongMethod'", TextView.class);
    target.gonghaiOrderDate = Utils.findRequiredViewAsType(source, R.id.gonghai_order_date, "field 'gonghaiOrderDate'", TextView.class);
    target.gonghaiCheckerLayout = Utils.findRequiredViewAsType(source, R.id.gonghai_checker_layout, "field 'gonghaiCheckerLayout'", LinearLayout.class);
    // gonghaiLine is a plain View, so it is looked up without a type check.
    target.gonghaiLine = Utils.findRequiredView(source, R.id.gonghai_line, "field 'gonghaiLine'");
    target.guanlianShanghu = Utils.findRequiredViewAsType(source, R.id.guanlian_shanghu, "field 'guanlianShanghu'", TextView.class);
    target.gonghaiClickLayout = Utils.findRequiredViewAsType(source, R.id.gonghai_click_layout, "field 'gonghaiClickLayout'", LinearLayout.class);
    target.gonghaiTips = Utils.findRequiredViewAsType(source, R.id.gonghai_tips, "field 'gonghaiTips'", TextView.class);
    target.gonghaiMainLayout = Utils.findRequiredViewAsType(source, R.id.gonghai_main_layout, "field 'gonghaiMainLayout'", LinearLayout.class);
    target.gonghaiSupplierId = Utils.findRequiredViewAsType(source, R.id.gonghai_supplier_id, "field 'gonghaiSupplierId'", TextView.class);
    target.gonghaiInfoFlowlayout = Utils.findRequiredViewAsType(source, R.id.gonghai_info_flowlayout, "field 'gonghaiInfoFlowlayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangJiKuGongHaiHolder target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Dropping each reference stops the holder from keeping the row's views alive after unbinding.
    target.gonghaiChecker = null;
    target.gonghaiSupplierName = null;
    target.gonghaiLiushiTag = null;
    target.noteTV = null;
    target.gonghaiMonthOrder = null;
    target.gonghaiDistance = null;
    target.gonghaiPeisongMethod = null;
    target.gonghaiOrderDate = null;
    target.gonghaiCheckerLayout = null;
    target.gonghaiLine = null;
    target.guanlianShanghu = null;
    target.gonghaiClickLayout = null;
    target.gonghaiTips = null;
    target.gonghaiMainLayout = null;
    target.gonghaiSupplierId = null;
    target.gonghaiInfoFlowlayout = null;
  }
}
