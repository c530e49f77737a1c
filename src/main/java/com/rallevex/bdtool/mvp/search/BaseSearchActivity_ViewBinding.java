/*
 * Binds the search screen's views into the fields of a BaseSearchActivity and wires the search
 * button to its onClickSearch handler, after the superclass has bound the toolbar views. The
 * constructor looks up each view by id in the source view, and unbind reverses the work: it clears
 * the fields and the button listener, then lets the superclass clear its own bindings. Build one
 * binding per activity instance and unbind it at most once.
 */
package com.rallevex.bdtool.mvp.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.AutoLoadMoreListView;

import org.apmem.tools.layouts.FlowLayout;

public class BaseSearchActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private BaseSearchActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View searchButton;

  @UiThread
  public BaseSearchActivity_ViewBinding(BaseSearchActivity target, View source) {
    // The superclass binds the toolbar views first, so those fields are already set when the
    // search fields below are filled.
    super(target, source);

    this.target = target;

    // Butter Knife throws if the id is absent or the view is not of the given class; the quoted
    // string names the field in that error.
    target.mInputSearchEt = Utils.findRequiredViewAsType(source, R.id.et_input_search, "field 'mInputSearchEt'", EditText.class);
    target.mSearchHistoryLv = Utils.findRequiredViewAsType(source, R.id.lv_search_history, "field 'mSearchHistoryLv'", ListView.class);
    target.mHistotyLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_history_label, "field 'mHistotyLabelTv'", TextView.class);
    target.mSupplierLv = Utils.findRequiredViewAsType(source, R.id.lv_supplier, "field 'mSupplierLv'", AutoLoadMoreListView.class);
    target.mSupplierEmptyTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_empty, "field 'mSupplierEmptyTv'", TextView.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
    target.flSearchFlowbox = Utils.findRequiredViewAsType(source, R.id.fl_search_flowbox, "field 'flSearchFlowbox'", FlowLayout.class);
    target.tvFlowboxLabel = Utils.findRequiredViewAsType(source, R.id.tv_flowbox_label, "field 'tvFlowboxLabel'", TextView.class);
    target.tvSearchLabel = Utils.findRequiredViewAsType(source, R.id.tv_search_label, "field 'tvSearchLabel'", TextView.class);
    target.createGroupLL = Utils.findRequiredViewAsType(source, R.id.createGroupLL, "field 'createGroupLL'", LinearLayout.class);
    target.createGroupBtn = Utils.findRequiredViewAsType(source, R.id.createGroupBtn, "field 'createGroupBtn'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClickSearch'");
    searchButton = view;
    // The debouncing listener drops extra taps that arrive before the current click has finished,
    // so a fast double tap calls onClickSearch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSearch(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BaseSearchActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputSearchEt = null;
    target.mSearchHistoryLv = null;
    target.mHistotyLabelTv = null;
    target.mSupplierLv = null;
    target.mSupplierEmptyTv = null;
    target.shareIv = null;
    target.flSearchFlowbox = null;
    target.tvFlowboxLabel = null;
    target.tvSearchLabel = null;
    target.createGroupLL = null;
    target.createGroupBtn = null;

    // Removing the listener lets the button drop its anonymous callback, which holds a reference
    // to the activity.
    searchButton.setOnClickListener(null);
    searchButton = null;

    // Called last so the toolbar bindings are cleared after this class's own fields.
    super.unbind();
  }
}
