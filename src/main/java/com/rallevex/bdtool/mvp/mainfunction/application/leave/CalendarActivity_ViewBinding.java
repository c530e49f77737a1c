/*
 * Binds CalendarActivity's calendar, its three period buttons, the total label and the confirm
 * button into its fields, and attaches click handlers to the four buttons. The constructor fills
 * the fields and listeners one view at a time. unbind runs once: it nulls the activity's fields,
 * detaches the four listeners, then lets the base binding release its own views.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.CustomerCalendarView;

public class CalendarActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private CalendarActivity target;

    private View viewAm;
    private View viewWholeDay;
    private View viewPm;
    private View viewConfirm;

    @UiThread
    public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The calendar and the total label are bound by type only and get no click handler.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CustomerCalendarView.class);
        // Each clickable view is looked up once, cast into the activity field, and kept in a
        // private field so unbind can later remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_am, "field 'amTv' and method 'clickAmTv'");
        target.amTv = Utils.castView(view, R.id.tv_am, "field 'amTv'", TextView.class);
        viewAm = view;
        // Each listener calls the matching handler on target; for example, a tap on tv_am runs
        // clickAmTv, which may add a morning entry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAmTv();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_whole_day, "field 'wholeDayTv' and method 'clickWholeDayTv'");
        target.wholeDayTv = Utils.castView(view, R.id.tv_whole_day, "field 'wholeDayTv'", TextView.class);
        viewWholeDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWholeDayTv();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pm, "field 'pmTv' and method 'clickPmTv'");
        target.pmTv = Utils.castView(view, R.id.tv_pm, "field 'pmTv'", TextView.class);
        viewPm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPmTv();
            }
        });
        target.totalDaysTv = Utils.findRequiredViewAsType(source, R.id.tv_total_days, "field 'totalDaysTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'confirmTv' and method 'clickConfirm'");
        target.confirmTv = Utils.castView(view, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local so the activity's fields can still be nulled after
        // this.target is cleared.
        CalendarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields and detaching the listeners removes the references that
        // views and activity hold to each other.
        target.calendarView = null;
        target.amTv = null;
        target.wholeDayTv = null;
        target.pmTv = null;
        target.totalDaysTv = null;
        target.confirmTv = null;

        viewAm.setOnClickListener(null);
        viewAm = null;
        viewWholeDay.setOnClickListener(null);
        viewWholeDay = null;
        viewPm.setOnClickListener(null);
        viewPm = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;

        super.unbind();
    }
}
