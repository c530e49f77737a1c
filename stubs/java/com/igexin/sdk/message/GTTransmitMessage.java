/*
 * Stand-in for com.igexin.sdk.message.GTTransmitMessage of the Getui push SDK (served by no
 * registry here): a pass-through message as the SDK hands it to GTIntentService.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
