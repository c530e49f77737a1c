/*
 * Holds direct references to the views of the item_channel_binding layout. inflate builds the
 * layout and hands its root to bind. bind looks up each required child by id and fails fast with
 * the missing id's resource name, so a binding exists only when every field is set.
 */
package com.rallevex.bdtool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallevex.bdtool.R;

public final class ItemChannelBindingBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvBDStatus;

  @NonNull
  public final TextView tvBind;

  private ItemChannelBindingBinding(@NonNull RelativeLayout rootView,
          @NonNull RelativeLayout layout,
          @NonNull TextView tvBDStatus, @NonNull TextView tvBind) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvBDStatus = tvBDStatus;
    this.tvBind = tvBind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelBindingBinding inflate(
          @NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent supplies layout params, then added by hand; a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_channel_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelBindingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it names the view that was not found.
    missingId:
    {
      // layout is the root view itself; any other root type throws ClassCastException.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tvBDStatus;
      TextView tvBDStatus = rootView.findViewById(id);
      if (tvBDStatus == null) {
        break missingId;
      }

      id = R.id.tvBind;
      TextView tvBind = rootView.findViewById(id);
      if (tvBind == null) {
        break missingId;
      }

      return new ItemChannelBindingBinding((RelativeLayout) rootView, layout,
              tvBDStatus, tvBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
