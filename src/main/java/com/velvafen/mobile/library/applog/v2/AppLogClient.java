/*
 * Uses the v2 AppLog table as an outbox and uploads from it on one background thread. Every async
 * call posts to a single shared single-thread executor, so saves and uploads run one at a time in
 * submission order. A task may save a new log, then tries to post one batch; nothing is sent
 * without a network, and rows are deleted only after the server reports success.
 */
package com.velvafen.mobile.library.applog.v2;

import com.blackapps.AutoTakeOrderApps;
import com.blackapps.ConflictApps;
import com.velvafen.mobile.library.http.JavaApi;
import com.velvafen.mobile.library.http.Json;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.pelbeza.commons.tools.AppUtil;
import com.pelbeza.commons.tools.Arrays;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.LocationUtil;
import com.pelbeza.commons.tools.NetworkUtil;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppLogClient {

    /**
     * One worker thread for the whole class; all database work in the async methods runs on it.
     */
    private static Executor executor;
    /**
     * 1000 × 60 × 60 × 6 = 21,600,000 ms.
     */
    private static final int SIX_HOUR = 1000 * 60 * 60 * 6;

    static {
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Saves the event if given, then attempts one batch; the result describes the upload, not the
     * save, and a failed save is only printed.
     */
    private static boolean send(AppLog log) {
        DbUtils db = AppLogDBInstance.get();
        if (log != null) {
            try {
                db.save(log);
            } catch (DbException e1) {
                e1.printStackTrace();
            }
        }
        return send();
    }

    public static void sendAsyn(final String actionId, final String actionData) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                send(new AppLog(actionId, actionData));
            }
        });
    }

    public static void sendInstalledPackageAsyn(final String actionId) {
        executor.execute(new Runnable() {

            @Override
            public void run() {
                List<String> pkgs = AppUtil.getInstalledPackage(Container
                        .getContext());
                // Only the count is compared, so swapping one package for another waits for the
                // six-hour window; the 0 defaults make the first run send.
                int install_size = Container
                        .getPreference()
                        .getInt("app_size", 0);
                long send_time = Container
                        .getPreference()
                        .getLong("send_time", 0);
                // Resend only when the installed package list changed or six hours have passed
                if (pkgs.size() != install_size
                        || System.currentTimeMillis() - send_time > SIX_HOUR) {
                    // Count and time are stored only after an accepted upload, so a failed attempt
                    // is retried on the next call.
                    if (send(new AppLog(actionId, Json.toJson(pkgs)))) {
                        Container
                                .getPreference()
                                .edit()
                                .putInt("app_size",
                                        pkgs.size()).commit();
                        Container
                                .getPreference()
                                .edit().putLong("send_time", System.currentTimeMillis()).commit();
                    }
                }
                // These checks run on every call, whether or not anything was sent.
                AutoTakeOrderApps.checkInstalled(pkgs);
                ConflictApps.checkInstalled(pkgs);
            }
        });
    }

    public static void sendMockLocationLog() {
        LocationUtil.sendLocationLog(Container.getContext());
    }

    public static void sendAsyn() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                send();
            }
        });
    }

    private static boolean send() {
        DbUtils db = AppLogDBInstance.get();

        try {
            if (!NetworkUtil.isNetworkAvailable(Container.getContext())) {
                return false;
            }

            // Up to 20 rows per post on Wi-Fi, 2 otherwise.
            int limit = NetworkUtil.isNetworkWIFI(Container.getContext()) ? 20 : 2;

            List<AppLog> datas = db
                    .findAll(Selector.from(AppLog.class).limit(limit));

            if (Arrays.isEmpty(datas)) {
                return false;
            }


            // Converts timestamps to ages on the in-memory copies only, so a rejected post leaves
            // stored rows with their original milliseconds for the next try.
            for (AppLog appLog : datas) {
                appLog.setActionTime(""
                        + (System.currentTimeMillis() - Long.parseLong(appLog
                        .getActionTime())) / 1000);
                appLog.setLocateTime(""
                        + (System.currentTimeMillis() - Long.parseLong(appLog
                        .getLocateTime())) / 1000);
            }
            if (JavaApi.getJavaRestClient().appLog(
                    Json.toJson(datas)).isOk()) {
                // Deletes just the rows posted; any exception, such as a non-numeric timestamp,
                // keeps the whole batch stored.
                db.deleteAll(datas);
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

}
