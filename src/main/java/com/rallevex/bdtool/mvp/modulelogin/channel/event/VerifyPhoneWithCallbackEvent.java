/*
 * Plain mutable holder that pairs a phone number with a callback URL; both fields stay null until
 * their setters run, and nothing checks their values.
 */
package com.rallevex.bdtool.mvp.modulelogin.channel.event;

public class VerifyPhoneWithCallbackEvent {
    protected String callbackUrl;
    protected String phone;

    public String getPhone() {
        return this.phone;
    }

    public String getCallbackUrl() {
        return this.callbackUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
