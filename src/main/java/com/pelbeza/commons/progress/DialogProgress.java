/*
 * Implements ProgressOperation with one dialog built once per instance. showProgress opens it, and
 * both showContent and showFailed close it through dismiss, so repeated calls neither stack
 * dialogs nor dismiss twice.
 */
package com.pelbeza.commons.progress;

import android.app.Activity;
import android.app.ProgressDialog;

import com.pelbeza.commons.tools.Dialogs;

/**
 * Shows loading as a modal spinner dialog; content and failure both just close it.
 */
public class DialogProgress implements ProgressOperation {

    private final Activity activity;
    private final ProgressDialog dialog;

    private DialogProgress(Activity activity) {
        this.activity = activity;
        this.dialog = Dialogs.progressDialog(activity, null, "请稍候...");
    }

    public static DialogProgress create(Activity activity) {
        return new DialogProgress(activity);
    }

    @Override
    public void showContent() {
        dismiss();
    }

    @Override
    public void showFailed() {
        dismiss();
    }

    @Override
    public void showProgress() {
        // Showing a dialog for a finishing activity risks a window error, and the isShowing check
        // keeps a second call from showing it again.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismiss() {
        // When the dialog is not up nothing happens, so showContent before any showProgress is a
        // no-op.
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the activity's window is already gone
            }
        }
    }
}
