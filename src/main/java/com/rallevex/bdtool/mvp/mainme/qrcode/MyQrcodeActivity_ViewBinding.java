/*
 * Connects MyQrcodeActivity's three view fields to the views with matching ids under the given
 * root and clears them again on unbind; the base class binding is set up first and torn down last.
 */
package com.rallevex.bdtool.mvp.mainme.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class MyQrcodeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MyQrcodeActivity target;

  @UiThread
  public MyQrcodeActivity_ViewBinding(MyQrcodeActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, and the quoted
    // text names the field in that failure.
    target.qrcodeTvBdName = Utils.findRequiredViewAsType(source, R.id.qrcode_tv_bd_name, "field 'qrcodeTvBdName'", TextView.class);
    target.qrcodeTvBdPosition = Utils.findRequiredViewAsType(source, R.id.qrcode_tv_bd_position, "field 'qrcodeTvBdPosition'", TextView.class);
    target.qrcodeIvQrcode = Utils.findRequiredViewAsType(source, R.id.qrcode_iv_qrcode, "field 'qrcodeIvQrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyQrcodeActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcodeTvBdName = null;
    target.qrcodeTvBdPosition = null;
    target.qrcodeIvQrcode = null;

    super.unbind();
  }
}
