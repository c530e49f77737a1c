/*
 * Message posted on EventBus after a share, holding a channel name and a status code.
 */
package com.rallevex.bdtool.share;

public class ShareEvent {

    private String channel;
    private int status;

    public ShareEvent(String channel, int status) {
        this.channel = channel;
        this.status = status;
    }

    public int getStatus() {
        return this.status;
    }

}
