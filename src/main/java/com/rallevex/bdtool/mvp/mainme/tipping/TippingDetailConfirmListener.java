package com.rallevex.bdtool.mvp.mainme.tipping;

import androidx.appcompat.app.AlertDialog;

import com.rallevex.bdtool.entity.mytipping.NewTippingDetailListBean;
import com.rallevex.bdtool.utils.DialogUtils;

/**
 * On confirm, passes the declared bean and the open dialog to NewTippingHolder.onDeclareConfirmed.
 * Cancel needs no action.
 */
public final class TippingDetailConfirmListener implements DialogUtils.OnConfirmAndCancelListener {

    public final NewTippingHolder holder;
    public final NewTippingDetailListBean bean;

    public TippingDetailConfirmListener(NewTippingHolder holder, NewTippingDetailListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onCancel() {
        // The dialog has already dismissed itself; nothing else to undo.
    }

    @Override
    public final void onConfirm(AlertDialog dialog) {
        holder.onDeclareConfirmed(bean, dialog);
    }
}
