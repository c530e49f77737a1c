package com.rallevex.bdtool.mvp.modulelogin.channel.event;

/**
 * Event payload with a mode, account and message. AccountConfigActivity posts mode 0 with the
 * account it set.
 */
public class AccountConfigEvent {
    private int mode;
    private String account;
    protected String message;

    public String getAccount() {
        return this.account;
    }

    public String getMessage() {
        return this.message;
    }

    public int getMode() {
        return this.mode;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
