/*
 * Binds the seven label fields of TrainRecordListHolder to views found by ID in the
 * training-record row layout, and clears them in unbind. Every lookup is required, so a missing ID
 * or a non-TextView at an ID throws while the binding is built. The first unbind nulls the holder
 * reference and the fields. A second call finds the reference already null and throws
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

public class TrainRecordListHolder_ViewBinding implements Unbinder {
    private TrainRecordListHolder holder;

    @UiThread
    public TrainRecordListHolder_ViewBinding(TrainRecordListHolder holder, View source) {
        this.holder = holder;
        // These IDs have the same names as those bound by TrainListHolder_ViewBinding, but the
        // lookup is in this row's own layout, so each binding resolves its own views.
        holder.tvTrainTime = Utils.findRequiredViewAsType(source, R.id.tv_train_time, "field 'tvTrainTime'", TextView.class);
        holder.tvTrainShopName = Utils.findRequiredViewAsType(source, R.id.tv_train_shop_name, "field 'tvTrainShopName'", TextView.class);
        holder.tvTrainShopId = Utils.findRequiredViewAsType(source, R.id.tv_train_shop_id, "field 'tvTrainShopId'", TextView.class);
        holder.tvTrainVenderId = Utils.findRequiredViewAsType(source, R.id.tv_train_vender_id, "field 'tvTrainVenderId'", TextView.class);
        holder.tvTrainAim = Utils.findRequiredViewAsType(source, R.id.tv_train_aim, "field 'tvTrainAim'", TextView.class);
        holder.tvTrainContent = Utils.findRequiredViewAsType(source, R.id.tv_train_content, "field 'tvTrainContent'", TextView.class);
        holder.tvTrainFeedback = Utils.findRequiredViewAsType(source, R.id.tv_train_feedback, "field 'tvTrainFeedback'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking a local copy lets the fields below be cleared after the binding's reference is
        // set to null.
        TrainRecordListHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first is what turns any repeated unbind into the exception above.
        this.holder = null;
        holder.tvTrainTime = null;
        holder.tvTrainShopName = null;
        holder.tvTrainShopId = null;
        holder.tvTrainVenderId = null;
        holder.tvTrainAim = null;
        holder.tvTrainContent = null;
        holder.tvTrainFeedback = null;
    }
}
