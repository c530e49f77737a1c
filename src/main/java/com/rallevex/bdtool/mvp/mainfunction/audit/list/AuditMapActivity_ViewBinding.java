/*
 * Connects AuditMapActivity's annotated fields and click methods to the inflated layout. It looks
 * up each required view by id, casts it into the activity's field, and installs debounced
 * listeners that call clickCenter, clickSupplierInfo and clickGotoRoute. The three clickable views
 * are kept so unbind can detach their listeners.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseMapActivity_ViewBinding;

public class AuditMapActivity_ViewBinding extends BaseMapActivity_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private AuditMapActivity target;

    private View centerView;
    private View supplierInfoView;
    private View gotoRouteView;

    @UiThread
    public AuditMapActivity_ViewBinding(AuditMapActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is missing, so a layout
        // without any of these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.iv_center, "field 'centerIv' and method 'clickCenter'");
        target.centerIv = Utils.castView(view, R.id.iv_center, "field 'centerIv'", ImageView.class);
        centerView = view;
        // The debouncing listener swallows rapid repeat clicks before calling the activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCenter();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_supplier_info,
                "field 'supplierInfoLL' and method 'clickSupplierInfo'");
        target.supplierInfoLL = Utils.castView(view, R.id.ll_supplier_info, "field 'supplierInfoLL'",
                LinearLayout.class);
        supplierInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSupplierInfo();
            }
        });
        target.supplierNameTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'supplierNameTv'",
                TextView.class);
        target.supplierAddrTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_addr, "field 'supplierAddrTv'",
                TextView.class);
        // The route view is bound only for its click; no field receives it.
        view = Utils.findRequiredView(source, R.id.tv_goto_route, "method 'clickGotoRoute'");
        gotoRouteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGotoRoute();
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled first, so a second unbind throws. The activity's fields and the
        // listeners are then released, and the base class bindings are released last.
        AuditMapActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.centerIv = null;
        target.supplierInfoLL = null;
        target.supplierNameTv = null;
        target.supplierAddrTv = null;

        // Detaching the listeners drops the views' references to the activity.
        centerView.setOnClickListener(null);
        centerView = null;
        supplierInfoView.setOnClickListener(null);
        supplierInfoView = null;
        gotoRouteView.setOnClickListener(null);
        gotoRouteView = null;

        super.unbind();
    }
}
