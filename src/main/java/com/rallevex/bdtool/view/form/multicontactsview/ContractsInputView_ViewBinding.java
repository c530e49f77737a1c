/*
 * Connects ContractsInputView's three annotated fields to the views of its inflated layout, found
 * through ButterKnife.bind in ContractsInputView.initView, and clears them on unbind.
 */
package com.rallevex.bdtool.view.form.multicontactsview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.form.InputView;

public class ContractsInputView_ViewBinding implements Unbinder {
    private ContractsInputView target;

    @UiThread
    public ContractsInputView_ViewBinding(ContractsInputView target, View source) {
        this.target = target;

        target.deleteIv = Utils.findRequiredViewAsType(source, R.id.deleteIv, "field 'deleteIv'", ImageView.class);
        target.contractsPosTv = Utils.findRequiredViewAsType(source, R.id.contractsPosTv, "field 'contractsPosTv'", TextView.class);
        // The layout id contract_id differs from the field name contractId. The quoted name only
        // appears in the exception thrown when the view is missing or of the wrong class.
        target.contractId = Utils.findRequiredViewAsType(source, R.id.contract_id, "field 'contractId'", InputView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractsInputView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeat unbind throw.
        this.target = null;

        target.deleteIv = null;
        target.contractsPosTv = null;
        target.contractId = null;
    }
}
