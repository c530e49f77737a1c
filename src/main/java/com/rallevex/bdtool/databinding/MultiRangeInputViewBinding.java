/*
 * Typed references into multi_range_input_view: a text view, a linear container and two
 * RangeInputView children named rangeStart and rangeEnd. inflate inflates the layout and calls
 * bind. bind resolves all four children in a fixed order and either builds the binding or throws
 * with the first missing id.
 */
package com.rallevex.bdtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.form.RangeInputView;

public final class MultiRangeInputViewBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView multiItemAdd;

  @NonNull
  public final LinearLayout multiItemsLayout;

  @NonNull
  public final RangeInputView rangeEnd;

  @NonNull
  public final RangeInputView rangeStart;

  private MultiRangeInputViewBinding(@NonNull LinearLayout rootView,
          @NonNull TextView  multiItemAdd, @NonNull LinearLayout multiItemsLayout,
          @NonNull RangeInputView rangeEnd, @NonNull RangeInputView rangeStart) {
    this.rootView = rootView;
    this.multiItemAdd = multiItemAdd;
    this.multiItemsLayout = multiItemsLayout;
    this.rangeEnd = rangeEnd;
    this.rangeStart = rangeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiRangeInputViewBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps bind the same for both cases;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.multi_range_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiRangeInputViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is multi_item_add, multi_items_layout, range_end, range_start; the first
    // missing one ends the block, so later ones are not checked.
    missingId: {
      id = R.id.multi_item_add;
      TextView multiItemAdd = rootView.findViewById(id);
      if (multiItemAdd == null) {
        break missingId;
      }

      id = R.id.multi_items_layout;
      LinearLayout multiItemsLayout = rootView.findViewById(id);
      if (multiItemsLayout == null) {
        break missingId;
      }

      id = R.id.range_end;
      RangeInputView rangeEnd = rootView.findViewById(id);
      if (rangeEnd == null) {
        break missingId;
      }

      id = R.id.range_start;
      RangeInputView rangeStart = rootView.findViewById(id);
      if (rangeStart == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last; a different root type throws
      // ClassCastException even when all children exist.
      return new MultiRangeInputViewBinding((LinearLayout) rootView, multiItemAdd,
              multiItemsLayout, rangeEnd, rangeStart);
    }
    // Converts the saved id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
