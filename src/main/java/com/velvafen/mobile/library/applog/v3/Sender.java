/*
 * Base for log senders that keep AppLog rows in their own SQLite file and post them in batches.
 * setAction queues each save on a private single-thread executor, raises an in-memory count and
 * calls the subclass's checkSend on that same thread to decide whether to call send. send posts up
 * to a network-dependent number of rows, deletes them on success and records the attempt time in a
 * preference.
 */
package com.velvafen.mobile.library.applog.v3;

import android.content.SharedPreferences;

import com.velvafen.mobile.library.http.JavaApi;
import com.velvafen.mobile.library.http.Json;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.pelbeza.commons.tools.Arrays;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.NetworkUtil;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 事件
 * <p>
 * 1。写入时检查是否需要上传
 * 2。检查的时机：
 * - 新增事件写入
 */

public abstract class Sender {

    public static final int DEFAULT_MAX_WIFI_SEND_COUNT = 50;
    public static final int DEFAULT_MAX_MOBILE_SEND_COUNT = 20;

    /**
     * Every Sender uses this key in the same preference file, so the stored time is the last
     * attempt by whichever sender ran last.
     */
    private final String PREF_LAST_SEND_TIME = "pref_last_send_time";

    private Executor executor = Executors.newSingleThreadExecutor();

    private DbUtils db;

    private int maxWifiCount;
    private int maxMobileCount;

    private SharedPreferences preferences = Container.getPreference("log_last_send_time");
    /**
     * Mirror of the table size: loaded at construction, raised per save and lowered by rows
     * deleted after an accepted post.
     */
    private long logCount;
    private long lastSendTime;

    Sender(String dbName, int maxWifiSendCount, int maxMobileSendCount) {
        db = DbUtils.create(Container.getContext(), dbName);
        maxWifiCount = maxWifiSendCount;
        maxMobileCount = maxMobileSendCount;
        try {
            // If counting throws, the preference read below is skipped too, leaving both values at
            // 0.
            logCount = db.count(AppLog.class);
            lastSendTime = preferences.getLong(PREF_LAST_SEND_TIME, 0);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    protected long getLastSendTime() {
        return lastSendTime;
    }

    protected long getLogCount() {
        return logCount;
    }

    protected void send() {
        int max;
        // With the defaults, up to 50 rows per post on Wi-Fi and 20 otherwise.
        if (NetworkUtil.isNetworkWIFI(Container.getContext())) {
            max = maxWifiCount;
        } else {
            max = maxMobileCount;
        }

        DevUtil.d("applog-web-send", max + "-" + NetworkUtil.isNetworkAvailable(Container.getContext()));

        if (!NetworkUtil.isNetworkAvailable(Container.getContext())) {
            return;
        }

        try {
            List<AppLog> datas = db.findAll(Selector.from(AppLog.class).limit(max));

            if (!Arrays.isEmpty(datas)) {
                DevUtil.d("applog-web-send", datas.size());

                for (AppLog appLog : datas) {
                    appLog.setActionTime("" + (System.currentTimeMillis() - Long.parseLong(appLog.getActionTime())) / 1000);
                    appLog.setLocateTime("" + (System.currentTimeMillis() - Long.parseLong(appLog.getLocateTime())) / 1000);
                }
                // Timestamps become ages only on these in-memory copies; rejected rows stay stored
                // unchanged.
                if (JavaApi.getLogRestClient().appLog(Json.toJson(datas)).isOk()) {
                    db.deleteAll(datas);
                    logCount -= datas.size();
                    DevUtil.d("applog-web", datas.size() + "");
                }
            }

            // Recorded whenever the network was available and nothing threw, even if the table was
            // empty or the server rejected the batch.
            lastSendTime = System.currentTimeMillis();
            preferences.edit().putLong(PREF_LAST_SEND_TIME, lastSendTime).commit();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setAction(final String actionId, final String actionData) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                AppLog appLog = new AppLog(actionId, actionData);
                try {
                    db.save(appLog);
                    // Counted only after a successful save and checked on the same thread, so
                    // checkSend already sees this row.
                    logCount++;
                    checkSend();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected abstract void checkSend();
}
