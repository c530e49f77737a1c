/*
 * Stand-in for com.yhao.floatwindow.IFloatWindow of FloatWindow (com.github.yhaolpz:FloatWindow,
 * served by no registry here): one floating view.
 */
package com.yhao.floatwindow;

public abstract class IFloatWindow {

    public abstract void show();

    public abstract void hide();

    public abstract boolean isShowing();
}
