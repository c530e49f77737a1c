/*
 * Connects a SearchSupplierListHolder to its item view. The constructor looks up each of the
 * twelve annotated views in the source view by id and stores it in the matching holder field, and
 * unbind later clears those fields. Every lookup is required, so a layout missing an id, or
 * holding a view of another type, fails at construction with the field name in the message. The
 * holder reference is this binding's only state, and unbind may run only once.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

import org.apmem.tools.layouts.FlowLayout;

public class SearchSupplierListHolder_ViewBinding implements Unbinder {
    private SearchSupplierListHolder target;

    /**
     * Must run on the UI thread, and before update is first called, since update dereferences
     * every field set here.
     */
    @UiThread
    public SearchSupplierListHolder_ViewBinding(SearchSupplierListHolder target, View source) {
        this.target = target;

        target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
        target.tvSupplierTag = Utils.findRequiredViewAsType(source, R.id.tv_supplier_tag, "field 'tvSupplierTag'", TextView.class);
        target.tvSupplierIndustry = Utils.findRequiredViewAsType(source, R.id.tv_supplier_industry, "field 'tvSupplierIndustry'", TextView.class);
        target.tvSupplierGrade = Utils.findRequiredViewAsType(source, R.id.tv_supplier_grade, "field 'tvSupplierGrade'", TextView.class);
        target.tvSupplierProperty = Utils.findRequiredViewAsType(source, R.id.tv_supplier_property, "field 'tvSupplierProperty'", TextView.class);
        target.tvSupplierDistance = Utils.findRequiredViewAsType(source, R.id.tv_supplier_distance, "field 'tvSupplierDistance'", TextView.class);
        target.tvSupplier7day = Utils.findRequiredViewAsType(source, R.id.tv_supplier_7day, "field 'tvSupplier7day'", TextView.class);
        target.tvSupplierAddress = Utils.findRequiredViewAsType(source, R.id.tv_supplier_address, "field 'tvSupplierAddress'", TextView.class);
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", FlowLayout.class);
        target.yufneiKaTips = Utils.findRequiredViewAsType(source, R.id.yufnei_ka_tips, "field 'yufneiKaTips'", TextView.class);
        target.tv28OrderCount = Utils.findRequiredViewAsType(source, R.id.tv28_orderCount, "field 'tv28OrderCount'", TextView.class);
        target.tvRepeatTime = Utils.findRequiredViewAsType(source, R.id.tvRepeatTime, "field 'tvRepeatTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchSupplierListHolder target = this.target;
        // A second call throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding stops holding the holder. The view fields are
        // then nulled so the holder no longer references the item views.
        this.target = null;

        target.tvSupplierName = null;
        target.tvSupplierTag = null;
        target.tvSupplierIndustry = null;
        target.tvSupplierGrade = null;
        target.tvSupplierProperty = null;
        target.tvSupplierDistance = null;
        target.tvSupplier7day = null;
        target.tvSupplierAddress = null;
        target.tagFlowLayout = null;
        target.yufneiKaTips = null;
        target.tv28OrderCount = null;
        target.tvRepeatTime = null;
    }
}
