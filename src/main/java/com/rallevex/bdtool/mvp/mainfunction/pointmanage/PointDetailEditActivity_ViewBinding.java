/*
 * Binds the point-edit screen's views into fields of a PointDetailEditActivity and routes four
 * clickable views to its single onViewClicked handler. The constructor looks up each view by id in
 * the given source view and casts it to the expected widget type. For each clickable view it also
 * keeps a reference so the listener can be removed later. unbind reverses this: it nulls the
 * activity's fields, removes the listeners, and then calls the base class's unbind. It may be
 * called only once per binding.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class PointDetailEditActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields. Setting it to null marks the binding as
   * cleared, so a second unbind fails fast.
   */
  private PointDetailEditActivity target;

  /**
   * These four View fields exist only so unbind can remove the click listeners. Each is set once
   * in the constructor.
   */
  private View textureRequireView;

  private View sizeRequireView;

  private View joinActivityView;

  private View saveView;

  @UiThread
  public PointDetailEditActivity_ViewBinding(PointDetailEditActivity target, View source) {
    // The base class binding runs first, so its views are bound before this class's own views.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field, stored for unbind,
    // then given a listener.
    View view;
    // Butterknife's findRequiredViewAsType throws if the id is absent from source or the view has
    // a different type. The quoted text names the field in that error message.
    target.detailSupplierName = Utils.findRequiredViewAsType(source, R.id.detail_supplier_name, "field 'detailSupplierName'", TextView.class);
    target.detailSupplierId = Utils.findRequiredViewAsType(source, R.id.detail_supplier_id, "field 'detailSupplierId'", TextView.class);
    target.detailPointPositionTv = Utils.findRequiredViewAsType(source, R.id.detail_point_position_tv, "field 'detailPointPositionTv'", TextView.class);
    target.detailStuffTypeTv = Utils.findRequiredViewAsType(source, R.id.detail_stuff_type_tv, "field 'detailStuffTypeTv'", TextView.class);
    target.detailCurrentStatusTv = Utils.findRequiredViewAsType(source, R.id.detail_current_status_tv, "field 'detailCurrentStatusTv'", TextView.class);
    // Clickable views are found with findRequiredView and cast separately. This way the same View
    // instance is both stored in the field and given the listener.
    view = Utils.findRequiredView(source, R.id.detail_texture_require_tv, "field 'detailTextureRequireTv' and method 'onViewClicked'");
    target.detailTextureRequireTv = Utils.castView(view, R.id.detail_texture_require_tv, "field 'detailTextureRequireTv'", TextView.class);
    textureRequireView = view;
    // Butterknife's DebouncingOnClickListener ignores clicks that arrive before the previous click
    // has been released, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked, so the activity must tell the views
        // apart by the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.detailSizeRequireHeightEt = Utils.findRequiredViewAsType(source, R.id.detail_size_require_height_et, "field 'detailSizeRequireHeightEt'", EditText.class);
    target.detailSizeRequireWidthEt = Utils.findRequiredViewAsType(source, R.id.detail_size_require_width_et, "field 'detailSizeRequireWidthEt'", EditText.class);
    target.detailSizeRequireLayout = Utils.findRequiredViewAsType(source, R.id.detail_size_require_layout, "field 'detailSizeRequireLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_size_require_size_tv, "field 'detailSizeRequireSizeTv' and method 'onViewClicked'");
    target.detailSizeRequireSizeTv = Utils.castView(view, R.id.detail_size_require_size_tv, "field 'detailSizeRequireSizeTv'", TextView.class);
    sizeRequireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailSizeRequireLayoutFixed = Utils.findRequiredViewAsType(source, R.id.detail_size_require_layout_fixed, "field 'detailSizeRequireLayoutFixed'", LinearLayout.class);
    target.detailAvailableCountEt = Utils.findRequiredViewAsType(source, R.id.detail_available_count_et, "field 'detailAvailableCountEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.detail_join_activity_tv, "field 'detailJoinActivityTv' and method 'onViewClicked'");
    target.detailJoinActivityTv = Utils.castView(view, R.id.detail_join_activity_tv, "field 'detailJoinActivityTv'", TextView.class);
    joinActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.detailOtherRemarkEt = Utils.findRequiredViewAsType(source, R.id.detail_other_remark_et, "field 'detailOtherRemarkEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.point_detail_save, "field 'pointDetailSave' and method 'onViewClicked'");
    target.pointDetailSave = Utils.castView(view, R.id.point_detail_save, "field 'pointDetailSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailSizeWarningHeightIv = Utils.findRequiredViewAsType(source, R.id.detail_size_warning_height_iv, "field 'detailSizeWarningHeightIv'", ImageView.class);
    target.detailSizeRequireXTv = Utils.findRequiredViewAsType(source, R.id.detail_size_require_x_tv, "field 'detailSizeRequireXTv'", TextView.class);
    target.detailSizeWarningWidthIv = Utils.findRequiredViewAsType(source, R.id.detail_size_warning_width_iv, "field 'detailSizeWarningWidthIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local before this.target is nulled, so the remaining lines can still reach the
    // activity. Any later call then sees null and throws.
    PointDetailEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding views after unbinding.
    target.detailSupplierName = null;
    target.detailSupplierId = null;
    target.detailPointPositionTv = null;
    target.detailStuffTypeTv = null;
    target.detailCurrentStatusTv = null;
    target.detailTextureRequireTv = null;
    target.detailSizeRequireHeightEt = null;
    target.detailSizeRequireWidthEt = null;
    target.detailSizeRequireLayout = null;
    target.detailSizeRequireSizeTv = null;
    target.detailSizeRequireLayoutFixed = null;
    target.detailAvailableCountEt = null;
    target.detailJoinActivityTv = null;
    target.ivPhoto = null;
    target.ivDelete = null;
    target.tvPrompt = null;
    target.detailOtherRemarkEt = null;
    target.pointDetailSave = null;
    target.detailSizeWarningHeightIv = null;
    target.detailSizeRequireXTv = null;
    target.detailSizeWarningWidthIv = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    textureRequireView.setOnClickListener(null);
    textureRequireView = null;
    sizeRequireView.setOnClickListener(null);
    sizeRequireView = null;
    joinActivityView.setOnClickListener(null);
    joinActivityView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // The parent's cleanup runs last, after this class has released its own bindings.
    super.unbind();
  }
}
