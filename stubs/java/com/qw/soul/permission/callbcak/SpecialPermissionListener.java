/*
 * Stand-in for com.qw.soul.permission.callbcak.SpecialPermissionListener of SoulPermission
 * (com.github.soulqw:SoulPermission, served by no registry here).
 */
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Special;

public interface SpecialPermissionListener {

    void onGranted(Special permission);

    void onDenied(Special permission);
}
