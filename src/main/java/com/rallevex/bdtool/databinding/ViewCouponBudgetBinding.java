/*
 * View holder for view_coupon_budget exposing a detail text, a linear container, an arrow image
 * and a title text. inflate builds the layout and passes its root to bind. bind resolves the four
 * children in order and returns a binding only when all exist, so callers can use every field
 * without null checks.
 */
package com.rallevex.bdtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallevex.bdtool.R;

public final class ViewCouponBudgetBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView budgetDetail;

  @NonNull
  public final LinearLayout cityGroup;

  @NonNull
  public final AppCompatImageView ivArrowUp;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewCouponBudgetBinding(@NonNull ConstraintLayout rootView,
          @NonNull AppCompatTextView budgetDetail, @NonNull LinearLayout cityGroup,
          @NonNull AppCompatImageView ivArrowUp, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.budgetDetail = budgetDetail;
    this.cityGroup = cityGroup;
    this.ivArrowUp = ivArrowUp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponBudgetBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView does so when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_coupon_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCouponBudgetBinding bind(@NonNull View rootView) {
    int id;
    // budget_detail, city_group, iv_arrow_up and tv_title are checked in that order; the first one
    // missing breaks out with its id kept.
    missingId: {
      id = R.id.budget_detail;
      AppCompatTextView budgetDetail = rootView.findViewById(id);
      if (budgetDetail == null) {
        break missingId;
      }

      id = R.id.city_group;
      LinearLayout cityGroup = rootView.findViewById(id);
      if (cityGroup == null) {
        break missingId;
      }

      id = R.id.iv_arrow_up;
      // Declared as AppCompatImageView, so a view of another class under this id fails with
      // ClassCastException rather than the missing-view exception.
      AppCompatImageView ivArrowUp = rootView.findViewById(id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four views were found; the root is cast to ConstraintLayout last.
      return new ViewCouponBudgetBinding((ConstraintLayout) rootView, budgetDetail, cityGroup,
              ivArrowUp, tvTitle);
    }
    // Turns the kept id into a resource name for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
