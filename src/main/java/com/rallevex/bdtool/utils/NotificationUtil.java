/*
 * Posts local notifications on one "channel_push" channel, each kind under a fixed integer id, so
 * a later post with the same id replaces the one already showing. Each public show method goes one
 * of two ways. Some wrap an Intent in an activity PendingIntent through postActivityNotification.
 * Others pack extras into a Bundle and get their PendingIntent from NotificationReceiver through
 * postReceiverNotification. Both paths end in postNotification, which builds and posts. The static
 * flag notificationActive is set by the cancelable, timed and audit posts (ids 1002, 1003, 1007)
 * and cleared by cancelTransferNotifications, which removes exactly those three ids. The flag is
 * plain static state, so it resets when the process restarts.
 */
package com.rallevex.bdtool.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.daojia.DaojiaAudit;
import com.rallevex.bdtool.receiver.NotificationReceiver;
import com.pelbeza.commons.tools.DevUtil;

public class NotificationUtil {

    /**
     * True once id 1002, 1003 or 1007 has been posted by this class and not yet cancelled here. A
     * user tapping the notification away does not clear it.
     */
    private static boolean notificationActive;

    /**
     * Does nothing unless the flag is set. Ids 1001, 1004, 1005 and 1006 are never touched here.
     */
    public static void cancelTransferNotifications(Context context) {
        if (notificationActive) {
            notificationActive = false;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1003);
            notificationManager.cancel(1002);
            notificationManager.cancel(1007);
        }
    }

    /**
     * Posted under id 1001.
     */
    public static void showMessageNotification(Context context, String title, String content,
                                                Intent intent) {
        postActivityNotification(context, 1001, title, content,
                intent);
    }

    /**
     * Posted under id 1005.
     */
    public static void showOrderNotification(Context context, String title, String content,
                                             Intent intent) {
        postActivityNotification(context, 1005, title, content,
                intent);
    }


    /**
     * Shared end point: both PendingIntent sources arrive here with the id already chosen by the
     * caller.
     */
    private static void postNotification(Context context, int id, String title, String content,
                                         PendingIntent pendingIntent) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and later a notification needs an existing channel to be shown. Recreating a
        // channel with the same id only updates its name and description, so the importance given
        // here counts only the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel_push", "push", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("bd_push");
            manager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                "channel_push");
        builder.setSmallIcon(R.mipmap.ic_launcher, 0).setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_launcher)).setContentTitle(title).setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        Notification nc = builder.build();
        // These legacy default bits take effect below API 26. From API 26 on, sound, vibration and
        // lights follow the channel settings.
        nc.defaults |= Notification.DEFAULT_SOUND;
        nc.defaults |= Notification.DEFAULT_VIBRATE;
        nc.defaults |= Notification.DEFAULT_LIGHTS;

        // Plain assignment replaces every flag bit the builder set, leaving only auto-cancel, so a
        // tap removes the notification.
        nc.flags = Notification.FLAG_AUTO_CANCEL;
        manager.notify(id, nc);
    }

    private static void postActivityNotification(Context context, int id, String title, String content,
                                                 Intent intent) {
        // The request code is the constant app_name resource id for every call. With
        // FLAG_UPDATE_CURRENT, a new Intent that matches an earlier one (same action, data and
        // component; extras ignored) overwrites that PendingIntent's extras, so an older
        // notification still showing opens with the newest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, R.string.app_name, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        postNotification(context, id, title, content, pendingIntent);
    }

    /**
     * The notification id goes to NotificationReceiver.buildPendingIntent together with the
     * extras, so a tap is delivered through that receiver rather than straight to an activity.
     */
    public static void postReceiverNotification(Context context, int id, String title,
                                                String content, Bundle extras) {
        postNotification(context, id, title, content,
                NotificationReceiver.buildPendingIntent(context, id, extras));
    }

    /**
     * Posted under id 1006.
     */
    public static void showDeliveryNotification(Context context, String title, String content,
                                                Intent intent) {
        postActivityNotification(context, 1006, title, content,
                intent);
    }

    /**
     * DaojiaAudit must be Serializable for putSerializable to accept it. The bundle uses
     * NotificationReceiver's own keys, so the receiver can read the values back.
     */
    public static void showAuditNotification(Context context, String title, String content,
                                             DaojiaAudit daojiaAudit, String pushId) {
        Bundle extras = new Bundle();
        extras.putSerializable(NotificationReceiver.daojiaAuditKey, daojiaAudit);
        DevUtil.d("api", daojiaAudit);
        extras.putString(NotificationReceiver.pushIdKey, pushId);
        NotificationUtil.postReceiverNotification(context,
                1007,
                title,
                content,
                extras);
        notificationActive = true;
    }

    /**
     * Posted under id 1002 and marks the flag, so cancelTransferNotifications will remove it.
     */
    public static void showCancelableNotification(Context context, String title, String content,
                                                  Intent intent) {
        postActivityNotification(context, 1002, title,
                content, intent);
        notificationActive = true;
    }

    /**
     * Stores the order id as a long under orderIdKey, so the receiver must read it with a long
     * getter.
     */
    public static void showTimedNotification(Context context, String title, String content,
                                             long orderId, String pushId) {
        Bundle extras = new Bundle();
        extras.putLong(NotificationReceiver.orderIdKey, orderId);
        extras.putString(NotificationReceiver.pushIdKey, pushId);
        NotificationUtil.postReceiverNotification(context,
                1003,
                title,
                content,
                extras);
        notificationActive = true;
    }

    /**
     * Posted under id 1004.
     */
    public static void showReminderNotification(Context context, String title, String content,
                                                Intent intent) {
        postActivityNotification(context, 1004, title, content,
                intent);
    }
}
