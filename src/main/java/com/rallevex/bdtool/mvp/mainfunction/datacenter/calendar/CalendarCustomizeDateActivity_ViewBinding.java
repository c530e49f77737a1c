/*
 * Binds the date-picker activity's views by id and wires the confirm and reset views to
 * confirmWeek and resetDate. The base toolbar binding runs first through super. Unbind nulls the
 * activity's fields, detaches both click listeners, then lets the base class clear its own
 * bindings.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.CustomizeDateCalendarView;

public class CalendarCustomizeDateActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CalendarCustomizeDateActivity target;

  /**
   * Kept so unbind can detach the listener, because the activity's own field is nulled before
   * that.
   */
  private View viewConfirm;

  private View viewResetDate;

  @UiThread
  public CalendarCustomizeDateActivity_ViewBinding(final CalendarCustomizeDateActivity target,
      View source) {
    super(target, source);
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CustomizeDateCalendarView.class);
    target.tvCustomizeDate = Utils.findRequiredViewAsType(source, R.id.tv_customize_date, "field 'tvCustomizeDate'", TextView.class);
    View view;
    // A single lookup serves both the field and the click method; the description names both for
    // ButterKnife's error if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'confirmWeek'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    // ButterKnife's debouncing listener lets rapid repeat taps produce only one confirmWeek call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmWeek();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_date, "field 'tvResetDate' and method 'resetDate'");
    target.tvResetDate = Utils.castView(view, R.id.tv_reset_date, "field 'tvResetDate'", TextView.class);
    viewResetDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetDate();
      }
    });
    target.viewColorFlag = Utils.findRequiredView(source, R.id.view_color_flag, "field 'viewColorFlag'");
  }

  @Override
  public void unbind() {
    CalendarCustomizeDateActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.tvCustomizeDate = null;
    target.tvConfirm = null;
    target.tvResetDate = null;
    target.viewColorFlag = null;

    // The anonymous listeners capture target, so detaching them removes that reference from the
    // views.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewResetDate.setOnClickListener(null);
    viewResetDate = null;

    // Runs after this class's fields are cleared, so the base class clears its bindings last.
    super.unbind();
  }
}
