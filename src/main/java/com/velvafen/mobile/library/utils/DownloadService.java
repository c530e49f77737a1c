/*
 * Starts and cancels one background file download, driven by start intents. Each start command
 * either interrupts the running task or gets a listener from the UpgradeDownloadUtils singleton
 * and passes it, with a URL, to FileLoader.download. Only one task is tracked, because a new
 * download first interrupts the one held in downloadThread. Binding returns null, so the service
 * is only started, never bound.
 */
package com.velvafen.mobile.library.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velvafen.mobile.library.http.FileLoader;
import com.pelbeza.commons.tools.DevUtil;

public class DownloadService extends Service {

    /**
     * Task returned by the latest FileLoader.download call. It lives across start commands, is
     * checked with isAlive and is stopped with interrupt.
     */
    private FileLoader.DownloadTask downloadThread;
    FileLoader.DownloadListener listener;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        DevUtil.d("lrj", "service create");
    }

    /**
     * A "cancel" extra set to true stops the running task and starts nothing. Otherwise the "url"
     * extra and the listener are used to start a download.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DevUtil.d("lrj", "start download");
        // A null intent has no extras to read, so nothing is started or cancelled.
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        boolean cancelDownload = intent.getBooleanExtra("cancel", false);
        if (cancelDownload) {
            cancelDownload();
            return super.onStartCommand(intent, flags, startId);
        }
        String download_url = intent.getStringExtra("url");
        DevUtil.d("lrj", "start download url = " + download_url);
        // A new download starts when a URL is given, even if one is already running, or when no
        // earlier task is alive. Only an empty URL while a task is still alive is ignored.
        if (TextUtils.isEmpty(download_url) && (downloadThread != null && downloadThread.isAlive())) {
            // 没有新地址且已有下载在进行，不重复启动
        } else {
            listener = UpgradeDownloadUtils.getInstance().getDownloadListener();
            startDownload(download_url);
        }
        return super.onStartCommand(intent, flags, startId);
    }



    /**
     * Interrupt only asks the task to stop; whether it ends depends on how FileLoader's task
     * responds. The reference is kept either way.
     */
    private void cancelDownload() {
        if (downloadThread != null && downloadThread.isAlive()) {
            DevUtil.d("lrj", "cancel download");
            downloadThread.interrupt();
        }
    }

    private void startDownload(String download_url) {
        // With no listener nothing happens, and any running task is left alone.
        if (listener != null) {
            cancelDownload();
            downloadThread = FileLoader.download(download_url, listener);
        }
    }
}
