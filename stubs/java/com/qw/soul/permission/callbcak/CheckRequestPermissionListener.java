/*
 * Stand-in for com.qw.soul.permission.callbcak.CheckRequestPermissionListener of SoulPermission
 * (com.github.soulqw:SoulPermission, served by no registry here).
 */
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionListener {

    void onPermissionOk(Permission permission);

    void onPermissionDenied(Permission permission);
}
