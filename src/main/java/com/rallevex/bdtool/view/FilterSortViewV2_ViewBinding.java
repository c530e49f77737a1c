/*
 * Connects a FilterSortViewV2 to its inflated views: the constructor looks each id up in source,
 * casts it and stores it in the target's fields, then sets debounced click listeners on five views
 * that call toggleFilterDetail, toggleSortDetail, close, clickFilterOk and clickResetFilter.
 * unbind reverses this, clearing the fields and listeners, and may succeed only once.
 */
package com.rallevex.bdtool.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

/**
 * Holds the clicked views itself, including the confirm and reset buttons that have no field on
 * the target, so unbind can remove their listeners.
 */
public class FilterSortViewV2_ViewBinding implements Unbinder {
  private FilterSortViewV2 target;

  private View viewFlTagFilter;

  private View viewFlTagSort;

  private View viewContentBg;

  private View viewConfirmFilter;

  private View viewResetFilter;

  @UiThread
  public FilterSortViewV2_ViewBinding(final FilterSortViewV2 target, View source) {
    this.target = target;

    View view;
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_tag_filter, "field 'flTagFilter' and method 'toggleFilterDetail'");
    target.flTagFilter = Utils.castView(view, R.id.fl_tag_filter, "field 'flTagFilter'", FrameLayout.class);
    viewFlTagFilter = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable, so a very fast double tap on a tab toggles the panel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleFilterDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_tag_sort, "field 'flTagSort' and method 'toggleSortDetail'");
    target.flTagSort = Utils.castView(view, R.id.fl_tag_sort, "field 'flTagSort'", FrameLayout.class);
    viewFlTagSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleSortDetail();
      }
    });
    target.rgSortDetail = Utils.findRequiredViewAsType(source, R.id.rg_sort_detail, "field 'rgSortDetail'", RadioGroup.class);
    target.llFilterDetail = Utils.findRequiredViewAsType(source, R.id.ll_filter_detail, "field 'llFilterDetail'", LinearLayout.class);
    target.llFilterContent = Utils.findRequiredViewAsType(source, R.id.ll_filter_content, "field 'llFilterContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_content_bg, "field 'contentBg' and method 'close'");
    target.contentBg = view;
    viewContentBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.limitHeightScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_filter_layout, "field 'limitHeightScrollView'", LimitHeightScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_filter, "method 'clickFilterOk'");
    viewConfirmFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFilterOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_filter, "method 'clickResetFilter'");
    viewResetFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickResetFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterSortViewV2 target = this.target;
    // target is nulled right after this check, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilter = null;
    target.tvSort = null;
    target.flTagFilter = null;
    target.flTagSort = null;
    target.rgSortDetail = null;
    target.llFilterDetail = null;
    target.llFilterContent = null;
    target.contentBg = null;
    target.limitHeightScrollView = null;

    // Removing the listeners drops the click handlers, which hold a reference to target.
    viewFlTagFilter.setOnClickListener(null);
    viewFlTagFilter = null;
    viewFlTagSort.setOnClickListener(null);
    viewFlTagSort = null;
    viewContentBg.setOnClickListener(null);
    viewContentBg = null;
    viewConfirmFilter.setOnClickListener(null);
    viewConfirmFilter = null;
    viewResetFilter.setOnClickListener(null);
    viewResetFilter = null;
  }
}
