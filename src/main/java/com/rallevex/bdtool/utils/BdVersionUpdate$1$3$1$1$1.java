package com.rallevex.bdtool.utils;

import android.content.DialogInterface;
import android.content.Intent;

import com.qw.soul.permission.callbcak.GoAppDetailCallBack;

/**
 * Runs when the user comes back from the app settings page.
 */
class BdVersionUpdate$1$3$1$1$1 implements GoAppDetailCallBack {
    final BdVersionUpdate$1$3$1$1 outer;
    final DialogInterface dialog;

    BdVersionUpdate$1$3$1$1$1(BdVersionUpdate$1$3$1$1 outer, DialogInterface dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onBackFromAppDetail(Intent data) {
        // resume the download once the user is back from the app settings
        outer.outer.outer.outer.downloadUpdate(outer.outer.outer.info);
        // This dialog is the permission-denied prompt, not the update dialog.
        dialog.dismiss();
    }
}
