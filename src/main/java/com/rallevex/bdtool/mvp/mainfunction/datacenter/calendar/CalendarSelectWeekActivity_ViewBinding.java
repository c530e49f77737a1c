/*
 * Connects the week-picker screen to its layout. The constructor finds each required view, stores
 * it in the activity's fields and routes confirm clicks through a debouncing listener to
 * confirmWeek, while unbind clears those fields and detaches the listener.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.SelectWeekCalendarView;

public class CalendarSelectWeekActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private CalendarSelectWeekActivity target;

  /**
   * Kept only so unbind can remove the click listener, which captures the activity.
   */
  private View confirmView;

  @UiThread
  public CalendarSelectWeekActivity_ViewBinding(CalendarSelectWeekActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing or the view has another type.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", SelectWeekCalendarView.class);
    target.tvSelectedWeek = Utils.findRequiredViewAsType(source, R.id.tv_selected_week, "field 'tvSelectedWeek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'confirmWeek'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    this.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmWeek();
      }
    });
    target.viewColor = Utils.findRequiredView(source, R.id.view_color, "field 'viewColor'");
  }

  @Override
  public void unbind() {
    CalendarSelectWeekActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.tvSelectedWeek = null;
    target.tvConfirm = null;
    target.viewColor = null;

    // Detaching the listener drops the view's reference to the activity.
    this.confirmView.setOnClickListener(null);
    this.confirmView = null;

    // Base toolbar bindings are released after this screen's own, the reverse of the constructor.
    super.unbind();
  }
}
