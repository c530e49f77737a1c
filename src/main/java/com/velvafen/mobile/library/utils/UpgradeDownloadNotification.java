/*
 * Shows an upgrade download as one system notification that is updated in place. showNotification
 * has to run first. It gets the NotificationManager, builds the tap intent that reopens the
 * download dialog, and registers a fresh observer with the UpgradeDownloadUtils singleton after
 * removing the first notification-type observer already there. That observer turns progress,
 * success and failure events into notification updates under one fixed id. On success it can also
 * open the dialog and then remove the notification.
 */
package com.velvafen.mobile.library.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.velvafen.mobile.library.activity.UpgradeDownloadDialog;
import com.pelbeza.commons.R;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.Toasts;

import java.io.File;
import java.util.Iterator;

public class UpgradeDownloadNotification {

    /**
     * Fixed id, so each notify call replaces the same entry and cancelNotification removes it,
     * whichever observer posted it.
     */
    private final int NOTIFICATION_ID = 1025;

    private NotificationManager mNotificationManager;
    /**
     * Set by showNotification and read by onProgress on each call, so taps always target the
     * dialog of the last command passed to showNotification.
     */
    private PendingIntent pendingIntent;

    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    public static UpgradeDownloadNotification instance;

    private UpgradeDownloadNotification() {
    }

    public static UpgradeDownloadNotification getInstance() {
        if (instance == null) {
            instance = new UpgradeDownloadNotification();
        }
        return instance;
    }

    /**
     * The builder lives as long as this observer, so fields set in one callback, such as the tap
     * intent or the timestamp, stay on later notifications unless a later call overwrites them.
     */
    private UpgradeDownloadUtils.DownloadListener getNotificationObserver(final UpgradeDownloadUtils.DownloadCommand currentCommand) {
        return new UpgradeDownloadUtils.DownloadListener() {
            private NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(Container.getContext());
            // The %d slot takes the completed value: appName "Foo" and completed 42 give
            // "Foo已下载42", and onProgress then appends "%", because a bare % inside the template
            // would be read as a format specifier. A null command leaves only the suffix.
            private String titleTemp = (currentCommand != null ? currentCommand.appName:"") + "已下载%d";

            @Override
            public void onProgress(int completed, int total, int percentage) {
                String contentTitle = String.format(titleTemp,completed) + "%";
                // The third setProgress argument true makes the bar indeterminate, so the
                // percentage shows only in the title. Ongoing keeps the entry from being swiped
                // away while the download runs.
                Notification notification = mBuilder.setTicker("正在下载").setOngoing(true)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(contentTitle)
                        .setProgress(completed,completed,true)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setWhen(System.currentTimeMillis())
                        .build();
                // Assigning flags directly overwrites every flag that build() set, leaving only
                // the ongoing flag.
                notification.flags = Notification.FLAG_ONGOING_EVENT;
                mNotificationManager.notify(NOTIFICATION_ID, notification);
            }

            @Override
            public void onSuccess(File file) {
                // This local title shadows the progress template and needs no format slot.
                String titleTemp = (currentCommand != null ? currentCommand.appName:"") +"下载完成";
                Intent intent = UpgradeDownloadDialog.createIntent(currentCommand.url,currentCommand.dialogResid,currentCommand.dialogHeight, currentCommand.appName,currentCommand.arrowDismiss);
                intent.putExtra("isDownloadSuccess",true);
                // This local PendingIntent shadows the shared field and carries isDownloadSuccess
                // true, so a tap reopens the dialog marked as finished.
                PendingIntent pendingIntent = PendingIntent.getActivity(Container.getContext(), 1,intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                Notification notification = mBuilder.setTicker("正在下载")
                        .setContentTitle(titleTemp)
                        .setOngoing(false)
                        .setProgress(100,100,true)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .build();
                mNotificationManager.notify(NOTIFICATION_ID, notification);
                // Bit test on showType. A dialog command (showType 1) gives 1 & 1 == 1 and opens
                // the dialog. A notification command (showType 2) gives 2 & 1 == 0, so the
                // notification stays as the only result.
                if (currentCommand != null && (currentCommand.showType & UpgradeDownloadUtils.DownloadCommand.SHOWTYPE_DIALOG) == UpgradeDownloadUtils.DownloadCommand.SHOWTYPE_DIALOG) {
                    Intent intentDialog = UpgradeDownloadDialog.createIntent(currentCommand.url,currentCommand.dialogResid,currentCommand.dialogHeight, currentCommand.appName,currentCommand.arrowDismiss);
                    intentDialog.putExtra("isDownloadSuccess",true);
                    if (currentCommand.activity != null && !currentCommand.activity.isFinishing()) {
                        currentCommand.activity.startActivity(intentDialog);
                    } else {
                        // No usable activity, so start the dialog from the application context
                        intentDialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Container.getContext().startActivity(intentDialog);
                    }
                    // The dialog takes over, so the notification is removed right after the dialog
                    // is launched.
                    cancelNotification();
                }

            }

            @Override
            public void onFailed(Exception e) {
                // No content intent is set here, so the builder keeps the tap intent from the last
                // onProgress call.
                Toasts.shortToastWarn("安装包文件下载失败,请稍后再试。");
                Notification notification = mBuilder.setTicker("请重新下载")
                        .setContentTitle("下载失败!")
                        .setOngoing(true)
                        .setProgress(0,0,true)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .build();
                mNotificationManager.notify(NOTIFICATION_ID, notification);
            }

            @Override
            public int getType() {
                return UpgradeDownloadUtils.DownloadListener.TYPE_NOTIFICATION;
            }
        };
    }

    /**
     * Does nothing before showNotification has created the manager. Failures from cancel are only
     * printed.
     */
    public void cancelNotification() {
        if (mNotificationManager != null) {
            try {
                mNotificationManager.cancel(NOTIFICATION_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showNotification(UpgradeDownloadUtils.DownloadCommand command) {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) Container.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        final Intent intent = UpgradeDownloadDialog.createIntent(command.url,command.dialogResid,command.dialogHeight, command.appName,command.arrowDismiss);
        pendingIntent = PendingIntent.getActivity(Container.getContext(), 1,intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only one notification observer is kept at a time
        Iterator<UpgradeDownloadUtils.DownloadListener> iterator = UpgradeDownloadUtils.getInstance().getProgressObservers();
        // Stopping right after the removal means the LinkedList iterator is not advanced again,
        // which would otherwise throw ConcurrentModificationException. Only the first
        // notification-type observer is dropped.
        while (iterator.hasNext()) {
            UpgradeDownloadUtils.DownloadListener observer = iterator.next();
            if (UpgradeDownloadUtils.DownloadListener.TYPE_NOTIFICATION == observer.getType()) {
                UpgradeDownloadUtils.getInstance().removeProgressObserver(observer);
                break;
            }
        }
        UpgradeDownloadUtils.getInstance().addProgressObserver(getNotificationObserver(command));
    }
}
