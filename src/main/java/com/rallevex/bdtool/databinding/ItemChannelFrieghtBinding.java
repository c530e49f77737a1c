/*
 * Binding for item_channel_frieght: inflate creates the view tree and bind resolves the count and
 * status text views from it, so callers reach them as fields instead of repeated lookups.
 * Construction only happens through bind, which either returns a complete object or throws.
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

public final class ItemChannelFrieghtBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvFreightCount;

  @NonNull
  public final TextView tvFreightStatus;

  private ItemChannelFrieghtBinding(@NonNull RelativeLayout rootView,
          @NonNull RelativeLayout layout,
          @NonNull TextView tvFreightCount, @NonNull TextView tvFreightStatus) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvFreightCount = tvFreightCount;
    this.tvFreightStatus = tvFreightStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelFrieghtBinding inflate(
          @NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params; when attachToParent is true
    // the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_channel_frieght, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelFrieghtBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id still holding the missing
    // resource id; reaching return means both views were found.
    missingId:
    {
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tvFreightCount;
      TextView tvFreightCount = rootView.findViewById(id);
      if (tvFreightCount == null) {
        break missingId;
      }

      id = R.id.tvFreightStatus;
      TextView tvFreightStatus = rootView.findViewById(id);
      if (tvFreightStatus == null) {
        break missingId;
      }

      return new ItemChannelFrieghtBinding((RelativeLayout) rootView, layout,
              tvFreightCount, tvFreightStatus);
    }
    // getResourceName gives a readable name for the missing id, used in the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
