/*
 * Binds the holder's four label fields to views found by ID in the item layout, and later releases
 * them. Construction has to finish before the holder's update runs. unbind nulls the holder
 * reference first, so it works once, and any later call throws.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class DJVisitListSelectHolder_ViewBinding implements Unbinder {
    private DJVisitListSelectHolder holder;

    @UiThread
    public DJVisitListSelectHolder_ViewBinding(DJVisitListSelectHolder holder, View source) {
        this.holder = holder;
        // findRequiredViewAsType throws if the ID is missing from the layout or the view is not a
        // TextView, and it names the quoted field in the message.
        holder.tvDjShopName = Utils.findRequiredViewAsType(source, R.id.tv_dj_shop_name, "field 'tvDjShopName'", TextView.class);
        holder.tvDjShopId = Utils.findRequiredViewAsType(source, R.id.tv_dj_shop_id, "field 'tvDjShopId'", TextView.class);
        holder.tvDjShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_dj_shop_address, "field 'tvDjShopAddress'", TextView.class);
        holder.tvSwitchShop = Utils.findRequiredViewAsType(source, R.id.tv_switch_shop, "field 'tvSwitchShop'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local before it is nulled, so the holder's views can still be
        // cleared below.
        DJVisitListSelectHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first marks the binding as spent, so a repeated unbind fails at
        // the guard above.
        this.holder = null;
        holder.tvDjShopName = null;
        holder.tvDjShopId = null;
        holder.tvDjShopAddress = null;
        holder.tvSwitchShop = null;
    }
}
