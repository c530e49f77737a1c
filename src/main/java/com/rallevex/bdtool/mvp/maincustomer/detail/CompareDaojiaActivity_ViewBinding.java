/*
 * Binds the three fragment containers of CompareDaojiaActivity on top of the toolbar views that
 * the base binding handles. The base constructor runs first, and unbind clears this class's fields
 * before handing off to the base unbind.
 */
package com.rallevex.bdtool.mvp.maincustomer.detail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class CompareDaojiaActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private CompareDaojiaActivity target;

    @UiThread
    public CompareDaojiaActivity_ViewBinding(CompareDaojiaActivity target, View source) {
        // The base binding's views are bound before this class's own fields.
        super(target, source);

        this.target = target;

        target.fragmentLayout1 = Utils.findRequiredViewAsType(source, R.id.fragment_layout1, "field 'fragmentLayout1'", LinearLayout.class);
        target.fragmentLayout2 = Utils.findRequiredViewAsType(source, R.id.fragment_layout2, "field 'fragmentLayout2'", LinearLayout.class);
        target.fragmentLayout3 = Utils.findRequiredViewAsType(source, R.id.fragment_layout3, "field 'fragmentLayout3'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CompareDaojiaActivity target = this.target;
        // A repeated unbind throws here before anything is cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentLayout1 = null;
        target.fragmentLayout2 = null;
        target.fragmentLayout3 = null;

        // The base class clears its own bindings last, after this subclass has finished.
        super.unbind();
    }
}
