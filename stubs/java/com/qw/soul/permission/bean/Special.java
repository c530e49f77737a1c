/*
 * Stand-in for com.qw.soul.permission.bean.Special of SoulPermission (com.github.soulqw:SoulPermission,
 * served by no registry here): the special permissions that are granted in system settings.
 */
package com.qw.soul.permission.bean;

public enum Special {
    NOTIFICATION,
    SYSTEM_ALERT,
    UNKNOWN_APP_SOURCES,
    WRITE_SETTINGS
}
