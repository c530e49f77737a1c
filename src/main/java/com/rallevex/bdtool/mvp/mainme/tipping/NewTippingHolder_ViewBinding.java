/*
 * Finds each view that NewTippingHolder needs inside a row's root view and stores it in the
 * holder's field with the same name, then releases all of them in unbind. Each lookup uses
 * butterknife's required-view helpers, which fail with an exception naming the field if the id is
 * missing from the layout or, for typed lookups, has the wrong class. The constructor and unbind
 * are meant to be called once each, in that order.
 */
package com.rallevex.bdtool.mvp.mainme.tipping;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

/**
 * Holds the target only between construction and unbind. A null target marks the binding as
 * already cleared.
 */
public class NewTippingHolder_ViewBinding implements Unbinder {
    private NewTippingHolder target;

    /**
     * Marked for the UI thread because it reads from and assigns Android views.
     */
    @UiThread
    public NewTippingHolder_ViewBinding(NewTippingHolder target, View source) {
        this.target = target;

        // The quoted field description is only used in the exception message when the view cannot
        // be found or cast. A layout that lacks this id fails here rather than later inside
        // update.
        target.itemNewTippingHolderShopName = Utils.findRequiredViewAsType(source, R.id.item_new_tipping_holder_shop_name, "field 'itemNewTippingHolderShopName'", TextView.class);
        target.itemNewTippingHolderBrandName = Utils.findRequiredViewAsType(source, R.id.item_new_tipping_holder_brand_name, "field 'itemNewTippingHolderBrandName'", TextView.class);
        target.itemNewTippingHolderShopId = Utils.findRequiredViewAsType(source, R.id.item_new_tipping_holder_shop_id, "field 'itemNewTippingHolderShopId'", TextView.class);
        target.itemNewTippingHolderYunfei = Utils.findRequiredViewAsType(source, R.id.item_new_tipping_holder_yunfei, "field 'itemNewTippingHolderYunfei'", TextView.class);
        target.itemNewTippingHolderTichengjine = Utils.findRequiredViewAsType(source, R.id.item_new_tipping_holder_tichengjine, "field 'itemNewTippingHolderTichengjine'", TextView.class);
        target.itemNewTippingHolderOdercount = Utils.findRequiredViewAsType(source, R.id.item_new_tipping_holder_odercount, "field 'itemNewTippingHolderOdercount'", TextView.class);
        target.itemNewTippingHolderRemainday = Utils.findRequiredViewAsType(source, R.id.item_new_tipping_holder_remainday, "field 'itemNewTippingHolderRemainday'", TextView.class);
        // The declare row and button are looked up as LinearLayout and Button, so the layout must
        // use those classes (or subclasses) for these ids.
        target.repeatMerchantDeclareLL = Utils.findRequiredViewAsType(source, R.id.repeatMerchantDeclareLL, "field 'repeatMerchantDeclareLL'", LinearLayout.class);
        target.repeatMerchantDeclareBtn = Utils.findRequiredViewAsType(source, R.id.repeatMerchantDeclareBtn, "field 'repeatMerchantDeclareBtn'", Button.class);
        target.merchantTypeLabelTv = Utils.findRequiredViewAsType(source, R.id.merchantTypeLabelTv, "field 'merchantTypeLabelTv'", TextView.class);
        target.repeatMerchantLabelTv = Utils.findRequiredViewAsType(source, R.id.repeatMerchantLabelTv, "field 'repeatMerchantLabelTv'", TextView.class);
        target.freightIncomeTitleTv = Utils.findRequiredViewAsType(source, R.id.freightIncomeTitleTv, "field 'freightIncomeTitleTv'", TextView.class);
        target.commissionAmountTitleTv = Utils.findRequiredViewAsType(source, R.id.commissionAmountTitleTv, "field 'commissionAmountTitleTv'", TextView.class);
        target.totalListTitleTv = Utils.findRequiredViewAsType(source, R.id.totalListTitleTv, "field 'totalListTitleTv'", TextView.class);
        target.remainingDaysTitleTv = Utils.findRequiredViewAsType(source, R.id.remainingDaysTitleTv, "field 'remainingDaysTitleTv'", TextView.class);
        // The UE groups use the untyped lookup because the holder fields are plain View; the id
        // still has to exist.
        target.groupUeTitle = Utils.findRequiredView(source, R.id.group_ue_title, "field 'groupUeTitle'");
        target.groupUeValue = Utils.findRequiredView(source, R.id.group_ue_value, "field 'groupUeValue'");
        target.itemNewTippingHolderUe = Utils.findRequiredViewAsType(source, R.id.item_new_tipping_holder_ue, "field 'itemNewTippingHolderUe'", TextView.class);
    }

    /**
     * A subclass that overrides unbind must call this implementation, as CallSuper requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewTippingHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the holder's references to the row's views. After this point,
        // a call to update would find null fields.
        target.itemNewTippingHolderShopName = null;
        target.itemNewTippingHolderBrandName = null;
        target.itemNewTippingHolderShopId = null;
        target.itemNewTippingHolderYunfei = null;
        target.itemNewTippingHolderTichengjine = null;
        target.itemNewTippingHolderOdercount = null;
        target.itemNewTippingHolderRemainday = null;
        target.repeatMerchantDeclareLL = null;
        target.repeatMerchantDeclareBtn = null;
        target.merchantTypeLabelTv = null;
        target.repeatMerchantLabelTv = null;
        target.freightIncomeTitleTv = null;
        target.commissionAmountTitleTv = null;
        target.totalListTitleTv = null;
        target.remainingDaysTitleTv = null;
        target.groupUeTitle = null;
        target.groupUeValue = null;
        target.itemNewTippingHolderUe = null;
    }
}
