/*
 * Fills a RightHolder's ten view fields from one row view, and unbind clears them again. Each
 * lookup is scoped to source, the row's own view, so rows reused by the list each get their own
 * widgets. unbind nulls exactly the fields the constructor set and forgets the target. After that,
 * any further unbind throws.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class AddPointActivity$RightHolder_ViewBinding implements Unbinder {
  private AddPointActivity.RightHolder target;

  @UiThread
  public AddPointActivity$RightHolder_ViewBinding(AddPointActivity.RightHolder target, View source) {
    this.target = target;

    // Every field is required. A missing id or a wrong widget class raises IllegalStateException
    // here, before the holder is ever used, and the quoted text names the offending field.
    target.ivAddpointItemRightPhoto = Utils.findRequiredViewAsType(source, R.id.iv_addpoint_item_right_photo, "field 'ivAddpointItemRightPhoto'", ImageView.class);
    target.tvAddpointItemRightName = Utils.findRequiredViewAsType(source, R.id.tv_addpoint_item_right_name, "field 'tvAddpointItemRightName'", TextView.class);
    target.tvAddpointItemRightSizeTitle = Utils.findRequiredViewAsType(source, R.id.tv_addpoint_item_right_size_title, "field 'tvAddpointItemRightSizeTitle'", TextView.class);
    target.tvAddpointItemRightSize = Utils.findRequiredViewAsType(source, R.id.tv_addpoint_item_right_size, "field 'tvAddpointItemRightSize'", TextView.class);
    target.cbAddpointItemRightCheck = Utils.findRequiredViewAsType(source, R.id.cb_addpoint_item_right_check, "field 'cbAddpointItemRightCheck'", CheckBox.class);
    target.ivAddpointItemRightMainLayout = Utils.findRequiredViewAsType(source, R.id.iv_addpoint_item_right_main_layout, "field 'ivAddpointItemRightMainLayout'", ConstraintLayout.class);
    // The class passed here must match the field's declared type. This field is an ImageView in
    // RightHolder, so it is looked up as ImageView despite its prefix.
    target.tvAddpointItemCountDown = Utils.findRequiredViewAsType(source, R.id.tv_addpoint_item_count_down, "field 'tvAddpointItemCountDown'", ImageView.class);
    target.tvAddpointItemCountUp = Utils.findRequiredViewAsType(source, R.id.tv_addpoint_item_count_up, "field 'tvAddpointItemCountUp'", ImageView.class);
    target.tvAddpointItemCountContent = Utils.findRequiredViewAsType(source, R.id.tv_addpoint_item_count_content, "field 'tvAddpointItemCountContent'", TextView.class);
    target.llAddpointItemRightLayout = Utils.findRequiredViewAsType(source, R.id.ll_addpoint_item_right_layout, "field 'llAddpointItemRightLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPointActivity.RightHolder target = this.target;
    // The null check catches a repeated unbind. Clearing this.target before the fields means a
    // second call always throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the row's views be collected even if the holder object stays
    // reachable.
    target.ivAddpointItemRightPhoto = null;
    target.tvAddpointItemRightName = null;
    target.tvAddpointItemRightSizeTitle = null;
    target.tvAddpointItemRightSize = null;
    target.cbAddpointItemRightCheck = null;
    target.ivAddpointItemRightMainLayout = null;
    target.tvAddpointItemCountDown = null;
    target.tvAddpointItemCountUp = null;
    target.tvAddpointItemCountContent = null;
    target.llAddpointItemRightLayout = null;
  }
}
