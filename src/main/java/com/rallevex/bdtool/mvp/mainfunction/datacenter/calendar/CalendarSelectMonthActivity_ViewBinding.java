/*
 * Connects a month-picker screen to its layout. The constructor looks up each view by id, stores
 * it in the activity's fields and attaches click handlers, and unbind later undoes all of it. The
 * year arrows call clickLastYear and clickNextYear, the twelve month cells all share onClick and
 * receive the clicked view, and the confirm button calls clickConfirm. The view fields kept here
 * exist only so unbind can detach those handlers. The base toolbar binding is set up first in the
 * constructor and torn down last in unbind, so the base views stay bound for the whole life of
 * this binding.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class CalendarSelectMonthActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Activity whose fields get filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private CalendarSelectMonthActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the activity's own fields are
   * cleared separately.
   */
  private View lastYearView;
  private View nextYearView;
  private View month1View;
  private View month2View;
  private View month3View;
  private View month4View;
  private View month5View;
  private View month6View;
  private View month7View;
  private View month8View;
  private View month9View;
  private View month10View;
  private View month11View;
  private View month12View;
  private View confirmView;

  @UiThread
  public CalendarSelectMonthActivity_ViewBinding(CalendarSelectMonthActivity target, View source) {
    // Base toolbar views are bound before this screen's own views.
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both so an
    // error points to either use.
    view = Utils.findRequiredView(source, R.id.iv_last_year, "field 'ivLastYear' and method 'clickLastYear'");
    target.ivLastYear = Utils.castView(view, R.id.iv_last_year, "field 'ivLastYear'", ImageView.class);
    this.lastYearView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled. The anonymous class captures target, so the view holds a reference to the activity
    // until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLastYear();
      }
    });
    // The year label has no handler, so it is looked up and cast in one call and not kept here.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next_year, "field 'ivNextYear' and method 'clickNextYear'");
    target.ivNextYear = Utils.castView(view, R.id.iv_next_year, "field 'ivNextYear'", ImageView.class);
    this.nextYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNextYear();
      }
    });
    // All twelve month cells forward to the same onClick with the clicked view, so the activity
    // must tell months apart from that view, for example by its id. Adding another cell means a
    // new field here and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.tv_month_1, "field 'tvMonth1' and method 'onClick'");
    target.tvMonth1 = Utils.castView(view, R.id.tv_month_1, "field 'tvMonth1'", TextView.class);
    this.month1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_2, "field 'tvMonth2' and method 'onClick'");
    target.tvMonth2 = Utils.castView(view, R.id.tv_month_2, "field 'tvMonth2'", TextView.class);
    this.month2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_3, "field 'tvMonth3' and method 'onClick'");
    target.tvMonth3 = Utils.castView(view, R.id.tv_month_3, "field 'tvMonth3'", TextView.class);
    this.month3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_4, "field 'tvMonth4' and method 'onClick'");
    target.tvMonth4 = Utils.castView(view, R.id.tv_month_4, "field 'tvMonth4'", TextView.class);
    this.month4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_5, "field 'tvMonth5' and method 'onClick'");
    target.tvMonth5 = Utils.castView(view, R.id.tv_month_5, "field 'tvMonth5'", TextView.class);
    this.month5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_6, "field 'tvMonth6' and method 'onClick'");
    target.tvMonth6 = Utils.castView(view, R.id.tv_month_6, "field 'tvMonth6'", TextView.class);
    this.month6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_7, "field 'tvMonth7' and method 'onClick'");
    target.tvMonth7 = Utils.castView(view, R.id.tv_month_7, "field 'tvMonth7'", TextView.class);
    this.month7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_8, "field 'tvMonth8' and method 'onClick'");
    target.tvMonth8 = Utils.castView(view, R.id.tv_month_8, "field 'tvMonth8'", TextView.class);
    this.month8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_9, "field 'tvMonth9' and method 'onClick'");
    target.tvMonth9 = Utils.castView(view, R.id.tv_month_9, "field 'tvMonth9'", TextView.class);
    this.month9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_10, "field 'tvMonth10' and method 'onClick'");
    target.tvMonth10 = Utils.castView(view, R.id.tv_month_10, "field 'tvMonth10'", TextView.class);
    this.month10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_11, "field 'tvMonth11' and method 'onClick'");
    target.tvMonth11 = Utils.castView(view, R.id.tv_month_11, "field 'tvMonth11'", TextView.class);
    this.month11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_12, "field 'tvMonth12' and method 'onClick'");
    target.tvMonth12 = Utils.castView(view, R.id.tv_month_12, "field 'tvMonth12'", TextView.class);
    this.month12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Returned as a plain View because no cast type is requested; only the background is needed
    // from this strip.
    target.viewColor = Utils.findRequiredView(source, R.id.view_color, "field 'viewColor'");
    target.tvSelectedMonth = Utils.findRequiredViewAsType(source, R.id.tv_selected_week, "field 'tvSelectedMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'clickConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    this.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  /**
   * Reverses the constructor, and calling it a second time throws IllegalStateException because
   * target is already null.
   */
  @Override
  public void unbind() {
    CalendarSelectMonthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the cleared state is recorded; the rest of the method works
    // on the local copy.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even if the activity
    // object lives on.
    target.ivLastYear = null;
    target.tvYear = null;
    target.ivNextYear = null;
    target.tvMonth1 = null;
    target.tvMonth2 = null;
    target.tvMonth3 = null;
    target.tvMonth4 = null;
    target.tvMonth5 = null;
    target.tvMonth6 = null;
    target.tvMonth7 = null;
    target.tvMonth8 = null;
    target.tvMonth9 = null;
    target.tvMonth10 = null;
    target.tvMonth11 = null;
    target.tvMonth12 = null;
    target.viewColor = null;
    target.tvSelectedMonth = null;
    target.tvConfirm = null;

    // Removing each listener drops the reference its handler holds to the activity, and the stored
    // view is then released too.
    this.lastYearView.setOnClickListener(null);
    this.lastYearView = null;
    this.nextYearView.setOnClickListener(null);
    this.nextYearView = null;
    this.month1View.setOnClickListener(null);
    this.month1View = null;
    this.month2View.setOnClickListener(null);
    this.month2View = null;
    this.month3View.setOnClickListener(null);
    this.month3View = null;
    this.month4View.setOnClickListener(null);
    this.month4View = null;
    this.month5View.setOnClickListener(null);
    this.month5View = null;
    this.month6View.setOnClickListener(null);
    this.month6View = null;
    this.month7View.setOnClickListener(null);
    this.month7View = null;
    this.month8View.setOnClickListener(null);
    this.month8View = null;
    this.month9View.setOnClickListener(null);
    this.month9View = null;
    this.month10View.setOnClickListener(null);
    this.month10View = null;
    this.month11View.setOnClickListener(null);
    this.month11View = null;
    this.month12View.setOnClickListener(null);
    this.month12View = null;
    this.confirmView.setOnClickListener(null);
    this.confirmView = null;

    // Base bindings are released last, the reverse of the constructor order.
    super.unbind();
  }
}
