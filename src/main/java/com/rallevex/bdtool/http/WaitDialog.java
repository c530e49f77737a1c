/*
 * Shows a ProgressDialog as the progress step of a ProgressOperation: showProgress displays it,
 * and both showContent and showFailed dismiss it. The dialog is built once in the constructor, so
 * repeated calls reuse the same dialog.
 */
package com.rallevex.bdtool.http;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.annotation.NonNull;

import com.pelbeza.commons.progress.ProgressOperation;

public class WaitDialog implements ProgressOperation {
    private Activity activity;
    private ProgressDialog progressDialog;

    public WaitDialog(Activity activity) {
        this.activity = activity;
        progressDialog = createDialog(activity, "请稍候");
    }

    public WaitDialog(Activity activity, String showText) {
        this.activity = activity;
        progressDialog = createDialog(activity, showText);
    }

    private ProgressDialog createDialog(@NonNull  Activity context, String showText) {
        ProgressDialog customProgressDialog = new ProgressDialog(context);
        customProgressDialog.setMessage(showText);
        // The back key can cancel the dialog, but a touch outside it cannot.
        customProgressDialog.setCancelable(true);
        customProgressDialog.setCanceledOnTouchOutside(false);
        return customProgressDialog;
    }

    @Override
    public void showContent() {
        // An exception thrown by dismiss or show is printed rather than passed on to the caller.
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void showFailed() {
        try {
            progressDialog.dismiss();

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void showProgress() {

        try {
            progressDialog.show();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }
}
