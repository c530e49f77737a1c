/*
 * Runs APK upgrade downloads one command at a time and relays download events to listeners.
 * Callers queue a DownloadCommand with sendDownloadCommand, which polls it into currentCommand.
 * The command then starts DownloadService with its URL and picks a dialog, notification or
 * background presentation, which sets downloadType. primaryDownloadListener, exposed by
 * getDownloadListener, passes each event to the global observers and then to the command's own
 * listeners whose type includes downloadType. Messages to commandHandler install, cancel, move to
 * the notification or restart the current command. openApk checks the unknown-sources permission
 * and verifies the file before launching the installer.
 */
package com.velvafen.mobile.library.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velvafen.mobile.library.activity.UpgradeDownloadDialog;
import com.velvafen.mobile.library.http.FileLoader;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Special;
import com.qw.soul.permission.callbcak.SpecialPermissionListener;
import com.pelbeza.commons.R;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.SecurityChecker;
import com.pelbeza.commons.tools.Toasts;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class UpgradeDownloadUtils {


    /**
     * Message codes for the what field of commandHandler messages; each is a distinct bit.
     */
    public static final int INSTALL_COMMAND = 1;
    public static final int CANCEL_COMMAND = 2;
    public static final int BACK_COMMAND = 4;
    public static final int REDOWNLOAD_COMMAND = 8;

    // Forwards download events to the observers and command listeners matching the current download type
    private FileLoader.DownloadListener primaryDownloadListener = new FileLoader.DownloadListener() {
        // A listener is called only when its type holds every bit of downloadType. With
        // downloadType 4, listeners of type 4 or 6 match and type 2 does not. While downloadType
        // is still 0, every listener matches, since x & 0 == 0.
        @Override
        public void onProgress(int completed, int total, int percentage) {
            DevUtil.d("dev","progress = " + completed);
            Iterator<DownloadListener> iterator = getProgressObservers();
            while (iterator.hasNext()) {
                DownloadListener observer = iterator.next();
                if ((observer.getType() & downloadType) == downloadType) {
                    observer.onProgress(completed, total, percentage);
                }
            }
            // Per-command listeners run after the global observers and are skipped while no
            // command is current.
            if (currentCommand != null) {
                iterator = currentCommand.getDownlistenerIterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = iterator.next();
                    if ((listener.getType() & downloadType) == downloadType) {
                        listener.onProgress(completed, total, percentage);
                    }
                }
            }
        }

        @Override
        public void onSuccess(final File file) {
            // Delivery is deferred 700 ms on the Container handler, so listeners run on that
            // handler's thread. downloadType and currentCommand are read when the runnable runs,
            // not when the download ended, so a command that became current in that window
            // receives the event.
            Container.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Iterator<DownloadListener> iterator = getProgressObservers();
                    while (iterator.hasNext()) {
                        DownloadListener observer = iterator.next();
                        if ((observer.getType() & downloadType) == downloadType) {
                            observer.onSuccess(file);
                        }
                    }
                    if (currentCommand != null) {
                        iterator = currentCommand.getDownlistenerIterator();
                        while (iterator.hasNext()) {
                            DownloadListener listener = iterator.next();
                            if ((listener.getType() & downloadType) == downloadType) {
                                listener.onSuccess(file);
                            }
                        }
                    }
                }
            }, 700);
        }

        @Override
        public void onFailed(Exception e) {
            // Failure is delivered at once, in the same order and with the same type filter as
            // progress.
            Iterator<DownloadListener> iterator = getProgressObservers();
            while (iterator.hasNext()) {
                DownloadListener observer = iterator.next();
                if ((observer.getType() & downloadType) == downloadType) {
                    observer.onFailed(e);
                }
            }
            if (currentCommand != null) {
                iterator = currentCommand.getDownlistenerIterator();
                while (iterator.hasNext()) {
                    DownloadListener listener = iterator.next();
                    if ((listener.getType() & downloadType) == downloadType) {
                        listener.onFailed(e);
                    }
                }
            }
        }
    };

    /**
     * Global observers persist across commands. UpgradeDownloadNotification replaces its earlier
     * entry here each time it shows a notification.
     */
    private List<DownloadListener> progressObservers = new LinkedList<>();

    /**
     * Built without a looper argument, so it binds to the looper of the thread that first creates
     * the singleton. Every case acts on currentCommand.
     */
    private Handler commandHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INSTALL_COMMAND:
                    // Looks up the cached file for the current URL. A missing file shows a toast
                    // asking to download again instead of opening anything.
                    File file = detectFile(currentCommand.url);
                    if (file == null || !file.exists()) {
                        Toasts.shortToastWarn("程序出错了，请重新下载");
                    } else {
                        openApk(file, currentCommand.activity,currentCommand.verifyCallback);
                    }
                    break;
                case CANCEL_COMMAND:
                    cancelDownload();
                    break;
                case BACK_COMMAND:
                    // Switches the running download to the notification, which also sets
                    // downloadType so later events reach notification observers.
                    showNotification(currentCommand);
                    break;
                case REDOWNLOAD_COMMAND:
                    // Restarts the same command without polling the queue.
                    startDownload(currentCommand);
                    break;
            }
        }
    };

    /**
     * Replaced on every poll in startDownload(); null once the queue is empty.
     */
    private DownloadCommand currentCommand;
    private Queue<DownloadCommand> commands;

    /**
     * Starts at 0 and is compared against listener TYPE_ bits on every event.
     */
    private int downloadType;

    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    private static UpgradeDownloadUtils instance;

    public static UpgradeDownloadUtils getInstance() {
        if (instance == null) {
            instance = new UpgradeDownloadUtils();
        }
        return instance;
    }

    private UpgradeDownloadUtils() {
    }

    private void cancelDownload() {
        if (currentCommand == null) {
            return;
        }
        // The service receives a cancel extra instead of a URL, and the notification is removed as
        // well.
        Intent intent = new Intent(Container.getContext(), DownloadService.class);
        intent.putExtra("cancel", true);
        Container.getContext().startService(intent);
        UpgradeDownloadNotification.getInstance().cancelNotification();
        if (currentCommand.cancelClickListener != null) {
            // The listener is called through the Container handler with a new View whose id is
            // install_btn, so it sees that id rather than a real clicked view.
            Container.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    View v = new View(Container.getContext());
                    v.setId(R.id.install_btn);
                    currentCommand.cancelClickListener.onClick(v);
                }
            });
        }
    }

    /**
     * Delegates to the FileLoader cache lookup. Callers treat null and a missing file alike.
     */
    public static File detectFile(String url) {
        return FileLoader.getCachedFile(url);
    }

    /**
     * Runs in three steps: permission, then verification, then install. The installer starts only
     * after both the unknown-sources permission and the SecurityChecker verification succeed.
     */
    public static void openApk(final File file, final Activity activity, final SecurityChecker.VerifyApkCallback callback) {
        SoulPermission.getInstance().checkAndRequestPermission(Special.UNKNOWN_APP_SOURCES, new SpecialPermissionListener() {
            @Override
            public void onGranted(Special special) {
                // The checker is initialised with the application context before each
                // verification.
                SecurityChecker.getInstance().init(Container.getContext());
                SecurityChecker.getInstance().asyncVerifyApk(file, activity, true, new SecurityChecker.VerifyApkCallback() {
                    @Override
                    public void onSuccess() {
                        // Exceptions from the caller's callback are printed and swallowed, so the
                        // installer still launches.
                        if (callback != null) {
                            try {
                                callback.onSuccess();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Intent.ACTION_VIEW);
                        // From Android N, the file is shared through a content URI from
                        // FileProviderUtils, and the installer needs these grant flags to read it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                        intent.setDataAndType(FileProviderUtils.getUriFromFile(file), "application/vnd.android.package-archive");
                        Container.getContext().startActivity(intent);
                    }

                    @Override
                    public void onFail() {
                        Toasts.shortToastWarn("安装文件验证出错，请重新下载");
                        // The cached file is deleted so the next download fetches it again.
                        FileLoader.deleteCachedFile(file);
                        if (getInstance().currentCommand != null) {
                            getInstance().showDialog(getInstance().currentCommand);
                            // showDialog sets downloadType to dialog only when the command's
                            // activity is alive. In that case, the failure reported by this
                            // pending action reaches dialog-type listeners.
                            UpgradeDownloadDialog.setPendingAction(new Runnable() {
                                @Override
                                public void run() {
                                    getInstance().getDownloadListener().onFailed(new Exception("文件验证出错了"));
                                }
                            });
                        }
                        if (callback != null) {
                            try {
                                callback.onFail();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void onDenied(Special special) {
                // The prompt is shown on the top activity. Its positive button calls openApk
                // again, which asks for the permission again; the negative button only closes the
                // prompt.
                AlertDialog.Builder builder = new AlertDialog.Builder(SoulPermission.getInstance().getTopActivity());
                builder.setTitle("授权提示").setMessage("请同意BD工具安装新版APP权限,否则无法正常更新新版本")
                        .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openApk(file, activity, callback);
                            }
                        }).setNegativeButton("取消", null);
                builder.create().show();
            }
        });
    }

    public void addProgressObserver(DownloadListener observer) {
        progressObservers.add(observer);
    }

    /**
     * Background mode only sets type 1, so just listeners carrying the TYPE_BACK bit receive
     * events.
     */
    private void backDownload() {
        downloadType = DownloadListener.TYPE_BACK;
    }

    public Handler getCommandHandler() {
        return commandHandler;
    }

    public FileLoader.DownloadListener getDownloadListener() {
        return primaryDownloadListener;
    }

    /**
     * Returns an iterator over the live list, so adding or removing observers while it is being
     * walked makes its next next() call throw ConcurrentModificationException.
     */
    public Iterator<DownloadListener> getProgressObservers() {
        return progressObservers.iterator();
    }

    public void removeProgressObserver(DownloadListener observer) {
        progressObservers.remove(observer);
    }

    /**
     * The queue is created on the first call. Each call adds the command and then immediately
     * polls the head, so the oldest queued command becomes current and starts.
     */
    public void sendDownloadCommand(DownloadCommand command) {
        if (commands == null) {
            commands = new LinkedList<>();
        }
        commands.add(command);
        startDownload();
    }

    /**
     * The value is stored as given and tested against listener TYPE_ bits; for example, 4 selects
     * notification-type listeners.
     */
    public void setShowType(int showType) {
        downloadType = showType;
    }

    /**
     * The dialog opens only when the activity exists and is not finishing. Otherwise nothing
     * changes, not even downloadType.
     */
    private void showDialog(DownloadCommand currentCommand) {
        if (currentCommand.activity != null && !currentCommand.activity.isFinishing()) {
            final Intent intent = UpgradeDownloadDialog.createIntent(
                    currentCommand.url, currentCommand.dialogResid, currentCommand.dialogHeight, currentCommand.appName, currentCommand.arrowDismiss);
            currentCommand.activity.startActivity(intent);
            downloadType = DownloadListener.TYPE_DIALOG;
            UpgradeDownloadNotification.getInstance().cancelNotification();
        }
    }

    /**
     * The notification observer is registered before downloadType is switched to notification.
     */
    private void showNotification(DownloadCommand currentCommand) {
        UpgradeDownloadNotification.getInstance().showNotification(currentCommand);
        downloadType = DownloadListener.TYPE_NOTIFICATION;
    }

    /**
     * Needs the queue created by sendDownloadCommand. An empty queue makes poll return null,
     * leaving currentCommand null and starting nothing.
     */
    public void startDownload() {
        currentCommand = commands.poll();
        if (currentCommand != null) {
            startDownload(currentCommand);
        }
    }

    private void startDownload(DownloadCommand command) {
        // The service is started before the presentation is chosen. Exact equality means a
        // combined showType such as 3 matches no branch and leaves downloadType unchanged.
        final Intent intent = new Intent(Container.getContext(), DownloadService.class);
        intent.putExtra("url", command.url);
        Container.getContext().startService(intent);
        if (command.showType == DownloadCommand.SHOWTYPE_DIALOG) {
            showDialog(command);
        } else if (command.showType == DownloadCommand.SHOWTYPE_NOTIFICATION) {
            showNotification(command);
        } else if (command.showType == DownloadCommand.SHOWTYPE_BACK) {
            backDownload();
        }
    }


    /**
     * Dialog commands take arrowDismiss from the caller, while notification and background
     * commands always set it to true.
     */
    public static class DownloadCommandFactory {
        public static DownloadCommand createDialogCommand(String url, Activity activity, String appName,boolean arrowDismiss) {
            DownloadCommand command = new DownloadCommand(activity, url, appName);
            command.showType = DownloadCommand.SHOWTYPE_DIALOG;
            command.arrowDismiss = arrowDismiss;
            return command;
        }

        public static DownloadCommand createNotificationCommand(String url, Activity activity, String appName) {
            DownloadCommand command = new DownloadCommand(activity, url, appName);
            command.showType = DownloadCommand.SHOWTYPE_NOTIFICATION;
            command.arrowDismiss = true;
            return command;
        }

        public static DownloadCommand createBackgroundCommand(String url, Activity activity, String appName) {
            DownloadCommand command = new DownloadCommand(activity, url, appName);
            command.showType = DownloadCommand.SHOWTYPE_BACK;
            command.arrowDismiss = true;
            return command;
        }
    }

    public static class DownloadCommand {
        public static final int SHOWTYPE_DIALOG = 1;
        public static final int SHOWTYPE_NOTIFICATION = 2;
        public static final int SHOWTYPE_BACK = 4;

        public Activity activity;
        public String url;
        public String appName;
        /**
         * Both dialogResid and dialogHeight stay 0 until setCustomDialog sets them.
         */
        public int dialogResid;
        public int dialogHeight;
        /**
         * Holds one of the SHOWTYPE_ values. startDownload needs an exact match, while the
         * notification observer tests only the dialog bit.
         */
        public int showType;
        public boolean arrowDismiss;
        public View.OnClickListener cancelClickListener;
        private SecurityChecker.VerifyApkCallback verifyCallback;
        /**
         * Created on the first addDownloadListener call.
         */
        private List<DownloadListener> downloadListeners;

        public DownloadCommand(Activity activity, String url, String appName) {
            this.activity = activity;
            this.url = url;
            this.appName = appName;
        }

        public void addDownloadListener(DownloadListener listener) {
            if (downloadListeners == null) {
                downloadListeners = new LinkedList<>();
            }
            downloadListeners.add(listener);
        }

        /**
         * Returns a raw Iterator. When no listener was ever added, it returns an iterator whose
         * hasNext is always false.
         */
        public Iterator getDownlistenerIterator() {
            // Empty iterator when no listener was added
            if (downloadListeners == null) {
                return new Iterator() {
                    @Override
                    public boolean hasNext() {
                        return false;
                    }

                    @Override
                    public Object next() {
                        return null;
                    }

                    @Override
                    public void remove() {
                    }
                };
            }
            return downloadListeners.iterator();
        }

        public void setCustomDialog(int layoutResid, int height) {
            dialogResid = layoutResid;
            dialogHeight = height;
        }

        public void setOnCancelListener(View.OnClickListener cancelClickListener) {
            this.cancelClickListener = cancelClickListener;
        }

        public void setVerifyCallback(SecurityChecker.VerifyApkCallback callback) {
            this.verifyCallback = callback;
        }
    }

    /**
     * getType returns TYPE_ bits, and a listener may combine them: type 6 receives events while
     * downloadType is either 2 or 4.
     */
    public interface DownloadListener extends FileLoader.DownloadListener {
        int TYPE_BACK = 1;
        int TYPE_DIALOG = 2;
        int TYPE_NOTIFICATION = 4;

        int getType();

        @Override
        void onFailed(Exception e);

        @Override
        void onProgress(int completed, int total, int percentage);

        @Override
        void onSuccess(File file);
    }

}
