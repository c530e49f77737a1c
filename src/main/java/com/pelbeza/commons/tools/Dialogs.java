package com.pelbeza.commons.tools;

import android.app.Activity;
import android.app.ProgressDialog;

public class Dialogs {

    /**
     * A spinner dialog that the back key cannot dismiss; it is not shown yet.
     */
    public static ProgressDialog progressDialog(Activity activity, String title, String msg) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
