/*
 * Binding helper for ItemMeLayout that implements the ButterKnife Unbinder contract. Its
 * constructor looks up the required ImageView with id iv_left_image in the source view, and unbind
 * throws IllegalStateException when no target is held.
 */
package com.rallevex.bdtool.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class ItemMeLayout_ViewBinding implements Unbinder {
  private ItemMeLayout target;

  @UiThread
  public ItemMeLayout_ViewBinding(ItemMeLayout target, View source) {
    ImageView leftImage = Utils.findRequiredViewAsType(source, R.id.iv_left_image, "field 'ivLeftImage'", ImageView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
