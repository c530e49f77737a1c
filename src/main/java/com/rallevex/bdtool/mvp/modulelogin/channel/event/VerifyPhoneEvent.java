/*
 * Carries an action through EventBus; VerifyPresenter closes its screen when the action is CLOSE.
 */
package com.rallevex.bdtool.mvp.modulelogin.channel.event;

public class VerifyPhoneEvent {
    private Action action;

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public enum Action {
        CLOSE;
    }
}
