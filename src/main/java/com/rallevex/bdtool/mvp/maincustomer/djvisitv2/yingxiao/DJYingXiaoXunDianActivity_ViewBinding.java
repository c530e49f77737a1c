/*
 * Binds the XunDian visit screen's views into the activity's fields and wires three debounced
 * click handlers (submit, the all-win number entry and add-teach-list) to its methods. The
 * constructor resolves every view from the source root through required-view lookups, which throw
 * if an id is absent or of the wrong type, so the layout must carry each id. The three clickable
 * views are kept in fields so unbind can detach their listeners. unbind must run once; it then
 * clears the target, and a second call throws.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2.yingxiao;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.PunchCardView;
import com.rallevex.bdtool.view.form.InputView;

public class DJYingXiaoXunDianActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Held until unbind so it can null the activity's view fields; null marks the binding as already
   * released.
   */
  private DJYingXiaoXunDianActivity target;

  private View submitView;

  private View storeAllWinNumberView;

  private View addTeachListView;

  @UiThread
  public DJYingXiaoXunDianActivity_ViewBinding(final DJYingXiaoXunDianActivity target, View source) {
    // The toolbar base binding runs first and binds its own views before this class fills in the
    // screen-specific ones.
    super(target, source);

    this.target = target;

    target.tvAddSupplier = Utils.findRequiredViewAsType(source, R.id.tv_add_supplier, "field 'tvAddSupplier'", TextView.class);
    target.llSelectSupplierLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_supplier_layout, "field 'llSelectSupplierLayout'", LinearLayout.class);
    target.punchCard = Utils.findRequiredViewAsType(source, R.id.punch_card, "field 'punchCard'", PunchCardView.class);
    target.llFormLayout = Utils.findRequiredViewAsType(source, R.id.ll_form_layout, "field 'llFormLayout'", LinearLayout.class);
    View view;
    // One lookup serves both the btSubmit field and its click handler, so the same view is cast
    // and also stored for listener removal.
    view= Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onSubmitClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // submit yields a single onSubmitClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick(v);
      }
    });
    target.storeFullTimeEmpTv = Utils.findRequiredViewAsType(source, R.id.storeFullTimeEmpTv, "field 'storeFullTimeEmpTv'", InputView.class);
    target.storePartTimeEmpTv = Utils.findRequiredViewAsType(source, R.id.storePartTimeEmpTv, "field 'storePartTimeEmpTv'", InputView.class);
    target.storeBrandSalesTv = Utils.findRequiredViewAsType(source, R.id.storeBrandSalesTv, "field 'storeBrandSalesTv'", InputView.class);
    target.storeAllWinNumberCountTv = Utils.findRequiredViewAsType(source, R.id.storeAllWinNumberCountTv, "field 'storeAllWinNumberCountTv'", TextView.class);
    // This view only carries a click handler and has no field on the activity, so the binding
    // keeps it only as storeAllWinNumberView.
    view = Utils.findRequiredView(source, R.id.storeAllWinNumberTv, "method 'onClick'");
    storeAllWinNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_teach_list, "method 'addTeachList'");
    addTeachListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTeachList();
      }
    });
  }

  @Override
  public void unbind() {
    DJYingXiaoXunDianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddSupplier = null;
    target.llSelectSupplierLayout = null;
    target.punchCard = null;
    target.llFormLayout = null;
    target.btSubmit = null;
    target.storeFullTimeEmpTv = null;
    target.storePartTimeEmpTv = null;
    target.storeBrandSalesTv = null;
    target.storeAllWinNumberCountTv = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // anonymous listeners, which capture the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    storeAllWinNumberView.setOnClickListener(null);
    storeAllWinNumberView = null;
    addTeachListView.setOnClickListener(null);
    addTeachListView = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
