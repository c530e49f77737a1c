/*
 * Stand-in for com.qw.soul.permission.bean.Permission of SoulPermission
 * (com.github.soulqw:SoulPermission, served by no registry here): one runtime permission and its state.
 */
package com.qw.soul.permission.bean;

import android.Manifest;
import android.content.pm.PackageManager;

public class Permission {

    public String permissionName;

    public int grantResult;

    public boolean shouldRationale;

    public Permission(String permissionName, int grantResult, boolean shouldRationale) {
        this.permissionName = permissionName;
        this.grantResult = grantResult;
        this.shouldRationale = shouldRationale;
    }

    public boolean isGranted() {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the user refused once and may still be asked again (no "don't ask again").
     */
    public boolean shouldRationale() {
        return shouldRationale;
    }

    /**
     * A short Chinese name of the permission, for prompts.
     */
    public String getPermissionNameDesc() {
        switch (permissionName) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位";
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
                return "电话";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
                return "通讯录";
            default:
                return permissionName;
        }
    }
}
