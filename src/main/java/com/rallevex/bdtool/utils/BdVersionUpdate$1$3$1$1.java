package com.rallevex.bdtool.utils;

import android.content.DialogInterface;

import com.qw.soul.permission.SoulPermission;

/**
 * "去授权" button: opens the app's settings page and passes the prompt along so it is dismissed on
 * return.
 */
class BdVersionUpdate$1$3$1$1 implements DialogInterface.OnClickListener {
    final BdVersionUpdate$1$3$1 outer;

    BdVersionUpdate$1$3$1$1(BdVersionUpdate$1$3$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SoulPermission.getInstance().goApplicationSettings(new BdVersionUpdate$1$3$1$1$1(this, dialog));
    }
}
