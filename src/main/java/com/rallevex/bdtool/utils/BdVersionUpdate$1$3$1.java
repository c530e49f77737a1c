package com.rallevex.bdtool.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

/**
 * Handles the result of the storage permission request made from the update dialog.
 */
class BdVersionUpdate$1$3$1 implements CheckRequestPermissionsListener {
    final BdVersionUpdate$1$3 outer;
    final DialogInterface dialog;

    BdVersionUpdate$1$3$1(BdVersionUpdate$1$3 outer, DialogInterface dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onAllPermissionOk(Permission[] grantedList) {
        // Once granted, the download starts and the update dialog closes.
        outer.outer.downloadUpdate(outer.info);
        dialog.dismiss();
    }

    @Override
    public void onPermissionDenied(final Permission[] refusedPermissions) {
        // The prompt lists each refused permission on its own line. "取消" only closes the prompt.
        StringBuilder permissions = new StringBuilder();
        for (Permission permission : refusedPermissions) {
            permissions.append(permission.b()).append("\n");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(SoulPermission.getInstance().o());
        builder.setTitle("授权提示")
                .setMessage("以下权限被拒绝\n" + permissions + ",请同意后继续操作")
                .setPositiveButton("去授权", new BdVersionUpdate$1$3$1$1(this))
                .setNegativeButton("取消", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
