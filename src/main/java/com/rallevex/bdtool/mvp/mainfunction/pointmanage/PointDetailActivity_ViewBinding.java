/*
 * Binds PointDetailActivity's twelve view fields to the inflated layout and sends taps on the edit
 * button to the activity's no-argument onViewClicked. unbind reverses this once: it clears each
 * field, removes the button's listener and then calls the base unbind.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class PointDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PointDetailActivity target;

  /**
   * Held only so unbind can reach the edit button's listener; the image click listener that the
   * activity sets is not tracked here.
   */
  private View editButton;

  @UiThread
  public PointDetailActivity_ViewBinding(PointDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if source lacks the id or holds another view type, so the layout must
    // contain all twelve views.
    target.detailPointPositionTv = Utils.findRequiredViewAsType(source, R.id.detail_point_position_tv, "field 'detailPointPositionTv'", TextView.class);
    target.detailStuffTypeTv = Utils.findRequiredViewAsType(source, R.id.detail_stuff_type_tv, "field 'detailStuffTypeTv'", TextView.class);
    target.detailCurrentStatusTv = Utils.findRequiredViewAsType(source, R.id.detail_current_status_tv, "field 'detailCurrentStatusTv'", TextView.class);
    target.detailTextureRequireTv = Utils.findRequiredViewAsType(source, R.id.detail_texture_require_tv, "field 'detailTextureRequireTv'", TextView.class);
    target.detailSizeRequireTv = Utils.findRequiredViewAsType(source, R.id.detail_size_require_tv, "field 'detailSizeRequireTv'", TextView.class);
    target.detailAvailableCountTv = Utils.findRequiredViewAsType(source, R.id.detail_available_count_tv, "field 'detailAvailableCountTv'", TextView.class);
    target.detailJoinActivityTv = Utils.findRequiredViewAsType(source, R.id.detail_join_activity_tv, "field 'detailJoinActivityTv'", TextView.class);
    target.detailPositionDesTv = Utils.findRequiredViewAsType(source, R.id.detail_position_des_tv, "field 'detailPositionDesTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.point_detail_edit, "field 'pointDetailEdit' and method 'onViewClicked'");
    target.pointDetailEdit = Utils.castView(view, R.id.point_detail_edit, "field 'pointDetailEdit'", Button.class);
    editButton = view;
    // Debounced so a quick double tap reaches onViewClicked once instead of opening the editor
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view because the edit button is its only source.
        target.onViewClicked();
      }
    });
    target.detailPointImage = Utils.findRequiredViewAsType(source, R.id.detail_point_image, "field 'detailPointImage'", ImageView.class);
    target.detailSupplierName = Utils.findRequiredViewAsType(source, R.id.detail_supplier_name, "field 'detailSupplierName'", TextView.class);
    target.detailSupplierId = Utils.findRequiredViewAsType(source, R.id.detail_supplier_id, "field 'detailSupplierId'", TextView.class);
  }

  @Override
  public void unbind() {
    PointDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before clearing so a repeat call fails fast at the check above.
    this.target = null;

    target.detailPointPositionTv = null;
    target.detailStuffTypeTv = null;
    target.detailCurrentStatusTv = null;
    target.detailTextureRequireTv = null;
    target.detailSizeRequireTv = null;
    target.detailAvailableCountTv = null;
    target.detailJoinActivityTv = null;
    target.detailPositionDesTv = null;
    target.pointDetailEdit = null;
    target.detailPointImage = null;
    target.detailSupplierName = null;
    target.detailSupplierId = null;

    // The listener holds the target, so removing it means the edit button no longer keeps the
    // activity reachable after unbind.
    editButton.setOnClickListener(null);
    editButton = null;

    // The base class's binding releases its own views last.
    super.unbind();
  }
}
