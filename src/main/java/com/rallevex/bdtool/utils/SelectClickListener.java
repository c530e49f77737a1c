/*
 * Click listener that holds the selection dialog's state, captured at construction, and passes it
 * with the clicked view to DialogUtils.handleSelectClick on every click. The fields keep the
 * references passed in, not copies, so any change made to the lists, the AtomicBoolean or the
 * container is seen by every other holder. Raw List types give no element type checking.
 */
package com.rallevex.bdtool.utils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.rallevex.bdtool.entity.IdNameBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SelectClickListener implements View.OnClickListener {
    public final DialogUtils.OnMySelectedListener listener;
    public final boolean multiple;
    public final List items;
    public final IdNameBean selectedItem;
    public final AtomicBoolean selectedFlag;
    public final LinearLayout container;
    public final List selectedItems;
    public final AlertDialog dialog;

    public SelectClickListener(DialogUtils.OnMySelectedListener listener, boolean multiple, List items, IdNameBean selectedItem, AtomicBoolean selectedFlag, LinearLayout container, List selectedItems, AlertDialog dialog) {
        this.listener = listener;
        this.multiple = multiple;
        this.items = items;
        this.selectedItem = selectedItem;
        this.selectedFlag = selectedFlag;
        this.container = container;
        this.selectedItems = selectedItems;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Arguments follow handleSelectClick's parameter order, with the clicked view last.
        DialogUtils.handleSelectClick(listener, multiple, items, selectedItem, selectedFlag, container, selectedItems, dialog, view);
    }
}
