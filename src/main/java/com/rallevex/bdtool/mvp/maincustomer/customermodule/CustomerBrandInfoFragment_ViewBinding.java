/*
 * Binds the brand info fragment's views from an inflated layout and sends clicks on the main
 * account count row to the fragment's onViewClicked. The constructor looks up each view by id and
 * assigns it to the target's fields, keeping the clicked row so unbind can detach its listener.
 * unbind clears every one of those references and may be called only once.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class CustomerBrandInfoFragment_ViewBinding implements Unbinder {
    private CustomerBrandInfoFragment target;
    /**
     * Kept only so unbind can remove the click listener that the constructor sets.
     */
    private View clickedView;

    @UiThread
    public CustomerBrandInfoFragment_ViewBinding(CustomerBrandInfoFragment target, View source) {
        this.target = target;
        target.tvBrandInfoName = Utils.findRequiredViewAsType(source, R.id.tv_brand_info_name, "field 'tvBrandInfoName'", TextView.class);
        target.tvBrandInfoId = Utils.findRequiredViewAsType(source, R.id.tv_brand_info_id, "field 'tvBrandInfoId'", TextView.class);
        target.tvMainaccountCount = Utils.findRequiredViewAsType(source, R.id.tv_mainaccount_count, "field 'tvMainaccountCount'", TextView.class);
        target.tvMainaccountAdd = Utils.findRequiredViewAsType(source, R.id.tv_mainaccount_add, "field 'tvMainaccountAdd'", TextView.class);
        View view;
        // A single lookup serves both the field and the click listener, so the view is fetched
        // untyped first and then cast.
        view = Utils.findRequiredView(source, R.id.ll_mainaccount_count_layout, "field 'llMainaccountCountLayout' and method 'onViewClicked'");
        target.llMainaccountCountLayout = Utils.castView(view, R.id.ll_mainaccount_count_layout, "field 'llMainaccountCountLayout'", LinearLayout.class);
        clickedView = view;
        // The debouncing wrapper suppresses repeated clicks and passes the tapped view on to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.btUpdateBrandInfo = Utils.findRequiredViewAsType(source, R.id.bt_update_brand_info, "field 'btUpdateBrandInfo'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerBrandInfoFragment target = this.target;
        // A second unbind fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvBrandInfoName = null;
        target.tvBrandInfoId = null;
        target.tvMainaccountCount = null;
        target.tvMainaccountAdd = null;
        target.llMainaccountCountLayout = null;
        target.btUpdateBrandInfo = null;

        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
