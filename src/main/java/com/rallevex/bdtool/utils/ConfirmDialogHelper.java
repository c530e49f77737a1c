/*
 * Static holder for a confirm-and-cancel call that takes a DialogUtils listener.
 */
package com.rallevex.bdtool.utils;

public final class ConfirmDialogHelper {

    public static void showConfirmCancel(DialogUtils.OnConfirmAndCancelListener listener) {
    }
}
