/*
 * Connects CustomerAccountInfoFragment's annotated fields to views in its layout and clears them
 * again. The constructor looks up each id under the given root and assigns it to the matching
 * field, and unbind nulls those same fields so the fragment stops referencing the views. A binding
 * is used once: after unbind it holds no target.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class CustomerAccountInfoFragment_ViewBinding implements Unbinder {
    private CustomerAccountInfoFragment target;

    @UiThread
    public CustomerAccountInfoFragment_ViewBinding(CustomerAccountInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted field name goes into that error message.
        target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
        target.tvSupplierId = Utils.findRequiredViewAsType(source, R.id.tv_supplier_id, "field 'tvSupplierId'", TextView.class);
        target.tvSupplierBrand = Utils.findRequiredViewAsType(source, R.id.tv_supplier_brand, "field 'tvSupplierBrand'", TextView.class);
        target.tvSupplierAuditStatus = Utils.findRequiredViewAsType(source, R.id.tv_supplier_audit_status, "field 'tvSupplierAuditStatus'", TextView.class);
        target.tvSupplierDistance = Utils.findRequiredViewAsType(source, R.id.tv_supplier_distance, "field 'tvSupplierDistance'", TextView.class);
        target.tvSupplierPeopleInfo = Utils.findRequiredViewAsType(source, R.id.tv_supplier_people_info, "field 'tvSupplierPeopleInfo'", TextView.class);
        target.tvSupplierContractPeople = Utils.findRequiredViewAsType(source, R.id.tv_supplier_contract_people, "field 'tvSupplierContractPeople'", TextView.class);
        target.tvSupplierTime = Utils.findRequiredViewAsType(source, R.id.tv_supplier_time, "field 'tvSupplierTime'", TextView.class);
        target.tvSupplierAddress = Utils.findRequiredViewAsType(source, R.id.tv_supplier_address, "field 'tvSupplierAddress'", TextView.class);
        target.ivSupplierCall = Utils.findRequiredViewAsType(source, R.id.iv_supplier_call, "field 'ivSupplierCall'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerAccountInfoFragment target = this.target;
        // A second unbind throws rather than doing nothing, and clearing target first is what
        // makes that check hold.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here, so a field added to one list must be
        // added to the other.
        target.tvSupplierName = null;
        target.tvSupplierId = null;
        target.tvSupplierBrand = null;
        target.tvSupplierAuditStatus = null;
        target.tvSupplierDistance = null;
        target.tvSupplierPeopleInfo = null;
        target.tvSupplierContractPeople = null;
        target.tvSupplierTime = null;
        target.tvSupplierAddress = null;
        target.ivSupplierCall = null;
    }
}
