/*
 * Typed view holder for item_channel_order_up. bind checks that the root contains the order count
 * and order status text views and wraps them. inflate is a convenience that inflates the layout
 * first and then calls bind.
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

public final class ItemChannelOrderUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvOrderStatus;

  private ItemChannelOrderUpBinding(@NonNull RelativeLayout rootView,
          @NonNull RelativeLayout layout, @NonNull TextView tvOrderCount,
          @NonNull TextView tvOrderStatus) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvOrderCount = tvOrderCount;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelOrderUpBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; with attachToParent true it is added to parent,
    // which then must not be null.
    View root = inflater.inflate(R.layout.item_channel_order_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelOrderUpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, tvOrderCount before tvOrderStatus, and the first null ends the
    // block.
    missingId: {
      // Cast of the root; it throws ClassCastException before any lookup if the root is not a
      // RelativeLayout.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tvOrderCount;
      TextView tvOrderCount = rootView.findViewById(id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      return new ItemChannelOrderUpBinding((RelativeLayout) rootView, layout, tvOrderCount,
              tvOrderStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
