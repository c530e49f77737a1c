/*
 * Activity base for screens without the shared toolbar layout: it installs a BdActivityProgress
 * after creation, asks for its own status bar and returns 0 from toolbarView instead of a layout
 * id.
 */
package com.rallevex.bdtool.base;

import android.os.Bundle;

import com.velvafen.mobile.library.base.RallevexActivity;

public abstract class BaseCustomerActivity extends RallevexActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setProgressOperation(new BdActivityProgress(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean useOwnStatusBar() {
        return true;
    }

    @Override
    protected int toolbarView() {
        return 0;
    }

}
