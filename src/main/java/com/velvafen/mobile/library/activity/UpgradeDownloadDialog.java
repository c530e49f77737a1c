/*
 * Shows an update download in an activity styled as a dialog, started through createIntent with
 * the URL, an optional layout and height, the app name and the arrowDismiss flag. onCreate builds
 * the view, chooses the downloaded or downloading state from the intent and from the file on disk,
 * and then registers a listener with UpgradeDownloadUtils whose callbacks switch between the
 * downloading, downloaded and failed states. The buttons send command messages to the
 * UpgradeDownloadUtils handler, and most of them then finish the activity; onDestroy removes the
 * listener. The static pendingAction lets other code run something once, when the next dialog is
 * resumed.
 */
package com.velvafen.mobile.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvafen.mobile.library.utils.UpgradeDownloadUtils;
import com.pelbeza.commons.R;
import com.pelbeza.commons.tools.Container;

import java.io.File;

/**
 * The update download shown as a dialog: progress while UpgradeDownloadUtils downloads the APK,
 * then an install button. Its buttons send the commands of UpgradeDownloadUtils: install, cancel,
 * go on in the background (notification), download again after a failure. Without arrowDismiss the
 * download cannot be sent to the background, only cancelled.
 */
public class UpgradeDownloadDialog extends AppCompatActivity {

    /**
     * createIntent writes every extra but EXTRA_DOWNLOAD_SUCCESS, which onCreate only reads.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_LAYOUT = "dialog_layout";
    private static final String EXTRA_HEIGHT = "dialog_height";
    private static final String EXTRA_APP_NAME = "app_name";
    private static final String EXTRA_ARROW_DISMISS = "arrow_dismiss";
    private static final String EXTRA_DOWNLOAD_SUCCESS = "isDownloadSuccess";

    /**
     * Run once by the next dialog that comes to the front, after it is listening for download
     * events.
     */
    private static Runnable pendingAction;

    private TextView titleView;
    private ProgressBar progressBar;
    private Button installBtn;
    private View backgroundBtn;
    private boolean arrowDismiss;
    /**
     * Set by showFailed and cleared on a retry; while it is set, the install button starts a new
     * download instead of installing.
     */
    private boolean failed;

    /**
     * Reports TYPE_DIALOG to UpgradeDownloadUtils and maps each download event to one of the three
     * screen states.
     */
    private final UpgradeDownloadUtils.DownloadListener observer = new UpgradeDownloadUtils.DownloadListener() {
        @Override
        public int getType() {
            return TYPE_DIALOG;
        }

        @Override
        public void onProgress(int completed, int total, int percentage) {
            // the first value is the percentage done (FileLoader reports percent, bytes, total)
            showDownloading(completed);
        }

        @Override
        public void onSuccess(File file) {
            showDownloaded();
        }

        @Override
        public void onFailed(Exception e) {
            showFailed();
        }
    };

    public static Intent createIntent(String url, int dialogResid, int dialogHeight, String appName, boolean arrowDismiss) {
        Intent intent = new Intent(Container.getContext(), UpgradeDownloadDialog.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_LAYOUT, dialogResid);
        intent.putExtra(EXTRA_HEIGHT, dialogHeight);
        intent.putExtra(EXTRA_APP_NAME, appName);
        intent.putExtra(EXTRA_ARROW_DISMISS, arrowDismiss);
        return intent;
    }

