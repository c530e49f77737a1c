/*
 * Stand-in for com.qw.soul.permission.callbcak.GoAppDetailCallBack of SoulPermission
 * (com.github.soulqw:SoulPermission, served by no registry here).
 */
package com.qw.soul.permission.callbcak;

import android.content.Intent;

public interface GoAppDetailCallBack {

    void onBackFromAppDetail(Intent data);
}
