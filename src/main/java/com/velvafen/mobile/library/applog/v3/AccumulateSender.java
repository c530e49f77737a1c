/*
 * Sender variant that uploads only after enough logs have built up, with separate thresholds for
 * Wi-Fi and for other connections.
 */
package com.velvafen.mobile.library.applog.v3;

import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.NetworkUtil;

/**
 * 本地积累一定条数日志后发送。发送逻辑：
 *
 * 1。在添加日志时检查：本地积累数量
 *
 */

public class AccumulateSender extends Sender {

    public static final String DEFAULT_DB_NAME = "app_log_accumulate.db";
    /**
     * Minimum stored logs before a send on Wi-Fi; mobileMinSend plays the same role on other
     * connections.
     */
    private int wifiMinSend;
    private int mobileMinSend;

    public AccumulateSender(String dbName, int wifiMinSend, int mobileMinSend, int maxWifiSendCount, int maxMobileSendCount) {
        super(dbName, maxWifiSendCount, maxMobileSendCount);
        this.wifiMinSend = wifiMinSend;
        this.mobileMinSend = mobileMinSend;
    }

    public AccumulateSender(int wifiMinSend, int mobileMinSend, int maxWifiSendCount, int maxMobileSendCount) {
        this(DEFAULT_DB_NAME, wifiMinSend, mobileMinSend, maxWifiSendCount, maxMobileSendCount);
    }

    public AccumulateSender(int wifiMinSend, int mobileMinSend) {
        this(wifiMinSend, mobileMinSend, DEFAULT_MAX_WIFI_SEND_COUNT, DEFAULT_MAX_MOBILE_SEND_COUNT);
    }

    public AccumulateSender(String dbName, int wifiMinSend, int mobileMinSend) {
        this(dbName, wifiMinSend, mobileMinSend, DEFAULT_MAX_WIFI_SEND_COUNT, DEFAULT_MAX_MOBILE_SEND_COUNT);
    }

    /**
     * Runs on the sender's executor after each save. With AppLogSender's settings (3, 10) on
     * Wi-Fi, a third stored log gives 3 >= 3 and send posts up to 50 rows; on mobile data it waits
     * until 10 are stored.
     */
    @Override
    protected void checkSend() {
        int minSend;
        if (NetworkUtil.isNetworkWIFI(Container.getContext())) {
            minSend = wifiMinSend;
        } else {
            minSend = mobileMinSend;
        }
        DevUtil.d("applog-web-checkSend", "getLogCount()=" + getLogCount() + " limit=" + minSend);
        if (getLogCount() >= minSend) {
            send();
        }
    }

}
