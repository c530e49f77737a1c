/*
 * Connects SearchAddressActivity's input field and result list to its layout, and routes
 * search-button clicks through a debouncing listener to onClick. unbind clears those fields and
 * the click listener, fails fast if called twice, and then defers to the base toolbar binding.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class SearchAddressActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private SearchAddressActivity target;

  /**
   * Kept so that unbind can detach the click listener from the search button.
   */
  private View searchButtonView;

  @UiThread
  public SearchAddressActivity_ViewBinding(final SearchAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etInputSearch = Utils.findRequiredViewAsType(source, R.id.et_input_search, "field 'etInputSearch'", EditText.class);
    target.lvAddressSearchListview = Utils.findRequiredViewAsType(source, R.id.lv_address_search_listview, "field 'lvAddressSearchListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchAddressActivity target = this.target;
    // A second unbind fails fast, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputSearch = null;
    target.lvAddressSearchListview = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;

    super.unbind();
  }
}
