/*
 * Looks up the tile's icon, label and layout in the item view and assigns them to the holder.
 * unbind clears them once and throws if it is called again.
 */
package com.rallevex.bdtool.mvp.mainme;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

import me.grantland.widget.AutofitTextView;

public class MeFunctionRvHolder_ViewBinding implements Unbinder {
    private MeFunctionRvHolder target;

    /**
     * Each lookup fails with an error naming the field if the id is missing from the item layout
     * or the view has another type.
     */
    @UiThread
    public MeFunctionRvHolder_ViewBinding(MeFunctionRvHolder target2, View source) {
        this.target = target2;
        target2.itemFunctionIcon = Utils.findRequiredViewAsType(source, R.id.item_function_icon, "field 'itemFunctionIcon'", ImageView.class);
        target2.itemFunctionName = Utils.findRequiredViewAsType(source, R.id.item_function_name, "field 'itemFunctionName'", AutofitTextView.class);
        target2.functionItemLayout = Utils.findRequiredViewAsType(source, R.id.function_item_layout, "field 'functionItemLayout'", LinearLayout.class);
    }

    /**
     * The target is cleared before the fields, so a repeated call sees null and throws instead of
     * clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        MeFunctionRvHolder target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.itemFunctionIcon = null;
            target2.itemFunctionName = null;
            target2.functionItemLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
