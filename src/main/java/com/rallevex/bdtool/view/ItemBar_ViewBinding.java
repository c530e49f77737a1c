/*
 * ButterKnife-style binder for ItemBar: the constructor finds eight child views in the given
 * source view by resource id and writes them straight into ItemBar's fields. unbind later nulls
 * those same fields and drops the target. Each lookup is required, so a layout that lacks any of
 * these ids fails during construction instead of leaving a field null.
 */
package com.rallevex.bdtool.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class ItemBar_ViewBinding implements Unbinder {
  private ItemBar target;

  @UiThread
  public ItemBar_ViewBinding(ItemBar target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_add_item_title, "field 'titleTv'", TextView.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.tv_add_item_button, "field 'addTv'", StrokeTextView.class);
    target.itemBarRightImg = Utils.findRequiredViewAsType(source, R.id.item_bar_right_img, "field 'itemBarRightImg'", ImageView.class);
    target.itemTitleLayout = Utils.findRequiredViewAsType(source, R.id.item_title_layout, "field 'itemTitleLayout'", LinearLayout.class);
    target.itemBarFoldableView = Utils.findRequiredViewAsType(source, R.id.item_bar_foldable_view, "field 'itemBarFoldableView'", FoldAbleView.class);
    // itemBarLine is bound as a plain View, so no type cast is checked for it.
    target.itemBarLine = Utils.findRequiredView(source, R.id.item_bar_line, "field 'itemBarLine'");
    target.itemBarRightTextTv = Utils.findRequiredViewAsType(source, R.id.itemBarRightTextTv, "field 'itemBarRightTextTv'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemBar target = this.target;
    // A second unbind call finds target already null and throws, so a binder can be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.addTv = null;
    target.itemBarRightImg = null;
    target.itemTitleLayout = null;
    target.itemBarFoldableView = null;
    target.itemBarLine = null;
    target.itemBarRightTextTv = null;
    target.tvStatus = null;
  }
}
