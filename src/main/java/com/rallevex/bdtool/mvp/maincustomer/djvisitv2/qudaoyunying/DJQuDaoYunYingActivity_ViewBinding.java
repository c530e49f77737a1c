/*
 * Wires the visit form's views and click handlers into DJQuDaoYunYingActivity. The constructor
 * first lets the toolbar base binding bind its own views. It then assigns sixteen view fields and
 * attaches debounced click listeners to the submit button, the storeAllWinNumberTv view and the
 * add_teach_list view. unbind reverses this: it clears the fields, detaches the three listeners
 * and calls the base unbind last.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2.qudaoyunying;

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

public class DJQuDaoYunYingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Kept apart from the base class's reference so this class can clear its own fields; it is null
   * after unbind.
   */
  private DJQuDaoYunYingActivity target;

  /**
   * These three views hold the listeners and are kept only so unbind can detach them. Two of them,
   * storeAllWinNumberTv and add_teach_list, are stored in no activity field.
   */
  private View submitView;
  private View storeAllWinNumberView;
  private View addTeachListView;

  @UiThread
  public DJQuDaoYunYingActivity_ViewBinding(final DJQuDaoYunYingActivity target, View source) {
    // The base binding runs first, so the toolbar views are bound before this class binds the form
    // views.
    super(target, source);
    this.target = target;

    target.tvAddSupplier = Utils.findRequiredViewAsType(source, R.id.tv_add_supplier, "field 'tvAddSupplier'", TextView.class);
    target.llSelectSupplierLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_supplier_layout, "field 'llSelectSupplierLayout'", LinearLayout.class);
    target.punchCard = Utils.findRequiredViewAsType(source, R.id.punch_card, "field 'punchCard'", PunchCardView.class);
    target.llPhotoLayoutMentouzhao = Utils.findRequiredViewAsType(source, R.id.ll_photo_layout_mentouzhao, "field 'llPhotoLayoutMentouzhao'", LinearLayout.class);
    target.llPhotoLayoutWuliao = Utils.findRequiredViewAsType(source, R.id.ll_photo_layout_wuliao, "field 'llPhotoLayoutWuliao'", LinearLayout.class);
    target.llPhotoLayoutJianhuocang = Utils.findRequiredViewAsType(source, R.id.ll_photo_layout_jianhuocang, "field 'llPhotoLayoutJianhuocang'", LinearLayout.class);
    target.tvDingdanLyl = Utils.findRequiredViewAsType(source, R.id.tv_dingdan_lyl, "field 'tvDingdanLyl'", TextView.class);
    target.tvJianhuoLyl = Utils.findRequiredViewAsType(source, R.id.tv_jianhuo_lyl, "field 'tvJianhuoLyl'", TextView.class);
    target.tvWentiDdl = Utils.findRequiredViewAsType(source, R.id.tv_wenti_ddl, "field 'tvWentiDdl'", TextView.class);
    target.tvQuehuolv = Utils.findRequiredViewAsType(source, R.id.tv_quehuolv, "field 'tvQuehuolv'", TextView.class);
    View view;
    // The button is found once as a plain View because it serves both the btSubmit field and the
    // click handler. castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onSubmitClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    submitView = view;
    // The debouncing listener ignores a click that arrives before the main thread has handled the
    // previous one, so a quick double tap calls onSubmitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
    target.llFormLayout = Utils.findRequiredViewAsType(source, R.id.ll_form_layout, "field 'llFormLayout'", LinearLayout.class);
    target.storeFullTimeEmpTv = Utils.findRequiredViewAsType(source, R.id.storeFullTimeEmpTv, "field 'storeFullTimeEmpTv'", InputView.class);
    target.storePartTimeEmpTv = Utils.findRequiredViewAsType(source, R.id.storePartTimeEmpTv, "field 'storePartTimeEmpTv'", InputView.class);
    target.storeBrandSalesTv = Utils.findRequiredViewAsType(source, R.id.storeBrandSalesTv, "field 'storeBrandSalesTv'", InputView.class);
    target.storeAllWinNumberCountTv = Utils.findRequiredViewAsType(source, R.id.storeAllWinNumberCountTv, "field 'storeAllWinNumberCountTv'", TextView.class);
    // Only the click on this view is routed. The activity's onClick receives the clicked view, so
    // it can tell which view the click came from.
    view = Utils.findRequiredView(source, R.id.storeAllWinNumberTv, "method 'onClick'");
    storeAllWinNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // addTeachList takes no arguments, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.add_teach_list, "method 'addTeachList'");
    addTeachListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTeachList();
      }
    });
  }

  @Override
  public void unbind() {
    DJQuDaoYunYingActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddSupplier = null;
    target.llSelectSupplierLayout = null;
    target.punchCard = null;
    target.llPhotoLayoutMentouzhao = null;
    target.llPhotoLayoutWuliao = null;
    target.llPhotoLayoutJianhuocang = null;
    target.tvDingdanLyl = null;
    target.tvJianhuoLyl = null;
    target.tvWentiDdl = null;
    target.tvQuehuolv = null;
    target.btSubmit = null;
    target.llFormLayout = null;
    target.storeFullTimeEmpTv = null;
    target.storePartTimeEmpTv = null;
    target.storeBrandSalesTv = null;
    target.storeAllWinNumberCountTv = null;

    // The anonymous listeners capture the activity. Removing them stops the views from keeping it
    // reachable after unbind.
    submitView.setOnClickListener(null);
    submitView = null;
    storeAllWinNumberView.setOnClickListener(null);
    storeAllWinNumberView = null;
    addTeachListView.setOnClickListener(null);
    addTeachListView = null;

    // Called last, so the base class clears the toolbar views only after this subclass has cleared
    // its own.
    super.unbind();
  }
}
