/*
 * Attaches ChargeMindViewHolder's four TextViews to the views of an inflated row and detaches them
 * again. The constructor must run before the holder's update touches the fields, and unbind may
 * run only once per binding.
 */
package com.rallevex.bdtool.mvp.maintodo.chargeremind;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class ChargeMindViewHolder_ViewBinding implements Unbinder {
    private ChargeMindViewHolder holder;

    @UiThread
    public ChargeMindViewHolder_ViewBinding(ChargeMindViewHolder holder, View source) {
        this.holder = holder;
        // Throws if the id is missing from the row or the view is not a TextView; the quoted field
        // text goes into that exception's message.
        holder.name = Utils.findRequiredViewAsType(source, R.id.chargeremind_name, "field 'name'",
                TextView.class);
        holder.id = Utils.findRequiredViewAsType(source, R.id.chargeremind_id, "field 'id'", TextView.class);
        holder.address = Utils.findRequiredViewAsType(source, R.id.chargeremind_address, "field 'address'",
                TextView.class);
        holder.time=Utils.findRequiredViewAsType(source
        ,R.id.chargeremind_time,"field 'time'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null holder means unbind already ran, so a second call fails instead of passing
        // silently.
        ChargeMindViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.holder = null;
        holder.name = null;
        holder.id = null;
        holder.address = null;
        holder.time=null;
    }
}
