/*
 * Binding for item_coupon_budget with a single required value text view; inflate creates the
 * layout and bind resolves the view or throws naming its id.
 */
package com.rallevex.bdtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallevex.bdtool.R;

public final class ItemCouponBudgetBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvItemValue;

  private ItemCouponBudgetBinding(@NonNull ConstraintLayout rootView,
          @NonNull AppCompatTextView tvItemValue) {
    this.rootView = rootView;
    this.tvItemValue = tvItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBudgetBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is added to parent only when asked, so a null parent is fine as long as
    // attachToParent is false.
    View root = inflater.inflate(R.layout.item_coupon_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBudgetBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup; a null result breaks out with id still set for the error message.
    missingId: {
      id = R.id.tv_item_value;
      AppCompatTextView tvItemValue = rootView.findViewById(id);
      if (tvItemValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after the lookup, so a wrong root type fails
      // only once the child was found.
      return new ItemCouponBudgetBinding((ConstraintLayout) rootView, tvItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
