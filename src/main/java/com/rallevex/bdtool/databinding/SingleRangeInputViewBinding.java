/*
 * Binds the single_range_input_view layout: two edit texts, a close image, an end container, a
 * plain View, and five text views for units, the start text and a warning. inflate inflates and
 * then calls bind. bind looks up all ten children in a fixed order and builds the binding only
 * when none is missing; otherwise it throws with the missing id's name. The object holds no state
 * beyond these final references.
 */
package com.rallevex.bdtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.rallevex.bdtool.R;

public final class SingleRangeInputViewBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtEnd;

  @NonNull
  public final EditText edtValue;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearEnd;

  @NonNull
  public final View singleMutilLine;

  @NonNull
  public final TextView tvEndUnit;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final TextView tvStartUnit;

  @NonNull
  public final TextView tvValueUnit;

  @NonNull
  public final TextView tvWarning;

  private SingleRangeInputViewBinding(@NonNull LinearLayout rootView,
          @NonNull EditText edtEnd, @NonNull EditText edtValue, @NonNull ImageView ivClose,
          @NonNull LinearLayout linearEnd, @NonNull View singleMutilLine,
          @NonNull TextView tvEndUnit, @NonNull AppCompatTextView tvStart,
          @NonNull TextView tvStartUnit, @NonNull TextView tvValueUnit,
          @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.edtEnd = edtEnd;
    this.edtValue = edtValue;
    this.ivClose = ivClose;
    this.linearEnd = linearEnd;
    this.singleMutilLine = singleMutilLine;
    this.tvEndUnit = tvEndUnit;
    this.tvStart = tvStart;
    this.tvStartUnit = tvStartUnit;
    this.tvValueUnit = tvValueUnit;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRangeInputViewBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; when attachToParent is true the
    // root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.single_range_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRangeInputViewBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in the order of the fields, and id is reassigned before each. Breaking
    // out leaves it on the first absent view; for example, a layout lacking iv_close reports
    // iv_close even if later ids are also missing.
    missingId: {
      id = R.id.edt_end;
      EditText edtEnd = rootView.findViewById(id);
      if (edtEnd == null) {
        break missingId;
      }

      id = R.id.edt_value;
      EditText edtValue = rootView.findViewById(id);
      if (edtValue == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linear_end;
      LinearLayout linearEnd = rootView.findViewById(id);
      if (linearEnd == null) {
        break missingId;
      }

      // Resolved as a plain View, so any view type with this id satisfies the check.
      id = R.id.single_mutil_line;
      View singleMutilLine = rootView.findViewById(id);
      if (singleMutilLine == null) {
        break missingId;
      }

      id = R.id.tv_end_unit;
      TextView tvEndUnit = rootView.findViewById(id);
      if (tvEndUnit == null) {
        break missingId;
      }

      // Typed as AppCompatTextView; findViewById's generic result is cast to it, so a view of
      // another type with this id throws ClassCastException.
      id = R.id.tv_start;
      AppCompatTextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start_unit;
      TextView tvStartUnit = rootView.findViewById(id);
      if (tvStartUnit == null) {
        break missingId;
      }

      id = R.id.tv_value_unit;
      TextView tvValueUnit = rootView.findViewById(id);
      if (tvValueUnit == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the root is cast to LinearLayout here.
      return new SingleRangeInputViewBinding((LinearLayout) rootView, edtEnd, edtValue, ivClose,
              linearEnd, singleMutilLine, tvEndUnit, tvStart, tvStartUnit, tvValueUnit,
              tvWarning);
    }
    // getResourceName gives the readable name of the first missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
