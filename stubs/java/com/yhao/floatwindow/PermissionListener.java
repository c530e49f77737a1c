/*
 * Stand-in for com.yhao.floatwindow.PermissionListener of FloatWindow (com.github.yhaolpz:FloatWindow,
 * served by no registry here).
 */
package com.yhao.floatwindow;

public interface PermissionListener {

    void onSuccess();

    void onFail();
}
