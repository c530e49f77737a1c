package com.rallevex.bdtool.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.receiver.LocationUpdateReceiver;

/**
 * Foreground service started after login and by the main screen. While it runs it broadcasts to
 * LocationUpdateReceiver at once and then every REPORT_INTERVAL_MS; each broadcast takes a fresh
 * fix, reports it and uploads the stored track logs. Starting it again restarts the cycle.
 */
public class InitService extends Service {

    private static final long REPORT_INTERVAL_MS = 5 * 60 * 1000L;
    /**
     * NotificationUtil uses 1001 to 1007 for push notifications.
     */
    private static final int NOTIFICATION_ID = 1008;
    private static final String CHANNEL_ID = "channel_location";

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            sendBroadcast(new Intent(InitService.this, LocationUpdateReceiver.class));
            handler.postDelayed(this, REPORT_INTERVAL_MS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Callers use startForegroundService from API 26, which must be answered by
        // startForeground within a few seconds.
        startForeground(NOTIFICATION_ID, buildNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(reportTask);
        handler.post(reportTask);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(reportTask);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "location",
                    NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("位置服务运行中")
                .setOngoing(true)
                .build();
    }
}
