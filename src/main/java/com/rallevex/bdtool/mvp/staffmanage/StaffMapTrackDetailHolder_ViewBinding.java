/*
 * Connects a StaffMapTrackDetailHolder to its row view. The constructor looks up each of the five
 * views by id and stores them in the holder's fields, and unbind releases them again. Each binding
 * can be unbound once; a second call throws because the holder reference is already cleared.
 */
package com.rallevex.bdtool.mvp.staffmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class StaffMapTrackDetailHolder_ViewBinding implements Unbinder {
  private StaffMapTrackDetailHolder holder;

  @UiThread
  public StaffMapTrackDetailHolder_ViewBinding(StaffMapTrackDetailHolder target, View source) {
    this.holder = target;

    // findRequiredViewAsType throws if source lacks the id or the view is not of the given type.
    // The quoted field name appears in that error, so the row layout must contain all five ids.
    target.ivMapItemDetailProcess = Utils.findRequiredViewAsType(source, R.id.iv_map_item_detail_process, "field 'ivMapItemDetailProcess'", ImageView.class);
    target.llMapItemDetailDotLayout = Utils.findRequiredViewAsType(source, R.id.ll_map_item_detail_dot_layout, "field 'llMapItemDetailDotLayout'", LinearLayout.class);
    target.ivMapItemDetailAddress = Utils.findRequiredViewAsType(source, R.id.iv_map_item_detail_address, "field 'ivMapItemDetailAddress'", TextView.class);
    target.ivMapItemDetailTime = Utils.findRequiredViewAsType(source, R.id.iv_map_item_detail_time, "field 'ivMapItemDetailTime'", TextView.class);
    target.ivMapItemDetailException = Utils.findRequiredViewAsType(source, R.id.iv_map_item_detail_exception, "field 'ivMapItemDetailException'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffMapTrackDetailHolder holder = this.holder;
    // The holder reference is read and then cleared before the fields are nulled, so this check is
    // what rejects a repeated call.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivMapItemDetailProcess = null;
    holder.llMapItemDetailDotLayout = null;
    holder.ivMapItemDetailAddress = null;
    holder.ivMapItemDetailTime = null;
    holder.ivMapItemDetailException = null;
  }
}
