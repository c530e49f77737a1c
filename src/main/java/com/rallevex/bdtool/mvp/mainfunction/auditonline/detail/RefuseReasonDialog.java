/*
 * Dialog subclass whose nested RejectHolder is declared for the same item_dialog_online_audit row
 * layout as RefuseReasonActivity.RejectHolder, for use with a ModelAdapter of RefuseReason items.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail;

import android.app.Dialog;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.online.RefuseReason;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

public class RefuseReasonDialog extends Dialog {

    protected RefuseReasonDialog() {
        super(null);
    }

    @ItemViewId(R.layout.item_dialog_online_audit)
    static public class RejectHolder extends ModelAdapter.ViewHolder<RefuseReason> {

        /**
         * Leaves the row's views as the layout inflated them.
         */
        @Override
        public void update(RefuseReason t, ModelAdapter<RefuseReason> adapter) {
        }
    }
}
