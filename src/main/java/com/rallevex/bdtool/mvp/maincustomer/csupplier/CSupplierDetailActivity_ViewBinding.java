/*
 * Binds the supplier detail screen's id and phone text views to CSupplierDetailActivity and clears
 * them on unbind. The base binding runs first when binding and last when clearing.
 */
package com.rallevex.bdtool.mvp.maincustomer.csupplier;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class CSupplierDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private CSupplierDetailActivity target;

    @UiThread
    public CSupplierDetailActivity_ViewBinding(CSupplierDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups fail straight away, naming the field, if the id is missing or the view
        // is not a TextView.
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        CSupplierDetailActivity target = this.target;
        // Only the first unbind passes this check, and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvId = null;
        target.tvPhone = null;

        // The base class clears its inherited fields after this screen's own ones.
        super.unbind();
    }
}
