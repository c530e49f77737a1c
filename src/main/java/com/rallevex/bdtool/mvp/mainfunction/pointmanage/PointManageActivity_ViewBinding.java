/*
 * Binds PointManageActivity's header, list container, buttons and empty-state layout, and routes
 * the add and mark buttons to its onViewClicked. The constructor finds each required view by id
 * and casts it, keeping the two button views so their listeners can be removed. unbind nulls the
 * activity's fields, detaches both listeners, and then calls the base unbind. It throws if it is
 * called twice.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class PointManageActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Nulled on unbind, which marks the binding as cleared.
   */
  private PointManageActivity target;

  /**
   * Kept only so unbind can remove the add button's listener.
   */
  private View addView;

  private View markView;

  @UiThread
  public PointManageActivity_ViewBinding(PointManageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view: found once, cast into its field, stored, and given a
    // listener.
    View view;
    target.pointSupplierLogo = Utils.findRequiredViewAsType(source, R.id.point_supplier_logo, "field 'pointSupplierLogo'", ImageView.class);
    target.pointSupplierName = Utils.findRequiredViewAsType(source, R.id.point_supplier_name, "field 'pointSupplierName'", TextView.class);
    target.pointSupplierId = Utils.findRequiredViewAsType(source, R.id.point_supplier_id, "field 'pointSupplierId'", TextView.class);
    target.pointLayout = Utils.findRequiredViewAsType(source, R.id.point_layout, "field 'pointLayout'", LinearLayout.class);
    // findRequiredView throws if the id is absent, and the quoted text names the field in the
    // error.
    view = Utils.findRequiredView(source, R.id.point_manage_add, "field 'pointManageAdd' and method 'onViewClicked'");
    target.pointManageAdd = Utils.castView(view, R.id.point_manage_add, "field 'pointManageAdd'", Button.class);
    addView = view;
    // Both buttons share onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_manage_mark, "field 'pointManageMark' and method 'onViewClicked'");
    target.pointManageMark = Utils.castView(view, R.id.point_manage_mark, "field 'pointManageMark'", Button.class);
    markView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemNoDataLayout = Utils.findRequiredViewAsType(source, R.id.item_no_data_layout, "field 'itemNoDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PointManageActivity target = this.target;
    // Fails on a second call instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointSupplierLogo = null;
    target.pointSupplierName = null;
    target.pointSupplierId = null;
    target.pointLayout = null;
    target.pointManageAdd = null;
    target.pointManageMark = null;
    target.itemNoDataLayout = null;

    // Removing the listeners drops the views' references to the captured activity.
    addView.setOnClickListener(null);
    addView = null;
    markView.setOnClickListener(null);
    markView = null;

    // The base class cleanup runs after this class's own cleanup.
    super.unbind();
  }
}
