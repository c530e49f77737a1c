package com.rallevex.bdtool.utils;

import android.content.DialogInterface;

import com.velvafen.mobile.library.utils.UpgradeDownloadUtils;

import java.io.File;

/**
 * "现在安装" button: installs the APK that was already downloaded. The host then finishes, whether
 * verification passes or fails.
 */
class BdVersionUpdate$1$2 implements DialogInterface.OnClickListener {
    final BdVersionUpdate$1 outer;
    final File file;

    BdVersionUpdate$1$2(BdVersionUpdate$1 outer, File file) {
        this.outer = outer;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpgradeDownloadUtils.openApk(file, outer.host, outer.verifyCallback);
    }
}
