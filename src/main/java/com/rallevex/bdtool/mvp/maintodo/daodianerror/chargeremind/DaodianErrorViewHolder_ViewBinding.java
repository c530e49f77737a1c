/*
 * Connects DaodianErrorViewHolder's four TextViews to the views of an inflated row and clears them
 * on unbind. Binding has to happen before update touches the fields.
 */
package com.rallevex.bdtool.mvp.maintodo.daodianerror.chargeremind;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class DaodianErrorViewHolder_ViewBinding implements Unbinder {
    private DaodianErrorViewHolder holder;

    @UiThread
    public DaodianErrorViewHolder_ViewBinding(DaodianErrorViewHolder holder, View source) {
        this.holder = holder;
        // Each lookup throws if the id is absent from the row layout or its view is not a
        // TextView; the quoted field text is used in that message.
        holder.name = Utils.findRequiredViewAsType(source, R.id.daodianerror_name, "field 'name'",
                TextView.class);
        holder.id = Utils.findRequiredViewAsType(source, R.id.daodianerror_id, "field 'id'", TextView.class);
        holder.address = Utils.findRequiredViewAsType(source, R.id.daodianerror_address, "field 'address'",
                TextView.class);
        holder.rate = Utils.findRequiredViewAsType(source, R.id.daodianerror_rate, "field 'rate'"
                , TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DaodianErrorViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the holder reference first makes a second unbind throw, and nulling the fields
        // drops the holder's references to the row's views.
        this.holder = null;
        holder.name = null;
        holder.id = null;
        holder.address = null;
        holder.rate = null;
    }
}
