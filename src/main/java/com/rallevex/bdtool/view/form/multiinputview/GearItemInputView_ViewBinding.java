/*
 * Connects a GearItemInputView to its inflated row layout. The constructor finds the coupon-type
 * text, the count and value inputs, the close icon and the instruction text by id inside source,
 * and assigns them to the view's package-visible fields. unbind releases all five.
 */
package com.rallevex.bdtool.view.form.multiinputview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class GearItemInputView_ViewBinding implements Unbinder {
    private GearItemInputView target;

    @UiThread
    public GearItemInputView_ViewBinding(GearItemInputView target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is absent from source or the view has another
        // type, instead of leaving a null field.
        target.selectTypeTv = Utils.findRequiredViewAsType(source, R.id.selectTypeTv, "field 'selectTypeTv'", TextView.class);
        target.input1Et = Utils.findRequiredViewAsType(source, R.id.input1Et, "field 'input1Et'", EditText.class);
        target.input2Et = Utils.findRequiredViewAsType(source, R.id.input2Et, "field 'input2Et'", EditText.class);
        target.itemCloseIv = Utils.findRequiredViewAsType(source, R.id.itemCloseIv, "field 'itemCloseIv'", ImageView.class);
        target.tvCouponInstruction = Utils.findRequiredViewAsType(source, R.id.tv_coupon_instruction, "field 'tvCouponInstruction'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GearItemInputView target = this.target;
        // target is cleared first, so a second unbind throws rather than running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectTypeTv = null;
        target.input1Et = null;
        target.input2Et = null;
        target.itemCloseIv = null;
        target.tvCouponInstruction = null;
    }
}
