/*
 * Attaches the close icon, the type field and the ratio field of a DistributionInputView by
 * looking each one up by id in the source view and casting it to its field's type, and sets those
 * fields back to null on unbind.
 */
package com.rallevex.bdtool.view.form.multiDistributionView;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class DistributionInputView_ViewBinding implements Unbinder {
    private DistributionInputView target;

    @UiThread
    public DistributionInputView_ViewBinding(DistributionInputView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing from the layout or the view has
        // another type, so the row layout must contain all three views.
        target.itemCloseIv = Utils.findRequiredViewAsType(source, R.id.itemCloseIv, "field 'itemCloseIv'", ImageView.class);
        target.selectTypeTv = Utils.findRequiredViewAsType(source, R.id.selectTypeTv, "field 'selectTypeTv'", TextView.class);
        target.input1Et = Utils.findRequiredViewAsType(source, R.id.input1Et, "field 'input1Et'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DistributionInputView target = this.target;
        // unbind works only once; a second call throws, because target is set to null before the
        // fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemCloseIv = null;
        target.selectTypeTv = null;
        target.input1Et = null;
    }
}
