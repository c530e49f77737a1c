/*
 * Sender that tries an upload right after every saved log, in its own database file.
 */
package com.velvafen.mobile.library.applog.v3;

/**
 * 检查数据库里所有日志，如数量不为0，则立即发送。发送逻辑：
 *
 * 1。在添加日志时立即发送
 *
 * 注意：添加日志使用singleThreadExecutor确保有序
 *
 */

public class RealTimeSender extends Sender {

    public static final String DEFAULT_DB_NAME = "app_log_realtime.db";


    public RealTimeSender(String dbName, int maxWifiSendCount, int maxMobileSendCount) {
        super(dbName, maxWifiSendCount, maxMobileSendCount);
    }

    public RealTimeSender(int maxWifiSendCount, int maxMobileSendCount) {
        this(DEFAULT_DB_NAME, maxWifiSendCount, maxMobileSendCount);
    }

    public RealTimeSender() {
        this(DEFAULT_DB_NAME, DEFAULT_MAX_WIFI_SEND_COUNT, DEFAULT_MAX_MOBILE_SEND_COUNT);
    }

    /**
     * No threshold, so each add sends; the batch may also carry older rows left from failed
     * attempts, up to the size limit.
     */
    @Override
    protected void checkSend() {
        send();
    }
}
