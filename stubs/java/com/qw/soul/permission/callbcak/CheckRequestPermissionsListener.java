/*
 * Stand-in for com.qw.soul.permission.callbcak.CheckRequestPermissionsListener of SoulPermission
 * (com.github.soulqw:SoulPermission, served by no registry here).
 */
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionsListener {

    void onAllPermissionOk(Permission[] allPermissions);

    void onPermissionDenied(Permission[] refusedPermissions);
}