    /**
     * Replaces any action still waiting, so only the last one set is run.
     */
    public static void setPendingAction(Runnable action) {
        pendingAction = action;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window and to the views
        // inflated next.
        setTheme(R.style.LibUpgradeDialogTheme);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int layout = intent.getIntExtra(EXTRA_LAYOUT, 0);
        // A custom layout must use the same view ids as the default one.
        setContentView(layout > 0 ? layout : R.layout.lib_dialog_upgrade_download);
        // A height of 0 or less, the default, lets the window wrap its content; the width always
        // fills the screen.
        int height = intent.getIntExtra(EXTRA_HEIGHT, 0);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the window do not close it, so only the buttons or back can end it.
        setFinishOnTouchOutside(false);
        // A missing extra counts as true: the background button shows and back sends the download
        // to the background.
        arrowDismiss = intent.getBooleanExtra(EXTRA_ARROW_DISMISS, true);

        titleView = (TextView) findViewById(R.id.upgrade_title);
        progressBar = (ProgressBar) findViewById(R.id.upgrade_progress);
        installBtn = (Button) findViewById(R.id.install_btn);
        backgroundBtn = findViewById(R.id.upgrade_background_btn);
        View cancelBtn = findViewById(R.id.upgrade_cancel_btn);

        // showDownloading passes percent values straight to the bar, hence a maximum of 100.
        progressBar.setMax(100);
        backgroundBtn.setVisibility(arrowDismiss ? View.VISIBLE : View.GONE);
        backgroundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToBackground();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpgradeDownloadUtils.getInstance().getCommandHandler()
                        .sendEmptyMessage(UpgradeDownloadUtils.CANCEL_COMMAND);
                finish();
            }
        });
        installBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button retries after a failure and installs otherwise; a retry keeps
                // the dialog open and resets the view to 0% before the command is sent.
                if (failed) {
                    failed = false;
                    showDownloading(0);
                    UpgradeDownloadUtils.getInstance().getCommandHandler()
                            .sendEmptyMessage(UpgradeDownloadUtils.REDOWNLOAD_COMMAND);
                } else {
                    // a failed check of the file opens the dialog again
                    UpgradeDownloadUtils.getInstance().getCommandHandler()
                            .sendEmptyMessage(UpgradeDownloadUtils.INSTALL_COMMAND);
                    finish();
                }
            }
        });

        String url = intent.getStringExtra(EXTRA_URL);
        File file = url == null ? null : UpgradeDownloadUtils.detectFile(url);
        // The finished state is shown when the intent says so or when the file for this URL
        // already exists; with no URL, only the extra decides.
        if (intent.getBooleanExtra(EXTRA_DOWNLOAD_SUCCESS, false) || (file != null && file.exists())) {
            showDownloaded();
        } else {
            showDownloading(0);
        }
        // The listener is added after the first state is drawn, so later events replace that
        // state.
        UpgradeDownloadUtils.getInstance().addProgressObserver(observer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field is cleared before the action runs, so a later resume does not run the same
        // action again, and an action that sets a new pendingAction is not lost.
        if (pendingAction != null) {
            Runnable action = pendingAction;
            pendingAction = null;
            action.run();
        }
    }

    @Override
    protected void onDestroy() {
        // Once removed, the listener gets no more events, so its callbacks no longer reach the
        // views of a destroyed dialog.
        UpgradeDownloadUtils.getInstance().removeProgressObserver(observer);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never just closes the dialog; without arrowDismiss it does
        // nothing.
        if (arrowDismiss) {
            sendToBackground();
        }
    }

    /**
     * Used by both the background button and back.
     */
    private void sendToBackground() {
        UpgradeDownloadUtils.getInstance().getCommandHandler()
                .sendEmptyMessage(UpgradeDownloadUtils.BACK_COMMAND);
        finish();
    }

    private void showDownloading(int percent) {
        // The title combines the app name, a status text and the percent; the install button is
        // hidden while downloading.
        titleView.setText(getAppName() + "正在下载 " + percent + "%");
        progressBar.setProgress(percent);
        installBtn.setVisibility(View.GONE);
    }

    private void showDownloaded() {
        titleView.setText(getAppName() + "下载完成");
        progressBar.setProgress(100);
        installBtn.setText("安装");
        installBtn.setVisibility(View.VISIBLE);
        // showDownloading never shows the background button again, so it stays hidden for the rest
        // of this dialog, even after a retry.
        backgroundBtn.setVisibility(View.GONE);
    }

    private void showFailed() {
        // The progress bar keeps its last value; only the title and the button change.
        failed = true;
        titleView.setText(getAppName() + "下载失败");
        installBtn.setText("重新下载");
        installBtn.setVisibility(View.VISIBLE);
    }

    private String getAppName() {
        String appName = getIntent().getStringExtra(EXTRA_APP_NAME);
        // Empty when the extra is missing, so the titles show only the status text.
        return appName != null ? appName : "";
    }
}
