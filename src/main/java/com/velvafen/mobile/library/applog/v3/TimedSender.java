/*
 * Sender that uploads on a new log only if the last recorded attempt is at least timeInMillis old.
 */
package com.velvafen.mobile.library.applog.v3;

/**
 * 上次发送事件距今超过一定时间就发送：
 */

public class TimedSender extends Sender {

    public static final String DEFAULT_DB_NAME = "app_log_timed.db";
    private int timeInMillis;

    public TimedSender(String dbName) {
        super(dbName, DEFAULT_MAX_WIFI_SEND_COUNT, DEFAULT_MAX_MOBILE_SEND_COUNT);
    }

    public TimedSender(int timeInMillis) {
        this(DEFAULT_DB_NAME);
        this.timeInMillis = timeInMillis;
    }

    @Override
    protected void checkSend() {
        // With no stored time lastSendTime is 0, so the first add always sends.
        if (System.currentTimeMillis() - getLastSendTime() >= timeInMillis) {
            send();
        }
    }
}
