/*
 * Wraps the item_channel_visiter layout so its tvVisitor and tvVisitorCount text views are fields.
 * inflate produces the view and delegates to bind, and bind is the only path to an instance,
 * returning one only when every required view exists.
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

public final class ItemChannelVisiterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final TextView tvVisitorCount;

  private ItemChannelVisiterBinding(@NonNull RelativeLayout rootView,
          @NonNull RelativeLayout layout, @NonNull TextView tvVisitor,
          @NonNull TextView tvVisitorCount) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvVisitor = tvVisitor;
    this.tvVisitorCount = tvVisitorCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelVisiterBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens afterwards when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_channel_visiter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelVisiterBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out with id set to it. For example, if tvVisitor exists but
    // tvVisitorCount does not, id is R.id.tvVisitorCount and the message names that id.
    missingId: {
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tvVisitor;
      TextView tvVisitor = rootView.findViewById(id);
      if (tvVisitor == null) {
        break missingId;
      }

      id = R.id.tvVisitorCount;
      TextView tvVisitorCount = rootView.findViewById(id);
      if (tvVisitorCount == null) {
        break missingId;
      }

      return new ItemChannelVisiterBinding((RelativeLayout) rootView, layout, tvVisitor,
              tvVisitorCount);
    }
    // Reached only through a break; the NullPointerException reports the missing view by resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
