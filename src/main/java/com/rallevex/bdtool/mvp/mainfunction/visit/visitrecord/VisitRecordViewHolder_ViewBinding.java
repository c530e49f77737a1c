/*
 * Connects each of the twelve annotated view fields of a visit record row holder to its view in
 * the row layout, and clears them again on unbind. The constructor looks up each id in the source
 * view and casts it to the field's type. unbind may run once only: it drops the holder reference
 * and then nulls every field, so the views can be released.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.visitrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.RoundImageView;

public class VisitRecordViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields were set. Null after unbind, which marks the bindings as cleared.
     */
    private VisitRecordViewHolder target;

    @UiThread
    public VisitRecordViewHolder_ViewBinding(VisitRecordViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing from the layout or the view has
        // the wrong type. The quoted field name is used in that error message.
        target.mShopLogoRiv = Utils.findRequiredViewAsType(source, R.id.supplier_logo, "field 'mShopLogoRiv'", RoundImageView.class);
        target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'mShopNameTv'", TextView.class);
        target.mIdTv = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mIdTv'", TextView.class);
        target.mShopAddrTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_addr, "field 'mShopAddrTv'", TextView.class);
        target.mShopLabelIv = Utils.findRequiredViewAsType(source, R.id.iv_shop_label, "field 'mShopLabelIv'", ImageView.class);
        target.mVisitAimTv = Utils.findRequiredViewAsType(source, R.id.tv_visit_aim, "field 'mVisitAimTv'", TextView.class);
        target.mVisitFeedbackTv = Utils.findRequiredViewAsType(source, R.id.tv_visit_feedback, "field 'mVisitFeedbackTv'", TextView.class);
        target.mVisitResultTv = Utils.findRequiredViewAsType(source, R.id.tv_visit_result, "field 'mVisitResultTv'", TextView.class);
        target.mVisitBdTv = Utils.findRequiredViewAsType(source, R.id.tv_visit_bd, "field 'mVisitBdTv'", TextView.class);
        target.mVisitTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'mVisitTimeTv'", TextView.class);
        target.mVisitAddrTv = Utils.findRequiredViewAsType(source, R.id.tv_visit_addr, "field 'mVisitAddrTv'", TextView.class);
        target.mVisitTargetTv = Utils.findRequiredViewAsType(source, R.id.tv_visit_person, "field 'mVisitTargetTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VisitRecordViewHolder target = this.target;
        // A second unbind call finds the reference already null and throws rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a retry after this point also reports
        // that the bindings were already cleared.
        this.target = null;

        target.mShopLogoRiv = null;
        target.mShopNameTv = null;
        target.mIdTv = null;
        target.mShopAddrTv = null;
        target.mShopLabelIv = null;
        target.mVisitAimTv = null;
        target.mVisitFeedbackTv = null;
        target.mVisitResultTv = null;
        target.mVisitBdTv = null;
        target.mVisitTimeTv = null;
        target.mVisitAddrTv = null;
        target.mVisitTargetTv = null;
    }
}
