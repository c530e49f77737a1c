/*
 * Binds the add-refund screen's layout views to fields of AddRefundActivity and routes their
 * clicks to its handler methods, in the generated ButterKnife style. The constructor looks up each
 * view under the source root and casts it to the field's declared type. For the ten clickable
 * views it also installs a debouncing listener that calls the matching activity method. unbind
 * reverses this: it nulls every field on the activity, detaches each listener, then lets the base
 * toolbar binding clear its own views. The constructor must run before unbind, and unbind works
 * only once.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund.add;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class AddRefundActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * The activity whose fields are filled. It is held until unbind so unbind can null them, and
   * unbind sets it to null to mark the binding as cleared.
   */
  private AddRefundActivity target;

  /**
   * Each clickable view is kept in its own field here, apart from the activity's field, so unbind
   * can still remove its listener after the activity fields are nulled.
   */
  private View viewSelectSupplier;

  private View viewSupplierPhone;

  private View viewAliPay;

  private View viewCreditCard;

  private View viewSelectProvince;

  private View viewSelectCity;

  private View viewSelectBank;

  private View viewSelectSubBank;

  private View viewSelectReason;

  private View viewSubmitApplication;

  /**
   * Must run on the UI thread. Each lookup names the field and method in its description, so a
   * missing or mistyped view fails at once with a readable message rather than as a later
   * NullPointerException.
   */
  @UiThread
  public AddRefundActivity_ViewBinding(final AddRefundActivity target, View source) {
    // The base toolbar binding runs first, so inherited views are bound before this subclass's
    // views.
    super(target, source);

    this.target = target;

    // view is reused for every clickable lookup. Each view is found once, cast into the activity
    // field, stored for unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.fl_click_select_supplier, "field 'flClickSelectSupplier' and method 'selectSupplier'");
    // castView checks the found view against FrameLayout and throws if the layout declares a
    // different type under this id.
    target.flClickSelectSupplier = Utils.castView(view, R.id.fl_click_select_supplier, "field 'flClickSelectSupplier'", FrameLayout.class);
    viewSelectSupplier = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // selectSupplier once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectSupplier(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one step and gets no
    // listener.
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_supplier_phone, "field 'tvSupplierPhone' and method 'changePhone'");
    target.tvSupplierPhone = Utils.castView(view, R.id.tv_supplier_phone, "field 'tvSupplierPhone'", TextView.class);
    viewSupplierPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePhone(v);
      }
    });
    target.llSupplierEx = Utils.findRequiredViewAsType(source, R.id.ll_supplier_ex, "field 'llSupplierEx'", LinearLayout.class);
    target.tvSupplierEx = Utils.findRequiredViewAsType(source, R.id.tv_supplier_ex, "field 'tvSupplierEx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ali_pay, "field 'tvAliPay' and method 'clickAliPay'");
    target.tvAliPay = Utils.castView(view, R.id.tv_ali_pay, "field 'tvAliPay'", TextView.class);
    viewAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAliPay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_credit_card, "field 'tvCreditCard' and method 'clickCreditCard'");
    target.tvCreditCard = Utils.castView(view, R.id.tv_credit_card, "field 'tvCreditCard'", TextView.class);
    viewCreditCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCreditCard(v);
      }
    });
    target.edtAliPay = Utils.findRequiredViewAsType(source, R.id.edt_ali_pay, "field 'edtAliPay'", EditText.class);
    target.llAliPayEx = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay_ex, "field 'llAliPayEx'", LinearLayout.class);
    target.edtCreditCard = Utils.findRequiredViewAsType(source, R.id.edt_credit_card, "field 'edtCreditCard'", EditText.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_click_select_province, "field 'flClickSelectProvince' and method 'selectProvince'");
    target.flClickSelectProvince = Utils.castView(view, R.id.fl_click_select_province, "field 'flClickSelectProvince'", FrameLayout.class);
    viewSelectProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectProvince(v);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_click_select_city, "field 'flClickSelectCity' and method 'selectCity'");
    target.flClickSelectCity = Utils.castView(view, R.id.fl_click_select_city, "field 'flClickSelectCity'", FrameLayout.class);
    viewSelectCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCity(v);
      }
    });
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_click_select_bank, "field 'flClickSelectBank' and method 'selectBank'");
    target.flClickSelectBank = Utils.castView(view, R.id.fl_click_select_bank, "field 'flClickSelectBank'", FrameLayout.class);
    viewSelectBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectBank(v);
      }
    });
    target.tvSubBank = Utils.findRequiredViewAsType(source, R.id.tv_sub_bank, "field 'tvSubBank'", TextView.class);
    // This clickable row is a LinearLayout, unlike the FrameLayout rows above, and its handler is
    // selectSubbranch rather than a name matching the field.
    view = Utils.findRequiredView(source, R.id.ll_click_select_sub_bank, "field 'llClickSelectSubBank' and method 'selectSubbranch'");
    target.llClickSelectSubBank = Utils.castView(view, R.id.ll_click_select_sub_bank, "field 'llClickSelectSubBank'", LinearLayout.class);
    viewSelectSubBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectSubbranch(v);
      }
    });
    target.llCreditCardEx = Utils.findRequiredViewAsType(source, R.id.ll_credit_card_ex, "field 'llCreditCardEx'", LinearLayout.class);
    target.tvPayMethodEx = Utils.findRequiredViewAsType(source, R.id.tv_pay_method_ex, "field 'tvPayMethodEx'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_click_select_reason, "field 'flClickSelectReason' and method 'selectReason'");
    target.flClickSelectReason = Utils.castView(view, R.id.fl_click_select_reason, "field 'flClickSelectReason'", FrameLayout.class);
    viewSelectReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectReason(v);
      }
    });
    target.llRefundReasonEx = Utils.findRequiredViewAsType(source, R.id.ll_refund_reason_ex, "field 'llRefundReasonEx'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_application, "field 'tvSubmitApplication' and method 'submitApplication'");
    target.tvSubmitApplication = Utils.castView(view, R.id.tv_submit_application, "field 'tvSubmitApplication'", TextView.class);
    viewSubmitApplication = view;
    // The submit handler takes no argument, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitApplication();
      }
    });
  }

  /**
   * Releases every reference this binding created, so the activity and its views can be collected
   * once the activity is gone.
   */
  @Override
  public void unbind() {
    AddRefundActivity target = this.target;
    // A second call finds target already null and throws, which makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the work below, so the binding reads as unbound even if a later
    // step throws.
    this.target = null;

    target.flClickSelectSupplier = null;
    target.tvSupplierName = null;
    target.tvSupplierPhone = null;
    target.llSupplierEx = null;
    target.tvSupplierEx = null;
    target.tvAliPay = null;
    target.tvCreditCard = null;
    target.edtAliPay = null;
    target.llAliPayEx = null;
    target.edtCreditCard = null;
    target.tvProvince = null;
    target.flClickSelectProvince = null;
    target.tvCity = null;
    target.flClickSelectCity = null;
    target.tvBank = null;
    target.flClickSelectBank = null;
    target.tvSubBank = null;
    target.llClickSelectSubBank = null;
    target.llCreditCardEx = null;
    target.tvPayMethodEx = null;
    target.tvRefundReason = null;
    target.flClickSelectReason = null;
    target.llRefundReasonEx = null;
    target.tvSubmitApplication = null;

    // Each anonymous listener captures target, so a listener left on a view would keep the
    // activity reachable through that view.
    viewSelectSupplier.setOnClickListener(null);
    viewSelectSupplier = null;
    viewSupplierPhone.setOnClickListener(null);
    viewSupplierPhone = null;
    viewAliPay.setOnClickListener(null);
    viewAliPay = null;
    viewCreditCard.setOnClickListener(null);
    viewCreditCard = null;
    viewSelectProvince.setOnClickListener(null);
    viewSelectProvince = null;
    viewSelectCity.setOnClickListener(null);
    viewSelectCity = null;
    viewSelectBank.setOnClickListener(null);
    viewSelectBank = null;
    viewSelectSubBank.setOnClickListener(null);
    viewSelectSubBank = null;
    viewSelectReason.setOnClickListener(null);
    viewSelectReason = null;
    viewSubmitApplication.setOnClickListener(null);
    viewSubmitApplication = null;

    // Called last, so the base class clears its toolbar views after this subclass's fields.
    super.unbind();
  }
}
