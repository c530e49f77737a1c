/*
 * Static single-select and multi-select entry points that take a DialogUtils selection listener
 * and a raw list.
 */
package com.rallevex.bdtool.utils;

import java.util.List;

public final class SelectDialogHelper {

    public static void showSingleSelect(DialogUtils.OnMySelectedListener listener, List ensureSpots) {
    }

    public static void showMultiSelect(DialogUtils.OnMySelectedListener listener, List refuseReasons, boolean isEdit) {
    }
}
