/*
 * Stand-in for com.yzq.zxinglibrary.android.CaptureActivity of the yzq zxing scanner library
 * (com.github.yuzhiqiang1993:zxing, served by no registry here). No camera is opened. The code "seen"
 * is scanResult (stand-in only: set by the run, e.g. a test): when set, the activity finishes at once
 * with RESULT_OK and the code in the "codedContent" extra (the library's Constant.CODED_CONTENT);
 * when null, it finishes with RESULT_CANCELED, as when the user backs out of the scanner.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    private static final String CODED_CONTENT = "codedContent";

    /** The code the scanner reports (stand-in only). */
    public static volatile String scanResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = scanResult;
        if (code != null) {
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, code));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
