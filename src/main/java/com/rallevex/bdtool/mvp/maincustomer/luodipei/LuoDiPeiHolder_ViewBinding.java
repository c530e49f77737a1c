/*
 * Binds LuoDiPeiHolder's annotated fields to views inside a row's root view in the ButterKnife
 * style. The constructor looks up each id and assigns the view to the holder's package-private
 * field; unbind sets those fields back to null. The only state is the target reference, which is
 * set at construction and cleared by the first unbind. Binding must happen before the holder's
 * update runs, because update calls methods on these fields.
 */
package com.rallevex.bdtool.mvp.maincustomer.luodipei;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class LuoDiPeiHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null once unbind has run, and that is how a repeated unbind is
   * detected.
   */
  private LuoDiPeiHolder target;

  /**
   * findRequiredViewAsType fails if an id is missing from source or the view has the wrong type,
   * and its message names the field. A layout edit that drops or retypes one of these views
   * therefore fails here, when the row is created, rather than later in update.
   */
  @UiThread
  public LuoDiPeiHolder_ViewBinding(LuoDiPeiHolder target, View source) {
    this.target = target;

    target.tvLuodipeiName = Utils.findRequiredViewAsType(source, R.id.tv_luodipei_name, "field 'tvLuodipeiName'", TextView.class);
    target.tvLuodipeiId = Utils.findRequiredViewAsType(source, R.id.tv_luodipei_id, "field 'tvLuodipeiId'", TextView.class);
    target.tvLuodipeiDistance = Utils.findRequiredViewAsType(source, R.id.tv_luodipei_distance, "field 'tvLuodipeiDistance'", TextView.class);
    target.llSupplierLabelContainer = Utils.findRequiredViewAsType(source, R.id.ll_supplier_label_container, "field 'llSupplierLabelContainer'", LinearLayout.class);
    target.llLuodipeiLayout = Utils.findRequiredViewAsType(source, R.id.ll_luodipei_layout, "field 'llLuodipeiLayout'", LinearLayout.class);
    target.tvLastdayOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_lastday_order_count, "field 'tvLastdayOrderCount'", TextView.class);
    target.tvLastdayTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_lastday_ticket_count, "field 'tvLastdayTicketCount'", TextView.class);
    target.tvLastdayRenxiao = Utils.findRequiredViewAsType(source, R.id.tv_lastday_renxiao, "field 'tvLastdayRenxiao'", TextView.class);
    target.tvLastdayOrder7dayJun = Utils.findRequiredViewAsType(source, R.id.tv_lastday_order_7day_jun, "field 'tvLastdayOrder7dayJun'", TextView.class);
    target.tvLastdayTicket7dayJun = Utils.findRequiredViewAsType(source, R.id.tv_lastday_ticket_7day_jun, "field 'tvLastdayTicket7dayJun'", TextView.class);
    target.tvLastdayQishiRenxiaoJun = Utils.findRequiredViewAsType(source, R.id.tv_lastday_qishi_renxiao_jun, "field 'tvLastdayQishiRenxiaoJun'", TextView.class);
    target.tvSupplierAddress = Utils.findRequiredViewAsType(source, R.id.tv_supplier_address, "field 'tvSupplierAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuoDiPeiHolder target = this.target;
    // The field is copied to a local and nulled before the views are cleared, so the clearing
    // happens once; a second call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLuodipeiName = null;
    target.tvLuodipeiId = null;
    target.tvLuodipeiDistance = null;
    target.llSupplierLabelContainer = null;
    target.llLuodipeiLayout = null;
    target.tvLastdayOrderCount = null;
    target.tvLastdayTicketCount = null;
    target.tvLastdayRenxiao = null;
    target.tvLastdayOrder7dayJun = null;
    target.tvLastdayTicket7dayJun = null;
    target.tvLastdayQishiRenxiaoJun = null;
    target.tvSupplierAddress = null;
  }
}
