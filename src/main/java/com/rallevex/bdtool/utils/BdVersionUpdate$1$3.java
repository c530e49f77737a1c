package com.rallevex.bdtool.utils;

import android.Manifest;
import android.content.DialogInterface;

import com.rallevex.bdtool.entity.VersionInfo;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permissions;

/**
 * "立即更新" button, shown when no downloaded file exists. The download starts only after the storage
 * permission check passes.
 */
class BdVersionUpdate$1$3 implements DialogInterface.OnClickListener {
    final BdVersionUpdate$1 outer;
    final VersionInfo info;
    BdVersionUpdate$1$3(BdVersionUpdate$1 outer, VersionInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), new BdVersionUpdate$1$3$1(this, dialog));
    }
}
