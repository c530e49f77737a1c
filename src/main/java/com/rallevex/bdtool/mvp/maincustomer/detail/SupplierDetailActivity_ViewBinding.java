/*
 * Binds the views of SupplierDetailActivity and sets click handlers on three of them. Most fields
 * are looked up by id and type-checked. The contact phone, address and add-record views also get
 * debounced click listeners that call contactSupplier, clickAddr and addVisitRecord on the
 * activity. Those three views are kept in private fields so unbind can detach their listeners
 * after clearing the activity's fields. The base toolbar binding runs first in the constructor and
 * its unbind runs last.
 */
package com.rallevex.bdtool.mvp.maincustomer.detail;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.RoundImageView;

public class SupplierDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private SupplierDetailActivity target;

    /**
     * Held only so unbind can remove the click listener set on this view.
     */
    private View viewContactPhone;

    private View viewAddr;

    private View viewAddRecord;

    @UiThread
    public SupplierDetailActivity_ViewBinding(SupplierDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.supplierLogo = Utils.findRequiredViewAsType(source, R.id.supplier_logo, "field 'supplierLogo'", RoundImageView.class);
        target.supplierNameTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'supplierNameTv'", TextView.class);
        target.supplierTagIv = Utils.findRequiredViewAsType(source, R.id.iv_supplier_tag, "field 'supplierTagIv'", ImageView.class);
        target.supplierIdTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_id, "field 'supplierIdTv'", TextView.class);
        target.distanceFromMeTv = Utils.findRequiredViewAsType(source, R.id.tv_distance_from_me, "field 'distanceFromMeTv'", TextView.class);
        // Looked up untyped first so the same view can be cast into the field and also kept for
        // its listener. The description names both the field and the handler for the error
        // message.
        View view = Utils.findRequiredView(source, R.id.tv_contact_phone, "field 'contactPhoneTv' and method 'contactSupplier'");
        target.contactPhoneTv = Utils.castView(view, R.id.tv_contact_phone, "field 'contactPhoneTv'", TextView.class);
        viewContactPhone = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener refers to the constructor parameter, not the binding's
                // field, so it keeps calling the activity until unbind removes it.
                target.contactSupplier();
            }
        });
        target.scoreTv = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'scoreTv'", TextView.class);
        target.scoreLl = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'scoreLl'", LinearLayout.class);
        // The same look-up, cast and listener steps as for the phone view, reusing the local
        // variable.
        view = Utils.findRequiredView(source, R.id.tv_addr, "field 'addrTv' and method 'clickAddr'");
        target.addrTv = Utils.castView(view, R.id.tv_addr, "field 'addrTv'", TextView.class);
        viewAddr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAddr();
            }
        });
        target.supplierBossTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_boss, "field 'supplierBossTv'", TextView.class);
        // Bound as ViewStub objects; the views behind these stubs are not created here.
        target.logisticalSaleViewStub = Utils.findRequiredViewAsType(source, R.id.stub_logistical_sale, "field 'logisticalSaleViewStub'", ViewStub.class);
        target.homeSaleViewStub = Utils.findRequiredViewAsType(source, R.id.stub_home_sale, "field 'homeSaleViewStub'", ViewStub.class);
        target.homeDetailViewStub = Utils.findRequiredViewAsType(source, R.id.stub_home_detail, "field 'homeDetailViewStub'", ViewStub.class);
        target.tvCompanyStaffcount = Utils.findRequiredViewAsType(source, R.id.tv_company_staffcount, "field 'tvCompanyStaffcount'", TextView.class);
        target.tvSeeBDinfo = Utils.findRequiredViewAsType(source, R.id.tv_see_bdinfo, "field 'tvSeeBDinfo'", TextView.class);
        target.tvSeeRecord = Utils.findRequiredViewAsType(source, R.id.tv_see_record, "field 'tvSeeRecord'", TextView.class);
        target.visitRecordContainerLl = Utils.findRequiredViewAsType(source, R.id.ll_visit_record_container, "field 'visitRecordContainerLl'", LinearLayout.class);
        // Needs only a plain View, so no type cast is made.
        target.viewSplitVisit = Utils.findRequiredView(source, R.id.view_split_visit, "field 'viewSplitVisit'");
        // The third clickable view follows the same pattern and is kept in viewAddRecord for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_add_record, "field 'tvAddRecord' and method 'addVisitRecord'");
        target.tvAddRecord = Utils.castView(view, R.id.tv_add_record, "field 'tvAddRecord'", TextView.class);
        viewAddRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addVisitRecord();
            }
        });
        target.finishedOrderViewStub = Utils.findRequiredViewAsType(source, R.id.stub_finished_order, "field 'finishedOrderViewStub'", ViewStub.class);
        target.canceledOrderViewStub = Utils.findRequiredViewAsType(source, R.id.stub_canceled_order, "field 'canceledOrderViewStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        SupplierDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field first means a later unbind fails at the check above instead of
        // clearing twice.
        this.target = null;

        target.supplierLogo = null;
        target.supplierNameTv = null;
        target.supplierTagIv = null;
        target.supplierIdTv = null;
        target.distanceFromMeTv = null;
        target.contactPhoneTv = null;
        target.scoreTv = null;
        target.scoreLl = null;
        target.addrTv = null;
        target.supplierBossTv = null;
        target.logisticalSaleViewStub = null;
        target.homeSaleViewStub = null;
        target.homeDetailViewStub = null;
        target.tvCompanyStaffcount = null;
        target.tvSeeBDinfo = null;
        target.tvSeeRecord = null;
        target.visitRecordContainerLl = null;
        target.viewSplitVisit = null;
        target.tvAddRecord = null;
        target.finishedOrderViewStub = null;
        target.canceledOrderViewStub = null;

        // Listeners are removed so the views no longer hold callbacks into the activity; each
        // saved view field is then dropped.
        viewContactPhone.setOnClickListener(null);
        viewContactPhone = null;
        viewAddr.setOnClickListener(null);
        viewAddr = null;
        viewAddRecord.setOnClickListener(null);
        viewAddRecord = null;

        // The toolbar views bound by the base class are cleared only after this subclass's own
        // clean-up.
        super.unbind();
    }
}
