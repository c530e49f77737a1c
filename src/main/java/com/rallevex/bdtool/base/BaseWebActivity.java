/*
 * Web page activity base with its own status bar and a web toolbar layout. It turns on
 * whole-document drawing for WebView and lets callers recolour the toolbar from a colour string.
 * It finishes on Up navigation and moves titles into the optional titleTv view.
 */
package com.rallevex.bdtool.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.velvafen.mobile.library.base.RallevexWebActivity;
import com.rallevex.bdtool.R;

public abstract class BaseWebActivity extends RallevexWebActivity {
    @BindView(R.id.tv_base_title)
    @Nullable
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The call exists only from Lollipop on, and it takes effect only if it runs before any
        // WebView is created in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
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
        return R.layout.base_toolbar_webview;
    }

    /**
     * Accepts strings Color.parseColor understands, such as "#FF0000". Null or empty input is
     * ignored, and an unparsable string is caught and logged, leaving the colour unchanged.
     */
    public void setToolbarColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            if (getToolbar() != null) {
                try {
                    getToolbar().setBackgroundColor(Color.parseColor(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this activity instead of navigating to a parent screen.
        finish();
        return true;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The text comes from the toolbar's title, which is then blanked, so only titleTv shows
        // it.
        if (!TextUtils.isEmpty(title) && titleTv != null) {
            titleTv.setText(getToolbar().getTitle());
            getToolbar().setTitle("");
        }
    }
}
