/*
 * Binds the seven label fields of TrainListHolder to views found by ID in the training row layout,
 * and clears them again in unbind. Every lookup is required, so a layout missing any of these IDs,
 * or holding a view of another type under one, throws while the binding is being built. unbind
 * works once: the first call nulls the holder reference, so a later call hits the guard and throws
 * IllegalStateException.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class TrainListHolder_ViewBinding implements Unbinder {
    private TrainListHolder holder;

    @UiThread
    public TrainListHolder_ViewBinding(TrainListHolder holder, View source) {
        this.holder = holder;
        // The quoted field description is only used in the error message when a lookup fails. It
        // does not affect which view is found.
        holder.tvTrainTime = Utils.findRequiredViewAsType(source, R.id.tv_train_time, "field 'tvTrainTime'", TextView.class);
        holder.tvTrainShopName = Utils.findRequiredViewAsType(source, R.id.tv_train_shop_name, "field 'tvTrainShopName'", TextView.class);
        holder.tvTrainShopId = Utils.findRequiredViewAsType(source, R.id.tv_train_shop_id, "field 'tvTrainShopId'", TextView.class);
        holder.tvTrainVenderId = Utils.findRequiredViewAsType(source, R.id.tv_train_vender_id, "field 'tvTrainVenderId'", TextView.class);
        holder.tvTrainVenderName = Utils.findRequiredViewAsType(source, R.id.tv_train_vender_name, "field 'tvTrainVenderName'", TextView.class);
        holder.tvTrainShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_train_shop_address, "field 'tvTrainShopAddress'", TextView.class);
        // The action label is bound last, and it must be bound before the owner calls any of the
        // holder's action-label setters.
        holder.tvTrainSwitchShop = Utils.findRequiredViewAsType(source, R.id.tv_train_switch_shop, "field 'tvTrainSwitchShop'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is read into a local so the fields can still be cleared after the
        // binding's own reference is dropped.
        TrainListHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference before clearing the fields is what makes the second unbind call
        // fail at the check above.
        this.holder = null;
        holder.tvTrainTime = null;
        holder.tvTrainShopName = null;
        holder.tvTrainShopId = null;
        holder.tvTrainVenderId = null;
        holder.tvTrainVenderName = null;
        holder.tvTrainShopAddress = null;
        holder.tvTrainSwitchShop = null;
    }
}
